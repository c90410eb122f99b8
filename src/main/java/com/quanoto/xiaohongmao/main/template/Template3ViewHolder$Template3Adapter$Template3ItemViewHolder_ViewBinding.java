/*
 * Connects a Template3ItemViewHolder to its row layout by finding the image and the name text by
 * id and assigning them to the holder. unbind sets both fields to null. The binding keeps the
 * target only until unbind, and a second unbind call throws IllegalStateException.
 */
package com.quanoto.xiaohongmao.main.template;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;

public class Template3ViewHolder$Template3Adapter$Template3ItemViewHolder_ViewBinding implements Unbinder {
    private Template3ViewHolder.Template3Adapter.Template3ItemViewHolder target;

    @UiThread
    public Template3ViewHolder$Template3Adapter$Template3ItemViewHolder_ViewBinding(Template3ViewHolder.Template3Adapter.Template3ItemViewHolder target,
                                                                                     View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'imageView'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'textView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Template3ViewHolder.Template3Adapter.Template3ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.textView = null;
    }
}
