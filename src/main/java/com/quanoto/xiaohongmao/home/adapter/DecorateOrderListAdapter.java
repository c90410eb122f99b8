/*
 * Binds decorate orders to rows of a RecyclerView, one item_order_state view per order.
 * onBindViewHolder fills the shared fields and nests a DecorateOrderListDetailsAdapter for the
 * order's sku lines. It then switches on the order status to choose which action areas show and
 * whether the details panel starts expanded. pickFlag holds one expanded flag per row: setFlag
 * sizes it to the list, the status switch sets its default, and the packup toggle flips it and
 * reports the row to the hosting Activity. Cancel buttons open a reason dialog whose choice is
 * sent to orderCancel, and a successful cancel posts EventBus events keyed by the status the order
 * had.
 */
package com.quanoto.xiaohongmao.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoto.android.common.utils.ImageLoadedrManager;
import com.quanoto.android.common.utils.LogUtils;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.home.activity.AcceptanceActivity;
import com.quanoto.xiaohongmao.home.bean.OrderListBean;
import com.quanoto.xiaohongmao.home.controls.HomeSelectDialog;
import com.quanoto.xiaohongmao.home.myInterface.AdapterPosition;
import com.quanoto.xiaohongmao.pay.ZhifuActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;


public class DecorateOrderListAdapter extends RecyclerView.Adapter<DecorateOrderListAdapter.MyViewHolder> {
    /**
     * Used to inflate rows and to read strings, colours and drawables.
     */
    private Context mContext;
    /**
     * Starts the acceptance and payment screens and hosts the cancel dialog; the same object is
     * also held as adapterPosition.
     */
    private Activity mActivity;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied; rows are read straight from it by position.
     */
    private List<OrderListBean.DateBean> mList;
    /**
     * One expanded flag per entry of mList, index for index; true means state_rl_particulars is
     * shown. Only setFlag changes its size, so it stays in step with mList only while the list is
     * replaced through the constructor or setListChanged.
     */
    private List<Boolean> pickFlag = new ArrayList<>();
    private AdapterPosition adapterPosition;
    /**
     * Sent with every cancel request, together with the order id and the cancel type.
     */
    private String mConstructionPlantId;

    public DecorateOrderListAdapter(Context context, List<OrderListBean.DateBean> list, Activity mActivity,
                                    String mConstructionPlantId) {
        this.mActivity = mActivity;
        mContext = context;
        mList = list;
        // A null list becomes empty so getItemCount and setFlag can read its size.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        this.inflater = LayoutInflater.from(mContext);
        // The Activity must implement AdapterPosition, or this cast throws ClassCastException and
        // construction fails.
        adapterPosition = (AdapterPosition) mActivity;
        this.mConstructionPlantId = mConstructionPlantId;
        // Every row starts collapsed (false) until its status case or the toggle changes it.
        setFlag();
    }

