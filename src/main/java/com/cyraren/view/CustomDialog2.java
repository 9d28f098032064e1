/*
 * Two-button variant of CustomDialog. Its Builder inherits the sure text and sure listener and
 * adds the cancel pair, and create inflates dialog2_layout and binds both buttons through the
 * shared bindButton.
 */
package com.cyraren.view;

import android.content.Context;
import android.content.DialogInterface;

import com.cyraren.activity.R;

/**
 * 描述：退出帐号确认对话框，取消和确定两个按钮（提示文字在dialog2_layout中）
 */
public class CustomDialog2 extends CustomDialog {

	/**
	 * Private, so instances come only from Builder.create.
	 */
	private CustomDialog2(Context context) {
		super(context);
	}

	public static class Builder extends CustomDialog.Builder {
		private String cancelText;
		private DialogInterface.OnClickListener cancelListener;

		public Builder(Context context) {
			super(context);
		}

		/**
		 * The listener gets the dialog and BUTTON_NEGATIVE; without a listener the button only
		 * dismisses.
		 */
		public Builder setCancel(String cancelText, DialogInterface.OnClickListener cancelListener) {
			this.cancelText = cancelText;
			this.cancelListener = cancelListener;
			return this;
		}

		@Override
		public CustomDialog2 create() {
			CustomDialog2 dialog = new CustomDialog2(context);
			setUp(dialog, R.layout.dialog2_layout);
			// Without setCancel, cancelText is null, so the button shows no text but still
			// dismisses.
			bindButton(dialog, R.id.cancelButton, cancelText, cancelListener,
					DialogInterface.BUTTON_NEGATIVE);
			bindButton(dialog, R.id.positiveButton, sureText, sureListener,
					DialogInterface.BUTTON_POSITIVE);
			return dialog;
		}
	}
}
