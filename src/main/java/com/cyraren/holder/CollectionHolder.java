/*
 * Plain public fields for one item layout's views: three images, title, content and time texts, an
 * outer parent view and a delete view. There is no logic; other code fills and reads them.
 */
package com.cyraren.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CollectionHolder {
	public View parent;
	/**图片布局*/
	public ImageView one;
	public ImageView two;
	public ImageView three;
	/**内容布局*/
	public TextView title;
	public TextView content;
	public TextView time;
	public View delete;
}
