/*
 * Binds the login screen's views from a root view into LoginActivity's fields and routes their
 * events back to the activity. Three text fields report finished edits through TextWatchers, a
 * Switch reports checked changes, and six clickable views share target.onClick through debouncing
 * listeners. The constructor finds each view by id, casts it and stores it in the target. It also
 * keeps the view and its listener here, so unbind can detach exactly what was attached. unbind may
 * run only once; the base binding is set up first and released last.
 */
package com.quanoto.xiaohongmao.mine.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;
import com.quanoto.xiaohongmao.view.CleanableEditText;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that to reject a
   * second call.
   */
  private LoginActivity target;

  /**
   * Each text view is kept with the watcher instance added to it, because
   * removeTextChangedListener needs that same instance to detach it.
   */
  private View userNameView;
  private TextWatcher userNameTextWatcher;
  private View passWordView;
  private TextWatcher passWordTextWatcher;
  private View hintOrShowView;
  private View loginView;
  private View forgetPasswordView;
  private View registView;
  private View etImgCodeView;
  private TextWatcher etImgCodeTextWatcher;
  private View imgCheckCodeView;
  private View imgCloseView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every id below is looked up in the activity's
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base binding is built from the context of the source view, not from the view itself.
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every view bound here must exist; the same holds for each later lookup.
    view = Utils.findRequiredView(source, R.id.user_name, "field 'userName' and method 'afterNameTextChanged'");
    // castView checks the type as well, so the user_name view must be a CleanableEditText.
    target.userName = Utils.castView(view, R.id.user_name, "field 'userName'", CleanableEditText.class);
    userNameView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are empty, so the
    // activity sees the text once each edit is done.
    userNameTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(userNameTextWatcher);
    // The password field also reports to afterNameTextChanged, so that one handler runs for edits
    // to either the name or the password.
    view = Utils.findRequiredView(source, R.id.pass_word, "field 'passWord' and method 'afterNameTextChanged'");
    target.passWord = Utils.castView(view, R.id.pass_word, "field 'passWord'", CleanableEditText.class);
    passWordView = view;
    passWordTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(passWordTextWatcher);
    view = Utils.findRequiredView(source, R.id.hint_or_show, "field 'hintOrShow' and method 'OnCheckedChanged'");
    target.hintOrShow = Utils.castView(view, R.id.hint_or_show, "field 'hintOrShow'", Switch.class);
    hintOrShowView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.OnCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    loginView = view;
    // Login, forgot password, register, the image code and close all land in the one
    // target.onClick, which must tell them apart by view id; the debouncing listener drops rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onClick'");
    target.forgetPassword = Utils.castView(view, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist, "field 'regist' and method 'onClick'");
    target.regist = Utils.castView(view, R.id.regist, "field 'regist'", TextView.class);
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Edits to the image code field go to afterRandomTextChanged rather than the name handler.
    view = Utils.findRequiredView(source, R.id.et_img_code, "field 'etImgCode' and method 'afterRandomTextChanged'");
    target.etImgCode = Utils.castView(view, R.id.et_img_code, "field 'etImgCode'", CleanableEditText.class);
    etImgCodeView = view;
    etImgCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterRandomTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etImgCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.img_check_code, "field 'imgCheckCode' and method 'onClick'");
    target.imgCheckCode = Utils.castView(view, R.id.img_check_code, "field 'imgCheckCode'", ImageView.class);
    imgCheckCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The random-image layout is bound as a field only, with no listener, so unbind just nulls it.
    target.llRandomImage = Utils.findRequiredViewAsType(source, R.id.ll_random_image, "field 'llRandomImage'", LinearLayout.class);
    // The close image has no field in the activity; it is bound only for its click, which is why
    // the description names the method alone.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the teardown, so a later unbind is rejected even if a step below throws.
    this.target = null;

    // Drops the activity's references to views of this layout.
    target.userName = null;
    target.passWord = null;
    target.hintOrShow = null;
    target.login = null;
    target.forgetPassword = null;
    target.regist = null;
    target.etImgCode = null;
    target.imgCheckCode = null;
    target.llRandomImage = null;

    ((TextView) userNameView).removeTextChangedListener(userNameTextWatcher);
    userNameTextWatcher = null;
    userNameView = null;
    ((TextView) passWordView).removeTextChangedListener(passWordTextWatcher);
    passWordTextWatcher = null;
    passWordView = null;
    ((CompoundButton) hintOrShowView).setOnCheckedChangeListener(null);
    hintOrShowView = null;
    // Click listeners are removed by setting null, so unlike the watchers they need no stored
    // instance.
    loginView.setOnClickListener(null);
    loginView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    registView.setOnClickListener(null);
    registView = null;
    ((TextView) etImgCodeView).removeTextChangedListener(etImgCodeTextWatcher);
    etImgCodeTextWatcher = null;
    etImgCodeView = null;
    imgCheckCodeView.setOnClickListener(null);
    imgCheckCodeView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;

    // The base binding is released only after this class's own bindings.
    super.unbind();
  }
}
