/*
 * Shows the news list for one column and opens the right screen when a row is tapped. init reads
 * the column id back from the arguments, builds a NewsAdapter and a NewsAction for that column,
 * hands both to the base list through initList and starts a refresh. onItemClick maps the tapped
 * row to an adapter item and routes it by its type code, and for one type also by its attribute
 * code, to a news detail, a photo browser or a web page.
 */
package com.cyraren.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cyraren.action.NewsAction;
import com.cyraren.activity.NewsDetailActivity;
import com.cyraren.activity.R;
import com.cyraren.activity.SubjectPhotoBrowserActivity;
import com.cyraren.activity.WapDetailActivity;
import com.cyraren.adapter.NewsAdapter;
import com.cyraren.entity.NewsEntity;
import com.cyraren.utils.Utils;

/**
 * 新闻-视频
 */
public class NewsVideoFragment extends BaseListFragment {
	private NewsAction newsAction;
	private NewsAdapter newsAdapter;
	/**
	 * Starts empty; init overwrites it with the value stored in the arguments.
	 */
	String columnId = "";
	public NewsVideoFragment() {
	}

	public NewsVideoFragment(String columnId) {
		this.columnId = columnId;
		// Kept in the arguments too, so a fragment the system recreates reads the same column.
		Bundle bundle = new Bundle();
		bundle.putString("columnId", columnId);
		setArguments(bundle);
	}
	
	@Override
	public int setContentView() {
		return R.layout.news_page_item_layout;
	}

	@Override
	protected void initView() {
		super.initNotDataView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void init() {
		newsAdapter = new NewsAdapter(getActivity());
		// Read from the arguments rather than trusting the field, since the constructor that sets
		// the field does not run when the no-argument constructor is used.
		columnId = getArguments().getString("columnId");
		newsAction = new NewsAction(getActivity(),columnId);
		super.initList(newsAction, null, newsAdapter);
		startRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowID) {
		try {
			super.onItemClick(parent, view, position, rowID);
			// Example: a tap on the first news row arrives as position 1 and reads adapter item 0.
			NewsEntity entity = (NewsEntity) newsAdapter.getItem(position - 1);// 刷新后有头部后面的条目需要-1	
			String newsType = entity.getNewsType();
			// Type 1001 with attribute 300001, 300002 or 300003 opens the detail screen, and with
			// 300006 opens the photo browser at index 0. Type 1005 opens the link in a web page
			// and type 1003 opens the photo browser. Any other code does nothing, and any
			// exception thrown while routing is dropped by the empty catch.
			if(newsType.equals("1001")){
				if (entity.getAttributeOfNew().equals("300002") 
						|| entity.getAttributeOfNew().equals("300001") 
						|| entity.getAttributeOfNew().equals("300003")) {
					NewsDetailActivity.newsLauncher(getActivity(),Utils.copyToCollection(entity),entity.getId());
				} else if(entity.getAttributeOfNew().equals("300006")){
					SubjectPhotoBrowserActivity.launcher(view.getContext(), Utils.copyToCollection(entity),String.valueOf(entity.getId()),0,entity.getSubTitle());
				}
			}else if(newsType.equals("1005")){
				WapDetailActivity.wapLauncher(getActivity(),entity.getShortTitle(),entity.getLinkUrl());
			}else if(newsType.equals("1003")){
				SubjectPhotoBrowserActivity.launcher(view.getContext(), Utils.copyToCollection(entity),String.valueOf(entity.getId()),0,entity.getSubTitle());
			}
		} catch (Exception e) {
		}
	}
		
}
