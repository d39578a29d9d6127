/*
 * Full-screen page with two buttons. Cancel closes the page. Call opens the phone dialer with 110
 * filled in through ACTION_DIAL, which leaves placing the call to the user and needs no call
 * permission.
 */
package com.dravetix.phonelocation.ui.activitys.friend;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravetix.phonelocation.BaseActivity;
import com.dravetix.phonelocation.R;
import com.dravetix.phonelocation.databinding.ActivitySosBinding;
import com.dravetix.phonelocation.ui.viewmodel.HomeViewModel;

@Route(path = "/location/act/sos")
public class SOSActivity extends BaseActivity<ActivitySosBinding, HomeViewModel> {

    @Override
    protected int getLayoutId() {
        // requestWindowFeature must run before the content view is set, or Android throws. It sits
        // here because getLayoutId is consulted before the layout is applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_sos;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        viewBinding.tvCancel.setOnClickListener(view -> finish());
        viewBinding.tvCall.setOnClickListener(view -> call());
    }

    private void call() {
        callPhone("110");
    }

    public void callPhone(String phoneNumber) {
        // ACTION_DIAL only pre-fills the number. ACTION_CALL would dial immediately.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void initObservers() {

    }
}
