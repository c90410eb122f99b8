/*
 * Binds seven views of AcceptanceActivity by id from a root view into the activity's fields, and
 * clears those fields in unbind. The one-argument constructor uses the window's decor view as the
 * root, so the activity's layout must already be set. Utils.findRequiredViewAsType requires each
 * view to exist with the stated type.
 */
package com.quanoto.xiaohongmao.home.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;

public class AcceptanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private AcceptanceActivity target;

  @UiThread
  public AcceptanceActivity_ViewBinding(AcceptanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcceptanceActivity_ViewBinding(AcceptanceActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.list_head = Utils.findRequiredViewAsType(source, R.id.list_head, "field 'list_head'", ImageView.class);
    target.list_name = Utils.findRequiredViewAsType(source, R.id.list_name, "field 'list_name'", TextView.class);
    target.list_date = Utils.findRequiredViewAsType(source, R.id.list_date, "field 'list_date'", TextView.class);
    target.list_text = Utils.findRequiredViewAsType(source, R.id.list_text, "field 'list_text'", TextView.class);
    target.home_acceptance_through_no = Utils.findRequiredViewAsType(source, R.id.home_acceptance_through_no, "field 'home_acceptance_through_no'", TextView.class);
    target.home_acceptance_through = Utils.findRequiredViewAsType(source, R.id.home_acceptance_through, "field 'home_acceptance_through'", TextView.class);
    target.list_imglist = Utils.findRequiredViewAsType(source, R.id.list_imglist, "field 'list_imglist'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AcceptanceActivity target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_head = null;
    target.list_name = null;
    target.list_date = null;
    target.list_text = null;
    target.home_acceptance_through_no = null;
    target.home_acceptance_through = null;
    target.list_imglist = null;

    // The base-class cleanup runs after this class's fields are cleared.
    super.unbind();
  }
}
