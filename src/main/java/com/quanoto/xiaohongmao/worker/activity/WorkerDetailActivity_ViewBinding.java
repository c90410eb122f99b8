/*
 * Looks up the worker detail screen's views under a root view, stores them in the activity's
 * fields, and wires two click handlers; unbind undoes all of it. The one-argument constructor uses
 * the window's decor view as the root and passes it to the two-argument one. That constructor
 * first lets the base binding set itself up with the root's context. Every lookup is required, so
 * a layout missing any of these ids fails while the binding is built, not on first use. unbind
 * clears the fields and listeners, then calls the base unbind, and works only once per binding.
 */
package com.quanoto.xiaohongmao.worker.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;
import com.quanoto.xiaohongmao.home.controls.CircleImageView;
import com.quanoto.xiaohongmao.view.ObservableScrollView;

public class WorkerDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so unbind can reach the activity; it is set to null on unbind, which is how a second
   * unbind is detected.
   */
  private WorkerDetailActivity target;

  /**
   * Kept apart from the activity's ll_add_favourite field so the listener can still be removed
   * after that field is nulled.
   */
  private View viewLlAddFavourite;

  /**
   * The appointment row has no field on the activity, only a click method, so this is the only
   * reference to it.
   */
  private View viewLlAppointment;

  @UiThread
  public WorkerDetailActivity_ViewBinding(WorkerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerDetailActivity_ViewBinding(final WorkerDetailActivity target, View source) {
    // The base binding runs before any view lookup, using the root view's context.
    super(target, source.getContext());

    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    target.fake_title = Utils.findRequiredView(source, R.id.fake_title, "field 'fake_title'");
    target.tv_profession_name = Utils.findRequiredViewAsType(source, R.id.tv_profession_name, "field 'tv_profession_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", CircleImageView.class);
    target.rb_personal = Utils.findRequiredViewAsType(source, R.id.rb_personal, "field 'rb_personal'", RadioButton.class);
    target.rb_price = Utils.findRequiredViewAsType(source, R.id.rb_price, "field 'rb_price'", RadioButton.class);
    target.rb_date = Utils.findRequiredViewAsType(source, R.id.rb_date, "field 'rb_date'", RadioButton.class);
    target.rb_personal2 = Utils.findRequiredViewAsType(source, R.id.rb_personal2, "field 'rb_personal2'", RadioButton.class);
    target.rb_price2 = Utils.findRequiredViewAsType(source, R.id.rb_price2, "field 'rb_price2'", RadioButton.class);
    target.rb_date2 = Utils.findRequiredViewAsType(source, R.id.rb_date2, "field 'rb_date2'", RadioButton.class);
    target.ic_back = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'ic_back'", ImageView.class);
    target.iv_back2 = Utils.findRequiredViewAsType(source, R.id.iv_back2, "field 'iv_back2'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    // One lookup serves both the field and the click method, and the description names both, so an
    // error for a missing view reports both uses.
    View view = Utils.findRequiredView(source, R.id.ll_add_favourite, "field 'll_add_favourite' and method 'addFavClick'");
    target.ll_add_favourite = Utils.castView(view, R.id.ll_add_favourite, "field 'll_add_favourite'", LinearLayout.class);
    viewLlAddFavourite = view;
    // The debouncing listener keeps a burst of rapid taps from each reaching addFavClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFavClick(p0);
      }
    });
    target.tvAddFav = Utils.findRequiredViewAsType(source, R.id.tv_add_favourite, "field 'tvAddFav'", TextView.class);
    target.ivAddFav = Utils.findRequiredViewAsType(source, R.id.iv_add_favourite, "field 'ivAddFav'", ImageView.class);
    // Only a click method is bound here, so the view is never cast to a widget type.
    view = Utils.findRequiredView(source, R.id.ll_appointment, "method 'appointmentClick'");
    viewLlAppointment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appointmentClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkerDetailActivity target = this.target;
    // A second unbind fails here instead of running into fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so the guard above catches any later call.
    this.target = null;

    target.scrollView = null;
    target.fake_title = null;
    target.tv_profession_name = null;
    target.tv_name = null;
    target.iv_header = null;
    target.rb_personal = null;
    target.rb_price = null;
    target.rb_date = null;
    target.rb_personal2 = null;
    target.rb_price2 = null;
    target.rb_date2 = null;
    target.ic_back = null;
    target.iv_back2 = null;
    target.root = null;
    target.content = null;
    target.ll_add_favourite = null;
    target.tvAddFav = null;
    target.ivAddFav = null;

    // The listeners capture the activity, so removing them stops the views from keeping it
    // reachable.
    viewLlAddFavourite.setOnClickListener(null);
    viewLlAddFavourite = null;
    viewLlAppointment.setOnClickListener(null);
    viewLlAppointment = null;

    // The base unbind runs last, after this class's own references are cleared.
    super.unbind();
  }
}
