/*
 * Adds a loadList contract and a stored callback to BaseAction; the empty doInbackground default
 * lets subclasses call super.doInbackground with no effect.
 */
package com.cyraren.action;

import android.content.Context;

public abstract class BaseListAction extends BaseAction {
    protected CacheNewsAction.RequestCallBack callBack;

    public BaseListAction(Context context) {
        super(context);
    }

    @Override
    protected void doInbackground() {
    }

    public abstract void loadList(boolean isReload);

    public void setCallBack(CacheNewsAction.RequestCallBack requestCallBack) {
        this.callBack = requestCallBack;
    }
}
