/*
 * Holds the pay screen's views. The constructor looks up rvProducts, rbWxpay and tvConfirm by id
 * exactly once, after PlainBinding has tagged the root.
 */
package com.dravetix.core.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dravetix.core.R;

public abstract class ActivityPayBinding extends PlainBinding {
    public final RecyclerView rvProducts;
    public final RadioButton rbWxpay;
    public final TextView tvConfirm;

    protected ActivityPayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // A view missing from the inflated layout leaves its field null.
        rvProducts = root.findViewById(R.id.rvProducts);
        rbWxpay = root.findViewById(R.id.rbWxpay);
        tvConfirm = root.findViewById(R.id.tvConfirm);
    }
}
