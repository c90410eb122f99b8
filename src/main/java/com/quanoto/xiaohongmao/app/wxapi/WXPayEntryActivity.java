/*
 * Receives WeChat SDK callbacks for a payment. onCreate and onNewIntent hand the current intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp on this activity. For a payment response
 * with errCode 0 it opens PaySucsessActivity with title, transaction and pay-way extras, posts
 * event code 54 and finishes. errCodes -1 and -2 only finish. Any other errCode or response type
 * leaves the activity open.
 */
package com.quanoto.xiaohongmao.app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.LinearLayout;

import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.pay.Constants;
import com.quanoto.xiaohongmao.pay.PaySucsessActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty layout gives the activity a blank screen while the SDK result is handled.
        LinearLayout lin = new LinearLayout(getApplicationContext());
        setContentView(lin);
        // api is created here, before any onNewIntent, so onNewIntent can use it without a null
        // check.
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls return it rather than the launching
        // one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Unlike onResp, this path puts no transaction extra and does not finish this activity.
        Log.e("get server pay params:",req.openId);
        Intent intent = new Intent(WXPayEntryActivity.this, PaySucsessActivity.class);
        //设置title
        intent.putExtra("key","支付成功");
        //设置支付途径
        intent.putExtra("payWap","微信支付");
        startActivity(intent);

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("djx",  "onPayFinish, errCode = " + resp.errCode);
        // 5: 微信支付结果
        if (resp.getType() == 5) {
            if (resp.errCode == 0) {
                Intent paysucessIntent = new Intent(WXPayEntryActivity.this, PaySucsessActivity.class);
                //设置title
                paysucessIntent.putExtra("key", "支付成功");
                paysucessIntent.putExtra("transaction", resp.transaction);
                //设置支付途径
                paysucessIntent.putExtra("payWap", "微信支付");
                startActivity(paysucessIntent);
                // The event is posted after the success page starts and before finish, so
                // listeners still run even though this screen closes.
                EventBus.getDefault().post(new EventBusCenter<Object>(54));
                //关闭当前页
                WXPayEntryActivity.this.finish();
            }
            if(resp.errCode == -1){
                WXPayEntryActivity.this.finish();
            }
            if(resp.errCode == -2){
                WXPayEntryActivity.this.finish();
            }
        }
    }
}
