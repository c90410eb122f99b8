/*
 * Binds UserSaveActivity's recycler view and contacts row into its fields and sends contacts-row
 * clicks to the activity's onClick through a debouncing listener. unbind clears both fields,
 * detaches the listener from the stored row and then lets the superclass unbind. A second unbind
 * call fails.
 */
package com.quanoto.xiaohongmao.mine.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;

public class UserSaveActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserSaveActivity target;

  /**
   * Keeps the contacts row after binding so its listener can still be removed once the activity's
   * field is nulled.
   */
  private View view2131624148;

  @UiThread
  public UserSaveActivity_ViewBinding(UserSaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSaveActivity_ViewBinding(final UserSaveActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // The recycler view has no click binding, so it is only looked up and cast to its type.
    target.saveRecyclerView = Utils.findRequiredViewAsType(source, R.id.save_column, "field 'saveRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_contacts, "field 'llContacts' and method 'onClick'");
    target.llContacts = Utils.castView(view, R.id.ll_contacts, "field 'llContacts'", LinearLayout.class);
    view2131624148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UserSaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveRecyclerView = null;
    target.llContacts = null;

    view2131624148.setOnClickListener(null);
    view2131624148 = null;

    super.unbind();
  }
}
