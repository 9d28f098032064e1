/*
 * Sends a new nickname set by initInfo and posts the server's status entity; initInfo must come
 * before loadList.
 */
package com.cyraren.action;

import android.content.Context;

import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.StatusEntity;

public class ModifyNickAction extends BaseListAction {
    private String nickName;

    public ModifyNickAction(Context context) {
        super(context);
    }

    public void initInfo(String nick) {
        this.nickName = nick;
    }

    @Override
    protected void doInbackground() {
        // Runs BaseListAction's empty default, so it adds nothing to the request.
        super.doInbackground();
        StatusEntity statusEntity = HttpRequestHelper.modifyNickName(nickName);
        update(statusEntity);
    }

    @Override
    public void loadList(boolean isReload) {
        execute(isReload);
    }

}
