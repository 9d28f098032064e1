/*
 * Shows one news column through the picture-read adapter, with no ads and no read tracking, and
 * reloads it on every resume. The constructor stores the column id in the arguments. init reads it
 * back and builds the news loader, which goes to the base list without an ad loader. A click
 * routes by type codes to a detail, photo or web screen.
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
import com.cyraren.adapter.NewsPictureReadAdapter;
import com.cyraren.entity.NewsEntity;
import com.cyraren.utils.Utils;

public class NewsPictureReadFragment extends BaseListFragment {

	String columnId = "";
	/**
	 * Constructor used when the system recreates the fragment; the column then comes only from the
	 * arguments.
	 */
	public NewsPictureReadFragment() {
	}

	public NewsPictureReadFragment(String columnId){
		this.columnId = columnId;
		// Kept in the arguments too, so a fragment the system recreates reads the same column.
		Bundle bundle = new Bundle();
		bundle.putString("columnId", columnId);
		setArguments(bundle);
	}
	private NewsPictureReadAdapter newsAdapter;
	private NewsAction newsAction;

	@Override
	public int setContentView() {
		return R.layout.news_page_item_layout;
	}

	@Override
	protected void initView() {
		// Only the empty-data view is set up, and the base initView is not called.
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
		// Each resume calls loadData, so returning to this page reloads the list.
		loadData();
	}

	public void init() {
		newsAdapter = new NewsPictureReadAdapter(getActivity());
		// The argument overwrites the field set by the constructor, so fresh and recreated
		// fragments read the column the same way.
		columnId = getArguments().getString("columnId");
		newsAction = new NewsAction(getActivity(),columnId);
		super.initList(newsAction, null, newsAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			super.onItemClick(parent, view, position, id);
			// One is subtracted because the list position counts one row ahead of the adapter
			// index.
			NewsEntity item = (NewsEntity) newsAdapter.getItem(position - 1);
			// Here link items open straight in the in-app web screen with their short title and
			// link, rather than through Utils.AdvSkipt. Type codes not matched below open nothing.
			String newType = item.getNewsType();
			if (newType.equals("1001")) {
				if (item.getAttributeOfNew().equals(
						"300002")
						|| item.getAttributeOfNew().equals(
								"300001")
						|| item.getAttributeOfNew().equals(
								"300003")) {
					NewsDetailActivity.newsLauncher(getActivity(), Utils.copyToCollection(item),
							item.getId());
				} else if (item.getAttributeOfNew().equals(
						"300006")) {
					//300006专题
					SubjectPhotoBrowserActivity.launcher(view.getContext(), Utils.copyToCollection(item), String.valueOf(item.getId()),0,item.getSubTitle());
				}
			} else if (newType.equals("1005")) {
				// 广告
				WapDetailActivity.wapLauncher(getActivity(),
						item.getShortTitle(), item.getLinkUrl());
			} else if (newType.equals("1003")) {
				// 图集
				SubjectPhotoBrowserActivity.launcher(view.getContext(), Utils.copyToCollection(item), String.valueOf(item.getId()),0,item.getSubTitle());
			}
		} catch (Exception e) {
		}
	}
}
