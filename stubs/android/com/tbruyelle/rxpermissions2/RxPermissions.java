/*
 * Stand-in for RxPermissions (not served here): asks Android for runtime permissions through the
 * activity's result registry and emits the answers when they come back.
 */
package com.tbruyelle.rxpermissions2;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final AtomicInteger KEYS = new AtomicInteger();
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        this(fragment.requireActivity());
    }

    /** One Permission per requested permission. */
    public Observable<Permission> requestEach(String... permissions) {
        return request(permissions, false);
    }

    /** One Permission for all: granted when all are, asking again allowed when any may be. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return request(permissions, true);
    }

    private Observable<Permission> request(String[] permissions, boolean combined) {
        return Observable.create(emitter -> {
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = activity.getActivityResultRegistry().register("rx_permissions_" + KEYS.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        launcher[0].unregister();
                        emit(emitter, permissions, result, combined);
                    });
            // Every call launches the system request, even for permissions the app already holds,
            // whereas RxPermissions answers those at once as granted without asking.
            launcher[0].launch(permissions);
        });
    }

    private void emit(ObservableEmitter<Permission> emitter, String[] permissions, Map<String, Boolean> result, boolean combined) {
        boolean allGranted = true;
        boolean anyRationale = false;
        for (String name : permissions) {
            boolean granted = Boolean.TRUE.equals(result.get(name));
            boolean rationale = !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
            allGranted &= granted;
            anyRationale |= rationale;
            if (!combined) {
                emitter.onNext(new Permission(name, granted, rationale));
            }
        }
        if (combined) {
            emitter.onNext(new Permission(String.join(", ", permissions), allGranted, anyRationale));
        }
        emitter.onComplete();
    }
}
