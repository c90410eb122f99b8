/*
 * Read-only holder for one published comment, with no setters. urls starts as an empty list, so
 * getUrls does not return null unless the field is overwritten with null.
 */
package com.quanoto.xiaohongmao.home.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 完工评价：发布人、头像、时间、内容和图片地址。
 */
public class CommentBean {
    private String username;
    private String userProfile;
    private String createTimeStr;
    private String comment;
    private List<String> urls = new ArrayList<>();

    public String getUsername() {
        return username;
    }

    public String getUserProfile() {
        return userProfile;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Returns the list itself, not a copy, so callers that add to it change this bean.
     */
    public List<String> getUrls() {
        return urls;
    }
}
