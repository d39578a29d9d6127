/*
 * Looks up the add-friend form's phone and remark inputs and its submit view by id in the
 * constructor. The views stay in final fields, and an id absent from the layout gives null.
 */
package com.dravetix.phonelocation.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.dravetix.core.databinding.PlainBinding;
import com.dravetix.phonelocation.R;

public abstract class ActivityAddFriendBinding extends PlainBinding {
    public final EditText etPhone;
    public final EditText etRemark;
    public final TextView tvAddFriend;

    protected ActivityAddFriendBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        etPhone = root.findViewById(R.id.etPhone);
        etRemark = root.findViewById(R.id.etRemark);
        tvAddFriend = root.findViewById(R.id.tvAddFriend);
    }
}
