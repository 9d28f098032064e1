/*
 * Reads device details: the OS release and model from Build, and the device ID and subscriber ID
 * from a TelephonyManager cached in a static field.
 */
package com.cyraren.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class PhoneUtil {
	public static String getPhoneOs() {
		String os = Build.VERSION.RELEASE;
		return os;
	}

	public static String getPhoneModel() {
		String model = Build.MODEL;
		return model;
	}
	/**
	 * The first call to getIMEI or getPhoneIMSI fills this field, and later calls reuse it and
	 * ignore the Context they are given.
	 */
	static TelephonyManager telephonyManager;
	public static String getIMEI(Context mContext) {
		if (telephonyManager==null) {
			telephonyManager = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);
		}
		
		// Returns null when the device ID is unavailable.
		String imei = telephonyManager.getDeviceId();
		return imei;
	}
    /**
     * 获取手机IMSI
     */
	public static String getPhoneIMSI(Context mContext) {
		if (telephonyManager==null) {
			telephonyManager = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);
		}
		
		// Returns null when the subscriber ID is unavailable.
		String imsi  = telephonyManager.getSubscriberId();
		return imsi;
	}
}
