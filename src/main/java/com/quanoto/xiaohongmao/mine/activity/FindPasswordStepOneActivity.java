/*
 * First step of recovering a forgotten password. It reuses the check-code screen with check type
 * 1, pre-fills the phone number passed from login, and names the second step as the next screen.
 * It stays registered for events so that event code 34, which the second step posts after a
 * successful reset, closes it.
 */
package com.quanoto.xiaohongmao.mine.activity;

import android.text.TextUtils;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.wbtech.ums.UseingLogUtil;

/**
 * 忘记密码第一步
 */
public class FindPasswordStepOneActivity extends BaseCheckCodeActivity {

    @Override
    protected void initTitle() {
        //埋点
        UseingLogUtil.pageInit("AN_XHM_BZHMM_PAGE");
        // Set before any code check so the shared check-code logic runs with type 1.
        this.checkType = 1;
        String loginPhone = getIntent().getStringExtra("loginPhone");
        if (!TextUtils.isEmpty(loginPhone)) {
            etPhone.setText(loginPhone);
            // Puts the cursor after the pre-filled number.
            etPhone.setSelection(etPhone.getText().length());
        }
    }

    @Override
    protected Class<?> getNextClass() {
        return FindPasswordStepTwoActivity.class;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_findpassword_step_one;
    }

    @Override
    public boolean isRegistEventBus() {
        return true;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {
        // A null event is ignored, and any code other than 34 leaves the screen open.
        if (eventBusCenter == null) {
            return;
        }
        switch (eventBusCenter.getEvenCode()) {
            case 34:
                finish();
                break;
            default:
                break;
        }
    }
}
