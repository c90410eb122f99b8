/*
 * Looks up six views in source by id and assigns them to the activity's fields.
 * Utils.findRequiredViewAsType fails at once if an id is missing or the view has the wrong type.
 * unbind nulls those fields and then runs the base binding's unbind. Because target is cleared on
 * the first unbind, a second unbind throws.
 */
package com.quanoto.xiaohongmao.home.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;

/**
 * Binds CompletionAppraiseActivity's comment views, image list and content layout.
 */
public class CompletionAppraiseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CompletionAppraiseActivity target;

  @UiThread
  public CompletionAppraiseActivity_ViewBinding(CompletionAppraiseActivity target, View source) {
    // The superclass receives only the context taken from source, not the view itself.
    super(target, source.getContext());

    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imgList = Utils.findRequiredViewAsType(source, R.id.img_list, "field 'imgList'", RecyclerView.class);
    target.llCompletionAppraise = Utils.findRequiredViewAsType(source, R.id.ll_completion_appraise, "field 'llCompletionAppraise'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CompletionAppraiseActivity target = this.target;
    // Clearing this.target before touching any field makes a repeated unbind throw, instead of
    // quietly nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvContent = null;
    target.imgList = null;
    target.llCompletionAppraise = null;

    // The base unbind runs last, after this class has released the fields it bound.
    super.unbind();
  }
}
