/*
 * Reads two flags, each defaulting to false. Charging is off whenever the saved city-free flag is
 * true, and otherwise follows the "ischarge" login config value. The SMS-code flag is read
 * directly from storage.
 */
package com.dravetix.phonelocation;

import com.dravetix.core.utils.CacheUtils;
import com.dravetix.phonelocation.utils.SPUtils;

public class AppConfig {

    /**
     * 是否收费
     */
    public static boolean isToll() {
        boolean isCityFree = (boolean) SPUtils.getParam(Constant.SAVE_IS_CITY_FREE, false);
        if (isCityFree) {
            return false;
        }
        return CacheUtils.getLoginData().getConfigBoolean("ischarge", false);
    }

    /**
     * 是否需要发送验证码
     */
    public static boolean isNeedSmsCode() {
        return (boolean) SPUtils.getParam(Constant.SAVE_NEED_SMS_CODE, false);
    }
}
