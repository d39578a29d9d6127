/*
 * Main screen, routed at "/location/act/main", which shows MainLocationFragment and then walks the
 * user through pending friend requests. initView registers push and EventBus and asks for the
 * first page of requests. Each page arrives through requestListEvent, is appended to addFriendList
 * and triggers the next request until the last page, then judgeHasDataAndShowDialog shows one
 * accept/reject dialog per request, each answer advancing requestFriendPosition and calling it
 * again. Other EventBus events close the screen on logout or token expiry, or pass a paid order
 * number to PayInterface, and onDestroy undoes the registration.
 */
package com.dravetix.phonelocation;

import android.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravetix.core.bean.JPushBean;
import com.dravetix.core.net.common.dto.FriendListDto;
import com.dravetix.core.net.common.dto.ProcessRequestFriendDto;
import com.dravetix.core.net.common.event.GetRequestAddFriendListEvent;
import com.dravetix.core.net.common.event.PaySuccessEvent;
import com.dravetix.core.net.common.event.TokenEvent;
import com.dravetix.core.utils.CacheUtils;
import com.dravetix.core.utils.ToastUtils;
import com.dravetix.phonelocation.InterfaceManager.FriendInterface;
import com.dravetix.phonelocation.InterfaceManager.PayInterface;
import com.dravetix.phonelocation.bean.LogoutSuccessEvent;
import com.dravetix.phonelocation.databinding.ActivityMainBinding;
import com.dravetix.phonelocation.dialog.DialogTextViewBuilder;
import com.dravetix.phonelocation.jpush.MyJpushManager;
import com.dravetix.phonelocation.ui.fragmengs.MainLocationFragment;
import com.dravetix.phonelocation.ui.viewmodel.FriendViewModel;
import com.dravetix.phonelocation.utils.Navigations;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/location/act/main")
public class MainActivity extends BaseActivity<ActivityMainBinding, FriendViewModel> {
    //请求添加好友的页码
    private int addFriendListPage = 0;
    //查看请求添加好友的数值Position（1条条查看）
    private int requestFriendPosition = 0;
    //等待添加好友数据
    private List<JPushBean> addFriendList = new ArrayList<>();
    /**
     * User names already answered in this screen; a later entry with the same user name is skipped
     * rather than shown again.
     */
    private List<String> containList = new ArrayList<>();

    @Override
    protected void initView() {
        MyJpushManager.registerJpushManager(getApplicationContext());
        hiddenBack();

        // Registered before the first friend-list request so this activity is subscribed when that
        // request's reply event is posted.
        EventBus.getDefault().register(this);

        // commitAllowingStateLoss does not throw if the activity's state has already been saved,
        // at the cost of the transaction possibly being lost.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, new MainLocationFragment())
                .commitAllowingStateLoss();

        requestGetAddFriendList();

        noCallbackWxpayTip();
    }


    @Override
    protected void initObservers() {
        //处理请求结果
        viewModel.processRequestLiveData.observe(this, response -> {
            // Only failures are reported; a successful response does nothing.
            if (!response.success()) {
                ToastUtils.showToast("操作失败");
            }
        });
    }

    /**
     * 请求添加好友列表
     */
    private void requestGetAddFriendList() {
        // addFriendListPage starts at 0 and is raised only in requestListEvent, so pages are
        // fetched strictly one after another.
        FriendListDto dto = new FriendListDto(addFriendListPage);
        FriendInterface.requestGetAddFriendList(dto);
    }

    /**
     * 得到添加好友列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestListEvent(GetRequestAddFriendListEvent event) {
        if (event != null) {
            List<JPushBean> jPushBeanList = event.getjPushBeanList();
            // A null list leaves the page unchanged and stops the chain, so no dialog is shown for
            // this round.
            if (jPushBeanList != null) {
                addFriendList.addAll(jPushBeanList);
                //判断是否还有下页
                if (addFriendListPage + 1 < event.getTotalPage()) {
                    // With getTotalPage() of 3, pages 0, 1 and 2 are fetched; on page 2 the check
                    // 3 < 3 fails and the dialogs start.
                    addFriendListPage++;
                    requestGetAddFriendList();
                } else {
                    judgeHasDataAndShowDialog();
                }
            }
        }
    }

    /**
     * 判断集合是否有数据，然后显示对话框
     */
    private void judgeHasDataAndShowDialog() {
        // Stops once the position passes the end: with 2 entries, position 2 gives 1 >= 2, which
        // is false, so nothing more is shown.
        if ((addFriendList.size() - 1) >= requestFriendPosition) {
            final JPushBean jPushBean = addFriendList.get(requestFriendPosition);
            //如果已经操作过了，则显示下条，否则显示对话框
            if (!containList.contains(jPushBean.getUserName())) {
                showRequestFriendDialog(jPushBean);
            } else {
                // An already answered user is skipped by advancing and recursing, one stack frame
                // per skipped entry.
                requestFriendPosition++;
                judgeHasDataAndShowDialog();
            }
        }
    }

    /**
     * 显示好友请求对话框
     */
    protected void showRequestFriendDialog(JPushBean jPushBean) {
        new DialogTextViewBuilder.Builder(context, "温馨提示", jPushBean.getUserName() + "请求添加您为好友，添加好友后，对方可查看你的位置信息！", "同意")
                .twoButton("拒绝")
                .listener(new DialogTextViewBuilder.DialogOnClickListener() {
                    @Override
                    public void oneClick() {
                        //同意
                        FriendInterface.processRequest(new ProcessRequestFriendDto(jPushBean.getId(), true));
                        // Both buttons keep the same bookkeeping; they differ only in the flag
                        // sent to processRequest, and the next dialog opens without waiting for
                        // the server's reply.
                        requestFriendPosition++;
                        containList.add(jPushBean.getUserName());
                        judgeHasDataAndShowDialog();
                    }

                    @Override
                    public void twoClick() {
                        //拒绝
                        FriendInterface.processRequest(new ProcessRequestFriendDto(jPushBean.getId(), false));
                        requestFriendPosition++;
                        containList.add(jPushBean.getUserName());
                        judgeHasDataAndShowDialog();
                    }
                })
                .build(false);
    }

    private void noCallbackWxpayTip() {
        try {
            // Looks up the class by name inside this app's package; if it cannot be loaded, a
            // dialog naming the missing WeChat pay entry class is shown and cannot be closed by
            // touching outside it.
            Class.forName(getPackageName() + ".wxapi.WXPayEntryActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setMessage("还未添加微信支付WXPayEntryActivity")
                    .create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutSuccessEvent(LogoutSuccessEvent event) {
        // A null event leaves the screen open.
        if (event != null) {
            finish();
        }
    }

    /**
     * The server says the token has expired: the login is forgotten and the user logs in again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenEvent(TokenEvent event) {
        // The stored login is cleared before the login screen opens, so that screen starts with no
        // saved login.
        CacheUtils.clearLogin();
        Navigations.goActLogin();
        finish();
    }

    /**
     * A pay SDK reported an order paid: the features are fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccessEvent event) {
        PayInterface.resetLoginData(event.getOrderSn());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView so the bus stops delivering events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
}
