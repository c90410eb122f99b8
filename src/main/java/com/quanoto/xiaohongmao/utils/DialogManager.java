/*
 * Singleton factory that builds confirm, editable-confirm and bottom-select dialogs for a given
 * context; it keeps no state apart from its own instance.
 */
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
     * volatile lets the double-checked lock in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile DialogManager instance = null;

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    public ConfirmDialog creatConfirmDialog(Context context, String message) {
        return new ConfirmDialog(context, message);
    }

    /**
     * Takes a string resource id instead of literal text.
     */
    public ConfirmDialog creatConfirmDialog(Context context, @StringRes int message) {
        return new ConfirmDialog(context, message);
    }

    public ConfirmEditDialog creatConfirmEditDialog(Context context, String message, int maxSize) {
        return new ConfirmEditDialog(context, message, maxSize);
    }

    /**
     * Sets the editable dialog's maxSize to 20 by default.
     */
    public ConfirmEditDialog creatConfirmEditDialog(Context context, String message) {
        return new ConfirmEditDialog(context, message, 20);
    }

    public SelectBottomDialg creatSelectBottomDialg(Context context) {
        return new SelectBottomDialg(context);
    }


}
