/*
 * Edits the user's nickname. Whitespace-only input is rejected; valid input is sent through
 * ModifyNickAction. On a success status the trimmed nickname is written into the shared user
 * entity and the local user database, and the server's message is shown either way. The alert
 * view's animation-end callback finishes the screen.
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
import com.cyraren.action.ModifyNickAction;
import com.cyraren.db.impl.UserDao;
import com.cyraren.entity.StatusEntity;
import com.cyraren.entity.UserInfoEntity;
import com.cyraren.utils.App;
import com.cyraren.utils.Utils;
import com.cyraren.view.UIAlertView;

/**
 * 修改昵称 Activity
 */
public class ChangeNickAcitvity extends BaseActivity {

	// 提交按钮
	private Button btnUpdate;
	// 用于提示Dialog
	private UIAlertView alertView;
	// 输入框
	private EditText etNick;
	// 提示文字
	private TextView alertError;
	// 更新操作
	private ModifyNickAction action;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_nick_activity);
		showLeftButton("修改昵称", R.xml.title_back_icon_click);

		btnUpdate = (Button) findViewById(R.id.btnUpdate);
		alertView = (UIAlertView) findViewById(R.id.alertView);
		etNick = (EditText) findViewById(R.id.etNickName);
		alertError = (TextView) findViewById(R.id.tvAlertError);
		// Whenever the alert view reports its animation stopped, the screen closes.
		alertView.setAnimListener(new UIAlertView.IAnimListener() {

			@Override
			public void stopAnim() {
				ChangeNickAcitvity.this.finish();
			}

		});
		// The progress alert is shown by the button handler, since this listener's onPreExecute is
		// empty.
		action = new ModifyNickAction(this);
		action.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				// A null result is treated as a network failure.
				Object object = action.getData();
				if (object != null) {
					StatusEntity entity = (StatusEntity) object;
					// Status is compared with Utils.SUCCESS. The server message in getData
					// is shown either way.
					if (entity.getStatus().equals(Utils.SUCCESS)) {
						alertView.show(R.drawable.request_success,
								entity.getData());
						UserInfoEntity userEntity = App.getInstance()
								.getUserEntity();

						// The nickname is read from the input again and trimmed the same way as
						// the value that was sent.
						userEntity.setUiNick(etNick.getText().toString().trim());
						UserDao dao = new UserDao(getApplication());
						// Persists the change. AccountManagerActivity reads the shared entity on
						// resume and shows the new nickname.
						dao.updateUser(userEntity);

					} else {
						alertView.show(R.drawable.network_error, entity.getData());
					}
				} else {
					alertView.show(R.drawable.network_error,
							R.string.network_error);
				}

			}
		});

		btnUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is trimmed before the check, so "   " becomes "" and shows the
				// empty-name error without sending.
				if (TextUtils.isEmpty(etNick.getText().toString().trim())) {
					alertError.setVisibility(View.VISIBLE);
					alertError.setText("昵称不能为空");
				} else {
					// INVISIBLE rather than GONE keeps the error line's space, so the layout does
					// not shift.
					alertError.setVisibility(View.INVISIBLE);
					alertView.showProgress(R.string.status_sending);
					action.initInfo(etNick.getText().toString().trim());
					action.loadList(true);
				}

			}
		});
	}

	/**
	 * The context must be an Activity, because it is cast to one to start the screen and apply the
	 * transition.
	 */
	public static void launcher(Context context) {
		Intent intent = new Intent(context, ChangeNickAcitvity.class);
		((Activity) context).startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}
}
