/*
 * Shows the activity_safes layout under the title "安全助手". No listeners, data requests or observers
 * are set up, so the page is static.
 */
package com.dravetix.phonelocation.ui.activitys.friend;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravetix.phonelocation.BaseActivity;
import com.dravetix.phonelocation.R;
import com.dravetix.phonelocation.databinding.ActivitySosBinding;
import com.dravetix.phonelocation.ui.viewmodel.HomeViewModel;

@Route(path = "/location/act/safes")
public class SafesActivity extends BaseActivity<ActivitySosBinding, HomeViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safes;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Only the title is set. No views from the binding are accessed.
     */
    @Override
    protected void initView() {
        setTitle("安全助手");

    }

    @Override
    protected void initObservers() {

    }
}
