/*
 * Both constructors call init, which inflates dialog_confirm, caches the four text views, hides
 * the content line and sets the window width to 280dp through UIUtil.dip2px; they then set the
 * message. The setters work on the cached views, so they can be called any time after
 * construction. setContent makes the content line visible, and setCancelClick replaces the default
 * dismiss on cancel.
 */
package com.quanoto.xiaohongmao.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quanoto.android.common.utils.UIUtil;
import com.quanoto.xiaohongmao.app.R;

/**
 * 确认对话框：一行消息、可选的说明文字、确定和取消两个按钮。
 * 确定不会自动关闭（调用方自己 dismiss）；没有设置取消监听时，取消就是关闭。
 */
public class ConfirmDialog extends Dialog {
    private TextView tvMessage, tvContent, tvConfirm, tvCancel;

    public ConfirmDialog(Context context, String message) {
        super(context, R.style.customDialogStyle);
        // init must run before setText because it is what assigns tvMessage.
        init();
        tvMessage.setText(message);
    }

    public ConfirmDialog(Context context, @StringRes int message) {
        super(context, R.style.customDialogStyle);
        init();
        tvMessage.setText(message);
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.dialog_confirm, null);
        tvMessage = (TextView) view.findViewById(R.id.confirm_dialog_message);
        tvContent = (TextView) view.findViewById(R.id.confirm_dialog_content);
        tvConfirm = (TextView) view.findViewById(R.id.confirm);
        tvCancel = (TextView) view.findViewById(R.id.cancel);
        // Stays hidden until a setContent overload shows it.
        tvContent.setVisibility(View.GONE);
        // Default cancel behaviour. setCancelClick replaces this listener entirely, so a custom
        // listener has to dismiss the dialog itself if that is wanted.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = UIUtil.dip2px(getContext(), 280);
        window.setAttributes(params);
    }

    /**
     * Returns this so calls can be chained after the constructor; the other setters return void
     * and cannot be chained.
     */
    public ConfirmDialog setConfirmText(String text) {
        tvConfirm.setText(text);
        return this;
    }

    public ConfirmDialog setConfirmText(@StringRes int text) {
        tvConfirm.setText(text);
        return this;
    }

    public void setCancleText(String text) {
        tvCancel.setText(text);
    }

    public void setContent(String content) {
        tvContent.setText(content);
        tvContent.setVisibility(View.VISIBLE);
    }

    public void setContent(@StringRes int content) {
        tvContent.setText(content);
        tvContent.setVisibility(View.VISIBLE);
    }

    public void setConfirmClick(View.OnClickListener listener) {
        tvConfirm.setOnClickListener(listener);
    }

    public void setCancelClick(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }
}
