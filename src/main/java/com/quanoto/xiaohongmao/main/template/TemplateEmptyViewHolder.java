/*
 * RecyclerView holder that only wraps the given item view; it adds no bindings or state.
 */
package com.quanoto.xiaohongmao.main.template;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TemplateEmptyViewHolder extends RecyclerView.ViewHolder {

    public TemplateEmptyViewHolder(View itemView) {
        super(itemView);
    }
}
