/*
 * Stand-in for the SmartRefreshLayout 1.0 API: the global footer factory
 * (SmartRefreshLayout.setDefaultRefreshFooterCreater, used by base/BaseContext).
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
