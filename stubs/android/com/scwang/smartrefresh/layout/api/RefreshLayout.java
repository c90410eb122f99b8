/*
 * Stand-in for the SmartRefreshLayout 1.0 API: the RefreshLayout interface, with the members the
 * app calls (written from its callers), plus autoRefresh()/autoLoadmore() to start the same paths
 * as a drag from code.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    /** Colour resources: [0] background of header and footer, [1] their text. */
    RefreshLayout setPrimaryColorsId(int... primaryColorIds);

    RefreshLayout setEnableLoadmore(boolean enable);

    /** Ends a refresh now. */
    RefreshLayout finishRefresh();

    /** Ends a refresh after the delay (ms); isRefreshing() stays true until then. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends a load-more now. */
    RefreshLayout finishLoadmore();

    /** Ends a load-more after the delay (ms); isLoading() stays true until then. */
    RefreshLayout finishLoadmore(int delayed);

    boolean isRefreshing();

    boolean isLoading();

    /** Starts a refresh as a pull down released past the header would; false when busy or disabled. */
    boolean autoRefresh();

    /** Starts a load-more as a pull up released past the footer would; false when busy or disabled. */
    boolean autoLoadmore();
}
