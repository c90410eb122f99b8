/*
 * One page of decoration records together with the total page count. data defaults to an empty
 * list, but each record's urls has no default.
 */
package com.quanoto.xiaohongmao.home.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 装修记录列表：当前页记录和总页数。
 */
public class RecordListBean {
    private List<DataBean> data = new ArrayList<>();
    private int totalPage;

    public List<DataBean> getData() {
        return data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class DataBean {
        /**
         * Can be null for a record with no images, since it has no empty default.
         */
        private List<String> urls;
        private String username;
        /**
         * 毫秒时间戳
         */
        private long createTime;
        private String comment;
        /**
         * 1 工人发布
         */
        private int publisherRole;
        /**
         * 2 显示默认头像
         */
        private int state;
        private String userProfile;

        public List<String> getUrls() {
            return urls;
        }

        public String getUsername() {
            return username;
        }

        /**
         * Returns the raw epoch milliseconds; formatting is left to the caller.
         */
        public long getCreateTime() {
            return createTime;
        }

        public String getComment() {
            return comment;
        }

        public int getPublisherRole() {
            return publisherRole;
        }

        public int getState() {
            return state;
        }

        public String getUserProfile() {
            return userProfile;
        }
    }
}
