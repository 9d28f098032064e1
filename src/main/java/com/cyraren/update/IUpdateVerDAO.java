package com.cyraren.update;

import android.app.Activity;

/**
 * 版本检查更新接口类
 * 
 */
public interface IUpdateVerDAO {
	/**
	 * 
	 * 是否自动升级
	 */
	void autoUpdateVerCheck(Activity context);

	/**
	 * 
	 * 点击检查更新
	 */

	void clickUpdateVerCheck(Activity context);

}
