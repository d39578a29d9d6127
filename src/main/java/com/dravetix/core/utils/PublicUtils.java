/*
 * Keeps the application context in a static field set by init. Every other method reads that
 * field, so init must run first; until then they throw NullPointerException. The methods ask the
 * PackageManager about the app's own package for its name, version and manifest meta-data.
 */
package com.dravetix.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's own identity: package, name, version, and the manifest's meta-data.
 */
public class PublicUtils {
    private static Context context;

    public static void init(Context context) {
        // Only the application context is kept, so the static field never holds on to the activity
        // or service that was passed in.
        PublicUtils.context = context.getApplicationContext();
    }

    /**
     * The application's meta-data value for the key, or null when it has none.
     */
    public static String metadata(String key) {
        try {
            // The GET_META_DATA flag is needed, because without it metaData is not filled in.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all, which is a separate
            // case from a missing key.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // toString returns non-string values, such as numbers or booleans, as text.
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppPackage() {
        return context.getPackageName();
    }

    public static String getAppName() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static PackageInfo getAppInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Unlike metadata, a lookup failure here becomes an unchecked exception and not null,
            // so the version getters never return from a null PackageInfo.
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode() {
        return getAppInfo().versionCode;
    }

    public static String getAppVersionName() {
        return getAppInfo().versionName;
    }
}
