/*
 * Wraps the friend-related calls of CommonApiService as static methods that return nothing and
 * report outcomes only through EventBus posts. Each method hands one blocking service call to
 * AppExecutors.runNetworkIO, then inspects success() and getCode() on the response. A failure
 * whose code equals Constant.TOKEN_CODE becomes a TokenEvent in every method except
 * requestGetAddFriendList, which posts nothing on any failure. Subscribers tell results apart only
 * by the runtime class of what is posted, so methods that post the same type reach the same
 * handlers.
 */
package com.dravetix.phonelocation.InterfaceManager;

import com.dravetix.core.base.AppExecutors;
import com.dravetix.core.bean.JPushBean;
import com.dravetix.core.net.ApiResponse;
import com.dravetix.core.net.DataResponse;
import com.dravetix.core.net.HttpUtils;
import com.dravetix.core.net.PagedList;
import com.dravetix.core.net.common.CommonApiService;
import com.dravetix.core.net.common.dto.FriendListDto;
import com.dravetix.core.net.common.dto.ProcessRequestFriendDto;
import com.dravetix.core.net.common.dto.RequestFriendDto;
import com.dravetix.core.net.common.dto.UpdateFriendRemarkDto;
import com.dravetix.core.net.common.event.FollowEvent;
import com.dravetix.core.net.common.event.GetRequestAddFriendListEvent;
import com.dravetix.core.net.common.event.TokenEvent;
import com.dravetix.core.net.common.vo.UserVO;
import com.dravetix.phonelocation.Constant;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("all")
public class FriendInterface {

    /**
     * Posts nothing on success or on an ordinary failure; the only visible outcome is a TokenEvent
     * when the failure code matches Constant.TOKEN_CODE.
     */
    public static void processRequest(final ProcessRequestFriendDto processRequestFriendDto) {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                ApiResponse processRequestResponse = HttpUtils.getService(CommonApiService.class).processRequest(processRequestFriendDto);
                if (!processRequestResponse.success() && Constant.TOKEN_CODE == processRequestResponse.getCode()) {
                    EventBus.getDefault().post(new TokenEvent());
                }
            }
        });
    }

    /**
     * Posts one event per completed call: the server's page on success, a TokenEvent on a token
     * failure, or a new empty PagedList for any other failure, so a PagedList subscriber still
     * hears back when the request fails.
     */
    public static void friendList(FriendListDto friendListDto) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<PagedList<UserVO>> userVOList = HttpUtils.getService(CommonApiService.class).friendList(friendListDto);
            if (userVOList.success()) {
                EventBus.getDefault().post(userVOList.getData());
            } else {
                // Token 过期
                if (Constant.TOKEN_CODE == userVOList.getCode()) {
                    EventBus.getDefault().post(new TokenEvent());
                } else {
                    // 返回空集合
                    EventBus.getDefault().post(new PagedList<>());
                }
            }

        });
    }

    public static void requestFriend(final RequestFriendDto requestFriendDto) {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                // Success and a non-token failure post the same ApiResponse type, so the
                // subscriber must check success() itself; isNotFriend posts the same type, meaning
                // an ApiResponse handler receives results from both methods.
                ApiResponse voidApiResponse = HttpUtils.getService(CommonApiService.class).requestFriend(requestFriendDto);
                if (voidApiResponse.success()) {
                    EventBus.getDefault().post(voidApiResponse);
                } else {
                    // Token 过期
                    if (Constant.TOKEN_CODE == voidApiResponse.getCode()) {
                        EventBus.getDefault().post(new TokenEvent());
                    } else {
                        // 返回失败的 ApiResponse
                        EventBus.getDefault().post(voidApiResponse);
                    }
                }

            }
        });
    }

    public static void requestGetAddFriendList(FriendListDto friendListDto) {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                // Posts only when the call succeeds and carries a page, copying the page's content
                // and total page count into a GetRequestAddFriendListEvent. A null page or any
                // failure, including a token failure, produces no event at all.
                DataResponse<PagedList<JPushBean>> requestAddList = HttpUtils.getService(CommonApiService.class).getRequestAddList(friendListDto);
                if (requestAddList.success()) {
                    PagedList<JPushBean> data = requestAddList.getData();
                    if (data != null) {
                        GetRequestAddFriendListEvent addFriendListEvent = new GetRequestAddFriendListEvent();
                        addFriendListEvent.setjPushBeanList(data.getContent());
                        addFriendListEvent.setTotalPage(data.getTotalPages());
                        EventBus.getDefault().post(addFriendListEvent);
                    }

                }
            }
        });
    }

    /**
     * Follows the same posting pattern as requestFriend, differing only in the service endpoint it
     * calls.
     */
    public static void isNotFriend(final RequestFriendDto requestFriendDto) {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                ApiResponse friendResponse = HttpUtils.getService(CommonApiService.class).isNotFriend(requestFriendDto);
                if (friendResponse.success()) {
                    EventBus.getDefault().post(friendResponse);
                } else {
                    // Token 过期
                    if (Constant.TOKEN_CODE == friendResponse.getCode()) {
                        EventBus.getDefault().post(new TokenEvent());
                    } else {
                        // 返回失败的 ApiResponse
                        EventBus.getDefault().post(friendResponse);
                    }
                }

            }
        });
    }

    public static void updateFriendRemark(UpdateFriendRemarkDto updateFriendRemarkDto) {
        AppExecutors.runNetworkIO(() -> {
            ApiResponse voidApiResponse = HttpUtils.getService(CommonApiService.class).updateFriendRemark(updateFriendRemarkDto);
            // A successful update is announced as a FollowEvent rather than a remark-specific
            // type, so FollowEvent subscribers react to it; a non-token failure posts nothing.
            if (voidApiResponse.success()) {
                // 更新成功
                EventBus.getDefault().post(new FollowEvent());
            } else {
                // Token 过期
                if (Constant.TOKEN_CODE == voidApiResponse.getCode()) {
                    EventBus.getDefault().post(new TokenEvent());
                }
            }
        });
    }
}
