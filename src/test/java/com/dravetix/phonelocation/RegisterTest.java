/*
 * These tests drive the core registration screen. fill types into its three fields and taps
 * register. Each test then reads the toast and checks whether the screen has finished.
 */
package com.dravetix.phonelocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dravetix.core.ui.login.RegisterActivity;

import org.junit.Test;

/**
 * Core RegisterActivity: its refusals, a new account and a taken one.
 */
public class RegisterTest extends AppTest {

    /**
     * Each call sets all three fields, so one call's text replaces the last call's text and never
     * adds to it.
     */
    private static void fill(RegisterActivity activity, String user, String password, String confirm) {
        ((EditText) activity.findViewById(R.id.etUserName)).setText(user);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        ((EditText) activity.findViewById(R.id.etConfirmPassword)).setText(confirm);
        click(activity.findViewById(R.id.tvRegister));
    }

    @Test
    public void refusesEmptyFieldsAndAMismatch() {
        RegisterActivity activity = start(RegisterActivity.class);
        // A name of only a space is refused as empty, so the name is trimmed before it is checked.
        fill(activity, " ", "pw", "pw");
        assertEquals("账号不能为空", toast());
        fill(activity, "13800000001", "", "");
        assertEquals("密码不能为空", toast());
        fill(activity, "13800000001", "pw", "pw2");
        assertEquals("两次密码不一致", toast());
        // None of the three refusals closes the screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registersANewAccountAndRefusesATakenOne() {
        RegisterActivity activity = start(RegisterActivity.class);
        fill(activity, "13800000001", "pw", "pw");
        // Registration goes to the backend, so the test waits for the screen to finish before it
        // reads the toast.
        await(activity::isFinishing);
        assertEquals("注册成功", toast());

        activity = start(RegisterActivity.class);
        fill(activity, "13800000001", "other", "other");
        // A number that is already taken is refused only by a toast, and the screen stays open.
        await(() -> "该账号已被注册".equals(toast()));
        assertFalse(activity.isFinishing());

        // The first child of the title bar acts as the back button, and tapping it finishes the
        // screen.
        click(((android.view.ViewGroup) activity.findViewById(R.id.titlebar)).getChildAt(0));
        assertTrue(activity.isFinishing());
    }
}
