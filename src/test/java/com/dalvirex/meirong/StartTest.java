/*
 * Tests the launch path: the launcher screen checks the app version, then opens home or login
 * depending on the stored login id and the server's answers. StartActivity, the other splash
 * screen, opens login without a version check. Each test first sets the state the launch will
 * meet, through the stub server, a stored loginId in SharedUtil, or a Constant URL pointed at a
 * fixed answer. It then launches and checks the next screen, the toast, or the update dialog.
 */
package com.dalvirex.meirong;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dalvirex.meirong.activity.LoginActivity;
import com.dalvirex.meirong.activity.MainActivity;
import com.dalvirex.meirong.activity.Start2Activity;
import com.dalvirex.meirong.activity.StartActivity;
import com.dalvirex.meirong.global.Constant;
import com.dalvirex.meirong.global.MyApp;
import com.dalvirex.meirong.utils.SharedUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void withoutServerTheLauncherEndsOnLoginAlsoWithAStoredLogin() throws Exception {
        // With the server stopped and nulled no request gets an answer, so the launcher must still
        // reach login, with or without a stored login id.
        server.stop();
        server = null;
        Activity launcher = launch();
        assertEquals(Start2Activity.class, launcher.getClass());
        assertEquals(LoginActivity.class, next(launcher).getClass());

        SharedUtil.putString(RuntimeEnvironment.getApplication(), "loginId", "1");
        assertEquals(LoginActivity.class, next(launch()).getClass());
        // The connection error reaches the user as a toast.
        assertEquals("HTTP错误:无法连接服务器！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVersionCheckThatFailsGoesOn() throws Exception {
        // A version answer without success is treated like no update, and login follows.
        Constant.versionUrl = answering("{\"success\":false}");
        assertEquals(LoginActivity.class, next(launch()).getClass());
    }

    /** Both splash screens, the second without a version check: the wait keeps the main thread free. */
    @Test
    public void userInfoAnsweredWithoutSuccessFallsBackToLogin() throws Exception {
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "loginId", "1");
        // A user-info answer whose success is an empty string is not taken as success, so the
        // stored login is not used.
        Constant.BASEURL = answering("{\"success\":\"\"}");
        assertEquals(LoginActivity.class, next(launch()).getClass());

        Activity start = start(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        long before = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of main-looper time must pass in under 1.5 s of real time, so the splash's
        // wait does not block the main thread.
        assertTrue(System.currentTimeMillis() - before < 1500);
        // Nothing has started by the end of that idle; the login screen comes only afterwards.
        assertNull(shadowOf(start).getNextStartedActivity());
        assertEquals(LoginActivity.class, next(start).getClass());
    }

    @Test
    public void storedLoginOfAKnownUserOpensHomeAsThatUser() throws Exception {
        // App state is cleared first, so the login id and user checked below must come from this
        // launch and the stored id.
        MyApp.clearApp();
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "loginId", "1");
        assertEquals(MainActivity.class, next(launch()).getClass());
        assertEquals("1", MyApp.getLoginId());
        assertEquals("13800000001", MyApp.getCurrUserInfo().getPhone());
    }

    @Test
    public void storedLoginOfAnUnknownUserToastsTheServerAndOpensLogin() throws Exception {
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "loginId", "99");
        assertEquals(LoginActivity.class, next(launch()).getClass());
        // For id 99 the server says the user does not exist, and its message is toasted before
        // login opens.
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerVersionForcedOffersOnlyTheDownloadIgnoredGoesOn() throws Exception {
        // The server reports version 2 as forced, so the dialog offers update and exit but no
        // ignore.
        server.setLatestVersion(2, true);
        Activity launcher = launch();
        Dialog dialog = updateDialog(null);
        assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("该应用有新版本可以更新", "更新", "退出")));
        dialog.findViewById(R.id.dialog_call).performClick();
        // Update starts a VIEW intent on the download address.
        Intent download = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://www.example.com/meirong.apk", download.getDataString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After three more seconds nothing else has started, so a forced update does not go on to
        // login.
        assertNull(shadowOf(launcher).getNextStartedActivity());

        // The same version unforced offers ignore instead of exit, and ignoring goes on to login
        // without holding the main thread.
        server.setLatestVersion(2, false);
        launcher = launch();
        dialog = updateDialog(dialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("该应用有新版本可以更新", "更新", "忽略")));
        dialog.findViewById(R.id.dialog_cancel).performClick();
        long before = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(System.currentTimeMillis() - before < 1500);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertEquals(LoginActivity.class, next(launcher).getClass());
    }

    private Dialog updateDialog(Dialog before) throws InterruptedException {
        // A dialog equal to the one passed in is not accepted, so the second launch does not
        // return the first launch's dialog; with null any dialog counts.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }
}
