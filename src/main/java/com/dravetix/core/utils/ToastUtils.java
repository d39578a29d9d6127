/*
 * Shows short toasts through one shared Toast built from the Context given to init, which must run
 * before any call. A new message replaces the toast's text, while a repeated one reuses the toast
 * as it is.
 */
package com.dravetix.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Description 消息提示工具类
 */
public class ToastUtils {
    private static Toast toast = null;
    private static String oldMsg;
    private static long oneTime = 0;
    private static long twoTime = 0;
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    public static void showToast(int resId) {
        showToast(mContext.getString(resId));
    }

    public static void showToast(String msg) {
        if (TextUtils.isEmpty(msg))
            return;

        if (toast == null) {
            toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
            toast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            // The same text is shown again only if a millisecond or more has passed since the last
            // call: once "A" is oldMsg and the last call was at 1000, another "A" at 1000 is
            // skipped, and one at 1001 is shown.
            if (msg.equals(oldMsg)) {
                if (twoTime - oneTime > 0) {
                    toast.show();
                }
            } else {
                oldMsg = msg;
                toast.setText(msg);
                toast.show();
            }
        }
        oneTime = twoTime;
    }

}
