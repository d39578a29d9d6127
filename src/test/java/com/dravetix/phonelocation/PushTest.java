/*
 * Three tests send friend and location requests through the backend and check the dialogs they
 * cause. Each test switches user with as before every step. It then reads the dialog the other
 * user gets. Where a dialog button is clicked, the test follows the reply that the click produces.
 */
package com.dravetix.phonelocation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dravetix.core.net.ApiResponse;
import com.dravetix.core.net.common.dto.RequestFriendDto;
import com.dravetix.phonelocation.InterfaceManager.FriendInterface;
import com.dravetix.phonelocation.InterfaceManager.LocationInterface;
import com.dravetix.phonelocation.jpush.MyJpushManager;
import com.dravetix.phonelocation.ui.activitys.friend.FriendActivity;
import com.dravetix.phonelocation.ui.activitys.friend.FriendLocationActivity;
import com.dravetix.phonelocation.ui.activitys.setting.AboutActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Pushes between users A and B, from the backend through the JPush stand-in to the dialogs of the
 * screen in front. The users take turns on one device: each turn logs in and sets the alias.
 */
public class PushTest extends AppTest {
    private static final String A = "13800000001";
    private static final String B = "13800000002";

    /**
     * Login must come before push registration, so that the registration runs for the user who has
     * just logged in.
     */
    private static void as(String user) {
        login(user, "pw");
        MyJpushManager.registerJpushManager(RuntimeEnvironment.getApplication());
    }

    /**
     * B is registered first so that A has someone to ask. Waiting for the ApiResponse means the
     * request has reached the backend before any test switches to B.
     */
    private static void askToBeFriends() {
        register(B, "pw");
        as(A);
        Events events = new Events();
        FriendInterface.requestFriend(new RequestFriendDto(B, ""));
        events.await(ApiResponse.class);
        events.close();
    }

    @Test
    public void aFriendRequestIsAcceptedAndTheListRefreshes() {
        askToBeFriends();
        // The friend list is opened while A is logged in and is left in front. The later check can
        // then only pass if the list refreshes after B accepts, without the screen being reopened.
        FriendActivity friends = start(FriendActivity.class);
        as(B);
        // On the request dialog, the primary button accepts and the secondary button refuses, as
        // the next test shows.
        click(dialog(A + "请求添加您为好友").findViewById(R.id.tvPrimary));
        as(A);
        dialog(B + "通过了您的好友请求");
        // The test waits for one row that has a phone view, because the refresh comes from a push
        // and does not arrive at once.
        await(() -> list(friends, R.id.recyclerview).getChildCount() == 1
                && list(friends, R.id.recyclerview).getChildAt(0).findViewById(R.id.tv_friend_phone) != null);
    }

    @Test
    public void aFriendRequestIsRefused() {
        askToBeFriends();
        // AboutActivity only puts a screen in front for the dialogs to show on.
        start(AboutActivity.class);
        as(B);
        click(dialog(A + "请求添加您为好友").findViewById(R.id.tvSecondary));
        as(A);
        dialog(B + "拒绝您的好友请求");
    }

    @Test
    public void aLocationRequestIsAllowedThenDenied() {
        // This test makes A and B friends directly and skips the request flow that the other tests
        // use.
        befriend(A, B);
        start(AboutActivity.class);
        as(A);
        LocationInterface.requestGetLocation(B, 0);
        as(B);
        click(dialog(A + " 请求获取您的位置").findViewById(R.id.tvPrimary));
        as(A);
        // Clicking the primary button of the consent dialog opens FriendLocationActivity, titled
        // with B's number.
        click(dialog(B + " 同意了您的查看位置请求").findViewById(R.id.tvPrimary));
        Activity location = next(new Activity());
        assertEquals(FriendLocationActivity.class, location.getClass());
        assertEquals(B, location.getTitle().toString());

        // The same friendship serves the second request, which now takes the refusal path.
        LocationInterface.requestGetLocation(B, 0);
        as(B);
        click(dialog(A + " 请求获取您的位置").findViewById(R.id.tvSecondary));
        as(A);
        dialog(B + " 拒绝了您的查看位置请求");
    }
}
