/*
 * Tests the home screen's tiles, its exit and its back handling, each starting from home(). That
 * helper's argument decides membership: null leaves the user a non-member, and "2" makes the user
 * a member, as MyPageTest also uses it. Video and shop types load into MyApp's static fields in
 * the background, so tests wait for them before reading them.
 */
package com.dalvirex.meirong;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dalvirex.meirong.activity.DianpuActivity;
import com.dalvirex.meirong.activity.LoginActivity;
import com.dalvirex.meirong.activity.MyActivity;
import com.dalvirex.meirong.activity.ShipinActivity;
import com.dalvirex.meirong.activity.StartActivity;
import com.dalvirex.meirong.activity.VipTeQuanActivity;
import com.dalvirex.meirong.global.MyApp;
import com.dalvirex.meirong.utils.SharedUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    @Test
    public void homeLoadsTheTypesAndSendsANonMemberToMembership() throws Exception {
        Activity main = home(null);
        waitFor("the types", () -> MyApp.getShipinTypes() != null && MyApp.getDianpuTypes() != null);
        assertEquals("美容护肤", MyApp.getShipinTypes().get(0).getVideoTypeName());
        assertEquals("美发店", MyApp.getDianpuTypes().get(1).getShopTypeName());
        // The xuanmeixing tile is not open yet and answers only with a toast.
        click(main, R.id.xuanmeixing);
        assertEquals("功能未开通！", ShadowToast.getTextOfLatestToast());
        // For a non-member, each of the three tiles leads to the membership screen. Only the
        // intent's class is checked, and no screen is created.
        for (int tile : new int[]{R.id.shipin, R.id.dianpu, R.id.wode}) {
            click(main, tile);
            assertEquals(VipTeQuanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aMemberOpensVideosShopsAndMine() throws Exception {
        // As a member, each tile opens its own screen, which next() brings up from the intent
        // started.
        Activity main = home("2");
        waitFor("the types", () -> MyApp.getShipinTypes() != null);
        click(main, R.id.shipin);
        assertEquals(ShipinActivity.class, next(main).getClass());
        click(main, R.id.dianpu);
        assertEquals(DianpuActivity.class, next(main).getClass());
        click(main, R.id.wode);
        assertEquals(MyActivity.class, next(main).getClass());
    }

    /** Also StartActivity: it routes as the launcher does, without the version check. */
    @Test
    public void exitLogsOutKeepingThePhone() throws Exception {
        Activity main = home(null);
        // The server is given a latest version to report, yet the final assertion finds no dialog,
        // because StartActivity routes on without a version check.
        server.setLatestVersion(2, true);
        click(main, R.id.exit_btn);
        // Logging out removes loginId but keeps userPhone, which the login screen then fills in.
        assertNull(SharedUtil.getString(main, "loginId"));
        assertEquals("13800000001", SharedUtil.getString(main, "userPhone"));
        Activity start = next(main);
        assertEquals(StartActivity.class, start.getClass());
        Activity login = next(start);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("13800000001", ((TextView) login.findViewById(R.id.phoneEdit)).getText().toString());
        assertNull(MyApp.getLoginId());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backAsksAndQuitFinishesAll() throws Exception {
        Activity main = home(null);
        // A back press asks first. The screen finishes only once the dialog's positive button is
        // pressed.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定退出?"));
        assertFalse(main.isFinishing());
        dialog.findViewById(R.id.btn_pos).performClick();
        assertTrue(main.isFinishing());
    }
}
