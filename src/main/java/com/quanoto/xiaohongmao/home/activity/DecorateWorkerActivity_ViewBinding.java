/*
 * Binds the worker list view of DecorateWorkerActivity and sends clicks on ll_contacts to the
 * activity's onClick. A DebouncingOnClickListener is used for these clicks. The view is kept in
 * llContactsView so that unbind can remove the listener.
 */
package com.quanoto.xiaohongmao.home.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;

public class DecorateWorkerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DecorateWorkerActivity target;

  private View llContactsView;

  @UiThread
  public DecorateWorkerActivity_ViewBinding(DecorateWorkerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorateWorkerActivity_ViewBinding(final DecorateWorkerActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.rvWorker = Utils.findRequiredViewAsType(source, R.id.rv_worker, "field 'rvWorker'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_contacts, "method 'onClick'");
    // Kept so that unbind can detach the click listener.
    llContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DecorateWorkerActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWorker = null;

    // Removing the listener keeps the view from calling back into the activity after unbind.
    llContactsView.setOnClickListener(null);
    llContactsView = null;

    super.unbind();
  }
}
