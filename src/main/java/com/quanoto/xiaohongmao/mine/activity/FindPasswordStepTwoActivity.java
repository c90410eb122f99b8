/*
 * Second step of recovering a forgotten password. Once the shared password-setting screen hands
 * over a new password, it checks the network and sends the mobile, the password and the uuid to
 * the reset endpoint. A reply of exactly "true" posts event 34, which closes the first step, and
 * then finishes this screen, so both steps leave the back stack together.
 */
package com.quanoto.xiaohongmao.mine.activity;

import android.text.TextUtils;
import android.view.Gravity;

import com.quanoto.android.common.utils.NetUtil;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.utils.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 忘记密码第二步
 */
public class FindPasswordStepTwoActivity extends BaseSetPasswordActivity {

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_findpassword_step_two;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onNext(String passWord) {
        // Returns early with a toast when offline, so no request is made.
        if (!NetUtil.isNetworkConnected(this)) {
            CommonUtils.showToast(getString(R.string.net_state_error), Gravity.CENTER);
            return;
        }
        JyAPIUtil.jyApi.ResetPassword(mobile, passWord, uuid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>() {
                    @Override
                    public void onResponse(String result) {
                        // Only the exact reply text "true" counts as success; an empty, null or
                        // any other reply gets the failure toast and keeps the screen open.
                        if (!TextUtils.isEmpty(result) && "true".equals(result)) {
                            CommonUtils.showToast("修改密码成功", Gravity.CENTER);
                            // Posted before finish so the first step, which is still registered
                            // for events, closes as well.
                            EventBus.getDefault()
                                    .post(new EventBusCenter<>(34));
                            finish();
                        } else {
                            CommonUtils.showToast("修改密码失败", Gravity.CENTER);
                        }
                    }
                });
    }

    @Override
    public boolean isRegistEventBus() {
        // This step only posts events and registers for none, so onMsgEvent below is left empty.
        return false;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {

    }
}
