package com.cyraren;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.cyraren.activity.HomeActivity;
import com.cyraren.activity.LoadActivity;
import com.cyraren.activity.NewHandLeadActivity;
import com.cyraren.activity.R;
import com.cyraren.help.FilePathUtil;
import com.cyraren.update.SharedReferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Drives the app under Robolectric as Android would: the replacement backend runs in this process,
 * the app's url preference points at it, and each screen the app starts is shown in its turn.
 */
public final class AppRunner {
    private static BackendServer server;

    private AppRunner() {
    }

    /**
     * Starts the backend once, stores its address in the app's url preference and gives the app a
     * fresh start on a phone: an empty SD card, no preferences or images kept from an earlier run,
     * a finger on the screen.
     */
    public static BackendServer start() {
        if (server == null) {
            server = BackendServer.start();
        }
        Context app = RuntimeEnvironment.getApplication();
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
        app.getSharedPreferences("url", Context.MODE_PRIVATE).edit().putString("url", server.apiUrl()).commit();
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
}
