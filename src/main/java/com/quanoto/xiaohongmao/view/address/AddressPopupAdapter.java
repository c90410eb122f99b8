/*
 * Shows a list of plain name strings as rows in a RecyclerView and colors the single row whose
 * index equals the selected position with a highlight color. The caller sets the list and the
 * selection through setters and then calls notifyDataSetChanged itself, because neither setter
 * refreshes the view. A tap on a row passes the bound position to the click listener, if one is
 * set.
 */
package com.quanoto.xiaohongmao.view.address;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.xiaohongmao.app.R;

import java.util.List;

public class AddressPopupAdapter extends RecyclerView.Adapter<AddressPopupAdapter.AddressViewHolder>{
    //选中的ITEM
    private int mSelectPosition = -1;
    private Context mContext;
    //数据
    private List<String> mNameList;
    //点击接口
    private RecyclerViewClickItemListener mRecyclerViewClickItemListener;

    public AddressPopupAdapter(Context context){
        this.mContext = context;
    }
    public RecyclerViewClickItemListener getRecyclerViewClickItemListener() {
        return mRecyclerViewClickItemListener;
    }

    public void setRecyclerViewClickItemListener(RecyclerViewClickItemListener recyclerViewClickItemListener) {
        mRecyclerViewClickItemListener = recyclerViewClickItemListener;
    }

    public List<String> getNameList() {
        return mNameList;
    }

    /**
     * This does not refresh the rows; the caller must call notifyDataSetChanged afterwards.
     */
    public void setNameList(List<String> nameList) {
        mNameList = nameList;
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_address, parent, false);
        AddressViewHolder viewHolder = new AddressViewHolder(v);
        viewHolder.cRoot = (LinearLayout) v.findViewById(R.id.item_edit_address_root);
        viewHolder.cName = (TextView) v.findViewById(R.id.item_edit_address_name);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, final int position) {
        holder.cName.setText(mNameList.get(position));
        // Both branches set a color, so a recycled row that was highlighted before is reset to the
        // default color.
        if(mSelectPosition != -1 && mSelectPosition == position){
            holder.cName.setTextColor(mContext.getResources().getColor(com.ldf.mi.calendar.R.color.color_ff6464));
        }else{
            holder.cName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
        // The click handler captures the position from this bind, so a tap reports the index the
        // row had when it was last bound.
        holder.cRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mRecyclerViewClickItemListener != null){
                    mRecyclerViewClickItemListener.onRecyclerViewClickItemListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so no row binds before setNameList is called.
        return mNameList == null ? 0 : mNameList.size();
    }
    public class AddressViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout cRoot;
        private TextView cName;

        public AddressViewHolder(View itemView) {
            super(itemView);
        }
    }
    //item的点击接口
    public interface RecyclerViewClickItemListener{
        void onRecyclerViewClickItemListener(int position);
    }
}
