/*
 * Loads menu columns under a parent column id: it posts any valid cached list, then, when the
 * network is available, fetches and posts a fresh list. Unlike the news actions, the cache is read
 * on every call, not just the first page.
 */
package com.cyraren.action;

import android.content.Context;
import android.text.TextUtils;

import com.cyraren.data.GsonTools;
import com.cyraren.data.HttpRequestHelper;
import com.cyraren.db.impl.ColumnDao;
import com.cyraren.entity.ColumnEntity;
import com.cyraren.entity.ColumnEntityList;
import com.cyraren.utils.App;

import java.util.List;

/**
 * 菜单栏目
 */
public class MenuColumnAction extends BaseAction {
    private ColumnDao columnDao = null;
    private String columnId;

    public MenuColumnAction(Context context, String columnId) {
        super(context);
        columnDao = new ColumnDao(context);
        this.columnId = columnId;
    }

    public void findAllColumn() {
        execute(true);
    }

    @Override
    protected void doInbackground() {
        // For example, columnId "5" gives "200015"; the same key is passed to the network request.
        String key = "20001" + columnId;
        String result = CacheNewsAction.getInstance().getResultFromeCache(key);
        if (!TextUtils.isEmpty(result)) {
            ColumnEntityList listData = GsonTools.getObject(result,
                    ColumnEntityList.class);
            if (listData!=null&&HttpRequestHelper.success(listData.getSTATUS())) {
                update(listData.getDATA());
            }

        }
        // Offline, the cached list, if any, is the only result posted.
        if (App.getInstance().isHasNetWork()) {
            List<ColumnEntity> columnEntities = HttpRequestHelper.getColumn(columnId,
                    key);
            update(columnEntities);
        }
    }
}
