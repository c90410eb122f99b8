/*
 * Wraps one public uuid string field and nothing else.
 */
package com.quanoto.xiaohongmao.mine.bean;

public class ValidCodeBean {
    public String uuid;
    //业务参数    String
    }
