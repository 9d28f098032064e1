package com.cyraren.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * 描述：左右滑动手势，用于滑动关闭页面
 * 
 * Watches a view's touches through an OnTouchListener that never consumes them, so taps,
 * scrolling and paging keep working. A gesture counts when, at the finger's release, it has
 * moved at least MIN_DISTANCE dp sideways, at least twice as far sideways as up or down, and
 * within MAX_DURATION ms. Only touches that reach the view itself are seen: when a clickable
 * child takes a gesture and the view never intercepts it, the swipe goes unnoticed.
 */
public class PageGestureEvent {

	/** 最小水平滑动距离(dp) */
	private static final int MIN_DISTANCE = 80;
	/** 最长滑动时间(ms) */
	private static final long MAX_DURATION = 700;

	private final float minDistance;
	/** 起点，未开始时startTime为-1 */
	private float startX, startY;
	private long startTime = -1;

	public PageGestureEvent(Context context) {
		minDistance = MIN_DISTANCE * context.getResources().getDisplayMetrics().density;
	}

	/**
	 * 描述：设置监听手势的View。v's own OnTouchListener is replaced.
	 */
	public void setGestureTouchView(View v, final GestureOrientationListener listener) {
		v.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				onTouchEvent(event, listener);
				return false;
			}
		});
	}

	private void onTouchEvent(MotionEvent event, GestureOrientationListener listener) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			start(event);
			break;
		case MotionEvent.ACTION_MOVE:
			// A view that intercepts a drag from its child (e.g. a ViewPager) sees no
			// ACTION_DOWN; the first move seen is then the start.
			if (startTime < 0) {
				start(event);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (startTime >= 0) {
				float dx = event.getRawX() - startX;
				float dy = event.getRawY() - startY;
				long duration = event.getEventTime() - startTime;
				startTime = -1;
				if (Math.abs(dx) >= minDistance && Math.abs(dx) > 2 * Math.abs(dy)
						&& duration <= MAX_DURATION && listener != null) {
					// 向右滑动为false(关闭页面)，向左滑动为true
					listener.orientation(dx < 0);
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			startTime = -1;
			break;
		}
	}

	private void start(MotionEvent event) {
		startX = event.getRawX();
		startY = event.getRawY();
		startTime = event.getEventTime();
	}

	public interface GestureOrientationListener {
		/** true: 向左滑动; false: 向右滑动 */
		public void orientation(boolean b);
	}
}
