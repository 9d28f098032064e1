/*
 * Builds the tabbed video section inside HomeActivity, one tab per sub-column of the column whose
 * id arrives under "video_key_id". init binds the title bar to the home screen, lets page changes
 * decide which side menu can be dragged, then asks NavigationAction for the column list. On
 * completion every column becomes a NewsVideoFragment page with a tab titled by the column name,
 * passed to the base class through addData. A null result hides tabs and pager and shows the
 * network-error and no-data views. reLoad repeats the request.
 */
package com.cyraren.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ab.view.slidingmenu.SlidingMenu;
import com.cyraren.action.BaseAction;
import com.cyraren.action.NavigationAction;
import com.cyraren.activity.HomeActivity;
import com.cyraren.activity.R;
import com.cyraren.entity.ColumnEntity;
import com.cyraren.entity.TVItemTabEntity;
import com.cyraren.view.TitleBarAnimView;

import java.util.ArrayList;

public class PageVideoFragment extends BasePageFragment {
	private TextView tvTitle;
	private ImageButton leftBtn, rightBtn;
	private NavigationAction navigationAction;
	private HomeActivity home;
	private String columnId = "";
	/**
	 * Set from the adapter on every page selection and compared with the position to detect the
	 * last tab.
	 */
	private int count = 0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initNotDataView(getView());
		// Read before init, since the NavigationAction built there needs this column id.
		columnId = getArguments().getString("video_key_id");
		init();
	}

	private void init() {
		// Assumes the host activity is HomeActivity, whose menu and title methods are used
		// throughout.
		home = (HomeActivity) getActivity();
		initTitle();
		home.setTitleView(tabTVNavigation, new TitleBarAnimView.TitleBarAnimListener() {

			@Override
			public void show(boolean showTitleBar) {
				// While the tab strip is visible the title names the current tab. When the strip
				// is hidden, the title falls back to the home column title.
				if (showTitleBar) {
					String title = tabAdapter.getItem(viewPager.getCurrentItem()).getTitle();
					tvTitle.setText(title);
				} else {
					tvTitle.setText(home.getColumnTitle());
				}
			}
		});

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int postion) {
				String title = tabAdapter.getItem(postion).getTitle();
				tvTitle.setText(title);
				count = tabAdapter.getCount();
				tabTVNavigation.setCurrentTab(postion);
				// First tab: left menu draggable full screen. Last tab: right menu draggable. Any
				// tab between: menu dragging off. Example with 3 tabs: position 1 is neither 0 nor
				// 2, so TOUCHMODE_NONE.
				if (postion == 0) {
					home.menu.setMode(SlidingMenu.LEFT);
					home.menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
				} else {
					if (count - 1 == postion) {
						home.menu.setMode(SlidingMenu.RIGHT);
						home.menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
					} else {
						home.menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		// Results come back through the listener's onPostExecute, where getData is read.
		navigationAction = new NavigationAction(getActivity(),columnId);
		navigationAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				// A page the recreated screen has already removed takes no columns.
				if (getView() == null) {
					return;
				}
				// A non-null value is taken as the column list, and null takes the failure branch.
				Object obj = navigationAction.getData();
				if (obj != null) {
					tabTVNavigation.setVisibility(View.VISIBLE);
					viewPager.setVisibility(View.VISIBLE);
					ArrayList<ColumnEntity> colList = (ArrayList<ColumnEntity>) obj;
					ArrayList<Fragment> pages = new ArrayList<Fragment>();
					ArrayList<TVItemTabEntity> alNavigation = new ArrayList<TVItemTabEntity>();
					for (int i = 0; i < colList.size(); i++) {
						TVItemTabEntity tabEntity = new TVItemTabEntity();
						tabEntity.setTitle(colList.get(i).getName());
						// Tab ids are list indexes as text, while each page is built from the
						// column's own id.
						tabEntity.setId(i + "");
						alNavigation.add(tabEntity);
						// Every column, the first included, becomes a NewsVideoFragment page.
						pages.add(new NewsVideoFragment(colList.get(i).getId()+ ""));
					}
					// Calls BasePageFragment's addData from inside the anonymous listener.
					PageVideoFragment.super.addData(pages, alNavigation);
				} else {
					alertView.show(R.drawable.network_error,R.string.network_error);
					tabTVNavigation.setVisibility(View.GONE);
					viewPager.setVisibility(View.GONE);
					uiNotDataView.show();
				}
			}
		});
		navigationAction.loadAllColumn();
	}

	@Override
	protected void reLoad() {
		super.reLoad();
		// Reuses the action and listener from init, so a retry fills the tabs the same way.
		navigationAction.loadAllColumn();
	}

	private void initTitle() {
		tvTitle = (TextView) getView().findViewById(R.id.tvTitle);
		tvTitle.setText(home.getColumnTitle());
		// An empty or null column title is replaced by the fallback home text.
		if (TextUtils.isEmpty(home.getColumnTitle())) {
			tvTitle.setText("首页");
		}
		leftBtn = (ImageButton) getView().findViewById(R.id.btnBack);
		leftBtn.setBackgroundResource(R.xml.more_column_click);
		rightBtn = (ImageButton) getView().findViewById(R.id.btnRight);
		rightBtn.setBackgroundResource(R.xml.menu_user_click);
		rightBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Menu mode is reset to both sides before opening, undoing the one-sided mode set
				// by page selection.
				home.menu.setMode(SlidingMenu.LEFT_RIGHT);
				home.showMenu();
			}
		});
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				home.menu.setMode(SlidingMenu.LEFT_RIGHT);
				home.showSecondaryMenu();
			}
		});
	}

}
