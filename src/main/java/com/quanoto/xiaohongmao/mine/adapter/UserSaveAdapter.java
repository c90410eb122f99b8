package com.quanoto.xiaohongmao.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.android.common.utils.ImageLoadedrManager;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseRecyclerAdapter;
import com.quanoto.xiaohongmao.mine.bean.UserCollectWorkerBean;

import java.util.List;

/**
 * 一个工种下收藏的工人：头像、姓名，工种名由 setTypeWork 给出。行点击交给 setOnItemClickListener。
 */
public class UserSaveAdapter extends BaseRecyclerAdapter<UserCollectWorkerBean, UserSaveAdapter.ViewHolder> {
    private String typeWork;

    public UserSaveAdapter(Context context, List<UserCollectWorkerBean> data) {
        super(context, data);
    }

    public void setTypeWork(String typeWork) {
        this.typeWork = typeWork;
    }

    @Override
    public void convert(ViewHolder holder, UserCollectWorkerBean item, int position) {
        UserCollectWorkerBean.WorkerBean worker = item.getWorker();
        ImageLoadedrManager.getInstance().displayCycle(activity, worker == null ? null : worker.getHeadPortrait(), holder.ivHead, R.mipmap.ic_worker_round);
        holder.tvName.setText(worker == null ? null : worker.getWorkerName());
        holder.tvProfession.setText(typeWork);
        holder.tvPrice.setVisibility(View.GONE);
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int onCreateView(int viewType) {
        return R.layout.item_worker;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName, tvProfession, tvPrice;

        ViewHolder(View itemView) {
            super(itemView);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_worker_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_worker_name);
            tvProfession = (TextView) itemView.findViewById(R.id.tv_worker_profession);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_worker_price);
        }
    }
}
