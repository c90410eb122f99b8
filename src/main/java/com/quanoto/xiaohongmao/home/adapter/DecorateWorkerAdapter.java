package com.quanoto.xiaohongmao.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.android.common.utils.ImageLoadedrManager;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseRecyclerAdapter;
import com.quanoto.xiaohongmao.home.bean.DecorateWorkerBean;

import java.util.List;

/**
 * 工地的工人列表：头像、姓名、工种。行点击交给 setOnItemClickListener。
 */
public class DecorateWorkerAdapter extends BaseRecyclerAdapter<DecorateWorkerBean, DecorateWorkerAdapter.ViewHolder> {

    public DecorateWorkerAdapter(Context context, List<DecorateWorkerBean> list) {
        super(context, list);
    }

    @Override
    public void convert(ViewHolder holder, DecorateWorkerBean item, int position) {
        ImageLoadedrManager.getInstance().displayCycle(activity, item.getWokerImage(), holder.ivHead, R.mipmap.ic_worker_round);
        holder.tvName.setText(item.getWorkerName());
        holder.tvProfession.setText(item.getWokerType());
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
