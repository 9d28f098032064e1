/*
 * Fetches advertisement entities for a position and column on the task thread and posts the list
 * as the task result. loadList ignores isReload and always resets paging, so every load is a
 * first-page request.
 */
package com.cyraren.action;

import android.content.Context;

import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.AdvEntity;

import java.util.ArrayList;

/**
 * 广告
 */
public class AdvAction extends BaseListAction {
    private String position;
    private String columnId;

    public AdvAction(Context context, String position, String columnId) {
        super(context);
        this.position = position;
        this.columnId = columnId;
    }

    @Override
    protected void doInbackground() {
        ArrayList<AdvEntity> entitys = HttpRequestHelper.getAdv(position, columnId);
        update(entitys);
    }

    @Override
    public void loadList(boolean isReload) {
        execute(true);
    }

}
