/*
 * Changes the password for a phone number, posting the server's status entity.
 */
package com.cyraren.action;

import android.content.Context;

import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.StatusEntity;
import com.cyraren.utils.Utils;

public class ModifyPwdAction extends BaseListAction {
    private String oldpwd;
    private String newpwd;
    private String phone;

    public ModifyPwdAction(Context context) {
        super(context);
    }

    /**
     * Both passwords go through Utils.encryptDes here, so the fields never hold the typed text,
     * and initInfo must run before loadList.
     */
    public void initInfo(String oldpwd, String newspwd, String phone) {
        this.oldpwd = Utils.encryptDes(oldpwd);
        this.newpwd = Utils.encryptDes(newspwd);
        this.phone = phone;
    }

    @Override
    protected void doInbackground() {
        super.doInbackground();

        StatusEntity statusEntity = HttpRequestHelper.modifyPwd(oldpwd,
                newpwd, phone);
        update(statusEntity);
    }

    @Override
    public void loadList(boolean isReload) {
        execute(isReload);
    }
}
