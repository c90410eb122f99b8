package com.quanoto.xiaohongmao.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.List;

/**
 * Adapter over a caller-owned list: the list is kept by reference, so the caller refills it and
 * calls notifyDataSetChanged. Holders are bound with ButterKnife when created.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context activity;
    protected List<T> data;
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.activity = context;
        this.data = data;
    }

    public abstract void convert(VH holder, T item, int position);

    protected abstract VH getViewHolder(View view);

    /**
     * Returns the item layout for the view type.
     */
    public abstract int onCreateView(int viewType);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(onCreateView(viewType), parent, false);
        VH holder = getViewHolder(view);
        ButterKnife.bind(holder, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // Set before convert, so a listener that convert installs on itemView wins.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position, v);
                }
            });
        }
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
