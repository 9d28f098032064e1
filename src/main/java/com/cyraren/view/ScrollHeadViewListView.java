/*
 * An XListView that decides, gesture by gesture, whether to take touch events away from its
 * children. It records the down position. On each move it intercepts only when vertical travel is
 * at least as large as horizontal travel and the finger has left the 8-pixel tap box.
 */
package com.cyraren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.example.listviewrefresh.XListView;

public class ScrollHeadViewListView extends XListView {
	private float mLastMotionX;
	private float mLastMotionY;
	private boolean isScroll = false;

	public ScrollHeadViewListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The superclass result is ignored; its side effects still run, but only isScroll decides
		// interception.
		super.onInterceptTouchEvent(ev);
		final int action = ev.getAction();
		final float x = ev.getX();
		final float y = ev.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = x;
			mLastMotionY = y;
			isScroll = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// 计算偏移量
			final float xDiff = Math.abs(x - mLastMotionX);
			final float yDiff = Math.abs(y - mLastMotionY);
			// From a down at (0,0): a move to (3,20) intercepts; (20,3) never does; (5,5) counts
			// as a tap and does not; (10,10) is a tie outside the box and intercepts.
			if (xDiff > yDiff) {
				isScroll = false;
			} else if (yDiff > xDiff) {
				if (click(xDiff, yDiff)) {
					isScroll = false;
				} else {
					isScroll = true;
				}
			} else {
				if (click(xDiff, yDiff)) {
					isScroll = false;
				} else {
					isScroll = true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		default:
			break;
		}
		// UP and CANCEL keep the value from the last move, and the next DOWN resets it to false.
		return isScroll;
	}

	public boolean click(float xDiff, float yDiff) {
		// True only when both offsets are under 8 pixels.
		if (xDiff < 8F && yDiff < 8F) {
			return true;
		} else {
			return false;
		}

	}
}
