/*
 * Loads the detail entries of one atlas item by news id and posts them as the task result, but
 * only while the app reports a network connection.
 */
package com.cyraren.action;

import android.content.Context;

import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.AtlasDetailEntity;
import com.cyraren.utils.App;

import java.util.List;

public class AtlasDetailAction extends BaseListAction {
    private String newsId;

    public AtlasDetailAction(Context context, String newsId) {
        super(context);
        this.newsId = newsId;
    }

    @Override
    public void doInbackground() {
        // The cache key is a fixed prefix plus an underscore and the id, e.g. newsId "88" gives
        // "20007_88".
        String key = "20007" + "_" + newsId;
        if (App.getInstance().isHasNetWork()) {
            List<AtlasDetailEntity> arrayList = HttpRequestHelper
                    .getAtlasDetail(newsId, key);
            update(arrayList);
        }
    }

    @Override
    public void loadList(boolean isReload) {
        execute(isReload);
    }
}
