/*
 * Binds the three views of PaySucsessActivity by id on the UI thread and releases them again. The
 * one-argument constructor searches the window's decor view, and unbind nulls the fields before
 * handing off to the base binding.
 */
package com.quanoto.xiaohongmao.pay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;
import com.quanoto.xiaohongmao.view.CommonTitleView;

public class PaySucsessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaySucsessActivity target;

  @UiThread
  public PaySucsessActivity_ViewBinding(PaySucsessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySucsessActivity_ViewBinding(PaySucsessActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all three.
    target.primary = Utils.findRequiredViewAsType(source, R.id.primary, "field 'primary'", TextView.class);
    target.tv_go_order = Utils.findRequiredViewAsType(source, R.id.tv_go_order, "field 'tv_go_order'", TextView.class);
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", CommonTitleView.class);
  }

  @Override
  public void unbind() {
    PaySucsessActivity target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.primary = null;
    target.tv_go_order = null;
    target.title_view = null;

    super.unbind();
  }
}
