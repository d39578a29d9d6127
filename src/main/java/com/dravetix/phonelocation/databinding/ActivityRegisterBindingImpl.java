package com.dravetix.phonelocation.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dravetix.core.databinding.ActivityRegisterBinding;

/**
 * The app's activity_register overrides the core's, so its binding is the core's binding type.
 */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {
    public ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
