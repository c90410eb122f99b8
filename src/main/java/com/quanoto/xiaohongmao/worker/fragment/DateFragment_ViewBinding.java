/*
 * Binds DateFragment's calendar view and working string when created, and clears the view
 * reference on unbind.
 */
package com.quanoto.xiaohongmao.worker.fragment;

import android.content.Context;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseFragment_ViewBinding;
import com.ldf.calendar.supercalendar.JyCalendar;

public class DateFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DateFragment target;

  @UiThread
  public DateFragment_ViewBinding(DateFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Gets the field name for its error message, which is raised when the view is missing or has
    // another type.
    target.calender = Utils.findRequiredViewAsType(source, R.id.calender, "field 'calender'", JyCalendar.class);

    Context context = source.getContext();
    target.working = context.getResources().getString(R.string.working);
  }

  @Override
  public void unbind() {
    DateFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view is cleared; the working string stays on the fragment.
    target.calender = null;

    super.unbind();
  }
}
