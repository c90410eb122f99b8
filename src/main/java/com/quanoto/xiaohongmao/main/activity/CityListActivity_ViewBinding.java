/*
 * Binds four activity fields by id: the side bar, the letter TextView, the sticky header list and
 * the title bar. Utils.findRequiredViewAsType fails at once if a view is missing or has the wrong
 * class. unbind nulls all four fields and then calls the base unbind, and a second unbind throws.
 */
package com.quanoto.xiaohongmao.main.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;
import com.quanoto.xiaohongmao.view.CommonTitleView;
import com.quanoto.xiaohongmao.view.sortlistview.MySideBar;
import com.quanoto.xiaohongmao.view.stickylistheaders.StickyListHeadersListView;

/**
 * Binds CityListActivity's side bar, letter dialog, city list and title bar.
 */
public class CityListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CityListActivity target;

  @UiThread
  public CityListActivity_ViewBinding(CityListActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // The layout id sidrbar and the field name sideBar differ; the lookup uses only the id, so
    // renaming the field does not break it.
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", MySideBar.class);
    // The field called dialog is a TextView, not a Dialog, so the cast is checked against
    // TextView.
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.stickyList = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'stickyList'", StickyListHeadersListView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", CommonTitleView.class);
  }

  @Override
  public void unbind() {
    CityListActivity target = this.target;
    // target is cleared before any field, so calling unbind twice throws instead of running the
    // cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sideBar = null;
    target.dialog = null;
    target.stickyList = null;
    target.titleView = null;

    // The base unbind runs after this class's own fields are released.
    super.unbind();
  }
}
