/*
 * Shared base for the step that sets a password after phone verification. It reads the uuid and
 * mobile extras from the launching intent and leaves the actual request to subclasses through
 * onNext. Both fields mask their input. After each edit, the confirm button is enabled only when
 * both fields hold at least 6 characters. Confirm checks a length of 6 to 20, that both entries
 * match and that a network is present, then passes the password to onNext.
 */
package com.quanoto.xiaohongmao.mine.activity;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quanoto.android.common.utils.NetUtil;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.utils.CommonUtils;
import com.quanoto.xiaohongmao.view.CleanableEditText;

/**
 * 设置密码
 */
public abstract class BaseSetPasswordActivity extends BaseActivity {

    @BindView(R.id.pass_word)
    CleanableEditText etPassword;
    @BindView(R.id.affirm_word)
    CleanableEditText etAffirmWord;

    @BindView(R.id.confirm)
    TextView tvConfirm;
    /**
     * Extras from the previous screen, null if the intent lacks them. This class does not read
     * them; package access lets subclasses use them in onNext.
     */
    String uuid;
    String mobile;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_regist_step_two;
    }

    @Override
    protected View isNeedLec() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        uuid = getIntent().getStringExtra("uuid");
        mobile = getIntent().getStringExtra("mobile");
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etAffirmWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The subclass sets its title after the fields are configured.
        initTitle();
        CommonUtils.openSoftKeyBoard(this);
    }

    @Override
    public void loadData() {

    }

    @OnClick(R.id.img_close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;

        }
    }

    @OnTextChanged(value = R.id.pass_word, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterPasswordTextChanged(Editable s) {
        // Five characters here keep confirm disabled. Six or more enable it only if the confirm
        // field also has at least 6.
        if (s.length() <= 5) {
            tvConfirm.setEnabled(false);
        } else if (etAffirmWord.getText().length() > 5) {
            tvConfirm.setEnabled(true);
        } else {
            tvConfirm.setEnabled(false);
        }
    }

    @OnTextChanged(value = R.id.affirm_word, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterAffirmTextChanged(Editable s) {
        // Mirrors the password check with the fields swapped, so the button state is right
        // whichever field is edited last.
        if (s.length() <= 5) {
            tvConfirm.setEnabled(false);
        } else if (etPassword.getText().length() > 5) {
            tvConfirm.setEnabled(true);
        } else {
            tvConfirm.setEnabled(false);
        }
    }

    /**
     * 点击确认
     */
    @OnClick(R.id.confirm)
    public void confirm() {
        String passWord = etPassword.getText().toString();
        String affirmWord = etAffirmWord.getText().toString();
        // The watchers enforce only the minimum length; the 20-character maximum is checked only
        // here. For example, a 21-character password enables the button but fails with a format
        // toast.
        if (passWord.length() < 6 || passWord.length() > 20) {
            CommonUtils.showToast("密码格式错误", Gravity.CENTER);
            return;
        }
        // Checked after the length test, so a mismatch is reported only for a password of valid
        // length.
        if (!passWord.equals(affirmWord)) {
            CommonUtils.showToast("两次输入的密码不相同请重新输入", Gravity.CENTER);
            return;
        }
        if (!NetUtil.isNetworkConnected(this)) {
            CommonUtils.showToast(getString(R.string.net_state_error), Gravity.CENTER);
            return;
        }
        onNext(passWord);
    }

    /**
     * Called only after the length, match and network checks all pass, with the password text as
     * typed.
     */
    protected abstract void onNext(String password);

    protected abstract void initTitle();

    @Override
    protected void onPause() {
        // Hides the keyboard that initViewsAndEvents opened.
        CommonUtils.hideSoftInput(this);
        super.onPause();
    }
}
