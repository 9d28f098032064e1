/*
 * Recovers a password either by phone, where a code is requested and the user moves on to a phone
 * check screen, or by email, where the server's message is shown in a dialog. Two tabs switch
 * isFindByPhone and which input is visible. The submit button checks the chosen input and sends
 * one request through RegisterAction. One task listener tells the two reply kinds apart by type.
 * When the alert view's animation ends, its callback reads get_code_success, registerCode and
 * phone to open RegisterCheckPhoneActivity and close this screen.
 */
package com.cyraren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cyraren.action.BaseAction;
import com.cyraren.action.RegisterAction;
import com.cyraren.entity.CheckCodeEntity;
import com.cyraren.entity.StatusEntity;
import com.cyraren.utils.Utils;
import com.cyraren.view.CustomDialog;
import com.cyraren.view.UIAlertView;

/**
 * 找回密码
 * 
 */

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

	private UIAlertView alertView;
	/**
	 * Kept as a field so the sure button handler can dismiss it; it is created only after a
	 * successful email request.
	 */
	CustomDialog dialog;

	private TextView findEmain, findPhone;
	private EditText etEmail, etPhone;
	private View btnRegister;

	private TextView tvAlertError;
	private RegisterAction registerAction;
	/**
	 * Selects the phone or email path for the submit button; onCreate and the tab handlers keep it
	 * in step with which input is visible.
	 */
	private boolean isFindByPhone = true;

	public static void launcher(Context mContext) {
		Intent intent = new Intent(mContext, ForgetPwdActivity.class);
		mContext.startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_password_activity);

		showLeftButton("找回密码", R.xml.title_back_icon_click);

		findEmain = (TextView) findViewById(R.id.tvfind_pwd_email);
		findEmain.setOnClickListener(this);
		findPhone = (TextView) findViewById(R.id.tvfind_pwd_phone);
		findPhone.setOnClickListener(this);

		tvAlertError = (TextView) findViewById(R.id.tvAlertError);

		etPhone = (EditText) findViewById(R.id.etPhoneNum);
		etEmail = (EditText) findViewById(R.id.etEmainAdress);
		etEmail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

		// Starts on the phone tab, with the same colours and visibility as the phone case in
		// onClick.
		isFindByPhone = true;
		findPhone.setTextColor(Color.parseColor("#00b23b"));
		findPhone.setBackgroundColor(Color.parseColor("#FFFFFF"));
		findEmain.setTextColor(Color.parseColor("#333333"));
		findEmain.setBackgroundColor(Color.parseColor("#e7e7ec"));
		etPhone.setVisibility(View.VISIBLE);
		etEmail.setVisibility(View.GONE);

		btnRegister = findViewById(R.id.btnRegister);
		btnRegister.setOnClickListener(this);
		alertView = (UIAlertView) findViewById(R.id.alertView);
		alertView.setAnimListener(new UIAlertView.IAnimListener() {
			@Override
			public void stopAnim() {
				// Runs when any alert animation ends; only a successful phone code reply sets the
				// flag to true, so error alerts and the email path never navigate from here.
				if (get_code_success) {
					// Passes captchaType "1", the phone number saved on submit and the code taken
					// from the reply.
					RegisterCheckPhoneActivity.launcher(ForgetPwdActivity.this, captchaType, phone, registerCode);
					ForgetPwdActivity.this.finish();
				}
			}
		});

		registerAction = new RegisterAction(this);
		registerAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
				// Inputs and the submit button stay disabled until the reply is handled; each
				// branch below enables them again.
				disableView();
			}

			@Override
			public void onPostExecute() {
				Object object = registerAction.getData();
				// The response type depends on the request sent, whatever tab is selected now:
				// CheckCodeEntity for phone, StatusEntity for email.
				if (!(object instanceof StatusEntity)) {
					if (object != null) {
						CheckCodeEntity entity = (CheckCodeEntity) object;
						if (entity.getStatus().equals(Utils.SUCCESS)) {
							get_code_success = true;
							// The reply data becomes registerCode only when getEnabled returns 0,
							// and an empty value becomes "". For any other value registerCode
							// keeps what it held before, which is null on the first request.
							if(0 == entity.getEnabled()){
								if (TextUtils.isEmpty(entity.getData())) {
									registerCode = "";
								} else {
									registerCode = entity.getData();
								}
							}
							alertView.show(R.drawable.request_success,
									R.string.status_get_code_success);
						} else {
							get_code_success = false;
							// On a non-success status the data field carries the text shown in the
							// alert.
							alertView.show(R.drawable.network_error,
									entity.getData());
						}
					} else {
						alertView.show(R.drawable.network_error,
								R.string.network_error);
					}
					enableView();
				} else {
					if (object != null) {
						StatusEntity statusEntity = (StatusEntity) object;
						if(statusEntity.getStatus().equals(Utils.SUCCESS)){	
							
							// On email success the server message appears in a dialog whose button
							// dismisses it and closes the screen.
							String message = statusEntity.getData();
							CustomDialog.Builder builder = new CustomDialog.Builder(
									ForgetPwdActivity.this);
							builder.setSure(
									"确定",
									new android.content.DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											ForgetPwdActivity.this.dialog
													.dismiss();
											ForgetPwdActivity.this.finish();
										}
									});
							builder.setMessage(message);
							dialog = builder.create();
							Window dialogWindow = dialog.getWindow();
							WindowManager.LayoutParams lp = dialogWindow
									.getAttributes();
							dialogWindow.setGravity(Gravity.TOP);
							// Places the dialog 70 from the top at 80% opacity; tapping outside
							// does not close it, so the screen ends only through the button.
							lp.y = 70;
							lp.alpha = 0.8f;
							dialogWindow.setAttributes(lp);
							dialog.setCanceledOnTouchOutside(false);
							dialog.show();
						}else{
							get_code_success = false;
							alertView.show(R.drawable.network_error,
									statusEntity.getData());
						}
					}else{
						alertView.show(R.drawable.network_error,
								R.string.network_error);
					}
					enableView();
				}
			}
		});

		enableView();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tvfind_pwd_phone:
			isFindByPhone = true;
			findPhone.setTextColor(Color.parseColor("#00b23b"));
			findPhone.setBackgroundColor(Color.parseColor("#FFFFFF"));
			findEmain.setTextColor(Color.parseColor("#333333"));
			findEmain.setBackgroundColor(Color.parseColor("#e7e7ec"));
			etPhone.setVisibility(View.VISIBLE);
			etEmail.setVisibility(View.GONE);
			break;
		case R.id.tvfind_pwd_email:
			isFindByPhone = false;
			findEmain.setTextColor(Color.parseColor("#00b23b"));
			findEmain.setBackgroundColor(Color.parseColor("#FFFFFF"));
			findPhone.setTextColor(Color.parseColor("#333333"));
			findPhone.setBackgroundColor(Color.parseColor("#e7e7ec"));
			etPhone.setVisibility(View.GONE);
			etEmail.setVisibility(View.VISIBLE);
			break;
		case R.id.btnRegister:
			if (isFindByPhone) {
				// Stored in the field because the stopAnim callback passes it to the next screen
				// once the reply has arrived.
				phone = etPhone.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					tvAlertError.setVisibility(View.VISIBLE);
					tvAlertError.setText("号码不为空");
				} else {
					// The number is checked before any request is sent; an invalid one only shows
					// the inline error.
					if (Utils.isMobileNO(phone)) {
						tvAlertError.setVisibility(View.INVISIBLE);
						alertView.showProgress(R.string.status_sending);
						// The first argument "1" matches captchaType.
						registerAction.initInfo("1", phone);
						registerAction.loadList(true);
					} else {
						tvAlertError.setVisibility(View.VISIBLE);
						tvAlertError.setText("您输入的手机号有误");
					}
				}
			} else {
				// The email text is read and trimmed again each time it is used; the trimmed text
				// is what initEmail sends.
				if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
					tvAlertError.setVisibility(View.VISIBLE);
					tvAlertError.setText("邮箱不能为空");
				} else {
					if (Utils.isEmail(etEmail.getText().toString().trim())) {
						tvAlertError.setVisibility(View.INVISIBLE);
						alertView.showProgress(R.string.status_sending);
						registerAction.initEmail(etEmail.getText().toString()
								.trim());
						registerAction.loadList(true);
					} else {
						tvAlertError.setVisibility(View.VISIBLE);
						tvAlertError.setText("邮箱格式不符合");
					}
				}
			}
			break;
		}
	}

	/**
	 * The tab labels are not disabled, so the selected path can change while a request runs; the
	 * reply is still handled by its type.
	 */
	public void disableView() {
		etPhone.setEnabled(false);
		etEmail.setEnabled(false);
		btnRegister.setClickable(false);
	}

	public void enableView() {
		etPhone.setEnabled(true);
		etEmail.setEnabled(true);
		btnRegister.setClickable(true);
	}

	/**
	 * Fields declared here at the end are shared by onClick, the task listener and stopAnim.
	 */
	private final String captchaType = "1";
	/**
	 * Stays false until a phone code reply succeeds; a failed reply on either path sets it back to
	 * false.
	 */
	private boolean get_code_success = false;
	private String registerCode;
	String  phone ="";
	
}
