/*
 * Binds AccountSecurityActivity. The mobile row is only stored as a field. The update-password row
 * and the edit_login view both get debounced listeners that call the activity's onClick, so
 * onClick has to tell them apart by the view it receives. Neither clicked view has an activity
 * field. unbind runs only once: after nulling miMobile it removes both listeners through the
 * handles kept here.
 */
package com.quanoto.xiaohongmao.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;
import com.quanoto.xiaohongmao.view.MenuItem;

/**
 * Binds AccountSecurityActivity's mobile row; the password row and the log-out button go to
 * onClick. The clicked views are kept so unbind can detach their listeners.
 */
public class AccountSecurityActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountSecurityActivity target;

  private View miUpdatePwView;
  private View editLoginView;

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.miMobile = Utils.findRequiredViewAsType(source, R.id.mi_mobile, "field 'miMobile'", MenuItem.class);
    // Looked up as a plain View because only the click handler is needed; a missing id throws with
    // this method description.
    view = Utils.findRequiredView(source, R.id.mi_update_pw, "method 'onClick'");
    miUpdatePwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_login, "method 'onClick'");
    editLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.miMobile = null;

    miUpdatePwView.setOnClickListener(null);
    miUpdatePwView = null;
    editLoginView.setOnClickListener(null);
    editLoginView = null;

    super.unbind();
  }
}
