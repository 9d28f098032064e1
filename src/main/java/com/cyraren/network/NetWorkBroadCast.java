/*
 * Relays a has-network flag inside the app through a broadcast with its own action:
 * sendNetorkBroadCast puts the flag into an Intent extra, and the receiver set up by
 * registerNetworkBroadCast reads it back and passes it to an INetWorkStateListener. The Context
 * from the constructor is kept in a static field, so every instance shares the one most recently
 * passed in. Each instance holds at most one receiver at a time.
 */
package com.cyraren.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 *网络变化广播接收
 * */
public class NetWorkBroadCast {

	/**
	 * The same action string is used to send and to filter, so a broadcast reaches the receiver
	 * only through this value.
	 */
	private final String NETWORK_STATE_SEND_BROADCAST = "network.state.send.broadcast";

	private static Context context;

	private NetworkBroadCastListener networkBroadCastListener;

	public NetWorkBroadCast(Context mContext) {
		context = mContext;
	}

	/**
	 * 发送广播
	 * 
	 * @param hasNetWork
	 *            是否有网络
	 * */
	public void sendNetorkBroadCast(boolean hasNetWork) {
		Intent intent = new Intent();
		// The key "hasNetwork" has to match the one read in onReceive below.
		intent.putExtra("hasNetwork", hasNetWork);
		intent.setAction(NETWORK_STATE_SEND_BROADCAST);
		context.sendBroadcast(intent);
	}

	// 注册监听
	public void registerNetworkBroadCast(INetWorkStateListener netWorkStateListener) {
		unregisterNetworkBroadCast();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(NETWORK_STATE_SEND_BROADCAST);
		networkBroadCastListener = new NetworkBroadCastListener(
				netWorkStateListener);
		// Each call replaces the receiver registered before; unregisterNetworkBroadCast removes it.
		context.registerReceiver(networkBroadCastListener, intentFilter);
	}

	// 注销监听
	public void unregisterNetworkBroadCast() {
		// With nothing registered the call does nothing, so it may run before any register or
		// twice in a row.
		if (networkBroadCastListener != null) {
			context.unregisterReceiver(networkBroadCastListener);
			// Clearing the field stops a later call from unregistering the same receiver a second
			// time.
			networkBroadCastListener = null;
		}
	}

	/**
	 * 应该有网络的回调
	 * 
	 * @param hasNetWork
	 *            是否有网络
	 * */
	public interface INetWorkStateListener {
		void hasNetWork(boolean hasNetWork);
	}

	/**
	 * 网络广播接收
	 * */
	private class NetworkBroadCastListener extends BroadcastReceiver {

		INetWorkStateListener netWorkStateListener;

		/**
		 * 
		 * @param netWorkStateListener
		 *            网络状态变化回调
		 * */
		public NetworkBroadCastListener(
				INetWorkStateListener netWorkStateListener) {
			this.netWorkStateListener = netWorkStateListener;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (netWorkStateListener != null) {
				// Bundle.getBoolean returns false when the key is absent.
				netWorkStateListener.hasNetWork(intent.getExtras().getBoolean(
						"hasNetwork"));
			}
		}
	}
}
