/*
 * Payment-result screen, inflated from activity_pay_result, that shows the price held in
 * Constants.price and then closes. That price is whatever ZhifuActivity last wrote after sending
 * its WeChat request, so it stays empty if no request was sent in this process. The go-order text
 * and the title's right button both just finish the activity.
 */
package com.quanoto.xiaohongmao.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.view.CommonTitleView;

/**
 * 支付成功
 */
public class PaySucsessActivity extends BaseActivity {

    @BindView(R.id.title_view)
    CommonTitleView title_view;


    @BindView(R.id.tv_go_order)
    TextView tv_go_order;


    @BindView(R.id.primary)
    TextView primary;


    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViewsAndEvents() {
        // The static is read once when the views are set up, so a later change to Constants.price
        // is not shown.
        primary.setText(Constants.price);
        tv_go_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title_view.setTitleRightClickListener(new CommonTitleView.TitleRightClickListener() {
            @Override
            public void clickRight() {
                finish();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean isRegistEventBus() {
        // Opts out of event bus registration, and onMsgEvent is left empty.
        return false;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {

    }

    @Override
    protected View isNeedLec() {
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
