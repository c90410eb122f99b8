/*
 * Connects FindWorkersActivity to its layout. The constructor finds each required view in source,
 * casts it to the field's type and assigns it, and gives five views click listeners that call the
 * activity's handlers. Fields such as view2131624150 keep the clicked views so that unbind can
 * later remove those listeners. unbind may run only once: it nulls the activity's fields and the
 * listeners, then calls the superclass.
 */
package com.quanoto.xiaohongmao.worker.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;
import com.quanoto.xiaohongmao.view.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindWorkersActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only while bound. unbind clears it, and a second unbind throws IllegalStateException.
   */
  private FindWorkersActivity target;

  private View view2131624150;

  private View view2131624151;

  private View view2131624152;

  private View view2131624323;

  private View view2131624121;

  @UiThread
  public FindWorkersActivity_ViewBinding(FindWorkersActivity target) {
    // Without a source view the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindWorkersActivity_ViewBinding(final FindWorkersActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, and its message
    // names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_workers, "field 'recyclerView'", RecyclerView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", CommonTitleView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // cb_all feeds both a field and a handler, so it is looked up once, cast for the field and
    // kept in view2131624150.
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'cbAllClick'");
    target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    view2131624150 = view;
    // DebouncingOnClickListener passes clicks to doClick, which casts the clicked view to CheckBox
    // for the handler's parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbAllClick(Utils.castParam(p0, "doClick", 0, "cbAllClick", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_price, "field 'cbPrice' and method 'cbPriceClick'");
    target.cbPrice = Utils.castView(view, R.id.cb_price, "field 'cbPrice'", CheckBox.class);
    view2131624151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbPriceClick(Utils.castParam(p0, "doClick", 0, "cbPriceClick", 0, CheckBox.class));
      }
    });
    target.rv_professions = Utils.findRequiredViewAsType(source, R.id.rv_professions, "field 'rv_professions'", RecyclerView.class);
    target.rv_areas = Utils.findRequiredViewAsType(source, R.id.rv_areas, "field 'rv_areas'", RecyclerView.class);
    target.et_start_price = Utils.findRequiredViewAsType(source, R.id.et_start_price, "field 'et_start_price'", EditText.class);
    target.et_end_price = Utils.findRequiredViewAsType(source, R.id.et_end_price, "field 'et_end_price'", EditText.class);
    target.v_left = Utils.findRequiredView(source, R.id.v_left, "field 'v_left'");
    // cb_filter has a handler but no field, so the activity gets no reference to it;
    // view2131624152 keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.cb_filter, "method 'filterClick'");
    view2131624152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterClick(Utils.castParam(p0, "doClick", 0, "filterClick", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'resetClick'");
    view2131624323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // resetClick and confirmClick take a plain View, so no cast is needed.
        target.resetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirmClick'");
    view2131624121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindWorkersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.recyclerView = null;
    target.drawer = null;
    target.title_view = null;
    target.smartRefreshLayout = null;
    target.cbAll = null;
    target.cbPrice = null;
    target.rv_professions = null;
    target.rv_areas = null;
    target.et_start_price = null;
    target.et_end_price = null;
    target.v_left = null;

    // Removing the listeners drops their references to the activity, which the anonymous listeners
    // hold.
    view2131624150.setOnClickListener(null);
    view2131624150 = null;
    view2131624151.setOnClickListener(null);
    view2131624151 = null;
    view2131624152.setOnClickListener(null);
    view2131624152 = null;
    view2131624323.setOnClickListener(null);
    view2131624323 = null;
    view2131624121.setOnClickListener(null);
    view2131624121 = null;

    // The superclass's unbind runs after this class has cleared its own bindings.
    super.unbind();
  }
}
