/*
 * One page of worker search results: the page number and size, total counts, and the workers on
 * this page.
 */
package com.quanoto.xiaohongmao.worker.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 装修工人列表
 */
public class WorkerListBean implements Serializable {

    private static final long serialVersionUID = 5852961045076156905L;
    public int pageNo;
    public int pageSize;
    public int totalCount;
    public int totalPage;
    public List<Worker> data;

    public class Worker implements Serializable {

        private static final long serialVersionUID = 318930608910242258L;

        public String workerId;
        public String workerName;
        public String workerUserId;
        /**
         * The JSON key workerPrice maps to startPrice. Renaming the Java field keeps that mapping,
         * but editing the annotation changes which key is read.
         */
        @SerializedName("workerPrice")
        public String startPrice;
        public String professionName;
        public String professionId;
        public String headPortrait;
        public int state;
    }
}
