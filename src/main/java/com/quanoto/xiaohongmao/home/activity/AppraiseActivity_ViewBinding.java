/*
 * Binds AppraiseActivity's four view fields by id and forwards the text field's after-change
 * callback to afterWordsTextChanged. It keeps the text view and its watcher so that unbind can
 * remove the watcher and clear the fields.
 */
package com.quanoto.xiaohongmao.home.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;
import com.quanoto.xiaohongmao.view.CommonTitleView;

public class AppraiseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AppraiseActivity target;

  private View etDetailsView;
  private TextWatcher etDetailsTextWatcher;

  @UiThread
  public AppraiseActivity_ViewBinding(AppraiseActivity target) {
    // Uses the window's decor view as the root when searching for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppraiseActivity_ViewBinding(final AppraiseActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // Fails with the given message if R.id.et_details is missing from the layout.
    view = Utils.findRequiredView(source, R.id.et_details, "field 'etDetails' and method 'afterWordsTextChanged'");
    target.etDetails = Utils.castView(view, R.id.et_details, "field 'etDetails'", EditText.class);
    etDetailsView = view;
    // Only afterTextChanged does work. The other two callbacks are required by TextWatcher and
    // stay empty.
    etDetailsTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterWordsTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etDetailsTextWatcher);
    target.tvWords = Utils.findRequiredViewAsType(source, R.id.tv_words, "field 'tvWords'", TextView.class);
    target.addImgList = Utils.findRequiredViewAsType(source, R.id.add_img_list, "field 'addImgList'", RecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", CommonTitleView.class);
  }

  @Override
  public void unbind() {
    AppraiseActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDetails = null;
    target.tvWords = null;
    target.addImgList = null;
    target.titleView = null;

    ((TextView) etDetailsView).removeTextChangedListener(etDetailsTextWatcher);
    etDetailsTextWatcher = null;
    etDetailsView = null;

    super.unbind();
  }
}
