/*
 * Stand-in for the SmartRefreshLayout 1.0 API: the states of the stand-in layout, passed to its
 * header and footer.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
