/*
 * Drives the app's start-up and home shell under Robolectric, one scenario per test, against a
 * backend server that setUp starts before each test. Each test builds or launches activities, acts
 * on views, keys or simulated location, then checks the screen that opened next, the preferences
 * and files the app wrote, or the state of the home screen. AppRunner sets the pace: it launches
 * the start chain, hands over started intents in order through nextIntent, moves the clock with
 * advance and polls with waitFor until work off the main thread lands. The two static helpers only
 * turn activity state into values the assertions can compare.
 */
package com.cyraren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyraren.activity.HomeActivity;
import com.cyraren.activity.LoadActivity;
import com.cyraren.activity.LoginActivity;
import com.cyraren.activity.MessageActivity;
import com.cyraren.activity.CollectionPagerActivity;
import com.cyraren.activity.NewHandLeadActivity;
import com.cyraren.activity.R;
import com.cyraren.activity.StartPageActivity;
import com.cyraren.activity.WapDetailActivity;
import com.cyraren.fragment.HomeNewsFragment;
import com.cyraren.fragment.NewsFragment;
import com.cyraren.fragment.UIMainFragmentView;
import com.cyraren.help.FilePathUtil;
import com.cyraren.push.PushContentActivity;
import com.cyraren.utils.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.List;

import backend.BackendServer;

