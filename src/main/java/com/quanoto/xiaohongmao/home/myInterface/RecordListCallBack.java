package com.quanoto.xiaohongmao.home.myInterface;

/**
 * 记录列表点击之后 跳转之后回调
 */

public interface RecordListCallBack {

    /**
     * Receives the index of the clicked tab.
     */
    void clickTab(int index);
}
