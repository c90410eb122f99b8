/*
 * Connects a Template1ViewHolder to its layout. The constructor looks up the banner pager, the
 * root layout and the dot row by id in the item view and stores them in the holder's fields.
 * unbind sets those fields back to null. findRequiredViewAsType names the quoted field in its
 * error when a view is missing or has another type.
 */
package com.quanoto.xiaohongmao.main.template;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.view.NoScrollViewPager;

public class Template1ViewHolder_ViewBinding implements Unbinder {
    private Template1ViewHolder target;

    @UiThread
    public Template1ViewHolder_ViewBinding(Template1ViewHolder target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.banner, "field 'viewPager'", NoScrollViewPager.class);
        target.template_root = Utils.findRequiredViewAsType(source, R.id.template_root, "field 'template_root'", RelativeLayout.class);
        target.ll_dots = Utils.findRequiredViewAsType(source, R.id.ll_dots, "field 'll_dots'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Template1ViewHolder target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.template_root = null;
        target.ll_dots = null;
    }
}
