/*
 * Connects AppointmentWorkerActivity's six annotated view fields and its two click methods to
 * views in the layout, and releases them on unbind. Each view is looked up by id in the source
 * view. tv_confirm and rl_select_address also get listeners, and those two views are kept in
 * fields so unbind can remove the listeners after nulling the target's view fields.
 */
package com.quanoto.xiaohongmao.appointment.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;

public class AppointmentWorkerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AppointmentWorkerActivity target;

  private View view2131624116;

  private View view2131624121;

  @UiThread
  public AppointmentWorkerActivity_ViewBinding(AppointmentWorkerActivity target) {
    // With only the activity given, the window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentWorkerActivity_ViewBinding(final AppointmentWorkerActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // Here rl_address is only a field with no click listener, so tapping the shown address does
    // nothing; only rl_select_address opens the list.
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_detial = Utils.findRequiredViewAsType(source, R.id.tv_detial, "field 'tv_detial'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // Found as a plain View first because it is needed both as the field value and as the holder
    // of the click listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'conFirmClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    view2131624121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conFirmClick(p0);
      }
    });
    target.tv_select_address = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tv_select_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_address, "method 'selectAddressClick'");
    view2131624116 = view;
    // The debouncing listener keeps a quick double tap from opening the address list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddressClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppointmentWorkerActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_address = null;
    target.tv_area = null;
    target.tv_detial = null;
    target.tv_price = null;
    target.tv_confirm = null;
    target.tv_select_address = null;

    view2131624121.setOnClickListener(null);
    view2131624121 = null;
    view2131624116.setOnClickListener(null);
    view2131624116 = null;

    // Base cleanup runs after this class's own references are gone.
    super.unbind();
  }
}
