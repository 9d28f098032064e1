/*
 * Loads one theme for the id set by initInfo. On page 1, a cached response is parsed, and if its
 * status passes and it holds data, its first entry is delivered. Then the network fetch always
 * runs, and its entity is delivered too.
 */
package com.cyraren.action;

import android.content.Context;
import android.text.TextUtils;

import com.cyraren.data.GsonTools;
import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.ZhuanTiThemeEntity;
import com.cyraren.entity.ZhuanTiThemeEntityList;

import java.util.List;

/**
 * 专题
 * 
 */
public class ZhuanTiThemeAction extends BaseListAction {
	private String themeid;

	public ZhuanTiThemeAction(Context context) {
		super(context);
	}

	public void initInfo(String id) {
		this.themeid = id;
	}

	@Override
	public void doInbackground() {
		// The key holds no page number, so every page shares one cache entry.
		String key = "20014" + themeid;
		if (getCurrentPage() == 1) {
			String result = CacheNewsAction.getInstance().getResultFromeCache(
					key);
			if (!TextUtils.isEmpty(result)) {
				ZhuanTiThemeEntityList entityList = GsonTools.getObject(result,
						ZhuanTiThemeEntityList.class);
				if (entityList != null
						&& HttpRequestHelper.success(entityList.getStatus())) {
					List<ZhuanTiThemeEntity> entitys = entityList.getData();
					if (entitys != null && entitys.size() > 0) {
						update(entitys.get(0));
					}
				}
			}
		}
		ZhuanTiThemeEntity entity = HttpRequestHelper
				.getZhuanTiTheme(themeid, key);
		update(entity);
	}

	@Override
	public void loadList(boolean toFirst) {
		execute(toFirst);
	}

}
