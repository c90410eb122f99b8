package com.quanoto.xiaohongmao.base;

import android.view.View;

/**
 * Row click of a BaseRecyclerAdapter.
 */
public interface OnItemClickListener {
    void onItemClick(int position, View view);
}
