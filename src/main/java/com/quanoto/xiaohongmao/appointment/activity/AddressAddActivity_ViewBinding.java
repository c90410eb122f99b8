/*
 * Butter Knife binding for AddressAddActivity. The constructor looks up four required views into
 * the activity's fields and puts debouncing click listeners on three rows. Those listeners forward
 * to areaClick, detailClick and zoneClick. unbind reverses all of this. It can run once only: a
 * second call throws IllegalStateException because target is already null.
 */
package com.quanoto.xiaohongmao.appointment.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;
import com.quanoto.xiaohongmao.view.CommonTitleView;

public class AddressAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddressAddActivity target;

  /**
   * The clickable rows are kept so unbind can detach their listeners.
   */
  private View view2131624105;

  private View view2131624109;

  private View view2131624107;

  @UiThread
  public AddressAddActivity_ViewBinding(AddressAddActivity target) {
    // With no explicit root, the activity's decor view is searched, which covers its whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so the
    // layout must contain each id.
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_detial = Utils.findRequiredViewAsType(source, R.id.tv_detial, "field 'tv_detial'", TextView.class);
    target.tv_zone = Utils.findRequiredViewAsType(source, R.id.tv_zone, "field 'tv_zone'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", CommonTitleView.class);
    view = Utils.findRequiredView(source, R.id.rl_area, "method 'areaClick'");
    view2131624105 = view;
    // The debouncing listener drops rapid repeat taps, so each row's method is not run twice from
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.areaClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_detail, "method 'detailClick'");
    view2131624109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zone, "method 'zoneClick'");
    view2131624107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoneClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.tv_area = null;
    target.tv_detial = null;
    target.tv_zone = null;
    target.titleView = null;

    view2131624105.setOnClickListener(null);
    view2131624105 = null;
    view2131624109.setOnClickListener(null);
    view2131624109 = null;
    view2131624107.setOnClickListener(null);
    view2131624107 = null;

    // The base class is unbound last, after this class has released its own fields.
    super.unbind();
  }
}
