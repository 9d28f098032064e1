/*
 * Fetches the detail for the id given at construction and passes the single entity to update;
 * loadList starts the run, and requestData does nothing.
 */
package com.cyraren.action;

import android.content.Context;

import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.XianChangDetailEntity;

/**
 * 现场详情
 * 
 */
public class XianChangDetialAction extends BaseListAction {
	private String xcId;

	public XianChangDetialAction(Context context, String xcId) {
		super(context);
		this.xcId = xcId;
	}

	public void requestData() {

	}

	@Override
	protected void doInbackground() {
		XianChangDetailEntity detailEntity = HttpRequestHelper
				.getXianChangeDetail(xcId);
		update(detailEntity);
	}

	@Override
	public void loadList(boolean toFirst) {
		execute(toFirst);
	}

}
