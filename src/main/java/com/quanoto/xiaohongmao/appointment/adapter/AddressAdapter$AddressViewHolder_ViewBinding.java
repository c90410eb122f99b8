/*
 * Binds the three views of an address list row into an AddressAdapter.AddressViewHolder by looking
 * each one up by id and type. unbind later sets those fields back to null.
 */
package com.quanoto.xiaohongmao.appointment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;

public class AddressAdapter$AddressViewHolder_ViewBinding implements Unbinder {
  private AddressAdapter.AddressViewHolder target;

  @UiThread
  public AddressAdapter$AddressViewHolder_ViewBinding(AddressAdapter.AddressViewHolder target,
      View source) {
    this.target = target;

    // The view with id tv_area goes into the field named tvFloorSpace. If the id is missing from
    // the row or the view has another type, the lookup fails with a message that names the field.
    target.tvFloorSpace = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvFloorSpace'", TextView.class);
    target.tv_address_detail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tv_address_detail'", TextView.class);
    target.cb_address = Utils.findRequiredViewAsType(source, R.id.cb_address, "field 'cb_address'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAdapter.AddressViewHolder target = this.target;
    // The target reference is cleared on the first call, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFloorSpace = null;
    target.tv_address_detail = null;
    target.cb_address = null;
  }
}
