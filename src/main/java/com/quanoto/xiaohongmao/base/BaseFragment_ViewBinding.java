package com.quanoto.xiaohongmao.base;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.quanoto.xiaohongmao.app.R;

/**
 * Only the load_ing string resource is resolved and no views are bound, so unbind has nothing to
 * clear.
 */
public class BaseFragment_ViewBinding implements Unbinder {
  @Deprecated
  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, Context context) {
    target.load_ing = context.getResources().getString(R.string.load_ing);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
