/*
 * Picks how many characters of a news text to show, based on the screen width that App reports.
 */
package com.cyraren.utils;

/**
 * 类说明：新闻字符串长度
 * 
 */
public class TxtLengthUtils {

	/**
	 * 获取新闻图文字符长度
	 */
	public static int getNewsPictureLength() {
		int width = App.getInstance().getWidth();
		int length = 0;
		// A width of 480 or less gets 27 and any wider screen gets 31, so a width of 600 gives 31.
		if (width < 720) {
			if (width <= 480)
				length = 27;
			else {
				length = 31;
			}
		}else {
			length = 31;
		}
		return length;
	}

	/**
	 * 获取新闻快讯字符长度
	 */
	public static int getNewsFlashLength() {
		int length = 0;
        // Flash items use the same split: 34 at a width of 480 or less, and 39 otherwise.
        if (App.getInstance().getWidth() < 720) {
            if (App.getInstance().getWidth() <= 480)
                length = 34;
            else {
            	length = 39;
            }
        }else {
        	length = 39;
        }
        return length;
	}
	
}
