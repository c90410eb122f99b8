/*
 * Butter Knife binding for AddressListActivity. It binds the RecyclerView field and sends
 * debounced clicks on the add row to addClick. unbind nulls the field, detaches the listener and
 * then unbinds the base class.
 */
package com.quanoto.xiaohongmao.appointment.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;

public class AddressListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddressListActivity target;

  private View view2131624114;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.rv_address_list = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field 'rv_address_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'addClick'");
    view2131624114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_address_list = null;

    // The listener is detached so the row no longer calls into the finished activity.
    view2131624114.setOnClickListener(null);
    view2131624114 = null;

    super.unbind();
  }
}
