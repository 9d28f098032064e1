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

    private CustomDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
    }

    public static class Builder {
        private Context context;
        private String message;
        private String sureText;
        private DialogInterface.OnClickListener sureListener;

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
            final CustomDialog dialog = new CustomDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_layout);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((TextView) dialog.findViewById(R.id.message)).setText(message);
            Button btnSure = (Button) dialog.findViewById(R.id.positiveButton);
            btnSure.setText(sureText);
            btnSure.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (sureListener != null) {
                        sureListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return dialog;
        }
    }
}
