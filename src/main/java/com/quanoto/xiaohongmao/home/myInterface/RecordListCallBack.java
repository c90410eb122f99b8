package com.quanoto.xiaohongmao.home.myInterface;

/**
 * 记录列表点击之后 跳转之后回调
 */

public interface RecordListCallBack {

    /**
     * Receives an int id when a record list tab is clicked.
     */
    void clickTab(int id);
}
