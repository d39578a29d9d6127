/*
 * Builds the core module's two data-binding layouts for the merged mapper. A view gets a binding
 * only when both the layout id and the root view's tag match. getLayoutId maps a tag back to its
 * layout. Any other layout, tag or multi-root view set yields null or 0, so the merged mapper
 * moves on to its other mappers.
 */
package com.dravetix.core;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravetix.core.databinding.ActivityPayBindingImpl;
import com.dravetix.core.databinding.RvCommonProductBindingImpl;

/**
 * Maps the core's data-binding layouts to their binding classes. activity_register is mapped by
 * the app, whose layout overrides the core's.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The data-binding build tag on the layout's root, such as "layout/activity_pay_0", tells
        // which layout variant was inflated.
        Object tag = view.getTag();
        if (layoutId == R.layout.rv_common_product && "layout/rv_common_product_0".equals(tag)) {
            return new RvCommonProductBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_pay && "layout/activity_pay_0".equals(tag)) {
            return new ActivityPayBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // None of these layouts has more than one root view, so no binding is built from a view
        // array.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/rv_common_product_0".equals(tag)) {
            return R.layout.rv_common_product;
        } else if ("layout/activity_pay_0".equals(tag)) {
            return R.layout.activity_pay;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The layouts declare no variables, so BR id 0 ("_all") is the only id that has a name.
        return localId == 0 ? "_all" : null;
    }
}
