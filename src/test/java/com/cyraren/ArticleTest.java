/*
 * Robolectric tests that go from the home list into the article, live-scene, photo-set,
 * image-viewer, comment, favourites, share and video screens, and check what each screen shows,
 * starts and stores. setUp starts the backend and keeps its base address and the home activity,
 * and every test opens rows from that home screen through openRow. The helpers wait on conditions
 * through AppRunner.waitFor and search the view tree depth first, so each assertion runs only
 * after the asynchronous load it depends on. Favourite taps are checked twice: once through the
 * confirmation text and once by reading CollectionDao directly.
 */
package com.cyraren;

import static com.cyraren.AppRunner.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyraren.activity.CollectionPagerActivity;
import com.cyraren.activity.CommentActivity;
import com.cyraren.activity.HomeActivity;
import com.cyraren.activity.NewsDetailActivity;
import com.cyraren.activity.PhotoListActivity;
import com.cyraren.activity.R;
import com.cyraren.activity.SubjectPhotoBrowserActivity;
import com.cyraren.adapter.CollectionNewsAdapter;
import com.cyraren.adapter.CollectionPictureAdapter;
import com.cyraren.adapter.CollectionVideoAdapter;
import com.cyraren.adapter.XianChangDetailAdapter;
import com.cyraren.db.impl.CollectionDao;
import com.cyraren.entity.CollectionNewsEntity;
import com.cyraren.entity.NewsEntity;
import com.cyraren.help.FilePathUtil;
import com.cyraren.help.ImageLoaderUtil;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

