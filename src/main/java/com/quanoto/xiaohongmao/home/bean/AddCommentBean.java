/*
 * Collects the fields of a publish request through setters only. No getter exists, so nothing in
 * this class reads the values back. Unset ints stay 0, and unset strings and urls stay null.
 */
package com.quanoto.xiaohongmao.home.bean;

import java.util.List;

/**
 * 发表评价/装修记录的请求体。type 2 评价，3 装修记录；publisherRole 2 业主。
 */
public class AddCommentBean {
    /**
     * An unset publisherRole or type is sent as 0, which is neither of the codes listed above.
     */
    private int publisherRole;
    private int type;
    private String constructionPlantId;
    private String comment;
    private String professionId;
    private String orderId;
    private String userId;
    private String publisherMobile;
    /**
     * Stored by reference, so changes the caller makes to its list after setUrls are seen here.
     */
    private List<String> urls;

    public void setPublisherRole(int publisherRole) {
        this.publisherRole = publisherRole;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setConstructionPlantId(String constructionPlantId) {
        this.constructionPlantId = constructionPlantId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPublisherMobile(String publisherMobile) {
        this.publisherMobile = publisherMobile;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
