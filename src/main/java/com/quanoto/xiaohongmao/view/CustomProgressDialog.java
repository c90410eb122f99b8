/*
 * Builds a dialog in the customDialogStyle theme whose content is dialog_custom_progress, with the
 * given message set on its progress_message text; the caller shows and dismisses it.
 */
package com.quanoto.xiaohongmao.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quanoto.xiaohongmao.app.R;

/**
 * 转圈加载框，下面一行提示文字（如 "获取中..."）。
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, String message) {
        super(context, R.style.customDialogStyle);
        View view = View.inflate(context, R.layout.dialog_custom_progress, null);
        ((TextView) view.findViewById(R.id.progress_message)).setText(message);
        setContentView(view);
    }
}
