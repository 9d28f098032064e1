/*
 * Drives the app's reading screens under Robolectric against a BackendServer started afresh in
 * setUp, checking list contents, read-state colours, pagers, side menus and which screen each tap
 * starts. Each test calls launch or homeList before touching the screen, and that call stores the
 * HomeActivity in the home field; page, openColumn and the menu checks read that field, so they
 * need it set first. Taps, touches and pulls go through the helpers at the end, which dispatch
 * events and then wait through AppRunner. started checks the class of the intent
 * AppRunner.nextIntent hands back. Failure cases change the server address kept in the app's "url"
 * preferences to one of three places: an empty-body HttpServer held in a static field, a loopback
 * socket that is never accepted from, or port 1 with the network reported as gone.
 */
package com.cyraren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.cyraren.AppRunner.row;
import static com.cyraren.AppRunner.rows;
import static com.cyraren.AppRunner.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Browser;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cyraren.activity.HomeActivity;
import com.cyraren.activity.NewsDetailActivity;
import com.cyraren.activity.PhotoListActivity;
import com.cyraren.activity.R;
import com.cyraren.activity.SelectlocationActivity;
import com.cyraren.activity.SubjectPhotoBrowserActivity;
import com.cyraren.activity.WapDetailActivity;
import com.cyraren.activity.XianChangDetailActivity;
import com.cyraren.activity.ZhuanTiActivity;
import com.cyraren.entity.NewsEntity;
import com.cyraren.entity.ProvinceEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import backend.BackendServer;

