/*
 * Looks up WebviewActivity's title bar, web view and progress bar by id and casts each into the
 * activity's fields; a missing id or a wrong view type makes Utils throw during construction. No
 * listeners are attached, so unbind only refuses a second call, clears the three fields and then
 * calls the base unbind.
 */
package com.quanoto.xiaohongmao.main.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;
import com.quanoto.xiaohongmao.view.CommonTitleView;

/**
 * Binds WebviewActivity's title bar, web view and progress bar.
 */
public class WebviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebviewActivity target;

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", CommonTitleView.class);
    // The web view is found under the id html, not under an id named after the field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.html, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.webView = null;
    target.progressBar = null;

    super.unbind();
  }
}
