/*
 * Gates a feature behind Android runtime permissions. On Android 6.0 and later, onConsent is
 * called at once when every requested permission is already granted. Otherwise an explanation
 * dialog is shown, and its confirm button starts the system request through RxPermissions. A
 * denial that may still be asked again calls onReject, as does a permanent denial, which also
 * opens a second dialog offering the app's system settings page. The activity and fragment
 * variants differ in host, wording and how results are emitted.
 */
package com.dravetix.phonelocation.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravetix.core.utils.ToastUtils;
import com.dravetix.phonelocation.dialog.DialogTextViewBuilder;

public class PermissionUtil {
    /**
     * Request code passed to startActivityForResult when opening the settings page, so the host's
     * onActivityResult can recognise the return from settings.
     */
    public static final int PERMISSION_REQUEST_CODE = 9001;
    /**
     * Fine and coarse location together, ready to pass as the permissions argument.
     */
    public static String[] locationPermission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Label meant for the describe argument, which is spliced into the dialog messages.
     */
    public static String locationPermissionDescribe = "定位权限";

    /**
     * Activity variant; describe only fills the dialog text, while permissions is what is actually
     * checked and requested.
     */
    public static void requestPermission(final FragmentActivity activity,
                                         final OnGrantedListener listener, String describe, final String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // True only when every entry is granted, so one missing permission is enough to show
            // the dialog.
            if (isAllAccredit(activity, permissions)) {
                listener.onConsent();
            }else {
                new DialogTextViewBuilder.Builder(activity,
                        "权限请求", "请授予" + describe + "，否则该功能无法使用", "授予")
                        .twoButton("取消")
                        .listener(new DialogTextViewBuilder.ListenerRealize() {
                            @Override
                            public void oneClick() {
                                // requestEach emits one result per permission, so the branches
                                // below, and the listener, can run once for each entry; with
                                // locationPermission that is up to two calls, possibly one
                                // onConsent and one onReject.
                                new RxPermissions(activity)
                                        .requestEach(permissions)
                                        .subscribe(permission -> {
                                            if (permission.granted) {
                                                listener.onConsent();
                                            } else if (permission.shouldShowRequestPermissionRationale) {
                                                // Reached when the user denied but the system would
                                                // still show the prompt again.
                                                Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
                                                listener.onReject();
                                            } else {
                                                // Neither granted nor rationale means the user chose
                                                // not to be asked again, so only the settings page
                                                // can grant it now.
                                                new DialogTextViewBuilder.Builder(activity,
                                                        "权限设置", "请在权限设置中手动授予" + describe + "，否则该功能无法使用", "去设置")
                                                        .twoButton("取消")
                                                        .listener(new DialogTextViewBuilder.ListenerRealize() {
                                                            @Override
                                                            public void oneClick() {
                                                                goActivityIntentSetting(activity, PERMISSION_REQUEST_CODE);
                                                            }
                                                        }).build(false);
                                                // Called right after the dialog is built, without
                                                // waiting for the user to visit settings; a later
                                                // grant is only seen through the request code.
                                                listener.onReject();
                                            }
                                        });
                            }
                        }).build(false);
            }
        } else {
            // Before Android 6.0 permissions are granted at install time, so there is nothing to
            // ask.
            listener.onConsent();
        }
    }

    /**
     * Fragment variant; the context comes from the fragment, so the fragment must be attached when
     * this is called.
     */
    public static void requestFragmentPermission(Fragment fragment, String describe, String[] permissions, OnGrantedListener listener) {
        Context context = fragment.getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isAllAccredit(context, permissions)) {
                listener.onConsent();
            }else {
                new DialogTextViewBuilder.Builder(context,
                        "权限请求", "当前功能需要用到" + describe + "，请打开该权限，否则无法正常使用。", "授权")
                        .twoButton("取消")
        .listener(new DialogTextViewBuilder.ListenerRealize() {
            @Override
            public void oneClick() {
                // requestEachCombined folds all permissions into one result that is granted only
                // if all are, so the listener is called once per request, unlike the activity
                // variant.
                new RxPermissions(fragment)
                        .requestEachCombined(permissions)
                        .subscribe(permission -> {
                            if (permission.granted) {
                                listener.onConsent();
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                ToastUtils.showToast("授权失败");
                                listener.onReject();
                            } else {
                                new DialogTextViewBuilder.Builder(context,
                                        "权限手动设置", "请在权限设置中授予\"" + describe + "\"，否则该功能无法使用", "去设置")
                                        .twoButton("取消")
                                        .listener(new DialogTextViewBuilder.ListenerRealize() {
                                            @Override
                                            public void oneClick() {
                                                goFragmentIntentSetting(fragment, PERMISSION_REQUEST_CODE);
                                            }
                                        })
                                        .build(false);
                                listener.onReject();
                            }
                        });
            }
        }).build(false);
    }
        } else {
            listener.onConsent();
        }
    }

    public static void goActivityIntentSetting(FragmentActivity activity, int requestCode) {
        // Targets this app's system details page, where the user can toggle permissions by hand;
        // the package name forms the package URI that screen expects.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // A missing settings activity is logged and swallowed, so the caller gets no signal
            // that nothing opened.
            e.printStackTrace();
        }
    }

    public static void goFragmentIntentSetting(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", fragment.getContext().getPackageName(), null));
        try {
            // Started from the fragment so the result is delivered to the fragment's
            // onActivityResult.
            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isAccredit(Context context, String permission) {
        // Checks against the application context, so the answer reflects the app-wide grant state
        // whichever screen asks.
        return ContextCompat.checkSelfPermission(context.getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isAllAccredit(Context context, String[] permission) {
        // Stops at the first missing permission; an empty array returns true.
        for (String s : permission) {
            if (!isAccredit(context, s)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Outcome callback for a request; onConsent also fires immediately when nothing needs asking.
     */
    public interface OnGrantedListener {
        /**
         * 同意授权
         */
        void onConsent();
        /**
         * 拒绝授权
         */
        void onReject();
    }
}
