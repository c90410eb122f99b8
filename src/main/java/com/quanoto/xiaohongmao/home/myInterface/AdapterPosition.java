package com.quanoto.xiaohongmao.home.myInterface;

/**
 * 快照列表---》当前的position角标
 */

public interface AdapterPosition {

    /**
     * Implemented by the listener; the int passed in is named id, not position.
     */
    void returnPosition(int id);
}
