/*
 * Loads the home news list page by page; on the first page it first posts a cached copy, then the
 * fresh network list, so the task may deliver two results.
 */
package com.cyraren.action;

import android.content.Context;
import android.text.TextUtils;

import com.cyraren.data.GsonTools;
import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.NewsEntity;
import com.cyraren.entity.NewsListEntity;
import com.cyraren.utils.Utils;

import java.util.List;

public class HomeNewsAction extends BaseListAction {
    public HomeNewsAction(Context context) {
        super(context);
    }

    @Override
    public void doInbackground() {
        // The page number is appended to the prefix, e.g. page 3 gives "20002123".
        String key = "2000212" + getCurrentPage();

        CacheNewsAction cacheAction = new CacheNewsAction();
        if (getCurrentPage() == 1) {
            // Only a cached response that parses and carries Utils.SUCCESS is posted; a fresh
            // CacheNewsAction works here because the cache lookup uses no instance state.
            String result = cacheAction.getResultFromeCache(key);
            if (!TextUtils.isEmpty(result)) {
                NewsListEntity newsListEntity = GsonTools.getObject(result,
                        NewsListEntity.class);
                if (newsListEntity != null
                        && newsListEntity.getStatus().equals(Utils.SUCCESS)) {
                    update(newsListEntity.getData());
                }
            }
        }

        List<NewsEntity> homeEntities = HttpRequestHelper.getNewsHome(
                getCurrentPage(), key);
        update(homeEntities);
    }

    @Override
    public void loadList(boolean isReload) {
        execute(isReload);
    }
}
