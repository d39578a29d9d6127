/*
 * Looks up the about-us screen's icon, app name and version views by id once, in the constructor.
 * The views stay in final fields, and a missing id leaves its field null.
 */
package com.dravetix.phonelocation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.dravetix.core.databinding.PlainBinding;
import com.dravetix.phonelocation.R;

public abstract class ActivityAboutUsBinding extends PlainBinding {
    public final ImageView ivIcon;
    public final TextView tvAppName;
    public final TextView tvVersion;

    protected ActivityAboutUsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ivIcon = root.findViewById(R.id.ivIcon);
        tvAppName = root.findViewById(R.id.tvAppName);
        tvVersion = root.findViewById(R.id.tvVersion);
    }
}
