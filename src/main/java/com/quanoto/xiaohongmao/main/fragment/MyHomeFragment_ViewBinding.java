/*
 * Looks up MyHomeFragment's home pager and empty layout in the fragment's view and stores them in
 * its fields; Utils throws if either id is missing or has the wrong type. unbind may run once: it
 * marks the binding cleared, nulls both fields and then calls the base fragment unbind.
 */
package com.quanoto.xiaohongmao.main.fragment;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseFragment_ViewBinding;

/**
 * Binds MyHomeFragment's home pager and its empty view.
 */
public class MyHomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyHomeFragment target;

  @UiThread
  public MyHomeFragment_ViewBinding(MyHomeFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.home_pager = Utils.findRequiredViewAsType(source, R.id.home_pager, "field 'home_pager'", ViewPager.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_pager = null;
    target.empty_view = null;

    super.unbind();
  }
}
