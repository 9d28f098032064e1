/*
 * Stores the push on/off switch as an int in the private "push" SharedPreferences file and reads
 * it back as a boolean.
 */
package com.cyraren.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 是否接受消息逻辑
 * 
 * */
public class PushAcceptMsg {
	
	/**
	 * 保存推送开关状态
	 * */
	public void pushAccept(Context context, boolean isAccept) {
		SharedPreferences sharedPreference = context.getSharedPreferences(
				"push", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreference.edit();
		if (isAccept) {
			editor.putInt("push_states", 1);
		} else {
			editor.putInt("push_states", 0);
		}
		editor.commit();
	}

	/**
	 * 获取推送开关状态
	 * 
	 * */
	public boolean isAcceptMsg(Context context) {
		boolean isAccept = false;
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"push", Context.MODE_PRIVATE);
		// -1 is the default when nothing was saved, so pushes are accepted until the user turns
		// them off; only a stored 0 gives false.
		int states = sharedPreferences.getInt("push_states", -1);
		if (states != 0) {
			isAccept = true;
		}
		return isAccept;
	}
}
