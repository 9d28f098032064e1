/*
 * Hosts XianChangDetailFragment and reads swipe gestures over the whole screen to animate the
 * fragment's title and bottom views. xcDetailLauncher passes xcId and columnId as extras, and
 * onCreate puts a new fragment into the container. dispatchTouchEvent remembers where a touch went
 * down. On release, a mostly vertical swipe longer than 8 pixels calls scrollDown or scrollUp and
 * flips the shared mIsTitleHide flag. Back either opens the home screen, when the app was not
 * already open, or finishes, launching home first for proprietary content.
 */
package com.cyraren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.Animation;

import com.cyraren.fragment.XianChangDetailFragment;
import com.cyraren.utils.App;
import com.cyraren.view.TitleExpandAnimation;

public class XianChangDetailActivity extends FragmentActivity {
	XianChangDetailFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_activity);

		fragment = new XianChangDetailFragment();
		// Kept in a field because the swipe animations and the back handler read its titleView,
		// bottomView and isProprietary.
		getSupportFragmentManager().beginTransaction().replace(R.id.xianchang_detial, fragment).commit();

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	/**
	 * context must be an Activity, since it is cast to start the page and set the transition.
	 */
	public static void xcDetailLauncher(Context context, String xcId, String columnId) {
		Intent intent = new Intent(context, XianChangDetailActivity.class);
		intent.putExtra("xcId", xcId);
		intent.putExtra("columnId", columnId);
		((Activity) context).startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Child views always get the event first; the gesture logic only looks at it afterwards.
		boolean handled = super.dispatchTouchEvent(ev);
		int action = ev.getAction();
		float currentY = ev.getY();
		float currentX = ev.getX();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastY = currentY;
			lastX = currentX;
			break;
		case MotionEvent.ACTION_UP:
			float deltaY = Math.abs(currentY - lastY);
			float deltaX = Math.abs(currentX - lastX);
			boolean isDown = currentY > lastY;
			lastY = currentY;
			lastX = currentX;
			// Example: a touch goes down at y=500 and comes up at y=480, with x moving 5. That
			// gives deltaY 20, which is above deltaX 5 and above 8, and isDown is false, so an
			// upward swipe while the title shows calls scrollDown. A later downward swipe of the
			// same size calls scrollUp. A tap or a sideways drag falls through to return false.
			if (deltaY > deltaX && deltaY > 8 && !mIsTitleHide && !isDown) {
				scrollDown();
				isAnim = true;
			} else if (deltaY > deltaX && deltaY > 8 && mIsTitleHide && isDown) {
				scrollUp();
				isAnim = true;
			} else {
				break;
			}
			// isAnim is set on both swipe branches, so each recognised swipe flips mIsTitleHide
			// once and the next swipe must go the other way.
			if (isAnim) {
				mIsTitleHide = mIsTitleHide ? false : true;
				isAnim = false;
			}
			return handled;
		}
		// DOWN, MOVE and unrecognised UP events all return false here, even when a child handled
		// them.
		return false;
	}

	private float lastX = 0;
	private float lastY = 0;
	private boolean isAnim = false;
	private boolean mIsTitleHide = false;

	public void scrollDown() {
		if (!mIsTitleHide) {
			// The title and bottom views both animate over 400 ms; the guard repeats the caller's
			// check on mIsTitleHide.
			Animation anim = new TitleExpandAnimation(fragment.titleView, 1);
			anim.setDuration(400);
			fragment.titleView.startAnimation(anim);
			Animation anim2 = new TitleExpandAnimation(fragment.bottomView, 1, false);
			anim2.setDuration(400);
			fragment.bottomView.startAnimation(anim2);
		}
	}

	public void scrollUp() {
		if (mIsTitleHide) {
			Animation anim = new TitleExpandAnimation(fragment.titleView, 0);
			anim.setDuration(400);
			fragment.titleView.startAnimation(anim);
			Animation anim2 = new TitleExpandAnimation(fragment.bottomView, 0, false);
			anim2.setDuration(400);
			fragment.bottomView.startAnimation(anim2);
		}
	}

	public interface ITouchListener {
		void ontouch(MotionEvent event, int direction);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// If the app-wide flag says the app was not already open, this page was reached directly,
		// so home is opened in its place with a slide-back transition.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!App.application.isHasOpenApp()) {
				Intent intent = new Intent(this, HomeActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
			} else {
				if (fragment.isProprietary) {
					HomeActivity.launcher(this);
				}
				finish();
			}
		}
		// false is returned for every key, back included, after the finish calls above.
		return false;
	}
}
