/*
 * Paging view for photo browsing; it adds nothing to ViewPager and is only built from layout XML.
 */
package com.bramerel.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 图片浏览ViewPager
 */
public class EventViewPager extends ViewPager {

	public EventViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
