/*
 * Binds four views by id and also the next button, whose clicks reach the activity's onClick
 * through a DebouncingOnClickListener. The raw button view is kept in tvNextView so that unbind
 * can still detach the listener after it has nulled the activity fields. Without that step, the
 * listener's captured target would stay reachable through the button.
 */
package com.quanoto.xiaohongmao.home.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;

/**
 * Binds WorkFinishedAppraiseActivity's state views and content layout; the next button goes to
 * onClick and is kept so unbind can detach its listener.
 */
public class WorkFinishedAppraiseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WorkFinishedAppraiseActivity target;

  /**
   * Held apart from target.tvNext because unbind nulls the activity field before it removes the
   * listener.
   */
  private View tvNextView;

  /**
   * target is final so the anonymous listener below can capture it and call target.onClick.
   */
  @UiThread
  public WorkFinishedAppraiseActivity_ViewBinding(final WorkFinishedAppraiseActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.imgStateDecorated = Utils.findRequiredViewAsType(source, R.id.img_state_decorated, "field 'imgStateDecorated'", ImageView.class);
    target.tvStateDecorated = Utils.findRequiredViewAsType(source, R.id.tv_state_decorated, "field 'tvStateDecorated'", TextView.class);
    target.tvStateDescribe = Utils.findRequiredViewAsType(source, R.id.tv_state_describe, "field 'tvStateDescribe'", TextView.class);
    // findRequiredView followed by castView is used because the same View is needed both as the
    // typed field and as the host of the listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // The debouncing listener ignores further clicks until its posted re-enable has run on the
    // main thread, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llWorkFinishedAppraise = Utils.findRequiredViewAsType(source, R.id.ll_work_finished_appraise, "field 'llWorkFinishedAppraise'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkFinishedAppraiseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStateDecorated = null;
    target.tvStateDecorated = null;
    target.tvStateDescribe = null;
    target.tvNext = null;
    target.llWorkFinishedAppraise = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    super.unbind();
  }
}
