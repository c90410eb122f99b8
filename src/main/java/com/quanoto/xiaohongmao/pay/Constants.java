/*
 * WeChat payment settings plus a mutable price shared between payment screens.
 */
package com.quanoto.xiaohongmao.pay;

public class Constants {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String API_KEY = "YOUR_WECHAT_API_KEY";
    public static String price="";
}
