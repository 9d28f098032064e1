/*
 * Plain public fields for one item layout's views: a parent, one image and its wrapper, title,
 * content and time texts, a video view and a delete view. There is no logic.
 */
package com.cyraren.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CollectionVideoHolder {
	public View parent;
	
	public ImageView image;
	
	/**内容布局*/
	public TextView title;
	public TextView content;
	public TextView time;
	
	public View video;
	public View image_wrapper;
	public View delete;
}
