/*
 * These tests check helpers that the screens use: the music scan, the permission helper and its
 * dialogs, SPUtils type handling, toast throttling and the log helper. Media is a ContentProvider
 * registered under the media store authority. It serves whatever rows the test puts in ROWS. Each
 * query builds a new cursor and keeps it in last, so the test can check that the caller closed it.
 */
package com.dravetix.phonelocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import com.dravetix.core.utils.ToastUtils;
import com.dravetix.core.utils.ViLogUtils;
import com.dravetix.core.utils.contentresolver.Music;
import com.dravetix.core.utils.contentresolver.MusicUtils;
import com.dravetix.phonelocation.ui.activitys.setting.AboutActivity;
import com.dravetix.phonelocation.utils.PermissionUtil;
import com.dravetix.phonelocation.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The public helpers that the screens rest on.
 */
public class UtilsTest extends AppTest {

    /** A media store with the rows a test gives it. */
    public static class Media extends ContentProvider {
        /**
         * ROWS is static, so its rows outlive a test. The scan test clears it before use.
         */
        static final List<Object[]> ROWS = new ArrayList<>();
        /**
         * last holds the cursor from the latest query, which lets the test check that scanMusic
         * closed it.
         */
        static Cursor last;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row array must follow this column order. For example, the test's row puts 茉莉花
            // in TITLE and the file path in DATA.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA});
            ROWS.forEach(cursor::addRow);
            last = cursor;
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The store is read-only: insert gives null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void scanMusicReadsTheMediaStore() {
        // Registering Media under MediaStore.AUTHORITY makes media queries through the content
        // resolver reach this provider.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Media.ROWS.clear();
        // An empty store gives an empty list, not null.
        assertTrue(MusicUtils.scanMusic(RuntimeEnvironment.getApplication()).isEmpty());
        Media.ROWS.add(new Object[]{"茉莉花", "民歌", "江南", 4096L, 185000, "/sdcard/Music/molihua.mp3"});
        Music music = MusicUtils.scanMusic(RuntimeEnvironment.getApplication()).get(0);
        assertEquals("茉莉花", music.getTitle());
        // The ARTIST column is read as the singer, and DATA is read as the url.
        assertEquals("民歌", music.getSinger());
        assertEquals("江南", music.getAlbum());
        assertEquals(4096L, music.getSize());
        assertEquals(185000, music.getDuration());
        assertEquals("/sdcard/Music/molihua.mp3", music.getUrl());
        // scanMusic closes the cursor it read.
        assertTrue(Media.last.isClosed());
    }

    @Test
    public void activityPermissionsAreGrantedRefusedOrSentToSettings() {
        // Android takes one request at a time from an activity, so each request has its own.
        AboutActivity activity = start(AboutActivity.class);
        // heard records each listener callback in the order it arrives.
        List<String> heard = new ArrayList<>();
        PermissionUtil.OnGrantedListener listener = new PermissionUtil.OnGrantedListener() {
            @Override
            public void onConsent() {
                heard.add("consent");
            }

            @Override
            public void onReject() {
                heard.add("reject");
            }
        };
        PermissionUtil.requestPermission(activity, listener, "通讯录权限", Manifest.permission.READ_CONTACTS);
        // The explanation text is built from the name argument: 请授予, then 通讯录权限, then the fixed
        // ending.
        assertEquals("请授予通讯录权限，否则该功能无法使用", text(dialog(), R.id.tvContent));
        click(dialog().findViewById(R.id.tvPrimary));
        // With these answers, the helper shows the toast 授权失败 and calls onReject.
        HomeTest.answer(activity, false, true);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("reject"), heard);

        activity = start(AboutActivity.class);
        PermissionUtil.requestPermission(activity, listener, "通讯录权限", Manifest.permission.READ_CONTACTS);
        click(dialog().findViewById(R.id.tvPrimary));
        // With these answers, the helper shows a second dialog titled 权限设置 and records a second
        // reject. That dialog's primary button opens the app's details settings for a result.
        HomeTest.answer(activity, false, false);
        assertEquals("权限设置", text(dialog(), R.id.tvTitle));
        click(dialog().findViewById(R.id.tvPrimary));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // Once the permission is granted, requestPermission calls onConsent before it returns.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PermissionUtil.requestPermission(activity, listener, "通讯录权限", Manifest.permission.READ_CONTACTS);
        assertEquals(List.of("reject", "reject", "consent"), heard);
    }

    @Test
    public void spUtilsStoresEachTypeAndNothingElse() {
        // There is one value each of String, Integer, Boolean, Float and Long. The key comes from
        // the class name, so for example 7 is stored under keyInteger.
        Object[] values = {"北京", 7, true, 1.5f, 1_700_000_000_000L};
        for (Object value : values) {
            SPUtils.setParam("key" + value.getClass().getSimpleName(), value);
        }
        assertEquals("北京", SPUtils.getParam("keyString", ""));
        assertEquals(7, SPUtils.getParam("keyInteger", 0));
        assertEquals(true, SPUtils.getParam("keyBoolean", false));
        assertEquals(1.5f, SPUtils.getParam("keyFloat", 0f));
        assertEquals(1_700_000_000_000L, SPUtils.getParam("keyLong", 0L));
        // A key that was never set gives back the default.
        assertEquals(3, SPUtils.getParam("missing", 3));
        SPUtils.setParam("keyDouble", 2.5d);
        // Double is not a supported type: reading it with a Double default gives null, not the
        // default and not 2.5.
        assertNull(SPUtils.getParam("keyDouble", 0d));
    }

    @Test
    public void toastRepeatsAMessageOnlyOnceTimeHasPassed() throws InterruptedException {
        // The count is taken after the empty-message call, so whether "" shows a toast does not
        // affect the sums below.
        ToastUtils.showToast("");
        int shown = ShadowToast.shownToastCount();
        ToastUtils.showToast("第一条");
        ToastUtils.showToast("第二条");
        // Two different messages both show, which adds exactly two toasts.
        assertEquals(shown + 2, ShadowToast.shownToastCount());
        for (int i = 0; i < 100; i++) {
            ToastUtils.showToast("第二条");
        }
        // A hundred quick repeats of the same message show fewer than a hundred toasts.
        assertTrue(ShadowToast.shownToastCount() < shown + 102);
        shown = ShadowToast.shownToastCount();
        // After a 5 ms pause, one more call with the same message shows exactly one toast.
        Thread.sleep(5);
        ToastUtils.showToast("第二条");
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("第二条", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logsNameTheirCallerAndDecodeUnicodeEscapes() {
        assertEquals("你好!", ViLogUtils.unicodeToUTF_8("\\u4f60\\u597d!"));
        // An incomplete escape is left in the text unchanged.
        assertEquals("a\\u12", ViLogUtils.unicodeToUTF_8("a\\u12"));
        // A null input gives back null.
        assertNull(ViLogUtils.unicodeToUTF_8(null));
        ViLogUtils.d("定位\\u6210\\u529f");
        // The test reads the latest entry logged under the tag dzh1.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("dzh1").get(ShadowLog.getLogsForTag("dzh1").size() - 1);
        // The message starts with the calling method name and its file and line in brackets,
        // followed by the decoded text.
        assertTrue(item.msg, item.msg.startsWith("logsNameTheirCallerAndDecodeUnicodeEscapes(UtilsTest.java:"));
        assertTrue(item.msg.endsWith(")定位成功"));
    }
}
