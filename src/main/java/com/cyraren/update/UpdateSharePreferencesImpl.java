/*
 * Named keys and static accessors over SharedReferencesUtil for update settings: a remembered
 * version code to skip and an auto-update flag stored as an int. Each call fetches the singleton,
 * so the first Context ever given to SharedReferencesUtil decides which file is used.
 */
package com.cyraren.update;

import android.content.Context;

/**
 * 应用更新sharedPreferences配置文件
 * 
 */
public class UpdateSharePreferencesImpl {

	/**
	 * 
	 * 忽略当前版本
	 */
	public static final String FORGET_CURRENT_VER_KEY = "forget_verCode";

	/**
	 * 
	 * 是否自动升级
	 */
	public static final String AUTO_UPDATE_VER_KEY = "auto_update";

	/**
	 * 保存当前版本号
	 */
	public static void saveForgetVerCode(Context context, String verCode) {
		SharedReferencesUtil sharedReferencesUtil = SharedReferencesUtil
				.getInstance(context);
		sharedReferencesUtil.saveParams(FORGET_CURRENT_VER_KEY, verCode);
	}

	/**
	 * 获取当前版本号
	 */
	public static String getForgetVerCode(Context context) {

		SharedReferencesUtil sharedReferencesUtil = SharedReferencesUtil
				.getInstance(context);
		// This returns "" when no code has been saved.
		return sharedReferencesUtil.getStrParams(FORGET_CURRENT_VER_KEY);
	}

	/**
	 * 设置自动升级,默认为0 不升级 其它为升级
	 * 
	 * @param context
	 */
	public static void saveAutoUpdateParam(Context context) {

		SharedReferencesUtil sharedReferencesUtil = SharedReferencesUtil
				.getInstance(context);
		// This always stores 1, and clearAutoUpdateParam stores 0, so through this class the flag
		// only ever holds 0 or 1.
		sharedReferencesUtil.saveParams(AUTO_UPDATE_VER_KEY, 1);
	}

	/**
	 * 获取自动升级,默认为0 不升级 其它为升级
	 * 
	 * @param context
	 */
	public static int getAutoUpdateParam(Context context) {

		SharedReferencesUtil sharedReferencesUtil = SharedReferencesUtil
				.getInstance(context);
		// The default of 0 means a fresh install reads as auto-update off until
		// saveAutoUpdateParam runs.
		return sharedReferencesUtil.getIntParams(AUTO_UPDATE_VER_KEY, 0);
	}

	/**
	 * 清除版本更新标识
	 */
	public static void clearAutoUpdateParam(Context context) {

		SharedReferencesUtil sharedReferencesUtil = SharedReferencesUtil
				.getInstance(context);
		sharedReferencesUtil.saveParams(AUTO_UPDATE_VER_KEY, 0);

	}

}
