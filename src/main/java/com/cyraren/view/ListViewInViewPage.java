/*
 * A ViewPager subclass whose single constructor passes context and attributes through unchanged.
 */
package com.cyraren.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ListViewInViewPage extends ViewPager {
	public ListViewInViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
