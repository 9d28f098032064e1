/*
 * Builds a tabbed picture section inside HomeActivity from the sub-columns of one column. After
 * the activity is created it reads the column id from "picture_key_id", ties the title bar and tab
 * strip to the home screen, and sets how the pager steers the sliding menu. It then asks
 * NavigationAction for the column list. When the load ends, each entry becomes a tab and a page
 * that are passed to addData, while a null result hides tabs and pager and shows the network-error
 * view. reLoad sends the same request again through the same listener.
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

public class PagePictureFragment extends BasePageFragment {
	private TextView tvTitle;
	private ImageButton leftBtn, rightBtn;
	private NavigationAction navigationAction;
	private HomeActivity home;
	/**
	 * Tab count cached at each page selection, used to tell when the last tab is showing.
	 */
	private int count = 0;
	private String columnId;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initNotDataView(getView());
		// Must be read before init, because init builds the NavigationAction from this id.
		columnId = getArguments().getString("picture_key_id");
		init();
	}

	private void init() {
		// The cast requires this fragment to be hosted by a HomeActivity.
		home = (HomeActivity) getActivity();
		initTitle();
		home.setTitleView(tabTVNavigation,
				new TitleBarAnimView.TitleBarAnimListener() {

					@Override
					public void show(boolean showTitleBar) {
						// While the tab strip is shown the title is the current tab's name,
						// otherwise the home column title. Until columns have loaded, the lookup
						// can throw; the catch drops it and the title stays unchanged.
						try {
							if (showTitleBar) {
								String title = tabAdapter.getItem(viewPager.getCurrentItem())
										.getTitle();
								tvTitle.setText(title);
							} else {
								tvTitle.setText(home.getColumnTitle());
							}
						} catch (Exception e) {
						}
					}
				});

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int postion) {
				String title = tabAdapter.getItem(postion).getTitle();
				count = tabAdapter.getCount();
				tvTitle.setText(title);
				tabTVNavigation.setCurrentTab(postion);
				// On the first tab the left menu can be dragged in from anywhere, and on the last
				// tab the right one. On middle tabs dragging above the content opens neither menu.
				// Example with 4 tabs: position 3 equals count - 1, so the right menu is set. With
				// a single tab, position 0 takes the first branch and only the left menu is set.
				if(postion == 0){
					home.menu.setMode(SlidingMenu.LEFT);
					home.menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
				}else{
					if(count - 1 == postion){
						home.menu.setMode(SlidingMenu.RIGHT);
						home.menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
					}else{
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
				// getData gives the loaded column list, and null is treated as a failed load.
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
						// The tab id is the list index as text, so the third column gets "2". The
						// column's own id goes to the page fragment instead.
						tabEntity.setId(i + "");
						alNavigation.add(tabEntity);

						// Only the first column gets the NewsPictureReadFragment page type, and
						// every later column gets NewsPictureFragment.
						if (i == 0) {
							pages.add(new NewsPictureReadFragment(colList.get(i).getId() + ""));
						} else {
							pages.add(new NewsPictureFragment(colList.get(i).getId() + ""));
						}
					}
					// Qualified super call from inside the anonymous listener, reaching
					// BasePageFragment's addData.
					PagePictureFragment.super.addData(pages, alNavigation);
				} else {
					// The error view is only shown when alertView exists, and the tabs and pager
					// are only hidden in that case too.
					if (alertView != null) {
						alertView.show(R.drawable.network_error,
								R.string.network_error);
						tabTVNavigation.setVisibility(View.GONE);
						viewPager.setVisibility(View.GONE);
						uiNotDataView.show();
					}
				}
			}
		});
		navigationAction.loadAllColumn();
	}

	@Override
	protected void reLoad() {
		super.reLoad();
		// The action keeps the listener set in init, so the new result goes through the same
		// onPostExecute.
		navigationAction.loadAllColumn();
	}

	private void initTitle() {
		tvTitle = (TextView) getView().findViewById(R.id.tvTitle);
		tvTitle.setText(home.getColumnTitle());
		// The column title is set first and then replaced by the fallback when it is null or
		// empty.
		if(TextUtils.isEmpty(home.getColumnTitle())){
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
				// Both sides are re-enabled before opening, because page selection may have
				// narrowed the menu to one side.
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
