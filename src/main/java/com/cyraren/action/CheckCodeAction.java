/*
 * Sends a phone number and registration code for verification and posts the boolean answer.
 * initInfo must run before loadList, because doInbackground reads the two fields it sets.
 */
package com.cyraren.action;

import android.content.Context;

import com.cyraren.data.HttpRequestHelper;

public class CheckCodeAction extends BaseListAction {
    private String phone;
    private String registerCode;

    public CheckCodeAction(Context context) {
        super(context);
    }

    public void initInfo(String phone, String registerCode) {
        this.phone = phone;
        this.registerCode = registerCode;
    }

    @Override
    public void doInbackground() {
        boolean result = HttpRequestHelper.checkCode(phone, registerCode);
        update(result);
    }

    @Override
    public void loadList(boolean isReload) {
        execute(isReload);
    }
}
