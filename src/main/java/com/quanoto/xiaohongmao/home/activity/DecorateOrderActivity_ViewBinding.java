/*
 * Connects DecorateOrderActivity's five bound view fields to their views by id and clears them on
 * unbind, leaving the base class to bind and clear its own part. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any root it is given.
 */
package com.quanoto.xiaohongmao.home.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;
import com.quanoto.xiaohongmao.view.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DecorateOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DecorateOrderActivity target;

  @UiThread
  public DecorateOrderActivity_ViewBinding(DecorateOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorateOrderActivity_ViewBinding(DecorateOrderActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named type; the quoted
    // field name goes into that message.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", CommonTitleView.class);
    target.order_tab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'order_tab'", LinearLayout.class);
    target.order_list = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'order_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_err = Utils.findRequiredViewAsType(source, R.id.ll_err, "field 'll_err'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DecorateOrderActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.order_tab = null;
    target.order_list = null;
    target.refreshLayout = null;
    target.ll_err = null;

    super.unbind();
  }
}
