/*
 * Backs a RecyclerView of checkable filter options that starts with an "all" row. Items given to
 * setData follow that row. The label shown is the profession name or the plain name, depending on
 * the type passed to the constructor. Taps keep one rule: checking "all" unchecks every other row,
 * checking any other row unchecks "all", and the last checked specific row cannot be unchecked.
 * getData returns the live list, so callers read the selection from each item's isCheck.
 */
package com.quanoto.xiaohongmao.worker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.worker.bean.Filter;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    List<Filter.FilterItem> data = new ArrayList<Filter.FilterItem>();
    Context context;
    /**
     * Type 0 shows professionName; any other value shows name.
     */
    int type=0;// 0 工种  1区域

    public FilterAdapter(Context context, int type) {
        // The seed row at index 0 uses "-1" for both ids, fills both name fields with the "all"
        // string, and starts checked, so a new adapter selects "all".
        Filter.FilterItem item = new Filter.FilterItem();
        item.id = "-1";
        item.name = item.professionName = context.getResources().getString(R.string.all);
        item.professionId = "-1";
        item.isCheck = true;
        data.add(0, item);
        this.context = context;
        this.type = type;
    }


    public List<Filter.FilterItem> getData() {
        return data;
    }

    /**
     * Restores the starting selection: every row off, then row 0 on. The size check guards
     * data.get(0).
     */
    public void reset() {
        if (data != null && data.size() > 0) {
            for (Filter.FilterItem item :
                    data) {
                item.isCheck = false;

            }
            data.get(0).isCheck = true;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so a second call adds its items after the existing ones. A
     * null list still triggers a refresh.
     */
    public void setData(List<Filter.FilterItem> data) {
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //填充布局
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_value, parent, false);
        //实例化自定义的ViewHolder
        FilterViewHolder holder = new FilterViewHolder(v);
        //返回ViewHolder
        return holder;
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, final int position) {
        // position is captured for the listener; notifyDataSetChanged rebinds every row, so each
        // listener gets a fresh index.
        final Filter.FilterItem item = this.data.get(position);

        if (type == 0) {
            holder.cb_item.setText(item.professionName);
        } else {
            holder.cb_item.setText(item.name);
        }
        holder.cb_item.setChecked(item.isCheck);
        holder.cb_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example with rows [all, A, B]: if only A is checked, tapping A clears "all", the
                // count is 1, so A stays checked; if A and B are checked, the count is 2 and A
                // toggles off.
                if (position == 0) {//选中“所有的”
                    for (Filter.FilterItem item :
                            data) {
                        item.isCheck = false;

                    }
                    // This item is the tapped row 0, not the loop variable above, so "all" ends up
                    // the only checked row.
                    item.isCheck=true;
                } else {
                    data.get(0).isCheck = false;
                    if (getCheckedCount() > 1) {
                        item.isCheck = !item.isCheck;
                    } else {
                        item.isCheck = true;
                    }
                }
                notifyDataSetChanged();


            }
        });

    }

    /**
     * Counts checked rows across the whole list, including row 0, which the click path has just
     * cleared.
     */
    private int getCheckedCount() {
        int count = 0;
        if (data == null) {
            return 0;
        } else {
            for (Filter.FilterItem item : data) {
                if (item.isCheck) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_item)
        CheckBox cb_item;


        public FilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
