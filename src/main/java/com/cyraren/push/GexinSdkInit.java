/*
 * One static entry point that passes the given Context to the push SDK's PushManager singleton so
 * the SDK can start.
 */
package com.cyraren.push;

import android.content.Context;

import com.igexin.sdk.PushManager;

/**
 *个推接入
 * 
 * */
public class GexinSdkInit {

	public static void geXinSdkinit(Context context) {
		// 初始化个推SDK,具体功能在回调中实现（推送消息、客户端id通过广播传送进来）
		PushManager.getInstance().initialize(context);
	}
}
