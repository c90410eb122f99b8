/*
 * Payment screen that asks the backend for a WeChat prepay order and launches WeChat to pay it.
 * The order id and the display price come from intent extras. Tapping confirm_lv runs
 * shenqingwzzhifu, and its reply reaches reqwx on the main thread. reqwx turns the reply's JSON
 * into a PayReq, sends it through msgApi, and then stores the price in Constants.price for
 * PaySucsessActivity. The screen finishes when an event bus event with code 54 arrives.
 */
package com.quanoto.xiaohongmao.pay;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quanoto.android.common.utils.NetUtil;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ErrorResponseBean;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONObject;

/**
 * 支付
 */
public class ZhifuActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.cb_pay)
    CheckBox cb_pay;
    @BindView(R.id.checkwx)
    RelativeLayout checkwx;
    @BindView(R.id.confirm_lv)
    LinearLayout confirm;

    @BindView(R.id.price_dec)
    TextView price_dec;

    @BindView(R.id.tv_pay)
    TextView tv_pay;



    private ProgressDialog dialog;
    /**
     * Only ever appended to: each successful reqwx call adds a text copy of the sign.
     */
    private StringBuffer sb;

    private Map<String, String> resultunifiedorder;
    private PayReq req;
    private final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    private final IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, Constants.APP_ID, false);
    String teachername = "";
    String price = "";
    private String zhifuweixin;
    String orderId;
    private boolean isSellect = true;


    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_pay_center;
    }

    @Override
    public void initViewsAndEvents() {

        confirm.setOnClickListener(this);
        checkwx.setOnClickListener(this);


        // msgApi was created without an app id, so it is registered here before any sendReq.
        msgApi.registerApp(Constants.APP_ID);
        // getExtras() must be non-null, or this line throws; a missing key gives a null orderId or
        // price.
        orderId = getIntent().getExtras().getString("orderId");
        price = getIntent().getExtras().getString("priceder");

        sb = new StringBuffer();
        req = new PayReq();
        price_dec.setText(price);

        tv_pay.setEnabled(true);


    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean isRegistEventBus() {
        return true;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {
        // Code 54 closes this screen, and all other codes are ignored.
        if (eventBusCenter.getEvenCode() == 54) {
            finish();
        }
    }

    @Override
    protected View isNeedLec() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_lv:

                shenqingwzzhifu(orderId);
                break;
        }
    }

    private String buildTransaction(String type) {
        // Appends the millisecond clock to type: type "img" at 12345 ms gives "img12345", and a
        // null type gives "12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    private long genTimeStamp() {
        // Truncates to whole seconds, so 12999 ms gives 12.
        return System.currentTimeMillis() / 1000;
    }

    public void shenqingwzzhifu(String orderId) {
        // With no connection the no-network view is shown and no request is made.
        if (!NetUtil.isNetworkConnected(this)) {
            showNoNetView();
        } else {

            // The request runs on the io scheduler and its callbacks on the main thread, so reqwx
            // may use the views and req.
            JyAPIUtil.jyApi.getApplyPay(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<PayModel>(this) {
                        @Override
                        public void onResponse(PayModel result) {
                            if (result != null) {

                                reqwx(result);
                            } else {
                                showErrorView();
                            }
                        }

                        // Both error callbacks show the error view, as a null result does, then
                        // defer to ProgressSubscriber for the rest of the handling and the return
                        // value.
                        @Override
                        public boolean onError(ErrorResponseBean errorResponseBean) {
                            showErrorView();
                            return super.onError(errorResponseBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            showErrorView();
                            super.onError(e);
                        }
                    });
        }
    }

    private void reqwx(PayModel pay) {
        try {
            new JSONObject();
            JSONObject json = new JSONObject(pay.payUrl.toString());
            // A reply containing retcode is an error: only retmsg is logged and nothing is sent.
            if (json == null || json.has("retcode")) {
                Log.d("PAY_GET", "返回错误" + json.getString("retmsg"));
            } else {
                // Every field is read with getString, which throws if its key is absent; the catch
                // below then logs the error and skips both the send and the price update.
                req.appId = Constants.APP_ID;
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayid");
                req.nonceStr = json.getString("noncestr");
                req.timeStamp = json.getString("timestamp");
                req.packageValue = json.getString("package");
                req.sign = json.getString("sign");
                sb.append("sign\n" + req.sign + "\n\n");
                msgApi.sendReq(req);
                // Set after sendReq rather than on a payment result, so the success screen shows
                // the price of the last launched request.
                Constants.price = price;
            }
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
