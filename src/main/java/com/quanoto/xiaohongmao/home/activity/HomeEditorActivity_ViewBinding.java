/*
 * Binds the views of HomeEditorActivity's screen to its fields, using ButterKnife's lookup
 * helpers. The two-argument constructor hands the context to the base binding. It then looks up
 * each required view by id in the given root, checks the view's type and stores it in the matching
 * package-visible field of the activity. The one-argument form uses the window's decor view as
 * that root. unbind clears every field it set, then lets the base binding clear its own.
 */
package com.quanoto.xiaohongmao.home.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;
import com.quanoto.xiaohongmao.view.CommonTitleView;

public class HomeEditorActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity whose fields were filled; it becomes null once unbind runs, which is how a
   * repeated unbind is detected.
   */
  private HomeEditorActivity target;

  @UiThread
  public HomeEditorActivity_ViewBinding(HomeEditorActivity target) {
    // The decor view only contains the screen's views after the layout has been set, so this form
    // must be called after that point or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeEditorActivity_ViewBinding(HomeEditorActivity target, View source) {
    // The base binding receives only the context, not the root view.
    super(target, source.getContext());

    this.target = target;

    // Each lookup throws if the id is absent from the root or the view is not of the given class.
    // The quoted field name is used in that error message.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", CommonTitleView.class);
    target.home_name = Utils.findRequiredViewAsType(source, R.id.home_name, "field 'home_name'", TextView.class);
    target.home_name_edit = Utils.findRequiredViewAsType(source, R.id.home_name_edit, "field 'home_name_edit'", TextView.class);
    target.home_phone = Utils.findRequiredViewAsType(source, R.id.home_phone, "field 'home_phone'", TextView.class);
    target.home_phone_edit = Utils.findRequiredViewAsType(source, R.id.home_phone_edit, "field 'home_phone_edit'", TextView.class);
    target.home_region = Utils.findRequiredViewAsType(source, R.id.home_region, "field 'home_region'", TextView.class);
    target.home_region_edit = Utils.findRequiredViewAsType(source, R.id.home_region_edit, "field 'home_region_edit'", TextView.class);
    target.home_address = Utils.findRequiredViewAsType(source, R.id.home_address, "field 'home_address'", TextView.class);
    target.home_address_edit = Utils.findRequiredViewAsType(source, R.id.home_address_edit, "field 'home_address_edit'", TextView.class);
    target.home_area = Utils.findRequiredViewAsType(source, R.id.home_area, "field 'home_area'", TextView.class);
    target.home_area_edit = Utils.findRequiredViewAsType(source, R.id.home_area_edit, "field 'home_area_edit'", TextView.class);
    target.home_type = Utils.findRequiredViewAsType(source, R.id.home_type, "field 'home_type'", TextView.class);
    target.home_type_edit = Utils.findRequiredViewAsType(source, R.id.home_type_edit, "field 'home_type_edit'", TextView.class);
    target.home_door_model = Utils.findRequiredViewAsType(source, R.id.home_door_model, "field 'home_door_model'", TextView.class);
    target.home_door_mode_edit = Utils.findRequiredViewAsType(source, R.id.home_door_mode_edit, "field 'home_door_mode_edit'", TextView.class);
    target.home_decorate_type = Utils.findRequiredViewAsType(source, R.id.home_decorate_type, "field 'home_decorate_type'", TextView.class);
    target.home_decorate_type_edit = Utils.findRequiredViewAsType(source, R.id.home_decorate_type_edit, "field 'home_decorate_type_edit'", TextView.class);
    target.home_new_edit = Utils.findRequiredViewAsType(source, R.id.home_new_edit, "field 'home_new_edit'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeEditorActivity target = this.target;
    // A second unbind on the same binding fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so even a partly failed clear leaves the binding marked as
    // used.
    this.target = null;

    target.title_view = null;
    target.home_name = null;
    target.home_name_edit = null;
    target.home_phone = null;
    target.home_phone_edit = null;
    target.home_region = null;
    target.home_region_edit = null;
    target.home_address = null;
    target.home_address_edit = null;
    target.home_area = null;
    target.home_area_edit = null;
    target.home_type = null;
    target.home_type_edit = null;
    target.home_door_model = null;
    target.home_door_mode_edit = null;
    target.home_decorate_type = null;
    target.home_decorate_type_edit = null;
    target.home_new_edit = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
