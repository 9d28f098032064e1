/*
 * Tabbed page host: a fixed layout holds a UITabViewPager and a tab indicator, and choosing a tab
 * moves the pager. Pages and tab titles arrive later through addData, which fills the pager
 * adapter and the tab adapter. It also configures the host activity's sliding menu, so the host
 * must be a HomeActivity or init fails with a ClassCastException.
 */
package com.cyraren.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.view.slidingmenu.SlidingMenu;
import com.cyraren.activity.HomeActivity;
import com.cyraren.activity.R;
import com.cyraren.adapter.PagerFragmentAdapter;
import com.cyraren.adapter.TvItemTabAdapter;
import com.cyraren.entity.TVItemTabEntity;
import com.cyraren.help.SlidingViewPagerHelp;
import com.cyraren.view.UITabViewPager;
import com.cyraren.view.tab.TabIndicator;
import com.cyraren.view.tab.TabPageIndicatorView;

import java.util.ArrayList;

public class BasePageFragment extends BaseFragment{
	/**
	 * 页面
	 */
	private PagerFragmentAdapter pagerFragmentAdapter;
	
	private HomeActivity homeActivity;
	
	protected UITabViewPager viewPager;
	/**
	 * 频道
	 */
	protected TabPageIndicatorView tabTVNavigation;
	
	protected TvItemTabAdapter tabAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.news_page_layout, null);
		viewPager = (UITabViewPager)view.findViewById(R.id.viewPager);
		// Keeps up to three pages on each side of the current one alive, so nearby tabs are not
		// rebuilt when swiped.
		viewPager.setOffscreenPageLimit(3);
		tabTVNavigation = (TabPageIndicatorView)view.findViewById(R.id.tabTVNavigation);
		init();
		return view;
	}

	private void init() {
		tabTVNavigation.setOnTabSeselectedListener(new TabIndicator.OnTabSeselectedListener() {
			
			@Override
			public void onTabReselected(int position, TextView currentTextView) {
				viewPager.setCurrentItem(position);
			}
		});
		tabAdapter = new TvItemTabAdapter(getActivity());
		// Uses the child fragment manager because the pages are nested inside this fragment.
		pagerFragmentAdapter = new PagerFragmentAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerFragmentAdapter);
		
		homeActivity = (HomeActivity) getActivity();
		//侧滑菜单模式：左侧
		homeActivity.menu.setMode(SlidingMenu.LEFT);
		
		//侧滑触摸模式：全屏
		homeActivity.menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
	}
	
	/**
	 * Call only after onCreateView has returned, since it reads getView(). Null pages or a null or
	 * empty tab list leave that side unchanged.
	 */
	public void addData(ArrayList<Fragment> pages ,ArrayList<TVItemTabEntity> tabs){
		if(pages != null){
			pagerFragmentAdapter.setFragments(pages);
		}
		if (tabs != null && tabs.size() > 0) {
			tabAdapter.addTab(tabs);
			tabTVNavigation = (TabPageIndicatorView)getView().findViewById(R.id.tabTVNavigation);
			tabTVNavigation.setBaseAdapter(tabAdapter);
		}
	}
	
	public void resetMenuSldingMode(){
		if (viewPager != null) {
			// Passes the current index and the pager's child view count to the helper.
			// homeActivity is set in the same init pass as viewPager, so the null check covers
			// both.
			SlidingViewPagerHelp.resetSlidingMode(viewPager.getCurrentItem(),viewPager.getChildCount(),homeActivity.menu);
		}
	}
	
	public int currentPage(){
		return viewPager.getCurrentItem();
	}
}
