package com.cyraren;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.cyraren.activity.HomeActivity;
import com.cyraren.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The app's start (README: mvn -q test -Dtest=Launch): the replacement backend, the launcher and
 * each screen after it up to the home screen, a first run and the next; the home screen is written
 * to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        System.out.println("backend at " + AppRunner.start().baseUrl());
        print("first run", AppRunner.launch());
        List<Activity> screens = AppRunner.launch();
        print("next run", screens);

        HomeActivity home = (HomeActivity) screens.get(screens.size() - 1);
        ListView list = (ListView) home.findViewById(R.id.listView);
        AppRunner.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
        AppRunner.advance(1000);
        View root = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("home screen written to " + png.getPath());
    }

    private static void print(String run, List<Activity> screens) {
        StringBuilder line = new StringBuilder(run + ":");
        for (Activity screen : screens) {
            line.append(line.length() > run.length() + 1 ? " -> " : " ").append(screen.getClass().getSimpleName());
        }
        System.out.println(line);
    }
}
