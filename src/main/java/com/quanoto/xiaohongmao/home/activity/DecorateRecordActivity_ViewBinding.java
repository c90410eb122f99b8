/*
 * Binds the views of DecorateRecordActivity by id and releases them again. Each lookup uses
 * findRequiredViewAsType, which requires a view of the given type to exist under that id. The
 * one-argument constructor searches the activity's decor view.
 */
package com.quanoto.xiaohongmao.home.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;
import com.quanoto.xiaohongmao.view.CommonTitleView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class DecorateRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DecorateRecordActivity target;

  @UiThread
  public DecorateRecordActivity_ViewBinding(DecorateRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorateRecordActivity_ViewBinding(DecorateRecordActivity target, View source) {
    // The base binding receives the context of the source view before the fields are assigned.
    super(target, source.getContext());

    this.target = target;

    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", CommonTitleView.class);
    target.record_tab = Utils.findRequiredViewAsType(source, R.id.record_tab, "field 'record_tab'", LinearLayout.class);
    target.record_list = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'record_list'", RecyclerView.class);
    target.record_add = Utils.findRequiredViewAsType(source, R.id.record_add, "field 'record_add'", LinearLayout.class);
    target.ll_err = Utils.findRequiredViewAsType(source, R.id.ll_err, "field 'll_err'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.hor_view = Utils.findRequiredViewAsType(source, R.id.hor_view, "field 'hor_view'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DecorateRecordActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled again before the base binding unbinds.
    target.title_view = null;
    target.record_tab = null;
    target.record_list = null;
    target.record_add = null;
    target.ll_err = null;
    target.refreshLayout = null;
    target.hor_view = null;

    super.unbind();
  }
}
