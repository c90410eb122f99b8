/*
 * Binds the row holder's image view with id list_img to its listImg field and clears it again on
 * unbind. As with the other bindings, a missing view throws during construction, and a second
 * unbind throws.
 */
package com.quanoto.xiaohongmao.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;

public class CompletionAppraiseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompletionAppraiseAdapter.ViewHolder target;

  @UiThread
  public CompletionAppraiseAdapter$ViewHolder_ViewBinding(CompletionAppraiseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.listImg = Utils.findRequiredViewAsType(source, R.id.list_img, "field 'listImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletionAppraiseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listImg = null;
  }
}
