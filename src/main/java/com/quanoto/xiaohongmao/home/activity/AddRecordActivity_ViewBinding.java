/*
 * Binds four views of AddRecordActivity by id from a root view into the activity's fields: the
 * title bar, the editor, the image grid and the length counter. unbind clears those fields again.
 * The one-argument constructor uses the window's decor view as the root. findRequiredViewAsType
 * requires each view to exist with the stated type.
 */
package com.quanoto.xiaohongmao.home.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;
import com.quanoto.xiaohongmao.view.CommonTitleView;

public class AddRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null after unbind, which makes a second unbind throw.
   */
  private AddRecordActivity target;

  @UiThread
  public AddRecordActivity_ViewBinding(AddRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRecordActivity_ViewBinding(AddRecordActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", CommonTitleView.class);
    target.add_edit = Utils.findRequiredViewAsType(source, R.id.add_edit, "field 'add_edit'", EditText.class);
    target.add_img_list = Utils.findRequiredViewAsType(source, R.id.add_img_list, "field 'add_img_list'", RecyclerView.class);
    target.add_text_count = Utils.findRequiredViewAsType(source, R.id.add_text_count, "field 'add_text_count'", TextView.class);
  }

  @Override
  public void unbind() {
    AddRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.add_edit = null;
    target.add_img_list = null;
    target.add_text_count = null;

    // The parent's cleanup runs after this class's fields are cleared.
    super.unbind();
  }
}
