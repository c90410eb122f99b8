/*
 * Binds the four MenuItem rows of UserDataActivity's layout into the activity's fields. Clicks on
 * the head, nickname and sex rows go to the activity's onClick, while the phone row is bound with
 * no click handler. The superclass is built first from the source's context, then each view is
 * looked up, cast and stored. unbind reverses this, clearing the fields and the listeners before
 * calling the superclass unbind.
 */
package com.quanoto.xiaohongmao.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;
import com.quanoto.xiaohongmao.view.MenuItem;

public class UserDataActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserDataActivity target;

  /**
   * Keeps the clickable head row so unbind can still detach its listener after the activity's
   * field has been nulled.
   */
  private View view2131624207;

  private View view2131624208;

  private View view2131624210;

  @UiThread
  public UserDataActivity_ViewBinding(UserDataActivity target) {
    // The window's decor view is the search root, so every bound id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDataActivity_ViewBinding(final UserDataActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mi_head, "field 'miHead' and method 'onClick'");
    target.miHead = Utils.castView(view, R.id.mi_head, "field 'miHead'", MenuItem.class);
    view2131624207 = view;
    // The debouncing listener drops clicks that come too soon after a previous one, so a quick
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mi_nickname, "field 'miNickname' and method 'onClick'");
    target.miNickname = Utils.castView(view, R.id.mi_nickname, "field 'miNickname'", MenuItem.class);
    view2131624208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The phone row is only looked up and cast, with no view kept and no listener attached.
    target.miPhone = Utils.findRequiredViewAsType(source, R.id.mi_phone, "field 'miPhone'", MenuItem.class);
    view = Utils.findRequiredView(source, R.id.mi_sex, "field 'miSex' and method 'onClick'");
    target.miSex = Utils.castView(view, R.id.mi_sex, "field 'miSex'", MenuItem.class);
    view2131624210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UserDataActivity target = this.target;
    // A second unbind call fails here instead of quietly nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.miHead = null;
    target.miNickname = null;
    target.miPhone = null;
    target.miSex = null;

    // Removing each listener stops the views from keeping the activity reachable through the
    // anonymous listener.
    view2131624207.setOnClickListener(null);
    view2131624207 = null;
    view2131624208.setOnClickListener(null);
    view2131624208 = null;
    view2131624210.setOnClickListener(null);
    view2131624210 = null;

    super.unbind();
  }
}
