/*
 * Looks up the friend list's RecyclerView and the add-friend view by id in the constructor. The
 * add-friend view is typed as a TextView, so the layout must use a TextView or a subclass of it.
 * An id absent from the layout gives null.
 */
package com.dravetix.phonelocation.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.dravetix.core.databinding.PlainBinding;
import com.dravetix.phonelocation.R;

public abstract class ActivityFriendBinding extends PlainBinding {
    public final TextView fabAddFriend;
    public final RecyclerView recyclerview;

    protected ActivityFriendBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        fabAddFriend = root.findViewById(R.id.fabAddFriend);
        recyclerview = root.findViewById(R.id.recyclerview);
    }
}
