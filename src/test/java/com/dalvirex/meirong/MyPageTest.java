/*
 * Tests the My page: the figures and profile loaded from the stub server, the QR code screen, the
 * service phone row and exit. myPage() is shared with other test classes. It brings up the page as
 * a member and returns once the balance has loaded. text() reads a TextView's text and is also
 * used by BalanceTest and ProfileTest.
 */
package com.dalvirex.meirong;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvirex.meirong.activity.MyActivity;
import com.dalvirex.meirong.activity.MyErweimaActivity;
import com.dalvirex.meirong.activity.StartActivity;
import com.dalvirex.meirong.global.MyApp;
import com.dalvirex.meirong.utils.SharedUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyPageTest extends AppTestBase {

    @Test
    public void myPageShowsProfileAndMoneyFromTheServer() throws Exception {
        MyActivity my = myPage(this);
        assertEquals("500.00", text(my, R.id.yu_e_tv));
        assertEquals("美丽姐", text(my, R.id.user_name));
        // The referral line puts the 推荐码： prefix before the code MR0001.
        assertEquals("推荐码：MR0001", text(my, R.id.user_tuijianma));
        assertEquals("160.00", text(my, R.id.dangyue_shouyi_tv));
        assertEquals("1280.00", text(my, R.id.leiji_shouyi_tv));
        ImageView head = (ImageView) my.findViewById(R.id.head_image);
        // The head image loads after the text, so the test waits for it.
        waitFor("the head image", () -> loaded(head) != null);
    }

    @Test
    public void qrCodeShowsTheImageTheServerNames() throws Exception {
        MyActivity my = myPage(this);
        click(my.findViewById(R.id.erweima_btn));
        Activity qr = next(my);
        assertEquals(MyErweimaActivity.class, qr.getClass());
        // The QR code's address is the stub server's base followed by /upload/qr.png.
        assertEquals(System.getProperty("meirong.server") + "/upload/qr.png", MyApp.getCurrUserInfo().getQrCode());
        ImageView image = (ImageView) qr.findViewById(R.id.erweima_iv);
        waitFor("the QR code", () -> loaded(image) != null);
    }

    @Test
    public void serviceRowCancelsAsksForThePermissionOrCalls() throws Exception {
        MyActivity my = myPage(this);
        // The service row's dialog shows the number. Cancelling closes it without starting
        // anything.
        click(my.findViewById(R.id.yu_e_layout2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("13900000000"));
        click(dialog.findViewById(R.id.dialog_cancel));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(my).getNextStartedActivity());

        click(my.findViewById(R.id.yu_e_layout2));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_call));
        // Without CALL_PHONE granted, the call button asks for that permission instead of calling.
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(my).getLastRequestedPermission().requestedPermissions);
        // Simulates the grant with request code 200 and result 0, which is PERMISSION_GRANTED. The
        // page then starts ACTION_CALL for tel:13900000000.
        my.onRequestPermissionsResult(200, new String[]{Manifest.permission.CALL_PHONE}, new int[]{0});
        Intent granted = shadowOf(my).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, granted.getAction());
        assertEquals("tel:13900000000", granted.getDataString());

        // With the permission already granted, the call starts straight from the button and the
        // dialog closes.
        shadowOf(my.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(my.findViewById(R.id.yu_e_layout2));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_call));
        Intent call = shadowOf(my).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000000", call.getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void exitLogsOutKeepingThePhone() throws Exception {
        MyActivity my = myPage(this);
        // Exit removes loginId both from storage and from MyApp, keeps userPhone, opens
        // StartActivity and finishes the page.
        click(my.findViewById(R.id.exit_btn));
        assertNull(SharedUtil.getString(my, "loginId"));
        assertEquals("13800000001", SharedUtil.getString(my, "userPhone"));
        assertNull(MyApp.getLoginId());
        assertEquals(StartActivity.class, next(my).getClass());
        assertTrue(my.isFinishing());
    }

    /**
     * User 1 stored as logged in, started from the launcher, made a member (test code only), then
     * the home screen's 我的 tile; returns once the page shows the money figures.
     */
    static MyActivity myPage(AppTestBase test) throws Exception {
        Activity main = test.home("2");
        // Non-members are sent to the membership screen instead, so the cast to MyActivity depends
        // on home("2").
        click(main.findViewById(R.id.wode));
        MyActivity my = (MyActivity) test.next(main);
        // The balance shows 0.00 until the account loads.
        test.waitFor("the balance", () -> !"0.00".equals(text(my, R.id.yu_e_tv)));
        return my;
    }

    static String text(Activity activity, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
