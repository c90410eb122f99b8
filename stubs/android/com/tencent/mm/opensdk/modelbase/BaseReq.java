/*
 * Stand-in for the WeChat open SDK (billing service): the base of requests, with the member the
 * app reads.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public String openId;
}
