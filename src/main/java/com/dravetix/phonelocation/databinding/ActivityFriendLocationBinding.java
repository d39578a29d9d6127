/*
 * A binding for a layout whose views are not reached by id. It only hands the component and root
 * to PlainBinding.
 */
package com.dravetix.phonelocation.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.dravetix.core.databinding.PlainBinding;

public abstract class ActivityFriendLocationBinding extends PlainBinding {
    protected ActivityFriendLocationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
