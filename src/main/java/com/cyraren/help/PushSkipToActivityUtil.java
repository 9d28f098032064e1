/*
 * Starts the app after a push message and decides where a launch goes next. skipToPush opens
 * LoadActivity with a "push" marker extra. skipToActivity later reads that marker from the
 * launching activity's intent: without it, the app moves to StartPageActivity and the current
 * activity finishes. currentActivity reports the top activity of the most recent task.
 */
package com.cyraren.help;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyraren.activity.LoadActivity;
import com.cyraren.activity.StartPageActivity;

import java.util.List;

public class PushSkipToActivityUtil {
    /**
     * 跳转到加载页
     * 
     * @param context
     * @param pushBundle
     */
    public static void skipToPush(Context context, String pushBundle) {
        Intent intentsub = new Intent();
        // The component name is the package name plus "." plus the simple class name, so
        // LoadActivity has to sit at the root of the app's package.
        intentsub.setComponent(new ComponentName(context.getPackageName(), (context
                .getPackageName() + "." + LoadActivity.class.getSimpleName())));
        
        intentsub.putExtra("push", "push");
        // Needed because the context may not be an Activity, for example when starting from a push
        // receiver.
        intentsub.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentsub.setAction(Intent.ACTION_VIEW);
        context.startActivity(intentsub);
    }

    /**
     * 跳转到详细页面
     */
    private static void skipToPushContentPage(Context context) {
        
    }

    /**
     * Returns the top activity's ComponentName as a string, or "" when there are no running tasks.
     */
    public static String currentActivity(Context context) {
        String cmpNameTemp = "";
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (null != runningTaskInfos && runningTaskInfos.size() > 0) {
            cmpNameTemp = (runningTaskInfos.get(0).topActivity.toString());
        }
        return cmpNameTemp;
    }

    /*
     * 没有推送标记时跳转到 StartPageActivity
     */
    public static void skipToActivity(Context context) {
        // The context must be an Activity; any other context throws ClassCastException here.
        Activity activity = (Activity) context;
        String push = activity.getIntent().getStringExtra("push");
        // A non-empty push extra routes to skipToPushContentPage, and in that branch the current
        // activity is not finished.
        if (!TextUtils.isEmpty(push)) {
            skipToPushContentPage(context);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, StartPageActivity.class);
            context.startActivity(intent);
            activity.finish();
        }
    }

}
