/*
 * First registration screen: it runs the base check-code flow with checkType set to 0 and moves on
 * to RegistStepTwoActivity. Its user service agreement link opens in a web view. It listens on
 * EventBus and closes itself on event code 33, which RegistStepTwoActivity posts after a
 * successful registration.
 */
package com.quanoto.xiaohongmao.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.main.activity.WebviewActivity;
import com.wbtech.ums.UseingLogUtil;

/**
 * desc   : 注册第一个页面
 */
public class RegistStepOneActivity extends BaseCheckCodeActivity {
    @BindView(R.id.regist_greement)
    TextView registGreement;
    @BindView(R.id.userAgreement)
    TextView userAgreement;

    @Override
    protected void initTitle() {
        UseingLogUtil.pageInit("AN_XHM_BZC_PAGE");
        checkType = 0;
        // The agreement label reads as the app name followed by 用户服务协议, wrapped in 《 》.
        userAgreement.setText("《" + getString(com.quanoto.apkupdate.R.string.app_name) + "用户服务协议" + "》");
    }

    @Override
    protected Class<?> getNextClass() {
        return RegistStepTwoActivity.class;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_regist_step_one;
    }

    @OnClick(R.id.userAgreement)
    public void agreeMentClick(View view) {
        WebviewActivity.newInstance(this, "https://m.vendor.example/app/mp/app/rules/user/", getString(com.quanoto.apkupdate.R.string.app_name) + "用户服务协议");
    }


    @Override
    public boolean isRegistEventBus() {
        return true;
    }

    @Override
    public void onMsgEvent(EventBusCenter event) {
        if (event != null) {
            // Codes other than 33 are ignored, as is a null event.
            switch (event.getEvenCode()) {
                // registration finished
                case 33:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    protected void onEnabled(boolean enabled) {
        // The agreement text follows the enabled state that the base class reports.
        registGreement.setEnabled(enabled);
    }
}
