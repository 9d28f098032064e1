/*
 * Formats a title: null or empty text gives an empty string, a text of exactly two characters gets
 * two spaces between them ("ab" becomes "a  b"), and any other text is returned unchanged.
 */
package com.cyraren.help;

import android.text.TextUtils;

public class TitleTxtHelper {
	
	/**
	 * 用于页面首页标题，如果是两个字就中间加空格
	 * @param text
	 */
	public static String title(String text){
		String result="";
		if(TextUtils.isEmpty(text)){
			result="";
		}else{
			int len=text.length();
			if(len==2){//如果主页要显示“新闻”分类，就在两个字中间加空格
				result=text.substring(0, 1)+"  "+text.substring(1);
			}else{
				result=text;
			}
		}
		return result;
	}
	
}
