package com.cyraren.view.tab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 描述：频道标签栏
 * 
 * A horizontal row of the adapter's views. While the row is narrower than the bar, the tabs share
 * the width; otherwise it scrolls. The selected tab is marked selected, coloured #00b23b and
 * scrolled into view; the others are #333333.
 */
public class TabPageIndicatorView extends HorizontalScrollView implements TabIndicator {

	private static final int SELECTED_COLOR = Color.parseColor("#00b23b");
	private static final int DEFAULT_COLOR = Color.parseColor("#333333");

	private LinearLayout tabLayout;
	private OnTabSeselectedListener tabSeselectedListener;
	/** 当前选中的标签 */
	private int currentTab = 0;

	public TabPageIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		tabLayout = new LinearLayout(context);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT));
	}

	public void setOnTabSeselectedListener(OnTabSeselectedListener listener) {
		this.tabSeselectedListener = listener;
	}

	/**
	 * Rebuilds the tabs from the adapter; the selection is kept when still in range, else the
	 * first tab is selected.
	 */
	public void setBaseAdapter(BaseAdapter adapter) {
		tabLayout.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			final View tab = adapter.getView(i, null, tabLayout);
			tab.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					setCurrentTab(position);
					if (tabSeselectedListener != null) {
						tabSeselectedListener.onTabReselected(position,
								tab instanceof TextView ? (TextView) tab : null);
					}
				}
			});
			tabLayout.addView(tab, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
		setCurrentTab(currentTab < adapter.getCount() ? currentTab : 0);
	}

	/**
	 * A position set before the tabs exist is applied when they are added.
	 */
	public void setCurrentTab(int position) {
		currentTab = position;
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			View tab = tabLayout.getChildAt(i);
			tab.setSelected(i == position);
			if (tab instanceof TextView) {
				((TextView) tab).setTextColor(i == position ? SELECTED_COLOR : DEFAULT_COLOR);
			}
		}
		final View selected = tabLayout.getChildAt(position);
		if (selected != null) {
			// Posted, so freshly added tabs are laid out before their position is read.
			post(new Runnable() {

				@Override
				public void run() {
					smoothScrollTo(selected.getLeft()
							- (getWidth() - selected.getWidth()) / 2, 0);
				}
			});
		}
	}
}
