/*
 * A concrete binding that adds nothing to its parent; it only forwards its constructor arguments.
 */
package com.dravetix.phonelocation.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentMianLocationBindingImpl extends FragmentMianLocationBinding {
    public FragmentMianLocationBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
