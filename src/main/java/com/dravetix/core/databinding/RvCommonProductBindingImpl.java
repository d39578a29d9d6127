/*
 * Concrete class that the core's mapper builds for rv_common_product roots; it adds nothing to its
 * parent.
 */
package com.dravetix.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class RvCommonProductBindingImpl extends RvCommonProductBinding {
    public RvCommonProductBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
