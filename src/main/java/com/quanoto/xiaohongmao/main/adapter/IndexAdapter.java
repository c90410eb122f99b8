/*
 * Backs the home list: each TemplateInfo row is drawn by one of four template view holders, or by
 * an empty holder when its moduleKey is not recognised. getItemViewType turns a row's moduleKey
 * into an int view type. onCreateViewHolder turns that int back into a layout and holder.
 * onBindViewHolder then passes the row's data and the activity to that holder. The list is held by
 * reference and replaced wholesale through setList.
 */
package com.quanoto.xiaohongmao.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quanoto.android.common.utils.LogUtils;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.main.bean.TemplateInfo;
import com.quanoto.xiaohongmao.main.template.Template1ViewHolder;
import com.quanoto.xiaohongmao.main.template.Template2ViewHolder;
import com.quanoto.xiaohongmao.main.template.Template3ViewHolder;
import com.quanoto.xiaohongmao.main.template.Template4ViewHolder;
import com.quanoto.xiaohongmao.main.template.TemplateEmptyViewHolder;
import com.quanoto.xiaohongmao.main.template.TemplateEnum;

import java.util.ArrayList;
import java.util.List;

public class IndexAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an empty list so the adapter can be attached before any data arrives; setList may
     * later store null, which getItemCount reports as zero rows.
     */
    List<TemplateInfo> list = new ArrayList<>();
    /**
     * Used both to inflate every row layout and as the context handed to each holder's bindData.
     */
    BaseActivity context;

    public IndexAdapter(BaseActivity context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy. notifyDataSetChanged then redraws every
     * row, so no per-item change tracking is kept.
     */
    public void setList(List<TemplateInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list. Changes made through it reach the adapter without any notify call, so
     * the screen only catches up on the next redraw.
     */
    public List<TemplateInfo> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is always a value produced by getItemViewType, so each branch here matches one
        // return of that method.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TemplateEnum.TEMPALTE1.getValue()) {
            holder = new Template1ViewHolder(View.inflate(context, R.layout.template_1, null));
        } else if (viewType == TemplateEnum.TEMPALTE2.getValue()) {
            View view = View.inflate(context, R.layout.template_2, null);
            // View.inflate with a null parent drops the layout's root params, so full width and
            // wrap height are set by hand; the template_1 and empty branches skip this step and
            // get whatever params the RecyclerView assigns.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            holder = new Template2ViewHolder(view);
        } else if (viewType == TemplateEnum.TEMPALTE3.getValue()) {
            View view = View.inflate(context, R.layout.template_3, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new Template3ViewHolder(view);
        } else if (viewType == TemplateEnum.TEMPALTE4.getValue()) {
            View view = View.inflate(context, R.layout.template_4, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new Template4ViewHolder(view);
        } else {
            // Any view type not matched above, including TEMPALTE_EMPTY's value, gets the empty
            // layout.
            holder = new TemplateEmptyViewHolder(View.inflate(context, R.layout.template_empty, null));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A failure in list access or in a holder's bindData is only logged. The row then keeps
        // whatever a recycled holder last displayed.
        try {
            TemplateInfo data = list.get(position);
            // An empty holder matches no branch, so it is left unbound.
            if (holder instanceof Template1ViewHolder) {
                ((Template1ViewHolder) holder).bindData(data, context);
            } else if (holder instanceof Template2ViewHolder) {
                ((Template2ViewHolder) holder).bindData(data, context);
            } else if (holder instanceof Template3ViewHolder) {
                ((Template3ViewHolder) holder).bindData(data, context);
            } else if (holder instanceof Template4ViewHolder) {
                ((Template4ViewHolder) holder).bindData(data, context);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

    }

    @Override
    public int getItemViewType(int position) {
        // moduleKey is compared case-insensitively with each template's getEnum string in order,
        // and the first match wins; a null or unknown key matches none and yields TEMPALTE_EMPTY's
        // value. For example, a key equal to TEMPALTE3.getEnum() in any letter case returns
        // TEMPALTE3.getValue(), which onCreateViewHolder maps to template_3.
        String moduleKey = list.get(position).moduleKey;
        return TemplateEnum.TEMPALTE1.getEnum().equalsIgnoreCase(moduleKey) ? TemplateEnum.TEMPALTE1.getValue() :
                TemplateEnum.TEMPALTE2.getEnum().equalsIgnoreCase(moduleKey) ? TemplateEnum.TEMPALTE2.getValue() :
                        TemplateEnum.TEMPALTE3.getEnum().equalsIgnoreCase(moduleKey) ? TemplateEnum.TEMPALTE3.getValue() :
                                TemplateEnum.TEMPALTE4.getEnum().equalsIgnoreCase(moduleKey) ? TemplateEnum.TEMPALTE4.getValue() :
                                        TemplateEnum.TEMPALTE_EMPTY.getValue();
    }

    @Override
    public int getItemCount() {
        // The null check covers setList(null), for example when a response carried no view list.
        return list == null ? 0 : list.size();
    }
}
