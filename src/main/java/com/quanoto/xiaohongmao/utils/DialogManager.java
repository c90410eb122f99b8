package com.quanoto.xiaohongmao.utils;

import android.content.Context;
import android.support.annotation.StringRes;

import com.quanoto.xiaohongmao.view.ConfirmDialog;
import com.quanoto.xiaohongmao.view.ConfirmEditDialog;
import com.quanoto.xiaohongmao.view.SelectBottomDialg;

/**
 * DIALOG
 */
public class DialogManager {
    /**
     * volatile makes the double-checked locking below publish a fully constructed instance.
     */
    private static volatile DialogManager instance = null;

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        if (instance == null) {
            // The lock is taken only while instance is still null; the second check stops two
            // threads from both creating one.
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call builds a new dialog; nothing is cached.
     */
    public ConfirmDialog creatConfirmDialog(Context context, String message) {
        ConfirmDialog dialog = new ConfirmDialog(context, message);
        return dialog;
    }

    public ConfirmDialog creatConfirmDialog(Context context, @StringRes int message) {
        ConfirmDialog dialog = new ConfirmDialog(context, message);
        return dialog;
    }

    public ConfirmEditDialog creatConfirmEditDialog(Context context, String message, int maxSize) {
        ConfirmEditDialog dialog = new ConfirmEditDialog(context, message, maxSize);
        return dialog;
    }

    public ConfirmEditDialog creatConfirmEditDialog(Context context, String message) {
        // Defaults maxSize to 20.
        ConfirmEditDialog dialog = new ConfirmEditDialog(context, message, 20);
        return dialog;
    }

    public SelectBottomDialg creatSelectBottomDialg(Context context) {
        SelectBottomDialg dialog = new SelectBottomDialg(context);
        return dialog;
    }


}
