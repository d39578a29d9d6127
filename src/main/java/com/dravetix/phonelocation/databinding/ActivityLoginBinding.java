/*
 * Looks up the login screen's phone, password and SMS code inputs, the send-code view, and the
 * login and register views by id in the constructor. The views stay in final fields, and any id
 * missing from the layout leaves that field null.
 */
package com.dravetix.phonelocation.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.dravetix.core.databinding.PlainBinding;
import com.dravetix.phonelocation.R;

public abstract class ActivityLoginBinding extends PlainBinding {
    public final EditText etPhone;
    public final EditText etPassword;
    public final LinearLayout llSmsCode;
    public final EditText etSmsCode;
    public final TextView tvSendSms;
    public final TextView tvLogin;
    public final TextView tvRegister;

    protected ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        etPhone = root.findViewById(R.id.etPhone);
        etPassword = root.findViewById(R.id.etPassword);
        // The SMS row's container and its input are separate fields, so code can reach the whole
        // row or just the input.
        llSmsCode = root.findViewById(R.id.llSmsCode);
        etSmsCode = root.findViewById(R.id.etSmsCode);
        tvSendSms = root.findViewById(R.id.tvSendSms);
        tvLogin = root.findViewById(R.id.tvLogin);
        tvRegister = root.findViewById(R.id.tvRegister);
    }
}
