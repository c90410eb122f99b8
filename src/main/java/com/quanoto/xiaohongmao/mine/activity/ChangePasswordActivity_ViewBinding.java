/*
 * Binds ChangePasswordActivity's new, confirm and old password fields as CleanableEditText, each
 * with its own TextWatcher instance. All three watchers call the same afterTextChanged, so the
 * activity learns that some field changed but not which one. The confirm view calls clickToChanged
 * with no arguments. unbind is allowed once: it nulls the four fields, removes the three watchers
 * and the click listener, then calls the base unbind.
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

/**
 * Binds ChangePasswordActivity's three password fields, each reporting to afterTextChanged, and
 * the confirm button, which calls clickToChanged. Each bound view is kept so unbind can detach
 * exactly the listeners added here.
 */
public class ChangePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangePasswordActivity target;

  /**
   * View and watcher are kept in pairs because removeTextChangedListener needs the very watcher
   * object that was added.
   */
  private View passWordView;
  private TextWatcher passWordTextWatcher;
  private View affirmWordView;
  private TextWatcher affirmWordTextWatcher;
  private View confirmView;
  private View etOldPwdView;
  private TextWatcher etOldPwdTextWatcher;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // CleanableEditText adds its own internal watcher for the clear icon; this one runs alongside
    // it, so tapping the clear icon also reaches afterTextChanged, with empty text.
    view = Utils.findRequiredView(source, R.id.pass_word, "field 'etPassword' and method 'afterTextChanged'");
    target.etPassword = Utils.castView(view, R.id.pass_word, "field 'etPassword'", CleanableEditText.class);
    passWordView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks do nothing.
    passWordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(passWordTextWatcher);
    view = Utils.findRequiredView(source, R.id.affirm_word, "field 'etAffirmWord' and method 'afterTextChanged'");
    target.etAffirmWord = Utils.castView(view, R.id.affirm_word, "field 'etAffirmWord'", CleanableEditText.class);
    affirmWordView = view;
    affirmWordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(affirmWordTextWatcher);
    // clickToChanged takes no view, so the activity gets only the call and no information about
    // the click.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'tvConfirm' and method 'clickToChanged'");
    target.tvConfirm = Utils.castView(view, R.id.confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToChanged();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_old_pwd, "field 'etOld' and method 'afterTextChanged'");
    target.etOld = Utils.castView(view, R.id.et_old_pwd, "field 'etOld'", CleanableEditText.class);
    etOldPwdView = view;
    etOldPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etOldPwdTextWatcher);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws here, before any watcher or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etAffirmWord = null;
    target.tvConfirm = null;
    target.etOld = null;

    ((TextView) passWordView).removeTextChangedListener(passWordTextWatcher);
    // Dropped only after removal, since the removal call matches on this exact watcher object.
    passWordTextWatcher = null;
    passWordView = null;
    ((TextView) affirmWordView).removeTextChangedListener(affirmWordTextWatcher);
    affirmWordTextWatcher = null;
    affirmWordView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    ((TextView) etOldPwdView).removeTextChangedListener(etOldPwdTextWatcher);
    etOldPwdTextWatcher = null;
    etOldPwdView = null;

    super.unbind();
  }
}
