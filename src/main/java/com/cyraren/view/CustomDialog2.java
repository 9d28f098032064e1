package com.cyraren.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.cyraren.activity.R;

/**
 * 描述：退出帐号确认对话框，取消和确定两个按钮（提示文字在dialog2_layout中）
 */
public class CustomDialog2 extends Dialog {

    private CustomDialog2(Context context) {
        super(context, android.R.style.Theme_Dialog);
    }

    public static class Builder {
        private Context context;
        private String cancelText, sureText;
        private DialogInterface.OnClickListener cancelListener, sureListener;

        public Builder(Context context) {
            this.context = context;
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

        /**
         * The listener gets the dialog and BUTTON_POSITIVE; without a listener the button only
         * dismisses.
         */
        public Builder setSure(String sureText, DialogInterface.OnClickListener sureListener) {
            this.sureText = sureText;
            this.sureListener = sureListener;
            return this;
        }

        public CustomDialog2 create() {
            final CustomDialog2 dialog = new CustomDialog2(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog2_layout);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            bindButton(dialog, R.id.cancelButton, cancelText, cancelListener,
                    DialogInterface.BUTTON_NEGATIVE);
            bindButton(dialog, R.id.positiveButton, sureText, sureListener,
                    DialogInterface.BUTTON_POSITIVE);
            return dialog;
        }

        private void bindButton(final CustomDialog2 dialog, int id, String text,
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
    }
}
