/*
 * A concrete binding with no behavior of its own; it only passes its arguments to the parent.
 */
package com.dravetix.phonelocation.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityAddFriendBindingImpl extends ActivityAddFriendBinding {
    public ActivityAddFriendBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
