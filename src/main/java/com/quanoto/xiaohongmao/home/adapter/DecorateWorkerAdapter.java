/*
 * Fills worker rows from DecorateWorkerBean items, reusing WorkersAdapter's ViewHolder.
 * BaseRecyclerAdapter inflates item_worker, wraps it in that holder and binds it with ButterKnife
 * before convert runs.
 */
package com.quanoto.xiaohongmao.home.adapter;

import android.content.Context;
import android.view.View;

import com.quanoto.android.common.utils.ImageLoadedrManager;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseRecyclerAdapter;
import com.quanoto.xiaohongmao.worker.adapter.WorkersAdapter;
import com.quanoto.xiaohongmao.home.bean.DecorateWorkerBean;

import java.util.List;

/**
 * 工地的工人列表：头像、姓名、工种。行点击交给 setOnItemClickListener。
 */
public class DecorateWorkerAdapter extends BaseRecyclerAdapter<DecorateWorkerBean, WorkersAdapter.ViewHolder> {

    public DecorateWorkerAdapter(Context context, List<DecorateWorkerBean> list) {
        super(context, list);
    }

    @Override
    public void convert(WorkersAdapter.ViewHolder holder, DecorateWorkerBean item, int position) {
        ImageLoadedrManager.getInstance().displayCycle(activity, item.getWokerImage(), holder.ivHead, R.mipmap.ic_worker_round);
        holder.tvName.setText(item.getWorkerName());
        holder.tvProfession.setText(item.getWokerType());
        // item_worker is shared with WorkersAdapter, so the price field it carries is hidden here,
        // where no price is shown.
        holder.tvPrice.setVisibility(View.GONE);
    }

    @Override
    protected WorkersAdapter.ViewHolder getViewHolder(View view) {
        // The holder must match the fields ButterKnife binds in item_worker, which is why
        // WorkersAdapter's type is reused.
        return new WorkersAdapter.ViewHolder(view);
    }

    @Override
    public int onCreateView(int viewType) {
        // Every view type maps to this one layout.
        return R.layout.item_worker;
    }
}
