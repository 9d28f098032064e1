/*
 * A list action holding a phone number and operation type from initInfo; loadList hands isReload
 * to execute, which resets or advances the page before the task runs.
 */
package com.cyraren.action;

import android.content.Context;

public class GetCheckCodeAction extends BaseListAction {
    private String phone;
    private String operType;

    public GetCheckCodeAction(Context context) {
        super(context);
    }

    public void initInfo(String phone, String operType) {
        this.phone = phone;
        this.operType = operType;
    }

    @Override
    public void doInbackground() {
    }

    @Override
    public void loadList(boolean isReload) {
        execute(isReload);
    }
}
