/*
 * Only measuring changes: onMeasure replaces the height spec with a very large AT_MOST limit, so
 * ListView measures the full height of all its rows.
 */
package com.quanoto.xiaohongmao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不自己滚动的 ListView：总是量出全部行的高度，放在 ScrollView 里整体滚动。
 */
public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 父容器给 UNSPECIFIED 时也按全部行的高度
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is used because a MeasureSpec keeps its mode in the top two bits,
        // so the size has to fit in the lower 30.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
