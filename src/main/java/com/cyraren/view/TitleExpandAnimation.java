/*
 * Slides a view in or out by moving its top margin, or its bottom margin when isTop is false,
 * between minus its measured height and 0. The constructor sets the starting margin and makes the
 * view visible. applyTransformation then moves the margin with the interpolated time and requests
 * layout on every frame. The final frame snaps to the end value and hides the view after a
 * collapse. The view's layout params must be LinearLayout.LayoutParams, and the view must already
 * be measured.
 */
package com.cyraren.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * 描述：标题栏展开/收起动画
 */
public class TitleExpandAnimation extends Animation {
	private View mAnimatedView;
	private int mEndHeight;
	private int mType;
	private LinearLayout.LayoutParams mLayoutParams;
	public final static int COLLAPSE = 1;
	public final static int EXPAND = 0;
	private boolean isTop = true;

	public int getmType() {
		return mType;
	}

	/**
	 * Changing the type after construction changes the direction applyTransformation uses, but not
	 * the starting margin the constructor already set.
	 */
	public void setmType(int mType) {
		this.mType = mType;
	}

	public TitleExpandAnimation(View view, int type) {
		this.mAnimatedView = view;
		// The height is read once; if the view has not been measured yet it is 0 and the margin
		// never moves.
		this.mEndHeight = mAnimatedView.getMeasuredHeight();
		this.mLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		this.mType = type;
		// Any type other than EXPAND (0) is handled as a collapse.
		if (mType == EXPAND) {
			mLayoutParams.topMargin = -mEndHeight;
		} else {
			mLayoutParams.topMargin = 0;
		}

		view.setVisibility(View.VISIBLE);
	}

	public TitleExpandAnimation(View view, int type,boolean isTop) {
		this.isTop=isTop;
		this.mAnimatedView = view;
		this.mEndHeight = mAnimatedView.getMeasuredHeight();
		this.mLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		this.mType = type;
		if (mType == EXPAND) {
			if(isTop)
				mLayoutParams.topMargin = -mEndHeight;
			else {
				mLayoutParams.bottomMargin = -mEndHeight;
			}
		} else {
			if(isTop)
				mLayoutParams.topMargin = 0;
			else {
				mLayoutParams.bottomMargin = 0;
			}
		}

		view.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		if(isTop)
		{
			if (interpolatedTime < 1.0f) {
				if (mType == EXPAND) {
					// For example, with height 120 at time 0.25, an expand gives -120 + 30 = -90
					// and a collapse gives -30.
					mLayoutParams.topMargin = -mEndHeight
							+ (int) (mEndHeight * interpolatedTime);
				} else {
					mLayoutParams.topMargin = -(int) (mEndHeight * interpolatedTime);
				}

				mAnimatedView.requestLayout();

			} else {
				if (mType == EXPAND) {
					mLayoutParams.topMargin = 0;
					mAnimatedView.requestLayout();
				} else {
					// GONE is set only here, so a collapse cut short before time 1.0 leaves the
					// view visible with a partial margin.
					mLayoutParams.topMargin = -mEndHeight;
					mAnimatedView.setVisibility(View.GONE);
					mAnimatedView.requestLayout();
				}

			}
		}else
		{
			if (interpolatedTime < 1.0f) {
				if (mType == EXPAND) {
					mLayoutParams.bottomMargin = -mEndHeight
							+ (int) (mEndHeight * interpolatedTime);
				} else {
					mLayoutParams.bottomMargin = -(int) (mEndHeight * interpolatedTime);
				}

				mAnimatedView.requestLayout();

			} else {
				if (mType == EXPAND) {
					mLayoutParams.bottomMargin = 0;
					mAnimatedView.requestLayout();
				} else {
					mLayoutParams.bottomMargin = -mEndHeight;
					mAnimatedView.setVisibility(View.GONE);
					mAnimatedView.requestLayout();
				}

			}
		}
		
	}

}
