/*
 * One profession group of collected workers. The list is initialised empty, so a new instance has
 * an empty list rather than null.
 */
package com.quanoto.xiaohongmao.mine.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 按工种分组的收藏工人。unfold 只是界面的展开状态，不来自服务器。
 */
public class UserCollectWorkersBean {
    private String professionId;
    private String professionName;
    private List<UserCollectWorkerBean> userCollectWorkerInfoVOList = new ArrayList<>();
    /**
     * transient keeps Java serialization and Gson's default settings from writing or reading this
     * value, so a parsed group starts folded.
     */
    private transient boolean unfold;

    public String getProfessionId() {
        return professionId;
    }

    public String getProfessionName() {
        return professionName;
    }

    public List<UserCollectWorkerBean> getUserCollectWorkerInfoVOList() {
        return userCollectWorkerInfoVOList;
    }

    public boolean isUnfold() {
        return unfold;
    }

    public void setUnfold(boolean unfold) {
        this.unfold = unfold;
    }
}
