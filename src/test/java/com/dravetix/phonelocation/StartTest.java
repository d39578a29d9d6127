/*
 * These tests check the launcher's consent dialog. Agreeing opens LoginActivity, and the agreement
 * is remembered. Rejecting finishes the launcher with no next screen. The dialog text carries two
 * clickable protocol links.
 */
package com.dravetix.phonelocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dravetix.phonelocation.ui.activitys.LaunchActivity;
import com.dravetix.phonelocation.ui.activitys.LoginActivity;
import com.dravetix.phonelocation.ui.activitys.setting.UseProtocolActivity;
import com.dravetix.phonelocation.utils.SPUtils;

import org.junit.Test;

/**
 * The start: BasicApp, then the launcher with its one-time consent dialog.
 */
public class StartTest extends AppTest {

    @Test
    public void consentGoesOnToLoginAndLaterRunsSkipTheDialog() {
        Activity launch = start(LaunchActivity.class);
        // The primary button agrees to the terms.
        click(dialog().findViewById(R.id.tvPrimary));
        await(launch::isFinishing);
        assertEquals(LoginActivity.class, next(launch).getClass());

        // first is the last dialog shown before the second launch. If the second launch showed a
        // new dialog, dialog() would return that one instead, so equality proves no dialog was
        // shown.
        Dialog first = dialog();
        Activity later = start(LaunchActivity.class);
        assertEquals(first, dialog());
        await(later::isFinishing);
        assertEquals(LoginActivity.class, next(later).getClass());
    }

    @Test
    public void rejectClosesTheApp() {
        Activity launch = start(LaunchActivity.class);
        click(dialog().findViewById(R.id.tvSecondary));
        assertTrue(launch.isFinishing());
        assertNull(shadowOf(launch).getNextStartedActivity());
        // Rejecting leaves the saved consent false, so the next start asks again.
        assertFalse((boolean) SPUtils.getParam(Constant.SAVE_FRIST_READ_XIEYI, false));
    }

    @Test
    public void protocolLinksOpenTheProtocolScreen() {
        start(LaunchActivity.class);
        TextView content = dialog().findViewById(R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        assertTrue(text.toString().contains("《用户协议》"));
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The text holds exactly two links, and the second one opens the privacy policy.
        assertEquals(2, links.length);
        // The test calls the span's onClick directly instead of tapping the view.
        links[1].onClick(content);
        Activity protocol = next(new Activity());
        assertEquals(UseProtocolActivity.class, protocol.getClass());
        assertEquals("隐私政策", protocol.getTitle().toString());
    }
}
