/*
 * Collects feedback text and runs a submit-then-close flow. The toolbar's right-hand button checks
 * the input and calls the view model. This screen observes the view model's progress flag: it
 * shows a dialog while the flag is true and, once it turns false, thanks the user and closes.
 */
package com.dravetix.phonelocation.ui.activitys.setting;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravetix.core.utils.ToastUtils;
import com.dravetix.phonelocation.BaseActivity;
import com.dravetix.phonelocation.R;
import com.dravetix.phonelocation.databinding.ActivityFeedBackBinding;
import com.dravetix.phonelocation.ui.viewmodel.FeedBackViewModel;

@Route(path = "/location/act/feedback")
public class FeedBackActivity extends BaseActivity<ActivityFeedBackBinding, FeedBackViewModel> {

    @Override
    protected void initView() {
        setTitle("意见反馈");
        toolbarTitleRight.setText("提交");
        toolbarTitleRight.setOnClickListener(v -> {
            // Blocks submission when the box is empty; TextUtils.isEmpty treats null as empty, but
            // text made only of spaces still passes.
            if(TextUtils.isEmpty(viewBinding.etFeedback.getText().toString())){
                ToastUtils.showToast("请输入意见反馈内容");
                return;
            }
            viewModel.submit();
        });
    }

    @Override
    protected void initObservers() {
        // Every false posted by the view model hides the dialog, shows the thank-you toast and
        // ends the screen, not only the false that follows a submit.
        viewModel.progressDialogLiveData.observe(this, show -> {
            if(show){
                showProgressDialog();
            }else {
                hideProgressDialog();
                ToastUtils.showToast("谢谢您的宝贵意见");
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

}
