/*
 * Lets a logged-in user change the password by entering the old password and the new one twice.
 * The confirm button stays disabled until all three fields hold at least six characters. A click
 * checks the new password's length and match, then sends the stored user's mobile with both
 * passwords to the server. On a successful reply the stored password may be refreshed and the
 * screen closes; every other outcome shows a failure toast and leaves the screen open.
 */
package com.quanoto.xiaohongmao.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.mine.bean.ChangePasswordReturnBean;
import com.quanoto.xiaohongmao.utils.CommonUtils;
import com.quanoto.xiaohongmao.view.CleanableEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity {

    /**
     * Filled in by the generated binding when the layout is set, so they are null before that.
     */
    @BindView(R.id.pass_word) CleanableEditText etPassword;
    @BindView(R.id.affirm_word) CleanableEditText etAffirmWord;
    @BindView(R.id.confirm) TextView tvConfirm;
    @BindView(R.id.et_old_pwd) CleanableEditText etOld;

    /**
     * 创建新的实例
     */
    public static void newInstance(Activity mActivity) {
        // Starts the screen with no extras, so it reads nothing from its intent.
        Intent mIntent = new Intent(mActivity, ChangePasswordActivity.class);
        mActivity.startActivity(mIntent);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initViewsAndEvents() {

    }

    @OnTextChanged(value = {R.id.pass_word, R.id.affirm_word, R.id.et_old_pwd},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(
            Editable s) {
        // Runs after a change to any of the three fields and checks all three, so deleting text
        // from one disables the button again. Example: old and new passwords at 6 characters but
        // the confirmation at 5 gives false.
        if (etOld.getText().length() > 5 && etPassword.getText().length() > 5 && etAffirmWord
                .getText().length() > 5) {
            tvConfirm.setEnabled(true);
        } else {
            tvConfirm.setEnabled(false);
        }
    }

    @OnClick({R.id.confirm})
    public void clickToChanged() {
        String passWord = etPassword.getText().toString();
        String affirmWord = etAffirmWord.getText().toString();
        String oldWord = etOld.getText().toString();
        // The upper bound of 20 is checked only here, so an enabled button does not guarantee a
        // valid length; for example, a 21-character password gets the format-error toast.
        if (passWord.length() < 6 || passWord.length() > 20) {
            CommonUtils.showToast("密码格式错误", Gravity.CENTER);
        } else if (!passWord.equals(affirmWord)) {
            CommonUtils.showToast("两次输入的密码不相同请重新输入", Gravity.CENTER);
        } else {
            if (!TextUtils.isEmpty(passWord) && !TextUtils.isEmpty(oldWord)) {
                requestServer(passWord, oldWord);
            } else {
                CommonUtils.showToast("密码不能为空", Gravity.CENTER);
            }
        }
    }

    private void requestServer(String newWord, String oldWord) {
        // The mobile comes from the stored user info, so a user must be logged in. The reply is
        // handled on the main thread because the callback shows toasts and finishes the activity.
        JyAPIUtil.jyApi.updatePasword(
                BaseContext.getInstance().getUserInfo().getResponseBody().getMobile(), oldWord,
                newWord).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ChangePasswordReturnBean>() {
                    @Override
                    public void onResponse(ChangePasswordReturnBean result) {
                        if (result != null && !TextUtils.isEmpty(result.updateFlag)) {
                            // The flag is a string, and only the exact text "true" counts as
                            // success; anything else, including "TRUE", is a failure.
                            if ("true".equals(result.updateFlag)) {
                                CommonUtils.showToast("修改成功", Gravity.CENTER);
                                if (!TextUtils.isEmpty(result.password)) {
                                    // When the server returns a password, it replaces the one in
                                    // the stored user info, and the same object is passed back to
                                    // setUserInfo so the change goes through that setter.
                                    BaseContext.getInstance().getUserInfo().getResponseBody()
                                            .setPassword(result.password);
                                    BaseContext.getInstance()
                                            .setUserInfo(BaseContext.getInstance().getUserInfo());
                                }

                                finish();
                            } else {
                                CommonUtils.showToast("修改失败", Gravity.CENTER);
                            }
                        } else {
                            CommonUtils.showToast("修改失败", Gravity.CENTER);
                        }
                    }
                });
    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean isRegistEventBus() {
        return false;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {

    }

    @Override protected View isNeedLec() {
        return null;
    }
}
