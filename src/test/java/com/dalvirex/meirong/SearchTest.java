/*
 * Tests the search screen, both as the videos and shops screens open it from their search boxes
 * and as it is started directly with a keyword and a type, "1" for videos or "2" for shops. They
 * cover when the search button shows, a result row's texts and image URL, shop results loaded a
 * page at a time, toasts for an empty keyword or no match, and a failed refresh. The list, home
 * and request-log helpers come from VideoTest.
 */
package com.dalvirex.meirong;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvirex.meirong.activity.DianpuXqActivity;
import com.dalvirex.meirong.activity.SearchActivity;
import com.dalvirex.meirong.activity.ShipinXqActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static com.dalvirex.meirong.VideoTest.fromHome;
import static com.dalvirex.meirong.VideoTest.rows;
import static com.dalvirex.meirong.VideoTest.serverLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SearchTest extends AppTestBase {

    @Test
    public void theVideosSearchBoxFindsVideosByNameAndOneOpens() throws Exception {
        Activity videos = fromHome(this, R.id.shipin);
        EditText box = videos.findViewById(R.id.sousuoEdit);
        TextView go = videos.findViewById(R.id.sousuoText);
        // The search button stays hidden while the box is empty and appears once text is typed.
        assertEquals(View.GONE, go.getVisibility());
        box.setText("补水");
        assertEquals(View.VISIBLE, go.getVisibility());
        assertEquals("搜索", go.getText().toString());
        go.performClick();
        Activity search = next(videos);
        assertEquals(SearchActivity.class, search.getClass());
        ListView list = rows(this, search, 4);
        assertEquals(Arrays.asList("视频", "补水保湿 第3集", "浏览：", "12"), texts(list.getChildAt(2)));
        // The image view's tag holds the loading request; its private model field, read by
        // reflection, must be the cover's full URL under the server given in the meirong.server
        // property.
        Object request = list.getChildAt(2).findViewById(R.id.item_image).getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(System.getProperty("meirong.server") + "/upload/cover2.png", model.get(request));

        list.performItemClick(list.getChildAt(2), 2, 2);
        Activity video = next(search);
        assertEquals(ShipinXqActivity.class, video.getClass());
        TextView title = video.findViewById(R.id.title_tv);
        // The detail loads after the screen opens, so the test waits for the title rather than
        // reading it at once.
        waitFor("the video", () -> "补水保湿 第3集".equals(title.getText().toString()));
    }

    @Test
    public void shopsAreFoundByNameAPageAtATime() throws Exception {
        Activity shops = fromHome(this, R.id.dianpu);
        ((EditText) shops.findViewById(R.id.sousuoEdit)).setText("美容院");
        shops.findViewById(R.id.sousuoText).performClick();
        Activity search = next(shops);
        ListView list = rows(this, search, 20);
        // From here on only new requests are logged, so the paging below can be counted.
        List<String> asked = serverLog();
        toTheEnd(list);
        // Scrolling to the end loads page 2, giving 23 rows; page 2 is short, so a second scroll
        // to the end must not ask for more.
        waitFor("page 2", () -> list.getCount() == 23);
        toTheEnd(list);
        assertEquals(Arrays.asList("花漾美容院23号店", "地址：", "建设路33号", "浏览：", "31"), texts(list.getChildAt(list.getChildCount() - 1)));
        Thread.sleep(300);
        // After a 300 ms pause the log still holds a single request, the one for page 2.
        assertEquals(1, asked.size());

        // The last row, position 22, opens shop 223.
        list.performItemClick(list.getChildAt(list.getChildCount() - 1), 22, 22);
        Activity shop = next(search);
        assertEquals(DianpuXqActivity.class, shop.getClass());
        assertEquals("223", shop.getIntent().getStringExtra("shopId"));
    }

    @Test
    public void anEmptyKeywordOrNoMatchToasts() throws Exception {
        Activity search = search("1", "口红");
        // No video matches this keyword, so the screen toasts instead of listing.
        waitForToast("没有该视频");
        ((EditText) search.findViewById(R.id.sousuo_et)).setText("");
        search.findViewById(R.id.sousuo_btn).performClick();
        // An emptied box is refused with its own toast.
        waitForToast("关键字为空，请输入关键字进行搜索");
        search("2", "口红");
        // The same keyword with type "2" finds no shop and gets the shop toast.
        waitForToast("没有该店铺");
    }

    @Test
    public void aFailedSearchEndsItsSpinnerAndAPageThatFailedIsAskedAgain() throws Exception {
        Activity search = search("2", "美容院");
        SmartRefreshLayout refresh = search.findViewById(R.id.refreshLayout);
        ListView list = rows(this, search, 20);
        failing(refresh::autoRefresh);
        // After the failed refresh the spinner must be off, and a page that failed must then be
        // requested again.
        assertFalse(refresh.isRefreshing());
        pageTwoAfterAFailure(list, 23);
    }

    /** The search screen as the videos ("1") or shops ("2") screen opens it. */
    private Activity search(String type, String keyword) throws Exception {
        // The keyword goes in the "value" extra and the type in "valueType".
        return start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("value", keyword).putExtra("valueType", type));
    }
}
