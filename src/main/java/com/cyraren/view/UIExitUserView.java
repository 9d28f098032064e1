package com.cyraren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cyraren.activity.R;
import com.cyraren.utils.App;

/**
 * 描述：退出帐号按钮
 * 
 * Shown only while a user is logged in (App.application.getUserEntity() != null). The state is
 * checked again whenever the window becomes visible, e.g. after returning from the login screen.
 */
public class UIExitUserView extends FrameLayout {

	private IExitUserListener exitUserListener;

	public UIExitUserView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.exit_user_layout, this);
		findViewById(R.id.btnExitUser).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (exitUserListener != null) {
					exitUserListener.exit();
				}
			}
		});
		showByLoginState();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility == VISIBLE) {
			showByLoginState();
		}
	}

	private void showByLoginState() {
		boolean isLogin = App.application != null && App.application.getUserEntity() != null;
		setVisibility(isLogin ? VISIBLE : GONE);
	}

	/**
	 * 描述：隐藏退出按钮
	 */
	public void hiden() {
		setVisibility(GONE);
	}

	public void setExitUserListener(IExitUserListener exitUserListener) {
		this.exitUserListener = exitUserListener;
	}

	public interface IExitUserListener {
		/** 退出帐号 */
		public void exit();
	}
}
