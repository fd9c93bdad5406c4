/*
 * Tests the login screen: asking for a code, logging in, and registering with a referral code.
 * Codes come from the stub server. code() presses 获取 and reads the new code through
 * server.codeFor() in place of an SMS. Screens are reached through launch(), which here leads to
 * the login screen, or directly through loginScreen(). Checks read the app's stored values through
 * SharedUtil and the server's own records through its HTTP API.
 */
package com.dalvirex.meirong;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalvirex.meirong.activity.LoginActivity;
import com.dalvirex.meirong.activity.MainActivity;
import com.dalvirex.meirong.global.MyApp;
import com.dalvirex.meirong.utils.SharedUtil;
import com.dalvirex.meirong.zxing.CustomScanActivity;
import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    @Test
    public void codeButtonCountsDownWhileTheServerMakesACode() throws Exception {
        Activity login = next(launch());
        type(login, R.id.phoneEdit, "13800000001");
        click(login, R.id.codeBtn);
        TextView codeBtn = login.findViewById(R.id.codeBtn);
        // The countdown starts at 59s on the click, before the server answers; the server's toast
        // follows.
        waitFor("59s", () -> "59s".equals(codeBtn.getText().toString()));
        waitForToast("验证码已发送");
        assertNotNull(server.codeFor("13800000001"));
        // Advancing the main looper by 60 seconds runs the countdown out, and the button reads 获取
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取", codeBtn.getText().toString());
    }

    @Test
    public void malformedPhoneGetsNoCode() throws Exception {
        Activity login = loginScreen();
        // Ten digits starting with 2 fail the phone check on the spot.
        type(login, R.id.phoneEdit, "2380000000");
        click(login, R.id.codeBtn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        Thread.sleep(500); // time for a request's answer to come back, if one were sent
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Only the validation toast was shown, so no answer to a code request came back during the
        // pause.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("获取", ((TextView) login.findViewById(R.id.codeBtn)).getText().toString());
    }

    @Test
    public void rightCodeLogsInAndThePhoneIsKeptForNextTime() throws Exception {
        Activity login = next(launch());
        type(login, R.id.phoneEdit, "13800000001");
        type(login, R.id.codeEdit, code(login, "13800000001"));
        click(login, R.id.nextBtn);
        assertEquals(MainActivity.class, next(login).getClass());
        // Phone 13800000001 belongs to user 1, whose id becomes loginId. The phone is stored too
        // and fills a fresh login screen.
        assertEquals("1", SharedUtil.getString(login, "loginId"));
        assertEquals("13800000001", SharedUtil.getString(login, "userPhone"));
        assertEquals("13800000001", ((TextView) loginScreen().findViewById(R.id.phoneEdit)).getText().toString());
    }

    @Test
    public void loginNeedsPhoneAndTheRightCode() throws Exception {
        Activity login = loginScreen();
        click(login, R.id.nextBtn);
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phoneEdit, "13800000001");
        click(login, R.id.nextBtn);
        assertEquals("请输入您的验证码", ShadowToast.getTextOfLatestToast());
        // Picks a code sure to differ from the real one: 111111 if the real code is 000000, and
        // 000000 otherwise.
        type(login, R.id.codeEdit, "000000".equals(code(login, "13800000001")) ? "111111" : "000000");
        click(login, R.id.nextBtn);
        waitForToast("验证码错误");
        // A wrong code leaves no loginId stored.
        assertNull(SharedUtil.getString(login, "loginId"));
    }

    @Test
    public void registerWithAScannedReferralCodeJoinsUnderThatUser() throws Exception {
        Activity login = next(launch());
        // Switches to register mode, where the referral field shows.
        click(login, R.id.tag_text);
        type(login, R.id.phoneEdit, "13900000009");
        type(login, R.id.codeEdit, code(login, "13900000009"));
        click(login, R.id.tuijian_scan_btn);
        Intent scan = shadowOf(login).getNextStartedActivity();
        assertEquals(CustomScanActivity.class.getName(), scan.getComponent().getClassName());
        // Answers the scan screen as a successful scan, and the result's text lands in the
        // referral field.
        shadowOf(login).receiveResult(scan, Activity.RESULT_OK,
                new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, "MR0001"));
        assertEquals("MR0001", ((TextView) login.findViewById(R.id.tuijianEdit)).getText().toString());
        click(login, R.id.nextBtn);
        assertEquals(MainActivity.class, next(login).getClass());
        // Asks the server, as user 1, for the users it referred. The list must hold the new user's
        // id and phone.
        String referred = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("meirong.server") + "/everyDayCos/api/user/promotion/getMyPromotionList")
                .post(new FormBody.Builder().add("access_id", "1").add("tgrId", "1").build()).build())
                .execute().body().string();
        // The response body doubles as the failure message.
        assertTrue(referred, referred.contains("\"id\":\"" + MyApp.getLoginId() + "\"") && referred.contains("13900000009"));
    }

    @Test
    public void registerModeToggles_andNeedsAReferralCode() throws Exception {
        Activity login = loginScreen();
        click(login, R.id.tag_text);
        assertEquals("已有账号？点击登录", ((TextView) login.findViewById(R.id.tag_text)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.tuijianma_layout).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.register_hint).getVisibility());
        type(login, R.id.phoneEdit, "13900000009");
        // No code was ever requested here. The missing referral code is what the click refuses.
        type(login, R.id.codeEdit, "123456");
        click(login, R.id.nextBtn);
        assertEquals("本软件为会员邀请制付费软件，无推荐码无法加入会员。", ShadowToast.getTextOfLatestToast());
        // Tapping again returns to login mode and hides the register-only parts.
        click(login, R.id.tag_text);
        assertEquals("没有账号？点击注册", ((TextView) login.findViewById(R.id.tag_text)).getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.tuijianma_layout).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.register_hint).getVisibility());
    }

    private Activity loginScreen() throws Exception {
        // Starts the login screen directly, without going through the launcher.
        return start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Asks for a code through the 获取 button and reads it from the server, as a person reads the SMS. */
    private String code(Activity login, String phone) throws InterruptedException {
        // The phone field must already hold the phone. The wait covers the request's round trip to
        // the server.
        click(login, R.id.codeBtn);
        waitFor("a code for " + phone, () -> server.codeFor(phone) != null);
        return server.codeFor(phone);
    }
}
