/*
 * Wires PreviewActivity's views from its layout. The position text and pager are looked up and
 * cast into the activity's fields. The delete and finish views each get a debounced click
 * listener, and both listeners call the activity's one onClick, so onClick has to tell the two
 * apart by the view it receives. The constructor runs on the UI thread once the layout exists.
 * unbind undoes it only once: it clears the fields, detaches both listeners and then hands off to
 * the base binding.
 */
package com.quanoto.xiaohongmao.main.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity_ViewBinding;
import com.yanzhenjie.album.widget.FixViewPager;

/**
 * Binds PreviewActivity's position text, pager and delete button; the finish and delete clicks go
 * to onClick. The clicked views are kept so unbind can detach their listeners.
 */
public class PreviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled at the start of unbind; a null target is how unbind knows it
   * has already run.
   */
  private PreviewActivity target;

  /**
   * Kept only so unbind can remove the listeners; imgDeleteView is the same object that is stored
   * in target.imgDelete.
   */
  private View imgDeleteView;
  private View icFinishView;

  @UiThread
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", FixViewPager.class);
    // Fetched first as a plain View so the one instance can be both cast into the field and given
    // the listener; a missing id throws with this description.
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_finish, "method 'onClick'");
    icFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPosition = null;
    target.viewPager = null;
    target.imgDelete = null;

    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    icFinishView.setOnClickListener(null);
    icFinishView = null;

    super.unbind();
  }
}
