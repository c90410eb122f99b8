/*
 * Builds one card of the home list. The constructor inflates the item layout, caches its child
 * views and registers itself as the click listener for the action views. setAttribute then fills
 * those views from an AddressBean and keeps the bean for later clicks, and onClick sends each
 * action to its screen, dialog or dial step using the stored bean's site id and state strings. The
 * construction state "1", "2" or "3" picks the banner image and decides whether the delete icon
 * appears; only state "1" wires delete, which confirms, calls the delete API and posts an event on
 * success. setEmpty switches between the filled card and an empty placeholder whose add action
 * opens the editor for a logged-in user.
 */
package com.quanoto.xiaohongmao.home.controls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoto.android.common.utils.UIUtil;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.appointment.bean.AddressBean;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.home.activity.CompletionAppraiseActivity;
import com.quanoto.xiaohongmao.home.activity.DecorateOrderActivity;
import com.quanoto.xiaohongmao.home.activity.DecorateRecordActivity;
import com.quanoto.xiaohongmao.home.activity.DecorateWorkerActivity;
import com.quanoto.xiaohongmao.home.activity.HomeEditorActivity;
import com.quanoto.xiaohongmao.home.activity.WorkFinishedAppraiseActivity;
import com.quanoto.xiaohongmao.utils.CommonUtils;
import com.quanoto.xiaohongmao.utils.DialogManager;
import com.quanoto.xiaohongmao.utils.LoginUtils;
import com.quanoto.xiaohongmao.utils.StringUtils;
import com.quanoto.xiaohongmao.view.ConfirmDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 家hone主页LIstView中的每一个item
 */
