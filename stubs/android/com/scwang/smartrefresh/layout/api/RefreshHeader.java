/*
 * Stand-in for the SmartRefreshLayout 1.0 API: RefreshHeader, the view shown above the content
 * while pulling down. Only what the stand-in layout needs from it.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {

    View getView();

    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
