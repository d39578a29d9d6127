/*
 * Row holder that binds its item view once, at creation, and keeps the binding for the adapter to
 * fill in.
 */
package com.dravetix.core.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public final B viewBinding;

    /**
     * The view must be the root of a data-binding layout.
     */
    public BindingViewHolder(@NonNull View itemView) {
        super(itemView);
        viewBinding = DataBindingUtil.bind(itemView);
    }
}
