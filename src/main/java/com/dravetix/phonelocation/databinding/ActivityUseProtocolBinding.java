/*
 * Looks up the single WebView by id in the constructor and keeps it in a final field. It is null
 * if the layout lacks that id.
 */
package com.dravetix.phonelocation.databinding;

import android.view.View;
import android.webkit.WebView;
import androidx.databinding.DataBindingComponent;
import com.dravetix.core.databinding.PlainBinding;
import com.dravetix.phonelocation.R;

public abstract class ActivityUseProtocolBinding extends PlainBinding {
    public final WebView webview;

    protected ActivityUseProtocolBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        webview = root.findViewById(R.id.webview);
    }
}
