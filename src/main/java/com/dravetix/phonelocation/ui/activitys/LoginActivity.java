/*
 * Reads the phone number and password from the form and hands them to the shared LoginViewModel to
 * log in, send an SMS code or register with that code. The view model's LiveData reports each
 * outcome to the observers in initObservers. Those observers show a toast or, after a successful
 * login, open the main screen.
 */
package com.dravetix.phonelocation.ui.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravetix.core.base.BaseLibraryActivity;
import com.dravetix.core.ui.login.LoginViewModel;
import com.dravetix.core.ui.login.RegisterActivity;
import com.dravetix.phonelocation.AppConfig;
import com.dravetix.phonelocation.Constant;
import com.dravetix.phonelocation.R;
import com.dravetix.phonelocation.databinding.ActivityLoginBinding;
import com.dravetix.phonelocation.utils.Navigations;
import com.dravetix.phonelocation.utils.SPUtils;

/**
 * Login with phone number and password. Registering opens RegisterActivity, or, when the server
 * asks for SMS codes, happens here with a code sent to the phone.
 */
@Route(path = "/location/act/login")
public class LoginActivity extends BaseLibraryActivity<ActivityLoginBinding, LoginViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Read once when the view is built, so the code row and the register button keep this
        // behaviour for the life of the screen, even if the stored config changes later.
        boolean smsCode = AppConfig.isNeedSmsCode();
        viewBinding.llSmsCode.setVisibility(smsCode ? View.VISIBLE : View.GONE);
        viewBinding.tvLogin.setOnClickListener(v -> {
            if (checkInput()) {
                viewModel.login(phone(), password());
            }
        });
        viewBinding.tvSendSms.setOnClickListener(v -> {
            // Sending a code needs only the phone number; the password may still be empty.
            if (TextUtils.isEmpty(phone())) {
                showToast("请输入手机号码");
                return;
            }
            viewModel.sendSms(phone());
        });
        viewBinding.tvRegister.setOnClickListener(v -> {
            // Without SMS codes, register opens a separate screen and ignores what is typed here.
            if (!smsCode) {
                startActivity(new Intent(this, RegisterActivity.class));
                return;
            }
            String code = viewBinding.etSmsCode.getText().toString().trim();
            // Phone and password are checked before the code, so a form with every field empty
            // shows the phone toast, not the code toast.
            if (checkInput()) {
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                viewModel.registerBySmsCode(phone(), password(), code);
            }
        });
    }

    private String phone() {
        return viewBinding.etPhone.getText().toString().trim();
    }

    private String password() {
        return viewBinding.etPassword.getText().toString().trim();
    }

    /**
     * Stops at the first empty field and toasts only that one. Values are trimmed, so a field
     * holding only spaces counts as empty.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(phone())) {
            showToast("请输入手机号码");
            return false;
        }
        if (TextUtils.isEmpty(password())) {
            showToast("请输入密码");
            return false;
        }
        return true;
    }

    @Override
    protected void initObservers() {
        viewModel.loginLiveData.observe(this, response -> {
            if (response.success()) {
                // A new login uploads its own location first, even where an earlier login uploaded one.
                SPUtils.setParam(Constant.SAVE_ADDRESS, "");
                Navigations.goActMain();
                finish();
            } else {
                showToast(response.getMessage());
            }
        });
        // Sending a code and registering leave the user on this screen; after registering, the
        // same form is used to log in.
        viewModel.sendSmsLiveData.observe(this, response -> showToast(response.success() ? "验证码已发送" : response.getMessage()));
        viewModel.registerLiveData.observe(this, response -> showToast(response.success() ? "注册成功，请登录" : response.getMessage()));
    }
}
