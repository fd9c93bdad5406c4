/*
 * Robolectric tests of the balance screen and its two withdrawal screens, run against the stub
 * server named by the meirong.server property. Each test reaches AccountYuEActivity through
 * balance(), which goes by way of the My page and waits for the loaded balance. It then opens a
 * withdrawal screen with withdrawal(), which taps 提现 and one row of the sheet. request() and
 * refused() fill and submit a form, and moneyFormat() checks the amount field's input rules.
 * post() calls the server directly, either to add records or to read its totals. The stub's user
 * starts at 500.00 available, 1280.00 earned and 780.00 withdrawn, with three records, and the
 * withdrawal tests rely on those figures.
 */
package com.dalvirex.meirong;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dalvirex.meirong.activity.AccountYuEActivity;
import com.dalvirex.meirong.activity.MyActivity;
import com.dalvirex.meirong.activity.TixianYHKActivity;
import com.dalvirex.meirong.activity.TixianZFBActivity;
import com.dalvirex.meirong.global.Constant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static com.dalvirex.meirong.MyPageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BalanceTest extends AppTestBase {
    /**
     * The toast both withdrawal screens show when the server accepts a request; tests wait for it
     * before checking that the screen has closed.
     */
    private static final String DONE = "提现申请成功，审核通过后将在一个工作日内转到您的账户。";

    @Test
    public void balanceShowsFiguresAndRecordsAndItsSheetOpensBothWithdrawals() throws Exception {
        AccountYuEActivity balance = balance().get();
        // The figures agree with each other: 1280.00 earned less 780.00 withdrawn leaves the
        // 500.00 available.
        assertEquals("500.00", text(balance, R.id.yu_e_tv));
        assertEquals("1280.00", text(balance, R.id.leiji_shouyi_tv));
        assertEquals("780.00", text(balance, R.id.yitixian_tv));
        ListView list = (ListView) balance.findViewById(R.id.mingxi_listview);
        // The stub holds three records. Row 0 is the newest and reads as title, time and signed
        // amount.
        assertEquals(3, list.getCount());
        assertEquals(Arrays.asList("支付宝提现", "2018-05-06 09:45:00", "-200.00"), row(list, 0));
        assertEquals(TixianZFBActivity.class, withdrawal(balance, R.id.zhifubao_layout).getClass());
        assertEquals(TixianYHKActivity.class, withdrawal(balance, R.id.yinhangka_layout).getClass());
    }

    /** Also after a refresh and a load-more that failed, which end their spinners. */
    @Test
    public void recordsLoadMoreBeyondTwenty() throws Exception {
        // Eighteen withdrawals of 1 each, posted straight to the server, bring the records to 3 +
        // 18 = 21. That is one more than the first page shows. They also bring the balance to 500
        // − 18 = 482.00.
        for (int i = 0; i < 18; i++) {
            post("aliWithdeawMoney", "id=1&alipayNum=a&alipayName=b&price=1");
        }
        AccountYuEActivity balance = balance().get();
        ListView list = (ListView) balance.findViewById(R.id.mingxi_listview);
        // The first page holds 20 records, which leaves the 21st for load-more.
        assertEquals(20, list.getCount());
        assertEquals("482.00", text(balance, R.id.yu_e_tv));
        SmartRefreshLayout refresh = (SmartRefreshLayout) balance.findViewById(R.id.refreshLayout);
        // A refresh that fails must still stop the refresh spinner.
        failing(refresh::autoRefresh);
        assertFalse(refresh.isRefreshing());
        // The real base URL is saved so it can be put back. Meanwhile the app points at a server
        // that answers only {"success":"true"}, with no records, and the load-more shows 数据异常.
        String base = Constant.BASEURL;
        Constant.BASEURL = answering("{\"success\":\"true\"}") + "/everyDayCos";
        toTheEnd(list);
        waitForToast("数据异常");
        // With the base URL restored, a second scroll to the end must still load page 2, so the
        // earlier failed load-more does not stop later ones.
        Constant.BASEURL = base;
        toTheEndAgain(list);
        waitFor("page 2", () -> list.getCount() == 21);
        // The 21st row, at index 20, is the last one: the stub's oldest record, pushed down by the
        // 18 newer ones.
        assertEquals(Arrays.asList("支付宝提现", "2018-03-05 10:12:00", "-300.00"), row(list, 20));
    }

    @Test
    public void alipayWithdrawalClosesAndTheBalanceReloads() throws Exception {
        ActivityController<AccountYuEActivity> balance = balance();
        Activity alipay = withdrawal(balance.get(), R.id.zhifubao_layout);
        // The form shows the available amount once it has loaded. Waiting for it means the request
        // is made against a loaded balance.
        waitFor("the balance", () -> "可用金额500.00元".equals(text(alipay, R.id.yu_e_tv)));
        request(alipay, "100", R.id.zhanghao_et, "me@example.com", R.id.nickname_et, "美丽");
        waitForToast(DONE);
        assertTrue(alipay.isFinishing());
        // Withdrawing 100 of 500.00 leaves 400.00 and raises withdrawn to 780 + 100 = 880.00. It
        // also adds a fourth record, shown first as -100.00.
        backTo(balance, "400.00");
        assertEquals("880.00", text(balance.get(), R.id.yitixian_tv));
        ListView list = (ListView) balance.get().findViewById(R.id.mingxi_listview);
        assertEquals(4, list.getCount());
        assertEquals("-100.00", row(list, 0).get(2));
    }

    @Test
    public void alipayKeepsAMoneyFormatAndRefusesIncompleteRequests() throws Exception {
        Activity alipay = withdrawal(balance().get(), R.id.zhifubao_layout);
        moneyFormat(alipay);
        // Each case leaves one required field out. An empty amount and an amount of 0.00 get the
        // same message.
        refused(alipay, "请输入支付宝账号", "5", R.id.zhanghao_et, "", R.id.nickname_et, "美丽");
        refused(alipay, "请输入支付宝昵称", "5", R.id.zhanghao_et, "me@example.com", R.id.nickname_et, "");
        refused(alipay, "请输入提现金额", "", R.id.zhanghao_et, "me@example.com", R.id.nickname_et, "美丽");
        refused(alipay, "请输入提现金额", "0.00", R.id.zhanghao_et, "me@example.com", R.id.nickname_et, "美丽");
        // The server's withdrawn total is still 780.00, so none of the refused forms reached it.
        assertTrue(post("myAccount", "id=1").contains("\"putforward\":\"780.00\""));
        // 500.01 is one cent over the 500.00 available. The refusal arrives as 余额不足 and the form
        // stays open.
        request(alipay, "500.01", R.id.zhanghao_et, "me@example.com", R.id.nickname_et, "美丽");
        waitForToast("余额不足");
        assertFalse(alipay.isFinishing());
    }

    @Test
    public void bankWithdrawalClosesAndTheBalanceReloads() throws Exception {
        ActivityController<AccountYuEActivity> balance = balance();
        Activity bank = withdrawal(balance.get(), R.id.yinhangka_layout);
        waitFor("the balance", () -> "可用金额500.00元".equals(text(bank, R.id.yu_e_tv)));
        // Half a unit is accepted: 500.00 − 0.50 leaves 499.50, listed as -0.50 under 银行卡提现.
        request(bank, "0.5", R.id.yinhangkahao_et, "6222000000000002", R.id.kaihuhang_et, "工商银行",
                R.id.huming_et, "李美丽");
        waitForToast(DONE);
        assertTrue(bank.isFinishing());
        backTo(balance, "499.50");
        ListView list = (ListView) balance.get().findViewById(R.id.mingxi_listview);
        assertEquals("银行卡提现", row(list, 0).get(0));
        assertEquals("-0.50", row(list, 0).get(2));
    }

    @Test
    public void bankChecksCardBankAndHolderInThatOrder() throws Exception {
        Activity bank = withdrawal(balance().get(), R.id.yinhangka_layout);
        moneyFormat(bank);
        // With every field empty the card number is reported first. Each later case fills one more
        // field, so the messages show the checking order: card, bank, holder, then amount.
        refused(bank, "请输入银行账号", "", R.id.yinhangkahao_et, "", R.id.kaihuhang_et, "", R.id.huming_et, "");
        refused(bank, "请输入开户银行", "", R.id.yinhangkahao_et, "6222", R.id.kaihuhang_et, "", R.id.huming_et, "");
        refused(bank, "请输入户名", "", R.id.yinhangkahao_et, "6222", R.id.kaihuhang_et, "工商银行", R.id.huming_et, "");
        refused(bank, "请输入提现金额", "0", R.id.yinhangkahao_et, "6222", R.id.kaihuhang_et, "工商银行", R.id.huming_et, "李");
        assertTrue(post("myAccount", "id=1").contains("\"putforward\":\"780.00\""));
        // 600 is more than the 500.00 available.
        request(bank, "600", R.id.yinhangkahao_et, "6222", R.id.kaihuhang_et, "工商银行", R.id.huming_et, "李");
        waitForToast("余额不足");
        assertFalse(bank.isFinishing());
    }

    /** AccountYuEActivity from the My page's balance row, showing the balance. */
    private ActivityController<AccountYuEActivity> balance() throws Exception {
        MyActivity my = MyPageTest.myPage(this);
        click(my.findViewById(R.id.yu_e_layout));
        Intent intent = shadowOf(my).getNextStartedActivity();
        // setup() takes the screen through create, start and resume with the intent the My page
        // sent, extras included.
        ActivityController<AccountYuEActivity> balance = Robolectric.buildActivity(AccountYuEActivity.class, intent).setup();
        // The balance reads 0.00 until the account loads, so any other value marks the end of
        // loading.
        waitFor("the balance", () -> !"0.00".equals(text(balance.get(), R.id.yu_e_tv)));
        return balance;
    }

    /** 提现, then the sheet's row: the withdrawal screen it opens. */
    private Activity withdrawal(AccountYuEActivity balance, int row) throws Exception {
        // The sheet must close once a row is tapped. The started screen is taken from the balance
        // screen's for-result start and brought up through start().
        click(balance.findViewById(R.id.tixian_btn));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(row));
        assertFalse(sheet.isShowing());
        return start(shadowOf(balance).getNextStartedActivityForResult().intent);
    }

    /** Back on the balance screen from a withdrawal screen, once it shows that balance. */
    private void backTo(ActivityController<AccountYuEActivity> balance, String money) throws Exception {
        // Drives the lifecycle that a return from another screen causes, so the screen's reload on
        // coming back runs. The wait then covers the reload's answer.
        balance.pause().stop().restart().start().resume();
        waitFor("balance " + money, () -> money.equals(text(balance.get(), R.id.yu_e_tv)));
    }

    /** Fills the amount and the fields (id, text pairs) and presses 确认提现. */
    private static void request(Activity screen, String amount, Object... fields) {
        // fields alternates a view id and its text. An odd count or an id that is not an Integer
        // fails with an exception. The amount is set last, just before the button.
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) screen.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        ((EditText) screen.findViewById(R.id.tixian_amount_tv)).setText(amount);
        click(screen.findViewById(R.id.okBtn));
    }

    private void refused(Activity screen, String toast, String amount, Object... fields) {
        // Clears earlier toasts so the check sees only this attempt's. The toast is read at once,
        // without waiting, so a refusal must be shown during the click itself.
        ShadowToast.reset();
        request(screen, amount, fields);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    /** The amount field's corrections, as typed into it. */
    private static void moneyFormat(Activity screen) {
        EditText amount = (EditText) screen.findViewById(R.id.tixian_amount_tv);
        // Each pair is the field's starting text and what is then typed, and shown holds the text
        // expected afterwards. A second point is dropped (1.2), and so is a third decimal (3.45).
        // A leading point becomes 0., a digit after a lone 0 is dropped, and a letter leaves the
        // field empty.
        String[][] typed = {{"1.2", "."}, {"3.45", "6"}, {"", "."}, {"0", "5"}, {"12", "a"}};
        String[] shown = {"1.2", "3.45", "0.", "0", ""};
        for (int i = 0; i < typed.length; i++) {
            amount.setText(typed[i][0]);
            amount.append(typed[i][1]);
            // The typed text serves as the assertion message, which names the failing case.
            assertEquals(typed[i][0] + typed[i][1], shown[i], amount.getText().toString());
        }
    }

    static List<String> row(ListView list, int position) {
        // A null convertView builds the row afresh. Its texts come back in the order title, time,
        // amount.
        return texts(list.getAdapter().getView(position, null, list));
    }

    /** A form post straight to the stubs/ server's API. */
    static String post(String api, String form) throws Exception {
        // The base address comes from the meirong.server system property, and the user API path
        // follows it.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("meirong.server")
                + "/everyDayCos/api/user/" + api).openConnection();
        // setDoOutput(true) makes HttpURLConnection send a POST with the form as its body. The
        // answer is read whole as UTF-8 text.
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
