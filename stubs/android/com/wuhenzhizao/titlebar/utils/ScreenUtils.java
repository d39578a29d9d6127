/*
 * Stand-in for the titlebar library's ScreenUtils (not served here): the one call the app makes.
 */
package com.wuhenzhizao.titlebar.utils;

import android.content.Context;

public class ScreenUtils {
    public static float dp2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
