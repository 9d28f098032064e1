/*
 * Logs in with a phone number and a password encrypted in initInfo, posting the user info list;
 * initInfo must precede doLogin, which starts a reset task.
 */
package com.cyraren.action;

import android.content.Context;

import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.UserInfoEntityList;
import com.cyraren.utils.Utils;

public class LoginAction extends BaseAction {
    private String phone;
    private String password;

    public LoginAction(Context context) {
        super(context);
    }

    public void initInfo(String phone, String password) {
        this.phone = phone;
        this.password = Utils.encryptDes(password);
    }

    @Override
    protected void doInbackground() {
        UserInfoEntityList user = HttpRequestHelper.login(phone, password);
        update(user);
    }

    public void doLogin() {
        execute(true);
    }

}
