/*
 * Plain public fields for one item layout's views: three images, title and content texts, a type
 * image, and picture, atlas, video and flash views. There is no logic; other code fills and reads
 * them.
 */
package com.cyraren.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class NewsHolder {
	/**图片布局*/
	public ImageView one;
	public ImageView two;
	public ImageView three;
	/**内容布局*/
	public TextView title;
	public TextView content;
	public ImageView newsType;
	/**图片图集布局*/
	public View picture;
	public View atlas;
	public View video;
	public View flash;
	
}
