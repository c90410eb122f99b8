/*
 * Wires IndexFragment to its inflated layout. It finds the three view fields and the two clickable
 * views by id, and Utils.findRequired* fails if any id is missing. Each clickable view is kept in
 * a field so unbind can detach its listener. unbind clears the fragment's fields and listeners
 * exactly once and then lets BaseFragment_ViewBinding release its own bindings.
 */
package com.quanoto.xiaohongmao.main.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IndexFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already released.
   */
  private IndexFragment target;

  /**
   * These two fields hold the iv_call and ll_city views, kept only so unbind can remove their
   * listeners.
   */
  private View view2131624331;
  private View view2131624329;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    // The base binding is given the source view's context before this class binds its own fields.
    super(target, source.getContext());

    this.target = target;

    View view;
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_call, "method 'callClick'");
    view2131624331 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap
    // cannot open two dialogs or two city screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'cityClick'");
    view2131624329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cityClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IndexFragment target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is gone.
    target.tv_city = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Removing the listeners drops the anonymous classes that reference target.
    view2131624331.setOnClickListener(null);
    view2131624331 = null;
    view2131624329.setOnClickListener(null);
    view2131624329 = null;

    // The base binding is released last, after this subclass's own references.
    super.unbind();
  }
}
