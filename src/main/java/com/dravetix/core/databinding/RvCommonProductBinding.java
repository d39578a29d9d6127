/*
 * Holds one product row's views, found by id once when the row is bound, so an adapter can fill
 * them in without repeated lookups. These are the row's wrapper, its radio button and its five
 * text views.
 */
package com.dravetix.core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.dravetix.core.R;

public abstract class RvCommonProductBinding extends PlainBinding {
    public final LinearLayout llProductWrapper;
    public final RadioButton rbProductItem;
    public final TextView tvProductName;
    public final TextView tvProductDesc;
    public final TextView tvOldPrice;
    public final TextView tvCurrentPrice;
    public final TextView tvProductFeatures;

    protected RvCommonProductBinding(DataBindingComponent bindingComponent, View root) {
        // The root is tagged by the superclass before any lookup, and an id the row layout lacks
        // leaves its field null.
        super(bindingComponent, root);
        llProductWrapper = root.findViewById(R.id.llProductWrapper);
        rbProductItem = root.findViewById(R.id.rbProductItem);
        tvProductName = root.findViewById(R.id.tvProductName);
        tvProductDesc = root.findViewById(R.id.tvProductDesc);
        tvOldPrice = root.findViewById(R.id.tvOldPrice);
        tvCurrentPrice = root.findViewById(R.id.tvCurrentPrice);
        tvProductFeatures = root.findViewById(R.id.tvProductFeatures);
    }
}
