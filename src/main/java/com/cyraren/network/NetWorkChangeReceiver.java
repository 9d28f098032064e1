/*
 * On each broadcast it reads the current network status and type through NetWork and stores both
 * on the shared App.application object.
 */
package com.cyraren.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyraren.utils.App;

/**
 * 网络状态变化广播接收
 * 
 * */
public class NetWorkChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		App.application.setHasNetWork(NetWork.getNetworkStatus());
		App.application.setNetWorkType(NetWork.getNetworkType());
	}
}
