/*
 * Wraps substring and indexOf so that a null or empty source string gives "" or -1 instead of
 * being used.
 */
package com.cyraren.utils;

import android.text.TextUtils;

/**
 * 截取字符串
 */
public class SubStringUtil {
	/**
	 * 字符串截取，空字符串返回""
	 */
	public static String subString(String temp, int start, int end) {
		if (TextUtils.isEmpty(temp)) {
			return "";
		}
		// An out-of-range start or end still throws.
		return temp.substring(start, end);
	}

	/**
	 * 查找字符并返回位置，空字符串返回-1
	 */
	public static int indexOf(String temp, String code) {
		if (TextUtils.isEmpty(temp)) {
			return -1;
		}
		return temp.indexOf(code);
	}
}
