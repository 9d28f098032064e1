package com.bramerel.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片浏览ViewPager
 * 
 * Its pages are zoomable PhotoViews. A pinch inside a page can leave ViewPager's intercept with a
 * pointer index that no longer exists, which throws IllegalArgumentException; such an event is
 * not intercepted instead of crashing the app.
 */
public class EventViewPager extends ViewPager {

    public EventViewPager(Context context) {
        super(context);
    }

    public EventViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
