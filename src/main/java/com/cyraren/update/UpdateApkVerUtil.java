/*
 * Fetches the latest version record in the background and decides which update dialog to show, if
 * any. Three entry points set the mode (automatic, user click or silent) and store the Activity.
 * requestWebVerinfo then starts UpdateAsyncTask, whose result comes back through
 * requestWebUpdateResultCallBack into checkUpdateVer. That method parses the update state and type
 * strings and routes to choiceUpdate (optional), mustUpdate (forced) or noNewVerDialog (already
 * current). Each dialog first rebuilds the shared view fields through initUpdateDialogView, then
 * fills them and calls dialogShow.
 */
package com.cyraren.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyraren.activity.R;
import com.cyraren.dialog.ToastView;
import com.cyraren.entity.VersionEntity;
import com.cyraren.utils.App;

/**
 * 公用版本检查更新
 * 
 */
public class UpdateApkVerUtil implements IUpdateVerDAO {

	// 版本强制更新或提示更新
	private boolean isForgetVerCheck = true;
	private Dialog dialog;
	private ProgressDialog progressDialog;
	private Activity context;

	/**
	 * These are the mode values kept in currentUpdateType. Only UPDATE_CLICK_TYPE changes what
	 * checkUpdateVer does: it enables the no-new-version dialog and the optional dialog for type
	 * 1.
	 */
	private final int UPDATE_AUTO_TYPE = 2;
	private final int UPDATE_CLICK_TYPE = 1;
	private final int UPDATE_VER_CHECK_TYPE = 0;

	/**
	 * 当前更新版本检查状态
	 */
	private int currentUpdateType = UPDATE_VER_CHECK_TYPE;

	private TextView tvUpdateContent;
	private RelativeLayout rlCancelBtnLayout;
	private TextView btnUpdate;
	private TextView btnCancel;

	// 是否有新版本
	private boolean hasNewVer = false;

	/**
	 * 检查更新回调接口类
	 * 
	 * 
	 */
	public interface ICheckNewVerCallBack {
		void hasNewVer(boolean flag);
	}

	/**
	 * This optional listener is called only with true, when the optional-update dialog is shown.
	 * It stays null unless setCheckNewVerCallBack is used.
	 */
	private ICheckNewVerCallBack CheckNewVerCallBack;

	/*
	 * 是否自动检查更新
	 */
	@Override
	public void autoUpdateVerCheck(Activity context) {
		this.context = context;
		currentUpdateType = UPDATE_AUTO_TYPE;
		// Automatic checks run without a spinner, because a null dialog makes UpdateAsyncTask skip
		// show and dismiss.
		progressDialog = null;
		requestWebVerinfo(context);
	}

	/**
	 * 点击更新检查
	 */
	public void clickUpdateVerCheck(Activity context) {
		this.context = context;
		// The Activity is assigned first because createUpdateDialog builds the spinner with it.
		// The spinner has to exist before the task starts so onPreExecute can show it.
		progressDialog = createUpdateDialog();
		currentUpdateType = UPDATE_CLICK_TYPE;
		requestWebVerinfo(context);
	}

	/**
	 * 静默 检查更新
	 */
	public void checkNewVerNoAlert(Activity mContext) {
		this.context = mContext;
		this.currentUpdateType = UPDATE_VER_CHECK_TYPE;
		// progressDialog is passed on as it is. The result callback sets it to null, so a silent
		// check made after any finished check shows no spinner.
		requestWebVerinfo(mContext);
	}

	public void requestWebVerinfo(Context context) {

		// 判断网络连接是否正常,是否可以发送请求
		if (UpdateNetWorkUtil.netWorkConnection(context)) {
			// Each call starts a new task. The result comes back on the UI thread through this
			// instance's callback field.
			new UpdateAsyncTask(requestWebUpdateResultCallBack, progressDialog)
					.execute();
		} else {
			// Without a connection, no request is sent and no callback follows. The toast appears
			// only while isForgetVerCheck is false.
			if (!isForgetVerCheck) {
				ToastView.showToast(R.string.network_error);
			}
		}

	}

