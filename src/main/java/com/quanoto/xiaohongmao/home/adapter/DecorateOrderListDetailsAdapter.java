/*
 * Shows the sku lines of one order as the vertical list nested inside a DecorateOrderListAdapter
 * row, one item_order_state_details view per line. Each row puts four text fields of its line into
 * four TextViews, and holders cache those lookups.
 */
package com.quanoto.xiaohongmao.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.home.bean.OrderListBean;

import java.util.ArrayList;
import java.util.List;


public class DecorateOrderListDetailsAdapter extends RecyclerView.Adapter<DecorateOrderListDetailsAdapter.MyViewHolder> {
    private Context mContext;
    private Activity mActivity;
    private LayoutInflater inflater;
    private List<OrderListBean.DateBean.SkuInfoListBean> mList;


    public DecorateOrderListDetailsAdapter(Context context, List<OrderListBean.DateBean.SkuInfoListBean> list, Activity mActivity) {
        this.mActivity = mActivity;
        mContext = context;
        mList = list;
        // A null list becomes empty, so the parent can pass an order that has no sku lines.
        if (mList == null){
            mList = new ArrayList<>();
        }
        this.inflater = LayoutInflater.from(mContext);
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order_state_details, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each field goes straight into its TextView with no formatting.
        OrderListBean.DateBean.SkuInfoListBean bean = mList.get(position);
        holder.list_name.setText(bean.getProjectName());
        holder.list_result.setText(bean.getMeasuringResult());
        holder.list_over.setText(bean.getOverdose());
        holder.list_money.setText(bean.getOverMoney());

    }




    @Override
    public int getItemCount() {
        // Zero rows when the order has no sku lines.
        return mList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView list_name, list_result, list_over, list_money;

        public MyViewHolder(View itemView) {
            super(itemView);

            list_name = (TextView) itemView.findViewById(R.id.list_name);
            list_result = (TextView) itemView.findViewById(R.id.list_result);
            list_over = (TextView) itemView.findViewById(R.id.list_over);
            list_money = (TextView) itemView.findViewById(R.id.list_money);
        }
    }


}
