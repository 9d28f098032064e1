/*
 * Reads the display size of an Activity's window and maps it to a size index.
 */
package com.cyraren.help;

import android.app.Activity;
import android.content.Context;
import android.view.Display;

public class ScreenSize {
	/**
	 * Only exact resolutions are matched: 320x480 gives 2, 480x800 or 480x854 gives 3, 540x960
	 * gives 5 and 640x960 gives 6. Any height above 960, such as 720x1280, gives 7, and anything
	 * else keeps the default 3. The context must be an Activity.
	 */
	public static int getScreenSizeIndex(Context context) {
		Display display = ((Activity) context).getWindow().getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		int index = 3;
		if (width == 320 && height == 480) {
			index = 2;
		} else if (width == 480 && (height == 800 || height == 854)) {
			index = 3;
		} else if (width == 540 && height == 960 ) {
			index = 5;
		} else if (width == 640 && height == 960) {
			index = 6;
		} else if (height > 960) {
			index = 7;
		}
		
		return index;
	}

	public static Display getDisplay(Context context) {
		Display display = ((Activity) context).getWindow().getWindowManager().getDefaultDisplay();
		return display;
	}

	public static  float getDensity(Context context){
		return context.getResources().getDisplayMetrics().density;
	}
}
