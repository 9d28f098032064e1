package com.cyraren.push;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

/**
 * 锁屏解屏工具
 * */
public class PowerManagerUtil {
	
	private PowerManager pm;
	private PowerManager.WakeLock wakeLock;
	private KeyguardManager mKeyguardManager = null;
	private KeyguardManager.KeyguardLock mKeyguardLock = null;
	
	public PowerManagerUtil(Context context) {
		pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		mKeyguardManager = (KeyguardManager) context
				.getSystemService(Context.KEYGUARD_SERVICE);
	}
	
	/**
	 * 锁屏解屏工具方法
	 * */
	public void wakeAndUnlock() {
		try {
			wakeLock = pm
					.newWakeLock(
							PowerManager.SCREEN_DIM_WAKE_LOCK
									| PowerManager.ACQUIRE_CAUSES_WAKEUP,
							"My Tag");
			// The wake lock releases itself after 3000 ms even if release is never called.
			wakeLock.acquire(3000);
			mKeyguardLock = mKeyguardManager.newKeyguardLock("");
			// A failure in either step is swallowed, so wakeAndUnlock never throws.
			mKeyguardLock.disableKeyguard();
		} catch (Exception e) {
		}
	}

	/**
	 * 锁屏解屏释放
	 * */
	public void release() {
		try {
			// Throws, and is swallowed, if wakeAndUnlock never created the lock or the timed lock has
			// already expired.
			wakeLock.release();
		} catch (Exception e) {

		}
		// Puts back the keyguard that wakeAndUnlock disabled.
		if (mKeyguardLock != null) {
			mKeyguardLock.reenableKeyguard();
		}
	}
}
