/*
 * Fetches the home focus news for a column and posts the list.
 */
package com.cyraren.action;

import android.content.Context;

import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.NewsEntity;

import java.util.List;

public class HomeFocusAction extends BaseListAction {
    private String columnId;

    public HomeFocusAction(Context context, String columnId) {
        super(context);
        this.columnId = columnId;
    }

    @Override
    public void doInbackground() {
        // The key joins a fixed prefix to the column id with no separator, e.g. column "3" gives
        // "200033".
        String key = "20003" + columnId;
        List<NewsEntity> homeEntities = HttpRequestHelper.getNewsHomeFocus(
                columnId, key);
        update(homeEntities);
    }

    @Override
    public void loadList(boolean isReload) {
        execute(isReload);
    }
}
