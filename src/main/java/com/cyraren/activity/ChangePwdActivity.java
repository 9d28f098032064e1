/*
 * Lets the logged-in user change their password. It shows the account, checks the old and new
 * passwords on the device, then sends both with the account through ModifyPwdAction and reports
 * the returned StatusEntity in UIAlertView. The button's click listener calls checkInput and
 * starts the request only when it passes. onPostExecute reads action.getData and sets isSuccess,
 * which the alert's animation-end callback checks before closing the screen. launcher opens the
 * screen from another activity with a slide transition.
 */
package com.cyraren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyraren.action.BaseAction;
import com.cyraren.action.ModifyPwdAction;
import com.cyraren.entity.StatusEntity;
import com.cyraren.entity.UserInfoEntity;
import com.cyraren.utils.App;
import com.cyraren.utils.Utils;
import com.cyraren.view.UIAlertView;

/***
 * 修改密码
 */
public class ChangePwdActivity extends BaseActivity {

	private TextView tvPhoneLabel, tvAlertError;
	private EditText etOld, etNew;
	private Button btnUpdate;

	/**
	 * Account read once in onCreate and sent with every change request.
	 */
	private String phone;
	private UIAlertView alertView;

	/**
	 * Set only when a success status arrives; read when the alert animation ends to decide whether
	 * to close the screen.
	 */
	private boolean isSuccess = false;

	private ModifyPwdAction action;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.change_password_activity);
		showLeftButton("修改密码", R.xml.title_back_icon_click);
		// 获取登录账号
		UserInfoEntity uientity = App.getInstance().getUserEntity();
		this.phone = uientity.getUiAccount();
		tvPhoneLabel = (TextView) findViewById(R.id.tvPhoneLabel);
		tvPhoneLabel.setText("账号:" + uientity.getUiAccount());
		tvAlertError = (TextView) findViewById(R.id.tvAlertError);
		alertView = (UIAlertView) findViewById(R.id.alertView);
		etOld = (EditText) findViewById(R.id.etUserPwd);
		etNew = (EditText) findViewById(R.id.etUserNewPwd);
		btnUpdate = (Button) findViewById(R.id.btnUpdate);
		btnUpdate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When a check fails, inline text is shown and no request is made; the progress
				// alert appears only after both fields pass.
				if (checkInput()) {
					alertView.showProgress(R.string.status_sending);
					// 修改密码
					action.initInfo(etOld.getText().toString().trim(), etNew
							.getText().toString().trim(), phone);
					action.loadList(true);
				}
			}
		});

		alertView.setAnimListener(new UIAlertView.IAnimListener() {

			@Override
			public void stopAnim() {
				// Only a successful change closes the activity, after the result alert's animation
				// ends; on failure the user stays on the screen to try again.
				if (isSuccess) {
					finish();
				}
			}
		});
		// Created after the click listener is registered; that listener reads this field only on a
		// click, which is delivered after onCreate has returned.
		action = new ModifyPwdAction(this);
		action.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				// Null data is reported as a network error; otherwise the server message from
				// getData is shown with a success or error icon, depending on whether the status
				// equals Utils.SUCCESS.
				Object object = action.getData();
				if (object != null) {
					StatusEntity entity = (StatusEntity) object;
					if (entity.getStatus().equals(Utils.SUCCESS)) {
						isSuccess = true;
						alertView.show(R.drawable.request_success,
								entity.getData());
					} else {
						alertView.show(R.drawable.network_error,
								entity.getData());
					}
				} else {
					alertView.show(R.drawable.network_error,
							R.string.network_error);
				}
			}
		});
	}

	/***
	 * 验证用户输入信息
	 * 
	 * @return
	 */
	private boolean checkInput() {
		// Checks the old password, then the new one, and stops at the first problem so only one
		// message shows. Each must be non-empty and 6 to 20 characters after trimming: a
		// 5-character "abc12" fails with pwd_len_error, while a 6-character one passes.
		boolean flag = false;
		String oldpwd = etOld.getText().toString().trim();
		// Hides any earlier message first, so no stale error stays visible when the check passes.
		tvAlertError.setVisibility(View.INVISIBLE);
		if (TextUtils.isEmpty(oldpwd)) {
			setErrorAlert(R.string.input_pwd);
		} else if (oldpwd.length() < 6 || oldpwd.length() > 20) {
			setErrorAlert(R.string.pwd_len_error);
		} else {
			String newpwd = etNew.getText().toString().trim();
			if (TextUtils.isEmpty(newpwd)) {
				setErrorAlert("请输入新密码");
			} else if (newpwd.length() < 6 || newpwd.length() > 20) {
				setErrorAlert(R.string.pwd_len_error);
			} else {
				flag = true;
			}
		}
		return flag;
	}

	/***
	 * 显示错误信息
	 * 
	 * @param txt
	 */
	private void setErrorAlert(int txt) {
		tvAlertError.setVisibility(View.VISIBLE);
		tvAlertError.setText(txt);
	}

	/***
	 * 显示错误信息
	 * 
	 * @param txt
	 */
	private void setErrorAlert(String txt) {
		// String overload, used for the new-password prompt, which is passed as literal text
		// rather than a resource id.
		tvAlertError.setVisibility(View.VISIBLE);
		tvAlertError.setText(txt);
	}

	/***
	 * 用于启动此界面
	 * 
	 * @param context
	 */
	public static void launcher(Context context) {
		// The context is cast to Activity, so callers must pass an Activity; the cast is also
		// needed to call overridePendingTransition.
		Intent intent = new Intent(context, ChangePwdActivity.class);
		((Activity) context).startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}
}
