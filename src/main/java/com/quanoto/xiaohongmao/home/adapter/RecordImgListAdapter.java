/*
 * Adapts a list of image strings for a RecyclerView in one of two modes, picked by the type given
 * at construction. Mode 1 shows rounded, read-only thumbnails that open PreviewActivity at the
 * tapped position. Mode 2 shows square tiles sized from the screen width, each with a delete
 * button. In mode 2, an entry equal to the addimg marker becomes an add tile that launches the
 * album picker through showActionSheet. Both modes share one item layout and one list, which the
 * constructor keeps non-null.
 */
package com.quanoto.xiaohongmao.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quanoto.android.common.utils.ImageLoadedrManager;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.main.activity.PreviewActivity;
import com.quanoto.xiaohongmao.utils.DialogManager;
import com.quanoto.xiaohongmao.view.ConfirmDialog;
import com.yanzhenjie.album.Album;

import java.util.ArrayList;
import java.util.List;

public class RecordImgListAdapter extends RecyclerView.Adapter<RecordImgListAdapter.MyViewHolder> {
    /**
     * Request code passed with the album launch in showActionSheet.
     */
    private static final int ACTIVITY_REQUEST_SELECT_PHOTO = 1002;
    private List<String> mList;
    /**
     * Marker entry: a list item equal to this string is drawn as the add-photo tile instead of
     * being loaded as an image, both in onBindViewHolder and in getItemViewType.
     */
    private static final String ADDIMG = "addimg";
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Selects the bind mode in onBindViewHolder: 1 for read-only preview, 2 for editable tiles;
     * any other value binds nothing, so the views keep whatever they showed before.
     */
    private int mType;
    private Activity mActivity;

    public RecordImgListAdapter(Context mContext, List<String> list, int type, Activity mActivity) {
        this.mActivity = mActivity;
        this.mContext = mContext;
        this.mList = list;
        this.mType = type;
        // A null list becomes an empty one so that getItemCount and setList never see null.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Copies list into the held list rather than keeping list, so a list the caller passed to the
     * constructor is changed too. No change notification is sent here.
     */
    public void setList(List<String> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
            mList.addAll(list);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_list_image, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        switch (mType){
            case 1:
                holder.list_cancel.setVisibility(View.GONE);
                // Passes the image string and 2 to displayRound; in this mode setParams is not
                // called, so the tile keeps its layout size.
                ImageLoadedrManager.getInstance().displayRound(mContext, mList.get(position), holder.list_img,2);
                holder.list_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Preview receives the whole list and the index captured as position at
                        // bind time.
                        PreviewActivity.newInstance(mActivity,mList,position,false);
                    }
                });
                break;
            case 2:
                // Makes each tile a square of a quarter of the screen width less 15 pixels.
                setParams(holder,4,15);
                if (mList.get(position).equals(ADDIMG) ) {
                    holder.list_cancel.setVisibility(View.GONE);
                    holder.list_img.setImageResource(R.mipmap.ic_add_img);
                    holder.list_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showActionSheet();
                        }
                    });
                }else {
                    // Visibility is set in both branches because a recycled holder may come from
                    // an add tile whose cancel button was hidden.
                    holder.list_cancel.setVisibility(View.VISIBLE);
                    // FIT_XY stretches the image to fill the square tile.
                    holder.list_img.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoadedrManager.getInstance().display(mContext, mList.get(position), holder.list_img);
                    holder.list_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Deleting first asks for confirmation in a dialog, and the cancel
                            // button only dismisses it.
                            final ConfirmDialog dialog = DialogManager.getInstance().creatConfirmDialog(mContext, "您确认要删除此照片吗?");
                            dialog.setConfirmText("删除");
                            dialog.setCancelClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setConfirmClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            dialog.show();

                        }
                    });
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returns 0 for the add marker and 1 otherwise. onCreateViewHolder inflates the same layout
     * for both, so the type only keeps recycled add tiles and image tiles in separate pools.
     */
    @Override
    public int getItemViewType(int position) {
        if (mList.get(position).equals(ADDIMG)){
            return 0;
        }else {
            return 1;
        }
    }

    /**
     * Caches the image, the delete button and the RelativeLayout that setParams resizes.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView list_img;
        public ImageView list_cancel;
        public RelativeLayout list_rl;
        public MyViewHolder(View view) {
            super(view);
            list_img = (ImageView) view.findViewById(R.id.list_img);
            list_cancel = (ImageView) view.findViewById(R.id.list_cancel);
            list_rl = (RelativeLayout) view.findViewById(R.id.list_rl);
        }
    }

    /**
     * 设置图片大小
     * @param holder
     * @param num
     */
    private void setParams(MyViewHolder holder, int num,int dp) {
        // Computes a square side of screen width / num - dp with integer division, and subtracts
        // dp as a raw pixel count. For a 1080-pixel-wide screen with num 4 and dp 15, the side is
        // 1080 / 4 - 15 = 255 pixels. The metrics are read again on every bind.
        ViewGroup.LayoutParams params = holder.list_rl.getLayoutParams();
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        params.width = width / num - dp;
        params.height = width / num - dp;
        holder.list_rl.setLayoutParams(params);
    }

    /**
     * 打开相册选择图片
     */
    public void showActionSheet() {
        // Starts the album picker from mActivity with request code 1002, no preselected list and
        // 9, tinted with the white and black colors.
        Album.startAlbum(mActivity, null, ACTIVITY_REQUEST_SELECT_PHOTO, 9, ContextCompat.getColor(mContext,
                R.color.color_ffffff), ContextCompat.getColor(mContext, R.color.kit_color_black));
    }
}
