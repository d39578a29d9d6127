/*
 * These tests check that each link on the home and Mine screens opens the expected activity. They
 * also cover how the feedback, protocol and SOS screens behave. Logging out from Mine closes both
 * screens and clears the cached login.
 */
package com.dravetix.phonelocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravetix.core.utils.CacheUtils;
import com.dravetix.phonelocation.ui.activitys.LoginActivity;
import com.dravetix.phonelocation.ui.activitys.friend.AddFriendActivity;
import com.dravetix.phonelocation.ui.activitys.friend.FriendActivity;
import com.dravetix.phonelocation.ui.activitys.friend.SOSActivity;
import com.dravetix.phonelocation.ui.activitys.friend.SafesActivity;
import com.dravetix.phonelocation.ui.activitys.setting.FeedBackActivity;
import com.dravetix.phonelocation.ui.activitys.setting.MineActivity;
import com.dravetix.phonelocation.ui.activitys.setting.UseProtocolActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Mine and the small screens, each opened from the link that opens it.
 */
public class ScreensTest extends AppTest {

    /**
     * open clicks the view in from and returns next(from). The click must start an activity for
     * this to work.
     */
    private static Activity open(Activity from, int link) {
        click(from.findViewById(link));
        return next(from);
    }

    @Test
    public void mineOpensItsScreensAndLogsOut() {
        // The user logs in before MainActivity starts, so Mine has a user name to show.
        login("13800000001", "pw");
        MainActivity main = start(MainActivity.class);
        Activity mine = open(main, R.id.tvMine);
        assertEquals(MineActivity.class, mine.getClass());
        assertEquals("13800000001", ((TextView) mine.findViewById(R.id.tvUserName)).getText().toString());
        // Every link is opened from the same Mine screen, so Mine stays the starting point for
        // each check.
        assertEquals(FriendActivity.class, open(mine, R.id.tvFriend).getClass());
        assertEquals(FeedBackActivity.class, open(mine, R.id.tvFeedback).getClass());
        Activity agreement = open(mine, R.id.tvAgreement);
        assertEquals("用户协议", agreement.getTitle().toString());
        // The agreement is a local asset page shown in the screen's WebView.
        assertEquals("file:///android_asset/agreement.html", shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("隐私政策", open(mine, R.id.tvPrivacy).getTitle().toString());

        Activity about = open(mine, R.id.tvAbout);
        assertEquals("V2.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals("手机定位", ((TextView) about.findViewById(R.id.tvAppName)).getText().toString());
        // The icon is set as the background, not as the image source, so the test checks
        // getBackground.
        assertNotNull(((ImageView) about.findViewById(R.id.ivIcon)).getBackground());

        // Logout finishes both main and mine, clears the login data and the saved user name, and
        // then opens LoginActivity.
        click(mine.findViewById(R.id.tvLogout));
        assertTrue(main.isFinishing());
        assertTrue(mine.isFinishing());
        assertNull(CacheUtils.getLoginData());
        // getUserPassword still returns an object after logout; only its user name becomes null.
        assertNull(CacheUtils.getUserPassword().getUserName());
        assertEquals(LoginActivity.class, next(mine).getClass());
    }

    @Test
    public void feedbackRefusesEmptyTextThenThanksAndCloses() {
        FeedBackActivity activity = start(FeedBackActivity.class);
        TextView submit = activity.findViewById(R.id.toolbar_title_right);
        assertEquals("提交", submit.getText().toString());
        click(submit);
        // Submitting with no text is refused by a toast, and the screen stays open.
        assertEquals("请输入意见反馈内容", toast());
        ((EditText) activity.findViewById(R.id.etFeedback)).setText("地图上能显示轨迹就更好了");
        click(submit);
        await(activity::isFinishing);
        // The test checks after the screen has finished, because ShadowDialog keeps a record of
        // every dialog shown, including the progress dialog from the send.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(ProgressDialog.class::isInstance));
        assertEquals("谢谢您的宝贵意见", toast());
    }

    @Test
    public void protocolLoadsItsPageAndAnswersTheNames() {
        Intent intent = new Intent().putExtra("title", "隐私政策").putExtra("url", "file:///android_asset/privacy.html")
                .putExtra("companyName", "德拉维提克斯科技");
        Activity privacy = Robolectric.buildActivity(UseProtocolActivity.class, intent).setup().get();
        WebView web = privacy.findViewById(R.id.webview);
        // The url extra is not loaded as given. The screen loads a remote policy page with the app
        // name in n, followed by a gs parameter.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://www.policy-host.example/privacy.html?n=手机定位&gs="));
        // The JavaScript interface is registered under DuanZiObject. It answers with the app name
        // and with the companyName extra.
        UseProtocolActivity.JsInterface names = (UseProtocolActivity.JsInterface) shadowOf(web).getJavascriptInterface("DuanZiObject");
        assertEquals("手机定位", names.getAppName());
        assertEquals("德拉维提克斯科技", names.getCompanyName());

        // Without any extras, the screen finishes as soon as it is set up.
        Activity empty = Robolectric.buildActivity(UseProtocolActivity.class, new Intent()).setup().get();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void homeLinksOpenSosSafesAndFriends() {
        login("13800000001", "pw");
        MainActivity main = start(MainActivity.class);
        Activity sos = open(main, R.id.tvSos);
        assertEquals(SOSActivity.class, sos.getClass());
        // ACTION_DIAL only fills in the dialer, so it places no call and needs no call permission.
        click(sos.findViewById(R.id.tvCall));
        Intent dial = shadowOf(sos).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:110", dial.getDataString());
        click(sos.findViewById(R.id.tvCancel));
        assertTrue(sos.isFinishing());

        // main is still open after SOS has finished, so the remaining links are opened from main.
        assertEquals(FriendActivity.class, open(main, R.id.tvFriend).getClass());
        assertEquals(AddFriendActivity.class, open(main, R.id.tvAddFriend).getClass());
        Activity safes = open(main, R.id.tvSafes);
        assertEquals(SafesActivity.class, safes.getClass());
        assertEquals("安全助手", safes.getTitle().toString());
    }
}