/**
 * Article, comments, photo sets, image viewer, favourites, share and video (J17–J20, J31, J40, J41),
 * each reached from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    /**
     * The home screen for this test; openRow reads its listView, and the favourites tests open the
     * side menus on it.
     */
    private HomeActivity home;
    /**
     * The backend's base URL; expected image, video and share addresses are built from it, so no
     * assertion hard-codes the server's address.
     */
    private String base;

    @Before
    public void setUp() {
        // The server is started before home() is asked for, and baseUrl is kept so the
        // expectations below can be built from it.
        base = AppRunner.start().baseUrl();
        home = AppRunner.home();
    }

    @Test
    public void j17NewsDetail() {
        // Article 10001 has two pictures, a and b. The comment counter tvRight is read from this
        // same screen later in the test.
        NewsDetailActivity detail = openRow(home, "10001");
        ShadowWebView web = loaded(detail);
        // data is the HTML passed to loadDataWithBaseURL. The checks find the title, the source
        // and the body text, and require picture a's path to come before the content div, so the
        // lead picture sits above the body.
        String html = web.getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<h1>城市新区建设全面提速</h1>"));
        assertTrue(html.contains("<span>本网</span>"));
        assertTrue(html.contains("建设者们在工地上忙碌。"));
        assertTrue(html.indexOf("/img/n10001a.jpg") < html.indexOf("<div class=\"content\">"));
        // the pictures are fetched and their cached copies handed to the page
        AppRunner.waitFor(() -> String.valueOf(web.getLastLoadedUrl()).startsWith("javascript:reloadPhoto('http"));
        String js = web.getLastLoadedUrl();
        assertTrue(new File(js.substring(js.indexOf("'file://") + 8, js.length() - 2)).length() > 0);
        // tvRight shows the article's comment count, which is 2 before this test posts anything.
        assertEquals("2", ((TextView) detail.findViewById(R.id.tvRight)).getText().toString());

        View font = detail.findViewById(R.id.ibtnFont);
        // Four clicks must send fontSize 20, 18, 16 and then 18 again, in that order, so the size
        // cycles back after 16 instead of stopping there.
        for (String size : new String[] {"20", "18", "16", "18"}) {
            font.performClick();
            assertEquals("javascript:fontSize(" + size + ")", web.getLastLoadedUrl());
        }

        // Reading the DAO checks the stored favourite itself, not only the message on screen.
        CollectionDao dao = new CollectionDao(detail);
        // Tapping before the button's background shows the looked-up not-saved state would race
        // the lookup; see showsState.
        showsState(detail.findViewById(R.id.ibtnCollection), R.xml.collection_click);
        AppRunner.tap(detail.findViewById(R.id.ibtnCollection));
        // The confirmation is a TextView inside the activity's own view tree, so shows() searches
        // the decor view rather than the toast.
        AppRunner.waitFor(() -> shows(detail, "收藏成功"));
        assertTrue(dao.findById("10001"));
        // A second tap on the same button deletes the favourite row again.
        AppRunner.tap(detail.findViewById(R.id.ibtnCollection));
        AppRunner.waitFor(() -> shows(detail, "已取消收藏"));
        assertFalse(dao.findById("10001"));

        // the next visit puts the cached copy in the page at once
        String cached = ImageLoaderUtil.getFileCachePath(base + "/img/n10001b.jpg");
        // getFileCachePath maps picture b's URL to its disk-cache file. Waiting until the file
        // exists makes sure the second visit can find it.
        AppRunner.waitFor(() -> new File(cached).exists());
        assertTrue(loaded(openRow(home, "10001")).getLastLoadDataWithBaseURL().data.contains("src=\"file://" + cached));
    }

    @Test
    public void j17RetryOverlayWhenTheRequestFails() {
        // Stores an address the request cannot reach, so the article load fails and the retry
        // overlay is shown.
        home.getSharedPreferences("url", 0).edit().putString("url", "http://127.0.0.1:1/x").commit();
        NewsDetailActivity detail = openRow(home, "11020");
        View retry = detail.findViewById(R.id.tvClickLoad);
        // While no article data has arrived, the overlay is visible and the WebView stays GONE.
        AppRunner.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.localWebView).getVisibility());
        // no comment box before the article has loaded
        AppRunner.tap(detail.findViewById(R.id.ibtnInput));
        assertEquals(View.GONE, detail.findViewById(R.id.uiCommentView).getVisibility());

        home.getSharedPreferences("url", 0).edit().remove("url").commit(); // the built-in address
        // Removing the preference makes the retry, triggered by tapping the overlay frame, use the
        // default address, which does serve 11020.
        AppRunner.tap(detail.findViewById(R.id.frameLoadLayout));
        ShadowWebView web = loaded(detail);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("滚动新闻第20条"));
        // After a successful load the overlay hides again.
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void j17OfflineShowsTheCachedCopy() {
        // The first visit, made online, is what fills the article cache for the offline visit.
        loaded(openRow(home, "10001"));
        AppRunner.network(null);
        // With the network cleared by network(null), this second open must build the page from the
        // cached copy.
        NewsDetailActivity detail = openRow(home, "10001");
        ShadowWebView web = loaded(detail);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("<h1>城市新区建设全面提速</h1>"));
        // pictures open only online
        web.getWebViewClient().shouldOverrideUrlLoading((WebView) detail.findViewById(R.id.localWebView),
                base + "/img/n10001b.jpg");
        // Following a picture link while offline gives the network-failure toast instead of
        // opening the viewer.
        assertEquals("网络连接失败，请检查网络", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // A null nextIntent means no screen was started.
        assertNull(AppRunner.nextIntent());
    }

    @Test
    public void j18Comments() {
        // 11024 starts with 21 comments. A second detail screen is opened on top, so the comment
        // below must still go to this first article and update its own counter.
        NewsDetailActivity detail = openRow(home, "11024");
        loaded(detail);
        loaded(openRow(home, "10001")); // a second article open over the first
        TextView count = detail.findViewById(R.id.tvRight);
        assertEquals("21", count.getText().toString());
        // A comment made only of a space counts as empty: a toast refuses it and the count stays
        // at 21.
        comment(detail, " ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        comment(detail, "文章页发的评论");
        // A successful post updates the counter in place, from 21 to 22.
        AppRunner.waitFor(() -> "22".equals(count.getText().toString()));

        // llRight opens the comment list for this article.
        AppRunner.tap(detail.findViewById(R.id.llRight));
        CommentActivity comments = AppRunner.next();
        ListView list = comments.findViewById(R.id.listView);
        // The first page holds 20 rows. The comment just posted comes back at position 1 under the
        // guest nickname.
        AppRunner.waitFor(() -> rows(list) == 20);
        assertEquals("文章页发的评论", text(list, 1, R.id.tvContent));
        assertEquals("网友", text(list, 1, R.id.tvNickName));
        // the footer loads page 2
        ListAdapter adapter = list.getAdapter();
        // The footer is the adapter's last view, and its first child is what loads the next page
        // when tapped.
        AppRunner.tap(((ViewGroup) adapter.getView(adapter.getCount() - 1, null, list)).getChildAt(0));
        // 22 rows: the 20 from page one plus the 2 left on page two, which matches the counter's
        // 22.
        AppRunner.waitFor(() -> rows(list) == 22);

        comment(comments, "第一页能看到这条");
        // Posting from the list reloads page one: the count drops back to 20 and the new comment
        // appears first.
        AppRunner.waitFor(() -> rows(list) == 20 && "第一页能看到这条".equals(text(list, 1, R.id.tvContent)));
        AppRunner.tap(comments.findViewById(R.id.btnBack));
        // returnResult hands the comment screen's result back to the detail screen, which must
        // then show 23, that is 22 plus the comment posted from the list.
        AppRunner.returnResult(detail, comments);
        assertEquals("23", count.getText().toString());
    }

    @Test
    public void j18SceneCommentsAndJ20CommaList() {
        // 10007 opens a live-scene screen. Its report list is found by its XianChangDetailAdapter,
        // since the screen type is not checked.
        Activity scene = openRow(home, "10007");
        AppRunner.waitFor(() -> listOf(scene, XianChangDetailAdapter.class) != null);
        ListView reports = listOf(scene, XianChangDetailAdapter.class);
        AppRunner.waitFor(() -> rowWith(reports, "比赛正式开始") != null);
        // frameImgTwo is the second picture in the report row, so the viewer starts at 2 of 3 with
        // its bottom caption area hidden.
        AppRunner.tap(rowWith(reports, "比赛正式开始").findViewById(R.id.frameImgTwo));
        PhotoListActivity viewer = AppRunner.next();
        assertEquals("2/3", ((TextView) viewer.findViewById(R.id.tvNum)).getText().toString());
        assertEquals(View.GONE, viewer.findViewById(R.id.llbottominfo).getVisibility());

        // live-scene comments come from 20017 (none are posted here: other tests share the scene)
        AppRunner.tap(scene.findViewById(R.id.llRight));
        CommentActivity comments = AppRunner.next();
        ListView list = comments.findViewById(R.id.listView);
        // The comment row is found by its text rather than by its position in the list.
        AppRunner.waitFor(() -> rowWith(list, "选手们加油！") != null);
        assertEquals("网友", ((TextView) rowWith(list, "选手们加油！").findViewById(R.id.tvNickName)).getText().toString());
    }

    @Test
    public void j19PhotoSet() {
        // 10006 is a five-picture set. The counter and the caption follow the ViewPager's current
        // page.
        SubjectPhotoBrowserActivity set = openRow(home, "10006");
        TextView num = set.findViewById(R.id.tvPageNum);
        AppRunner.waitFor(() -> "1/5".equals(num.getText().toString()));
        assertEquals("图集：夏日荷花盛开", ((TextView) set.findViewById(R.id.tvPagetitle)).getText().toString());
        assertTrue(((TextView) set.findViewById(R.id.tvPageContent)).getText().toString().endsWith("含苞待放"));
        ((ViewPager) set.findViewById(R.id.prictureBrowseViewPager)).setCurrentItem(1);
        // setCurrentItem updates the counter and the caption without any wait.
        assertEquals("2/5", num.getText().toString());
        assertTrue(((TextView) set.findViewById(R.id.tvPageContent)).getText().toString().endsWith("满池荷花"));

        View bars = set.findViewById(R.id.llBottomLayout);
        // Each tapPhoto toggles the bottom bars and advances the clock one second, so the
        // visibility is read after the toggle has settled.
        tapPhoto(set);
        assertEquals(View.GONE, bars.getVisibility());
        tapPhoto(set);
        assertEquals(View.VISIBLE, bars.getVisibility());

        // Download saves the picture on the current page, the second one (p10006b.jpg), under
        // DOWNLOAD_PIC_CACHE.
        AppRunner.tap(set.findViewById(R.id.ibtnDownload));
        AppRunner.waitFor(() -> shows(set, "图片已保存"));
        assertTrue(new File(FilePathUtil.DOWNLOAD_PIC_CACHE + "p10006b.jpg").length() > 0);

        CollectionDao dao = new CollectionDao(set);
        showsState(set.findViewById(R.id.ibtnCollection), R.drawable.collection_pic_default);
        AppRunner.tap(set.findViewById(R.id.ibtnCollection));
        AppRunner.waitFor(() -> shows(set, "收藏成功"));
        // A saved set shows up in findAtlasNews with the attribute value this set carries.
        assertEquals("300006", dao.findAtlasNews().get(0).getAttributeOfNew());
        AppRunner.tap(set.findViewById(R.id.ibtnCollection));
        AppRunner.waitFor(() -> shows(set, "已取消收藏"));
        assertEquals(0, dao.findAtlasNews().size());

        AppRunner.tap(set.findViewById(R.id.llRight));
        // Only the intent is checked here: the comments screen for a set gets the set's id and the
        // type 1003.
        Intent comments = AppRunner.nextIntent();
        assertEquals("10006", comments.getStringExtra("newsId"));
        assertEquals("1003", comments.getStringExtra("newstype"));
    }

    @Test
    public void j20ImageViewer() {
        NewsDetailActivity detail = openRow(home, "10001");
        ShadowWebView web = loaded(detail);
        String img = base + "/img/n10001b.jpg";
        // Calling shouldOverrideUrlLoading with picture b's URL is how a tap on that image in the
        // page reaches the app.
        web.getWebViewClient().shouldOverrideUrlLoading((WebView) detail.findViewById(R.id.localWebView), img);
        PhotoListActivity viewer = AppRunner.next();
        TextView num = viewer.findViewById(R.id.tvNum);
        // The viewer opens on the tapped picture, the second of the article's two, with that
        // picture's caption.
        assertEquals("2/2", num.getText().toString());
        assertTrue(((TextView) viewer.findViewById(R.id.tvPageContent)).getText().toString().endsWith("建设工地"));
        AppRunner.tap(viewer.findViewById(R.id.ibtndownloadphoto));
        AppRunner.waitFor(() -> shows(viewer, "图片已保存"));
        // The saved file takes the last path segment of the picture URL as its name.
        assertTrue(new File(FilePathUtil.DOWNLOAD_PIC_CACHE + "n10001b.jpg").length() > 0);
    }

    @Test
    public void j31Favourites() {
        // 10001 is a news article and 10003 a video, so together with set 10006 each favourites
        // tab ends up with exactly one row.
        favourite("10001");
        favourite("10003");
        SubjectPhotoBrowserActivity set = openRow(home, "10006");
        AppRunner.waitFor(() -> "1/5".equals(((TextView) set.findViewById(R.id.tvPageNum)).getText().toString()));
        showsState(set.findViewById(R.id.ibtnCollection), R.drawable.collection_pic_default);
        AppRunner.tap(set.findViewById(R.id.ibtnCollection));
        AppRunner.waitFor(() -> shows(set, "收藏成功"));

        home.showSecondaryMenu();
        AppRunner.tap(home.findViewById(R.id.llCollectionLayout));
        CollectionPagerActivity favourites = AppRunner.next();
        ListView news = listOf(favourites, CollectionNewsAdapter.class);
        assertEquals(1, news.getAdapter().getCount());
        assertEquals("城市新区建设全面提速", text(news, 0, R.id.tvnews_picture_title));
        // btnRight puts the list into edit mode, where each row's delete control works.
        AppRunner.tap(favourites.findViewById(R.id.btnRight));
        // Deleting from the row removes it from the adapter and from the database alike.
        AppRunner.tap(news.getAdapter().getView(0, null, news).findViewById(R.id.delete));
        assertEquals(0, news.getAdapter().getCount());
        assertFalse(new CollectionDao(favourites).findById("10001"));

        ViewPager pager = favourites.findViewById(R.id.viewPager);
        // Page 1 holds the picture favourites and page 2 the video ones. listOf finds each list by
        // the adapter class it wraps.
        pager.setCurrentItem(1);
        ListView pictures = listOf(favourites, CollectionPictureAdapter.class);
        assertEquals(1, pictures.getAdapter().getCount());
        // Opening a saved set starts its screen with the set's id as newsId.
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        assertEquals("10006", AppRunner.nextIntent().getStringExtra("newsId"));
        pager.setCurrentItem(2);
        ListView videos = listOf(favourites, CollectionVideoAdapter.class);
        assertEquals(1, videos.getAdapter().getCount());
        videos.performItemClick(videos.getAdapter().getView(0, null, videos), 0, 0);
        // A saved video opens in the same article screen that news uses.
        NewsDetailActivity video = AppRunner.next();
        assertTrue(loaded(video).getLastLoadDataWithBaseURL().data.contains("江边晨练的人们"));
        // it shows as saved, so the button removes it
        View saved = video.findViewById(R.id.ibtnCollection);
        showsState(saved, R.drawable.collection);
        AppRunner.tap(saved);
        AppRunner.waitFor(() -> shows(video, "已取消收藏"));
        assertFalse(new CollectionDao(video).findById("10003"));
    }

    /** Favourite rows drawn in a view another row had show their own pictures. */
    @Test
    public void j31FavouriteRowsInReusedViews() {
        // 10002 and 10001 go to the news tab, and 10006 to the picture tab.
        favourite("10002");
        favourite("10001");
        favouriteSet("10006");
        home.showMenu(); // the 要闻 column
        // Item 1 of the column grid switches the home list to the column whose rows include 10019
        // and 10022.
        GridView grid = home.findViewById(R.id.dynamicGrid);
        AppRunner.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 1);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        AppRunner.waitFor(() -> true);
        favouriteSet("10019"); // one picture
        favourite("10022"); // its picture list is ","

        home.showSecondaryMenu();
        AppRunner.tap(home.findViewById(R.id.llCollectionLayout));
        CollectionPagerActivity favourites = AppRunner.next();
        ListView news = listOf(favourites, CollectionNewsAdapter.class);
        // The adapter's order is not fixed, so flash is the position of 10002 and 1-flash is the
        // position of 10001.
        int flash = "10002".equals(((CollectionNewsEntity) news.getAdapter().getItem(0)).getNewsId()) ? 0 : 1;
        // The view built for 10002 is passed back as convertView for 10001's row, and that reused
        // row must show 10001's picture again.
        View row = news.getAdapter().getView(1 - flash, news.getAdapter().getView(flash, null, news), news);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivnews_picture).getVisibility());
        ViewPager pager = favourites.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        ListView pictures = listOf(favourites, CollectionPictureAdapter.class);
        // The same check on the picture tab: one-picture set 10019's view is reused for 10006,
        // whose third picture slot must be visible.
        int one = "10019".equals(((CollectionNewsEntity) pictures.getAdapter().getItem(0)).getNewsId()) ? 0 : 1;
        row = pictures.getAdapter().getView(1 - one, pictures.getAdapter().getView(one, null, pictures), pictures);
        assertEquals(View.VISIBLE, row.findViewById(R.id.collection_picture_atlas).findViewById(R.id.ivpicture_three).getVisibility());
        pager.setCurrentItem(2);
        ListView videos = listOf(favourites, CollectionVideoAdapter.class);
        // 10022 lands in the video tab. Even with a picture list that is only a comma, its row is
        // drawn and shows the title.
        assertEquals("视频：航拍新区", text(videos, 0, R.id.tvcollection_video_title));
    }

    @Test
    public void j40Share() {
        NewsDetailActivity detail = openRow(home, "10001");
        loaded(detail);
        // The share must still use the first article's data, although a second detail screen was
        // opened after it.
        loaded(openRow(home, "11024")); // a second article open over the first
        AppRunner.tap(detail.findViewById(R.id.ibtnShare));
        // The started intent carries the actual send intent in EXTRA_INTENT, as a chooser intent
        // does.
        Intent send = AppRunner.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("城市新区建设全面提速", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is the title in 【】 brackets, then the summary, a space, and the share page
        // address with channel=email.
        assertEquals("【城市新区建设全面提速】新区今年计划开工项目六十个，首批道路和学校已经动工。 "
                + base + "/wap/share.html?channel=email", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void j41Video() {
        NewsDetailActivity detail = openRow(home, "10003");
        ShadowWebView web = loaded(detail);
        String mp4 = base + "/video/v10003.mp4";
        String html = web.getLastLoadDataWithBaseURL().data;
        // The video cover's onclick points at the mp4, and its image is given through data-src
        // rather than src.
        assertTrue(html.contains("onclick=\"location.href='" + mp4 + "'\" class=\"vimg\" data-src=\""
                + base + "/img/v10003.jpg\""));
        assertTrue(html.contains("video_player.png"));
        // Following the mp4 link starts ACTION_VIEW with type video/mp4 instead of loading the
        // file in the page.
        web.getWebViewClient().shouldOverrideUrlLoading((WebView) detail.findViewById(R.id.localWebView), mp4);
        Intent play = AppRunner.nextIntent();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(mp4, play.getDataString());
        assertEquals("video/mp4", play.getType());
    }

    /** Opens the article from the home list and saves it as a favourite. */
    private void favourite(String id) {
        NewsDetailActivity detail = openRow(home, id);
        loaded(detail);
        showsState(detail.findViewById(R.id.ibtnCollection), R.xml.collection_click);
        AppRunner.tap(detail.findViewById(R.id.ibtnCollection));
        AppRunner.waitFor(() -> shows(detail, "收藏成功"));
    }

    /** Opens the photo set from the shown list and saves it as a favourite. */
    private void favouriteSet(String id) {
        SubjectPhotoBrowserActivity set = openRow(home, id);
        // Any set size is accepted here; only the counter reaching page 1 shows that the set has
        // loaded.
        AppRunner.waitFor(() -> ((TextView) set.findViewById(R.id.tvPageNum)).getText().toString().startsWith("1/"));
        showsState(set.findViewById(R.id.ibtnCollection), R.drawable.collection_pic_default);
        AppRunner.tap(set.findViewById(R.id.ibtnCollection));
        AppRunner.waitFor(() -> shows(set, "收藏成功"));
    }

    /**
     * Waits until the favourite button shows the state the app looked up in the database; a tap
     * before that would share the lookup's action.
     */
    private static void showsState(View button, int background) {
        // getCreatedFromResId gives the resource the current background was inflated from, so the
        // button's state can be compared by resource id.
        AppRunner.waitFor(() -> shadowOf(button.getBackground()).getCreatedFromResId() == background);
    }

    /** Taps the home row of news id and shows the screen it starts. */
    private static <T extends Activity> T openRow(Activity screen, String id) {
        ListView list = screen.findViewById(R.id.listView);
        // More than three rows is taken as the sign that the home list has loaded.
        AppRunner.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Items that are not NewsEntity are skipped. The first row whose id matches is
            // clicked, and later rows with the same id are never reached.
            if (item instanceof NewsEntity && id.equals(((NewsEntity) item).getId())) {
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                // The screen AppRunner.next() returns is cast unchecked to the caller's type, so
                // the wrong type fails at the caller with ClassCastException.
                return AppRunner.next();
            }
        }
        // A missing row fails the test instead of returning null.
        throw new AssertionError("no row " + id);
    }

    /** Waits for the article's HTML to reach the page. */
    private static ShadowWebView loaded(NewsDetailActivity detail) {
        ShadowWebView web = shadowOf((WebView) detail.findViewById(R.id.localWebView));
        // Only a loadDataWithBaseURL call counts as loaded; loadUrl calls such as the javascript:
        // ones do not.
        AppRunner.waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        return web;
    }

    /** Opens the comment box, types text and sends it. */
    private static void comment(Activity screen, String text) {
        AppRunner.tap(screen.findViewById(R.id.ibtnInput));
        ((EditText) screen.findViewById(R.id.etComment)).setText(text);
        AppRunner.tap(screen.findViewById(R.id.sendBtn));
    }

    private static void tapPhoto(Activity screen) {
        // find returns the first PhotoView in depth-first order, and that is the one tapped.
        PhotoView photo = (PhotoView) find(screen.getWindow().getDecorView(), PhotoView.class);
        // The tap listener is called directly at point (1,1), because no real touch event is
        // dispatched.
        photo.getOnViewTapListener().onViewTap(photo, 1, 1);
        // One second passes on the clock so the bars' toggle finishes before the caller reads
        // their visibility.
        AppRunner.advance(1000);
    }

    /** The text of view id in the list's row at position. */
    private static String text(ListView list, int position, int id) {
        // The row is built with no convertView, so it holds only what the adapter binds for this
        // position.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row of a list (header included) showing text. */
    private static View rowWith(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        // A null adapter gives null, so callers can wait for the list to be set up.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            // A row matches when any TextView in it, searched depth first, contains the text.
            if (find(row, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)) != null) {
                return row;
            }
        }
        return null;
    }

    private static ListView listOf(Activity screen, Class<?> adapter) {
        // A list matches when its adapter is of the given class, or when it is a
        // HeaderViewListAdapter wrapping one; ListView wraps its adapter that way when headers or
        // footers are added.
        return (ListView) find(screen.getWindow().getDecorView(), v -> v instanceof ListView
                && (adapter.isInstance(((ListView) v).getAdapter()) || ((ListView) v).getAdapter() instanceof HeaderViewListAdapter
                && adapter.isInstance(((HeaderViewListAdapter) ((ListView) v).getAdapter()).getWrappedAdapter())));
    }

    private static boolean shows(Activity screen, String text) {
        // Needs the whole text to be equal, unlike rowWith, which accepts text that only contains
        // it.
        return find(screen.getWindow().getDecorView(), v -> v instanceof TextView
                && text.equals(((TextView) v).getText().toString())) != null;
    }

    private static View find(View view, Class<?> type) {
        return find(view, type::isInstance);
    }

    private static View find(View view, java.util.function.Predicate<View> test) {
        // Depth first, with a parent tested before its children. The first match wins, and null
        // means nothing matched.
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
