/*
 * A concrete binding with no behavior of its own; it only passes its arguments up.
 */
package com.dravetix.phonelocation.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class NavLayoutBindingImpl extends NavLayoutBinding {
    public NavLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
