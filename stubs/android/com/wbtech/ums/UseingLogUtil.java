/*
 * Stand-in for the app maker's helper over the Cobub analytics SDK (com.wbtech.ums.UseingLogUtil):
 * click and page events go to UmsAgent's in-memory event list ("click:<id>", "page:<id>"). Works
 * before UmsAgent.init.
 */
package com.wbtech.ums;

import android.content.Context;

public class UseingLogUtil {

    public static void clickEvent(Context context, String eventId) {
        UmsAgent.record("click", eventId);
    }

    public static void pageInit(String pageId) {
        UmsAgent.record("page", pageId);
    }
}
