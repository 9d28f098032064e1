/*
 * Tracks whether the current touch gesture moves downward and keeps the answer in the public
 * static scrollDown flag for other code to read.
 */
package com.cyraren.utils;

import android.view.MotionEvent;

/**
 * 滚动事件辅助类
 * 
 */
public class ScrollEventUtil {
	public static boolean scrollDown = false;
	private static float mLastMotionY;
	private static float mLastMotionX;

	public static void dispatchTouchEvent(MotionEvent ev) {

		final int action = ev.getAction();
		final float x = ev.getX();
		final float y = ev.getY();
		switch (action) {
		// A new gesture records its start point and clears the flag.
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = x;
			mLastMotionY = y;
			scrollDown = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Distances are measured from the down point, not the last move: start (10,100) and
			// move (15,140) give xDiff 5 and yDiff 40, so scrollDown becomes true.
			final float xDiff = Math.abs(x - mLastMotionX);
			final float yDiff = Math.abs(y - mLastMotionY);
			// A mostly sideways move leaves the flag as it was.
			if (yDiff > xDiff)// 该事件为纵向滑动事件
				if (y > mLastMotionY) {
					scrollDown = true;//向下滑动

				} else {
					scrollDown = false;//向上滑动
				}
			break;
		default:
			break;
		}
	}
}
