/*
 * Fetches the list from HttpRequestHelper.getProvinces in the background and passes it unchanged
 * to update; no page, cache key or filter is used.
 */
package com.cyraren.action;

import android.content.Context;

import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.ProvinceEntity;

import java.util.List;

/**
 * 省、市列表获取
 * 
 */
public class ProvinceAction extends BaseListAction {

	public ProvinceAction(Context context) {
		super(context);
	}

	@Override
	public void doInbackground() {
		List<ProvinceEntity> arrayList = HttpRequestHelper.getProvinces();
		update(arrayList);
	}

	@Override
	public void loadList(boolean toFirst) {
		execute(toFirst);
	}

}
