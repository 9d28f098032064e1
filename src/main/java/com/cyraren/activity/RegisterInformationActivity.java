/*
 * Collects a nickname and password for the phone number passed in the launching intent and submits
 * them through RegisterAction. A tap on the register button validates the fields, hides the
 * keyboard, checks the network and starts the request. While the request runs, the action's
 * listener locks the inputs, then it reports the outcome in the alert view. The flag
 * get_code_success links the request result to the alert's animation callback, which closes this
 * screen and any open LoginActivity only after a successful registration has been shown.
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

import com.cyraren.R;
import com.cyraren.action.BaseAction;
import com.cyraren.action.RegisterAction;
import com.cyraren.dialog.ToastView;
import com.cyraren.entity.UserInfoEntityList;
import com.cyraren.utils.App;
import com.cyraren.utils.KeyboardManager;
import com.cyraren.utils.Utils;
import com.cyraren.view.UIAlertView;

import java.util.ArrayList;

/**
 * 完善注册的信息
 */
public class RegisterInformationActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * 手机号
	 */
	private String phone;
	// 注册操作
	private RegisterAction registerAction;
	/**
	 * 输入昵称
	 */
	private EditText etNickName;
	/**
	 * 输入密码
	 */
	private EditText etUserPwd;
	private TextView tvAlertError;
	private Button btnRegister;
	/**
	 * 手机键盘管理
	 */
	private KeyboardManager softKeyboardManager;
	/**
	 * 提示框
	 */
	private UIAlertView alertView;
	/**
	 * Set only when the server reports success, and never reset here; stopAnim reads it so that a
	 * failure or network alert closes without leaving the screen.
	 */
	private boolean get_code_success = false;
	/**
	 * The context must be an Activity, since it is cast to one to apply the slide transition; the
	 * phone extra is read back in initWidget.
	 */
	public static void launcher(Context context, String phone) {
		Intent intent = new Intent(context, RegisterInformationActivity.class);
		intent.putExtra("phone", phone);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_information_activity);
		showLeftButton("注 册", R.xml.title_back_icon_click);
		initWidget();
	}

	public void initWidget() {
		phone = getIntent().getStringExtra("phone");
		btnRegister = (Button) findViewById(R.id.btnRegister);
		btnRegister.setOnClickListener(this);
		etNickName = (EditText) findViewById(R.id.etNickName);
		etUserPwd = (EditText) findViewById(R.id.etUserPwd);
		softKeyboardManager = KeyboardManager.getStance();
		tvAlertError = (TextView) findViewById(R.id.tvAlertError);
		alertView = (UIAlertView) findViewById(R.id.alertView);
		alertView.setAnimListener(new UIAlertView.IAnimListener() {

			@Override
			public void stopAnim() {
				// Runs when the alert animation ends; after a success it finishes the login screen
				// held in LoginActivity's static field, if there is one, and then this screen.
				if (get_code_success) {
					if (LoginActivity.loginActivity != null) {
						LoginActivity.loginActivity.finish();
					}
					finishactivity(RegisterInformationActivity.this);
				}

			}
		});
		registerAction = new RegisterAction(RegisterInformationActivity.this);
		// The phone is bound once here, while nickname and password are handed over again on every
		// click through setUserInfo.
		registerAction.initInfo("2", phone);
		registerAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				disableView();
			}

			@Override
			public void onPostExecute() {
				UserInfoEntityList result = (UserInfoEntityList) registerAction
						.getData();
				// A null result is treated as a network failure; otherwise a status equal to
				// Utils.SUCCESS means registration worked, and any other status carries its error
				// text in getData as a String.
				if (result == null) {
					alertView.show(R.drawable.network_error,
							R.string.network_error);
				} else if (result.getStatus().equals(Utils.SUCCESS)) {
					get_code_success = true;
					ArrayList statuslist = (ArrayList) result
							.getData();
					alertView.show(R.drawable.request_success,
							R.string.register_success);
				} else {
					String errString = (String) result.getData();
					alertView.show(R.drawable.network_error, errString);
				}
				// Inputs are re-enabled on every outcome, so the user can retry after an error.
				enableView();
			}

		});

	}

	/**
	 * 提示信息错误
	 */
	public void setErrorAlert(int txt) {
		tvAlertError.setText(txt);
		tvAlertError.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnRegister:
			// A validation failure shows the inline error and sends nothing; with no network only
			// a toast appears and the inline error is left as it was.
			if (checkInput()) {
				softKeyboardManager.hidenSoftKeyboard(this,
						etNickName.getWindowToken());
				if (App.application.isHasNetWork()) {
					tvAlertError.setVisibility(View.INVISIBLE);
					alertView.showProgress(R.string.status_sending);
					registerAction.setUserInfo(etNickName.getText().toString()
							.trim(), etUserPwd.getText().toString().trim());
					registerAction.loadList(true);
				} else {
					ToastView.showToast(R.string.network_error);
				}
			}

			break;
		}
	}

	public void disableView() {
		etNickName.setEnabled(false);
		etUserPwd.setEnabled(false);
		btnRegister.setClickable(false);
		btnBack.setClickable(false);
	}

	public void enableView() {
		etNickName.setEnabled(true);
		etUserPwd.setEnabled(true);
		btnRegister.setClickable(true);
		btnBack.setClickable(true);
	}

	/**
	 * 输入检查
	 */
	public boolean checkInput() {
		// Checks run in order and stop at the first failure, so only one message shows: nickname,
		// then password presence, then length. Both fields are trimmed, so "  abc12 " counts as 5
		// characters and fails the 6 to 20 range.
		if (TextUtils.isEmpty(etNickName.getText().toString().trim())) {
			setErrorAlert(R.string.input_nickname);
		} else {
			String psw = etUserPwd.getText().toString().trim();
			if (TextUtils.isEmpty(psw)) {
				setErrorAlert(R.string.input_pwd);
			} else {
				if (psw.length() >= 6 && psw.length() <= 20) {
					return true;
				} else {
					setErrorAlert(R.string.pwd_len_error);
				}
			}
		}
		return false;
	}

}
