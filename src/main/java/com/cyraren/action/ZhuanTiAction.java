/*
 * Fetches one page of news for the theme id set by initInfo, which is read when loadList starts
 * the run, and passes the list to update.
 */
package com.cyraren.action;

import android.content.Context;

import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.NewsEntity;

import java.util.ArrayList;

/**
 * 专题下新闻列表
 * 
 */
public class ZhuanTiAction extends BaseListAction {
	private String themeid;

	public ZhuanTiAction(Context context) {
		super(context);
	}

	public void initInfo(String id) {
		this.themeid = id;
	}

	@Override
	public void doInbackground() {
		ArrayList<NewsEntity> entity = HttpRequestHelper.getZhuanTi(themeid,
				getCurrentPage());
		update(entity);
	}

	@Override
	public void loadList(boolean toFirst) {
		execute(toFirst);
	}

}
