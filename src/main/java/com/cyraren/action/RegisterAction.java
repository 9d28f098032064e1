/*
 * Sends one registration step per run, chosen by the state set beforehand. After initEmail it
 * submits the email. Otherwise the operation type from initInfo decides: "0" and "1" request a
 * check code for the phone, "2" submits phone, nickname and password, and any other value sends
 * nothing. Each result goes to update.
 */
package com.cyraren.action;

import android.content.Context;

import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.CheckCodeEntity;
import com.cyraren.entity.StatusEntity;
import com.cyraren.entity.UserInfoEntityList;
import com.cyraren.utils.Utils;

/**
 * 注册
 * 
 */
public class RegisterAction extends BaseListAction {
	private String phone;
	private String operType;
	private String nickname;
	private String password;
	private String eMail;
	private boolean isEmail = false;

	public RegisterAction(Context context) {
		super(context);
		eMail = "";
	}

	/**
	 * Clears the email flag, so the next run follows the operation type rather than the email.
	 */
	public void initInfo(String operType, String phone) {
		this.phone = phone;
		this.operType = operType;
		this.isEmail = false;
	}

	public void initEmail(String eMail) {
		this.eMail = eMail;
		this.isEmail = true;
	}

	public void setUserInfo(String nickname, String password) {
		this.nickname = nickname;
		// Only the value returned by Utils.encryptDes is kept, and that value is what
		// submitUserInfo receives.
		this.password = Utils.encryptDes(password);
	}

	@Override
	public void doInbackground() {
		if (isEmail) {
			StatusEntity entity = HttpRequestHelper.submitEmail(eMail);
			update(entity);
		} else if (operType.equals("0")) {
			CheckCodeEntity result = HttpRequestHelper.getCheckCode(operType,
					phone);
			update(result);
		} else if (operType.equals("1")) {
			CheckCodeEntity result = HttpRequestHelper.getCheckCode(operType,
					phone);
			update(result);

		} else if (operType.equals("2")) {
			UserInfoEntityList object = HttpRequestHelper.submitUserInfo(phone,
					nickname, password);
			update(object);
		}
	}

	@Override
	public void loadList(boolean toFirst) {
		execute(toFirst);
	}

}
