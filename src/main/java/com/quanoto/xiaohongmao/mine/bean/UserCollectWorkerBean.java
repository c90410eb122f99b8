/*
 * Wraps one collected worker. worker and every WorkerBean field have only getters, so readers such
 * as UserSaveAdapter must allow worker to be null.
 */
package com.quanoto.xiaohongmao.mine.bean;

/**
 * 一条收藏记录，worker 是收藏的工人。
 */
public class UserCollectWorkerBean {
    private WorkerBean worker;

    public WorkerBean getWorker() {
        return worker;
    }

    public static class WorkerBean {
        /**
         * 1 可查看详情
         */
        private int state;
        /**
         * 工人的 userId，即详情页的 workerUserId
         */
        private String userId;
        private String workerName;
        private String headPortrait;

        /**
         * Compare with 1 before opening the detail page; no other value is given a meaning here.
         */
        public int getState() {
            return state;
        }

        public String getUserId() {
            return userId;
        }

        public String getWorkerName() {
            return workerName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }
    }
}
