/*
 * Connects a Template2ViewHolder to its layout. The constructor finds each of the six image slots
 * by id in the item view and assigns it to the matching holder field, and unbind sets those fields
 * to null. findRequiredViewAsType names the quoted field in its error when a view is missing or
 * has another type.
 */
package com.quanoto.xiaohongmao.main.template;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;

public class Template2ViewHolder_ViewBinding implements Unbinder {
    private Template2ViewHolder target;

    @UiThread
    public Template2ViewHolder_ViewBinding(Template2ViewHolder target, View source) {
        this.target = target;

        target.tmp2_0 = Utils.findRequiredViewAsType(source, R.id.tmp2_0, "field 'tmp2_0'", ImageView.class);
        target.tmp2_1 = Utils.findRequiredViewAsType(source, R.id.tmp2_1, "field 'tmp2_1'", ImageView.class);
        target.tmp2_2 = Utils.findRequiredViewAsType(source, R.id.tmp2_2, "field 'tmp2_2'", ImageView.class);
        target.tmp2_3 = Utils.findRequiredViewAsType(source, R.id.tmp2_3, "field 'tmp2_3'", ImageView.class);
        target.tmp2_4 = Utils.findRequiredViewAsType(source, R.id.tmp2_4, "field 'tmp2_4'", ImageView.class);
        target.tmp2_5 = Utils.findRequiredViewAsType(source, R.id.tmp2_5, "field 'tmp2_5'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Template2ViewHolder target = this.target;
        // The target is cleared before the fields, so a second unbind fails with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tmp2_0 = null;
        target.tmp2_1 = null;
        target.tmp2_2 = null;
        target.tmp2_3 = null;
        target.tmp2_4 = null;
        target.tmp2_5 = null;
    }
}
