/*
 * Connects AppointmentDecorationActivity's annotated fields and click methods to the views of its
 * layout, and undoes that link on unbind. The constructor looks up each view by id in the source
 * view, which is the window's decor view when only the activity is given, and stores it on the
 * target. For the three clickable views it also keeps a reference so unbind can clear their
 * listeners. unbind may run only once: it nulls the target's view fields, removes the listeners,
 * then hands off to the base binding.
 */
package com.quanoto.xiaohongmao.appointment.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;

public class AppointmentDecorationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AppointmentDecorationActivity target;

  /**
   * Clickable views are held in these fields only so unbind can detach their listeners.
   */
  private View view2131624116;

  private View view2131624121;

  private View view2131624119;

  @UiThread
  public AppointmentDecorationActivity_ViewBinding(AppointmentDecorationActivity target) {
    // Binding against the decor view finds views anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentDecorationActivity_ViewBinding(final AppointmentDecorationActivity target,
      View source) {
    // The base binding is built first, with the same target and the source's context.
    super(target, source.getContext());

    this.target = target;

    View view;
    target.tv_select_address = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tv_select_address'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_detial = Utils.findRequiredViewAsType(source, R.id.tv_detial, "field 'tv_detial'", TextView.class);
    // tv_confirm is both a bound field and a click target, so it is found once as a plain View and
    // then cast, which throws if the layout gives that id a different view type.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'conFirmClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    view2131624121 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap reaches conFirmClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conFirmClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'selectAddressClick'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    view2131624119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddressClick(p0);
      }
    });
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    // rl_select_address has no field, only a listener, and it calls the same selectAddressClick as
    // rl_address.
    view = Utils.findRequiredView(source, R.id.rl_select_address, "method 'selectAddressClick'");
    view2131624116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddressClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppointmentDecorationActivity target = this.target;
    // A second unbind fails fast here instead of working on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_select_address = null;
    target.tv_area = null;
    target.tv_detial = null;
    target.tv_confirm = null;
    target.rl_address = null;
    target.iv_top = null;

    view2131624121.setOnClickListener(null);
    view2131624121 = null;
    view2131624119.setOnClickListener(null);
    view2131624119 = null;
    view2131624116.setOnClickListener(null);
    view2131624116 = null;

    // super.unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
