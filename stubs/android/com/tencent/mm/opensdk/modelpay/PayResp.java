/*
 * Stand-in for the WeChat open SDK (billing service): a payment result (type 5), handed to
 * WXPayEntryActivity by IWXAPI.handleIntent.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    public static final int TYPE = 5;

    @Override
    public int getType() {
        return TYPE;
    }
}
