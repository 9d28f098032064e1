/*
 * Wraps one lazily built SimpleDialog per instance. The first showDialog call creates the dialog,
 * makes it non-cancelable, sets its content and sizes it; later calls only show it again.
 * dismissDialog hides it only if it is showing.
 */
package com.cyraren.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.cyraren.activity.R;

public class SimpleDialogShow {

    // 显示对话框
    private SimpleDialog simpleDialog;
    /**
     * context must be an Activity; the content view is applied only when the dialog is first
     * created, so a different view passed later is ignored.
     */
    public void showDialog(Context context, View Contentview) {
        final Activity activity = (Activity) context;
        if (activity.isFinishing()) return;
        if (simpleDialog == null) {

            simpleDialog = new SimpleDialog(context, R.style.push_dialog);
            simpleDialog.setCancelable(false);

            if (Contentview != null) {
                simpleDialog.setContentView(Contentview);
            }
            WindowManager windowManager = activity.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = simpleDialog.getWindow().getAttributes();
            // The width is the screen width minus 100 pixels; for example, 1080 gives 980.
            lp.width = display.getWidth() - 100;
            simpleDialog.getWindow().setAttributes(lp);
        }
        try {

            simpleDialog.show();

        } catch (Exception e) {
        }


    }

    public void dismissDialog() {


        if (simpleDialog != null && simpleDialog.isShowing()) {


            simpleDialog.dismiss();
        }

    }

}
