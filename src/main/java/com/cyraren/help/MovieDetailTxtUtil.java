/*
 * Turns plain text with HTML into a Spanned for display.
 */
package com.cyraren.help;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

public class MovieDetailTxtUtil {
	public static Spanned html(String html) {
		// Windows line breaks become <br/> because HTML parsing would collapse them; a lone "\n"
		// is left as is. Empty or null input gives null.
		return TextUtils.isEmpty(html) ? null : Html.fromHtml(html.replace("\r\n", "<br/>"));
	}
}
