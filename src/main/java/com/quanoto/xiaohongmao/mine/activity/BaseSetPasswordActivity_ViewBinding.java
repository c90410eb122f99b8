/*
 * Connects the password-setting screen's views to its activity. It finds the two password inputs,
 * the confirm button and the close icon in the given view tree, stores three of them on the
 * activity's fields, and forwards text and click events to activity methods. The constructor must
 * run on the UI thread after the layout exists, and unbind undoes every attachment it made.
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

public class BaseSetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private BaseSetPasswordActivity target;

  /**
   * The bound views and watchers are kept so unbind can detach exactly the listener objects that
   * were added.
   */
  private View boundPasswordView;
  private TextWatcher boundPasswordWatcher;
  private View boundAffirmView;
  private TextWatcher boundAffirmWatcher;
  private View boundConfirmView;
  private View boundCloseView;

  @UiThread
  public BaseSetPasswordActivity_ViewBinding(BaseSetPasswordActivity target) {
    // Uses the window's decor view as the search root, so the ids must already be in the
    // activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSetPasswordActivity_ViewBinding(final BaseSetPasswordActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // Throws if no view with this id exists in the tree; the description text is used only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.pass_word, "field 'etPassword' and method 'afterPasswordTextChanged'");
    target.etPassword = Utils.castView(view, R.id.pass_word, "field 'etPassword'", CleanableEditText.class);
    boundPasswordView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks do nothing.
    boundPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterPasswordTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(boundPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.affirm_word, "field 'etAffirmWord' and method 'afterAffirmTextChanged'");
    target.etAffirmWord = Utils.castView(view, R.id.affirm_word, "field 'etAffirmWord'", CleanableEditText.class);
    boundAffirmView = view;
    boundAffirmWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterAffirmTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(boundAffirmWatcher);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'tvConfirm' and method 'confirm'");
    target.tvConfirm = Utils.castView(view, R.id.confirm, "field 'tvConfirm'", TextView.class);
    boundConfirmView = view;
    // The debouncing listener ignores a second click that comes in quick succession, so a fast
    // double tap does not call confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // The close icon is not stored on any activity field; only its click is forwarded, with the
    // clicked view as the argument.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    boundCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseSetPasswordActivity target = this.target;
    // A second call to unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etAffirmWord = null;
    target.tvConfirm = null;

    ((TextView) boundPasswordView).removeTextChangedListener(boundPasswordWatcher);
    boundPasswordWatcher = null;
    boundPasswordView = null;
    ((TextView) boundAffirmView).removeTextChangedListener(boundAffirmWatcher);
    boundAffirmWatcher = null;
    boundAffirmView = null;
    boundConfirmView.setOnClickListener(null);
    boundConfirmView = null;
    boundCloseView.setOnClickListener(null);
    boundCloseView = null;

    // Runs after this class's own cleanup, so the parent's bindings are released last.
    super.unbind();
  }
}
