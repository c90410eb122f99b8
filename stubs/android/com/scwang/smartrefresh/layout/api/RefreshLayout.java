/*
 * Stand-in for the SmartRefreshLayout 1.0 API: the RefreshLayout interface, with the members the
 * app calls through it (written from its callers).
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    /** Colour resources: [0] background of header and footer, [1] their text. */
    RefreshLayout setPrimaryColorsId(int... primaryColorIds);

    /** Ends a refresh after the delay (ms); isRefreshing() stays true until then. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends a load-more after the delay (ms); isLoading() stays true until then. */
    RefreshLayout finishLoadmore(int delayed);

    boolean isRefreshing();

    boolean isLoading();
}
