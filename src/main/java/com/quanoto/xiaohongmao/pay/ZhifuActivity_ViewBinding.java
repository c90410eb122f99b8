/*
 * Binds ZhifuActivity's five views by id and releases them again; the one-argument constructor
 * looks them up in the window's decor view.
 */
package com.quanoto.xiaohongmao.pay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;

public class ZhifuActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZhifuActivity target;

  @UiThread
  public ZhifuActivity_ViewBinding(ZhifuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhifuActivity_ViewBinding(ZhifuActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // The confirm field is bound to the confirm_lv id, the same id ZhifuActivity's click switch
    // tests. Each lookup throws if its view is missing or has another type.
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm_lv, "field 'confirm'", LinearLayout.class);
    target.checkwx = Utils.findRequiredViewAsType(source, R.id.checkwx, "field 'checkwx'", RelativeLayout.class);
    target.cb_pay = Utils.findRequiredViewAsType(source, R.id.cb_pay, "field 'cb_pay'", CheckBox.class);
    target.price_dec = Utils.findRequiredViewAsType(source, R.id.price_dec, "field 'price_dec'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhifuActivity target = this.target;
    // Throws on a second unbind because the first one cleared target; the fields are nulled before
    // the base binding is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm = null;
    target.checkwx = null;
    target.cb_pay = null;
    target.price_dec = null;
    target.tv_pay = null;

    super.unbind();
  }
}
