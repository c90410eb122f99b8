/*
 * Adapts a list of record entries for a RecyclerView, one row per entry. Each row shows the
 * author's name and avatar, a converted creation time, an optional comment and a nested
 * three-column grid of the entry's image URLs. The grid is driven by a fresh RecordImgListAdapter
 * in read-only mode 1, built on every bind from that entry's URL list. setList replaces the
 * entries and redraws the whole list.
 */
package com.quanoto.xiaohongmao.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.android.common.utils.ImageLoadedrManager;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.home.bean.RecordListBean;
import com.quanoto.xiaohongmao.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordListAdapter extends RecyclerView.Adapter<RecordListAdapter.MyViewHolder> {
    private List<RecordListBean.DataBean> mList;
    private Context mContext;
    private LayoutInflater inflater;
    private Activity mActivity;
    /**
     * Overwritten on every bind, so it only refers to the image adapter of the most recently bound
     * row.
     */
    private RecordImgListAdapter listAdapter;

    public RecordListAdapter(Context mContext, List<RecordListBean.DataBean> list, Activity mActivity) {
        this.mActivity = mActivity;
        this.mContext = mContext;
        this.mList = list;
        if (mList == null) {
            mList = new ArrayList<>();
        }
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Copies list into the held list in place, so a list passed to the constructor is changed too,
     * then redraws every row.
     */
    public void setList(List<RecordListBean.DataBean> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_record_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        RecordListBean.DataBean bean = mList.get(position);
        // A new layout manager and image adapter are built on each bind because holders are reused
        // across entries. The adapter holds the entry's own URL list, so its preview works on that
        // same list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        holder.list_imglist.setLayoutManager(gridLayoutManager);
        listAdapter = new RecordImgListAdapter(mContext, mList.get(position).getUrls(), 1, mActivity);
        holder.list_imglist.setAdapter(listAdapter);
        // The grid is hidden when the entry has no URLs. A null URL list still reaches the image
        // adapter, which swaps it for an empty one.
        if (mList.get(position).getUrls()!=null&&mList.get(position).getUrls().size()>0){
            holder.list_imglist.setVisibility(View.VISIBLE);
        }else {
            holder.list_imglist.setVisibility(View.GONE);
        }
        holder.list_name.setText(bean.getUsername());
        // createTime is turned into a string before DateUtils.changeTime converts it.
        holder.list_date.setText(DateUtils.changeTime(String.valueOf(bean.getCreateTime())));
        // Null and empty comments both hide the text. Visibility is set in both branches so a
        // recycled row never keeps another entry's state.
        if (bean.getComment()==null || bean.getComment().equals("")){
            holder.list_text.setVisibility(View.GONE);
        }else {
            holder.list_text.setVisibility(View.VISIBLE);
            holder.list_text.setText(bean.getComment());
        }
        // Role 1 uses the worker icon as its fallback and any other role uses the user icon. State
        // 2 shows the fallback without loading anything; otherwise a non-null profile is loaded as
        // a circle, with the fallback passed along.
        if (bean.getPublisherRole() == 1) {
            if (bean.getState() ==2){
                holder.list_head.setImageResource(R.mipmap.ic_worker_round);
            }else if (bean.getUserProfile()!=null){
                ImageLoadedrManager.getInstance().displayCycle(mContext,bean.getUserProfile(),holder.list_head,R.mipmap.ic_worker_round,0,R.color.color_ffffff);
            }else {
                holder.list_head.setImageResource(R.mipmap.ic_worker_round);
            }
        } else {
            if (bean.getState() ==2){
                holder.list_head.setImageResource(R.mipmap.login_user_img);
            }else if (bean.getUserProfile()!=null){
                ImageLoadedrManager.getInstance().displayCycle(mContext,bean.getUserProfile(),holder.list_head,R.mipmap.login_user_img,0,R.color.color_ffffff);
            }else {
                holder.list_head.setImageResource(R.mipmap.login_user_img);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's views, looked up once per inflated item.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView list_imglist;
        public ImageView list_head;
        public TextView list_name;
        public TextView list_date;
        public TextView list_text;

        public MyViewHolder(View view) {
            super(view);
            list_imglist = (RecyclerView) view.findViewById(R.id.list_imglist);
            list_head = (ImageView) view.findViewById(R.id.list_head);
            list_name = (TextView) view.findViewById(R.id.list_name);
            list_date = (TextView) view.findViewById(R.id.list_date);
            list_text = (TextView) view.findViewById(R.id.list_text);
        }
    }


}
