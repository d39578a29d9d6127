/*
 * Lists the user's friends from FriendViewModel and lets them ask a friend for their location.
 * Tapping a row passes the payment check, then a confirmation dialog, then sends a request through
 * LocationInterface; the outcome arrives later as a RequestLocationEvent and is shown as a toast.
 * The add button and the empty view share one path: an optional tip dialog, then the payment
 * check, then navigation to the add screen. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy. While registered, a RequestFriendEvent reloads the list.
 */
package com.dravetix.phonelocation.ui.activitys.friend;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravetix.core.constants.FeatureEnum;
import com.dravetix.core.net.common.event.RequestFriendEvent;
import com.dravetix.core.net.common.event.RequestLocationEvent;
import com.dravetix.core.net.common.vo.UserVO;
import com.dravetix.core.utils.CacheUtils;
import com.dravetix.core.utils.NavigationUtils;
import com.dravetix.core.utils.ToastUtils;
import com.dravetix.phonelocation.AppConfig;
import com.dravetix.phonelocation.BaseActivity;
import com.dravetix.phonelocation.Constant;
import com.dravetix.phonelocation.InterfaceManager.LocationInterface;
import com.dravetix.phonelocation.R;
import com.dravetix.phonelocation.databinding.ActivityFriendBinding;
import com.dravetix.phonelocation.dialog.DialogTextViewBuilder;
import com.dravetix.phonelocation.ui.adapters.FriendAdapter;
import com.dravetix.phonelocation.ui.viewmodel.FriendViewModel;
import com.dravetix.phonelocation.utils.Navigations;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/location/act/friend")
public class FriendActivity extends BaseActivity<ActivityFriendBinding, FriendViewModel> {

    private FriendAdapter adapter;
    /**
     * The click handler reads friends from this field by adapter position, so it must always be
     * the same list the adapter is showing.
     */
    List<UserVO> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. Without registration neither @Subscribe method
        // would ever run.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        if (AppConfig.isToll()) {
            setTitle("定位关注的人");
        } else {
            setTitle("我的好友");
        }

        // The tip dialog comes first. The payment check happens only afterwards, inside
        // goAddFriend.
        viewBinding.fabAddFriend.setOnClickListener(view -> addFriendDialogTipListener(() -> goAddFriend()));

        list = new ArrayList<>();
        adapter = new FriendAdapter(list, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        viewBinding.recyclerview.setAdapter(adapter);
        viewBinding.recyclerview.setLayoutManager(layoutManager);
        viewBinding.recyclerview.setVisibility(View.VISIBLE);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (!CacheUtils.canUse(FeatureEnum.LOCATION) && AppConfig.isToll()) {
                NavigationUtils.goActPay(this);
                return;
            }
            new DialogTextViewBuilder.Builder(context, "温馨提示",
                    "查看好友位置需征求对方同意才能查看，是否发送请求信息",
                    "发送")
                    .twoButton("取消")
                    .isCancelable()
                    .listener(new DialogTextViewBuilder.ListenerRealize() {
                        @Override
                        public void oneClick() {
                            // Uses the tapped row's user name. position is captured from the
                            // click, and list is the field as it stands when the button is
                            // pressed.
                            LocationInterface.requestGetLocation(list.get(position).getUserName(), 0);
                        }
                    })
                    .build(false);
        });

        // The RecyclerView's parent is passed only so the view gets layout params. attachToRoot is
        // false because the adapter adds the empty view itself.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_friend, (ViewGroup) viewBinding.recyclerview.getParent(), false);
        emptyView.findViewById(R.id.tv_add_friend).setOnClickListener(view -> {
            addFriendDialogTipListener(() -> goAddFriend());
        });
        adapter.setEmptyView(emptyView);

        // The same call the refresh event makes, so the first load and later reloads go through
        // one observer.
        viewModel.getFriendList(0);
    }

    private void addFriendDialogTipListener(DialogConfirmListener listener) {
        // Defaults to false, so the tip appears only when the login config explicitly enables it.
        // Otherwise the action runs at once.
        boolean showTip = CacheUtils.getLoginData().getConfigBoolean(Constant.DW_SHOW_ADD_FRIEND_TIP, false);
        if (showTip) {
            new DialogTextViewBuilder.Builder(context, "温馨提示",
                    "获取好友位置需先添加为好友，对方同意后您才能获取对方的位置、轨迹信息，守护安全。",
                    "确定")
                    .twoButton("取消")
                    .listener(new DialogTextViewBuilder.ListenerRealize() {
                        @Override
                        public void oneClick() {
                            super.oneClick();
                            // Runs only from the confirm button. Cancelling the tip drops the
                            // action.
                            listener.onConfirm();
                        }
                    })
                    .build(false);
        } else {
            listener.onConfirm();
        }
    }

    private void goAddFriend() {
        if (!CacheUtils.canUse(FeatureEnum.LOCATION) && AppConfig.isToll()) {
            NavigationUtils.goActPay(this);
            return;
        }
        Navigations.goActAddFriend();
    }

    @Override
    protected void initObservers() {
        viewModel.friendListLiveData.observe(this, data -> {
            if (data.success()) {
                // The field is reassigned before setNewData so that list and the adapter's data
                // stay identical. Without it, list.get(position) in the click handler would index
                // the old, empty list.
                list = data.getData().getContent();
                adapter.setNewData(list);
            } else {
                ToastUtils.showToast(data.getMessage());
            }
        });
    }

    /**
     * Delivered on the main thread, so the reload and the UI updates it triggers run where views
     * may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListEvent(RequestFriendEvent event){
        viewModel.getFriendList(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestLocationEvent(RequestLocationEvent event) {
        ToastUtils.showToast(event.getMessage());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Lets one confirmation path defer different follow-up actions until the user confirms.
     */
    interface DialogConfirmListener {
        void onConfirm();
    }
}
