/*
 * Loads local news for a province page by page, posting a valid cached first page before the
 * network result. initInfo must set the province before loading, since it is part of both the
 * cache key and the request.
 */
package com.cyraren.action;

import android.content.Context;
import android.text.TextUtils;

import com.cyraren.data.GsonTools;
import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.NewsEntity;
import com.cyraren.entity.NewsListEntity;

import java.util.List;

/**
 * 地方新闻
 */
public class LocalNewsAction extends BaseListAction {
    private String province;

    public LocalNewsAction(Context context) {
        super(context);
    }

    public void initInfo(String province) {
        this.province = province;
    }

    @Override
    public void doInbackground() {
        // Province and page are appended with no separator, e.g. "abc" and page 1 give
        // "20005abc1".
        String key = "20005" + province + getCurrentPage();
        if (getCurrentPage() == 1) {
            String result = CacheNewsAction.getInstance().getResultFromeCache(
                    key);
            if (!TextUtils.isEmpty(result)) {
                NewsListEntity newsListEntity = GsonTools.getObject(result,
                        NewsListEntity.class);
                // Cached data counts only when HttpRequestHelper.success accepts its status.
                if (newsListEntity != null
                        && HttpRequestHelper
                                .success(newsListEntity.getStatus())) {
                    update(newsListEntity.getData());
                }
            }
        }

        List<NewsEntity> arrayList = HttpRequestHelper
                .getLocalNews(province, getCurrentPage(), key);
        update(arrayList);
    }

    @Override
    public void loadList(boolean isReload) {
        execute(isReload);
    }
}
