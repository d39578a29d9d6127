/*
 * Gives PublicUtils, ToastUtils and CacheUtils one Context, then starts Umeng with the UMENG_KEY
 * and APP_MARKET metadata values.
 */
package com.dravetix.core.utils;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

public class UtilInitial {
    public static void init(Context context) {
        PublicUtils.init(context);
        ToastUtils.init(context);
        CacheUtils.init(context);
        UMConfigure.init(context, PublicUtils.metadata("UMENG_KEY"), PublicUtils.metadata("APP_MARKET"), UMConfigure.DEVICE_TYPE_PHONE,"");
    }
}
