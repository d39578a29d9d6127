/*
 * Lets the user enter a phone number and a remark, and asks HomeViewModel to add that person.
 * addFriend applies three checks, in order, before calling the view model: payment, empty input,
 * and the user's own number. The observer then turns the response into a toast from
 * R.array.add_friend_result, or into the server message. The inputs are cleared only on success,
 * so a failed attempt can be retried without retyping.
 */
package com.dravetix.phonelocation.ui.activitys.friend;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravetix.core.constants.FeatureEnum;
import com.dravetix.core.utils.CacheUtils;
import com.dravetix.core.utils.NavigationUtils;
import com.dravetix.core.utils.ToastUtils;
import com.dravetix.phonelocation.AppConfig;
import com.dravetix.phonelocation.BaseActivity;
import com.dravetix.phonelocation.R;
import com.dravetix.phonelocation.databinding.ActivityAddFriendBinding;
import com.dravetix.phonelocation.ui.viewmodel.HomeViewModel;

@Route(path = "/location/act/add_friend")
public class AddFriendActivity extends BaseActivity<ActivityAddFriendBinding, HomeViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void initView() {
        if (AppConfig.isToll()) {
            setTitle("添加关注的人");
        }else {
            setTitle("添加好友");
        }

        viewBinding.tvAddFriend.setOnClickListener(view -> addFriend());
    }

    private void addFriend() {
        // The pay page opens only when both conditions hold. If the feature is unusable but
        // AppConfig.isToll() is false, adding proceeds normally.
        if (!CacheUtils.canUse(FeatureEnum.LOCATION) && AppConfig.isToll()) {
            NavigationUtils.goActPay(this);
            return;
        }

        String phone = viewBinding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入关注手机号码");
            return;
        }

        // This is an exact string comparison against the logged-in user name. A differently
        // formatted form of the user's own number, such as one with a prefix, is not caught here.
        if (phone.equals(CacheUtils.getLoginData().getUserName())) {
            ToastUtils.showToast("请勿添加本机号码");
            return;
        }
        viewModel.addFriend(phone, viewBinding.etRemark.getText().toString().trim());
    }

    @Override
    protected void initObservers() {
        viewModel.addFriendLiveData.observe(this, response -> {
            if (response.success()) {
                showAddFriendResult(0);
            } else {
                // Codes 101 and 102 map to array entries 1 and 2, and success maps to entry 0. Any
                // other failure shows the server's own message instead.
                if (response.getCode() == 101) {
                    showAddFriendResult(1);
                } else if (response.getCode() == 102) {
                    showAddFriendResult(2);
                } else {
                    ToastUtils.showToast(response.getMessage());
                }
            }
        });
    }

    private void showAddFriendResult(int index) {
        // The array must hold at least three entries, or indexes 1 and 2 throw.
        ToastUtils.showToast(getResources().getStringArray(R.array.add_friend_result)[index]);
        if (index == 0) {
            viewBinding.etPhone.setText("");
            viewBinding.etRemark.setText("");
        }
    }
}
