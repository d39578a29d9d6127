/*
 * Holds the register layout's views: the title bar, the three text fields and tvRegister. The
 * constructor looks each of them up by id exactly once.
 */
package com.dravetix.core.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.dravetix.core.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public abstract class ActivityRegisterBinding extends PlainBinding {
    public final CommonTitleBar titlebar;
    public final EditText etUserName;
    public final EditText etPassword;
    public final EditText etConfirmPassword;
    public final TextView tvRegister;

    protected ActivityRegisterBinding(DataBindingComponent bindingComponent, View root) {
        // The superclass runs first and tags the root; only then are the views looked up. A view
        // absent from whichever register layout was inflated leaves its field null.
        super(bindingComponent, root);
        titlebar = root.findViewById(R.id.titlebar);
        etUserName = root.findViewById(R.id.etUserName);
        etPassword = root.findViewById(R.id.etPassword);
        etConfirmPassword = root.findViewById(R.id.etConfirmPassword);
        tvRegister = root.findViewById(R.id.tvRegister);
    }
}
