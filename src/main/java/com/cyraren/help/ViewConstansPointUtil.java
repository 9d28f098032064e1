package com.cyraren.help;

import android.view.View;

/**
 * Hit test of a touch point against a view.
 */
public class ViewConstansPointUtil {

    /**
     * Whether (x, y) lies inside v. The point is in window coordinates, as Activity's
     * dispatchTouchEvent gets it (for a full-screen window these are screen coordinates).
     */
    public static boolean checkViewConstansPoint(View v, int x, int y) {
        int[] location = new int[2];
        v.getLocationInWindow(location);
        return x >= location[0] && x < location[0] + v.getWidth()
                && y >= location[1] && y < location[1] + v.getHeight();
    }
}
