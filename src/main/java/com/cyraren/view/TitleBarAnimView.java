/*
 * Shows or hides a title bar view according to scroll direction, using a 240 ms
 * TitleExpandAnimation. setTitleView supplies the view and a listener that hears the final state.
 * isShowTitleBar, which is true when the view is GONE, chooses the direction. With no view set,
 * scrollUp does nothing, while scrollDown still tells the orientation listener false and then
 * skips the animation.
 */
package com.cyraren.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * 描述：TitleBar动画
 */
public class TitleBarAnimView {
	/** titlebar View */
	private View titleView;
	private TitleBarAnimListener titleBarAnimListener;
	private ScrollOrientationListener scrollOrientationListener;

	public interface TitleBarAnimListener {
		public void show(boolean isShow);
	}

	public interface ScrollOrientationListener {
		/** 判断滚动方向 */
		public void orientation(boolean isUp);
	}

	/**
	 * 描述：TitleBarView
	 */
	public void setTitleView(View titleView,
			TitleBarAnimListener titleBarAnimListener) {
		this.titleView = titleView;
		this.titleBarAnimListener = titleBarAnimListener;
	}

	/**
	 * 描述：向下滚动
	 */
	public void scrollDown() {
		// This runs while the bar is not GONE; the collapse leaves the view GONE when it ends.
		if (!isShowTitleBar()) {
			if (scrollOrientationListener != null) {
				scrollOrientationListener.orientation(false);
			}
			animateView(titleView, TitleExpandAnimation.COLLAPSE);
		}
	}

	/**
	 * 描述：向上滚动
	 */
	public void scrollUp() {
		// This runs only while the bar is GONE; the expand animation makes it visible as soon as
		// the animation is built.
		if (isShowTitleBar()) {
			if (scrollOrientationListener != null) {
				scrollOrientationListener.orientation(true);
			}
			animateView(titleView, TitleExpandAnimation.EXPAND);
		}
	}

	/**
	 * 描述：执行标题栏动画
	 */
	private void animateView(final View target, final int type) {
		if (target == null) {
			return;
		}
		// Building the animation already changes the view, since the constructor sets its starting
		// margin and makes it visible.
		Animation anim = new TitleExpandAnimation(target, type);
		anim.setDuration(240);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The state is read after the animation, so the listener gets true after a
				// collapse (view GONE) and false after an expand.
				if (titleBarAnimListener != null) {
					titleBarAnimListener.show(isShowTitleBar());
				}
			}
		});
		target.startAnimation(anim);
	}

	/**
	 * 描述：Title是否为隐藏状态
	 */
	public boolean isShowTitleBar() {
		// True only when a view is set and is GONE; VISIBLE, INVISIBLE or no view all give false.
		return (titleView != null && titleView.getVisibility() == View.GONE);
	}

	/**
	 * 描述：滚动监听
	 */
	public void setScrollOrientationListener(
			ScrollOrientationListener scrollOrientationListener) {
		this.scrollOrientationListener = scrollOrientationListener;
	}

}
