/*
 * Forwards every scroll position change to at most one listener, and only after ScrollView's own
 * handling has run.
 */
package com.quanoto.xiaohongmao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 把滚动位置的变化通知给 ScrollViewListener。
 */
public class ObservableScrollView extends ScrollView {
    /**
     * Null until set; setting a new listener replaces the old one, and setting null stops the
     * callbacks.
     */
    private ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            // Arguments pass in order: l and t become the new x and y, and oldl and oldt the old
            // ones.
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy);
    }
}
