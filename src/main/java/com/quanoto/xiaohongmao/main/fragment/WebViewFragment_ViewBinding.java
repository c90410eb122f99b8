/*
 * Looks up WebViewFragment's progress bar and its web view, which uses the id html, and stores
 * them in the fragment's fields; Utils throws if either is missing or of the wrong type. There are
 * no listeners, so unbind only checks that it has not already run, nulls both fields and calls the
 * base unbind.
 */
package com.quanoto.xiaohongmao.main.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseFragment_ViewBinding;

/**
 * Binds WebViewFragment's progress bar and web view.
 */
public class WebViewFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.html, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;

    super.unbind();
  }
}
