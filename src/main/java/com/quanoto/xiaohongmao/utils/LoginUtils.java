/*
 * Checks login state through the user info held by the BaseContext singleton. The Context overload
 * also opens the login screen and returns false when no user is present.
 */
package com.quanoto.xiaohongmao.utils;

import android.content.Context;

import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.mine.activity.LoginActivity;

public class LoginUtils {

    public static boolean isLogin() {
        return BaseContext.getInstance().getUserInfo() != null;
    }

    public static boolean isLogin(Context mContext) {
        if (BaseContext.getInstance().getUserInfo() == null) {
            LoginActivity.newInstance(mContext);
            return false;
        }
        return true;
    }
}
