/*
 * Wires a Template3ViewHolder to its item view: the constructor looks up three views in the source
 * view and writes them into the holder's fields, and unbind later nulls those fields and forgets
 * the holder, so a binding can be unbound only once.
 */
package com.quanoto.xiaohongmao.main.template;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoto.xiaohongmao.app.R;

/**
 * Binds Template3ViewHolder's list, name and "more" views by id from the item layout. Every id is
 * required.
 */
public class Template3ViewHolder_ViewBinding implements Unbinder {
    private Template3ViewHolder target;

    @UiThread
    public Template3ViewHolder_ViewBinding(Template3ViewHolder target, View source) {
        this.target = target;

        // Throws if an id is absent or its view has another class, and the quoted field name goes
        // into that message.
        target.rv_template3 = Utils.findRequiredViewAsType(source, R.id.rv_template3, "field 'rv_template3'", RecyclerView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Template3ViewHolder target = this.target;
        // A second call ends here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_template3 = null;
        target.tv_name = null;
        target.tv_more = null;
    }
}