	RequestWebUpdateResultCallBack requestWebUpdateResultCallBack = new RequestWebUpdateResultCallBack() {

		@Override
		public void webUpdateRequestResult(VersionEntity updateApkVerinfo) {

			// The reference is dropped because UpdateAsyncTask has already dismissed the spinner
			// before calling back.
			progressDialog = null;
			checkUpdateVer(updateApkVerinfo);
		}
	};

	/**
	 * 
	 * 处理版本检查
	 * 
	 */
	public void checkUpdateVer(final VersionEntity updateApkVerinfo) {

		try {
			// A null entity produces no dialog and no callback.
			if (updateApkVerinfo != null) {

				String updateState = updateApkVerinfo.getViUpdateState();
				// A missing state or type is read as "0". A non-numeric value throws
				// NumberFormatException, which is caught below, so nothing is shown.
				if (TextUtils.isEmpty(updateState)) {
					updateState = "0";
				}
				int iupdateState = Integer.parseInt(updateState);
				String updateType = updateApkVerinfo.getViUpdateType();
				if (TextUtils.isEmpty(updateType)) {
					updateType = "0";
				}
				int iupdateType = Integer.parseInt(updateType);
				String newCode = updateApkVerinfo.getViVerCode();
				if (TextUtils.isEmpty(newCode)) {
				}
				// 配置更新类型
				switch (iupdateType) {
				case 0:
					if (iupdateState == 1) {
						choiceUpdate(updateApkVerinfo);
						// 选择升级置为true
						if (CheckNewVerCallBack != null) {
							CheckNewVerCallBack.hasNewVer(true);
						}

					} else if (iupdateState == 2) {
						// hasNewVer is set only on this forced path, so isHasNewVer stays false
						// after an optional-update result.
						hasNewVer = true;
						mustUpdate(updateApkVerinfo);
					} else {
						if (currentUpdateType == UPDATE_CLICK_TYPE) {
							noNewVerDialog(updateApkVerinfo, this.context);
						}
					}
					break;
				case 1:
					if (currentUpdateType == UPDATE_CLICK_TYPE) {
						choiceUpdate(updateApkVerinfo);
						// 选择升级置为true
						if (CheckNewVerCallBack != null) {
							CheckNewVerCallBack.hasNewVer(true);
						}
					}
					break;
				}
			}
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * 
	 * 版本更新初始化View
	 * 
	 */
	public void initUpdateDialogView() {

		// This inflates a fresh layout each time and replaces dialog and every view field, so it
		// must run before any method fills or shows them.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.update_ver_dialog, null);

		tvUpdateContent = (TextView) layout
				.findViewById(R.id.tvUpdateContent);

		rlCancelBtnLayout = (RelativeLayout) layout
				.findViewById(R.id.rlCancelBtnLayout);
		btnUpdate = (Button) layout.findViewById(R.id.btnUpdate);
		btnCancel = (Button) layout.findViewById(R.id.btnCancel);

		dialog = new Dialog(context, R.style.update_dialog_style);
		dialog.setContentView(layout);
		dialog.setCancelable(false);// 不可以用“返回键”取消
	}

	public void dialogShow() {
		// Nothing happens until an entry point has stored the Activity and initUpdateDialogView
		// has built the dialog. Resizing happens after show().
		if (context != null) {
			if (dialog != null) {
				dialog.show();
				WindowManager windowManager = context
						.getWindowManager();
				Display display = windowManager.getDefaultDisplay();
				WindowManager.LayoutParams lp = dialog.getWindow()
						.getAttributes();
				// Example: a display 1080 px wide gives (int)(1080 × 0.87) = (int)939.6 = 939 px.
				lp.width = (int) (display.getWidth() * 0.87); // 宽度设置为屏幕的0.87
				lp.alpha = 0.9f;
				dialog.getWindow().setAttributes(lp);
			}
		}
	}

	/**
	 * 选择升级
	 */
	@SuppressWarnings("static-access")
	public void choiceUpdate(final VersionEntity updateApkVerinfo) {
		try {
			initUpdateDialogView();
			tvUpdateContent.setText(updateApkVerinfo.getViContent());
			String title = updateApkVerinfo.getViTitle();
			if (TextUtils.isEmpty(title)) {
			}
			btnUpdate.setText("升  级");
			btnUpdate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String apkUrl = updateApkVerinfo.getViAppUrl();
					if (!TextUtils.isEmpty(apkUrl)) {
						// This uses the Activity stored by the most recent entry-point call.
						DownLoadApk.downloadApk(apkUrl, context);
					} else {
						ToastView.showToast("下载应用出错了");
					}
					dialog.dismiss();
				}
			});
			// The cancel row stays visible here, so the user can close the dialog without
			// updating.
			btnCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialogShow();

		} catch (Exception e) {
		}
	}

	/**
	 * 当前时最新的版本处理对话框
	 */
	public void noNewVerDialog(final VersionEntity updateApkVerinfo,
			Activity context) {

		initUpdateDialogView();

		String title = updateApkVerinfo.getViTitle();
		if (TextUtils.isEmpty(title)) {
		}

		// The version from the response is preferred. When it is empty, the installed app's
		// versionName is shown instead.
		String currentVer = updateApkVerinfo.getViUpdateCode();
		if (TextUtils.isEmpty(currentVer)) {
			PackageInfo pi = UpdatePhoneIMEI.getPackageInfo(context);
			currentVer = pi.versionName;
		}
		tvUpdateContent.setText("当前已是最新版本,版本号：" + currentVer);
		btnUpdate.setText("知道了");
		// Hiding the cancel row leaves the single button as the only way to close, since back is
		// disabled.
		rlCancelBtnLayout.setVisibility(View.GONE);
		btnUpdate.setText("确  定");
		btnUpdate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialogShow();

	}

	/**
	 * mustUpdate(强制更新)
	 * 
	 * 
	 * @param updateApkVerinfo
	 */
	public void mustUpdate(final VersionEntity updateApkVerinfo) {

		initUpdateDialogView();

		String title = updateApkVerinfo.getViTitle();
		if (TextUtils.isEmpty(title)) {
		}
		tvUpdateContent.setText(updateApkVerinfo.getViContent());

		btnUpdate.setText("知道了");
		// With the cancel row hidden and the dialog not cancelable, the upgrade button is the only
		// way out of the forced dialog.
		rlCancelBtnLayout.setVisibility(View.GONE);
		btnUpdate.setText("升  级");
		btnUpdate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String apkUrl = updateApkVerinfo.getViAppUrl();
				if (!TextUtils.isEmpty(apkUrl)) {
					DownLoadApk.downloadApk(apkUrl, context);
				} else {
					ToastView.showToast("下载应用地址出错了");
				}
				dialog.dismiss();

				// This runs after the download attempt even when the address was empty, so every
				// press of the button reaches onTerminate.
				App.application.onTerminate();
			}
		});
		dialogShow();

	}

	/**
	 * 创建ProgressDialog
	 * 
	 * @return
	 */
	public ProgressDialog createUpdateDialog() {
		ProgressDialog progressUpdata = new ProgressDialog(context);
		progressUpdata.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressUpdata.setMessage("正在检查请稍候...");
		return progressUpdata;
	}

	public void dimissProgressDialog() {

		// Nothing happens when the field is null or the spinner is already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

	}

	public void setCheckNewVerCallBack(ICheckNewVerCallBack checkNewVerCallBack) {
		CheckNewVerCallBack = checkNewVerCallBack;
	}

	/**
	 * This reflects only a forced-update result. Optional updates are reported through the
	 * callback instead.
	 */
	public boolean isHasNewVer() {
		return hasNewVer;
	}

	/**
	 * 网络请求返回结果回调接口
	 * 
	 * 
	 */
	public interface RequestWebUpdateResultCallBack {

		public void webUpdateRequestResult(VersionEntity updateApkVerinfo);
	}

}
