/*
 * Second registration screen: once BaseSetPasswordActivity hands over a password, it registers the
 * inherited mobile number with that password. A progress dialog shows while the request runs. On
 * success it posts event 33 carrying the mobile and password, which closes RegistStepOneActivity,
 * and then finishes itself. Otherwise it shows the response's flag text.
 */
package com.quanoto.xiaohongmao.mine.activity;

import android.text.TextUtils;
import android.view.Gravity;

import com.quanoto.android.common.utils.LogUtils;
import com.quanoto.android.common.utils.NetUtil;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.mine.bean.AddUserBean;
import com.quanoto.xiaohongmao.mine.bean.RegisteBean;
import com.quanoto.xiaohongmao.utils.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 注册第二个页面
 */
public class RegistStepTwoActivity extends BaseSetPasswordActivity {
    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_regist_step_two;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onNext(final String passWord) {
        // With no network connection no request is sent; only the network error toast appears.
        if (NetUtil.isNetworkConnected(this)) {
            AddUserBean item = new AddUserBean();
            item.mobile = mobile;
            item.password = passWord;
            // source and userType are fixed values sent with every registration from this screen.
            item.source = "Android";
            item.userType ="1";
            // uuid is inherited like mobile; the response is handled on the main thread because it
            // shows toasts and finishes the activity.
            JyAPIUtil.jyApi.registerNewCustomer(item, uuid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<RegisteBean>() {
                        @Override
                        protected String getProgressDialogMessage() {
                            return "正在注册...";
                        }

                        @Override
                        public void onResponse(RegisteBean result) {
                            try {
                                // A non-empty password in the response counts as success;
                                // otherwise the flag field supplies the message shown.
                                if (!TextUtils.isEmpty(result.getPassword())) {
                                    CommonUtils.showToast("注册成功", Gravity.CENTER);
                                    // The event carries the password typed here and the mobile,
                                    // not values taken from the response.
                                    RegisteBean loginBean = new RegisteBean();
                                    loginBean.setPassword(passWord);
                                    loginBean.setLoginName(mobile);
                                    EventBus.getDefault().post(new EventBusCenter(33, loginBean));
                                    finish();
                                } else {
                                    CommonUtils.showToast(result.getFlag(), Gravity.CENTER);
                                }
                            } catch (Exception e) {
                                // Any exception while handling the response, such as a null
                                // result, is only logged, so the screen stays open with no toast.
                                LogUtils.e(e.getMessage());
                            }
                        }
                    });
        } else {
            CommonUtils.showToast(getString(R.string.net_state_error), Gravity.CENTER);
        }
    }

    @Override
    public boolean isRegistEventBus() {
        return false;
    }

    @Override
    public void onMsgEvent(EventBusCenter event) {

    }
}