/** J8–J16: reading the home list, the columns, local news, pictures, video, live scenes and topics. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
    /** Answers every request with an empty body. */
    private static HttpServer empty;
    /**
     * Set by launch and null before that call, so page, openColumn and any test reading home.menu
     * must launch first.
     */
    private HomeActivity home;
    /**
     * A new server for each test from setUp; provincePicker changes what it serves through
     * replace.
     */
    private BackendServer server;
    /**
     * The server's base address, used to build the url extra that tapsRouteByNewsType expects from
     * the web-link row.
     */
    private String base;

    @Before
    public void setUp() {
        server = AppRunner.start();
        base = server.baseUrl();
    }

    @Test
    public void homeColumn() {
        ListView list = homeList();
        TextView counter = (TextView) home.findViewById(R.id.tvCurrNum);
        // The focus pager's counter reads position/total, so "1/4" means all four focus items are
        // in and the first is shown; setting the pager to item 1 must change it to "2/4" along
        // with that item's caption.
        AppRunner.waitFor(() -> "1/4".contentEquals(counter.getText()));
        TextView caption = (TextView) ((View) counter.getParent()).findViewById(R.id.tvTitle);
        assertEquals("城市新区建设全面提速", text(caption));
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertEquals("2/4 专题：聚焦新区建设", text(counter) + " " + text(caption));

        // Tapping the load-more row appends the next page, so the list grows from 20 to 33
        // positions, and position 33 holds the first rolling-news item.
        AppRunner.tap(footer(list));
        AppRunner.waitFor(() -> rows(list) == 33);
        assertEquals("滚动新闻第1条", title(list, 33));
        // Pulling down reloads from the first page, so the count falls back to the 20 positions of
        // a fresh load.
        pull(list);
        AppRunner.waitFor(() -> rows(list) == 20);

        // The tapped row's title turns #999999 to mark it read, while the untapped row below keeps
        // #333333; the tap also opens the detail screen with that news id.
        TextView read = (TextView) tapRow(list, 1).findViewById(R.id.tvnews_picture_title);
        assertEquals(Color.parseColor("#999999"), read.getCurrentTextColor());
        assertEquals("10001", started(NewsDetailActivity.class).getStringExtra("newsId"));
        TextView unread = (TextView) row(list, 2).findViewById(R.id.tvnews_flash_title);
        assertEquals(Color.parseColor("#333333"), unread.getCurrentTextColor());
    }

    /** Rule R: each kind of news opens its own screen, from a list row or from the focus pager. */
    @Test
    public void tapsRouteByNewsType() {
        ListView list = homeList();
        // Each entry gives the screen class, the extra's name and its expected value. Entry i is
        // tapped at row i + 2, so entry 3 taps row 5 and expects ZhuanTiActivity with themeId 501.
        Object[][] routes = {{NewsDetailActivity.class, "newsId", "10002"}, {NewsDetailActivity.class, "newsId", "10003"},
                {SubjectPhotoBrowserActivity.class, "newsId", "10004"}, {ZhuanTiActivity.class, "themeId", "501"},
                {SubjectPhotoBrowserActivity.class, "newsId", "10006"}, {XianChangDetailActivity.class, "xcId", "3001"},
                {WapDetailActivity.class, "url", base + "/wap/link.html"}};
        for (int i = 0; i < routes.length; i++) {
            tapRow(list, i + 2);
            // started fails unless the next intent names the expected screen, so each tap must
            // leave its own intent next in line.
            assertEquals(routes[i][2], started((Class<?>) routes[i][0]).getStringExtra((String) routes[i][1]));
        }
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
        // The pager's button is looked up only after the adapter holds four pages, so findViewById
        // finds a page that is already built.
        AppRunner.waitFor(() -> pager.getAdapter().getCount() == 4);
        AppRunner.tap(pager.findViewById(R.id.ibtnClick));
        assertEquals("10001", started(NewsDetailActivity.class).getStringExtra("newsId"));
    }

    @Test
    public void newsColumn() {
        launch();
        // Grid item 1 is the news column, and the page header shows its name.
        View page = openColumn(1);
        assertEquals("要闻", text(page, R.id.tvTitle));
        ListView list = (ListView) page.findViewById(R.id.listView);
        AppRunner.waitFor(() -> rows(list) == 20);
        // long summaries are cut; a set drawn in the view of a one-picture set shows all three
        assertTrue(text(row(list, 2).findViewById(R.id.news_flash), R.id.tvnews_value).endsWith("…"));
        assertTrue(text(row(list, 5).findViewById(R.id.news_picture), R.id.tvnews_value).endsWith("…"));
        View set = list.getAdapter().getView(4, row(list, 3), list);
        assertEquals(View.VISIBLE, set.findViewById(R.id.ivnews_atlas_three).getVisibility());
        ViewFlipper slider = (ViewFlipper) page.findViewById(R.id.dayHotViewFlipper);
        // The slider holds one view per banner, so two children means both banners have arrived.
        // Touching the first opens WapDetailActivity with its title, and touching the second hands
        // an ACTION_VIEW intent to another app.
        AppRunner.waitFor(() -> slider.getChildCount() == 2);
        touch(slider);
        assertEquals("夏日活动", started(WapDetailActivity.class).getStringExtra("title"));
        // Robolectric's windows report GONE, so the flipper's 4 s timer does not run: flip as it would
        slider.showNext();
        touch(slider);
        assertEquals(Intent.ACTION_VIEW, AppRunner.nextIntent().getAction());
        // The close button hides its parent, the whole advert strip, and not only itself.
        View close = page.findViewById(R.id.iv_adv_close);
        AppRunner.tap(close);
        assertEquals(View.GONE, ((View) close.getParent()).getVisibility());

        tapRow(list, 1);
        assertEquals("10001", started(NewsDetailActivity.class).getStringExtra("newsId"));
    }

    /** The province comes from the location fix the home screen stored. */
    @Test
    public void localNews() {
        launch();
        // The extras carry the province name. The fix is given before the column opens, so that
        // the title and the two-row list belong to that province.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        Bundle extras = new Bundle();
        extras.putString("province", "北京市");
        extras.putString("desc", "北京市东城区");
        fix.setExtras(extras);
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        View page = openColumn(2);
        assertEquals("北京市", text(page, R.id.tvTitle));
        ListView list = (ListView) page.findViewById(R.id.listView);
        AppRunner.waitFor(() -> rows(list) == 2);
        assertEquals("北京地铁新线开通试运营", title(list, 1));
        tapRow(list, 1);
        assertEquals("10013", started(NewsDetailActivity.class).getStringExtra("newsId"));
    }

    @Test
    public void provincePicker() throws IOException {
        launch();
        View page = openColumn(2);
        // With no fix simulated, the local column opens on 浙江省 with two items.
        assertEquals("浙江省", text(page, R.id.tvTitle));
        ListView list = (ListView) page.findViewById(R.id.listView);
        AppRunner.waitFor(() -> rows(list) == 2);

        // the letter bar touched while the list is empty
        server.replace("provinces", new JsonArray());
        touch(page.findViewById(R.id.rllocal_title_wrapper));
        SelectlocationActivity unloaded = AppRunner.show(AppRunner.nextIntent());
        touch(unloaded.findViewById(R.id.main_quickcontactbar));
        assertEquals("N", text(unloaded.findViewById(R.id.main_showletter)));

        // the server's 34 provinces and a name whose first character is in none of them
        JsonArray served = JsonParser.parseReader(new FileReader("stubs/server/backend/seed.json"))
                .getAsJsonObject().getAsJsonArray("provinces");
        served.add(JsonParser.parseString("{'name':'阿坝藏族羌族自治州','code':'513200'}"));
        server.replace("provinces", served);
        touch(page.findViewById(R.id.rllocal_title_wrapper));
        SelectlocationActivity picker = AppRunner.show(AppRunner.nextIntent());
        ListView provinces = (ListView) picker.findViewById(R.id.lv_local);
        // The picker counts as loaded once its adapter holds 35 entries, and the override is
        // cleared with null only after that.
        AppRunner.waitFor(() -> provinces.getAdapter() != null && provinces.getAdapter().getCount() == 35);
        server.replace("provinces", null);
        // Rows are sorted by initial letter, so the added name comes first under A, ahead of the
        // other A provinces, with 北京市 first under B. Position 0 carries the A header.
        assertEquals("阿坝藏族羌族自治州 安徽省 澳门特别行政区 北京市", name(provinces, 0) + " " + name(provinces, 1)
                + " " + name(provinces, 2) + " " + name(provinces, 3));
        assertEquals("A", text(provinces.getAdapter().getView(0, null, provinces), R.id.alpha));
        assertEquals("浙江省", name(provinces, 33));
        // the middle of the letter bar is N
        touch(picker.findViewById(R.id.main_quickcontactbar));
        TextView letter = (TextView) picker.findViewById(R.id.main_showletter);
        assertEquals("N", text(letter));
        // Advancing 50 ms lets the list scroll to the first N row before the first visible
        // position is read; the floating letter then hides again.
        AppRunner.advance(50);
        assertEquals("内蒙古自治区", name(provinces, provinces.getFirstVisiblePosition()));
        AppRunner.waitFor(() -> letter.getVisibility() == View.INVISIBLE);

        // Tapping a province finishes the picker, and returnResult hands the result to home, which
        // retitles and reloads the column. Here 内蒙古自治区 shows as 内蒙古自... and its list has one item.
        tapRow(provinces, provinces.getFirstVisiblePosition());
        assertTrue(picker.isFinishing());
        AppRunner.returnResult(home, picker);
        assertEquals("内蒙古自...", text(page, R.id.tvTitle));
        AppRunner.waitFor(() -> rows(list) == 1);
        assertEquals("内蒙古草原那达慕开幕", title(list, 1));
    }

    @Test
    public void picturesColumn() {
        launch();
        View page = openColumn(3);
        ViewPager pager = (ViewPager) page.findViewById(R.id.viewPager);
        // The pictures column is a ViewPager of two list pages, with a tab strip whose first child
        // holds one tab per page.
        AppRunner.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.tabTVNavigation)).getChildAt(0);
        assertEquals("读图 美图", text(tabs.getChildAt(0)) + " " + text(tabs.getChildAt(1)));
        // pageList waits for the fragment's view, and the wait below waits for that page's own
        // rows.
        ListView read = pageList(pager, 0);
        AppRunner.waitFor(() -> rows(read) == 2);
        assertEquals("组图：古镇的雨季", title(read, 1));
        // on the first page only the left menu opens
        home.showSecondaryMenu();
        assertFalse(home.menu.isMenuShowing());

        // The second tab moves the pager and renames the header. The menus then swap: showMenu
        // does nothing, showSecondaryMenu opens, and showContent closes it again before the list
        // is read.
        AppRunner.tap(tabs.getChildAt(1));
        assertEquals("美图", text(page, R.id.tvTitle));
        // on the last page only the right menu opens
        home.showMenu();
        assertFalse(home.menu.isMenuShowing());
        home.showSecondaryMenu();
        assertTrue(home.menu.isMenuShowing());
        home.menu.showContent();
        ListView beauty = pageList(pager, 1);
        AppRunner.waitFor(() -> rows(beauty) == 2);
        tapRow(beauty, 2);
        assertEquals("10017", started(SubjectPhotoBrowserActivity.class).getStringExtra("newsId"));
        // a rotation: the system recreates the screen with both picture pages
        home.recreate();
        // The condition is true at once; the test only needs the recreation and the wait to finish
        // without an exception.
        AppRunner.waitFor(() -> true);
    }

    @Test
    public void videoColumn() {
        launch();
        View page = openColumn(4);
        ViewPager pager = (ViewPager) page.findViewById(R.id.viewPager);
        AppRunner.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        ListView news = pageList(pager, 0);
        AppRunner.waitFor(() -> rows(news) == 2);
        tapRow(news, 1);
        assertEquals("10003", started(NewsDetailActivity.class).getStringExtra("newsId"));
        // Going to page 1 renames the header to that page's name, and the left menu stays shut
        // there, as it does in the pictures column.
        pager.setCurrentItem(1);
        assertEquals("纪录片", text(page, R.id.tvTitle));
        home.showMenu();
        assertFalse(home.menu.isMenuShowing());
        ListView films = pageList(pager, 1);
        AppRunner.waitFor(() -> rows(films) == 2);
        assertEquals("纪录片：大运河的故事", title(films, 2));
        // Recreating with the second page current must finish without an exception.
        home.recreate();
        AppRunner.waitFor(() -> true);
    }

    @Test
    public void liveScenesList() {
        launch();
        View page = openColumn(5);
        ListView list = (ListView) page.findViewById(R.id.listView);
        AppRunner.waitFor(() -> rows(list) == 2);
        // Row 1 is the recommended scene: its top badge shows, and its title and report count use
        // the recommend layout, while row 2 uses the plain title view.
        View top = row(list, 1);
        assertEquals(View.VISIBLE, top.findViewById(R.id.xianchang_top).getVisibility());
        assertEquals("马拉松比赛直播 4", text(top, R.id.tvRecommendTitle) + " " + text(top, R.id.tvRecommendReportNum));
        assertEquals("新区开放日", text(row(list, 2), R.id.tvNewsTitle));
        ViewFlipper slider = (ViewFlipper) page.findViewById(R.id.dayHotViewFlipper);
        AppRunner.waitFor(() -> slider.getChildCount() == 1);

        // The read colour applies to the recommend title, and the intent carries both the scene id
        // and column id 206.
        TextView read = (TextView) tapRow(list, 1).findViewById(R.id.tvRecommendTitle);
        assertEquals(Color.parseColor("#999999"), read.getCurrentTextColor());
        Intent scene = started(XianChangDetailActivity.class);
        assertEquals("3001 206", scene.getStringExtra("xcId") + " " + scene.getStringExtra("columnId"));
    }

    @Test
    public void liveSceneDetail() throws IOException {
        launch();
        ListView scenes = (ListView) openColumn(5).findViewById(R.id.listView);
        AppRunner.waitFor(() -> rows(scenes) == 2);
        tapRow(scenes, 1);
        // show builds the screen from the intent the tap produced, so the detail that opens is for
        // the scene tapped in the list.
        XianChangDetailActivity detail = AppRunner.show(AppRunner.nextIntent());
        View page = detail.getWindow().getDecorView();
        ListView list = (ListView) page.findViewById(R.id.listView);
        // Both the four report rows and the header's report count must be in before the checks
        // run.
        AppRunner.waitFor(() -> rows(list) == 4 && text(page, R.id.tv_xc_reportNum).equals("4"));
        assertEquals("马拉松比赛直播", text(page, R.id.tv_xc_title));
        View ad = page.findViewById(R.id.adver_page_wrapper);
        // The advert appears once it has loaded and is gone after the clock is advanced 3000 ms.
        AppRunner.waitFor(() -> ad.getVisibility() == View.VISIBLE);
        AppRunner.advance(3000);
        assertEquals(View.GONE, ad.getVisibility());

        // shown scrolls first, so the tapped frame is the one on screen. Report 1 opens the photo
        // list with isXc set, and report 2 hands a video/mp4 intent to another app.
        AppRunner.tap(shown(list, 1).findViewById(R.id.frameImgOne));
        assertTrue(started(PhotoListActivity.class).getBooleanExtra("isXc", false));
        AppRunner.tap(shown(list, 2).findViewById(R.id.frameImgOne));
        assertEquals("video/mp4", AppRunner.nextIntent().getType());

        // Touching the report text opens a popup. Its copy item puts the report text on the
        // clipboard, and after a second touch its detail item opens news 10001.
        View report = shown(list, 1).findViewById(R.id.tvshowdetailmsgfull);
        touch(report);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppRunner.tap(popup.findViewById(R.id.llcopy));
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getText().toString().startsWith("冠军已经产生"));
        touch(report);
        AppRunner.tap(popup.findViewById(R.id.llNewsDetail));
        assertEquals("10001", started(NewsDetailActivity.class).getStringExtra("newsId"));

        // The count is read before sending, so the wait can expect exactly one more; for example,
        // 7 becomes 8.
        int count = Integer.parseInt(text(page, R.id.tvRight));
        AppRunner.tap(page.findViewById(R.id.ibtnInput));
        ((EditText) page.findViewById(R.id.etComment)).setText("冲刺加油");
        AppRunner.tap(page.findViewById(R.id.sendBtn));
        AppRunner.waitFor(() -> text(page, R.id.tvRight).equals(String.valueOf(count + 1)));
        // The count's area opens the comment list, whose first row must be the comment just sent.
        AppRunner.tap(page.findViewById(R.id.llRight));
        ListView comments = (ListView) AppRunner.show(AppRunner.nextIntent()).findViewById(R.id.listView);
        AppRunner.waitFor(() -> comments.getAdapter() != null && rows(comments) > 0);
        assertEquals("冲刺加油", text(row(comments, 1), R.id.tvContent));
        // a second comment while the first one's answer shows: the spinner stays while the server is silent
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            url("http://127.0.0.1:" + silent.getLocalPort() + "/v3_0/wsApi.ashx");
            AppRunner.tap(page.findViewById(R.id.ibtnInput));
            ((EditText) page.findViewById(R.id.etComment)).setText("终点见");
            AppRunner.tap(page.findViewById(R.id.sendBtn));
            // After 2000 ms without a reply, both the alert box and its progress spinner must
            // still show.
            AppRunner.advance(2000);
            View alert = page.findViewById(R.id.alertView);
            assertEquals(View.VISIBLE, alert.findViewById(R.id.llAlert).getVisibility());
            assertEquals(View.VISIBLE, alert.findViewById(R.id.progress).getVisibility());
        }
    }

    /** A link opens its scene or topic by the id in its path, though it carries a browser's extra; back goes home. */
    @Test
    public void linksOpenTheirSceneAndTopic() {
        launch();
        // link puts the id at the end of the path, and the scene's title shows once its data has
        // loaded.
        View scene = link(XianChangDetailActivity.class, "3001").getWindow().getDecorView();
        AppRunner.waitFor(() -> text(scene, R.id.tv_xc_title).equals("马拉松比赛直播"));
        // Back from a screen opened by a link starts HomeActivity instead of only closing.
        AppRunner.tap(scene.findViewById(R.id.btnBack));
        started(HomeActivity.class);
        View topic = link(ZhuanTiActivity.class, "501").getWindow().getDecorView();
        AppRunner.waitFor(() -> text(topic, R.id.tvzhuanti_title).equals("聚焦新区建设"));
    }

    /** Reports without a picture list or text, with four pictures, and a long one opened, in reused views. */
    @Test
    public void liveSceneReportsOfEveryShape() {
        launch();
        ListView scenes = (ListView) openColumn(5).findViewById(R.id.listView);
        AppRunner.waitFor(() -> rows(scenes) == 2);
        // Scene 2 is the one whose detail holds six reports of different shapes.
        tapRow(scenes, 2);
        View page = AppRunner.show(AppRunner.nextIntent()).getWindow().getDecorView();
        ListView list = (ListView) page.findViewById(R.id.listView);
        AppRunner.waitFor(() -> rows(list) == 6);
        // Report 3 shows the player icon, and report 4 has an empty full-text field.
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.ivplayerone).getVisibility());
        assertEquals("", text(row(list, 4), R.id.tvshowdetailmsgfull));
        // row 1 has neither pictures nor a long text
        View four = list.getAdapter().getView(5, row(list, 1), list);
        assertEquals(View.VISIBLE, four.findViewById(R.id.frameImgThree).getVisibility());
        // After show more is tapped on report 6, drawing it again into row 1's view must keep its
        // show-more control visible.
        AppRunner.tap(row(list, 6).findViewById(R.id.tvshowmore));
        View opened = list.getAdapter().getView(6, row(list, 1), list);
        assertEquals(View.VISIBLE, opened.findViewById(R.id.tvshowmore).getVisibility());
    }

    @Test
    public void topic() {
        // Home row 5 is the topic entry, the same row that tapsRouteByNewsType routes to
        // ZhuanTiActivity.
        tapRow(homeList(), 5);
        View page = AppRunner.show(AppRunner.nextIntent()).getWindow().getDecorView();
        ListView list = (ListView) page.findViewById(R.id.listView);
        AppRunner.waitFor(() -> rows(list) == 3);
        assertEquals("聚焦新区建设", text(page, R.id.tvzhuanti_title));
        assertEquals("规划、交通、教育，一个专题看懂新区。", text(page, R.id.tvzhuanti_subTitle));
        assertEquals("新区首批学校秋季开学", title(list, 2));
        // A topic row turns grey once tapped and opens its news, as rows do in the home list.
        TextView read = (TextView) tapRow(list, 2).findViewById(R.id.tvnews_picture_title);
        assertEquals(Color.parseColor("#999999"), read.getCurrentTextColor());
        assertEquals("10009", started(NewsDetailActivity.class).getStringExtra("newsId"));
    }

    @Test
    public void emptyRepliesShowTheNoDataView() throws IOException {
        // The address is set before launch, so the first load already gets empty replies and the
        // column shows its no-data view.
        url(emptyReplies());
        launch();
        View noData = page().findViewById(R.id.uiNotDataView);
        AppRunner.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        // Pointing back at the real server and tapping the no-data view retries the load, which
        // fills 20 rows.
        url(server.apiUrl());
        AppRunner.tap(noData);
        AppRunner.waitFor(() -> rows(list(page())) == 20);

        // homeList relaunches home and waits for its first page before the address goes empty
        // again for the pictures column.
        homeList();
        url(emptyReplies());
        View pictures = openColumn(3).findViewById(R.id.uiNotDataView);
        AppRunner.waitFor(() -> pictures.getVisibility() == View.VISIBLE);
    }

    /** A server that does not answer leaves the cached first page shown; offline, the cached copies show. */
    @Test
    public void cachedPagesShowWhenTheServerIsAwayOrOffline() {
        // A first pass with the server up fills the stored copies of the home list and the news
        // column.
        homeList();
        ListView news = list(openColumn(1));
        AppRunner.waitFor(() -> rows(news) == 20);

        // An address that gives no reply, followed by a fresh launch: the footer hides, the 20
        // positions are the stored ones ending at 滚动新闻第14条, and the no-data view stays hidden.
        url("http://127.0.0.1:1/v3_0/wsApi.ashx");
        ListView list = homeList();
        AppRunner.waitFor(() -> footer(list).getVisibility() == View.GONE);
        assertEquals("滚动新闻第14条", title(list, 20));
        assertEquals(View.GONE, page().findViewById(R.id.uiNotDataView).getVisibility());

        // offline also reports that there is no network, yet the news column still shows its 20
        // stored rows.
        offline();
        ListView cached = list(openColumn(1));
        AppRunner.waitFor(() -> rows(cached) == 20);
    }

    private HomeActivity launch() {
        // Stores the launched screen so the helpers below can reach it; each call replaces the
        // screen stored before.
        return home = AppRunner.home();
    }

    /** The home column's list once its first page is in. */
    private ListView homeList() {
        // 20 positions is a full first page, so the list is ready for taps once the wait ends.
        launch();
        ListView list = list(page());
        AppRunner.waitFor(() -> rows(list) == 20);
        return list;
    }

    /** The column shown on the home screen. */
    private View page() {
        // Reads the fragment in mainFrameLayout, so it returns whichever column openColumn opened
        // last.
        return home.getSupportFragmentManager().findFragmentById(R.id.mainFrameLayout).getView();
    }

    /** Opens the left menu, taps a column in its grid (the menu then closes) and returns the column's page. */
    private View openColumn(int index) {
        // Waits for more than index items so that getView(index) exists. performItemClick gets a
        // fresh item view from the adapter, with index as both position and id.
        home.showMenu();
        GridView grid = (GridView) home.findViewById(R.id.dynamicGrid);
        AppRunner.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > index);
        grid.performItemClick(grid.getAdapter().getView(index, null, grid), index, index);
        AppRunner.waitFor(() -> true);
        return page();
    }

    /** Turns the network off: the app hears of it and requests fail. */
    private static void offline() {
        // Uses the same unanswering address as cachedPagesShowWhenTheServerIsAwayOrOffline, then
        // passes null to AppRunner.network.
        url("http://127.0.0.1:1/v3_0/wsApi.ashx");
        AppRunner.network(null);
    }

    /**
     * Creates the server once, on a free loopback port, and keeps it in the static field so later
     * calls in this class reuse it. The context at / answers every path with status 200 and length
     * -1, which HttpServer sends as no body.
     */
    private static String emptyReplies() throws IOException {
        if (empty == null) {
            empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            empty.createContext("/", exchange -> {
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            });
            empty.start();
        }
        return "http://127.0.0.1:" + empty.getAddress().getPort() + "/v3_0/wsApi.ashx";
    }

    /** Opens a screen as Android does for a link from a browser. */
    private static Activity link(Class<?> screen, String id) {
        return AppRunner.show(new Intent(Intent.ACTION_VIEW, Uri.parse("xwxc://open/" + id))
                .setClass(RuntimeEnvironment.getApplication(), screen).putExtra(Browser.EXTRA_APPLICATION_ID, "com.android.browser"));
    }

    /** Points the app at another server address. */
    private static void url(String url) {
        // commit writes synchronously, so the new address is stored before the next request is
        // made.
        RuntimeEnvironment.getApplication().getSharedPreferences("url", 0).edit().putString("url", url).commit();
    }

    /** The intent of the screen the app started last, checked to be of that class. */
    private static Intent started(Class<?> screen) {
        // Takes the next intent from AppRunner and fails the test unless its component names the
        // expected class.
        Intent intent = AppRunner.nextIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static ListView list(View page) {
        return (ListView) page.findViewById(R.id.listView);
    }

    /** The short title of the news at a list position (the list's header is position 0). */
    private static String title(ListView list, int position) {
        // Position 1 is the first news item; the adapter's object is cast to NewsEntity.
        return ((NewsEntity) list.getAdapter().getItem(position)).getShortTitle();
    }

    private static ListView pageList(ViewPager pager, int position) {
        // The adapter's getItem gives the page's fragment, whose view exists only once the pager
        // has built that page, hence the wait.
        Fragment tab = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
        AppRunner.waitFor(() -> tab.getView() != null);
        return list(tab.getView());
    }

    private static String name(ListView provinces, int position) {
        // Reads the province entity the picker's adapter holds at that position.
        return ((ProvinceEntity) provinces.getAdapter().getItem(position)).getName();
    }

    /** Scrolls the list to a row and returns it as the screen shows it. */
    private static View shown(ListView list, int position) {
        // setSelection plus 50 ms of clock lets the list lay out. The child index is relative to
        // the first visible row, so position 2 with first visible position 1 is child 1.
        list.setSelection(position);
        AppRunner.advance(50);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps a list row and returns the row as drawn after the tap. */
    private static View tapRow(ListView list, int position) {
        // The row is looked up again after the tap, because redrawing it, for example as read, can
        // replace the view.
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
        AppRunner.waitFor(() -> true);
        return row(list, position);
    }

    /** The list's "load more" row. */
    private static View footer(ListView list) {
        // The last adapter position is the load-more row, and its first child is the part that is
        // tapped and whose visibility is checked.
        return ((ViewGroup) row(list, list.getAdapter().getCount() - 1)).getChildAt(0);
    }

    /** Pulls the list down from its top and lets go. */
    private static void pull(ListView list) {
        // Starts from the top so the gesture is read as a pull. The finger goes down at y 200,
        // moves to 250, 300, 350 and 400 (stamped 250 to 400 ms later) and lifts at 400 after 500
        // ms, a 200 px drag.
        list.setSelection(0);
        AppRunner.advance(100);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
        for (int y = 250; y <= 400; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 50, 400, 0));
    }

    /** Puts a finger on the middle of a view and lifts it, through the window as the screen does. */
    private static void touch(View view) {
        // The 50 ms advance lets layout settle before the position is read. The centre is the
        // window position plus half the size, so a view at (0, 100) sized 200 by 40 is touched at
        // (100, 120).
        AppRunner.advance(50);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Dispatching through the root view lets the parents along the way see the event as they
        // would a real touch.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRunner.waitFor(() -> true);
    }
}
