package com.quanoto.xiaohongmao.base;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * BaseFragment binds nothing; the subclasses' bindings extend this one, so unbind has nothing to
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
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
