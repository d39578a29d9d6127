/*
 * Each method builds an ARouter postcard for a fixed path and navigates at once, with no context,
 * so every path must match the @Route path on its target activity, as LoginActivity's does. Only
 * goActLogin adds flags. Only goActFriendLocation and goActProtocol carry extras.
 */
package com.dravetix.phonelocation.utils;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravetix.core.net.common.vo.UserVO;
import com.dravetix.core.utils.PublicUtils;

/**
 * Opens the app's routed screens.
 */
public class Navigations {

    public static void goActMain() {
        ARouter.getInstance().build("/location/act/main").navigation();
    }

    /**
     * Login on a new task: every screen of the previous login closes.
     */
    public static void goActLogin() {
        ARouter.getInstance().build("/location/act/login")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
    }

    public static void goActFriend() {
        ARouter.getInstance().build("/location/act/friend").navigation();
    }

    public static void goActAddFriend() {
        ARouter.getInstance().build("/location/act/add_friend").navigation();
    }

    /**
     * The friend travels as JSON through the JSON service.
     */
    public static void goActFriendLocation(UserVO userVO) {
        // The key userVO must match the name under which the target screen reads the friend.
        ARouter.getInstance().build("/location/act/friend_message").withObject("userVO", userVO).navigation();
    }

    public static void goActSos() {
        ARouter.getInstance().build("/location/act/sos").navigation();
    }

    public static void goActSafes() {
        ARouter.getInstance().build("/location/act/safes").navigation();
    }

    public static void goActMine() {
        ARouter.getInstance().build("/location/act/mine").navigation();
    }

    public static void goActAbout() {
        ARouter.getInstance().build("/location/act/about").navigation();
    }

    public static void goActFeedback() {
        ARouter.getInstance().build("/location/act/feedback").navigation();
    }

    /**
     * Three string extras travel with the route, and the target screen reads them by these keys.
     * The company name is looked up again on each call.
     */
    public static void goActProtocol(String title, String url) {
        ARouter.getInstance().build("/location/act/protocol")
                .withString("title", title)
                .withString("url", url)
                .withString("companyName", PublicUtils.metadata("COMPANY_NAME"))
                .navigation();
    }
}
