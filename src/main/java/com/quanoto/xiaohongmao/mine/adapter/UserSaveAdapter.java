/*
 * Reuses the worker list's item_worker layout and WorkersAdapter.ViewHolder rather than its own,
 * and hides the price view that this layout carries. convert accepts a record whose worker is
 * null: it passes a null image and a null name, with ic_worker_round as the resource given to the
 * image loader.
 */
package com.quanoto.xiaohongmao.mine.adapter;

import android.content.Context;
import android.view.View;

import com.quanoto.android.common.utils.ImageLoadedrManager;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseRecyclerAdapter;
import com.quanoto.xiaohongmao.worker.adapter.WorkersAdapter;
import com.quanoto.xiaohongmao.mine.bean.UserCollectWorkerBean;

import java.util.List;

/**
 * 一个工种下收藏的工人：头像、姓名，工种名由 setTypeWork 给出。行点击交给 setOnItemClickListener。
 */
public class UserSaveAdapter extends BaseRecyclerAdapter<UserCollectWorkerBean, WorkersAdapter.ViewHolder> {
    private String typeWork;

    public UserSaveAdapter(Context context, List<UserCollectWorkerBean> data) {
        super(context, data);
    }

    /**
     * convert reads this only when a row is bound, so rows already on screen keep their old text
     * until they are bound again.
     */
    public void setTypeWork(String typeWork) {
        this.typeWork = typeWork;
    }

    @Override
    public void convert(WorkersAdapter.ViewHolder holder, UserCollectWorkerBean item, int position) {
        UserCollectWorkerBean.WorkerBean worker = item.getWorker();
        ImageLoadedrManager.getInstance().displayCycle(activity, worker == null ? null : worker.getHeadPortrait(), holder.ivHead, R.mipmap.ic_worker_round);
        holder.tvName.setText(worker == null ? null : worker.getWorkerName());
        holder.tvProfession.setText(typeWork);
        holder.tvPrice.setVisibility(View.GONE);
    }

    @Override
    protected WorkersAdapter.ViewHolder getViewHolder(View view) {
        return new WorkersAdapter.ViewHolder(view);
    }

    @Override
    public int onCreateView(int viewType) {
        return R.layout.item_worker;
    }
}
