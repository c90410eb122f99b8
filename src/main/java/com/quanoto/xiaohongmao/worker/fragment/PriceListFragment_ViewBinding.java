/*
 * Binds PriceListFragment's two list views by id when constructed and clears both on unbind.
 */
package com.quanoto.xiaohongmao.worker.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseFragment_ViewBinding;
import com.quanoto.xiaohongmao.view.MyListView;

public class PriceListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PriceListFragment target;

  @UiThread
  public PriceListFragment_ViewBinding(PriceListFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Each lookup fails with the field name in its message when the view is missing or has another
    // type.
    target.rv_personal = Utils.findRequiredViewAsType(source, R.id.rv_personal, "field 'rv_personal'", MyListView.class);
    target.rv_price = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rv_price'", MyListView.class);
  }

  @Override
  public void unbind() {
    PriceListFragment target = this.target;
    // A second unbind throws, because the first sets target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_personal = null;
    target.rv_price = null;

    super.unbind();
  }
}
