/*
 * Shows a grid of chosen image paths and, while fewer than nine are chosen, one extra add cell at
 * the end. getItemCount and getItemViewType both compare against list.size(), so the add cell
 * always sits at index list.size(). A tap on an image reports the adapter position to
 * OnItemClickListener; a tap on the add cell goes to OnAddImgListener. The list is held by
 * reference, so the caller changes it and then notifies the adapter.
 */
package com.quanoto.xiaohongmao.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanoto.android.common.utils.ImageLoadedrManager;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.OnItemClickListener;

import java.util.List;

/**
 * 评价页的图片九宫格：已选的图片，不足 9 张时最后多一格"添加"。
 * 点图片走 OnItemClickListener（position 即图片下标），点添加格走 OnAddImgListener。
 */
public class AppraiseImgAdapter extends RecyclerView.Adapter<AppraiseImgAdapter.ViewHolder> {
    private static final int MAX_COUNT = 9;
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;
    private Context context;
    private List<String> list;
    private OnAddImgListener onAddImgListener;
    private OnItemClickListener onItemClickListener;

    public AppraiseImgAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnAddImgListener(OnAddImgListener onAddImgListener) {
        this.onAddImgListener = onAddImgListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Example: 3 paths give 4 cells, with the add cell at index 3. 9 paths give 9 cells and no
        // add cell. A list longer than nine shows every item with no add cell.
        return list.size() < MAX_COUNT ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With nine or more paths no position equals list.size(), so every cell is an image.
        return position == list.size() ? TYPE_ADD : TYPE_IMAGE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_image, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // 正方形格子，宽度为屏幕的四分之一减 15 像素
        ViewGroup.LayoutParams params = holder.listRl.getLayoutParams();
        // Example: a screen 1080 pixels wide gives 1080 / 4 - 15 = 255 pixels. The integer
        // division truncates before the 15 is subtracted.
        params.width = context.getResources().getDisplayMetrics().widthPixels / 4 - 15;
        params.height = params.width;
        holder.listRl.setLayoutParams(params);
        // The item layout's cancel badge is hidden for both cell types, so this grid offers no
        // per-image delete.
        holder.listCancel.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Image and add cells have different view types, so RecyclerView never rebinds an add
            // holder as an image, or the reverse.
            holder.listImg.setImageResource(R.mipmap.ic_add_img);
            holder.listImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAddImgListener != null) {
                        onAddImgListener.onClick(v);
                    }
                }
            });
        } else {
            holder.listImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoadedrManager.getInstance().display(context, list.get(position), holder.listImg);
            holder.listImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // getAdapterPosition is read at click time rather than using the bound
                        // position, so the index stays correct after items shift. It can be
                        // NO_POSITION (-1) while the holder is being removed.
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                    }
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView listImg;
        ImageView listCancel;
        View listRl;

        ViewHolder(View view) {
            super(view);
            listImg = (ImageView) view.findViewById(R.id.list_img);
            listCancel = (ImageView) view.findViewById(R.id.list_cancel);
            listRl = view.findViewById(R.id.list_rl);
        }
    }

    public interface OnAddImgListener {
        void onClick(View view);
    }
}
