/*
 * Shared base for phone verification screens: the user enters an 11-character number, requests an
 * SMS code, types it and moves on to a screen chosen by the subclass. checkType selects the flow.
 * In flow 0 the number must be unregistered before a code is sent; in flow 1 it must be
 * registered. Requesting a code runs onGetCodeClick, then checkRegist, then getCode, which starts
 * a 60-second countdown that keeps the resend button disabled. initTvNext recomputes both button
 * states after every text change and when the countdown ends. The next button verifies the code
 * with the server and forwards the returned uuid and the mobile number.
 */
package com.quanoto.xiaohongmao.mine.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quanoto.android.common.utils.NetUtil;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.mine.bean.ValidCodeBean;
import com.quanoto.xiaohongmao.utils.CommonUtils;
import com.quanoto.xiaohongmao.view.CleanableEditText;
import com.wbtech.ums.UseingLogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class BaseCheckCodeActivity extends BaseActivity {

    @BindView(R.id.user_name)
    CleanableEditText etPhone;
    @BindView(R.id.et_check_code)
    CleanableEditText etCode;
    @BindView(R.id.tv_check_code)
    TextView tvGetCode;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Created in initViewsAndEvents and cancelled in onDestroy. It is started only after a code
     * request gets a response.
     */
    CountDownTimer timer;
    /**
     * True while the countdown runs. initTvNext keeps the get-code button disabled while it is
     * set.
     */
    private boolean isTimer;
    /**
     * Read by the click handlers and checkRegist. Any value other than 0 or 1 logs no click event
     * and makes checkRegist ignore the server reply. It is 0 unless a subclass assigns it.
     */
    protected int checkType;

    @Override
    protected View isNeedLec() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        CommonUtils.openSoftKeyBoard(this);
        initTitle();
        // Caps the code field at 6 characters.
        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        // 60000 ms in total with a tick every 1000 ms. For example, with 42300 ms left the label
        // reads 重新发送(42s), because integer division drops the remainder.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText("重新发送" + "(" + millisUntilFinished / 1000 + "s" + ")");
                // Keeps the button disabled for the whole countdown, whatever initTvNext decided
                // in between.
                tvGetCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tvGetCode.setText("重新发送");
                isTimer = false;
                // Re-evaluates the buttons, so get-code becomes enabled again only if the phone
                // field still holds 11 characters.
                initTvNext();
            }
        };
    }

    @Override
    public void loadData() {

    }

    @OnClick(R.id.tv_check_code)
    public void onGetCodeClick(View view) {
        if(checkType==0){
            UseingLogUtil.clickEvent(this, "AN_XHM_BZC_001");
        }else if(checkType == 1){
            UseingLogUtil.clickEvent(this, "AN_XHM_BZHMM_001");
        }
        String phoneNumber = etPhone.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            CommonUtils.showToast("请输入手机号", Gravity.CENTER);
            return;
        }
        if (!NetUtil.isNetworkConnected(this)) {
            CommonUtils.showToast("网络连接失败，请检查您的网络", Gravity.CENTER);
            return;
        }
        // Only emptiness and connectivity are checked here. The 11-character rule is enforced
        // because initTvNext leaves the button disabled otherwise.
        checkRegist(phoneNumber);

    }

    /**
     * 检测是否注册
     *
     * @param phoneNumber
     */
    private void checkRegist(final String phoneNumber) {
        // Sends the number with a fixed "1" argument and compares the reply with the string
        // "true"; an empty reply does nothing. In flow 0 a "true" reply stops with an
        // already-registered toast. In flow 1 any other reply stops with a not-registered toast.
        // Otherwise getCode runs.
        JyAPIUtil.jyApi.checkRegiste(phoneNumber, "1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>() {
                    @Override
                    public void onResponse(String result) {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        if (checkType == 0) {
                            if ("true".equals(result)) {
                                CommonUtils.showToast("手机号已注册，请直接登录", Gravity.CENTER);
                            } else {
                                getCode(phoneNumber);
                            }
                        } else if (checkType == 1) {
                            if ("true".equals(result)) {
                                getCode(phoneNumber);
                            } else {
                                CommonUtils.showToast("手机号未注册，快去注册吧！", Gravity.CENTER);
                            }
                        }
                    }
                });
    }


    /**
     * 获取验证码
     *
     * @param mobile
     */
    private void getCode(String mobile) {
        // Requests the SMS with a fixed "15" argument. Any response delivered to onResponse starts
        // the countdown and sets isTimer, whatever its content.
        JyAPIUtil.jyApi.getCodeMessage(mobile, "15")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>() {
                    @Override
                    public void onResponse(String result) {
                        timer.start();
                        isTimer = true;
                        CommonUtils.showToast("验证码已发送", Gravity.CENTER);
                    }
                });
    }

    @OnClick(R.id.img_close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;

        }
    }

    /**
     * Both fields route here after each edit, so the button states follow the current text.
     */
    @OnTextChanged(value = {R.id.user_name, R.id.et_check_code}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterNameTextChanged(Editable s) {
        initTvNext();
    }


    private void initTvNext() {
        // With 11 characters and no countdown, get-code is enabled. With 10 characters, or during
        // the countdown, it is disabled.
        if (etPhone.getText().length() == 11 && !isTimer) {
            tvGetCode.setEnabled(true);
        } else {
            tvGetCode.setEnabled(false);
        }
        // Next needs 11 phone characters and 4 to 6 code characters (the filter caps the code at
        // 6). The same result is passed to onEnabled for subclasses.
        if (etPhone.getText().length() == 11 && etCode.getText().length() > 3) {
            tvNext.setEnabled(true);
            onEnabled(true);
        } else {
            tvNext.setEnabled(false);
            onEnabled(false);
        }
    }

    /**
     * 下一步点击状态
     * @param enable true 可以点击
     */
    protected void onEnabled(boolean enable) {

    }

    @OnClick(R.id.tv_next)
    public void onNextClick(View view) {
        if(checkType==0){
            UseingLogUtil.clickEvent(this, "AN_XHM_BZC_002");
        }else if(checkType == 1){
            UseingLogUtil.clickEvent(this, "AN_XHM_BZHMM_002");
        }
        if(!NetUtil.isNetworkConnected(this)){
            CommonUtils.showToast(getString(R.string.net_state_error),Gravity.CENTER);
            return;
        }
        final String mobile = etPhone.getText().toString();
        String code = etCode.getText().toString();
        if (!NetUtil.isNetworkConnected(this)) {
            CommonUtils.showToast(getString(R.string.net_state_error), Gravity.CENTER);
            return;
        }
        // Verifies the typed code. A null result does nothing. Otherwise the class from
        // getNextClass is started with the extras uuid and mobile, the same keys
        // BaseSetPasswordActivity reads.
        JyAPIUtil.jyApi.checkMessageCode(mobile, code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ValidCodeBean>() {
                    @Override
                    public void onResponse(ValidCodeBean result) {
                        if (result == null) {
                            return;
                        }
                        // Any exception while building or starting the intent is caught and
                        // ignored, so the user stays on this screen.
                        try {
                            Intent findPsIntent = new Intent(BaseCheckCodeActivity.this, getNextClass());
                            findPsIntent.putExtra("uuid", result.uuid);
                            findPsIntent.putExtra("mobile", mobile);
                            startActivity(findPsIntent);
                        } catch (Exception e) {

                        }

                    }
                });
    }

    /**
     * Subclass returns the activity class to launch once the code is verified.
     */
    protected abstract Class<?> getNextClass();

    /**
     * Called from initViewsAndEvents before the code filter and timer are set up.
     */
    protected abstract void initTitle();

    @Override
    protected void onPause() {
        // Hides the keyboard that initViewsAndEvents opened when the screen leaves the foreground.
        CommonUtils.hideSoftInput(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its callbacks stop touching this activity's views after
        // destruction.
        timer.cancel();
        super.onDestroy();
    }


}
