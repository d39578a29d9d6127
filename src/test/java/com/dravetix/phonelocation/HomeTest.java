/*
 * Exercises MainActivity and its location fragment: the permission flow, a GPS fix turned into an
 * address and uploaded, the query dialog, tolls decided by the current city, and pending friend
 * requests. home starts MainActivity, accepts the app's own permission dialog and then answers the
 * system request through answer. fix feeds a Geocoder result and a simulated location into the
 * app's location service, and query drives the two buttons of the query dialog.
 */
package com.dravetix.phonelocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.dravetix.core.net.ApiResponse;
import com.dravetix.core.net.common.dto.RequestFriendDto;
import com.dravetix.core.net.common.event.GetRequestAddFriendListEvent;
import com.dravetix.core.ui.login.PayActivity;
import com.dravetix.phonelocation.InterfaceManager.FriendInterface;
import com.dravetix.phonelocation.ui.viewmodel.FriendViewModel;
import com.dravetix.phonelocation.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The home screen: MainActivity with MainLocationFragment.
 */
public class HomeTest extends AppTest {

    /** Answers the permission request that the activity made last. */
    static void answer(Activity activity, boolean grant, boolean askAgain) {
        // Robolectric records the request but never answers it, so the test builds the answer
        // itself from the last request.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        for (String permission : request.requestedPermissions) {
            // askAgain true lets the app ask again later; false marks the refusal as final, which
            // is what leads to the settings dialog.
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, askAgain);
        }
        if (grant) {
            // The shadow application is granted the permissions as well, so later permission
            // checks agree with the result delivered below.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        // All requested permissions get the same outcome, and the array has one entry per
        // requested permission.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        await(() -> true);
    }

    private static MainActivity home(boolean grant, boolean askAgain) {
        MainActivity main = start(MainActivity.class);
        assertEquals("权限请求", text(dialog(), R.id.tvTitle));
        click(dialog().findViewById(R.id.tvPrimary));
        answer(main, grant, askAgain);
        return main;
    }

    /** A fix from GPS, for which the location stand-in's Geocoder finds the address. */
    private static void fix(double lat, double lng, String address, String city) throws Exception {
        // Every Geocoder lookup after this returns this single address with its city.
        Address found = new Address(Locale.CHINA);
        found.setAddressLine(0, address);
        found.setLocality(city);
        Object client = BasicApp.getInstance().locationService;
        // The loop swaps client for the value of each field in turn, locationService, then its
        // client, then that object's geocoder, so afterwards it holds the Geocoder.
        // getDeclaredField sees only fields declared on the runtime class itself, so renaming
        // either field breaks this helper.
        for (String name : new String[]{"client", "geocoder"}) {
            Field field = client.getClass().getDeclaredField(name);
            field.setAccessible(true);
            client = field.get(client);
        }
        shadowOf((Geocoder) client).setFromLocation(List.of(found));
        // Moves the main looper clock on by ten seconds and runs every task that falls due, before
        // the new fix arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Both the wall clock and the elapsed clock are stamped with now, so a reader that checks
        // the age of a fix sees it as current.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        await(() -> true);
    }

    /**
     * Opens the query dialog, fills both fields and taps the given button, tvFriendQuery or
     * tvPhoneQuery. The dialog is returned so that field errors can still be read from it.
     */
    private static Dialog query(Activity main, String friend, String phone, int button) {
        click(main.findViewById(R.id.tvQuery));
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.etFriend)).setText(friend);
        ((EditText) dialog.findViewById(R.id.etPhone)).setText(phone);
        click(dialog.findViewById(button));
        return dialog;
    }

    @Test
    public void aRefusedPermissionShowsNoLocationAndARefusalForGoodOffersSettings() {
        login("13800000001", "pw");
        // With askAgain true, a refusal shows only a toast.
        home(false, true);
        assertEquals("未授予定位权限，无法显示您的位置", toast());

        MainActivity main = home(false, false);
        assertEquals("权限手动设置", text(dialog(), R.id.tvTitle));
        click(dialog().findViewById(R.id.tvPrimary));
        // The settings dialog's primary button opens the app's own details page with
        // startActivityForResult.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void ownLocationIsShownUploadedAndRefreshedAndTheCityDecidesTheTollForEachLogin() throws Exception {
        register("13800000002", "pw");
        login("13800000001", "pw");
        MainActivity main = home(true, true);
        fix(31.23, 121.47, "上海市黄浦区南京东路", "上海市");
        MapView map = main.findViewById(R.id.bmapView);
        assertEquals(31.23, map.getMap().getMapStatus().target.latitude, 1e-6);
        assertEquals("上海市黄浦区南京东路", ((TextView) map.findViewById(R.id.tvContent)).getText().toString());
        // The upload is stored under the logged-in user's number.
        await(() -> backend.locations.containsKey("13800000001"));
        // The test keeps a reference to the stored record, so the wait below only ends if the
        // backend changes this same object in place.
        JsonObject first = backend.locations.get("13800000001").get(0);
        long uploaded = first.get("time").getAsLong();

        // The same fix again only refreshes the time of the existing record, which is why the
        // count stays at 1.
        fix(31.23, 121.47, "上海市黄浦区南京东路", "上海市");
        await(() -> first.get("time").getAsLong() > uploaded);
        assertEquals(1, backend.locations.get("13800000001").size());
        // Shanghai is not among the free cities, so the toll applies.
        assertTrue(AppConfig.isToll());

        query(main, "", "", R.id.tvFriendQuery);
        // An empty query marks etFriend with an error and does not close the dialog.
        assertEquals("请输入手机号码", ((EditText) dialog().findViewById(R.id.etFriend)).getError().toString());
        query(main, "13800000002", "", R.id.tvFriendQuery);
        // While the toll applies, a friend query for a registered user leads to PayActivity.
        assertEquals(PayActivity.class, next(main).getClass());
        query(main, "", "13800000002", R.id.tvPhoneQuery);
        await(() -> "该号码已注册，还不是您的好友".equals(toast()));

        backend.freeCities.add("北京市");
        // Once Beijing is a free city, a fix there adds a second record, saves the city-free flag
        // and lifts the toll. The friend query then sends a request, shown by toast index 0 of
        // add_friend_result.
        fix(39.91, 116.40, "北京市东城区长安街", "北京市");
        await(() -> backend.locations.get("13800000001").size() == 2);
        await(() -> (boolean) SPUtils.getParam(Constant.SAVE_IS_CITY_FREE, false));
        assertFalse(AppConfig.isToll());
        query(main, "13800000002", "", R.id.tvFriendQuery);
        String sent = main.getResources().getStringArray(R.array.add_friend_result)[0];
        await(() -> sent.equals(toast()));

        // The logout and a new login run in the same test, so the upload below must land under the
        // new user, showing that uploads follow the current login.
        click(main.findViewById(R.id.tvMine));
        Activity mine = next(main);
        click(mine.findViewById(R.id.tvLogout));
        Activity login = next(mine);
        ((EditText) login.findViewById(R.id.etPhone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.etPassword)).setText("pw");
        click(login.findViewById(R.id.tvLogin));
        await(login::isFinishing);
        next(login);
        fix(39.91, 116.40, "北京市东城区长安街", "北京市");
        await(() -> backend.locations.containsKey("13800000002"));
    }

    @Test
    public void pendingRequestsAreOfferedOneAtATime() {
        register("13800000001", "pw");
        // 21 senders: the last one comes on the second page of 20.
        for (int i = 2; i <= 22; i++) {
            String from = String.format(Locale.ROOT, "138000000%02d", i);
            login(from, "pw");
            // Each sender gets its own Events and closes it, so the next sender's wait only sees
            // its own answer.
            Events events = new Events();
            FriendInterface.requestFriend(new RequestFriendDto("13800000001", ""));
            assertTrue(events.await(ApiResponse.class).success());
            events.close();
        }
        login("13800000001", "pw");
        // Events is opened before MainActivity starts so that both page fetches are caught; two
        // GetRequestAddFriendListEvent posts mean both pages of requests were loaded.
        Events pages = new Events();
        start(MainActivity.class);
        await(() -> pages.posted.stream().filter(GetRequestAddFriendListEvent.class::isInstance).count() == 2);
        // The dialogs come one at a time: the first sender is accepted with the primary button and
        // each of the other twenty is declined with the secondary one.
        click(dialog("13800000002请求添加您为好友").findViewById(R.id.tvPrimary));
        for (int i = 3; i <= 22; i++) {
            click(dialog(String.format(Locale.ROOT, "138000000%02d请求添加您为好友", i)).findViewById(R.id.tvSecondary));
        }

        FriendViewModel friends = new FriendViewModel();
        // Each poll asks for page 0 again, so the wait ends only once every answer has reached the
        // backend and nothing is left pending.
        await(() -> {
            friends.requestFriendList(0);
            return friends.requestListLiveData.getValue() != null && friends.requestListLiveData.getValue().getData().getContent().isEmpty();
        });
        friends.getFriendList(0);
        assertEquals("13800000002", await(friends.friendListLiveData).getData().getContent().get(0).getUserName());
        // Only the accepted sender became a friend; the declined ones did not.
        assertEquals(1, friends.friendListLiveData.getValue().getData().getContent().size());
    }
}
