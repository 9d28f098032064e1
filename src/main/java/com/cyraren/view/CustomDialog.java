package com.cyraren.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cyraren.activity.R;

/**
 * 描述：提示对话框，一条消息和一个确定按钮
 */
public class CustomDialog extends Dialog {

	CustomDialog(Context context) {
		super(context, android.R.style.Theme_Dialog);
	}

	/**
	 * Shows the layout without a title on a clear window.
	 */
	static void setUp(Dialog dialog, int layout) {
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * The listener gets the dialog and which; without a listener the button only dismisses.
	 */
	static void bindButton(final Dialog dialog, int id, String text,
			final DialogInterface.OnClickListener listener, final int which) {
		Button button = (Button) dialog.findViewById(id);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(dialog, which);
				} else {
					dialog.dismiss();
				}
			}
		});
	}

	public static class Builder {
		Context context;
		private String message;
		String sureText;
		DialogInterface.OnClickListener sureListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * The listener gets the dialog and BUTTON_POSITIVE and must dismiss it itself; without a
		 * listener the button only dismisses.
		 */
		public Builder setSure(String sureText, DialogInterface.OnClickListener sureListener) {
			this.sureText = sureText;
			this.sureListener = sureListener;
			return this;
		}

		public CustomDialog create() {
			CustomDialog dialog = new CustomDialog(context);
			setUp(dialog, R.layout.dialog_layout);
			((TextView) dialog.findViewById(R.id.message)).setText(message);
			bindButton(dialog, R.id.positiveButton, sureText, sureListener,
					DialogInterface.BUTTON_POSITIVE);
			return dialog;
		}
	}
}
