/*
 * Handles push SDK broadcasts by the integer "action" extra. For a payload message it checks the
 * user's push switch, turns the payload bytes into a String and hands it to NotificationTask. That
 * task parses a PushEntity off the main thread, puts it at the front of the shared cache and opens
 * the push list. For a client id it saves the id through SharedPreferencesDao.
 */
package com.cyraren.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cyraren.data.GsonTools;
import com.cyraren.file.SharedPreferencesDao;
import com.cyraren.utils.App;

/**
 * 个推数据接收
 * 
 * */
public class GexinSdkMsgReceiver extends BroadcastReceiver {

	PushAcceptMsg pushAcceptMsg;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		System.out.println("data:" + bundle.getInt("action"));
		switch (bundle.getInt("action")) {
		case 10001:// 收到透传消息
			// Created on first use and kept on this receiver instance.
			if (pushAcceptMsg == null) {
				pushAcceptMsg = new PushAcceptMsg();
			}
			if (pushAcceptMsg.isAcceptMsg(context)) {
				byte[] payload = bundle.getByteArray("payload");
				if (payload != null) {
					// Decoded with the platform's default charset.
					String data = new String(payload);
					if (!TextUtils.isEmpty(data)) {
						System.out.println("data:"
								+ new String(bundle.getByteArray("payload")));
						new NotificationTask(data, context).execute();
					}
				}
			}
			break;
		case 10002:// 获取ClientID(CID)
			String clientId = bundle.getString("clientid");
			System.out.println("clientId:" + clientId);
			// A failure to save is logged and dropped, so onReceive still returns normally.
			try {
				SharedPreferencesDao.saveGeXinClientId(clientId);
			} catch (Exception e) {
				Log.e("zgws3", e.toString());
			}
			break;
		}
	}

	// 获取最新一条数据
	public class NotificationTask extends AsyncTask<String, String, Object> {

		Context context;
		String message;

		public NotificationTask(String message, Context context) {
			this.message = message;
			this.context = context;
		}

		@Override
		protected Object doInBackground(String... params) {
			// Parsing runs off the main thread; the JSON text comes from the constructor, not from
			// execute's arguments.
			return GsonTools.getObject(message, PushEntity.class);
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// If the result is null, nothing is cached and no screen opens.
			if (result != null) {
				PushEntity pushEntity = (PushEntity) result;
				if (pushEntity != null) {
					App.application.getPushCache().addPush(pushEntity);
					// 跳转至个推消息列表
					PushSkipToActivityUtil.skipToPush(context);
				}
			}
		}

	}

}
