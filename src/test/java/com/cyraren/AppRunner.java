package com.cyraren;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyraren.activity.HomeActivity;
import com.cyraren.activity.LoadActivity;
import com.cyraren.activity.LoginActivity;
import com.cyraren.activity.NewHandLeadActivity;
import com.cyraren.activity.R;
import com.cyraren.help.FilePathUtil;
import com.cyraren.update.SharedReferencesUtil;
import com.cyraren.utils.App;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Drives the app under Robolectric as Android would: the replacement backend runs in this process,
 * the JVM's HTTP proxy setting routes the app's built-in address to it, and each screen the app
 * starts is shown in its turn.
 */
public final class AppRunner {
    private static BackendServer server;

    private AppRunner() {
    }

    /**
     * Starts the backend once, routes the app's built-in address to it and gives the app a fresh
     * start on a phone: an empty SD card, no preferences or images kept from an earlier run, a
     * finger on the screen.
     */
    public static BackendServer start() {
        if (server == null) {
            server = BackendServer.start();
        }
        // each Robolectric sandbox has its own AppRunner and backend; the setting is the JVM's
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(URI.create(server.baseUrl()).getPort()));
        try {
            // SharedReferencesUtil keeps the preferences of the first App it saw
            Field field = SharedReferencesUtil.class.getDeclaredField("baseSharedPreferences");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        delete(new File(FilePathUtil.SDCARD_ROOT_PATH));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the image loader outlives each App
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiscCache();
        ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true);
        return server;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** Runs the main looper, without moving the clock, until cond holds; requests take real time. */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Moves the clock by ms, running what falls due. */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The next intent the app started, or null. */
    public static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Shows the screen an intent names, as Android would after startActivity. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T show(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Shows the next screen the app starts, waiting for it while the clock runs. */
    public static <T extends Activity> T next() {
        Intent intent = null;
        for (int i = 0; i < 150 && intent == null; i++) {
            waitFor(() -> true);
            intent = nextIntent();
            if (intent == null) {
                advance(100);
                sleep();
            }
        }
        assertTrue("no screen was started", intent != null);
        return show(intent);
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands a finished screen's result back to the screen that started it. */
    public static void returnResult(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    /** Taps a view, running what the tap posts. */
    public static void tap(View view) {
        assertTrue(view.performClick());
        waitFor(() -> true);
    }

    /** Taps a view and shows the screen the tap starts. */
    public static <T extends Activity> T open(View view) {
        tap(view);
        return show(nextIntent());
    }

    /** Starts the app from its launcher and returns its home screen. */
    public static HomeActivity home() {
        List<Activity> screens = launch();
        return (HomeActivity) screens.get(screens.size() - 1);
    }

    /**
     * Starts the app from its launcher and follows it to the home screen, leaving the guide by its
     * start button on a first run; returns each screen reached.
     */
    public static List<Activity> launch() {
        List<Activity> screens = new ArrayList<Activity>();
        Activity screen = Robolectric.buildActivity(LoadActivity.class).setup().get();
        screens.add(screen);
        while (!(screen instanceof HomeActivity)) {
            if (screen instanceof NewHandLeadActivity) {
                tap(screen.findViewById(R.id.btn_page_start));
            }
            screen = next();
            screens.add(screen);
        }
        return screens;
    }

    /** Sets the phone's active network (null for none), tells the app as Android would and waits until it knows. */
    public static void network(NetworkInfo info) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> App.application.isHasNetWork() == (info != null && info.isConnected()));
    }

    /** How many rows the list's adapter holds, without its header and footer. */
    public static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The list's row at a position, as its adapter makes it. */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    public static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    /** Types a text into a screen's field. */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the button and returns the answer the alert shows. */
    public static String send(Activity screen, int button) {
        tap(screen.findViewById(button));
        return answer(screen);
    }

    /** Waits for the alert's answer (icon shown, not the progress) and returns its text. */
    public static String answer(Activity screen) {
        View alert = screen.findViewById(R.id.llAlert);
        View icon = screen.findViewById(R.id.ivAlertIcon);
        waitFor(() -> alert.getVisibility() == View.VISIBLE && icon.getVisibility() == View.VISIBLE);
        return text(screen, R.id.tvAlertTxt);
    }

    /** Types a text into a field and taps the button; returns the alert's answer once it has run its course. */
    public static String answerTo(Activity screen, int field, String text, int button) {
        type(screen, field, text);
        String answer = send(screen, button);
        settle();
        return answer;
    }

    /** Lets the alert run its course (in, auto-cancel, out), which may close the screen. */
    public static void settle() {
        advance(3000);
    }

    /** Logs in on the login screen; returns the alert's answer once it has run its course. */
    public static String login(LoginActivity login, String phone, String password) {
        type(login, R.id.etPhoneNum, phone);
        return answerTo(login, R.id.etUserPwd, password, R.id.btnUserLogin);
    }
}
