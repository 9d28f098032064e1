/*
 * Shows an editable nickname, prefilled from the caller's name extra, and validates it when the
 * update button is pressed. A click runs checkInput, which accepts any non-blank trimmed text, and
 * then hides the keyboard. With a network the inline error is hidden; without one a toast is
 * shown. The alert view's end-of-animation callback returns an update=true result and closes the
 * screen only while the success flag is true.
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

import com.cyraren.dialog.ToastView;
import com.cyraren.utils.App;
import com.cyraren.utils.KeyboardManager;
import com.cyraren.view.UIAlertView;

/**
 * 昵称修改
 */
public class UserNickNameUpdateActivity extends BaseActivity implements View.OnClickListener {
	private Button btnUpdate;// 修改
	private EditText etNickName;// 输入框
	private KeyboardManager softKeyboardManager;
	private TextView tvAlertError;// 返回错误信息

	private UIAlertView alertView;// 提醒信息框
	private boolean success = false;
	/**
	 * Same value, 2, as the password page's request code; it is also passed as the result code to
	 * setResult.
	 */
	public static final int UPDATE_NICKNAME_REQUESTCODE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nickname_update_activity);
		showLeftButton("昵 称", R.xml.title_back_icon_click);
		initWidget();

	}

	/**
	 * 昵称修改
	 * 
	 * @param context
	 * @param name
	 */
	public static void launcher(Context context,String name) {
		Intent intent = new Intent(context, UserNickNameUpdateActivity.class);
		// Read back in initWidget to prefill the input; context must be an Activity or the cast
		// throws.
		intent.putExtra("name", name);
		((Activity) context).startActivityForResult(intent, UPDATE_NICKNAME_REQUESTCODE);
		((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	/**
	 * 初始化控件
	 */
	public void initWidget() {
		btnUpdate = (Button) findViewById(R.id.btnUpdate);
		btnUpdate.setOnClickListener(this);

		etNickName = (EditText) findViewById(R.id.etNickName);

		softKeyboardManager = KeyboardManager.getStance();

		tvAlertError = (TextView) findViewById(R.id.tvAlertError);

		alertView = (UIAlertView) findViewById(R.id.alertView);
		alertView.setAnimListener(new UIAlertView.IAnimListener() {
			@Override
			public void stopAnim() {
				if (success) {
					Intent intent = new Intent();
					intent.putExtra("update", true);
					UserNickNameUpdateActivity.this.setResult(UPDATE_NICKNAME_REQUESTCODE, intent);
					// 修改成功 关闭页面
					finishactivity(UserNickNameUpdateActivity.this);
				}
			}
		});
		
		// Set after the listeners are wired; a missing extra gives null, which the EditText shows
		// as empty text.
		etNickName.setText(getIntent().getStringExtra("name"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnUpdate:
			if (checkInput()) {
				// The keyboard is hidden before the network check, so it closes whether or not a
				// toast follows.
				softKeyboardManager.hidenSoftKeyboard(UserNickNameUpdateActivity.this, etNickName.getWindowToken());
				if (App.application.isHasNetWork()) {
					// 网络正常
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
		etNickName.setEnabled(false);
		btnUpdate.setClickable(false);
		btnBack.setClickable(false);
	}

	public void enableView() {
		etNickName.setEnabled(true);
		btnUpdate.setClickable(true);
		btnBack.setClickable(true);
	}

	/**
	 * 昵称检测
	 */
	public boolean checkInput() {
		boolean bool = false;
		// Only blank input is rejected: whitespace-only text trims to empty and shows the
		// input_nickname message, and there is no length limit.
		String nickName = etNickName.getText().toString().trim();
		if (TextUtils.isEmpty(nickName)) {
			setErrorAlert(R.string.input_nickname);
		} else {
			bool = true;
		}
		return bool;
	}
}
