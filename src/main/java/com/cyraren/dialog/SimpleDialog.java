/*
 * Dialog built with a caller-chosen theme resource; it adds no behaviour beyond Dialog.
 */
package com.cyraren.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 描述：以指定样式显示的对话框，内容由SimpleDialogShow设置
 */
public class SimpleDialog extends Dialog {

    public SimpleDialog(Context context, int theme) {
        super(context, theme);
    }
}
