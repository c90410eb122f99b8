/*
 * Apply-pay reply; ZhifuActivity parses payUrl as a JSON string, and orderId defaults to empty.
 */
package com.quanoto.xiaohongmao.pay;

public class PayModel {
    public String payUrl;
    public String orderId="";

}
