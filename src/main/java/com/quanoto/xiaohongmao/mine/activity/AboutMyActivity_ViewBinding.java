/*
 * Stores AboutMyActivity's title bar and version text, looked up by id in the activity's layout; a
 * missing id or a wrong view type makes the constructor throw. The binding attaches no listeners,
 * so unbind just refuses a second call, clears both fields and then runs the base activity unbind.
 */
package com.quanoto.xiaohongmao.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;
import com.quanoto.xiaohongmao.view.CommonTitleView;

/**
 * Binds AboutMyActivity's title bar and version text.
 */
public class AboutMyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutMyActivity target;

  @UiThread
  public AboutMyActivity_ViewBinding(AboutMyActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", CommonTitleView.class);
    target.tvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tvAboutVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutMyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvAboutVersion = null;

    super.unbind();
  }
}
