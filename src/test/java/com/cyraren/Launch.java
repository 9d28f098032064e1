package com.cyraren;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.cyraren.activity.HomeActivity;
import com.cyraren.activity.LoadActivity;
import com.cyraren.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start (README: mvn -q test -Dtest=Launch): the replacement backend, the launcher and
 * each screen after it up to the home screen, a first run and the next; the next run's splash with
 * its start ad is written to target/splash.png and the home screen to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        System.out.println("backend at " + AppRunner.start().baseUrl());
        print("first run", AppRunner.launch());
        System.out.println("address fetched: " + RuntimeEnvironment.getApplication()
                .getSharedPreferences("url", Context.MODE_PRIVATE).getString("url", ""));
        List<Activity> screens = new ArrayList<Activity>();
        screens.add(Robolectric.buildActivity(LoadActivity.class).setup().get());
        screens.add(AppRunner.next());
        View ad = screens.get(1).findViewById(R.id.start_adv_img);
        AppRunner.advance(600);
        AppRunner.waitFor(() -> ad.getVisibility() == View.VISIBLE);
        AppRunner.advance(1100);
        ad.clearAnimation(); // its 1 s fade-in has ended; no frame has drawn it here
        write(screens.get(1), "target/splash.png");
        screens.add(AppRunner.next());
        print("next run", screens);

        HomeActivity home = (HomeActivity) screens.get(screens.size() - 1);
        ListView list = (ListView) home.findViewById(R.id.listView);
        AppRunner.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
        AppRunner.advance(1000);
        write(home, "target/home.png");
    }

    private static void write(Activity screen, String path) throws Exception {
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println(screen.getClass().getSimpleName() + " written to " + path);
    }

    private static void print(String run, List<Activity> screens) {
        StringBuilder line = new StringBuilder(run + ":");
        for (Activity screen : screens) {
            line.append(line.length() > run.length() + 1 ? " -> " : " ").append(screen.getClass().getSimpleName());
        }
        System.out.println(line);
    }
}
