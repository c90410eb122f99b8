/*
 * Binds PersonalDetailFragment's list view and its four label strings when created, and clears the
 * list reference on unbind.
 */
package com.quanoto.xiaohongmao.worker.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseFragment_ViewBinding;
import com.quanoto.xiaohongmao.view.MyListView;

public class PersonalDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PersonalDetailFragment target;

  @UiThread
  public PersonalDetailFragment_ViewBinding(PersonalDetailFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.rv_personal = Utils.findRequiredViewAsType(source, R.id.rv_personal, "field 'rv_personal'", MyListView.class);

    Context context = source.getContext();
    // One Resources lookup serves all four strings, read once here.
    Resources res = context.getResources();
    target.workLife = res.getString(R.string.key_work_life);
    target.key_born_area = res.getString(R.string.key_born_area);
    target.key_order_area = res.getString(R.string.key_order_area);
    target.key_personal_introduce = res.getString(R.string.key_personal_introduce);
  }

  @Override
  public void unbind() {
    PersonalDetailFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view is cleared; the label strings stay set.
    target.rv_personal = null;

    super.unbind();
  }
}
