/*
 * Fills the title bar's six view fields from the source view when constructed, and sets them back
 * to null on unbind. Each lookup is required, so a missing id, or a view of the wrong type, makes
 * construction fail. unbind works once; a second call throws because the target reference is
 * already gone.
 */
package com.quanoto.xiaohongmao.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;

/**
 * Binds the title bar's own views from the layout it inflates into itself. ButterKnife.bind(view)
 * binds with the view as both target and source.
 */
public class CommonTitleView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null value marks the bindings as cleared.
   */
  private CommonTitleView target;

  @UiThread
  public CommonTitleView_ViewBinding(CommonTitleView target, View source) {
    this.target = target;

    target.mBackTextView = Utils.findRequiredViewAsType(source, R.id.tv_commonToolbar_back, "field 'mBackTextView'", TextView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_commonToolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mOKTextView = Utils.findRequiredViewAsType(source, R.id.tv_commonToolbar_ok, "field 'mOKTextView'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rl_commonToolbar_rootView, "field 'rootView'", RelativeLayout.class);
    // divider is only looked up, not cast, so any View type fits.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTitleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind throws instead of nulling the fields a
    // second time.
    this.target = null;

    target.mBackTextView = null;
    target.mTitleTextView = null;
    target.mOKTextView = null;
    target.iv_close = null;
    target.rootView = null;
    target.divider = null;
  }
}
