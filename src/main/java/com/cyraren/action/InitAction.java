/*
 * Requests the app's initial information and posts the resulting entity; the page set by
 * loadList's isReload plays no part in the request.
 */
package com.cyraren.action;

import android.content.Context;

import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.InitInfoEntity;

public class InitAction extends BaseListAction {
    public InitAction(Context context) {
        super(context);
    }

    @Override
    public void doInbackground() {
        InitInfoEntity infoEntity = HttpRequestHelper.getInitInfo();
        update(infoEntity);
    }

    @Override
    public void loadList(boolean isReload) {
        execute(isReload);
    }
}
