/*
 * Fills the four views of a UserSaveColumnAdapter row holder from its item view: two spacer views,
 * the title MenuItem and the nested worker list. No listeners are attached, so unbind only nulls
 * the holder's fields, and a second call throws IllegalStateException.
 */
package com.quanoto.xiaohongmao.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.view.MenuItem;

public class UserSaveColumnAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserSaveColumnAdapter.ViewHolder target;

  @UiThread
  public UserSaveColumnAdapter$ViewHolder_ViewBinding(UserSaveColumnAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The spacers stay plain Views because the adapter only toggles their visibility.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.miTitle = Utils.findRequiredViewAsType(source, R.id.mi_title, "field 'miTitle'", MenuItem.class);
    target.saveDetalisList = Utils.findRequiredViewAsType(source, R.id.save_detalis_list, "field 'saveDetalisList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSaveColumnAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.viewBottom = null;
    target.miTitle = null;
    target.saveDetalisList = null;
  }
}
