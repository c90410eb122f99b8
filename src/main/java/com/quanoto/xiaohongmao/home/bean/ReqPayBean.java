/*
 * Carries a worker image, a worker name, content and an update time in private fields that have no
 * accessors.
 */
package com.quanoto.xiaohongmao.home.bean;

public class ReqPayBean {
    private String wokerImage;
    private String content;
    private String workerName;
    private String updateAt;
}