    //刷新数据
    public void setListChanged(List<OrderListBean.DateBean> mList) {
        // Unlike the constructor, this has no null check: setFlag reads the size, so the list
        // passed must not be null.
        this.mList = mList;
        // Flags are resized before notifying, because binding writes to pickFlag by position.
        setFlag();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order_state, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Captured for the toggle listener, which reads and writes pickFlag at the position the
        // row had when it was bound.
        final int pos = position;

        final OrderListBean.DateBean bean = mList.get(position);
        // Any exception during binding is printed and swallowed. A failing row keeps only the
        // views set before the failure, plus whatever a recycled holder still shows.
        try {

            holder.state_state.setText(bean.getOrderStatusDesc());
            holder.state_name.setText(bean.getWorkerName());
            ImageLoadedrManager.getInstance().display(mContext, bean.getWokerImage(), holder.state_head);
            holder.state_type_work.setText(bean.getWokerType());
            // For example, floor space 90 and range 80-120 show as 90(80-120).
            holder.state_area.setText(bean.getFloorSpace() + "(" + bean.getHouseAreaRange() + ")");
            // Amounts are shown as the rmb string followed by the raw value, with no formatting.
            holder.state_order_total.setText(mContext.getResources().getString(R.string.rmb) + bean.getEstimatedPrice());
            holder.state_management_price.setText(mContext.getResources().getString(R.string.rmb) + bean.getManageAmount());
            holder.state_total_amount.setText(mContext.getResources().getString(R.string.rmb) + bean.getTotalAmount());
            holder.state_order_time.setText(bean.getCreateAt());
            holder.state_order_number.setText(bean.getOrderId());


            // A new layout manager and a new details adapter are attached on every bind, replacing
            // those of the row the holder showed before.
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.state_amount_list.setLayoutManager(mLinearLayoutManager);

            // The sku header, list and divider appear only when the order has at least one sku
            // line; a null list counts as empty.
            if (bean.getSkuInfoList() != null && bean.getSkuInfoList().size() > 0) {
                holder.ll_list_top.setVisibility(View.VISIBLE);
                holder.state_amount_list.setVisibility(View.VISIBLE);
                holder.view_list_top.setVisibility(View.VISIBLE);
            } else {
                holder.ll_list_top.setVisibility(View.GONE);
                holder.state_amount_list.setVisibility(View.GONE);
                holder.view_list_top.setVisibility(View.GONE);
            }

            // Passing a null sku list is allowed, since the details adapter substitutes an empty
            // list.
            DecorateOrderListDetailsAdapter adapter = new DecorateOrderListDetailsAdapter(mContext, bean.getSkuInfoList(), mActivity);
            holder.state_amount_list.setAdapter(adapter);
            holder.state_packup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.e("pickFlag-->" + pickFlag);
                    // Flips this row's flag along with its panel, label and arrow icon, then
                    // reports the row to the Activity in both directions.
                    if (pickFlag.get(pos)) {
                        pickFlag.set(pos, false);
                        holder.state_packup.setText(R.string.decorate_order_unfurled);
                        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_order_unfurled);
                        // setCompoundDrawables draws with the drawable's current bounds, so they
                        // are set to its minimum size first; with empty bounds the icon would not
                        // appear.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.state_packup.setCompoundDrawables(null, null, drawable, null);
                        holder.state_rl_particulars.setVisibility(View.GONE);

                        adapterPosition.returnPosition(pos);
                    } else {
                        pickFlag.set(pos, true);
                        holder.state_packup.setText(R.string.decorate_order_packup);
                        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_order_pick_up);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.state_packup.setCompoundDrawables(null, null, drawable, null);
                        holder.state_rl_particulars.setVisibility(View.VISIBLE);


                        adapterPosition.returnPosition(pos);
                    }
                }
            });

            // Every optional area is reset before the status switch, because holders are recycled
            // and each case turns on only what it needs. A status with no case below shows none of
            // these areas and leaves the panel and label as the holder had them.
            holder.state_ll_wait_acceptance.setVisibility(View.GONE);
            holder.state_pay.setVisibility(View.GONE);
            holder.state_rl_create.setVisibility(View.GONE);
            holder.state_ll_because.setVisibility(View.GONE);
            holder.state_initiate.setVisibility(View.GONE);
            holder.order_state_line.setVisibility(View.VISIBLE);

            // Each listed status overwrites this row's pickFlag with its default, so a user's
            // toggle is replaced on every rebind. Statuses 10, 30 and 40 start expanded; 20, 50
            // and 70 start collapsed.
            switch (bean.getOrderStatus()) {
                case 10:
                    pickFlag.set(position, true);
                    holder.state_rl_particulars.setVisibility(View.VISIBLE);
                    holder.state_packup.setText(R.string.decorate_order_packup);
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_order_pick_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.state_packup.setCompoundDrawables(null, null, drawable, null);
                    // Status 10 offers cancel only; the acceptance button in the same area stays
                    // hidden.
                    holder.state_ll_wait_acceptance.setVisibility(View.VISIBLE);
                    holder.state_acceptance.setVisibility(View.GONE);

                    holder.state_cancel_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The status is passed along so that a successful cancel posts the
                            // refresh event for this status.
                            cancelOrderDialog(bean,10);
                        }
                    });
                    break;
                case 20:
                    pickFlag.set(position, false);
                    holder.state_rl_particulars.setVisibility(View.GONE);
                    holder.state_packup.setText(R.string.decorate_order_unfurled);
                    Drawable drawable20 = mContext.getResources().getDrawable(R.mipmap.ic_order_unfurled);
                    drawable20.setBounds(0, 0, drawable20.getMinimumWidth(), drawable20.getMinimumHeight());
                    holder.state_packup.setCompoundDrawables(null, null, drawable20, null);
                    // The same cancel-only area as status 10, but with the details collapsed.
                    holder.state_ll_wait_acceptance.setVisibility(View.VISIBLE);
                    holder.state_acceptance.setVisibility(View.GONE);

                    holder.state_cancel_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelOrderDialog(bean,20);
                        }
                    });

                    break;
                case 30:
                    pickFlag.set(position, true);
                    holder.state_rl_particulars.setVisibility(View.VISIBLE);
                    holder.state_packup.setText(R.string.decorate_order_packup);
                    Drawable drawable30 = mContext.getResources().getDrawable(R.mipmap.ic_order_pick_up);
                    drawable30.setBounds(0, 0, drawable30.getMinimumWidth(), drawable30.getMinimumHeight());
                    holder.state_packup.setCompoundDrawables(null, null, drawable30, null);

                    // Status 30 splits on acceptance status: 0 shows an active acceptance button
                    // and 2 shows it as a label. Any other value leaves the whole area hidden by
                    // the reset.
                    switch (bean.getAcceptanceStatus()) {
                        case 0:
                            holder.state_ll_wait_acceptance.setVisibility(View.VISIBLE);
                            holder.state_acceptance.setVisibility(View.VISIBLE);
                            holder.state_cancel_order.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancelOrderDialog(bean,30);
                                }
                            });
                            // Active acceptance button: filled background, white text, and a click
                            // that opens the acceptance screen.
                            holder.state_acceptance.setBackgroundResource(R.drawable.shape_3f3f63_fillet);
                            holder.state_acceptance.setText(mContext.getResources().getString(R.string.decorate_order_order_acceptance));
                            holder.state_acceptance.setTextColor(mContext.getResources().getColor(R.color.kit_color_white));
                            holder.state_acceptance.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The acceptance screen is opened with getOrderId(), the
                                    // number shown in the row, not getId().
                                    Intent intent = AcceptanceActivity.newIntent(mContext, bean.getOrderId());
                                    mActivity.startActivity(intent);
                                }
                            });
                            break;
                        case 2:
                            holder.state_ll_wait_acceptance.setVisibility(View.VISIBLE);
                            // Status 2 turns state_acceptance into a plain label; a recycled holder
                            // must not keep the acceptance click of an earlier row.
                            holder.state_acceptance.setOnClickListener(null);
                            holder.state_acceptance.setBackgroundResource(mContext.getResources().getColor(R.color.color_00000000));
                            holder.state_acceptance.setText(mContext.getResources().getString(R.string.decorate_order_worker_acceptance));
                            holder.state_acceptance.setTextColor(mContext.getResources().getColor(R.color.color_3f3f63));

                            holder.state_cancel_order.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Acceptance status 2 still allows cancel, which is reported
                                    // as status 30.
                                    cancelOrderDialog(bean,30);
                                }
                            });

                            break;
                    }

                    break;
                case 40:
                    pickFlag.set(position, true);
                    holder.state_rl_particulars.setVisibility(View.VISIBLE);
                    holder.state_packup.setText(R.string.decorate_order_packup);
                    Drawable drawable40 = mContext.getResources().getDrawable(R.mipmap.ic_order_pick_up);
                    drawable40.setBounds(0, 0, drawable40.getMinimumWidth(), drawable40.getMinimumHeight());
                    holder.state_packup.setCompoundDrawables(null, null, drawable40, null);
                    holder.state_pay.setVisibility(View.VISIBLE);
                    // An initiatePaymented value of 0 shows the pay button as inert text. Any
                    // other value makes it a filled button that opens payment and may show the
                    // worker amount.
                    if (bean.getInitiatePaymented() == 0) {
                        // a recycled holder must not keep the pay click of an earlier row
                        holder.state_pay.setOnClickListener(null);
                        holder.state_pay.setBackgroundResource(mContext.getResources().getColor(R.color.color_00000000));
                        holder.state_pay.setText(mContext.getResources().getString(R.string.decorate_order_worker_pay));
                        holder.state_pay.setTextColor(mContext.getResources().getColor(R.color.color_3f3f63));
                        holder.state_initiate.setVisibility(View.GONE);

                    } else {
                        holder.state_pay.setBackgroundResource(R.drawable.shape_3f3f63_fillet);
                        holder.state_pay.setText(mContext.getResources().getString(R.string.decorate_order_order_pay));
                        holder.state_pay.setTextColor(mContext.getResources().getColor(R.color.kit_color_white));

                        // The worker amount row appears only for a non-null, non-empty string; for
                        // example, 300 shows as the rmb string followed by 300.
                        if (bean.getWorkerAmount() != null && !bean.getWorkerAmount().equals("")) {
                            holder.state_initiate.setVisibility(View.VISIBLE);
                            holder.state_initiate_price.setText(mContext.getResources().getString(R.string.rmb) + bean.getWorkerAmount());
                        } else {
                            holder.state_initiate.setVisibility(View.GONE);
                        }
                        holder.state_pay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Payment receives getId(), not the displayed getOrderId(), and
                                // the total amount as text under the key priceder.
                                Intent act = new Intent(mActivity,ZhifuActivity.class);
                                act.putExtra("orderId",bean.getId());
                                act.putExtra("priceder",""+bean.getTotalAmount());
                                mActivity.startActivity(act);

                            }
                        });
                    }
                    break;
                case 50:
                    pickFlag.set(position, false);
                    holder.state_rl_particulars.setVisibility(View.GONE);
                    holder.state_packup.setText(R.string.decorate_order_unfurled);
                    Drawable drawable50 = mContext.getResources().getDrawable(R.mipmap.ic_order_unfurled);
                    drawable50.setBounds(0, 0, drawable50.getMinimumWidth(), drawable50.getMinimumHeight());
                    holder.state_packup.setCompoundDrawables(null, null, drawable50, null);

                    // Status 50 shows the worker amount, when there is one, and the completion time
                    // in the create row.
                    if (bean.getWorkerAmount() != null && !bean.getWorkerAmount().equals("")) {
                        holder.state_initiate.setVisibility(View.VISIBLE);
                        holder.state_initiate_price.setText(mContext.getResources().getString(R.string.rmb) + bean.getWorkerAmount());
                    }
                    // The create row is shown only for status 50, and it carries the completion
                    // time.
                    holder.state_rl_create.setVisibility(View.VISIBLE);
                    holder.state_order_create_time.setText(bean.getCompleteAt());
                    break;
                case 70:
                    // Status 70 hides the divider line and shows the cancel reason in
                    // state_ll_because.
                    holder.order_state_line.setVisibility(View.GONE);
                    pickFlag.set(position, false);
                    holder.state_rl_particulars.setVisibility(View.GONE);
                    holder.state_packup.setText(R.string.decorate_order_unfurled);
                    Drawable drawable70 = mContext.getResources().getDrawable(R.mipmap.ic_order_unfurled);
                    drawable70.setBounds(0, 0, drawable70.getMinimumWidth(), drawable70.getMinimumHeight());
                    holder.state_packup.setCompoundDrawables(null, null, drawable70, null);

                    holder.state_ll_because.setVisibility(View.VISIBLE);
                    LogUtils.e("mList.get(position).getCancelReason()-->" + mList.get(position).getCancelReason());
                    // mList.get(position) is the same entry as bean.
                    holder.state_because_text.setText(mList.get(position).getCancelReason());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds pickFlag with one false per list entry; for example, a list of 3 orders gives
     * [false, false, false].
     */
    private void setFlag() {
        pickFlag.clear();
        for (int i = 0; i < mList.size(); i++) {
            pickFlag.add(false);
        }
    }


    /**
     * Offers three fixed reasons and sends one cancel type code per choice: the first, second and
     * third view callbacks send 5, 2 and 1. Each callback dismisses the dialog as soon as the
     * request starts, without waiting for the result.
     */
    private void cancelOrderDialog(final OrderListBean.DateBean bean,final int orderState){
        List<String> reasons = new ArrayList<>();
        reasons.add("其他原因");
        reasons.add("临时有事，取消预约");
        reasons.add("工人师傅长时间不接单");
        final HomeSelectDialog reasonDialog = new HomeSelectDialog(mActivity, 1, reasons);

        reasonDialog.setView1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCancelOrder(bean, 5,orderState);
                reasonDialog.dismiss();
            }
        });
        reasonDialog.setView2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCancelOrder(bean, 2,orderState);
                reasonDialog.dismiss();
            }
        });
        reasonDialog.setView3Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCancelOrder(bean, 1,orderState);
                reasonDialog.dismiss();
            }
        });
        reasonDialog.show();
    }



    //取消订单
    private void getCancelOrder(OrderListBean.DateBean bean, int type, final int orderState) {
        // Cancels by getId(), with the chosen type and the construction plant id. Results are
        // observed on the main thread, so the EventBus posts are made there.
        JyAPIUtil.jyApi.orderCancel(bean.getId(), type, mConstructionPlantId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>() {
                    @Override
                    public void onResponse(String result) {
                        // Event 64 is posted for every successful cancel, then one more event
                        // chosen by the status the order had; statuses other than 10, 20 and 30
                        // get only event 64. The result string is not read, and this adapter
                        // leaves mList unchanged.
                        EventBus.getDefault().post(new EventBusCenter<>(64));
                        //按原订单状态发送刷新事件
                        switch (orderState) {
                            case 10:
                                EventBus.getDefault().post(new EventBusCenter<>(52));
                                break;
                            case 20:
                                EventBus.getDefault().post(new EventBusCenter<>(55));
                                break;
                            case 30:
                                EventBus.getDefault().post(new EventBusCenter<>(56));
                                break;
                        }


                    }
                });
    }

    @Override
    public int getItemCount() {
        // The size of mList, which the constructor guarantees is non-null.
        return mList.size();
    }


    /**
     * Looks up each view of item_order_state once, so binding needs no further findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public View order_state_line;
        public View view_list_top;
        public ImageView state_head, state_cert, state_vouch;

        public TextView state_state, state_type_work, state_name, state_because_text, state_order_total, state_area, state_order_time, state_order_number, state_packup, state_initiate_price, state_order_create_time, state_management_price, state_total_amount, state_cancel_order, state_acceptance, state_pay;

        public RelativeLayout state_rl_particulars, state_rl_create, state_initiate;
        public LinearLayout state_ll_because, state_ll_wait_acceptance;
        public RecyclerView state_amount_list;
        public LinearLayout ll_list_top;

        public MyViewHolder(View view) {
            super(view);
            order_state_line = view.findViewById(R.id.order_state_line);
            view_list_top = view.findViewById(R.id.view_list_top);
            state_initiate = (RelativeLayout) view.findViewById(R.id.state_initiate);
            state_initiate_price = (TextView) view.findViewById(R.id.state_initiate_price);
            state_state = (TextView) view.findViewById(R.id.state_state);
            state_because_text = (TextView) view.findViewById(R.id.state_because_text);
            state_type_work = (TextView) view.findViewById(R.id.state_type_work);
            state_name = (TextView) view.findViewById(R.id.state_name);
            state_packup = (TextView) view.findViewById(R.id.state_packup);
            state_area = (TextView) view.findViewById(R.id.state_area);
            state_order_total = (TextView) view.findViewById(R.id.state_order_total);
            state_management_price = (TextView) view.findViewById(R.id.state_management_price);//管理费
            state_total_amount = (TextView) view.findViewById(R.id.state_total_amount);//订单金额
            state_order_create_time = (TextView) view.findViewById(R.id.state_order_create_time);//订单完成时间
            state_order_time = (TextView) view.findViewById(R.id.state_order_time);
            state_order_number = (TextView) view.findViewById(R.id.state_order_number);
            state_cancel_order = (TextView) view.findViewById(R.id.state_cancel_order);
            state_acceptance = (TextView) view.findViewById(R.id.state_acceptance);
            state_pay = (TextView) view.findViewById(R.id.state_pay);
            state_head = (ImageView) view.findViewById(R.id.state_head);
            state_cert = (ImageView) view.findViewById(R.id.state_cert);
            state_vouch = (ImageView) view.findViewById(R.id.state_vouch);
            state_ll_because = (LinearLayout) view.findViewById(R.id.state_ll_because);
            state_ll_wait_acceptance = (LinearLayout) view.findViewById(R.id.state_ll_wait_acceptance);
            state_rl_particulars = (RelativeLayout) view.findViewById(R.id.state_rl_particulars);
            state_rl_create = (RelativeLayout) view.findViewById(R.id.state_rl_create);
            state_amount_list = (RecyclerView) view.findViewById(R.id.state_amount_list);
            ll_list_top = (LinearLayout) view.findViewById(R.id.ll_list_top);
        }
    }


}
