/*
 * Base RecyclerView adapter whose rows are data-binding holders. Subclasses create and fill the
 * holders, while this class owns the row list and reports its size.
 */
package com.dravetix.core.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBindingAdapter<B extends ViewDataBinding, T> extends RecyclerView.Adapter<BindingViewHolder<B>> {
    protected final Context context;
    protected final LayoutInflater layoutInflater;
    protected final List<T> list = new ArrayList<>();

    public BaseBindingAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the rows and redraws the list.
     */
    public void setList(List<T> data) {
        // Copies the rows into the adapter's own list, so later changes to the caller's list are
        // not seen; a null argument makes addAll throw.
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list. Changing it directly only shows on screen after a notify call.
     */
    public List<T> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
