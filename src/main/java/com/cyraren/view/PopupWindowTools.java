/*
 * Wraps a PopupWindow that shows a given view just above a touch point, centred on it
 * horizontally, and closes it on a touch outside. The constructor stores the content view and
 * attaches an entry animation. show measures the view, configures the window and places it from
 * the touch's raw screen coordinates.
 */
package com.cyraren.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

import com.cyraren.utils.AnimationUtil;

/**
 * 
 * 描述：弹窗工具
 */
public class PopupWindowTools {
	private PopupWindow popupWindow;
	private View qaBarRoot;

	public PopupWindowTools(Context mContext, View mView) {
		popupWindow = new PopupWindow(mContext);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Because show sets the window to accept outside touches, a touch beyond it
				// arrives here as ACTION_OUTSIDE; returning true consumes it after dismissing.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					dismissQuickActionBar();
					return true;
				}
				return false;
			}
		});
		qaBarRoot = mView;
		Animation actionsLayoutAnim = AnimationUtil.inAnimation();
		qaBarRoot.setAnimation(actionsLayoutAnim);
	}

	/**
	 * 
	 * 描述：弹窗显示
	 */
	public void show(MotionEvent eventTemp, View v) {
		try {
			int width = 0;
			int height = 0;
			// 获取popupwindow自适应的宽和高
			qaBarRoot.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			// Unspecified specs let the view report its natural size, which is needed to offset
			// the position before the window lays it out.
			width = qaBarRoot.getMeasuredWidth();
			height = qaBarRoot.getMeasuredHeight();

			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setContentView(qaBarRoot);
			// For example, a raw touch at (500, 800) with a 200×100 view puts the top-left at
			// (400, 700), so the view's bottom edge meets the finger and its middle lines up with
			// it.
			int x = (int) eventTemp.getRawX();
			int y = (int) eventTemp.getRawY();
			y -= height;
			x -= width / 2;
			// Any exception in these steps is swallowed, and the popup then simply does not
			// appear.
			popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, x, y);
		} catch (Exception ex) {

		}
	}

	public void dismissQuickActionBar() {
		popupWindow.dismiss();
	}
}
