/*
 * Drives the referral screens against the stub server, from the My page down through three levels
 * of referred users. It checks the totals and row texts, checks that every level's refresh spinner
 * stops when a refresh fails, and checks that the first level pages by twenty. referrals() reaches
 * the first level, rows() waits until a level's list holds the expected count, and open() taps a
 * row and returns the screen it leads to. Each level is opened from the one before it, so the
 * steps run in that order.
 */
package com.dalvirex.meirong;

import android.app.Activity;
import android.widget.ListView;

import com.dalvirex.meirong.activity.MyActivity;
import com.dalvirex.meirong.activity.MyTuiJianActivity;
import com.dalvirex.meirong.activity.MyTuiJianActivity2;
import com.dalvirex.meirong.activity.MyTuiJianActivity3;
import com.dalvirex.meirong.des.DES;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.net.URLEncoder;
import java.util.Arrays;

import static com.dalvirex.meirong.BalanceTest.post;
import static com.dalvirex.meirong.BalanceTest.row;
import static com.dalvirex.meirong.MyPageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ReferralTest extends AppTestBase {

    @Test
    public void referralsOpenTheNextLevels() throws Exception {
        Activity mine = referrals();
        assertEquals(MyTuiJianActivity.class, mine.getClass());
        // The list fills only after the server answers, so its rows are read only once exactly two
        // are there.
        ListView list = rows(mine, 2);
        assertEquals("总数：2人", text(mine, R.id.tuijian_num));
        assertEquals(Arrays.asList("小丽", "13800000003", "下级 >"), row(list, 1));

        // Tapping the first row of the first level opens the second level, titled with that row's
        // name.
        Activity second = open(mine, 0);
        assertEquals(MyTuiJianActivity2.class, second.getClass());
        assertEquals("小芳", text(second, R.id.title_tv));
        list = rows(second, 2);
        assertEquals(Arrays.asList("阿美", "13800000004", "下级 >"), row(list, 0));
        assertEquals("晓雯", row(list, 1).get(0));

        Activity third = open(second, 0);
        assertEquals(MyTuiJianActivity3.class, third.getClass());
        assertEquals("阿美", text(third, R.id.title_tv));
        list = rows(third, 1);
        assertEquals("总数：1人", text(third, R.id.tuijian_num));
        // At the third level a row has just two texts, name and phone, with no link to a further
        // level.
        assertEquals(Arrays.asList("佳佳", "13800000006"), row(list, 0));
        for (Activity screen : Arrays.asList(mine, second, third)) {
            SmartRefreshLayout refresh = (SmartRefreshLayout) screen.findViewById(R.id.refreshLayout);
            // On each of the three levels the refresh runs through the base class's failing
            // helper, after which the spinner must no longer be running.
            failing(() -> refresh.autoRefresh());
            assertFalse(refresh.isRefreshing());
        }
    }

    @Test
    public void referralsPageByTwenty() throws Exception {
        // i runs from 10 to 30, so 21 new phones, 13900000010 to 13900000030, each log in with
        // referral code MR0001; with the two earlier referrals the total becomes 23.
        for (int i = 10; i < 31; i++) {
            String phone = "139000000" + i;
            // The code request sends the phone DES-encrypted and URL-encoded, while the login
            // sends it plain with the code the stub server issued for it.
            post("getVerificationCode", "phone=" + URLEncoder.encode(DES.encryptDES(phone, "YOUR_KEY"), "UTF-8"));
            post("userLogin", "isLogin=1&recommendationcode=MR0001&phone=" + phone + "&code=" + server.codeFor(phone));
        }
        Activity mine = referrals();
        // Only the first page of 20 of the 23 referrals arrives at first.
        ListView list = rows(mine, 20);
        assertEquals("总数：23人", text(mine, R.id.tuijian_num));
        pageTwoAfterAFailure(list, 23);
        // Row 22, the last of 23, is the phone registered last in the loop.
        assertEquals("13900000030", row(list, 22).get(1));
    }

    /** MyTuiJianActivity from the My page's referral row. */
    private Activity referrals() throws Exception {
        MyActivity my = MyPageTest.myPage(this);
        click(my.findViewById(R.id.tuijian_layout));
        return next(my);
    }

    private ListView rows(Activity screen, int count) throws InterruptedException {
        ListView list = (ListView) screen.findViewById(R.id.tuijian_listview);
        waitFor(count + " rows", () -> list.getCount() == count);
        return list;
    }

    /** Clicks the row, as a finger would: the screen it opens. */
    private Activity open(Activity screen, int position) throws Exception {
        ListView list = (ListView) screen.findViewById(R.id.tuijian_listview);
        // The row view is built by the adapter for that position, and the position also serves as
        // the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return next(screen);
    }
}
