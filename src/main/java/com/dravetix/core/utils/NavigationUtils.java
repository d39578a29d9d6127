package com.dravetix.core.utils;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The core's own screens.
 */
public class NavigationUtils {
    public static final String PAY = "/core/act/pay";

    /**
     * The pay screen, for the features that the user has not paid for.
     */
    public static void goActPay(Activity activity) {
        ARouter.getInstance().build(PAY).navigation(activity);
    }
}
