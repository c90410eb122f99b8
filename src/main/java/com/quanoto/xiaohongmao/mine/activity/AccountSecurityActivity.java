/*
 * Account security screen that shows the logged-in user's mobile number and offers a password
 * change or logout. initViewsAndEvents reads the response body from the shared BaseContext
 * singleton and puts its mobile number on the menu item. A click on the password item opens
 * ChangePasswordActivity. A click on the logout item opens a confirm dialog. Its confirm button
 * calls BaseContext Exit, dismisses the dialog, posts an event bus message with code 36 and
 * finishes this screen.
 */
package com.quanoto.xiaohongmao.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanoto.xiaohongmao.account.ResponseBodyBean;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.utils.DialogManager;
import com.quanoto.xiaohongmao.view.ConfirmDialog;
import com.quanoto.xiaohongmao.view.MenuItem;
import com.wbtech.ums.UseingLogUtil;

import org.greenrobot.eventbus.EventBus;

public class AccountSecurityActivity extends BaseActivity {

    /**
     * Snapshot of the user's response body taken in initViewsAndEvents. Only that method reads it.
     */
    ResponseBodyBean responseBody;
    @BindView(R.id.mi_mobile)
    MenuItem miMobile;

    public static void newInstance(Activity mActivity) {
        Intent mIntent = new Intent(mActivity, AccountSecurityActivity.class);
        mActivity.startActivity(mIntent);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    public boolean isRegistEventBus() {
        return false;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {

    }

    @Override
    protected View isNeedLec() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        UseingLogUtil.pageInit("AN_XHM_BZHAQ_PAGE");
        // getUserInfo's result is used directly, so user info must exist when this screen opens.
        // Only the response body is null-checked; if it is null, the mobile text keeps its layout
        // default.
        responseBody = BaseContext.getInstance().getUserInfo().getResponseBody();
        if (responseBody!=null){
            miMobile.setRightText(responseBody.getMobile());
        }
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.mi_update_pw, R.id.edit_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mi_update_pw:
                ChangePasswordActivity.newInstance(AccountSecurityActivity.this);
                break;
            case R.id.edit_login:
                // The dialog is shown first and its listeners are attached afterwards. Both
                // listeners dismiss it.
                final ConfirmDialog dialog = DialogManager.getInstance().creatConfirmDialog(this,"您确认要退出登录吗?")
                        .setConfirmText("退出");
                dialog.show();
                dialog.setCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On confirm, the session is cleared through Exit, the dialog is
                        // dismissed, then event 36 is posted and this screen finishes.
                        BaseContext.getInstance().Exit();
                        dialog.dismiss();
                        EventBus.getDefault().post(new EventBusCenter<>(36));
                        finish();
                    }
                });
                break;
        }
    }
}
