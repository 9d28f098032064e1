/*
 * A LinearLayout with no behavior of its own; both constructors only pass their arguments to the
 * superclass.
 */
package com.cyraren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/***
 * 自定义收藏图标view
 * 
 */
public class CollectionView extends LinearLayout {

	public CollectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CollectionView(Context context) {
		super(context);
	}

}