public class HomeListVew extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private ImageView home_delete;
    private ImageView home_background;
    private TextView home_statues;
    private TextView home_name;
    private TextView home_address;
    private TextView home_order;
    private TextView home_record;
    private TextView home_worker;
    private TextView home_finish;
    private TextView home_tel;
    private RelativeLayout home_modify;
    private RelativeLayout home_ll_view;
    private LinearLayout home_ll_empty;
    private LinearLayout home_ll_pattern;
    private LinearLayout home_empty;
    /**
     * Bean last passed to setAttribute; every click case except home_empty dereferences it, so
     * setAttribute has to run before those views are tapped.
     */
    private AddressBean mBean;
    /**
     * These two red dots are driven by readState and orderReadState in setAttribute.
     */
    private ImageView home_record_point;
    private ImageView home_order_point;

    public HomeListVew(Context context) {
        super(context);
        mContext = context;
        // The layout is inflated with no parent, so its root layout params are dropped; they are
        // set explicitly below with a 48dp bottom margin.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_home, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, CommonUtils.dip2px(mContext, 48));
        view.setLayoutParams(params);
        home_delete = (ImageView) view.findViewById(R.id.home_delete);
        home_background = (ImageView) view.findViewById(R.id.home_background);
        home_statues = (TextView) view.findViewById(R.id.home_statues);
        home_name = (TextView) view.findViewById(R.id.home_name);
        home_address = (TextView) view.findViewById(R.id.home_address);
        home_order = (TextView) view.findViewById(R.id.home_order);
        home_record = (TextView) view.findViewById(R.id.home_record);
        home_worker = (TextView) view.findViewById(R.id.home_worker);
        home_finish = (TextView) view.findViewById(R.id.home_finish);
        home_tel = (TextView) view.findViewById(R.id.home_tel);
        home_modify = (RelativeLayout) view.findViewById(R.id.home_modify);
        home_ll_view = (RelativeLayout) view.findViewById(R.id.home_ll_view);
        home_ll_empty = (LinearLayout) view.findViewById(R.id.home_ll_empty);
        home_empty = (LinearLayout) view.findViewById(R.id.home_empty);
        home_ll_pattern = (LinearLayout) view.findViewById(R.id.home_ll_pattern);
        home_record_point = (ImageView) view.findViewById(R.id.home_record_point);
        home_order_point = (ImageView) view.findViewById(R.id.home_order_point);
        // home_delete is not registered here and has no case in onClick; it gets its own listener
        // in setAttribute, and only for state "1".
        home_order.setOnClickListener(this);
        home_record.setOnClickListener(this);
        home_worker.setOnClickListener(this);
        home_finish.setOnClickListener(this);
        home_tel.setOnClickListener(this);
        home_modify.setOnClickListener(this);
        home_empty.setOnClickListener(this);
        // The inflated card becomes this layout's only child and carries the params set above.
        addView(view);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Ids not listed in the switch fall through with no action.
        switch (v.getId()) {
            case R.id.home_modify://编辑
                // The editor opens in mode 2 with the current bean, while the empty placeholder
                // uses mode 1; the cast means the hosting context must be an Activity, or a
                // ClassCastException is thrown.
                intent = HomeEditorActivity.newIntent((Activity) mContext, 2, mBean);
                mContext.startActivity(intent);
                break;
            case R.id.home_order://订单
                DecorateOrderActivity.newInstance(mContext, mBean.constructionPlantId, 0);
                break;
            case R.id.home_record://施工记录
                DecorateRecordActivity.newInstance(mContext, mBean.constructionPlantId);
                break;
            case R.id.home_worker://施工工人
                // Only the worker screen also gets the bean through BaseContext's shared
                // current-address slot, which is filled before the launch call.
                BaseContext.getInstance().setCurrentAddressBean(mBean);
                DecorateWorkerActivity.newInstance(mContext, mBean.constructionPlantId);
                break;
            case R.id.home_finish:
                // A null construction state makes the finish action do nothing, and states other
                // than "1", "2" and "3" hit the empty default branch.
                if (mBean.constructionState != null) {
                    switch (mBean.constructionState) {
                        case "1": //待装修
                        case "2": //装修中
                            // States 1 and 2 share the appraise screen, which takes both states as
                            // ints, so a null ordersState skips the launch; for example
                            // constructionState "2" with ordersState "3" passes 2 and 3, and a
                            // string that is not a decimal integer makes Integer.parseInt throw
                            // NumberFormatException.
                            if (mBean.ordersState != null) {
                                //跳转到施工中/待装修评价页面
                                WorkFinishedAppraiseActivity.newInstance(mContext, Integer.parseInt(mBean.constructionState), Integer.parseInt(mBean.ordersState), mBean.constructionPlantId);
                            }
                            break;
                        case "3"://装修完成
                            CompletionAppraiseActivity.newInstance(mContext, mBean.constructionPlantId);
                            break;
                        default:
                            break;

                    }
                }
                break;
            case R.id.home_tel:
                //拨打电话
                if (mBean.stewardMobile != null) {
                    // The dialog shows the steward's number; dialing happens only from the confirm
                    // button, and each button dismisses the dialog itself.
                    final ConfirmDialog dialog = DialogManager.getInstance().creatConfirmDialog(getContext(), mBean.stewardMobile);
                    dialog.setConfirmText(R.string.call_phone);
                    dialog.setCancelClick(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setConfirmClick(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIUtil.call(getContext(), mBean.stewardMobile);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.home_empty://空添加
                // The editor opens only when LoginUtils.isLogin returns true, and it gets a new
                // empty AddressBean rather than mBean.
                if (LoginUtils.isLogin(mContext)) {
                    intent = HomeEditorActivity.newIntent((Activity) mContext, 1, new AddressBean());
                    mContext.startActivity(intent);
                }
                break;
        }
    }

    /**
     * 设置是否显示空布局
     *
     * @param state
     */
    public void setEmpty(boolean state) {
        // true shows the placeholder and hides the card, false does the reverse, so after any call
        // exactly one of the two is visible.
        if (state) {
            home_ll_view.setVisibility(View.GONE);
            home_ll_empty.setVisibility(View.VISIBLE);
        } else {
            home_ll_view.setVisibility(View.VISIBLE);
            home_ll_empty.setVisibility(View.GONE);
        }

    }

    private void setHomeName(String text) {
        home_name.setText(text);
    }

    private void setHomeStatus(String text) {
        home_statues.setText(text);
    }

    private void setHomeAddress(String text) {
        home_address.setText(text);
    }

    private void setHomeTel(String text) {
        home_tel.setText(text);
    }

    /**
     * 设置每一个item的属性
     *
     * @param bean
     */
    public void setAttribute(AddressBean bean) {
        // The bean is stored first because the click handlers and the delete confirmation read
        // mBean later, not this parameter.
        mBean = bean;
        setHomeName(bean.constructionPlantName);
        // A null area leaves the address text as it was, whether that is the layout default or a
        // previous bean's value.
        if (bean.area != null) {
            setHomeAddress(StringUtils.appendString(bean.area.provinceName, bean.area.cityName, bean.area.countyName, bean.area.detailAddress));
        }
        setHomeStatus(bean.constructionStateDesc);
        // The label is joined to stewardName by string concatenation, so a null name shows as the
        // text "null".
        setHomeTel(mContext.getResources().getString(R.string.home_tell_housekeeper) + bean.stewardName);
        // Only state "1" shows delete and attaches its listener, "2" and "3" hide it, and a null
        // or other state leaves both the banner and the delete icon unchanged.
        if (mBean.constructionState != null) {
            switch (mBean.constructionState) {
                case "1"://待装修
                    home_background.setImageResource(R.mipmap.banner_wait);
                    home_delete.setVisibility(View.VISIBLE);
                    home_delete.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final ConfirmDialog dialog = DialogManager.getInstance().creatConfirmDialog(getContext(), R.string.home_delete);
                            dialog.setConfirmText(R.string.home_delete_ok);
                            dialog.setCancelClick(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setConfirmClick(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The result is observed on the main thread, and on success an
                                    // EventBusCenter carrying code 65 is posted for subscribers;
                                    // the dialog is dismissed right after subscribing, without
                                    // waiting for the response.
                                    JyAPIUtil.jyApi.deleteAddress(mBean.constructionPlantId)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new ProgressSubscriber<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    EventBus.getDefault().post(new EventBusCenter<>(65));
                                                }
                                            });
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    });
                    break;
                case "2"://装修中
                    home_background.setImageResource(R.mipmap.banner_working);
                    home_delete.setVisibility(View.GONE);
                    break;
                case "3"://装修完成
                    home_background.setImageResource(R.mipmap.banner_finished);
                    home_delete.setVisibility(View.GONE);
                    break;
            }
        }
        // Tags are added in order: floor space with the area unit always, for example floorSpace
        // 90 gives "90" followed by the area_unit string, then house type, layout and construction
        // type only when each is non-null and non-empty.
        setSmallTextView(bean.floorSpace + getResources().getString(R.string.area_unit));
        if (bean.houseTypeDesc != null && !bean.houseTypeDesc.equals("")) {
            setSmallTextView(bean.houseTypeDesc);
        }
        if (bean.houseApartmentlayoutDesc != null && !bean.houseApartmentlayoutDesc.equals("")) {
            setSmallTextView(bean.houseApartmentlayoutDesc);
        }
        if (bean.constructionTypeDesc != null && !bean.constructionTypeDesc.equals("")) {
            setSmallTextView(bean.constructionTypeDesc);
        }
        // GONE rather than INVISIBLE, so a hidden dot takes no space in the layout.
        if (bean.readState) {
            home_record_point.setVisibility(VISIBLE);
        } else {
            home_record_point.setVisibility(GONE);
        }
        if (bean.orderReadState) {
            home_order_point.setVisibility(VISIBLE);
        } else {
            home_order_point.setVisibility(GONE);
        }
    }

    /**
     * Each call adds one more tag to home_ll_pattern: wrap-content, 7dp right gap, 3dp side
     * padding, 12sp text.
     */
    private void setSmallTextView(String text) {
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, CommonUtils.dip2px(mContext, 7.0F), 0);
        textView.setLayoutParams(params);
        textView.setText(text);
        // Resources.getColor(int) resolves the color without applying a theme.
        textView.setTextColor(getResources().getColor(R.color.color_3f3f63));
        textView.setTextSize(12);
        textView.setPadding(CommonUtils.dip2px(mContext, 3.0F), 0, CommonUtils.dip2px(mContext, 3.0F), 0);
        textView.setBackgroundResource(R.drawable.bg_3f3f63_2dp);
        home_ll_pattern.addView(textView);
    }
}
