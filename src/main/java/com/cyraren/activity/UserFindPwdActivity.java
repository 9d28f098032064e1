/*
 * Lets a user set a new password for the phone number the caller passes in. The new password is
 * checked locally, sent through FindPwdAction, and the outcome is shown in an animated alert. A
 * click on the update button runs checkInput and hides the keyboard; only when the network is up
 * does it hand the trimmed password and phone to the action and start its load. The action's
 * listener locks the inputs while the request runs and unlocks them afterwards. The shared success
 * flag, set only on a success status, decides whether the alert's end-of-animation callback
 * returns an update=true result and closes the screen.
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
import com.cyraren.action.FindPwdAction;
import com.cyraren.dialog.ToastView;
import com.cyraren.entity.StatusEntity;
import com.cyraren.utils.App;
import com.cyraren.utils.KeyboardManager;
import com.cyraren.utils.Utils;
import com.cyraren.view.UIAlertView;

/**
 * 找回密码
 */
public class UserFindPwdActivity extends BaseActivity implements View.OnClickListener {
	private Button btnUpdate;// 修改
	private EditText etUserPwd;// 输入框
	private KeyboardManager softKeyboardManager;
	private TextView tvAlertError;// 返回错误信息

	private FindPwdAction findAction;
	private UIAlertView alertView;// 提醒信息框
	/**
	 * Set only when the server answers with Utils.SUCCESS; it is read when the alert animation
	 * ends to decide whether to close the page.
	 */
	private boolean success = false;
	/**
	 * Used as the request code when launching and also as the result code passed to setResult, so
	 * callers see 2 in both places.
	 */
	public static final int FIND_PWD_REQUESTCODE = 2;
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_pwd_activity);
		showLeftButton("找回密码", R.xml.title_back_icon_click);
		initWidget();

	}

	/**
	 * 找回密码
	 * 
	 * @param context
	 * @param phone
	 */
	public static void launcher(Context context, String phone) {
		// context must be an Activity because it is cast for startActivityForResult; the phone
		// extra is read back in initWidget.
		Intent intent = new Intent(context, UserFindPwdActivity.class);
		intent.putExtra("phone", phone);
		((Activity) context).startActivityForResult(intent, FIND_PWD_REQUESTCODE);
		((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	/**
	 * 初始化控件
	 */
	public void initWidget() {
		// getExtras() is non-null only when the intent carries extras, which launcher guarantees
		// by always putting the phone.
		phone = getIntent().getExtras().getString("phone");

		btnUpdate = (Button) findViewById(R.id.btnUpdate);
		btnUpdate.setOnClickListener(this);

		etUserPwd = (EditText) findViewById(R.id.etUserPwd);

		softKeyboardManager = KeyboardManager.getStance();

		tvAlertError = (TextView) findViewById(R.id.tvAlertError);

		alertView = (UIAlertView) findViewById(R.id.alertView);
		alertView.setAnimListener(new UIAlertView.IAnimListener() {
			@Override
			public void stopAnim() {
				if (success) {
					Intent intent = new Intent();
					intent.putExtra("update", true);
					UserFindPwdActivity.this.setResult(FIND_PWD_REQUESTCODE, intent);
					// 修改成功 关闭页面
					finishactivity(UserFindPwdActivity.this);
				}
			}
		});

		findAction = new FindPwdAction(this);
		findAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				// 正在加载，不许让点击处理 ，防止重复加载
				disableView();
			}

			@Override
			public void onPostExecute() {
				// A null result from the action is treated like a failed status and shows the same
				// error alert.
				Object object = findAction.getData();
				if (object != null) {
					StatusEntity entity = (StatusEntity) object;
					if (entity.getStatus().equals(Utils.SUCCESS)) {
						success = true;
						alertView.show(R.drawable.request_success, R.string.update_success);
					} else {
						alertView.show(R.drawable.network_error, R.string.update_error);
					}
				} else {
					alertView.show(R.drawable.network_error, R.string.update_error);
				}
				// Runs on every outcome, so the inputs locked in onPreExecute are always unlocked.
				enableView();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnUpdate:
			if (checkInput()) {
				softKeyboardManager.hidenSoftKeyboard(UserFindPwdActivity.this, etUserPwd.getWindowToken());
				// When offline, nothing is sent and the inline error keeps its state; only a toast
				// is shown.
				if (App.application.isHasNetWork()) {
					// 网络正常
					findAction.initInfo(etUserPwd.getText().toString().trim(), phone);
					findAction.loadList(true);
					tvAlertError.setVisibility(View.INVISIBLE);
				} else {
					ToastView.showToast(R.string.network_error);
				}
			}
			break;
		}
	}

	/**
	 * 设置错误提示
	 * 
	 * @param txt
	 */
	public void setErrorAlert(int txt) {
		tvAlertError.setText(txt);
		tvAlertError.setVisibility(View.VISIBLE);
	}

	public void disableView() {
		etUserPwd.setEnabled(false);
		btnUpdate.setClickable(false);
		btnBack.setClickable(false);
	}

	public void enableView() {
		etUserPwd.setEnabled(true);
		btnUpdate.setClickable(true);
		btnBack.setClickable(true);
	}

	/**
	 * 密码检测
	 */
	public boolean checkInput() {
		boolean bool = false;
		// The text is trimmed before checking, so "  abcdef  " counts as 6 characters and passes.
		// "abc" fails with the length message, and a 21-character password is also rejected.
		String pwd = etUserPwd.getText().toString().trim();
		if (TextUtils.isEmpty(pwd)) {
			setErrorAlert(R.string.input_new_pwd);
		} else {
			// 验证字数
			if (pwd.length() >= 6 && pwd.length() <= 20) {
				bool = true;
			} else {
				setErrorAlert(R.string.pwd_len_error);
			}
		}
		return bool;
	}
}
