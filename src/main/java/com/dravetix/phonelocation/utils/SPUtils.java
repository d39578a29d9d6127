/*
 * Stores and reads simple values in one private SharedPreferences file, choosing the typed put or
 * get call from the runtime class of the value passed in.
 */
package com.dravetix.phonelocation.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravetix.phonelocation.BasicApp;

public class SPUtils {
    private static final String FILE_NAME = "multiapp";

    /**
     * Only String, Integer, Boolean, Float and Long are written; any other type, such as Double,
     * leaves the editor empty yet still commits, and a null obj throws on getClass.
     */
    public static void setParam(String key, Object obj) {
        String type = obj.getClass().getSimpleName();
        SharedPreferences sharedPreferences = BasicApp.getContext()
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if("String".equals(type)) {
            editor.putString(key, (String) obj);
        } else if("Integer".equals(type)) {
            editor.putInt(key, (Integer) obj);
        } else if("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) obj);
        } else if("Float".equals(type)) {
            editor.putFloat(key, (Float) obj);
        } else if("Long".equals(type)) {
            editor.putLong(key, (Long) obj);
        }
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }

    /**
     * obj is both the default and the type selector, e.g. getParam("count", 0) yields an Integer,
     * either the stored value or 0.
     */
    public static Object getParam(String key, Object obj) {
        String type = obj.getClass().getSimpleName();
        SharedPreferences sharedPreferences = BasicApp.getContext()
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        if("String".equals(type)) {
            return sharedPreferences.getString(key, (String) obj);
        } else if("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) obj);
        } else if("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) obj);
        } else if("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) obj);
        } else if("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) obj);
        }

        // Unsupported default types return null rather than the default.
        return null;
    }
}
