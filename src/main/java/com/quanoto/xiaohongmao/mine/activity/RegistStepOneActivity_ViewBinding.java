/*
 * Binds the registration screen's agreement views onto RegistStepOneActivity and sends clicks on
 * the agreement link to agreeMentClick. This comes on top of the views that the
 * BaseCheckCodeActivity binding handles. unbind may run once; it clears this class's fields and
 * listener before the base binding releases its own.
 */
package com.quanoto.xiaohongmao.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;

public class RegistStepOneActivity_ViewBinding extends BaseCheckCodeActivity_ViewBinding {
  private RegistStepOneActivity target;

  private View userAgreementView;

  @UiThread
  public RegistStepOneActivity_ViewBinding(RegistStepOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistStepOneActivity_ViewBinding(final RegistStepOneActivity target, View source) {
    // The base binding gets the same root view, so its ids are looked up in the same hierarchy.
    super(target, source);

    this.target = target;

    View view;
    // registGreement is bound without a listener; its enabled state is set by the activity's
    // onEnabled.
    target.registGreement = Utils.findRequiredViewAsType(source, R.id.regist_greement, "field 'registGreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userAgreement, "field 'userAgreement' and method 'agreeMentClick'");
    target.userAgreement = Utils.castView(view, R.id.userAgreement, "field 'userAgreement'", TextView.class);
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreeMentClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegistStepOneActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registGreement = null;
    target.userAgreement = null;

    userAgreementView.setOnClickListener(null);
    userAgreementView = null;

    super.unbind();
  }
}
