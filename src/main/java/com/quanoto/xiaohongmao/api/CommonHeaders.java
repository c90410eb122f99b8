/*
 * Builds the header maps for requests. A static block collects device, app version, screen and
 * city values once per process through BaseContext. Each getter copies those values, adds a fresh
 * timestamp and signs the map with Utils.getSign. It then adds the user's token id when one
 * exists, and the appid. Because signing happens before tokenid and appid are put in, neither of
 * them is part of the signed content.
 */
package com.quanoto.xiaohongmao.api;

import android.text.TextUtils;

import com.quanoto.android.common.utils.LogUtils;
import com.quanoto.android.common.utils.MyDeviceInfo;
import com.quanoto.android.common.utils.SysUtils;
import com.quanoto.android.common.utils.Utils;
import com.quanoto.xiaohongmao.account.UserInfo;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.base.Constants;

import java.util.HashMap;

/**
 * 管理通用headers的类
 */
public class CommonHeaders {
    /**
     * Filled once by the static block and never written afterwards. The getters copy it, so
     * per-call keys such as timestamp and sign never end up in the shared map.
     */
    private static HashMap<String, String> sCommonHeaders = new HashMap<>();

    static {
        sCommonHeaders.put("deviceid", MyDeviceInfo.getDeviceId(BaseContext.getInstance()));//唯一的deviceId
        sCommonHeaders.put("devicebrand", MyDeviceInfo.getDeviceName());//设备型号
        sCommonHeaders.put("systembrand", MyDeviceInfo.getOsVersion());//系统版本，如4.4.1
        sCommonHeaders.put("version", SysUtils.getVersionName(BaseContext.getInstance()));//版本号

        sCommonHeaders.put("APPkey", Constants.APP_KEY);
        // Longitude and latitude are always sent as the fixed text "0".
        sCommonHeaders.put("lon", "0");
        sCommonHeaders.put("lat", "0");
        // Any exception while reading the location, including a null location info, is logged and
        // cityId falls back to "0". Whatever value is chosen stays fixed for the rest of the
        // process.
        try {
            sCommonHeaders.put("cityId", BaseContext.getInstance().getLocationInfo().getCityId());
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            sCommonHeaders.put("cityId", "0");
        }
        // Sent as width x height; for example 1080 and 1920 give "1080x1920".
        sCommonHeaders.put("deviceresolution", SysUtils.getScreenWidth(BaseContext.getInstance()) + "x" + SysUtils.getScreenHeight(BaseContext.getInstance()));
    }

    public static HashMap<String, String> getCommonHeaders() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(sCommonHeaders);
        // Millisecond time as decimal text, added before signing so the sign differs from call to
        // call.
        hashMap.put("timestamp", System.currentTimeMillis() + "");
        hashMap.put("sign", Utils.getSign(hashMap));
        UserInfo userInfo = BaseContext.getInstance().getUserInfo();
        // tokenid is added only when the user, its response body and a non-empty token id all
        // exist; otherwise the key stays absent.
        if (userInfo != null && userInfo.getResponseBody() != null && !TextUtils.isEmpty(userInfo.getResponseBody().getTokenid())) {
            hashMap.put("tokenid", BaseContext.getInstance().getUserInfo().getResponseBody().getTokenid());
        } else {
            hashMap.remove("tokenid");
        }
        hashMap.put("appid", Constants.APP_KEY);
        return hashMap;
    }

    /**
     * Builds the same map as getCommonHeaders, step for step, including the token id.
     */
    public static HashMap<String, String> getCommonHeadersWithoutTicket() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(sCommonHeaders);
        hashMap.put("timestamp", System.currentTimeMillis() + "");
        hashMap.put("sign", Utils.getSign(hashMap));
        UserInfo userInfo = BaseContext.getInstance().getUserInfo();
        if (userInfo != null && userInfo.getResponseBody() != null && !TextUtils.isEmpty(userInfo.getResponseBody().getTokenid())) {
            hashMap.put("tokenid", BaseContext.getInstance().getUserInfo().getResponseBody().getTokenid());
        } else {
            hashMap.remove("tokenid");
        }
        hashMap.put("appid", Constants.APP_KEY);
        return hashMap;
    }

}
