/*
 * Stand-in for the WeChat open SDK (billing service): the base of responses, with the members the
 * app reads. getType() 5 is a payment result.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String transaction;

    public abstract int getType();
}
