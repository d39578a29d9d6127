/*
 * Concrete class that the core's mapper builds for activity_pay; it adds nothing to its parent.
 */
package com.dravetix.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPayBindingImpl extends ActivityPayBinding {
    public ActivityPayBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
