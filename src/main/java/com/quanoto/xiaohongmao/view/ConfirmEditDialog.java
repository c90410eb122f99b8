/*
 * Dialog with a message, a length-limited text field with a live character count, an error line,
 * and confirm and cancel buttons. The constructor inflates the layout, caps input at maxSize,
 * requests the soft keyboard after a short delay and fixes the window width. The dialog is its own
 * TextWatcher and keeps a copy of the text before each edit. When interception is on, it rejects
 * inserted text that is not made only of Latin letters and CJK ideographs by restoring that copy.
 * Confirm hands the current text to the OnEditFinishedListener, and cancel dismisses.
 */
package com.quanoto.xiaohongmao.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.quanoto.android.common.utils.UIUtil;
import com.quanoto.xiaohongmao.app.R;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class ConfirmEditDialog extends Dialog implements TextWatcher, View.OnClickListener {

    EditText editCount;
    View view;
    TextView tvMessage, tvConfirm, tvCancel, tvError, tvCount, tvMaxCount;
    View line;
    /**
     * Overwritten by the constructor; it drives both the length filter and the displayed total.
     */
    int maxSize = 20;
    private Activity context;
    private OnEditFinishedListener listener;
    /**
     * Text as it stood before the latest edit, restored when an insertion is rejected.
     */
    private String inputAfterText;
    /**
     * True while the dialog rewrites the field itself, so the watcher pass triggered by that
     * rewrite skips snapshotting, clearing the error and validation.
     */
    private boolean resetText = false;
    private boolean isInterceptCharacter;

    public ConfirmEditDialog(Context context, String message, int maxSize) {
        super(context, R.style.customDialogStyle);
        // The context is cast to Activity, so passing any other Context throws ClassCastException
        // here.
        this.context = (Activity) context;
        this.maxSize = maxSize;
        init();
        tvMessage.setText(message);
        setCanceledOnTouchOutside(false);
    }

    public void setEditFinishedListener(OnEditFinishedListener listener) {
        this.listener = listener;
    }

    public void setHint(String hint) {
        editCount.setHint(hint);
    }

    private void init() {

        view = View.inflate(context, R.layout.dialog_confirm_edit, null);
        tvMessage = (TextView) view.findViewById(R.id.confirm_dialog_message);
        tvConfirm = (TextView) view.findViewById(R.id.confirm);
        tvCancel = (TextView) view.findViewById(R.id.cancel);
        editCount = (EditText) view.findViewById(R.id.edit_count);
        tvError = (TextView) view.findViewById(R.id.tv_error);
        tvCount = (TextView) view.findViewById(R.id.tv_current);
        line = view.findViewById(R.id.line);
        tvMaxCount = (TextView) view.findViewById(R.id.tv_total);
        final Timer timer = new Timer();
        // Runs once, 200 ms after construction, on the Timer's own background thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editCount, 0);
            }
        }, 200);
        tvMaxCount.setText(maxSize + "");
        editCount.addTextChangedListener(this);
        // LengthFilter truncates typed, pasted or set text so the field never holds more than
        // maxSize characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxSize)};
        editCount.setFilters(filters);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        getWindow().setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 280 passed through UIUtil.dip2px with the Activity as context; only the
        // width is changed.
        params.width = UIUtil.dip2px(context, 280);
        window.setAttributes(params);
    }

    public void showError(String errorMessage) {
        // The message stays until the next user edit, which onTextChanged clears.
        tvError.setText(errorMessage);

    }

    public void hideCanle() {
        tvCancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Skipped during a rewrite so the snapshot keeps the last accepted text.
        if (!resetText)
            inputAfterText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!resetText)
            tvError.setText("");
        if (isInterceptCharacter) {
            if (!resetText) {//trick: if resetText is true , when resetText done,  this callback will be call , it should be disable
                // Every inserted text is checked, a replacement of a selection included; deletions
                // pass. Typing "ab" at index 4 gives start 4, before 0, count 2, so characters 4
                // and 5 are checked.
                if (count > 0) {
                    CharSequence input = s.subSequence(start, start + count);
                    // Example: with the field at "ab", pasting "c1" at the end gives input "c1";
                    // the digit fails the match, so the whole paste is dropped, including the
                    // valid "c".
                    Pattern pattern = Pattern.compile("^[a-zA-Z\u4E00-\u9FA5]+$");
                    if (!pattern.matcher(input).matches()) {
                        showError("姓名支持汉字、英文");
                        resetText = true;
                        // setText fires the watcher again, and resetText makes that pass skip
                        // validation and then clear itself in the else branch below.
                        editCount.setText(inputAfterText);
                        CharSequence text = editCount.getText();
                        // setText moves the cursor to the start, so it is put back at the end of
                        // the restored text.
                        if (text instanceof Spannable) {
                            Spannable spanText = (Spannable) text;
                            Selection.setSelection(spanText, text.length());
                        }
                    }
                }
            } else
                resetText = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, including restores, so the count always matches the field.
        tvCount.setText(editCount.length() + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // The listener must be set before confirm is tapped; confirm does not dismiss, so
                // closing is left to the listener.
                listener.onFinished(editCount.getText().toString());
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }


    /**
     * A non-null listener replaces the default dismiss on cancel, so it must dismiss the dialog
     * itself if that is wanted; null keeps the default.
     */
    public void setCancleEvent(View.OnClickListener listener) {
        if (listener != null) {
            tvCancel.setOnClickListener(listener);
        }
    }

    /**
     * Off unless set; takes effect from the next edit.
     */
    public void setInterceptCharacter(boolean interceptCharacter) {
        isInterceptCharacter = interceptCharacter;

    }

    public EditText getEditCount() {
        return editCount;
    }


    public interface OnEditFinishedListener {
        void onFinished(String text);
    }
}
