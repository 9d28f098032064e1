/*
 * Loads one page of the list. On page 1 only, a cached response is parsed and delivered if its
 * status passes. The network fetch then runs on every page with the same key, so page 1 can
 * deliver twice.
 */
package com.cyraren.action;

import android.content.Context;
import android.text.TextUtils;

import com.cyraren.data.GsonTools;
import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.XianChangEntity;
import com.cyraren.entity.XianChangEntityList;

import java.util.ArrayList;

/**
 * 现场
 * 
 */
public class XianChangAction extends BaseListAction {

	public XianChangAction(Context context) {
		super(context);
	}

	@Override
	public void doInbackground() {
		// The key is a prefix plus the page, so page 1 gives "200091".
		String key = "20009" + getCurrentPage();
		if (getCurrentPage() == 1) {
			String result = CacheNewsAction.getInstance().getResultFromeCache(
					key);
			if (!TextUtils.isEmpty(result)) {
				XianChangEntityList entityList = GsonTools.getObject(
						result, XianChangEntityList.class);
				if (entityList != null
						&& HttpRequestHelper.success(entityList.getStatus())) {
					update(entityList.getData());
				}
			}
		}
		// Unlike the other list actions, this call is made without checking for a connection.
		ArrayList<XianChangEntity> xianChangEntities = HttpRequestHelper
				.getXianChange(getCurrentPage(), key);
		update(xianChangEntities);
	}

	@Override
	public void loadList(boolean toFirst) {
		execute(toFirst);
	}

}
