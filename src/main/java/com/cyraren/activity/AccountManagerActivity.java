/*
 * Shows the signed-in user's account id, nickname and head image, and sends taps to a picture
 * picker, the password and nickname screens, or a confirm dialog that clears the stored user. The
 * user entity held by App is read again on every resume, so edits made in other screens show on
 * return. A picked picture comes back through onActivityResult and is JPEG-compressed and
 * Base64-encoded. It is then handed to UpdateHeadAction, whose listener, set in onCreate, writes
 * the returned URL into the shared user entity and the local database and redraws the head.
 */
package com.cyraren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyraren.action.BaseAction;
import com.cyraren.action.UpdateHeadAction;
import com.cyraren.db.impl.UserDao;
import com.cyraren.entity.StatusEntity;
import com.cyraren.entity.UserInfoEntity;
import com.cyraren.help.ImageLoaderUtil;
import com.cyraren.utils.App;
import com.cyraren.utils.Utils;
import com.cyraren.view.CustomDialog2;
import com.cyraren.view.UIAlertView;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;

/**
 * 账号管理
 */
public class AccountManagerActivity extends Activity {
	// request 请求码
	public static final int REQUESTCODE = 111;
	/**
	 * Bound in initView; setListener attaches click handlers to these, so initView must run first
	 * or the listeners would hit null views.
	 */
	private View vHead, vChangePwd, vAccount, vNickName;
	private TextView tvCountId, tvNickName;
	private ImageView headImg;
	private CustomDialog2 dialog;
	private UIAlertView alertView;
	private UpdateHeadAction action;

	/**
	 * The context must be an Activity, because it is cast to one to apply the slide-in transition
	 * after the screen is started.
	 */
	public static void launcher(Context context) {
		Intent intent = new Intent(context, AccountManagerActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_manager_activity);
		// The order matters: initView fills the view fields that setListener and the task listener
		// use.
		initView();
		setListener();
		// The action is built in onCreate, so it exists before any picker result can reach
		// onActivityResult.
		action = new UpdateHeadAction(this);
		action.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				// The progress alert stays up until onPostExecute replaces it with a success or
				// error alert.
				alertView.showProgress(R.string.status_sending);
			}

			@Override
			public void onPostExecute() {
				// A null result is treated as a network failure. Otherwise the StatusEntity's
				// status decides success, and on success its data field carries the new head image
				// URL.
				Object object = action.getData();
				if (object != null) {
					StatusEntity entity = (StatusEntity) object;
					if (entity != null) {
						if (entity.getStatus().equals(Utils.SUCCESS)) {
							String url = entity.getData();
							// The shared entity is updated in place, so setView and other screens
							// read the new URL without reloading.
							UserInfoEntity userInfoEntity = App.getInstance()
									.getUserEntity();
							userInfoEntity.setUiHeadImage(url);
							UserDao dao = new UserDao(
									AccountManagerActivity.this);
							// The change is also persisted, so the new head image survives a
							// restart.
							dao.updateUser(userInfoEntity);
							ImageLoaderUtil.display(headImg, url,
									R.drawable.right_menu_user_head_default);
							alertView.show(R.drawable.request_success, "头像上传成功");

						} else {
							alertView.show(R.drawable.network_error, "头像上传失败");
						}
					}

				} else {
					alertView.show(R.drawable.network_error,
							R.string.network_error);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("MainScreen");
		// The views are refreshed here rather than in onCreate, so a nickname changed in
		// ChangeNickAcitvity is shown when this screen resumes.
		setView();
	}

	private void initView() {
		alertView = (UIAlertView) findViewById(R.id.alertView);
		// 设置返回按钮的背景
		ImageButton imageButton = (ImageButton) findViewById(R.id.btnBack);
		imageButton.setBackgroundResource(R.xml.title_back_icon_click);
		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tv = (TextView) findViewById(R.id.tvTitle);
		tv.setText("账号管理");
		vHead = findViewById(R.id.llaccount_wrapper);
		vChangePwd = findViewById(R.id.rlChangePwd);
		vAccount = findViewById(R.id.llAccount);
		vNickName = findViewById(R.id.rlNickName);
		tvCountId = (TextView) findViewById(R.id.tvaccount_id);
		tvNickName = (TextView) findViewById(R.id.tv_account_name);
		headImg = (ImageView) findViewById(R.id.ivUserHead);
	}

	private void setView() {
		UserInfoEntity entity = App.getInstance().getUserEntity();
		// With no signed-in user, the views keep their layout defaults.
		if (entity != null) {
			tvCountId.setText(entity.getUiAccount());
			tvNickName.setText(entity.getUiNick());
			ImageLoaderUtil.display(headImg, entity.getUiHeadImage(),
					R.drawable.right_menu_user_head_default);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The head picker is started with REQUESTCODE; other request codes are ignored.
		if (requestCode == REQUESTCODE) {
			// A result that carries no Intent has no picture to upload.
			if (data == null) {
				return;
			}
			// 取得返回的图片
			Bundle extras = data.getExtras();
			if (extras != null) {
				// The picker returns the image as a Bitmap parcelable under the "data" extra.
				Bitmap photo = extras.getParcelable("data");
				try {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Quality 100 keeps the full JPEG quality. Base64.DEFAULT wraps the output
					// with line breaks, and that text is what gets sent.
					photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					baos.flush();
					baos.close();
					byte[] bytes = Base64.encode(baos.toByteArray(),
							Base64.DEFAULT);
					// 更新数据
					String returnString = new String(bytes);
					// initInfo stores the payload and loadList starts the request. Its
					// onPreExecute shows the sending progress.
					action.initInfo(returnString);
					action.loadList(true);
				} catch (Exception e) {

				}
			}

		}
	}

	private void setListener() {
		vHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(AccountManagerActivity.this,
						SelectPicPopupWindow.class);
				// The chosen picture returns to onActivityResult under this same REQUESTCODE.
				startActivityForResult(intent, REQUESTCODE);

			}
		});
		vChangePwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChangePwdActivity.launcher(AccountManagerActivity.this);
			}
		});

		vNickName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ChangeNickAcitvity.launcher(AccountManagerActivity.this);
			}

		});

		vAccount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The built dialog is kept in the field so both button handlers can dismiss it.
				CustomDialog2.Builder builder = new CustomDialog2.Builder(
						AccountManagerActivity.this);
				builder.setCancel("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						dialog.dismiss();
					}
				});
				builder.setSure("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						UserDao dao = new UserDao(
								AccountManagerActivity.this.getApplication());
						// Clears the locally stored user before closing the screen.
						dao.clearUser();
						
						finish();
						dialog.dismiss();
					}
				});
				dialog = builder.create();
				Window dialogWindow = dialog.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				// With TOP gravity, lp.y is measured down from the top of the window, so the
				// dialog sits 250 pixels below the top.
				dialogWindow.setGravity(Gravity.TOP);
				lp.y = 250; // 新位置Y坐标
				dialogWindow.setAttributes(lp);
				// Outside touches are ignored, so the dialog closes only through one of its two
				// buttons.
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Pairs with the page start in onResume, so each visit is counted as one page view.
		MobclickAgent.onPageEnd("MainScreen");
	}
}
