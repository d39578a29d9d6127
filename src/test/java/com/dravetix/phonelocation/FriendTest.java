/*
 * Drives the friend screens under Robolectric against the test backend from AppTest: adding a
 * friend in AddFriendActivity, the list in FriendActivity, and a friend's last location in
 * FriendLocationActivity. Each test seeds accounts and friendships with register, login and
 * befriend, then starts a screen. It waits with await for the asynchronous answers, then checks
 * views, toasts, dialogs or the next started activity.
 */
package com.dravetix.phonelocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.dravetix.core.net.common.dto.AddLocationDto;
import com.dravetix.core.net.common.event.RequestFriendEvent;
import com.dravetix.core.net.common.vo.UserVO;
import com.dravetix.core.ui.login.PayActivity;
import com.dravetix.phonelocation.InterfaceManager.LocationInterface;
import com.dravetix.phonelocation.ui.activitys.friend.AddFriendActivity;
import com.dravetix.phonelocation.ui.activitys.friend.FriendActivity;
import com.dravetix.phonelocation.ui.activitys.friend.FriendLocationActivity;
import com.dravetix.phonelocation.utils.Navigations;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Adding friends, the friend list and a friend's location, behind the paywall.
 */
public class FriendTest extends AppTest {

    /**
     * Every screen in this class keeps its rows under the id recyclerview, so this fixes that id
     * for the inherited two-argument list.
     */
    private static RecyclerView list(Activity activity) {
        return list(activity, R.id.recyclerview);
    }

    private static String addFriend(AddFriendActivity activity, String phone) {
        ((EditText) activity.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) activity.findViewById(R.id.etRemark)).setText("同事");
        // The screen is reused across calls, so the toast from the previous call may still be
        // showing; remembering it lets the wait below detect a new one. Two calls in a row that
        // produce the same text would never end the wait.
        String before = toast();
        click(activity.findViewById(R.id.tvAddFriend));
        await(() -> toast() != null && !toast().equals(before));
        return toast();
    }

    @Test
    public void unpaidLocatingOpensThePayScreen() {
        befriend("13800000001", "13800000002");
        FriendActivity friends = start(FriendActivity.class);
        // Row 0 must be a friend row, with tv_friend_phone, and not the empty view, which also
        // sits at position 0 when the list has no friends.
        await(() -> list(friends).getChildCount() == 1 && list(friends).getChildAt(0).findViewById(R.id.tv_friend_phone) != null);
        click(list(friends).getChildAt(0));
        // The logged-in user has bought nothing, so tapping the friend leads to PayActivity.
        assertEquals(PayActivity.class, next(friends).getClass());
    }

    @Test
    public void addFriendRefusesThenShowsTheThreeResults() {
        register("13800000002", "pw");
        register("13800000003", "pw");
        login("13800000001", "pw");
        grantLocation();
        AddFriendActivity activity = start(AddFriendActivity.class);
        // The order matters: a blank " " counts as empty input, and the user's own number is
        // refused before any request is sent.
        assertEquals("请输入关注手机号码", addFriend(activity, " "));
        assertEquals("请勿添加本机号码", addFriend(activity, "13800000001"));
        String[] results = activity.getResources().getStringArray(R.array.add_friend_result);
        // Index 1 of add_friend_result is the answer for an unregistered number, index 0 for a
        // first successful request and index 2 for a repeated one.
        assertEquals(results[1], addFriend(activity, "13900000000"));
        assertEquals(results[0], addFriend(activity, "13800000002"));
        // A successful request clears the phone field; the repeated request below leaves the typed
        // number in place.
        assertEquals("", ((EditText) activity.findViewById(R.id.etPhone)).getText().toString());
        assertEquals(results[2], addFriend(activity, "13800000002"));
        assertEquals("13800000002", ((EditText) activity.findViewById(R.id.etPhone)).getText().toString());
    }

    @Test
    public void friendListShowsFriendsOrTheEmptyViewAndRefreshes() {
        login("13800000003", "pw");
        backend.configs.put("dw_show_addfriend_tip", "true");
        // The second login follows the config change, so the session the list screen opens with
        // has seen the tip flag set to true.
        login("13800000003", "pw");
        grantLocation();
        FriendActivity friends = start(FriendActivity.class);
        // With no friends, row 0 is the empty view, and its add-friend link opens a tip dialog
        // whose primary button leads to AddFriendActivity.
        await(() -> list(friends).getChildAt(0) != null && list(friends).getChildAt(0).findViewById(R.id.tv_add_friend) != null);
        click(list(friends).getChildAt(0).findViewById(R.id.tv_add_friend));
        assertTrue(text(dialog(), R.id.tvContent).startsWith("获取好友位置需先添加为好友"));
        click(dialog().findViewById(R.id.tvPrimary));
        assertEquals(AddFriendActivity.class, next(friends).getClass());

        backend.configs.put("dw_show_addfriend_tip", "false");
        befriend("13800000001", "13800000003");
        befriend("13800000002", "13800000003");
        // Posting RequestFriendEvent makes the open list reload, so both new friendships show
        // without restarting the activity.
        EventBus.getDefault().post(new RequestFriendEvent());
        await(() -> list(friends).getChildCount() == 2 && list(friends).getChildAt(0).findViewById(R.id.tv_friend_phone) != null);
        TextView remark = list(friends).getChildAt(0).findViewById(R.id.tv_friend_remark);
        // befriend sets no remark, so the row shows the placeholder text.
        assertEquals("未备注", remark.getText().toString());
        grantLocation();
        click(list(friends).getChildAt(1));
        // This time a consent dialog opens instead of the pay screen, and its primary button sends
        // a location request, confirmed by a toast.
        assertTrue(text(dialog(), R.id.tvContent).startsWith("查看好友位置需征求对方同意"));
        click(dialog().findViewById(R.id.tvPrimary));
        await(() -> "位置请求已发送，请等待对方同意".equals(toast()));
    }

    @Test
    public void friendLocationShowsTheLastLocationOnTheMap() {
        login("13800000002", "pw");
        LocationInterface.addLocation(new AddLocationDto(39.91, 116.40, "北京市东城区长安街", "北京市"));
        befriend("13800000002", "13800000001");
        Navigations.goActFriendLocation(new UserVO().setUserName("13800000002"));
        Activity activity = next(new Activity());
        assertEquals(FriendLocationActivity.class, activity.getClass());
        // The title is the friend's user name taken from the UserVO passed to Navigations.
        assertEquals("13800000002", activity.getTitle().toString());
        MapView map = activity.findViewById(R.id.bmapView);
        await(() -> map.getMap().getMapStatus().target != null);
        // The map centre matches the latitude stored by addLocation, within 1e-6.
        assertEquals(39.91, map.getMap().getMapStatus().target.latitude, 1e-6);
        assertNotNull(map.findViewById(R.id.tvContent));
        assertEquals("北京市东城区长安街", ((TextView) map.findViewById(R.id.tvContent)).getText().toString());
        // The map holds exactly two children, one of them the view that shows the address.
        assertEquals(2, ((ViewGroup) map).getChildCount());

        // An Intent with no friend in it makes the screen report an error toast.
        Robolectric.buildActivity(FriendLocationActivity.class, new Intent()).setup();
        assertEquals("好友信息错误", toast());
    }
}
