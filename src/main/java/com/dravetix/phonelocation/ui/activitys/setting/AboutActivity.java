/*
 * Shows the about screen, opened through the ARouter path on the class, and fills its icon,
 * version and name views from the running app's own package information when the base class calls
 * initView.
 */
package com.dravetix.phonelocation.ui.activitys.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravetix.core.base.EmptyViewModel;
import com.dravetix.core.utils.PublicUtils;
import com.dravetix.phonelocation.BaseActivity;
import com.dravetix.phonelocation.R;
import com.dravetix.phonelocation.databinding.ActivityAboutUsBinding;

@Route(path = "/location/act/about")
public class AboutActivity extends BaseActivity<ActivityAboutUsBinding, EmptyViewModel> {

    @Override
    protected void initView() {
        setTitle("关于我们");
        // Uses the app's own icon resource id as the view's background drawable.
        viewBinding.ivIcon.setBackgroundResource(PublicUtils.getAppInfo().applicationInfo.icon);
        // The version name gets a V prefix, e.g. 2.1.0 is shown as V2.1.0.
        viewBinding.tvVersion.setText("V" + PublicUtils.getAppVersionName());
        viewBinding.tvAppName.setText(PublicUtils.getAppName());
    }

    @Override
    protected void initObservers() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

}
