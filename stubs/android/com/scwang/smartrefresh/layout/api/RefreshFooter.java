/*
 * Stand-in for the SmartRefreshLayout 1.0 API: RefreshFooter, the view shown below the content
 * while pulling up. Only what the stand-in layout needs from it.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {

    View getView();

    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
