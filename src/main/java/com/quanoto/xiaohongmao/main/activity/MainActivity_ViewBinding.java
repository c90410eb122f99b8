/*
 * Binds the pager and the bottom TabLayout by id, and loads the tab titles from the
 * mainTabBottomTitle string array through the source view's context. unbind nulls only the two
 * views and then calls the base unbind. A second call throws.
 */
package com.quanoto.xiaohongmao.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;
import com.quanoto.xiaohongmao.view.NoScrollViewPager;

/**
 * Binds MainActivity's pager and bottom tabs, and reads the tab titles from the string array.
 */
public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // The pager's class is NoScrollViewPager, so a layout that declares a plain ViewPager here
    // fails the type check.
    target.viewPagerMain = Utils.findRequiredViewAsType(source, R.id.viewPagerMain, "field 'viewPagerMain'", NoScrollViewPager.class);
    target.tabNavigation = Utils.findRequiredViewAsType(source, R.id.bottomNavigation, "field 'tabNavigation'", TabLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // getStringArray throws Resources.NotFoundException if the array is missing. The number of
    // titles is whatever the resource holds.
    target.titles = res.getStringArray(R.array.mainTabBottomTitle);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared first, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The titles array is a resource and stays.
    target.viewPagerMain = null;
    target.tabNavigation = null;

    super.unbind();
  }
}
