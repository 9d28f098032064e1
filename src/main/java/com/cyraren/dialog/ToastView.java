/*
 * Shows text in one shared Toast built on the application context, with a custom dark TextView as
 * its view. Both overloads reuse the same static Toast and TextView, so a new call replaces the
 * text of the current toast instead of making another.
 */
package com.cyraren.dialog;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import com.cyraren.utils.App;

public class ToastView {
    private final static int TOAST_TXT_SIZE = 16;
    /**
     * Created lazily by whichever overload runs first, and never reset.
     */
    static Toast toast = null;

    private static TextView textView = null;

    public static void showToast(String result) {
        if (textView == null) {
            textView = new TextView(App.application);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TOAST_TXT_SIZE);
            textView.setBackgroundColor(Color.parseColor("#111111"));
            textView.setTextColor(Color.parseColor("#CCCCCC"));
            // setPadding takes pixels, here 10 on the left and right and 5 on the top and bottom;
            // the text size above is in dip.
            textView.setPadding(10, 5, 10, 5);
        }
        if (toast == null) {
            toast = new Toast(App.application);
            toast.setDuration(Toast.LENGTH_LONG);
        }

        textView.setText(result);
        toast.setView(textView);
        toast.show();
    }

    public static void showToast(int strId) {
        if (textView == null) {
            textView = new TextView(App.application);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TOAST_TXT_SIZE);
            textView.setBackgroundColor(Color.parseColor("#111111"));
            textView.setTextColor(Color.parseColor("#CCCCCC"));
            textView.setPadding(10, 5, 10, 5);
        }
        if (toast == null) {
            toast = new Toast(App.application);
            toast.setDuration(Toast.LENGTH_LONG);
        }

        // strId is resolved as a string resource id through the TextView's resources.
        textView.setText(strId);
        toast.setView(textView);
        toast.show();
    }
}
