/*
 * Tests the videos screen and its detail screen, and holds static helpers that SearchTest and
 * ShopTest also use. fromHome opens a screen from a home tile, rows waits for a list to reach a
 * count, bannerTapAfter taps a banner after a refresh without banners, page swipes a ViewPager and
 * returns the view in sight, and serverLog collects the stub server's request lines. The tests
 * cover type tabs, paging and refresh, banner timing and targets, failed refreshes, and the detail
 * screen's catalog. They also check play counts and how Back leaves full screen before closing.
 */
package com.dalvirex.meirong;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvirex.meirong.activity.SearchActivity;
import com.dalvirex.meirong.activity.ShipinActivity;
import com.dalvirex.meirong.activity.ShipinXqActivity;
import com.dalvirex.meirong.activity.WebViewActivity;
import com.dalvirex.meirong.global.Constant;
import com.dalvirex.meirong.global.MyApp;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoTest extends AppTestBase {

    @Test
    public void theFirstTypeListsWithTitlesCountsAndImagesAndARowOpensItsVideo() throws Exception {
        Activity videos = fromHome(this, R.id.shipin);
        assertEquals(ShipinActivity.class, videos.getClass());
        assertEquals(Arrays.asList("美容护肤", "美甲彩妆"), texts(videos.findViewById(R.id.viewpagertab)));
        ListView list = rows(this, videos, 20);
        // The first row shows its kind, title and view count.
        assertEquals(Arrays.asList("视频", "补水保湿全攻略", "浏览：", "77"), texts(list.getChildAt(0)));
        ImageView image = list.getChildAt(0).findViewById(R.id.item_image);
        waitFor("the row's image", () -> loaded(image) != null);
        // Tapping the second row opens video 102.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity video = next(videos);
        assertEquals(ShipinXqActivity.class, video.getClass());
        assertEquals("102", video.getIntent().getStringExtra("videoId"));
    }

    @Test
    public void loadMoreAppendsUntilAShortPageAndRefreshStartsAgain() throws Exception {
        Activity videos = fromHome(this, R.id.shipin);
        ListView list = rows(this, videos, 20);
        List<String> asked = serverLog();
        toTheEnd(list);
        waitFor("page 2", () -> list.getCount() == 23);
        toTheEnd(list);
        assertEquals(Arrays.asList("视频", "美容小课堂 第21期", "浏览：", "0"), texts(list.getChildAt(list.getChildCount() - 1)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Paging stops after the short page 2: one list request is logged after the first page.
        assertEquals(1, asked.stream().filter(r -> r.contains("getImageVideoList")).count());

        ((SmartRefreshLayout) videos.findViewById(R.id.refreshLayout)).autoRefresh();
        // Refresh brings the list back to its first page of 20.
        waitFor("page 1 again", () -> list.getCount() == 20);
        // Scrolling back to the top lets the next scroll to the end trigger a load again.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        toTheEnd(list);
        waitFor("page 2 again", () -> list.getCount() == 23);
        // That load asks for page 2 again, so the refresh restarted the page count.
        assertTrue(asked.get(asked.size() - 1).contains("pageNumber=2"));
    }

    @Test
    public void aTabLoadsItsTypeAndAnEmptyTypeToasts() throws Exception {
        Activity videos = fromHome(this, R.id.shipin);
        ListView list = rows(this, videos, 20);
        SmartTabLayout tabs = videos.findViewById(R.id.viewpagertab);
        tabs.getTabAt(1).performClick();
        // The second type has no videos: it toasts and empties the list.
        waitForToast("抱歉，还没有该类型的视频");
        assertEquals(0, list.getCount());
        tabs.getTabAt(0).performClick();
        // The first tab loads its 20 rows again.
        rows(this, videos, 20);
    }

    @Test
    public void theBannerShowsTheServersBannersAfterTwoSecondsAndOpensTheirTargets() throws Exception {
        Activity videos = fromHome(this, R.id.shipin);
        rows(this, videos, 20);
        Banner banner = videos.findViewById(R.id.banner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        // At 1800 ms the banner has no pages yet; by 2100 ms it has the server's three.
        assertEquals(0, pages.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(3, pages.getAdapter().getCount());

        View first = page(banner, 0);
        // The page's image must load before it is tapped.
        waitFor("the banner's image", () -> loaded((ImageView) first) != null);
        first.performClick();
        Activity video = next(videos);
        assertEquals(ShipinXqActivity.class, video.getClass());
        // The first banner page opens video 101, the second a titled web page, and the third
        // starts nothing.
        assertEquals("101", video.getIntent().getStringExtra("videoId"));
        page(banner, 1).performClick();
        Activity web = next(videos);
        assertEquals(WebViewActivity.class, web.getClass());
        assertEquals("美容资讯", ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("https://www.example.com/", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        page(banner, 2).performClick();
        assertNull(shadowOf(videos).getNextStartedActivity());
    }

    @Test
    public void anUnansweredRefreshEndsAndAPageThatFailedIsAskedAgain() throws Exception {
        Activity videos = fromHome(this, R.id.shipin);
        ListView list = rows(this, videos, 20);
        SmartRefreshLayout refresh = videos.findViewById(R.id.refreshLayout);
        String base = Constant.BASEURL;
        // The base URL is saved, then pointed at an answer without success so the refresh cannot
        // succeed; the refresh must still end.
        Constant.BASEURL = answering("{\"msg\":\"查询失败\"}") + "/everyDayCos";
        refresh.autoRefresh();
        waitFor("the refresh to end", () -> !refresh.isRefreshing());
        // The real base URL comes back before paging, so page 2 can be fetched once it fails.
        Constant.BASEURL = base;
        pageTwoAfterAFailure(list, 23);
    }

    @Test
    public void theBannerOpensWhatItShowsWhenALaterAnswerHasNoBanners() throws Exception {
        Intent opened = bannerTapAfter(this, fromHome(this, R.id.shipin),
                "{\"success\":\"true\",\"result\":{\"imageVideoList\":[]}}", "抱歉，还没有该类型的视频");
        // The first banner page still opens video 101 after the later answer had no videos.
        assertEquals("101", opened.getStringExtra("videoId"));
    }

    @Test
    public void aCatalogWithoutImagesStillShowsItsFirstEntry() throws Exception {
        // The detail answer has a catalog entry without images, plus one video detail.
        Constant.BASEURL = answering("{\"success\":\"true\",\"result\":{\"catalogVideoList\":[{\"id\":\"1001\"}],"
                + "\"videoDetails\":[{\"videoname\":\"补水保湿 第1集\",\"videopath\":\"/upload/video1.mp4\"}]}}") + "/everyDayCos";
        Activity video = start(new Intent(RuntimeEnvironment.getApplication(), ShipinXqActivity.class).putExtra("videoId", "101"));
        TextView title = video.findViewById(R.id.title_tv);
        waitFor("the entry", () -> "补水保湿 第1集".equals(title.getText().toString()));
        // The entry shows its title and no toast appears.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void aVideoShowsItsCatalogPlaysTheFirstEntryAndSwitchesEntries() throws Exception {
        Activity videos = fromHome(this, R.id.shipin);
        ListView list = rows(this, videos, 20);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity video = next(videos);
        TextView title = video.findViewById(R.id.title_tv);
        TextView plays = video.findViewById(R.id.guankan_amount);
        waitFor("the first entry", () -> "补水保湿 第1集".equals(title.getText().toString()));
        // The play is counted while the detail is asked for: either answer may come first.
        assertTrue(Arrays.asList("36", "37").contains(plays.getText().toString()));
        JZVideoPlayer player = video.findViewById(R.id.jz_video);
        // The player plays the entry's path under the stub server's address.
        assertEquals("http://127.0.0.1:" + server.port() + "/upload/video1.mp4", player.getCurrentUrl());
        assertEquals("四集讲清日常补水保湿的步骤与要点。", ((TextView) video.findViewById(R.id.jianjie_tv)).getText().toString());
        // The introduction shows until the catalog is opened.
        assertEquals(View.VISIBLE, video.findViewById(R.id.jianjieLinear).getVisibility());

        video.findViewById(R.id.mulu).performClick();
        ListView catalog = video.findViewById(R.id.listView);
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the catalog hides the introduction and lists each entry's number, title and
        // length.
        assertEquals(View.GONE, video.findViewById(R.id.jianjieLinear).getVisibility());
        assertEquals(Arrays.asList("1", "补水保湿 第1集", "05:12", "2", "补水保湿 第2集", "06:40", "3", "补水保湿 第3集", "04:05",
                "4", "补水保湿 第4集", "07:30"), texts(catalog));
        catalog.performItemClick(catalog.getChildAt(1), 1, 1);
        waitFor("the second entry", () -> "补水保湿 第2集".equals(title.getText().toString()));
        // The second entry's count comes out as 21 or 22, depending on whether the play was
        // counted before the detail was read.
        assertTrue(Arrays.asList("21", "22").contains(plays.getText().toString()));
        // The selected entry's title turns 0xFFE91E63 and the others stay 0xFF333333.
        assertEquals(0xFFE91E63, ((TextView) catalog.getChildAt(1).findViewById(R.id.item_title)).getCurrentTextColor());
        assertEquals(0xFF333333, ((TextView) catalog.getChildAt(0).findViewById(R.id.item_title)).getCurrentTextColor());
        // Back to each entry: its earlier play has been counted.
        catalog.performItemClick(catalog.getChildAt(0), 0, 0);
        waitFor("the first entry again", () -> "补水保湿 第1集".equals(title.getText().toString()));
        assertTrue(Arrays.asList("37", "38").contains(plays.getText().toString()));
        catalog.performItemClick(catalog.getChildAt(1), 1, 1);
        waitFor("the second entry again", () -> "补水保湿 第2集".equals(title.getText().toString()));
        assertTrue(Arrays.asList("22", "23").contains(plays.getText().toString()));

        // Back first leaves full screen, which needs the video started (on mobile data, once the
        // player's warning is passed).
        player.startButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The video is started and its warning accepted, so the full-screen button puts the player
        // in full screen.
        player.fullscreenButton.performClick();
        assertEquals(JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN, JZVideoPlayerManager.getCurrentJzvd().currentScreen);
        Thread.sleep(400); // the player ignores a Back in the first 300 ms of full screen
        // The first Back only leaves full screen and the screen stays open; the second Back
        // finishes it.
        video.onBackPressed();
        assertTrue(!video.isFinishing());
        assertEquals(JZVideoPlayer.SCREEN_WINDOW_NORMAL, JZVideoPlayerManager.getCurrentJzvd().currentScreen);
        video.onBackPressed();
        assertTrue(video.isFinishing());
    }

    /**
     * Home as user 1, whom the test makes a member, once the types are in MyApp; clicks the tile
     * and returns the screen it opens.
     */
    static Activity fromHome(AppTestBase test, int tile) throws Exception {
        Activity main = test.home("2");
        // The tile is clicked only once the video types are in MyApp.
        test.waitFor("the types", () -> MyApp.getShipinTypes() != null);
        main.findViewById(tile).performClick();
        return test.next(main);
    }

    /** The list of a videos, shops or search screen, once it holds that many rows. */
    static ListView rows(AppTestBase test, Activity screen, int count) throws InterruptedException {
        // The search screen keeps its results in result_listview; the videos and shops screens use
        // listView.
        ListView list = screen.findViewById(screen instanceof SearchActivity ? R.id.result_listview : R.id.listView);
        test.waitFor(count + " rows", () -> list.getCount() == count);
        // Idling the main looper lays out the rows, so callers can read them as child views.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * What a tap on the banner's first page of the videos or shops screen starts, once its banners
     * are shown and a refresh then had that answer, without banners, and its toast.
     */
    static Intent bannerTapAfter(AppTestBase test, Activity screen, String answer, String toast) throws Exception {
        rows(test, screen, 20);
        // Two seconds of main-looper time let the banner show the first answer's pages before the
        // refresh replaces the answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Constant.BASEURL = test.answering(answer) + "/everyDayCos";
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoRefresh();
        test.waitForToast(toast);
        page((Banner) screen.findViewById(R.id.banner), 0).performClick();
        // Whatever the tap started is returned, or null if nothing was started.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Swipes the banner to that page and returns the page's view. */
    static View page(Banner banner, int index) {
        return page((ViewPager) banner.getChildAt(0), index);
    }

    /** Swipes to that page and returns the page's view, the one in sight. */
    static View page(ViewPager pages, int index) {
        // The jump is made without animation, and idling 100 ms lays out the pages.
        pages.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < pages.getChildCount(); i++) {
            // Child order does not follow page index, so the page in sight is the child whose left
            // edge equals the pager's scroll position.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                return pages.getChildAt(i);
            }
        }
        // Without a child at the scroll position the swipe did not land, and the test fails.
        throw new AssertionError("no page " + index);
    }

    /**
     * Null until the first serverLog call; afterwards it holds the list that currently collects
     * requests.
     */
    private static List<String> log;

    /** The requests the server logs from now on. */
    static synchronized List<String> serverLog() {
        if (log == null) {
            PrintStream out = System.out;
            // System.out is wrapped only once, on the first call; each println that starts with
            // "[stub] POST" goes into whatever list log holds at that moment, and every line is
            // still printed.
            System.setOut(new PrintStream(out, true) {
                @Override
                public void println(String line) {
                    if (line != null && line.startsWith("[stub] POST")) {
                        log.add(line);
                    }
                    super.println(line);
                }
            });
        }
        // Each call puts a new list in place, so a list returned earlier stops growing and only
        // requests from now on are counted.
        log = Collections.synchronizedList(new ArrayList<>());
        return log;
    }
}
