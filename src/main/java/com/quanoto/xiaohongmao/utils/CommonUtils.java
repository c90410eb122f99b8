/*
 * Static helpers for toasts, the soft keyboard and dp conversion. Toasts take their context from
 * BaseContext's shared instance rather than from an activity. The keyboard helpers differ in the
 * window token they use: a given EditText, the focused view, or the whole decor view.
 */
package com.quanoto.xiaohongmao.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.quanoto.xiaohongmao.base.BaseContext;

public class CommonUtils {

    public static void showToast(String msg) {
        Toast.makeText(BaseContext.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(BaseContext.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg, int gravity) {
        Toast toast = Toast.makeText(BaseContext.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * 页面打开时弹出键盘
     */
    public static void openSoftKeyBoard(Activity activity) {
        // Only sets the window's soft-input mode, so the keyboard appears when the window gains
        // focus, not at the moment of the call.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public static void openSoftKeyBoard(Context context, EditText editText) {
        // A view must be focusable and focused before showSoftInput will open the keyboard for it.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard of the focused view, if any.
     */
    public static void closeSoftKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard of the whole window.
     */
    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
