/*
 * Lets a user create an account with a username and a password entered twice. The input is checked
 * locally, then RegisterViewModel sends the request. The observer shows a success toast and closes
 * the screen, or shows the server's message on failure.
 */
package com.dravetix.core.ui.login;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.dravetix.core.R;
import com.dravetix.core.base.BaseLibraryActivity;
import com.dravetix.core.databinding.ActivityRegisterBinding;
import com.dravetix.core.net.ApiResponse;

public class RegisterActivity extends BaseLibraryActivity<ActivityRegisterBinding, RegisterViewModel> {
    /**
     * Filled from the intent extra of the same name by the ARouter injector.
     */
    @Autowired
    public String appName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initObservers() {
        viewModel.registerLiveData.observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                if (response.success()) {
                    showToast("注册成功");
                    finish();
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    @Override
    protected void initView() {
        viewBinding.titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the title bar's left button is handled, and it closes the screen.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });


        viewBinding.tvRegister.setOnClickListener(view -> register());
    }

    /**
     * Fields are trimmed before checking, so "abc " and "abc" count as matching passwords. Checks
     * run in order (empty account, empty password, then mismatch) and stop at the first failure
     * with a toast, so an empty confirmation fails only as a mismatch.
     */
    private void register() {
        String account = viewBinding.etUserName.getText().toString().trim();
        String password = viewBinding.etPassword.getText().toString().trim();
        String confirmPassword = viewBinding.etConfirmPassword.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToast("账号不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return;
        }
        if (!password.equals(confirmPassword)) {
            showToast("两次密码不一致");
            return;
        }
        viewModel.register(account, password);
    }
}
