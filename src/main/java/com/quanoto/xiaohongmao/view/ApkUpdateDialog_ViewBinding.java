/*
 * Connects an ApkUpdateDialog to its inflated layout. The constructor finds the text view and both
 * buttons by id, failing if any is absent or of the wrong type, routes both buttons' clicks to the
 * dialog's onClick, and loads appName from resources. unbind reverses this once, clearing the
 * dialog's view fields and the listeners; a second call throws.
 */
package com.quanoto.xiaohongmao.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;

/**
 * Binds the dialog's views and click handlers by id.
 */
public class ApkUpdateDialog_ViewBinding implements Unbinder {
  private ApkUpdateDialog target;

  /**
   * These references are kept so that unbind can detach the click listeners after the dialog's own
   * fields are nulled.
   */
  private View positiveBtnView;
  private View negativeBtnView;

  @UiThread
  public ApkUpdateDialog_ViewBinding(final ApkUpdateDialog target, View source) {
    this.target = target;

    target.info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'info'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.positive_btn, "field 'mPositiveBtn' and method 'onClick'");
    target.mPositiveBtn = Utils.castView(view, R.id.positive_btn, "field 'mPositiveBtn'", TextView.class);
    positiveBtnView = view;
    // Both listeners forward to the same onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.negative_btn, "field 'mNegativeBtn' and method 'onClick'");
    target.mNegativeBtn = Utils.castView(view, R.id.negative_btn, "field 'mNegativeBtn'", ImageView.class);
    negativeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // appName is read from the apkupdate library's resources, not from the app module's R that
    // supplies the view ids.
    target.appName = res.getString(com.quanoto.apkupdate.R.string.app_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApkUpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the check above.
    this.target = null;

    target.info = null;
    target.mPositiveBtn = null;
    target.mNegativeBtn = null;

    positiveBtnView.setOnClickListener(null);
    positiveBtnView = null;
    negativeBtnView.setOnClickListener(null);
    negativeBtnView = null;
  }
}
