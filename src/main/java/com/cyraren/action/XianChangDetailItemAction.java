/*
 * Fetches one page of detail items for the id given at construction, using the current page, and
 * passes the list to update; loadList starts the run.
 */
package com.cyraren.action;

import android.content.Context;

import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.XianChangDetailItemEntity;

import java.util.ArrayList;

/**
 * 现场详情
 * 
 */
public class XianChangDetailItemAction extends BaseListAction {
	private String xcId;

	public XianChangDetailItemAction(Context context, String xcId) {
		super(context);
		this.xcId = xcId;
	}

	@Override
	public void doInbackground() {
		ArrayList<XianChangDetailItemEntity> itemEntities = HttpRequestHelper
				.getXianChangeDetailList(xcId, getCurrentPage());
		update(itemEntities);
	}

	@Override
	public void loadList(boolean toFirst) {
		execute(toFirst);
	}

}
