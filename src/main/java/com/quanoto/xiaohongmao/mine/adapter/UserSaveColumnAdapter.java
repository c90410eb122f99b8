/*
 * Turns the collected-worker groups into rows, each with a titled header and a nested list of that
 * group's workers driven by a fresh UserSaveAdapter. convert sets the spacers by position and
 * writes the header text with the group size. It also restores the folded or unfolded state stored
 * on the bean and attaches the header toggle and the worker click handler. The binding class fills
 * the ViewHolder's fields, and onCreateView supplies the row layout.
 */
package com.quanoto.xiaohongmao.mine.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseRecyclerAdapter;
import com.quanoto.xiaohongmao.base.OnItemClickListener;
import com.quanoto.xiaohongmao.mine.bean.UserCollectWorkerBean;
import com.quanoto.xiaohongmao.mine.bean.UserCollectWorkersBean;
import com.quanoto.xiaohongmao.utils.CommonUtils;
import com.quanoto.xiaohongmao.view.MenuItem;
import com.quanoto.xiaohongmao.worker.activity.WorkerDetailActivity;

import java.util.List;

/**
 * 描述：  我收藏的工人界面的栏目adapter
 */
public class UserSaveColumnAdapter extends BaseRecyclerAdapter<UserCollectWorkersBean, UserSaveColumnAdapter.ViewHolder> {
    public UserSaveColumnAdapter(Context activity, List<UserCollectWorkersBean> data) {
        super(activity, data);
    }

    @Override
    public void convert(final ViewHolder holder, final UserCollectWorkersBean item, int position) {
        // Only the first row shows the top spacer and only the last row shows the bottom one. With
        // three groups, row 0 gets the top, row 2 the bottom and row 1 neither, while a single
        // group shows both.
        if(position == 0){
            holder.viewTop.setVisibility(View.VISIBLE);
        }else {
            holder.viewTop.setVisibility(View.GONE);
        }

        if(position == getItemCount() - 1){
            holder.viewBottom.setVisibility(View.VISIBLE);
        }else {
            holder.viewBottom.setVisibility(View.GONE);
        }

        // A new nested adapter and layout manager are created on every bind, so a recycled holder
        // never keeps another group's workers.
        final UserSaveAdapter saveAdapter = new UserSaveAdapter(activity, item.getUserCollectWorkerInfoVOList());
        saveAdapter.setTypeWork(item.getProfessionName());

        // The header is the profession name followed by the worker count, so a group named X with
        // 3 workers shows X(3).
        StringBuffer miTitleBuf = new StringBuffer(item.getProfessionName());
        miTitleBuf.append("(");
        miTitleBuf.append(item.getUserCollectWorkerInfoVOList().size());
        miTitleBuf.append(")");
        holder.miTitle.setLeftText(miTitleBuf.toString());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(activity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.saveDetalisList.setLayoutManager(mLinearLayoutManager);
        holder.saveDetalisList.setAdapter(saveAdapter);

        // The unfold state lives on the bean, not the holder, so a recycled row shows whatever
        // state that group was last left in.
        if (item.isUnfold()) {
            holder.saveDetalisList.setVisibility(View.VISIBLE);
            holder.miTitle.setRightEnter(R.mipmap.ic_item_unfold);
        } else {
            holder.saveDetalisList.setVisibility(View.GONE);
            holder.miTitle.setRightEnter(R.mipmap.ic_item_down);
        }

        // The click flips the bean's flag and updates this holder directly rather than notifying
        // the adapter.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isItemUnfold = item.isUnfold();
                item.setUnfold(!isItemUnfold);
                if (item.isUnfold()) {
                    holder.saveDetalisList.setVisibility(View.VISIBLE);
                    holder.miTitle.setRightEnter(R.mipmap.ic_item_unfold);
                } else {
                    holder.saveDetalisList.setVisibility(View.GONE);
                    holder.miTitle.setRightEnter(R.mipmap.ic_item_down);
                }
            }
        });

        saveAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // This position indexes the group's worker list, not the outer list of groups.
                UserCollectWorkerBean.WorkerBean bean = item.getUserCollectWorkerInfoVOList().get(position).getWorker();
                if(bean != null){
                    // Only a worker with state 1 opens the detail page, passing the worker's user
                    // id and the group's profession id. Any other state shows a toast, and a null
                    // worker does nothing.
                    if(bean.getState() == 1){
                        WorkerDetailActivity.newInstances(activity,bean.getUserId(),item.getProfessionId());
                    }else{
                        CommonUtils.showToast("内容为空");
                    }
                }
            }
        });
    }

    /**
     * Wraps the row view the base adapter passes in; the holder's fields are filled by its binding
     * class.
     */
    @Override
    protected UserSaveColumnAdapter.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_top)
        View viewTop;
        @BindView(R.id.view_bottom)
        View viewBottom;
        @BindView(R.id.mi_title)
        MenuItem miTitle;
        @BindView(R.id.save_detalis_list)
        RecyclerView saveDetalisList;
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Supplies the layout resource used for each group row.
     */
    @Override
    public int onCreateView(int viewType) {
        return R.layout.adpater_user_save_column_adapter;
    }

}
