/*
 * Covers how a user enters the app. LaunchActivity goes straight on with a cached login, and
 * LoginActivity checks input, rejects a wrong password and logs in. The register link, SMS-code
 * registration when the backend config asks for it, and a refused token that sends the user back
 * to LoginActivity are covered too. Both launcher tests set SAVE_FRIST_READ_XIEYI before starting
 * it, and the SMS test reads the code from what the backend prints to System.out.
 */
package com.dravetix.phonelocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dravetix.core.ui.login.RegisterActivity;
import com.dravetix.core.utils.CacheUtils;
import com.dravetix.phonelocation.InterfaceManager.FriendInterface;
import com.dravetix.core.net.common.dto.FriendListDto;
import com.dravetix.phonelocation.ui.activitys.LaunchActivity;
import com.dravetix.phonelocation.ui.activitys.LoginActivity;
import com.dravetix.phonelocation.utils.SPUtils;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;

/**
 * The launcher with a cached login, the login screen, SMS registration and an expired token.
 */
public class LoginTest extends AppTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void launcherGoesStraightToMainWithACachedLogin() {
        login("13800000001", "pw");
        SPUtils.setParam(Constant.SAVE_FRIST_READ_XIEYI, true);
        Activity launch = start(LaunchActivity.class);
        await(launch::isFinishing);
        assertEquals(MainActivity.class, next(launch).getClass());
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPasswordThenLogsIn() {
        register("13800000001", "pw");
        LoginActivity activity = start(LoginActivity.class);
        click(activity.findViewById(R.id.tvLogin));
        // The phone number is checked before the password, and neither check needs a network
        // answer, so the toast is read at once.
        assertEquals("请输入手机号码", toast());
        type(activity, R.id.etPhone, "13800000001");
        click(activity.findViewById(R.id.tvLogin));
        assertEquals("请输入密码", toast());

        type(activity, R.id.etPassword, "wrong");
        click(activity.findViewById(R.id.tvLogin));
        await(() -> "账号或密码错误".equals(toast()));
        // A wrong password leaves no cached login.
        assertNull(CacheUtils.getLoginData());

        type(activity, R.id.etPassword, "pw");
        click(activity.findViewById(R.id.tvLogin));
        await(activity::isFinishing);
        assertEquals("13800000001", CacheUtils.getLoginData().getUserName());
        // A successful login caches both the login data and the credentials, then moves on to
        // MainActivity.
        assertEquals("13800000001", CacheUtils.getUserPassword().getUserName());
        assertEquals(MainActivity.class, next(activity).getClass());
    }

    @Test
    public void registerLinkOpensRegisterActivity() {
        LoginActivity activity = start(LoginActivity.class);
        // Without the need_sms_code config, the SMS code row stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.llSmsCode).getVisibility());
        click(activity.findViewById(R.id.tvRegister));
        assertEquals(RegisterActivity.class, next(activity).getClass());
    }

    @Test
    public void registersWithAnSmsCodeWhenTheServerAsksForOne() throws Exception {
        // The flag is set before the launcher starts so that it is read during launch, as
        // isNeedSmsCode then shows.
        backend.configs.put("need_sms_code", "true");
        SPUtils.setParam(Constant.SAVE_FRIST_READ_XIEYI, true);
        Activity launch = start(LaunchActivity.class);
        await(launch::isFinishing);
        assertTrue(AppConfig.isNeedSmsCode());

        Activity activity = next(launch);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llSmsCode).getVisibility());
        type(activity, R.id.etPhone, "13800000001");
        type(activity, R.id.etPassword, "pw");
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a UTF-8 buffer to capture the code the backend prints, and the
        // finally block restores the console even if the wait fails.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            click(activity.findViewById(R.id.tvSendSms));
            await(() -> "验证码已发送".equals(toast()));
        } finally {
            System.setOut(console);
        }
        // The code is the six digits after the printed label; the buffer is decoded in UTF-8, the
        // same encoding used when writing, so the label matches.
        Matcher code = Pattern.compile("验证码 (\\d{6})").matcher(printed.toString("UTF-8"));
        assertTrue(code.find());

        type(activity, R.id.etSmsCode, code.group(1));
        click(activity.findViewById(R.id.tvRegister));
        await(() -> "注册成功，请登录".equals(toast()));
        click(activity.findViewById(R.id.tvLogin));
        await(activity::isFinishing);
    }

    @Test
    public void anExpiredTokenReturnsToLogin() throws Exception {
        login("13800000001", "pw");
        MainActivity main = start(MainActivity.class);
        backend.stop();
        // The new server does not accept the token from before, so the friend list call fails with
        // a token error.
        backend = new BackendServer().start(BackendServer.PORT);
        FriendInterface.friendList(new FriendListDto(0));
        await(main::isFinishing);
        // The token error clears the cached login, closes MainActivity and opens LoginActivity.
        assertNull(CacheUtils.getLoginData());
        assertEquals(LoginActivity.class, next(main).getClass());
    }
}
