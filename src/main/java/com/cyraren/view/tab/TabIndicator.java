package com.cyraren.view.tab;

import android.widget.TextView;

/**
 * 描述：频道导航
 */
public interface TabIndicator {

	public interface OnTabSeselectedListener {
		/** 点击标签；tabView is null when the adapter's view is not a TextView */
		public void onTabReselected(int position, TextView tabView);
	}
}
