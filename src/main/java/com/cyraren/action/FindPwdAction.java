/*
 * Submits a new password for a phone number and posts the server's status entity.
 */
package com.cyraren.action;

import android.content.Context;

import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.StatusEntity;
import com.cyraren.utils.Utils;

public class FindPwdAction extends BaseListAction {
    private String phone;
    private String password;

    public FindPwdAction(Context context) {
        super(context);
    }

    /**
     * Takes the password first and the phone second, and stores the password already passed
     * through Utils.encryptDes.
     */
    public void initInfo(String password, String phone) {
        this.phone = phone;
        this.password = Utils.encryptDes(password);
    }

    @Override
    public void doInbackground() {
        StatusEntity statusEntity = HttpRequestHelper.submitNewPwd(phone,
                password);
        update(statusEntity);
    }

    @Override
    public void loadList(boolean isReload) {
        execute(isReload);
    }
}
