/*
 * Hands a media URL to whatever app can view it as video/mp4, using an ACTION_VIEW intent started
 * from the given context.
 */
package com.cyraren.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class SysMediaPlayer {
	
	public static void player(String  mediaUrl, Context context) {
		// A null or empty URL starts nothing.
		if (!TextUtils.isEmpty(mediaUrl)) {
			Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
			mediaIntent.setDataAndType(Uri.parse(mediaUrl), "video/mp4");
			context.startActivity(mediaIntent);	
		}
	}
	
	/**
	 * Unlike player, this is an instance method and does not check for an empty URL.
	 */
	public void localPlayer(String mediaUrl, Context context) {
		Intent it = new Intent(Intent.ACTION_VIEW);
		it.setDataAndType(Uri.parse(mediaUrl), "video/mp4");
		context.startActivity(it);
	}
}
