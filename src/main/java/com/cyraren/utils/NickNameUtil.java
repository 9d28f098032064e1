/*
 * Shows a nickname in one of two text views: a name over three characters is cut to three plus an
 * ellipsis in the long view, and a shorter one goes in the normal view.
 */
package com.cyraren.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * 只显示昵称前3个字符，若超过
 * 用户名前三位后接省略号
 * 隐藏正常的用户名textview 显示隐藏的用户名textview
 * 
 */
public class NickNameUtil {
	public static void nickName(String nickName, TextView tvUserName,
			TextView tvLongUserName) {
		// A null or empty name changes neither view, so both keep their earlier text and
		// visibility.
		if (!TextUtils.isEmpty(nickName)) {
			if (nickName.length() > 3) {
				// For example, "abcdef" is shown as "abc...".
				tvLongUserName.setText(nickName.substring(0, 3) + "...");
				tvLongUserName.setVisibility(View.VISIBLE);
				tvUserName.setVisibility(View.GONE);
			} else {
			    tvUserName.setText(nickName);
				tvLongUserName.setVisibility(View.GONE);
				tvUserName.setVisibility(View.VISIBLE);
			}
		}
	}
}
