/*
 * Looks up the feedback input by id once, in the constructor, and keeps it in a final field. An id
 * absent from the layout leaves it null.
 */
package com.dravetix.phonelocation.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import com.dravetix.core.databinding.PlainBinding;
import com.dravetix.phonelocation.R;

public abstract class ActivityFeedBackBinding extends PlainBinding {
    public final EditText etFeedback;

    protected ActivityFeedBackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        etFeedback = root.findViewById(R.id.etFeedback);
    }
}
