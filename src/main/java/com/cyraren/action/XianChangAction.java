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
		String key = "20009" + getCurrentPage();
		if (getCurrentPage() == 1) {
			String result = CacheNewsAction.getInstance().getResultFromeCache(
					key);
			if (!TextUtils.isEmpty(result)) {
				XianChangEntityList newsListEntity = GsonTools.getObject(
						result, XianChangEntityList.class);
				if (newsListEntity != null
						&& HttpRequestHelper.success(newsListEntity.getStatus())) {
					update(newsListEntity.getData());
				}
			}
		}
		ArrayList<XianChangEntity> homeEntities = HttpRequestHelper
				.getXianChange(getCurrentPage(), key);
		update(homeEntities);
	}

	@Override
	public void loadList(boolean toFirst) {
		execute(toFirst);
	}

}
