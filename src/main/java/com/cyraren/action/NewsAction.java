/*
 * Loads one page of news for a column. A cached response is parsed and delivered if its status
 * passes HttpRequestHelper.success. Then, only when a connection exists, the page is fetched over
 * the network and delivered as a second result.
 */
package com.cyraren.action;

import android.content.Context;
import android.text.TextUtils;

import com.cyraren.data.GsonTools;
import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.NewsEntity;
import com.cyraren.entity.NewsListEntity;
import com.cyraren.utils.App;

import java.util.List;

/**
 * 栏目下新闻列表
 * 
 */
public class NewsAction extends BaseListAction {
	private String columnId;

	public NewsAction(Context context, String columnId) {
		super(context);
		this.columnId = columnId;
	}

	@Override
	public void doInbackground() {
		// The key is a prefix, the column id and the page, so column "7" on page 2 gives
		// "2000472".
		String key = "20004" + columnId + getCurrentPage();
		String result = CacheNewsAction.getInstance().getResultFromeCache(key);
		if (!TextUtils.isEmpty(result)) {
			NewsListEntity newsListEntity = GsonTools.getObject(result,
					NewsListEntity.class);
			if (newsListEntity != null
					&& HttpRequestHelper.success(newsListEntity.getStatus())) {
				update(newsListEntity.getData());
			}
		}
		if (App.getInstance().isHasNetWork()) {
			List<NewsEntity> arrayList = HttpRequestHelper.getNews(columnId,
					getCurrentPage(), key);
			update(arrayList);
		}
	}

	@Override
	public void loadList(boolean toFirst) {
		execute(toFirst);
	}

}
