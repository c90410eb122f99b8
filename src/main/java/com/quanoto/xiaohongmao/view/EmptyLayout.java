/*
 * Inflates one overlay holding loading, empty and error panels. setView inserts the overlay over a
 * content view, and show makes exactly one panel visible before showing the overlay. setView needs
 * the content view to already have a parent; otherwise it returns without inserting anything, and
 * later show calls only change a detached view. The text, icon and click setters only touch the
 * panels, so they can be called in any order.
 */
package com.quanoto.xiaohongmao.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.xiaohongmao.app.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 盖在内容 View 上的加载中/空/出错层。setView 把内容 View 换成一个 FrameLayout（原位置、原 LayoutParams），
 * 里面是内容 View 和这一层；hideAll 时只剩内容。
 */
public class EmptyLayout {
    private Context context;
    private View layout;
    private View loadingView, emptyView, errorView;
    private ImageView ivLoading, ivEmpty, ivError;
    private TextView tvLoading, tvEmpty, tvError, btnEmpty;

    public EmptyLayout(Context context) {
        this.context = context;
        layout = View.inflate(context, R.layout.view_empty_layout, null);
        loadingView = layout.findViewById(R.id.layout_loading);
        emptyView = layout.findViewById(R.id.layout_empty);
        errorView = layout.findViewById(R.id.layout_error);
        ivLoading = (ImageView) layout.findViewById(R.id.iv_loading);
        ivEmpty = (ImageView) layout.findViewById(R.id.iv_empty);
        ivError = (ImageView) layout.findViewById(R.id.iv_error);
        tvLoading = (TextView) layout.findViewById(R.id.tv_loading);
        tvEmpty = (TextView) layout.findViewById(R.id.tv_empty);
        tvError = (TextView) layout.findViewById(R.id.tv_error);
        btnEmpty = (TextView) layout.findViewById(R.id.btn_empty);
        // 盖住内容时不让点击落到下面
        layout.setClickable(true);
        layout.setVisibility(View.GONE);
    }

    public void setView(View view) {
        // 下拉刷新控件只认它自己的内容子 View，所以盖在刷新控件外面
        while (view.getParent() instanceof RefreshLayout) {
            view = (View) view.getParent();
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        // A view without a parent cannot be wrapped, so the overlay stays out of the hierarchy.
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Removed before wrapping because a view can have only one parent.
        parent.removeViewAt(index);
        FrameLayout wrapper = new FrameLayout(context);
        // WRAP_CONTENT is kept; every other value, including a fixed size such as 200, becomes
        // MATCH_PARENT so the content fills the wrapper, and the wrapper itself takes the original
        // size.
        int width = lp.width == ViewGroup.LayoutParams.WRAP_CONTENT ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = lp.height == ViewGroup.LayoutParams.WRAP_CONTENT ? lp.height : ViewGroup.LayoutParams.MATCH_PARENT;
        wrapper.addView(view, width, height);
        // Added after the content so it is drawn on top of it.
        wrapper.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The wrapper goes back at the same index with the original LayoutParams, so the parent
        // lays it out just as it laid out the old view.
        parent.addView(wrapper, index, lp);
    }

    /**
     * Only called with one of the three panels, so after the call exactly one panel is visible and
     * the other two are GONE.
     */
    private void show(View which) {
        loadingView.setVisibility(which == loadingView ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(which == emptyView ? View.VISIBLE : View.GONE);
        errorView.setVisibility(which == errorView ? View.VISIBLE : View.GONE);
        layout.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    /**
     * Hides the whole overlay but keeps the panel visibilities; the next show resets all three
     * anyway.
     */
    public void hideAll() {
        layout.setVisibility(View.GONE);
    }

    public void setLoadingMessage(String message) {
        tvLoading.setText(message);
    }

    /**
     * Also forces the icon visible, unlike the empty and error icon setters.
     */
    public void setLoadingIcon(int iconId) {
        ivLoading.setImageResource(iconId);
        ivLoading.setVisibility(View.VISIBLE);
    }

    public void setEmptyMessage(String message) {
        tvEmpty.setText(message);
    }

    public void setEmptyIcon(int iconId) {
        ivEmpty.setImageResource(iconId);
    }

    public void setErrorMessage(String message) {
        tvError.setText(message);
    }

    public void setErrorIcon(int iconId) {
        ivError.setImageResource(iconId);
    }

    /**
     * Also makes the button visible, so the button shows only after a message has been set.
     */
    public void setEmptyBtnMsg(String message) {
        btnEmpty.setText(message);
        btnEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * The listener is set on the whole empty panel, not only on btnEmpty, so a tap anywhere on the
     * panel triggers it.
     */
    public void setEmptyClickListener(View.OnClickListener listener) {
        emptyView.setOnClickListener(listener);
    }

    public void setErrorClickListener(View.OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }
}
