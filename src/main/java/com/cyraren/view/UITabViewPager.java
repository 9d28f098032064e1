/*
 * A ViewPager that adds nothing but the constructor that layouts use to inflate it.
 */
package com.cyraren.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 描述：频道页面的ViewPager，与TabPageIndicatorView配合使用
 */
public class UITabViewPager extends ViewPager {

	public UITabViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
