/*
 * Plain public fields for one item layout's views: three images, a title, and top, atlas and big
 * views. There is no logic; other code fills and reads them.
 */
package com.cyraren.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class PictureHolder {
	/**图片布局*/
	public ImageView one;
	public ImageView two;
	public ImageView three;
	/**内容布局*/
	public TextView title;
	
	/**图片图集布局*/
	public View top;
	public View atlas;
	public View big;
	
}
