/*
 * Looks up the location page's map view and query view by id. It also binds the layout included
 * under the nav id, so that layout's entries are reached as a nested NavLayoutBinding.
 */
package com.dravetix.phonelocation.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.baidu.mapapi.map.MapView;
import com.dravetix.core.databinding.PlainBinding;
import com.dravetix.phonelocation.R;

public abstract class FragmentMianLocationBinding extends PlainBinding {
    public final MapView bmapView;
    public final TextView tvQuery;
    public final NavLayoutBinding nav;

    protected FragmentMianLocationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bmapView = root.findViewById(R.id.bmapView);
        tvQuery = root.findViewById(R.id.tvQuery);
        // DataBindingUtil.bind gives the binding for the included view, which this field expects
        // to be a NavLayoutBinding.
        nav = DataBindingUtil.bind(root.findViewById(R.id.nav));
    }
}
