/*
 * Butter Knife binding for BaseCheckCodeActivity. The constructor finds each annotated view under
 * the source view, assigns the activity's fields and attaches listeners that forward to its
 * handler methods; unbind reverses all of this. Both text fields get a TextWatcher whose
 * afterTextChanged calls afterNameTextChanged. The code button, next button and close icon get
 * debouncing click listeners that call onGetCodeClick, onNextClick and onClick. Each view and
 * watcher is stored in a field so unbind can detach exactly those listeners. The super constructor
 * runs first and super.unbind runs last.
 */
package com.quanoto.xiaohongmao.mine.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;
import com.quanoto.xiaohongmao.view.CleanableEditText;

public class BaseCheckCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a second unbind then throws IllegalStateException.
   */
  private BaseCheckCodeActivity target;

  /**
   * Each view field is paired with the listener attached to it, so unbind can remove that same
   * instance.
   */
  private View view2131624157;
  private TextWatcher view2131624157TextWatcher;
  private View view2131624158;
  private TextWatcher view2131624158TextWatcher;
  private View view2131624159;
  private View view2131624160;
  private View view2131624156;

  @UiThread
  public BaseCheckCodeActivity_ViewBinding(BaseCheckCodeActivity target) {
    // Searches from the window's decor view, so every view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseCheckCodeActivity_ViewBinding(final BaseCheckCodeActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing, and castView checks
    // that the view is the expected type.
    view = Utils.findRequiredView(source, R.id.user_name, "field 'etPhone' and method 'afterNameTextChanged'");
    target.etPhone = Utils.castView(view, R.id.user_name, "field 'etPhone'", CleanableEditText.class);
    view2131624157 = view;
    // Only afterTextChanged forwards to the activity, matching the AFTER_TEXT_CHANGED callback
    // named on the annotation. The other two callbacks are left empty.
    view2131624157TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterNameTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131624157TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_check_code, "field 'etCode' and method 'afterNameTextChanged'");
    target.etCode = Utils.castView(view, R.id.et_check_code, "field 'etCode'", CleanableEditText.class);
    view2131624158 = view;
    view2131624158TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterNameTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131624158TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_check_code, "field 'tvGetCode' and method 'onGetCodeClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_check_code, "field 'tvGetCode'", TextView.class);
    view2131624159 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap gives one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCodeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onNextClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131624160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick(p0);
      }
    });
    // The close icon has no field in the activity; only its view reference is kept here, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    view2131624156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseCheckCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's field references before detaching listeners from the saved views.
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvNext = null;

    ((TextView) view2131624157).removeTextChangedListener(view2131624157TextWatcher);
    view2131624157TextWatcher = null;
    view2131624157 = null;
    ((TextView) view2131624158).removeTextChangedListener(view2131624158TextWatcher);
    view2131624158TextWatcher = null;
    view2131624158 = null;
    // Click listeners are removed by setting null. Text watchers had to be removed by instance,
    // which is why they were stored.
    view2131624159.setOnClickListener(null);
    view2131624159 = null;
    view2131624160.setOnClickListener(null);
    view2131624160 = null;
    view2131624156.setOnClickListener(null);
    view2131624156 = null;

    // The base binding is cleared after this class's own views.
    super.unbind();
  }
}
