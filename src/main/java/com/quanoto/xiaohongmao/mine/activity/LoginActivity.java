/*
 * Phone-number login screen. The login button is enabled only while the inputs meet the length
 * rules. A click checks the network and the inputs again, then calls the login API with the
 * trimmed credentials, device details and an optional image code. The server can demand that image
 * code through an error, which shows the captcha row and makes it required from then on. A
 * successful login saves the number for next time, stores the user info, posts event 36 and closes
 * the screen; event 33 from registration starts a login with the registered credentials.
 */
package com.quanoto.xiaohongmao.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quanoto.android.common.utils.ImageLoadedrManager;
import com.quanoto.android.common.utils.NetUtil;
import com.quanoto.xiaohongmao.account.UserInfo;
import com.quanoto.xiaohongmao.account.UserManger;
import com.quanoto.xiaohongmao.api.APIAddressConstants;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ErrorResponseBean;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.mine.bean.RegisteBean;
import com.quanoto.xiaohongmao.utils.CommonUtils;
import com.quanoto.xiaohongmao.utils.MyDeviceInfo;
import com.quanoto.xiaohongmao.view.CleanableEditText;
import com.wbtech.ums.UseingLogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.user_name) CleanableEditText userName;
    @BindView(R.id.pass_word) CleanableEditText passWord;
    @BindView(R.id.hint_or_show) Switch hintOrShow;
    @BindView(R.id.forget_password) TextView forgetPassword;
    @BindView(R.id.login) TextView login;
    @BindView(R.id.regist) TextView regist;
    @BindView(R.id.img_check_code) ImageView imgCheckCode;
    @BindView(R.id.et_img_code) CleanableEditText etImgCode;
    @BindView(R.id.ll_random_image) LinearLayout llRandomImage;
    /**
     * Becomes true once the server asks for an image code and is not reset on this screen, so
     * every later login then needs the code.
     */
    private boolean isShowRandomImage = false;

    public static void newInstance(Context mActivity) {
        Intent mIntent = new Intent(mActivity, LoginActivity.class);
        mActivity.startActivity(mIntent);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViewsAndEvents() {
        //埋点
        UseingLogUtil.pageInit("AN_XHM_BDR_PAGE");
        // The password starts hidden; the switch handler below toggles this.
        passWord.setTransformationMethod(PasswordTransformationMethod.getInstance());//默认隐藏密码
    }

    @Override
    public void loadData() {
        // Pre-fills the last successful login number, then calls setLoginState so the button state
        // is correct even when nothing was pre-filled.
        String lastUsername = UserManger.getLastUsername(this);
        if (!TextUtils.isEmpty(lastUsername)) {
            userName.setText(lastUsername);
            userName.setSelection(userName.getText().length()); //光标位置
        }
        setLoginState();
    }

    @OnClick({
            R.id.img_close, R.id.img_check_code, R.id.login, R.id.regist, R.id.forget_password
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.img_check_code:
                resetRandomImage();
                break;
            //登录
            case R.id.login:
                // The click is logged after attemptLogin returns, so it is recorded even when
                // validation stops the login.
                attemptLogin();
                //埋点
                UseingLogUtil.clickEvent(this, "AN_XHM_BDR_001");
                break;
            //注册
            case R.id.regist:
                Intent registIntent = new Intent(this, RegistStepOneActivity.class);
                startActivity(registIntent);
                //埋点
                UseingLogUtil.clickEvent(this, "AN_XHM_BDR_002");
                break;
            //忘记密码
            case R.id.forget_password:
                Intent findIntent = new Intent(this, FindPasswordStepOneActivity.class);
                //retain mobile
                if (userName.getText() != null) {
                    findIntent.putExtra("loginPhone", userName.getText().toString());
                }
                startActivity(findIntent);
                //埋点
                UseingLogUtil.clickEvent(this, "AN_XHM_BDR_003");
                break;
            default:
                break;
        }
    }

    //切换密码显示/隐藏，并将光标移到末尾
    @OnCheckedChanged(R.id.hint_or_show) public void OnCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        // Checked shows the text and unchecked masks it.
        if (isChecked) {
            passWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        passWord.setSelection(passWord.getText().length());//让光标飞回最    后
    }

    private void resetRandomImage() {
        // Builds the captcha URL from the device id and the current time in milliseconds, so each
        // refresh requests a different URL. The same device id is sent with the login call.
        ImageLoadedrManager.getInstance().display(this,
                APIAddressConstants.LoginUser.randomImage
                        + "?uuid="
                        + MyDeviceInfo.getDeviceId()
                        + "&time="
                        + System.currentTimeMillis(),
                imgCheckCode);
    }

    private void attemptLogin() {
        if (!NetUtil.isNetworkConnected(this)) {
            CommonUtils.showToast(getString(R.string.net_state_error), Gravity.CENTER);
            return;
        }
        String telNumber = userName.getText().toString();
        String password = passWord.getText().toString();
        // Length checks use the untrimmed text; the values passed to login are trimmed.
        if (TextUtils.isEmpty(telNumber) || TextUtils.isEmpty(password)) {
            CommonUtils.showToast(getString(R.string.account_or_password_null), Gravity.CENTER);
            return;
        } else if (password.length() < 6) {
            CommonUtils.showToast(getString(R.string.less_than_six_password), Gravity.CENTER);
            return;
        }
        // Stays empty when no captcha is shown, and the server then receives an empty code.
        String code = "";
        if (isShowRandomImage) {
            code = etImgCode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                CommonUtils.showToast("请输入图片验证码", Gravity.CENTER);
                return;
            }
        }
        login(telNumber.trim(), password.trim(), code);
    }

    @OnTextChanged(value = { R.id.user_name, R.id.pass_word },
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED) void afterNameTextChanged(
            Editable s) {
        setLoginState();
    }

    @OnTextChanged(value = { R.id.et_img_code },
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED) void afterRandomTextChanged(
            Editable s) {
        // Fewer than four characters disables login outright; otherwise the full rule in
        // setLoginState decides.
        if (s.length() < 4) {
            login.setEnabled(false);
        } else {
            setLoginState();
        }
    }

    private void setLoginState() {
        // Enabled only when the password has at least six characters, the number has exactly
        // eleven, and the image code either has at least four characters or is not required.
        // Example: eleven digits, a six-character password and a hidden captcha give true; the
        // same inputs with the captcha shown and a three-character code give false.
        if (passWord.getText().length() > 5
                && userName.getText().length() == 11
                && (etImgCode.getText().length() > 3
                || !isShowRandomImage)) {
            login.setEnabled(true);
        } else {
            login.setEnabled(false);
        }
    }

    @Override public boolean isRegistEventBus() {
        return true;
    }

    @Override public void onMsgEvent(EventBusCenter eventBusCenter) {
        if (eventBusCenter == null) {
            return;
        }
        switch (eventBusCenter.getEvenCode()) {

            case 33:
                // The data is cast to RegisteBean without a type check, so event 33 must carry one
                // or the cast throws. This login skips attemptLogin's checks and sends an empty
                // image code.
                RegisteBean registeBean = (RegisteBean) eventBusCenter.getData();
                if (registeBean != null) {
                    login(registeBean.getLoginName(), registeBean.getPassword(), "");
                }
                break;

            default:
                break;
        }
    }

    public void login(final String mobile, String password, String code) {
        // The device id is sent twice, along with the app version as a string and the fixed value
        // "xhm_owner". The reply is observed on the main thread because the subscriber updates
        // views.
        JyAPIUtil.jyApi.logIn(mobile, password,
                MyDeviceInfo.getDeviceId(),
                "" + MyDeviceInfo.getLocalVersion(), "xhm_owner", MyDeviceInfo.getDeviceId(),
                code).observeOn(AndroidSchedulers.mainThread()).subscribe(getProgressSubscriber(mobile));
    }

    private ProgressSubscriber<UserInfo> getProgressSubscriber(final String mobile) {
        return new ProgressSubscriber<UserInfo>(this,true) {

            @Override public void onResponse(UserInfo result) {
                // The number is saved only after a successful login, so a failed attempt does not
                // replace the last username.
                UserManger.setLastUsername(LoginActivity.this, mobile);
                initUser(result);
            }

             @Override
             protected String getProgressDialogMessage() {
                 return "登录中...";
             }

            @Override
            public boolean onError(ErrorResponseBean errorResponseBean) {
                // Comparing through Integer.equals gives false when the code is null. For this one
                // code, the captcha row is shown, marked required and loaded; the default error
                // handling then still runs through super, and its result is returned.
                if (Integer.valueOf(400001039).equals(errorResponseBean.code)) {
                    llRandomImage.setVisibility(View.VISIBLE);
                    isShowRandomImage = true;
                    resetRandomImage();
                }
                return super.onError(errorResponseBean);
            }
        };
    }

    @Override protected View isNeedLec() {
        return null;
    }

    private void initUser(UserInfo result) {
        CommonUtils.hideSoftInput(this);
        // The user info is stored before event 36 is posted, so receivers of that event can read
        // the new user; then the screen closes.
        BaseContext.getInstance().setUserInfo(result);
        EventBus.getDefault().post(new EventBusCenter<>(36));
        finish();
    }

    @Override protected void onPause() {
        // Hides the keyboard whenever the screen is paused, including when it finishes after
        // login.
        CommonUtils.hideSoftInput(this);
        super.onPause();
    }
}
