/*
 * Builds the settings screen, whose rows open account, binding, feedback, about and tutorial
 * screens, clear the cache or check for an app update. On creation it starts a CacheSizeAction to
 * fill in the cache size. It shows either the signed-in user's nickname or a default label on the
 * account row. Logging out through UIExitUserView clears the stored account and sets the update
 * flag, and the back key, title button and right swipe all go through back(), which reports that
 * flag to the caller as result code 2.
 */
package com.cyraren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyraren.R;
import com.cyraren.action.BaseAction;
import com.cyraren.action.CacheAction;
import com.cyraren.action.CacheSizeAction;
import com.cyraren.entity.UserInfoEntity;
import com.cyraren.file.SharedPreferencesDao;
import com.cyraren.push.PushAcceptMsg;
import com.cyraren.update.UpdateApkVerUtil;
import com.cyraren.utils.App;
import com.cyraren.utils.PackageUtil;
import com.cyraren.view.PageGestureEvent;
import com.cyraren.view.UIAlertView;
import com.cyraren.view.UIExitUserView;

/***
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

	private TextView tvAccountManage;
	private View vAccount, vBingding, vClear, vUpdate, vFeadback, vAbout,
			vCourse;
	private TextView tvAppVer;
	private ScrollView scrollView;
	/**
	 * 退出帐号操作
	 */
	private UIExitUserView exitUserView;

	private UpdateApkVerUtil updateApkVerUtil;
	private PushAcceptMsg pushAcceptMsg;
	/**
	 * 提示框
	 */
	private UIAlertView alertView;
	private CacheAction cacheAction;

	private CacheSizeAction cacheSizeAction;

	/**
	 * 缓存大小
	 */
	private TextView tvCacheSize;

	/**
	 * Becomes true only after a logout during this visit; back() attaches the result intent only
	 * when it is set, so an unchanged session returns no result data.
	 */
	private boolean update = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
		showLeftButton("设 置", R.xml.title_back_icon_click);
		initWdiget();
	}

	/**
	 * Request code 2 is used here and back() answers with result code 2, so the caller can match
	 * both against that number.
	 */
	public static void settingLauncher(Context context) {
		Intent intent = new Intent(context, SettingActivity.class);
		((Activity) context).startActivityForResult(intent, 2);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	public void initWdiget() {

		exitUserView = (UIExitUserView) findViewById(R.id.exitUserView);
		exitUserView.setExitUserListener(new UIExitUserView.IExitUserListener() {

			@Override
			public void exit() {
				// 清除保存的用户数据
				SharedPreferencesDao.removeUserAccount(SettingActivity.this);
				SharedPreferencesDao.removeUserId(SettingActivity.this);
				SharedPreferencesDao.removeUserNickName(SettingActivity.this);
				update = true;
				// The in-memory user is cleared before settingNickName runs, so the account row
				// switches to the default label and colour.
				App.application.setUserEntity(null);
				settingNickName();
				exitUserView.hiden();
			}

		});

		cacheSizeAction = new CacheSizeAction(SettingActivity.this);
		cacheSizeAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {

				Object object = cacheSizeAction.getData();
				// The result is turned into text by string concatenation, whatever type the action
				// returns.
				tvCacheSize.setText("" + object);
			}
		});
		cacheSizeAction.execute(true);

		tvCacheSize = (TextView) findViewById(R.id.tvCacheSize);

		vAccount = findViewById(R.id.rlAccountManage);
		vAccount.setOnClickListener(this);

		vBingding = findViewById(R.id.rlSettingbinding);
		vBingding.setOnClickListener(this);

		vClear = findViewById(R.id.rlClearCache);
		vClear.setOnClickListener(this);
		vUpdate = findViewById(R.id.rlUpdateLayout);
		vUpdate.setOnClickListener(this);
		vFeadback = findViewById(R.id.rlSuggessLayout);
		vFeadback.setOnClickListener(this);

		vAbout = findViewById(R.id.rlAbout);
		vAbout.setOnClickListener(this);
		vCourse = findViewById(R.id.rlCourse);
		vCourse.setOnClickListener(this);
		scrollView = (ScrollView) findViewById(R.id.scrollView);

		tvAppVer = (TextView) findViewById(R.id.tvAppVer);
		tvAppVer.setText("V " + PackageUtil.getPackageInfo().versionName);

		tvAccountManage = (TextView) findViewById(R.id.tvAccountManage);
		updateApkVerUtil = new UpdateApkVerUtil();
		pushAcceptMsg = new PushAcceptMsg();
		pushAcceptMsg.isAcceptMsg(this);
		// 右滑操作
		PageGestureEvent pageGestureEvent = new PageGestureEvent(this);
		pageGestureEvent.setGestureTouchView(scrollView,
				new PageGestureEvent.GestureOrientationListener() {

					@Override
					public void orientation(boolean isLeft) {

						// A rightward swipe closes the screen through back(), like the back key,
						// so a logout is reported on this path too.
						if (!isLeft) {
							back();
						}
					}
				});

		// Called here for the initial label and again after logout, since the account row depends
		// on whether App.application holds a user.
		settingNickName();

		alertView = (UIAlertView) findViewById(R.id.alertView);

		cacheAction = new CacheAction(SettingActivity.this);
		cacheAction.setTaskListener(new BaseAction.TaskListener() {

			// While clearing runs, every row is made unclickable so no other row action starts;
			// afterwards the size label is blanked rather than recomputed.
			@Override
			public void onPreExecute() {
				viewClickState(false);
				alertView.showProgress(R.string.clear_cache_progress);
			}

			@Override
			public void onPostExecute() {
				alertView.show(R.drawable.request_success,
						R.string.clear_cache_success);
				tvCacheSize.setText("");
				viewClickState(true);
			}
		});
	}

	/**
	 * Toggles all seven rows together; the back button and the swipe are not affected.
	 */
	public void viewClickState(boolean state) {
		vAccount.setClickable(state);
		vBingding.setClickable(state);
		vClear.setClickable(state);
		vUpdate.setClickable(state);
		vFeadback.setClickable(state);
		vAbout.setClickable(state);
		vCourse.setClickable(state);
	}

	/**
	 * 显示昵称信息
	 */
	private void settingNickName() {
		UserInfoEntity userInfoEntity = App.application.getUserEntity();
		if (userInfoEntity != null) {
			tvAccountManage.setTextColor(getResources()
					.getColor(R.color.blue));
			tvAccountManage.setText(userInfoEntity.getUiNick());
		} else {
			tvAccountManage.setTextColor(getResources().getColor(
					R.color.list_news_txt_color));
			tvAccountManage.setText(R.string.account_manage_label);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.rlAccountManage:
			// Without a signed-in user the account row opens login instead of account management.
			if (App.application.getUserEntity() == null) {
				LoginActivity.launcher(this);
			} else {
				AccountManagerActivity.launcher(this);
			}
			break;
		case R.id.rlSettingbinding:
			BindingActivity.launcher(this, BindingActivity.class, null);
			break;
		case R.id.rlClearCache:
			cacheAction.execute(true);
			break;
		case R.id.rlUpdateLayout:
			// The update check starts only with a network connection; otherwise the alert reports
			// the network error.
			if (App.getInstance().isHasNetWork()) {
				updateApkVerUtil.clickUpdateVerCheck(this);
			} else {
				alertView.show(R.drawable.network_error, R.string.network_error);
			}
			break;
		case R.id.rlSuggessLayout:
			SuggessActivity.launcher(SettingActivity.this);
			break;
		case R.id.rlAbout:
			WapDetailActivity.wapLauncher(this, "关于", "http://wsapi.example/wap/about.html");
			break;
		case R.id.rlCourse:
			NewHandLeadActivity.launcher(this, true);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Both the hardware back key and the title's left button route through back() and return true,
	 * so the event is reported as handled.
	 */
	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {

		back();
		return true;
	}

	@Override
	public boolean onClickLeft() {
		back();
		return true;
	}

	public void back() {
		if (update) {
			Intent intent = new Intent();
			intent.putExtra("update", update);
			setResult(2, intent);
		}
		finishactivity(SettingActivity.this);
	}
}
