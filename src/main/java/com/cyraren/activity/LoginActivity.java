/*
 * Login screen: it checks the phone and password fields, hides the keyboard, makes sure a network
 * is available, and then sends the request through LoginAction. While the request runs the inputs
 * are disabled. When it finishes, alertView shows success or the error message, and the first
 * returned user is stored in the App. After the success alert's animation ends, the activity
 * returns result 1 with "login"="success" and finishes; error alerts leave the screen open.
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyraren.action.BaseAction;
import com.cyraren.action.LoginAction;
import com.cyraren.entity.UserInfoEntity;
import com.cyraren.entity.UserInfoEntityList;
import com.cyraren.utils.App;
import com.cyraren.utils.KeyboardManager;
import com.cyraren.utils.Utils;
import com.cyraren.view.UIAlertView;

import java.util.ArrayList;

/**
 * 用户登录
 * 
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Used by launcher for startActivityForResult and checked by HomeActivity.onActivityResult.
	 */
	public final static int LOGIN_REQUESTCODE = 1;
	/**
	 * Holds the most recently created instance until it is destroyed.
	 */
	public static LoginActivity loginActivity;

	private LoginAction loginAction;

	// UI ele
	private KeyboardManager softKeyboardManager;
	private EditText etPhoneNum;
	private EditText etUserPwd;
	private TextView tvAlertError;

	private Button btnUserLogin;
	private ImageButton ibtnForgetPwd;
	private Button btnRegister;
	private UIAlertView alertView;

	/**
	 * Set only on a successful status and read when the alert animation stops, to decide whether
	 * to close the screen.
	 */
	private boolean get_code_success = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.login_activity);

		showLeftButton("登 录", R.xml.title_back_icon_click);

		initWidget();
		
		// Set after the widgets are ready, so other code that reads the static field gets a fully
		// initialised instance.
		loginActivity = this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the reference only if it still points here, so destroying an older instance does
		// not wipe a newer one.
		if (loginActivity == this) {
			loginActivity = null;
		}
	}

	public static void launcher(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		((Activity) context).startActivityForResult(intent,
				LoginActivity.LOGIN_REQUESTCODE);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	public void initWidget() {

		ibtnForgetPwd = (ImageButton) findViewById(R.id.ibtnForgetPwd);
		ibtnForgetPwd.setOnClickListener(this);

		btnUserLogin = (Button) findViewById(R.id.btnUserLogin);
		btnUserLogin.setOnClickListener(this);

		btnRegister = (Button) findViewById(R.id.btnRegister);
		btnRegister.setOnClickListener(this);

		etPhoneNum = (EditText) findViewById(R.id.etPhoneNum);
		etUserPwd = (EditText) findViewById(R.id.etUserPwd);

		tvAlertError = (TextView) findViewById(R.id.tvAlertError);

		softKeyboardManager = KeyboardManager.getStance();

		alertView = (UIAlertView) findViewById(R.id.alertView);
		
		alertView.setAnimListener(new UIAlertView.IAnimListener() {
			@Override
			public void stopAnim() {
				// stopAnim runs after any alert, including errors, so the success flag decides
				// whether the screen closes.
				if (get_code_success) {
					Intent intent = new Intent();
					intent.putExtra("login", "success");
					// HomeActivity only checks that extras exist for LOGIN_REQUESTCODE, and this
					// extra satisfies that.
					setResult(1, intent);
					finishactivity(LoginActivity.this);
				}
			}
		});

		// 请求数据
		loginAction = new LoginAction(this);
		loginAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				disableView();
			}

			@Override
			public void onPostExecute() {
				Object object = loginAction.getData();

				if (object != null) {

					UserInfoEntityList entity = (UserInfoEntityList) object;
					String status = entity.getStatus();

					// On failure, getData() holds the server's message string instead of a user
					// list.
					if (status.equals(Utils.SUCCESS)) {
						get_code_success = true;
						alertView.show(R.drawable.request_success,
								R.string.login_success);
						//保存用户数据
						ArrayList<UserInfoEntity> list = (ArrayList<UserInfoEntity>)entity.getData();
						// Only the first user is saved; an exception while saving is swallowed and
						// the success alert still shows.
						if(list.size() > 0 ){
							try{
								UserInfoEntity info = list.get(0);
								App.getInstance().setUserEntity(info);
							}catch(Exception  e){
								
							}
						}
					} 
					else {
						alertView.show(R.drawable.network_error,
								(String) entity.getData());
					}
				} else {
					alertView.show(R.drawable.network_error,
							R.string.network_error);
				}
				// Runs on every branch, so inputs are usable again after success, failure or a
				// null result.
				enableView();
			}
		});
	}

	// 设置输入验证提示
	public void setErrorAlert(int txt) {
		tvAlertError.setText(txt);
		tvAlertError.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnRegister:
			RegisterActivity.launcher(this, 0);
			break;

		case R.id.ibtnForgetPwd:
			ForgetPwdActivity.launcher(this);
			break;

		case R.id.btnUserLogin:
			// Invalid input only shows the inline error; tvAlertError is hidden again only when a
			// request is actually sent.
			if (checkInput()) {
				softKeyboardManager.hidenSoftKeyboard(this,
						etPhoneNum.getWindowToken());
				// 发送请求
				if (App.application.isHasNetWork()) {
					tvAlertError.setVisibility(View.INVISIBLE);
					alertView.showProgress(R.string.status_sending);
					// The same trimmed values that checkInput validated are sent.
					loginAction.initInfo(etPhoneNum.getText().toString().trim(),
							etUserPwd.getText().toString().trim());
					loginAction.doLogin();
				} else {
					alertView.show(R.drawable.network_error,
							R.string.network_error);
				}
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 控件设置不可用
	 */
	public void disableView() {
		etPhoneNum.setEnabled(false);
		etUserPwd.setEnabled(false);
		btnRegister.setClickable(false);
		btnUserLogin.setClickable(false);
		ibtnForgetPwd.setClickable(false);
	}

	/**
	 * 控件设置可用
	 */
	public void enableView() {
		etPhoneNum.setEnabled(true);
		etUserPwd.setEnabled(true);
		btnRegister.setClickable(true);
		btnUserLogin.setClickable(true);
		ibtnForgetPwd.setClickable(true);
	}

	/**
	 * check input phone and password
	 * 
	 * @return true/ false
	 */
	public boolean checkInput() {
		// 检查手机号
		String pwd = null;

		boolean flag = false;
		// Checks run in order and stop at the first failure: empty phone, then empty password,
		// then password length. For example, "abc12" has length 5 and shows pwd_len_error. Lengths
		// 6 to 20 inclusive pass.
		if (TextUtils.isEmpty(etPhoneNum.getText().toString().trim())) {
			setErrorAlert(R.string.input_phone_null);
		} else {
			pwd = etUserPwd.getText().toString().trim();
			if (TextUtils.isEmpty(pwd)) {
				setErrorAlert(R.string.input_pwd);
			} else {
				if (pwd.length() < 6 || pwd.length() > 20) {
					setErrorAlert(R.string.pwd_len_error);
				} else {
					flag = true;
				}
			}
		}
		return flag;
	}
}
