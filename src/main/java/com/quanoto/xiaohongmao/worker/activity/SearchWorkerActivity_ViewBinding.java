/*
 * Connects a SearchWorkerActivity to its layout. The constructor looks up the refresh layout, the
 * list and the name field by id and stores them in the activity's fields. It also sends clicks on
 * the search and back views to searchClick and backClick through debouncing listeners, and unbind
 * undoes all of this. The one-argument constructor uses the window's decor view as the root, so
 * the activity's content view must already be set.
 */
package com.quanoto.xiaohongmao.worker.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;
import com.quanoto.xiaohongmao.view.CleanableEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchWorkerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchWorkerActivity target;

  /**
   * Kept so that unbind can remove the search view's click listener.
   */
  private View view2131624206;

  /**
   * Kept so that unbind can remove the back view's click listener.
   */
  private View view2131624204;

  @UiThread
  public SearchWorkerActivity_ViewBinding(SearchWorkerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchWorkerActivity_ViewBinding(final SearchWorkerActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Each required lookup throws when the id is missing or the view has a different type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_workers, "field 'recyclerView'", RecyclerView.class);
    target.cleanableEditText = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'cleanableEditText'", CleanableEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'searchClick'");
    view2131624206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    view2131624204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchWorkerActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.cleanableEditText = null;

    view2131624206.setOnClickListener(null);
    view2131624206 = null;
    view2131624204.setOnClickListener(null);
    view2131624204 = null;

    // The base class bindings are released after this class's own.
    super.unbind();
  }
}
