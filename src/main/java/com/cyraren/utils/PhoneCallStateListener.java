/*
 * Passes phone call state changes to one callback: the constructor registers this object with the
 * telephony service for call-state events, and each change goes to the listener that was set.
 */
package com.cyraren.utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * 监听电话的变化
 * 
 * 
 */
public class PhoneCallStateListener extends PhoneStateListener {
	TelephonyManager tpm;
	private PhoneReceiverListener phoneReceiverListener;

	public interface PhoneReceiverListener {
		void receive(int state, String incomingNumber);
	}

	public PhoneCallStateListener(Context context) {
		TelephonyManager tpm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Events can arrive as soon as this registration is made, and onCallStateChanged calls the
		// listener without a null check, so set it right after construction.
		tpm.listen(this, PhoneStateListener.LISTEN_CALL_STATE);

	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		phoneReceiverListener.receive(state, incomingNumber);

	}

	public void setPhoneReceiverListener(
			PhoneReceiverListener phoneReceiverListener) {
		this.phoneReceiverListener = phoneReceiverListener;
	}
}
