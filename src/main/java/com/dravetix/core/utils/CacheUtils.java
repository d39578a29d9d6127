package com.dravetix.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravetix.core.constants.FeatureEnum;
import com.dravetix.core.net.common.vo.LoginVO;
import com.dravetix.core.net.common.vo.UserFeatureVO;
import com.google.gson.Gson;

/**
 * The cached login (login data and credentials), kept in private preferences so it outlives the
 * process.
 */
public class CacheUtils {
    private static final String FILE_NAME = "login_cache";
    private static final String LOGIN_DATA = "login_data";
    private static final String USER_NAME = "user_name";
    private static final String PASSWORD = "password";
    private static final Gson GSON = new Gson();
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setLoginData(LoginVO loginVO) {
        preferences.edit().putString(LOGIN_DATA, GSON.toJson(loginVO)).commit();
    }

    /**
     * Null when nobody is logged in.
     */
    public static LoginVO getLoginData() {
        return GSON.fromJson(preferences.getString(LOGIN_DATA, null), LoginVO.class);
    }

    public static void setUserNamePassword(String userName, String password) {
        preferences.edit().putString(USER_NAME, userName).putString(PASSWORD, password).commit();
    }

    /**
     * Never null; its fields are null when nobody is logged in.
     */
    public static UserPassword getUserPassword() {
        return new UserPassword(preferences.getString(USER_NAME, null));
    }

    /**
     * Forgets the login and the credentials.
     */
    public static void clearLogin() {
        preferences.edit().clear().commit();
    }

    /**
     * True when the cached login holds the feature and it has not expired.
     */
    public static boolean canUse(FeatureEnum feature) {
        LoginVO login = getLoginData();
        if (login == null || login.getUserFeatures() == null) {
            return false;
        }
        for (UserFeatureVO userFeature : login.getUserFeatures()) {
            if (userFeature.getFeature() == feature
                    && (userFeature.getExpireTime() == 0 || userFeature.getExpireTime() > System.currentTimeMillis())) {
                return true;
            }
        }
        return false;
    }

    public static class UserPassword {
        private final String userName;

        UserPassword(String userName) {
            this.userName = userName;
        }

        public String getUserName() {
            return userName;
        }
    }
}
