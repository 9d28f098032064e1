/*
 * Sends the app to the push list or to the start page. skipToPush runs after a push is cached and
 * opens PushContentActivity in a new task; when the app is not open it also puts a "push" extra on
 * the intent. skipToActivity checks that extra on the calling activity's intent and opens the push
 * list if it is present, otherwise the start page.
 */
package com.cyraren.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyraren.activity.StartPageActivity;
import com.cyraren.utils.App;

import java.util.List;

/**
 * 推送跳转到消息列表
 * 
 * */
public class PushSkipToActivityUtil {

	public static void skipToPush(Context context) {
		//判断App是否已经打开
		if(App.application.isHasOpenApp()){
			skipToPushContentPage(context);
		}else{
			Intent intentsub = new Intent();
			intentsub.setClass(context, PushContentActivity.class);
			intentsub.putExtra("push", "push");
			// NEW_TASK is needed because the context may come from a receiver rather than an
			// activity.
			intentsub.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intentsub.setAction("android.intent.action.VIEW");
			context.startActivity(intentsub);
		}
	}

	/**
	 * 跳转至消息列表
	 */
	private static void skipToPushContentPage(Context context) {
		Intent intent = new Intent(context, PushContentActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("android.intent.action.VIEW");
		context.startActivity(intent);
		// When the app is not open, the context is cast to Activity and finished, so callers in
		// that case have to pass an Activity.
		if(!App.application.isHasOpenApp()){
			((Activity) context).finish();
		}
	}

	// 获取当前打开Activity
	public static String currentActivity(Context context) {
		String cmpNameTemp = "";
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Looks at the top task only; the result stays empty when no task is returned.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
		if (null != runningTaskInfos && runningTaskInfos.size() > 0) {
			cmpNameTemp = (runningTaskInfos.get(0).topActivity).toString();
		}
		return cmpNameTemp;
	}
	
	/**
	 * The context has to be an Activity, since its launching intent is read and it may be
	 * finished.
	 */
	public static void skipToActivity(Context context) {
		String push = ((Activity)context).getIntent().getStringExtra(
				"push");
		if (!TextUtils.isEmpty(push)) {
			skipToPushContentPage(context);
		} else {
			Intent intent = new Intent();
			intent.setClass(context, StartPageActivity.class);
			context.startActivity(intent);
			((Activity)context).finish();
		}
	}
}
