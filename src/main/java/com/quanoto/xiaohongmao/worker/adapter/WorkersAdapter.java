/*
 * Extends BaseRecyclerAdapter with a list created empty in the constructor. setData refills that
 * list in place, and getData hands out the same list. onCreateView supplies the row layout id,
 * getViewHolder wraps a row view in a ViewHolder that caches four views, and convert fills those
 * views and sets the row's click handler.
 */
package com.quanoto.xiaohongmao.worker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.android.common.utils.ImageLoadedrManager;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseRecyclerAdapter;
import com.quanoto.xiaohongmao.utils.CommonUtils;
import com.quanoto.xiaohongmao.worker.activity.WorkerDetailActivity;
import com.quanoto.xiaohongmao.worker.bean.WorkerListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 找工人/搜索工人的结果：头像、姓名、工种、起步价。点一行打开工人详情（state 为 1 时）。
 * getData 返回适配器自己的列表，加载更多时调用方往里追加再刷新。
 */
public class WorkersAdapter extends BaseRecyclerAdapter<WorkerListBean.Worker, WorkersAdapter.ViewHolder> {

    public WorkersAdapter(Context context) {
        // This class never replaces the list, so a reference obtained from getData stays valid
        // after setData.
        super(context, new ArrayList<WorkerListBean.Worker>());
    }

    public void setData(List<WorkerListBean.Worker> list) {
        // Cleared and refilled rather than reassigned; passing an empty list simply empties the
        // adapter.
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public List<WorkerListBean.Worker> getData() {
        // Callers that add to this list must notify the adapter themselves.
        return data;
    }

    @Override
    public void convert(ViewHolder holder, final WorkerListBean.Worker item, int position) {
        ImageLoadedrManager.getInstance().displayCycle(activity, item.headPortrait, holder.ivHead, R.mipmap.ic_worker_round);
        holder.tvName.setText(item.workerName);
        holder.tvProfession.setText(item.professionName);
        // Joins the rmb string resource and startPrice as it comes, with no number formatting.
        holder.tvPrice.setText(activity.getString(R.string.rmb) + item.startPrice);
        // A new listener is set on every bind, so a recycled row never keeps the previous worker's
        // handler.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only state 1 opens the detail screen, passing the worker's user id and
                // profession id; any other state shows a toast instead.
                if (item.state == 1) {
                    WorkerDetailActivity.newInstances(activity, item.workerUserId, item.professionId);
                } else {
                    CommonUtils.showToast("内容为空");
                }
            }
        });
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int onCreateView(int viewType) {
        // Every view type uses the same layout.
        return R.layout.item_worker;
    }

    /** The row of item_worker, shared by the worker lists. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivHead;
        public TextView tvName, tvProfession, tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_worker_head);
            tvName = itemView.findViewById(R.id.tv_worker_name);
            tvProfession = itemView.findViewById(R.id.tv_worker_profession);
            tvPrice = itemView.findViewById(R.id.tv_worker_price);
        }
    }
}
