/*
 * Tests that buying membership creates a new order on each attempt but never completes payment,
 * which leaves the user a non-member. User 1 is stored as logged in without the test-only
 * membership, so the shipin tile leads to the membership screen. Both of that screen's buttons are
 * tried, and each yields a fresh order.
 */
package com.dalvirex.meirong;

import android.app.Activity;
import android.widget.TextView;

import com.dalvirex.meirong.activity.OrderPayResultActivity;
import com.dalvirex.meirong.activity.VipPayActivity;
import com.dalvirex.meirong.activity.VipTeQuanActivity;
import com.dalvirex.meirong.global.MyApp;
import com.dalvirex.meirong.utils.SharedUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class MembershipTest extends AppTestBase {

    @Test
    public void payingForMembershipEndsUnpaidAndTheUserStaysANonMember() throws Exception {
        // Clears app state and stores loginId 1 directly, so the launcher opens home as user 1
        // without making that user a member.
        MyApp.clearApp();
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "loginId", "1");
        Activity main = next(launch());
        String firstOrder = null;
        Activity pay = null;
        // Each button must lead to a payment screen for 99.00 with a new order number starting
        // with VIP. The first round compares the number with null, which any number passes.
        for (int button : new int[]{R.id.kaitong_btn, R.id.okBtn}) {
            click(main, R.id.shipin);
            Activity vip = next(main);
            assertEquals(VipTeQuanActivity.class, vip.getClass());
            TextView price = vip.findViewById(R.id.vip_money_tv);
            waitFor("the price", () -> "99.00".equals(price.getText().toString()));
            click(vip, button);
            pay = next(vip);
            assertEquals(VipPayActivity.class, pay.getClass());
            assertEquals("99.00", ((TextView) pay.findViewById(R.id.vip_price_tv)).getText().toString());
            String orderSn = pay.getIntent().getStringExtra("orderSn");
            assertTrue(orderSn, orderSn.startsWith("VIP"));
            assertNotEquals(firstOrder, orderSn);
            firstOrder = orderSn;
        }
        // Paying ends on 支付失败 with a toast saying payment is unavailable, and isMember stays "1".
        click(pay, R.id.pay_btn);
        Activity result = next(pay);
        assertEquals(OrderPayResultActivity.class, result.getClass());
        assertEquals("支付失败", ((TextView) result.findViewById(R.id.pay_result_tv)).getText().toString());
        waitForToast("支付服务不可用：此版本不接入支付宝");
        assertEquals("1", MyApp.getCurrUserInfo().getIsMember());
    }
}