/** J1–J7: the app's start, the splash, the guide, the home shell and its two menus. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Cast from the Robolectric application so tests can read the preference files the app exposes
     * through its own getters.
     */
    private App app;
    /**
     * Kept so a test can compare the address the app stored against this server's apiUrl.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // Runs before every test, so each test has a server to talk to before any activity is
        // built.
        server = AppRunner.start();
        app = (App) RuntimeEnvironment.getApplication();
    }

    @Test
    public void appWritesAnUncaughtCrashToTheSdCard() throws Exception {
        // The exception leaves run() uncaught, so Java hands it to the thread's uncaught-exception
        // handler chain, which ends at the default handler the application set, if any.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("worker failed");
        });
        worker.start();
        // Joining first means the handler has finished writing before the directory is listed.
        worker.join();
        File[] logs = new File(FilePathUtil.CRASHHANDLER_DIR).listFiles();
        // Exactly one file is expected, so the crash directory must hold nothing else when the
        // test starts.
        assertEquals(1, logs.length);
        assertTrue(new String(Files.readAllBytes(logs[0].toPath()), "UTF-8").contains("worker failed"));
    }

    @Test
    public void coldStartStoresInitInfoAndClearsTheCacheOfAnOlderVersion() throws Exception {
        File cached = new File(FilePathUtil.ACACHE + "ACache/old");
        cached.getParentFile().mkdirs();
        new FileWriter(cached).append("x").close();
        // Storing version "1" makes the app see an older version, so it must clear the cache and
        // then store "30", as checked at the end.
        app.getSharedPreferences("Cache_delete", Context.MODE_PRIVATE).edit().putString("versionCode", "1").commit();

        Activity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        assertTrue(load.isFinishing());
        assertEquals(StartPageActivity.class.getName(), AppRunner.nextIntent().getComponent().getClassName());
        SharedPreferences init = app.getInitSharePreferences();
        SharedPreferences url = app.getSharedPreferences("url", Context.MODE_PRIVATE);
        // The init and url preferences are filled after the load screen has already finished, so
        // the test polls until both keys exist.
        AppRunner.waitFor(() -> init.contains("big") && url.contains("url"));
        // a phone that never ran the app asks its built-in address for the server's address
        assertEquals(server.apiUrl(), url.getString("url", ""));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "Action.FirstUrl".equals(i.getAction())));
        assertTrue(init.getString("small", "").startsWith("@"));
        assertFalse(cached.exists());
        assertEquals("30", app.getSharedPreferences("Cache_delete", Context.MODE_PRIVATE).getString("versionCode", ""));
    }

    @Test
    public void coldStartFromAPushOpensThePushList() {
        // With the "push" extra, the load screen skips the splash and goes to the push list.
        Intent push = new Intent(app, LoadActivity.class).putExtra("push", "push");
        Robolectric.buildActivity(LoadActivity.class, push).setup();
        assertEquals(PushContentActivity.class.getName(), AppRunner.nextIntent().getComponent().getClassName());
    }

    @Test
    public void firstRunGoesThroughTheGuideAndTheNextStraightHome() {
        // launch returns the activities it passed through; names prints them, so a first run shows
        // the guide and a second run goes from splash straight home.
        assertEquals("[LoadActivity, StartPageActivity, NewHandLeadActivity, HomeActivity]", names(AppRunner.launch()));
        assertEquals("[LoadActivity, StartPageActivity, HomeActivity]", names(AppRunner.launch()));
    }

    @Test
    public void splashShowsTheStoredStartAdAndItsTapOpensTheLink() {
        AppRunner.launch();
        // the first start downloaded the ad; the next one shows it at 500 ms
        Robolectric.buildActivity(LoadActivity.class).setup();
        StartPageActivity splash = AppRunner.show(AppRunner.nextIntent());
        ImageView ad = (ImageView) splash.findViewById(R.id.start_adv_img);
        // The ad file is written in the background; until it has bytes there is nothing to show.
        AppRunner.waitFor(() -> new File(FilePathUtil.STARTIMG_PIC_CACHE).length() > 0);
        // Moving 600 ms passes the 500 ms point at which the splash shows the stored ad.
        AppRunner.advance(600);
        AppRunner.waitFor(() -> ad.getVisibility() == View.VISIBLE);
        AppRunner.tap(ad);
        Intent wap = AppRunner.nextIntent();
        assertEquals(WapDetailActivity.class.getName(), wap.getComponent().getClassName());
        assertTrue(wap.getStringExtra("url").endsWith("/wap/adv_splash.html"));
        // After the tap, 4000 more milliseconds start no further activity, so the tap replaces the
        // splash's own timed jump.
        AppRunner.advance(4000);
        assertEquals(null, AppRunner.nextIntent());
    }

    @Test
    public void guideFromSettingsOnlyCloses() {
        // With isSetting true, the guide was opened from settings, so its start button only closes
        // it.
        NewHandLeadActivity guide = Robolectric.buildActivity(NewHandLeadActivity.class,
                new Intent(app, NewHandLeadActivity.class).putExtra("isSetting", true)).setup().get();
        AppRunner.tap(guide.findViewById(R.id.btn_page_start));
        assertTrue(guide.isFinishing());
        assertEquals(null, AppRunner.nextIntent());
    }

    @Test
    public void homeShellOpensBothMenusAndExitsOnASecondBack() {
        HomeActivity home = AppRunner.home();
        assertTrue(currentFragment(home) instanceof HomeNewsFragment);
        // The menu key opens the left menu holding the column grid; btnRight then opens the right
        // menu with the login row.
        home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(home.findViewById(R.id.dynamicGrid).isShown());
        AppRunner.tap(home.findViewById(R.id.btnRight));
        assertTrue(home.findViewById(R.id.tvUserLogin).isShown());
        // The first back only shows the toast and keeps the screen; a second back finishes it.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeStoresTheFirstLocationFix() {
        AppRunner.home();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.17);
        Bundle extras = new Bundle();
        extras.putString("province", "浙江省");
        extras.putString("desc", "浙江省杭州市西湖区");
        fix.setExtras(extras);
        // The fix's extras carry the province and address that the home screen stores in its
        // local-info preferences.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        AppRunner.waitFor(() -> true);
        SharedPreferences local = app.getLocalInfoSharePreferences();
        assertEquals("浙江省", local.getString("province", ""));
        assertEquals("浙江省杭州市西湖区", local.getString("address", ""));
        // The latitude is stored as a string.
        assertEquals("30.25", local.getString("lat", ""));
    }

    @Test
    public void leftMenuColumnSwitchesTheMainFragmentAndShowsItsGuideOnce() {
        HomeActivity home = AppRunner.home();
        GridView grid = (GridView) home.findViewById(R.id.dynamicGrid);
        AppRunner.waitFor(() -> grid.getAdapter() != null);
        // On the first home screen the column guide overlay is visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.columnLeadLayout).getVisibility());
        home.menu.showMenu();
        // Clicking position 1 closes the menu, swaps in a NewsFragment and records that item's
        // column id, "202".
        grid.performItemClick(null, 1, 1);
        assertFalse(home.menu.isMenuShowing());
        assertTrue(currentFragment(home) instanceof NewsFragment);
        assertEquals("202", home.columnId);

        // A second home screen hides the guide, so having shown it once is remembered across
        // screens.
        HomeActivity again = AppRunner.show(new Intent(app, HomeActivity.class));
        GridView grid2 = (GridView) again.findViewById(R.id.dynamicGrid);
        AppRunner.waitFor(() -> grid2.getAdapter() != null);
        assertEquals(View.GONE, again.findViewById(R.id.columnLeadLayout).getVisibility());
    }

    @Test
    public void rightMenuRowsOpenTheirScreens() {
        HomeActivity home = AppRunner.home();
        home.menu.showSecondaryMenu();
        assertEquals("用户登录", ((TextView) home.findViewById(R.id.tvUserLogin)).getText().toString());
        AppRunner.tap(home.findViewById(R.id.ibtnUserHeadClick));
        // Tapping the head starts the login screen for a result, since no user is logged in.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        AppRunner.tap(home.findViewById(R.id.llSettingLayout));
        // Settings is started for a result with request code 2.
        assertEquals(2, shadowOf(home).getNextStartedActivityForResult().requestCode);
        AppRunner.tap(home.findViewById(R.id.llMessageLayout));
        assertEquals(MessageActivity.class.getName(), AppRunner.nextIntent().getComponent().getClassName());
        AppRunner.tap(home.findViewById(R.id.llCollectionLayout));
        assertEquals(CollectionPagerActivity.class.getName(), AppRunner.nextIntent().getComponent().getClassName());
    }

    private static Object currentFragment(HomeActivity home) {
        // The main fragment container, not the fragment manager, is asked for the fragment it
        // shows.
        return ((UIMainFragmentView) home.findViewById(R.id.mainFragmentView)).getCurrentFragment();
    }

    private static String names(List<Activity> screens) {
        StringBuilder names = new StringBuilder();
        for (Activity screen : screens) {
            // The first name opens with "[" and later ones with ", ", so [A, B] comes out; an
            // empty list gives only "]".
            names.append(names.length() == 0 ? "[" : ", ").append(screen.getClass().getSimpleName());
        }
        return names.append("]").toString();
    }
}
