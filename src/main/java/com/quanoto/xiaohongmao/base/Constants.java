package com.quanoto.xiaohongmao.base;

/**
 * App-wide keys and defaults.
 */
public class Constants {
    /**
     * Sent as the "APPkey" and "appid" headers.
     */
    public static final String APP_KEY = "xhm_owner_android";
    /**
     * 默认城市（北京市）
     */
    public static final String DEFAULT_CITYID = "110100";
    /**
     * SharedPreferences keys of the chosen city; the same keys BaseContext uses.
     */
    public static final String SELECTED_CITY_ID = "cityId";
    public static final String SELECTED_CITY_NAME = "cityName";
    /**
     * Argument keys of WebViewFragment: the url and the title.
     */
    public static final String STRING_TAG = "string_tag";
    public static final String STRING_TAG_ANOTHER = "string_tag_another";
}
