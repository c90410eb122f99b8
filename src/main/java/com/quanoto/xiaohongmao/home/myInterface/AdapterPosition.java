package com.quanoto.xiaohongmao.home.myInterface;

/**
 * 快照列表---》当前的position角标
 */

public interface AdapterPosition {

    /**
     * Implemented by the listener; receives the adapter position of the row.
     */
    void returnPosition(int position);
}
