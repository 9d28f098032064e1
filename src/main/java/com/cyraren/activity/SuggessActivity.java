/*
 * Feedback screen where the user types a suggestion and sends it through the title bar's right
 * button. The send button becomes clickable only while the text has more than one character.
 * Sending also requires non-blank trimmed text and a network connection. It then hides the
 * keyboard, shows progress and submits through SuggestionAction. The result is shown in an alert,
 * and only after a successful submission does the screen close, once the alert's animation stops.
 * The device model, OS and app version are shown under the input.
 */
package com.cyraren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.cyraren.action.BaseAction;
import com.cyraren.action.SuggestionAction;
import com.cyraren.entity.StatusEntity;
import com.cyraren.utils.App;
import com.cyraren.utils.KeyboardManager;
import com.cyraren.utils.PackageUtil;
import com.cyraren.utils.PhoneUtil;
import com.cyraren.utils.Utils;
import com.cyraren.view.PageGestureEvent;
import com.cyraren.view.UIAlertView;

public class SuggessActivity extends BaseActivity {

	private UIAlertView alertView;
	private TextView tvPhoneInfo;
	private EditText etSuggess;

	private KeyboardManager softKeyboardManager;
	private PageGestureEvent pageGestureEvent;
	private SuggestionAction suggestionAction;// 建议提交

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suggess_submit_activity);

		showAllButton("意见反馈", R.xml.title_back_icon_click,
				R.drawable.suggesstion_send_unavailable);
		// The send button starts disabled until the text watcher sees enough input.
		btnRight.setClickable(false);
		initWidget();
	}

	public static void launcher(Context context) {
		Intent intent = new Intent(context, SuggessActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	private boolean submitSuccess = false;

	public void initWidget() {
		alertView = (UIAlertView) findViewById(R.id.alertView);
		alertView.setAnimListener(new UIAlertView.IAnimListener() {

			@Override
			public void stopAnim() {
				if (submitSuccess) {
					finishactivity(SuggessActivity.this);
				}
			}
		});
		etSuggess = (EditText) findViewById(R.id.etSuggess);
		// Any "name" extra prefills the text box.
		etSuggess.setText(getIntent().getStringExtra("name"));
		etSuggess.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The length check counts spaces, so "  " enables the button while checkInput
				// still rejects it as blank; "a" keeps it disabled and "ab" enables it.
				if (s.length() > 1) {
					btnRight.setBackgroundResource(R.xml.suggestion_send_click);
					btnRight.setClickable(true);
				} else {
					btnRight.setBackgroundResource(R.drawable.suggesstion_send_unavailable);
					btnRight.setClickable(false);
				}
			}
		});
		softKeyboardManager = KeyboardManager.getStance();

		tvPhoneInfo = (TextView) findViewById(R.id.tvPhoneInfo);
		tvPhoneInfo.setText("设备:" + PhoneUtil.getPhoneModel() + " 系统:"
				+ PhoneUtil.getPhoneOs() + " 版本:"
				+ PackageUtil.getPackageInfo().versionName);

		suggestionAction = new SuggestionAction(this);
		suggestionAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				Object object = suggestionAction.getData();
				if (object != null) {
					StatusEntity entity = (StatusEntity) object;
					// Success is an exact match with Utils.SUCCESS; any other status shows the
					// message the server returned in the entity's data.
					if (entity.getStatus().equals(Utils.SUCCESS)) {
						submitSuccess = true;
						alertView.show(R.drawable.request_success,
								R.string.success_sugesstion);
					} else {
						alertView.show(R.drawable.network_error,
								entity.getData());
					}
				} else {
					// A null result is reported as a network error, and the screen stays open.
					alertView.show(R.drawable.network_error,
							R.string.network_error);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void showLogin() {
		// Disables editing of the suggestion text; goneLogin re-enables it.
		etSuggess.setEnabled(false);
	}

	public void goneLogin() {
		etSuggess.setEnabled(true);
	}

	/**
	 * Shows a prompt and returns false when the trimmed text is empty.
	 */
	public boolean checkInput() {
		boolean hasText = true;
		if (TextUtils.isEmpty(etSuggess.getText().toString().trim())) {
			alertView.show(R.drawable.network_error, R.string.suggess_null);
			hasText = false;
		}
		return hasText;
	}

	@Override
	public void onClickRight() {
		super.onClickRight();
		// Input is checked before network so an empty suggestion is rejected even when offline;
		// the trimmed text is what gets sent.
		if (checkInput()) {
			if (App.application.isHasNetWork()) {
				softKeyboardManager.hidenSoftKeyboard(SuggessActivity.this,
						etSuggess.getWindowToken());
				alertView.showProgress(R.string.status_sending);
				suggestionAction.submitSuggestion(etSuggess.getText()
						.toString().trim());
			} else {
				alertView.show(R.drawable.network_error,
						R.string.network_error);
			}
		}
	}

}
