/*
 * A FrameLayout holding an alert strip with an icon, a progress spinner and text that slides in
 * and out. The show methods display an optional icon and text and turn on auto-cancel.
 * showProgress displays the spinner with auto-cancel off, and hiden slides the strip out. These
 * methods, the animation listener and the handler share the isShow and isAutoCancel flags. When
 * the slide-in ends, an auto-cancelling alert schedules hiden for one second later; a repeat show
 * while already showing schedules it right away. The IAnimListener is told when the slide-out
 * ends.
 */
package com.cyraren.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyraren.activity.R;

/**
 * 
 * 描述：Alert弹窗
 * 
 */
public class UIAlertView extends FrameLayout {

	/** 布局对象 */
	private View parentView;

	private LinearLayout llAlert;
	private ImageView ivAlertIcon;
	private TextView tvAlertTxt;
	private ProgressBar progress;

	/** 是否显示弹窗文本 */
	private boolean isShow = false;

	// 动画
	private Animation animRightIn;
	private Animation animRightOut;
	// 是否自动取消
	private boolean isAutoCancel = false;
	// 动画监听
	private IAnimListener animListener;

	public UIAlertView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void init() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 取得FrameLayout的容器
		parentView = inflater.inflate(R.layout.alert_layout, null);
		addView(parentView);
		// These lookups only succeed because alert_layout was added as a child just before.
		llAlert = (LinearLayout) findViewById(R.id.llAlert);
		llAlert.setVisibility(GONE);
		ivAlertIcon = (ImageView) findViewById(R.id.ivAlertIcon);
		tvAlertTxt = (TextView) findViewById(R.id.tvAlertTxt);
		progress = (ProgressBar) findViewById(R.id.progress);
		// 退出动画
		animRightOut = AnimationUtils.loadAnimation(getContext(),
				R.anim.right_out);
		// Both durations are forced to 240 ms, whatever the animation resources define.
		animRightOut.setDuration(240);
		animRightOut.setAnimationListener(new AnimListener());

		// 显示动画
		animRightIn = AnimationUtils.loadAnimation(getContext(),
				R.anim.right_in);
		animRightIn.setDuration(240);
		animRightIn.setAnimationListener(new AnimListener());
	}

	/**
	 * 
	 * 描述：显示弹窗
	 */
	public void show(int icon, int resTxt) {
		showContent(icon);
		tvAlertTxt.setText(resTxt);

	}

	/**
	 * 
	 * 描述：显示弹窗
	 */
	public void show(int icon, String resTxt) {
		showContent(icon);
		tvAlertTxt.setText(resTxt);

	}

	/**
	 * 
	 * 描述：显示进度弹窗
	 */
	public void showProgress(int resTxt) {
		progress();
		tvAlertTxt.setText(resTxt);

	}

	/**
	 * 
	 * 描述：显示进度弹窗
	 */
	public void showProgress(String resTxt) {
		progress();
		tvAlertTxt.setText(resTxt);

	}

	/**
	 * An icon of 0 means no icon; any other value is used as a drawable resource id.
	 */
	private void showContent(int icon) {
		// 自动取消
		isAutoCancel = true;
		// 图片
		if (icon == 0) {
			ivAlertIcon.setVisibility(GONE);
		} else {
			ivAlertIcon.setImageResource(icon);
			ivAlertIcon.setVisibility(VISIBLE);
		}
		// 菊花
		progress.setVisibility(GONE);
		show();
	}

	public void progress() {
		// 不自动取消
		isAutoCancel = false;
		// Clears any pending auto-hide, so a progress alert that replaces an auto-cancelling one
		// stays up.
		AutoCancelHandler.removeMessages(0);
		// 显示菊花
		progress.setVisibility(VISIBLE);
		// 不显示图标
		ivAlertIcon.setVisibility(GONE);
		show();
	}

	private void show() {
		// When the alert is already shown there is no new slide-in; an auto-cancelling alert
		// queues another delayed hide, and any earlier pending one is left in place, so the first
		// deadline still closes it.
		if (!isShow) {
			isShow = true;
			tvAlertTxt.setVisibility(VISIBLE);
			llAlert.setVisibility(VISIBLE);
			// 启动动画
			llAlert.startAnimation(animRightIn);
		} else if (isAutoCancel) {
			// 自动取消
			autoCancel();
		}
	}

	/**
	 * 
	 * 描述：隐藏弹窗
	 */
	public void hiden() {
		// isShow is cleared before the animation starts, so AnimListener hides the strip and
		// notifies the listener when it ends; calling this while hidden still plays the slide-out.
		isShow = false;
		AutoCancelHandler.removeMessages(0);
		llAlert.startAnimation(animRightOut);
	}

	/**
	 * 
	 * 描述：自动取消
	 */
	public void autoCancel() {
		// Message 0 is the only one used; removeMessages(0) in hiden and progress cancels it.
		AutoCancelHandler.sendEmptyMessageDelayed(0, 1000);
	}

	/**
	 * 
	 * 描述：提示弹窗是否显示
	 */
	public boolean isShow() {
		return isShow;
	}

	private class AnimListener implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation animation) {
			// Both animations share this listener class, and isShow tells which one ran.
			if (isShow) {
				llAlert.setVisibility(VISIBLE);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (!isShow) {
				llAlert.setVisibility(GONE);
				if (animListener != null) {
					animListener.stopAnim();
				}
			} else {
				if (isAutoCancel) {
					autoCancel();
				}
			}
		}
	}

	public void setAnimListener(IAnimListener animListener) {
		this.animListener = animListener;
	}

	// 自动取消关闭弹窗
	Handler AutoCancelHandler = new Handler() {
		public void handleMessage(Message msg) {
			hiden();
		};
	};

	public interface IAnimListener {
		public void stopAnim();
	}

}
