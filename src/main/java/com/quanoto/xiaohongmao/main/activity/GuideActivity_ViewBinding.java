/*
 * Binds the activity's ViewPager and guide TextView by id and fails at once if either is missing
 * or has the wrong type. unbind nulls both fields, runs the base unbind, and throws if called a
 * second time.
 */
package com.quanoto.xiaohongmao.main.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;

/**
 * Binds GuideActivity's pager and its guide text.
 */
public class GuideActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.textView = null;

    super.unbind();
  }
}
