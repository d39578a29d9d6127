/*
 * Base activity that registers itself with NoticeManager while alive and turns each pushed notice
 * into a dialog. A friend request result shows a notice, and an acceptance also posts
 * RequestFriendEvent. An incoming friend request is answered through
 * FriendInterface.processRequest, and a location request through
 * LocationInterface.replyGetLocation. An agreed location reply offers to open that friend's
 * location.
 */
package com.dravetix.phonelocation;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dravetix.core.base.BaseLibraryActivity;
import com.dravetix.core.base.BaseViewModel;
import com.dravetix.core.bean.FriendRequestStatusEnum;
import com.dravetix.core.bean.JPushBean;
import com.dravetix.core.net.common.bean.ReplyAskForFriendLocationMsg;
import com.dravetix.core.net.common.bean.RequestAskForFriendLocationMsg;
import com.dravetix.core.net.common.dto.ProcessRequestFriendDto;
import com.dravetix.core.net.common.event.RequestFriendEvent;
import com.dravetix.core.net.common.vo.UserVO;
import com.dravetix.phonelocation.InterfaceManager.FriendInterface;
import com.dravetix.phonelocation.InterfaceManager.LocationInterface;
import com.dravetix.phonelocation.dialog.DialogTextViewBuilder;
import com.dravetix.phonelocation.jpush.NoticeManager;
import com.dravetix.phonelocation.utils.Navigations;

import org.greenrobot.eventbus.EventBus;

abstract public class BaseActivity<TBinding extends ViewDataBinding, TViewModel extends BaseViewModel> extends BaseLibraryActivity<TBinding, TViewModel> implements NoticeManager.NoticeNotify{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound after super.onCreate and unbound in onDestroy, so notices reach this activity only
        // between those two calls.
        NoticeManager.getInstance().bindNotify(this);
    }

    @Override
    public void onNoticeArrived(JPushBean bean) {
        if (bean == null) {
            return;
        }
        // Starts as a single space, so a status other than ACCEPT or DENIED still shows the
        // dialog, with a blank body.
        String content = " ";
        String otherUserName = bean.getOtherUserName();
        if (bean.getRequestStatus() == FriendRequestStatusEnum.ACCEPT) {
            // Only an accepted request posts this event on the default EventBus, for any
            // RequestFriendEvent subscribers.
            EventBus.getDefault().post(new RequestFriendEvent());
            content = otherUserName + "通过了您的好友请求";
        } else if (bean.getRequestStatus() == FriendRequestStatusEnum.DENIED) {
            content = otherUserName + "拒绝您的好友请求";
        }
        new DialogTextViewBuilder.Builder(context, "温馨提示", content, "我知道了").build(false);
    }

    @Override
    public void onNoticeRequest(JPushBean bean) {
        if (bean == null) {
            return;
        }
        showRequestFriendDialog(bean);
    }

    @Override
    public void onNoticeRequestLocation(RequestAskForFriendLocationMsg requestAskForFriendLocationMsg) {
        // The first button, 允许, answers true, and the second, 拒绝, answers false. Both pass back
        // the requester's name and the request's code.
        new DialogTextViewBuilder.Builder(context, "请求获取位置提示", requestAskForFriendLocationMsg.getFriendUserName() + " 请求获取您的位置，是否允许", "允许").twoButton("拒绝")
                .isCancelable().listener(new DialogTextViewBuilder.DialogOnClickListener() {
                    @Override
                    public void oneClick() {
                        LocationInterface.replyGetLocation(requestAskForFriendLocationMsg.getFriendUserName(), requestAskForFriendLocationMsg.getRequestCode(), true);
                    }

                    @Override
                    public void twoClick() {
                        LocationInterface.replyGetLocation(requestAskForFriendLocationMsg.getFriendUserName(), requestAskForFriendLocationMsg.getRequestCode(), false);
                    }
                }).build(false);
    }

    @Override
    public void onNoticeReplyLocation(ReplyAskForFriendLocationMsg replyAskForFriendLocationMsg) {
        // On agreement, the dialog's one button opens the friend's location screen, and
        // ListenerRealize lets only oneClick be overridden. A refusal shows a plain notice that
        // can be cancelled.
        if (replyAskForFriendLocationMsg.getAgreement()) {
            new DialogTextViewBuilder.Builder(context, "请求获取位置答复", replyAskForFriendLocationMsg.getFriendUserName() + " 同意了您的查看位置请求，您可以立即查看他的位置", "立即查看").isCancelable()
                    .listener(new DialogTextViewBuilder.ListenerRealize(){
                        @Override
                        public void oneClick() {
                            // The UserVO carries only the user name, taken from the reply.
                            Navigations.goActFriendLocation(new UserVO().setUserName(replyAskForFriendLocationMsg.getFriendUserName()));
                        }
                    }).build(false);
        } else {
            new DialogTextViewBuilder.Builder(context, "请求获取位置答复", replyAskForFriendLocationMsg.getFriendUserName() + " 拒绝了您的查看位置请求，您不能查看他的位置信息，您也可以再次请求查看位置", "我知道了").isCancelable()
                   .build(false);
        }
    }

    /**
     * Accept and refuse both send a ProcessRequestFriendDto with the push's id. Unlike the
     * location dialogs, isCancelable() is not called here.
     */
    private void showRequestFriendDialog(final JPushBean jPushBean) {
        String content = jPushBean.getUserName() + "请求添加您为好友，添加好友后，对方可查看你的位置信息！";
        new DialogTextViewBuilder.Builder(context, "温馨提示", content, "同意").twoButton("拒绝").listener(new DialogTextViewBuilder.DialogOnClickListener() {
            @Override
            public void oneClick() {
                FriendInterface.processRequest(new ProcessRequestFriendDto(jPushBean.getId(), true));
            }

            @Override
            public void twoClick() {
                FriendInterface.processRequest(new ProcessRequestFriendDto(jPushBean.getId(), false));

            }
        }).build(false);
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy stops further notices from reaching an activity that is
        // being torn down.
        NoticeManager.getInstance().unBindNotify(this);
        super.onDestroy();
    }
}
