/*
 * Fills the activity's load_ing string field from the string resource. There are no views to
 * release, so unbind does nothing.
 */
package com.quanoto.xiaohongmao.base;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.quanoto.xiaohongmao.app.R;

public class BaseActivity_ViewBinding implements Unbinder {
  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // The activity serves as its own source of resources.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    // A view source contributes only its Context, and the resource lookup goes through that
    // context.
    this(target, source.getContext());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, Context context) {
    target.load_ing = context.getResources().getString(R.string.load_ing);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
