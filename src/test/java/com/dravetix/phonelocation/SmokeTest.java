package com.dravetix.phonelocation;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.dravetix.phonelocation.ui.activitys.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        Activity a = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
