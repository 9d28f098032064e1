package com.cyraren.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cyraren.dialog.ToastView;

/**
 * DownLoadApk
 * 
 */
public class DownLoadApk {

	/**
	 * downloadApk
	 * 
	 * 
	 * @param apkUrl
	 * @param updateContext
	 */
	public static void downloadApk(String apkUrl, Context updateContext) {
		try {
			if (!TextUtils.isEmpty(apkUrl)) {
				// Only a leading "www" gets a scheme; addresses that start with "http" or anything
				// else are parsed unchanged.
				if (apkUrl.startsWith("www")) {
					apkUrl = "http://" + apkUrl;
				}
				Uri uri = Uri.parse(apkUrl);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				updateContext.startActivity(intent);
			} else {
				ToastView.showToast("下载应用出错了");
			}
		} catch (Exception e) {
		}

	}

}
