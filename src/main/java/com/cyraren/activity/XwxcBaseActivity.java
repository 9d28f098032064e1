/*
 * Base for fragment screens that close on a rightward swipe. dispatchTouchEvent always passes the
 * event to the views first. While isTouch is true, it records the down point, finishes through
 * finishactivity when a move has gone more than 50 pixels right with under 10 pixels of vertical
 * drift, and returns false. When isTouch is false, it returns the views' own result; setTouch
 * switches between the two modes.
 */
package com.cyraren.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

public abstract class XwxcBaseActivity extends FragmentActivity {
	private float touchLastX = 0;
	private float touchLastY = 0;
	protected boolean isTouch = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void finishactivity() {
		super.finish();
		// 0 means no entry animation for the screen underneath; only the exit slide plays.
		overridePendingTransition(0, R.anim.push_right_out);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean isConsume = false;
		boolean handled = super.dispatchTouchEvent(ev);

		if (isTouch) {
			int action = ev.getAction();
			float currentX = ev.getX();
			float currentY = ev.getY();

			switch (action) {
			case MotionEvent.ACTION_DOWN:
				touchLastX = currentX;
				touchLastY = currentY;
				break;
			case MotionEvent.ACTION_MOVE:
				// 向右滑动关闭页面
				float dx = currentX - touchLastX;
				float dy = Math.abs(currentY - touchLastY);
				// Measured from the down point, not from the previous move: going from x=100,y=300
				// to x=160,y=305 gives dx 60 and dy 5, so the page closes.
				if (dx > 50 && dy < 10) {
					finishactivity();
				}
				break;
			default:
				break;
			}
		} else {
			isConsume = handled;
		}

		return isConsume;
	}

	public void setTouch(boolean is) {
		this.isTouch = is;
	}

}
