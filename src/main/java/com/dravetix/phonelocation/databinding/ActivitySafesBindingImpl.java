package com.dravetix.phonelocation.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dravetix.core.databinding.PlainBinding;

/**
 * SafesActivity binds activity_safes under ActivitySosBinding's name and uses none of its views.
 */
public class ActivitySafesBindingImpl extends PlainBinding {
    public ActivitySafesBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
