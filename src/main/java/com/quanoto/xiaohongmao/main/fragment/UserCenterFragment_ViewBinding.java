/*
 * Connects UserCenterFragment to its layout. The head image and user name are only stored. Seven
 * views get a debounced listener that forwards to the fragment's single onClick: the four menu
 * rows, which the fragment also keeps as fields, plus the head area, the service-phone row and the
 * help row. onClick must therefore branch on the clicked view. unbind works once: it clears the
 * six fragment fields, detaches all seven listeners, then calls the base unbind.
 */
package com.quanoto.xiaohongmao.main.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseFragment_ViewBinding;
import com.quanoto.xiaohongmao.view.MenuItem;

/**
 * Binds UserCenterFragment's head, name and menu rows; every row click and the head click go to
 * onClick. The clicked views are kept so unbind can detach their listeners.
 */
public class UserCenterFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private UserCenterFragment target;

  /**
   * One private handle per clicked view; the last three rows have no fragment field, so these are
   * the only references unbind has to them.
   */
  private View miUserSaveView;
  private View miAccountSecurityView;
  private View miAppUpdateView;
  private View miAboutView;
  private View llUserHeadView;
  private View miServicePhoneView;
  private View miHelpView;

  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // The row is fetched once as a View for the listener and cast to MenuItem for the field; a
    // wrong type throws IllegalStateException naming miUserSave.
    view = Utils.findRequiredView(source, R.id.mi_user_save, "field 'miUserSave' and method 'onClick'");
    target.miUserSave = Utils.castView(view, R.id.mi_user_save, "field 'miUserSave'", MenuItem.class);
    miUserSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mi_account_security, "field 'miAccountSecurity' and method 'onClick'");
    target.miAccountSecurity = Utils.castView(view, R.id.mi_account_security, "field 'miAccountSecurity'", MenuItem.class);
    miAccountSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mi_app_update, "field 'miAppUpdate' and method 'onClick'");
    target.miAppUpdate = Utils.castView(view, R.id.mi_app_update, "field 'miAppUpdate'", MenuItem.class);
    miAppUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mi_about, "field 'miAbout' and method 'onClick'");
    target.miAbout = Utils.castView(view, R.id.mi_about, "field 'miAbout'", MenuItem.class);
    miAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The head area, service-phone row and help row are looked up only to attach a listener; the
    // fragment holds no field for them.
    view = Utils.findRequiredView(source, R.id.ll_user_head, "method 'onClick'");
    llUserHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mi_service_phone, "method 'onClick'");
    miServicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mi_help, "method 'onClick'");
    miHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserCenterFragment target = this.target;
    // Because target is nulled before anything else is cleared, a repeated unbind fails here
    // instead of touching views that are already half cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImage = null;
    target.userName = null;
    target.miUserSave = null;
    target.miAccountSecurity = null;
    target.miAppUpdate = null;
    target.miAbout = null;

    // Removing each listener drops the captured reference to the fragment, so these views stop
    // calling into it after unbind.
    miUserSaveView.setOnClickListener(null);
    miUserSaveView = null;
    miAccountSecurityView.setOnClickListener(null);
    miAccountSecurityView = null;
    miAppUpdateView.setOnClickListener(null);
    miAppUpdateView = null;
    miAboutView.setOnClickListener(null);
    miAboutView = null;
    llUserHeadView.setOnClickListener(null);
    llUserHeadView = null;
    miServicePhoneView.setOnClickListener(null);
    miServicePhoneView = null;
    miHelpView.setOnClickListener(null);
    miHelpView = null;

    super.unbind();
  }
}
