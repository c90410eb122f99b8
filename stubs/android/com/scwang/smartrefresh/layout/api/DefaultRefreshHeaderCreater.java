/*
 * Stand-in for the SmartRefreshLayout 1.0 API: the global header factory
 * (SmartRefreshLayout.setDefaultRefreshHeaderCreater, used by base/BaseContext).
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
