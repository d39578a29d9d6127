/*
 * Looks up the SOS screen's call and cancel views by id once, in the constructor, and keeps them
 * in final fields. An id absent from the layout leaves its field null.
 */
package com.dravetix.phonelocation.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.dravetix.core.databinding.PlainBinding;
import com.dravetix.phonelocation.R;

public abstract class ActivitySosBinding extends PlainBinding {
    public final TextView tvCall;
    public final TextView tvCancel;

    protected ActivitySosBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvCall = root.findViewById(R.id.tvCall);
        tvCancel = root.findViewById(R.id.tvCancel);
    }
}
