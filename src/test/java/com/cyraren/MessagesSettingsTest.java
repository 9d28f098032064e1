/*
 * Robolectric tests for the message history, push broadcasts and their pop-up, the settings
 * screen, the version check, feedback, the in-app browser and connectivity tracking. setUp starts
 * the BackendServer through AppRunner and keeps it, the application context and the home activity.
 * Most screens are reached through the home's right-hand menu with fromRightMenu. Their started
 * intents are then read with describe, or turned into screens with AppRunner.show. Push tests send
 * broadcasts with the manifest's action and wait on the app's push cache, version tests swap the
 * server's version record and restore it in a finally block, and the network tests switch
 * connectivity with AppRunner.network.
 */
package com.cyraren;

import static com.cyraren.AppRunner.network;
import static com.cyraren.AppRunner.nextIntent;
import static com.cyraren.AppRunner.row;
import static com.cyraren.AppRunner.rows;
import static com.cyraren.AppRunner.tap;
import static com.cyraren.AppRunner.text;
import static com.cyraren.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;

import com.cyraren.activity.HomeActivity;
import com.cyraren.activity.LoginActivity;
import com.cyraren.activity.R;
import com.cyraren.activity.SettingActivity;
import com.cyraren.activity.SubjectPhotoBrowserActivity;
import com.cyraren.db.impl.CollectionDao;
import com.cyraren.entity.CollectionNewsEntity;
import com.cyraren.file.SharedPreferencesDao;
import com.cyraren.push.PushContentActivity;
import com.cyraren.utils.App;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Messages, push, settings, version check, feedback, the in-app browser and network tracking
 * (J32-J39), each driven from the app's start or from its broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesSettingsTest {
    /** The action the manifest declares for the push receiver. */
    private static final String PUSH = "com.igexin.sdk.action.cyraren";
    /** The page the settings' about row opens. */
    private static final String ABOUT = "http://wsapi.example/wap/about.html";

    /**
     * Kept so the version tests can replace the version record and build the apk address from
     * baseUrl.
     */
    private BackendServer server;
    private Context app;
    private HomeActivity home;

    @Before
    public void setUp() {
        server = AppRunner.start();
        app = RuntimeEnvironment.getApplication();
        home = AppRunner.home();
    }

    /** J32: the history comes page by page; a tap opens what attribute and hasProg name. */
    @Test
    public void messageHistory() {
        // The messages fill positions 1 to 20, and the load-more footer sits at 21.
        Activity screen = fromRightMenu(R.id.llMessageLayout);
        ListView list = screen.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 20);
        assertEquals("新区建设全面提速", text(row(list, 1), R.id.tvMessage));
        assertEquals("2015-06-30 10:05:00", text(row(list, 1), R.id.tvTime));
        tap(((ViewGroup) row(list, 21)).getChildAt(0)); // load more
        // Page two adds five messages, for 25. The footer moves to 26, and its button is hidden
        // because nothing is left to load.
        waitFor(() -> rows(list) == 25);
        assertEquals(View.GONE, ((ViewGroup) row(list, 26)).getChildAt(0).getVisibility());

        // route clicks a row and describes the intent it started. Each message kind opens its own
        // screen with its id.
        assertEquals("NewsDetailActivity 10001", route(list, 1));
        assertEquals("SubjectPhotoBrowserActivity 10006", route(list, 2));
        assertEquals("XianChangDetailActivity 3001", route(list, 3));
        assertEquals("ZhuanTiActivity 501", route(list, 4));
        assertEquals("NewsDetailActivity 10002", route(list, 5));
        assertNull(route(list, 6)); // hasProg 0: nothing to open
        // the photo set a message opens is saved as itself
        list.performItemClick(row(list, 2), 2, 2);
        // The started intent is shown as a screen so its save button can be used.
        SubjectPhotoBrowserActivity set = AppRunner.show(nextIntent());
        View save = set.findViewById(R.id.ibtnCollection);
        // Waits for the set to load and for the not-saved background before tapping, so the tap
        // does not race the database lookup.
        waitFor(() -> "1/5".equals(text(set, R.id.tvPageNum))
                && shadowOf(save.getBackground()).getCreatedFromResId() == R.drawable.collection_pic_default);
        tap(save);
        waitFor(() -> "收藏成功".equals(text(set, R.id.tvAlertTxt)));
        CollectionNewsEntity saved = new CollectionDao(set).findAtlasNews().get(0);
        // The set is saved under its own id and title, not under the message's text.
        assertEquals("10006 图集：夏日荷花盛开", saved.getNewsId() + " " + saved.getShortTitle());
        tap(screen.findViewById(R.id.btnBack));
        // Back finishes the message screen.
        assertTrue(screen.isFinishing());
    }

    /** J33, J34: the push broadcast opens the pop-up, which sounds, lists and routes a tap. */
    @Test
    public void pushReceive() {
        // A broadcast with action 10002 carries the client id, which the receiver stores in shared
        // preferences.
        broadcast(new Intent(PUSH).putExtra("action", 10002).putExtra("clientid", "cid-7"));
        assertEquals("cid-7", SharedPreferencesDao.getGeXinClientId());

        Uri sound = Uri.parse("android.resource://com.cyraren.activity/" + R.raw.notification);
        // Gives the notification sound a 500 ms duration and no preparation delay, so the shadow
        // player can start it. The create listener below collects every player the app builds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(500, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        push("{'push_message':'快讯','push_hasprog':'1','push_progid':'10002','push_attribute':'200005'}");
        push("{'push_message':'马拉松直播','push_hasprog':'1','push_progid':'3001','push_attribute':'200008',"
                + "'push_time':'10:00'}");
        // Both pushes start equal intents for the same pop-up.
        Intent intent = nextIntent();
        assertTrue(intent.filterEquals(nextIntent())); // each push starts the pop-up
        assertEquals("com.cyraren.push.PushContentActivity", intent.getComponent().getClassName());
        ActivityController<PushContentActivity> shown = Robolectric.buildActivity(PushContentActivity.class, intent).setup();
        Activity popup = shown.get();
        ListView list = popup.findViewById(R.id.pushListView);
        // The pop-up lists both messages. The later push is at row 0, together with its push_time.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("马拉松直播", text(row(list, 0), R.id.tvcontent));
        assertEquals("10:00", text(row(list, 0), R.id.tvPushTime));
        assertEquals(240, list.getLayoutParams().height); // two rows on a screen under 720 px
        // While the pop-up is open it holds a wake lock, the keyguard is off, and the first player
        // created is playing the notification sound.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        KeyguardManager.KeyguardLock keyguard = app.getSystemService(KeyguardManager.class).newKeyguardLock("test");
        assertFalse(shadowOf(keyguard).isEnabled());
        assertEquals(DataSource.toDataSource(app, sound), shadowOf(players.get(0)).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(12, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Tapping the older push opens its article, closes the pop-up and empties the push cache.
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals("NewsDetailActivity 10002", describe(nextIntent()));
        assertTrue(popup.isFinishing());
        assertTrue(App.application.getPushCache().getAlPushEntity().isEmpty());
        // Destroying the pop-up through the full lifecycle re-enables the keyguard.
        shown.pause().stop().destroy();
        assertTrue(shadowOf(keyguard).isEnabled()); // the lock screen is back once the pop-up closes

        // the app not open: the pop-up is asked for as a push; switched off: the message is dropped
        App.application.onTerminate();
        push("{'push_message':'新消息','push_hasprog':'0','push_attribute':'200005'}");
        assertEquals("push", nextIntent().getStringExtra("push"));
        // The cache is emptied so the check after it starts from nothing. push_states 0 switches
        // pushes off.
        App.application.getPushCache().clear();
        app.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putInt("push_states", 0).commit();
        broadcast(pushIntent("{'push_message':'静默','push_hasprog':'0','push_attribute':'200005'}"));
        // With pushes off, nothing is started and nothing is cached.
        assertNull(nextIntent());
        assertTrue(App.application.getPushCache().getAlPushEntity().isEmpty());
    }

    /** J35: the settings rows, the version shown, and logging out. */
    @Test
    public void settings() {
        // The image disk cache's directory, taken as the parent of the file any cache key maps to.
        File images = ImageLoader.getInstance().getDiscCache().get("").getParentFile();
        // Six files are expected once the home screen's images are cached. Clearing the cache
        // later must leave zero.
        waitFor(() -> images.list() != null && images.list().length == 6); // all the home screen's images
        SettingActivity settings = (SettingActivity) fromRightMenu(R.id.llSettingLayout);
        // The size is shown as a number with a unit once it has been computed, for example 12.5
        // KB.
        waitFor(() -> text(settings, R.id.tvCacheSize).matches("[0-9.]+ [kKMG]?B"));
        assertEquals("V 3.0", text(settings, R.id.tvAppVer));
        assertEquals("未登录", text(settings, R.id.tvAccountManage));
        assertEquals(View.GONE, settings.findViewById(R.id.exitUserView).getVisibility());
        assertEquals("BindingActivity", describe(tapFor(settings, R.id.rlSettingbinding)));
        assertEquals("SuggessActivity", describe(tapFor(settings, R.id.rlSuggessLayout)));
        Intent about = tapFor(settings, R.id.rlAbout);
        assertEquals("关于 " + ABOUT, about.getStringExtra("title") + " " + about.getStringExtra("url"));
        // The guide opened from settings carries isSetting=true.
        assertTrue(tapFor(settings, R.id.rlCourse).getBooleanExtra("isSetting", false));
        tap(settings.findViewById(R.id.rlClearCache));
        waitFor(() -> "缓存已清除".equals(text(settings, R.id.tvAlertTxt)));
        assertEquals("", text(settings, R.id.tvCacheSize));
        assertEquals(0, images.list().length);

        // While logged out, the account row opens the login screen. AppRunner.login returns the
        // alert text shown after the attempt.
        LoginActivity login = AppRunner.show(tapFor(settings, R.id.rlAccountManage));
        assertEquals("登录成功", AppRunner.login(login, "13800000000", "123456"));

        // A new settings screen is opened so it reads the logged-in user.
        SettingActivity again = (SettingActivity) fromRightMenu(R.id.llSettingLayout);
        assertEquals("测试用户", text(again, R.id.tvAccountManage));
        assertEquals("AccountManagerActivity", describe(tapFor(again, R.id.rlAccountManage)));
        // Logging out clears the user and resets the row text on the spot.
        tap(again.findViewById(R.id.btnExitUser));
        assertNull(App.application.getUserEntity());
        assertEquals("未登录", text(again, R.id.tvAccountManage));
        // The right swipe sets result code 2, the same as the back button does; after back, the
        // result also carries update=true.
        swipeRight(again.findViewById(R.id.scrollView));
        assertEquals(2, shadowOf(again).getResultCode());
        tap(again.findViewById(R.id.btnBack));
        assertEquals(2, shadowOf(again).getResultCode());
        assertTrue(shadowOf(again).getResultIntent().getBooleanExtra("update", false));
    }

    /** J36: each update state and type the code handles, from a tap in settings and at start. */
    @Test
    public void versionCheck() {
        SettingActivity settings = (SettingActivity) fromRightMenu(R.id.llSettingLayout);
        // check taps the update row, and updateDialog waits for the dialog that tap produces.
        Runnable check = () -> tap(settings.findViewById(R.id.rlUpdateLayout));
        Dialog dialog = updateDialog(check);
        // With the server's default record, the dialog reports the version as current, 1.0, and
        // shows no cancel button.
        assertEquals("当前已是最新版本,版本号：1.0", text(dialog.findViewById(R.id.tvUpdateContent)));
        assertEquals(View.GONE, dialog.findViewById(R.id.rlCancelBtnLayout).getVisibility());
        tap(dialog.findViewById(R.id.btnUpdate));
        assertFalse(dialog.isShowing());
        String apk = server.baseUrl() + "/apk/app.apk";
        // finally puts back the default record so later tests get the normal answer.
        try {
            // State 1 gives an update the user may cancel. Confirming opens the apk URL with
            // ACTION_VIEW and stores 3.1 as the version name.
            version("'viContent':'修复问题','viUpdateCode':'3.1','viUpdateState':'1','viAppUrl':'" + apk + "'");
            dialog = updateDialog(check);
            assertEquals("修复问题", text(dialog.findViewById(R.id.tvUpdateContent)));
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.rlCancelBtnLayout).getVisibility());
            tap(dialog.findViewById(R.id.btnUpdate));
            Intent download = nextIntent();
            assertEquals(Intent.ACTION_VIEW + " " + apk, download.getAction() + " " + download.getDataString());
            assertEquals("3.1", App.application.getVersionName());

            // State 0 with type 1 still shows the dialog with its content.
            version("'viContent':'可选更新','viUpdateState':'0','viUpdateType':'1'");
            assertEquals("可选更新", text(updateDialog(check).findViewById(R.id.tvUpdateContent)));

            // State 2 forces the update: when found at launch the dialog has no cancel button, and
            // confirming leaves isHasOpenApp false.
            version("'viContent':'必须更新','viUpdateState':'2','viAppUrl':'" + apk + "'");
            dialog = updateDialog(AppRunner::launch); // the check at start
            assertEquals("必须更新", text(dialog.findViewById(R.id.tvUpdateContent)));
            assertEquals(View.GONE, dialog.findViewById(R.id.rlCancelBtnLayout).getVisibility());
            tap(dialog.findViewById(R.id.btnUpdate));
            assertEquals(apk, nextIntent().getDataString());
            assertFalse(App.application.isHasOpenApp());

            network(null); // the check needs the network
            tap(settings.findViewById(R.id.rlUpdateLayout));
            assertEquals("网络连接失败，请检查网络", text(settings, R.id.tvAlertTxt));
        } finally {
            server.replace("version", null);
        }
    }

    /** J37: the device shown, send enabled from 2 characters, blank refused, closing on success. */
    @Test
    public void feedback() {
        SettingActivity settings = (SettingActivity) fromRightMenu(R.id.llSettingLayout);
        Activity screen = AppRunner.show(tapFor(settings, R.id.rlSuggessLayout));
        // The device line is built from Build.MODEL, Build.VERSION.RELEASE and the app version.
        assertEquals("设备:" + Build.MODEL + " 系统:" + Build.VERSION.RELEASE + " 版本:3.0",
                text(screen, R.id.tvPhoneInfo));
        EditText input = screen.findViewById(R.id.etSuggess);
        View send = screen.findViewById(R.id.btnRight);
        // One character leaves send unclickable. Three spaces make it clickable but are refused on
        // submit as blank, so the length counts spaces while the blank check ignores them.
        input.setText("好");
        assertFalse(send.isClickable());
        input.setText("   ");
        assertTrue(send.isClickable());
        tap(send);
        assertEquals("请输入您的意见", text(screen, R.id.tvAlertTxt));
        input.setText("很好用的应用");
        tap(send);
        waitFor(() -> "提交成功，感谢您的意见".equals(text(screen, R.id.tvAlertTxt)));
        // On success the screen finishes after a delay, and three seconds of clock time is enough
        // for that.
        AppRunner.advance(3000);
        assertTrue(screen.isFinishing());
    }

    /** J38: the about page, its buttons and links, and the offline retry overlay. */
    @Test
    public void inAppBrowser() {
        SettingActivity settings = (SettingActivity) fromRightMenu(R.id.llSettingLayout);
        Activity screen = AppRunner.show(tapFor(settings, R.id.rlAbout));
        assertEquals("关于", text(screen, R.id.tvTitle));
        WebView web = screen.findViewById(R.id.localWebView);
        assertEquals(ABOUT, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llLoadingLayout).getVisibility());
        // A progress report from the chrome client hides the loading frame, and a value of 60
        // already does so.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        assertEquals(View.GONE, screen.findViewById(R.id.frameLoadLayout).getVisibility());

        // links the page follows, as the engine hands them over
        WebViewClient client = shadowOf(web).getWebViewClient();
        String page = server.baseUrl() + "/wap/adv1.html";
        // An http page stays in the WebView: true is returned and the page is loaded there. The
        // apk and tel: links go out as intents instead.
        assertTrue(client.shouldOverrideUrlLoading(web, page));
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, server.baseUrl() + "/apk/app.apk");
        assertEquals(server.baseUrl() + "/apk/app.apk", nextIntent().getDataString());
        client.shouldOverrideUrlLoading(web, "tel:10086");
        assertEquals("tel:10086", nextIntent().getDataString());
        // History entries are pushed so back and forward have somewhere to go. Each button must
        // call its WebView method exactly once.
        shadowOf(web).pushEntryToHistory(ABOUT);
        shadowOf(web).pushEntryToHistory(page);
        tap(screen.findViewById(R.id.ibtnBack));
        tap(screen.findViewById(R.id.ibtnGo));
        tap(screen.findViewById(R.id.ibtnRefresh));
        assertEquals("1 1 1", shadowOf(web).getGoBackInvocations() + " " + shadowOf(web).getGoForwardInvocations()
                + " " + shadowOf(web).getReloadInvocations());

        network(null);
        // Offline, the screen shows the retry overlay and keeps the WebView hidden. Reconnecting
        // over Wi-Fi and tapping the overlay loads the page.
        Activity offline = AppRunner.show(tapFor(settings, R.id.rlAbout));
        assertEquals(View.VISIBLE, offline.findViewById(R.id.tvClickLoad).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.localWebView).getVisibility());
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED));
        tap(offline.findViewById(R.id.frameLoadLayout));
        assertEquals(ABOUT, shadowOf((WebView) offline.findViewById(R.id.localWebView)).getLastLoadedUrl());
    }

    /** J39: the connectivity broadcast updates the app's network state and type; offline, the cache serves. */
    @Test
    public void networkChange() {
        // Visiting the message screen while online lets the app cache its first page.
        Activity online = fromRightMenu(R.id.llMessageLayout);
        waitFor(() -> rows(online.findViewById(R.id.listView)) == 20);
        online.finish();
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
                TelephonyManager.NETWORK_TYPE_EDGE, true, NetworkInfo.State.CONNECTED));
        // A mobile EDGE connection is reported as 2G. Without a network, the state is false and
        // the type is empty.
        assertEquals("true 2G", App.application.isHasNetWork() + " " + App.application.getNetWorkType());
        network(null);
        assertEquals("false ", App.application.isHasNetWork() + " " + App.application.getNetWorkType());
        // Offline, the message list still fills its 20 rows from the cache.
        ListView list = fromRightMenu(R.id.llMessageLayout).findViewById(R.id.listView);
        waitFor(() -> rows(list) == 20);
        assertEquals("新区建设全面提速", text(row(list, 1), R.id.tvMessage));
    }

    private Activity fromRightMenu(int row) {
        // Opens the home's right-hand menu, taps the row, and returns the screen that tap started.
        home.showSecondaryMenu();
        tap(home.findViewById(row));
        return AppRunner.next();
    }

    /** A quick swipe to the right, as the view's gesture listener sees it. */
    private static void swipeRight(View view) {
        long t = SystemClock.uptimeMillis();
        View.OnTouchListener touch = shadowOf(view).getOnTouchListener();
        // Down at x 10 and up at x 400 on the same y, 100 ms apart: a fast rightward fling fed
        // straight to the view's touch listener.
        touch.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        touch.onTouch(view, MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 400, 300, 0));
    }

    private static Intent tapFor(Activity screen, int row) {
        // Returns the started intent without turning it into a screen.
        tap(screen.findViewById(row));
        return nextIntent();
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        waitFor(() -> true);
    }

    private static Intent pushIntent(String json) {
        // Action 10001 carries the message as payload bytes. Single quotes become double quotes,
        // so the JSON in these tests can be written without escapes.
        return new Intent(PUSH).putExtra("action", 10001).putExtra("payload", json.replace('\'', '"').getBytes());
    }

    /** Sends a push message and waits until the app has kept it. */
    private void push(String json) {
        // The size is counted first, so the wait ends only once this message has been added.
        int before = App.application.getPushCache().getAlPushEntity().size();
        broadcast(pushIntent(json));
        waitFor(() -> App.application.getPushCache().getAlPushEntity().size() > before);
    }

    /** Makes the server answer a version record of type 0 with these fields (the type may be set). */
    private void version(String fields) {
        // viUpdateType 0 comes first; when fields sets it again, the later value replaces it in
        // the parsed object.
        server.replace("version", JsonParser.parseString("{'viUpdateType':'0'," + fields + "}").getAsJsonObject());
    }

    /** The update dialog the action leads to, once the version request has answered. */
    private static Dialog updateDialog(Runnable action) {
        // The previous latest dialog is kept, so the wait ends only on a new dialog that contains
        // the update layout.
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvUpdateContent) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The screen a message tap opens, with the id it carries; null when none opens. */
    private static String route(ListView list, int position) {
        // The position is used as the item id too.
        list.performItemClick(row(list, position), position, position);
        return describe(nextIntent());
    }

    private static String describe(Intent intent) {
        if (intent == null) {
            return null;
        }
        String name = intent.getComponent().getShortClassName();
        // getShortClassName may be relative or fully qualified; keeping what follows the last dot
        // gives the simple name either way.
        name = name.substring(name.lastIndexOf('.') + 1);
        // The first id extra present wins, checked in the order newsId, themeId, xcId. With none
        // present, only the name is returned.
        for (String key : new String[] {"newsId", "themeId", "xcId"}) {
            if (intent.hasExtra(key)) {
                return name + " " + intent.getStringExtra(key);
            }
        }
        return name;
    }
}
