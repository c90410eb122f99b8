/*
 * Shows a list of strings as images, one per row. onCreateView supplies the row layout id,
 * getViewHolder wraps a row view in a ViewHolder, and convert passes each row's string to the
 * shared image loader to display in that row's image view.
 */
package com.quanoto.xiaohongmao.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.quanoto.android.common.utils.ImageLoadedrManager;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseRecyclerAdapter;

import java.util.List;

public class CompletionAppraiseAdapter extends BaseRecyclerAdapter<String, CompletionAppraiseAdapter.ViewHolder> {
    public CompletionAppraiseAdapter(Context context, List<String> mList) {
        super(context, mList);

    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        // The item string is passed as the image source, and activity is a field inherited from
        // the base adapter.
        ImageLoadedrManager.getInstance().display(activity, item, holder.listImg);
    }

    @Override
    protected CompletionAppraiseAdapter.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int onCreateView(int viewType) {
        return R.layout.adapter_completion_appraise;
    }

    /**
     * listImg is set by CompletionAppraiseAdapter$ViewHolder_ViewBinding; this constructor does
     * not bind it itself.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_img)
        ImageView listImg;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
