/*
 * Routes a rule code to a screen: "1" opens appointment booking only when UserManger returns user
 * info for the activity, and otherwise opens login; "2" opens the worker search; "0" opens url in
 * the in-app web view when url is non-null. Any other code does nothing.
 */
package com.quanoto.xiaohongmao.utils;

import android.app.Activity;
import android.content.Intent;

import com.quanoto.xiaohongmao.account.UserManger;
import com.quanoto.xiaohongmao.appointment.activity.AppointmentDecorationActivity;
import com.quanoto.xiaohongmao.main.activity.WebviewActivity;
import com.quanoto.xiaohongmao.mine.activity.LoginActivity;
import com.quanoto.xiaohongmao.worker.activity.FindWorkersActivity;

public class JumpUtil {
    public static void jump(Activity context, String xmhRule, String url){
        // A null xmhRule throws NullPointerException, because a String switch calls hashCode on
        // it.
        switch (xmhRule){
            case "1"://立即预约
                if (UserManger.getUserInfo(context) !=null ){
                    Intent intent = new Intent(context, AppointmentDecorationActivity.class);
                    context.startActivity(intent);
                }else {
                    LoginActivity.newInstance(context);
                }
                break;
            case "2"://立即装修
                Intent intent = new Intent(context, FindWorkersActivity.class);
                context.startActivity(intent);
                break;
            case "0"://跳转外部链接
                if (url!=null){
                    WebviewActivity.newInstance(context,url,null);
                }
                break;
        }
    }
}
