/*
 * Plain public fields for one item layout's views: a parent view, three images, title and time
 * texts, atlas and big views and a delete view. There is no logic; other code fills and reads
 * them.
 */
package com.cyraren.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CollectionPictureHolder {
	public View parent;
	/**图片布局*/
	public ImageView one;
	public ImageView two;
	public ImageView three;
	/**内容布局*/
	public TextView title;
	public TextView time;
	/**图片图集布局*/
	public View atlas;
	public View big;
	public View delete;
}
