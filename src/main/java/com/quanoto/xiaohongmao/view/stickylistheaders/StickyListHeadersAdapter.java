/*
 * Extends ListAdapter so that, besides its rows, the list can ask each position for a header view
 * and a header id.
 */
package com.quanoto.xiaohongmao.view.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {

    /**
     * 返回 position 处条目的头部视图，可复用 convertView。
     */
    public View getHeaderView(int position, View convertView, ViewGroup parent);

    public long getHeaderId(int position);

}
