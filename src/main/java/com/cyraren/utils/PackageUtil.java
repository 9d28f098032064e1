/*
 * Looks up this app's own package info through the shared App.application context, and returns
 * null if the package manager cannot find that name.
 */
package com.cyraren.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtil {
	
	public static PackageInfo getPackageInfo() {
		PackageInfo pi = null;
		
		try {
			PackageManager pm = App.application.getPackageManager();
			// Flags 0 asks only for the basic package fields.
			pi = pm.getPackageInfo(App.application.getPackageName(), 0);
			
			return pi;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

}
