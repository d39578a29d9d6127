/*
 * Holds the five entries of the navigation layout, looked up by id once, in the constructor.
 * FragmentMianLocationBinding reaches them through its nav field. An id missing from the layout
 * leaves its field null.
 */
package com.dravetix.phonelocation.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.dravetix.core.databinding.PlainBinding;
import com.dravetix.phonelocation.R;

public abstract class NavLayoutBinding extends PlainBinding {
    public final TextView tvFriend;
    public final TextView tvAddFriend;
    public final TextView tvSos;
    public final TextView tvSafes;
    public final TextView tvMine;

    protected NavLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvFriend = root.findViewById(R.id.tvFriend);
        tvAddFriend = root.findViewById(R.id.tvAddFriend);
        tvSos = root.findViewById(R.id.tvSos);
        tvSafes = root.findViewById(R.id.tvSafes);
        tvMine = root.findViewById(R.id.tvMine);
    }
}
