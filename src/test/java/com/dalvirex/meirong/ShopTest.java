/*
 * Tests the shops screen opened from the home tile: its two type tabs, rows with texts and three
 * images, paging from 20 to 23 rows, a refresh back to the first page, an empty second type, and
 * banner taps that open a shop or a web page. It also covers a recycled row dropping images from
 * an earlier shop, the shop detail with its image viewer, and an unknown shop id. The list,
 * banner-page, home and request-log helpers come from VideoTest.
 */
package com.dalvirex.meirong;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvirex.meirong.activity.DianpuActivity;
import com.dalvirex.meirong.activity.DianpuXqActivity;
import com.dalvirex.meirong.activity.ImageViewerActivity;
import com.dalvirex.meirong.activity.SearchActivity;
import com.dalvirex.meirong.activity.WebViewActivity;
import com.dalvirex.meirong.global.Constant;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static com.dalvirex.meirong.VideoTest.page;
import static com.dalvirex.meirong.VideoTest.bannerTapAfter;
import static com.dalvirex.meirong.VideoTest.fromHome;
import static com.dalvirex.meirong.VideoTest.rows;
import static com.dalvirex.meirong.VideoTest.serverLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ShopTest extends AppTestBase {

    @Test
    public void theFirstTypeListsShopsAndARowOpensItsShop() throws Exception {
        Activity shops = fromHome(this, R.id.dianpu);
        assertEquals(DianpuActivity.class, shops.getClass());
        // The tab strip shows the two shop types in order.
        assertEquals(Arrays.asList("美容院", "美发店"), texts(shops.findViewById(R.id.viewpagertab)));
        ListView list = rows(this, shops, 20);
        assertEquals(Arrays.asList("丽人美容院1号店", "地址：", "解放路11号", "浏览：", "97"), texts(list.getChildAt(0)));
        // The avatar and both shop images of the first row must each finish loading.
        for (int image : new int[]{R.id.item_touxiang, R.id.item_image1, R.id.item_image2}) {
            waitFor("the row's images", () -> loaded((ImageView) list.getChildAt(0).findViewById(image)) != null);
        }
        // Tapping the second row opens its shop, id 202.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity shop = next(shops);
        assertEquals(DianpuXqActivity.class, shop.getClass());
        assertEquals("202", shop.getIntent().getStringExtra("shopId"));
    }

    @Test
    public void theListPagesSwitchesTypeAndFollowsItsBanner() throws Exception {
        Activity shops = fromHome(this, R.id.dianpu);
        ListView list = rows(this, shops, 20);
        List<String> asked = serverLog();
        toTheEnd(list);
        waitFor("page 2", () -> list.getCount() == 23);
        toTheEnd(list);
        // The main looper is idled a second, 300 ms of real time pass for background work, and the
        // looper is idled again, so any extra page request would be logged before the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("花漾美容院23号店", "地址：", "建设路33号", "浏览：", "31"), texts(list.getChildAt(list.getChildCount() - 1)));
        // Only one shop-list request follows the first page: page 2, which is short and ends the
        // paging.
        assertEquals(1, asked.stream().filter(r -> r.contains("getShopList")).count());
        ((SmartRefreshLayout) shops.findViewById(R.id.refreshLayout)).autoRefresh();
        // A refresh returns the list to its first 20 rows.
        waitFor("page 1 again", () -> list.getCount() == 20);

        ((SmartTabLayout) shops.findViewById(R.id.viewpagertab)).getTabAt(1).performClick();
        // The second type has no shops, so a toast appears and the list is emptied.
        waitForToast("抱歉，还没有该类型的店铺");
        assertEquals(0, list.getCount());

        Banner banner = shops.findViewById(R.id.banner);
        // The banner shows the server's pages only after about two seconds of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // The first banner page opens shop 201 and the second opens a web page with its title and
        // address.
        page(banner, 0).performClick();
        Activity shop = next(shops);
        assertEquals(DianpuXqActivity.class, shop.getClass());
        assertEquals("201", shop.getIntent().getStringExtra("shopId"));
        page(banner, 1).performClick();
        Activity web = next(shops);
        assertEquals(WebViewActivity.class, web.getClass());
        assertEquals("加盟合作", ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("https://www.example.com/", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void aPageThatFailedIsAskedAgain() throws Exception {
        Activity shops = fromHome(this, R.id.dianpu);
        ListView list = rows(this, shops, 20);
        pageTwoAfterAFailure(list, 23);
    }

    @Test
    public void theBannerOpensWhatItShowsWhenALaterAnswerHasNoBanners() throws Exception {
        // After a refresh whose answer has no banners and no shops, a tap on the first banner page
        // must still open what that page shows, shop 201.
        Intent opened = bannerTapAfter(this, fromHome(this, R.id.dianpu),
                "{\"success\":\"true\",\"result\":{\"lbList\":[],\"shopList\":[]}}", "抱歉，还没有该类型的店铺");
        assertEquals("201", opened.getStringExtra("shopId"));
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnShopsImages() throws Exception {
        // The base URL points at a server giving three shops: one with two image paths split on
        // "|", one with a single path, and one whose value "|" holds no path.
        Constant.BASEURL = answering("{\"success\":\"true\",\"result\":[{\"imagPath\":\"/upload/shop1.png|/upload/shop2.png\"},"
                + "{\"imagPath\":\"/upload/shop3.png\"},{\"imagPath\":\"|\"}]}") + "/everyDayCos";
        Activity search = start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("value", "店").putExtra("valueType", "2"));
        ListView list = rows(this, search, 3);
        View row = list.getChildAt(0);
        ImageView first = row.findViewById(R.id.item_image1);
        ImageView second = row.findViewById(R.id.item_image2);
        // Both images of the first shop must load before the row is reused.
        waitFor("two images", () -> loaded(first) != null && loaded(second) != null);
        // The row given again for the next shops, as the list does when it recycles it.
        list.getAdapter().getView(1, row, list);
        // Reused for the one-image shop, the row clears its second image and loads only the first.
        assertNull(loaded(second));
        waitFor("one image", () -> loaded(first) != null);
        // Reused for the shop with no path, the row clears both images.
        list.getAdapter().getView(2, row, list);
        assertNull(loaded(first));
        assertNull(loaded(second));
    }

    @Test
    public void aShopShowsItsDetailAndItsImagesOpenInTheViewer() throws Exception {
        Activity shops = fromHome(this, R.id.dianpu);
        ListView list = rows(this, shops, 20);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity shop = next(shops);
        TextView name = shop.findViewById(R.id.title_tv);
        // The detail arrives after the screen opens, so the test waits for the shop name.
        waitFor("the shop", () -> name.getText().length() > 0);
        // The detail shows 98 views where the list row showed 97.
        assertEquals(Arrays.asList("返回", "店铺详情", "丽人美容院1号店", "地址：", "解放路11号", "浏览：98", "店铺介绍",
                "丽人美容院1号店：面部护理、身体护理，营业时间 9:00-21:00。"), texts(shop.getWindow().getDecorView()));
        Banner banner = shop.findViewById(R.id.banner);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        // Tapping the second banner page opens the viewer with all three image URLs, in the order
        // shown, and places it on the second of them, "2/3".
        page(banner, 1).performClick();
        Activity viewer = next(shop);
        assertEquals(ImageViewerActivity.class, viewer.getClass());
        String host = "http://127.0.0.1:" + server.port();
        assertEquals(Arrays.asList(host + "/upload/shop2.png", host + "/upload/shop3.png", host + "/upload/shop1.png"),
                viewer.getIntent().getStringArrayListExtra("imageUrls"));
        TextView index = viewer.findViewById(R.id.index_tv);
        ViewPager pages = viewer.findViewById(R.id.view_pager);
        assertEquals("2/3", index.getText().toString());
        assertEquals(1, pages.getCurrentItem());
        // Swiping the viewer to its third page updates the index to "3/3" and loads that image.
        ImageView third = (ImageView) page(pages, 2);
        assertEquals("3/3", index.getText().toString());
        waitFor("the third image", () -> loaded(third) != null);
    }

    @Test
    public void anUnknownShopToasts() throws Exception {
        // Shop id 299 is unknown to the server, so the detail screen only toasts.
        start(new Intent(RuntimeEnvironment.getApplication(), DianpuXqActivity.class).putExtra("shopId", "299"));
        waitForToast("没有该店铺");
    }
}
