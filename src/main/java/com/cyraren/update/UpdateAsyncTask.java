/*
 * Runs the version request off the UI thread and hands the result back. onPreExecute shows the
 * optional spinner, and doInBackground calls HttpRequestHelper.updateApp on a worker thread.
 * onPostExecute dismisses the spinner before invoking the callback, so the receiver never sees it
 * still open.
 */
package com.cyraren.update;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.VersionEntity;

public class UpdateAsyncTask extends AsyncTask<String, Integer, VersionEntity> {

	private UpdateApkVerUtil.RequestWebUpdateResultCallBack requestWebUpdateResult;
	private ProgressDialog progressDialog;

	public UpdateAsyncTask(
			UpdateApkVerUtil.RequestWebUpdateResultCallBack requestWebUpdateResultCallBack,
			ProgressDialog progressDialog) {
		requestWebUpdateResult = requestWebUpdateResultCallBack;
		this.progressDialog = progressDialog;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			if (this.progressDialog != null) {
				this.progressDialog.show();
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected VersionEntity doInBackground(String... params) {

		// http请求
		VersionEntity infoBean = HttpRequestHelper.updateApp();
		return infoBean;
	}

	@Override
	protected void onPostExecute(VersionEntity result) {
		super.onPostExecute(result);
		try {
			if (this.progressDialog != null) {
				this.progressDialog.dismiss();
			}
		} catch (Exception e) {
		}
		// This is called even when the result is null, so the receiver must handle null itself.
		requestWebUpdateResult.webUpdateRequestResult(result);
	}

}
