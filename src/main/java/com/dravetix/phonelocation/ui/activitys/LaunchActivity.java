package com.dravetix.phonelocation.ui.activitys;

import com.dravetix.core.base.BaseLibraryActivity;
import com.dravetix.core.ui.login.LoginViewModel;
import com.dravetix.core.utils.CacheUtils;
import com.dravetix.phonelocation.Constant;
import com.dravetix.phonelocation.R;
import com.dravetix.phonelocation.databinding.ActivityLaunchBinding;
import com.dravetix.phonelocation.dialog.FirstProtocolDialog;
import com.dravetix.phonelocation.utils.Navigations;
import com.dravetix.phonelocation.utils.SPUtils;

/**
 * The launcher. The first run asks for consent to the agreement and the privacy policy; then the
 * server configs are fetched, and the user goes on to the main screen when a login is cached, else
 * to login.
 */
public class LaunchActivity extends BaseLibraryActivity<ActivityLaunchBinding, LoginViewModel> {
    /** The config that says whether registering needs an SMS code. */
    public static final String CONFIG_NEED_SMS_CODE = "need_sms_code";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initView() {
        if ((boolean) SPUtils.getParam(Constant.SAVE_FRIST_READ_XIEYI, false)) {
            viewModel.getConfigs();
            return;
        }
        new FirstProtocolDialog(this).setListener(new FirstProtocolDialog.ProtocolClickListener() {
            @Override
            public void onConsent() {
                SPUtils.setParam(Constant.SAVE_FRIST_READ_XIEYI, true);
                viewModel.getConfigs();
            }

            @Override
            public void onReject() {
                finish();
            }
        }).show();
    }

    @Override
    protected void initObservers() {
        // An unreachable server keeps the stored choice and still lets the user go on.
        viewModel.configsLiveData.observe(this, response -> {
            if (response.success() && response.getData() != null) {
                SPUtils.setParam(Constant.SAVE_NEED_SMS_CODE, Boolean.parseBoolean(response.getData().get(CONFIG_NEED_SMS_CODE)));
            }
            if (CacheUtils.getLoginData() != null) {
                Navigations.goActMain();
            } else {
                Navigations.goActLogin();
            }
            finish();
        });
    }
}
