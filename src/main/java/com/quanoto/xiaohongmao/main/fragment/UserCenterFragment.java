/*
 * Shows the signed-in user's name and avatar and sends taps on the user-center rows to other
 * screens. ButterKnife binds the views from fragment_user_center. initViewsAndEvents fills the
 * version and about labels once, and loadData fills the header from the user info held by
 * BaseContext. Because the fragment registers for the event bus, onMsgEvent reruns loadData on
 * event codes 35 and 36 and shows the update row's red dot on 37, so the header keeps up with
 * changes made elsewhere. The header, save and security rows first check LoginUtils.isLogin; the
 * about, help, update and phone rows do not.
 */
package com.quanoto.xiaohongmao.main.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanoto.android.common.utils.ImageLoadedrManager;
import com.quanoto.android.common.utils.MyDeviceInfo;
import com.quanoto.android.common.utils.UIUtil;
import com.quanoto.xiaohongmao.account.ResponseBodyBean;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.base.BaseFragment;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.main.activity.WebviewActivity;
import com.quanoto.xiaohongmao.main.listener.MainTabSelectListener;
import com.quanoto.xiaohongmao.mine.activity.AboutMyActivity;
import com.quanoto.xiaohongmao.mine.activity.AccountSecurityActivity;
import com.quanoto.xiaohongmao.mine.activity.UserDataActivity;
import com.quanoto.xiaohongmao.mine.activity.UserSaveActivity;
import com.quanoto.xiaohongmao.utils.ApkUpdateManager;
import com.quanoto.xiaohongmao.utils.DialogManager;
import com.quanoto.xiaohongmao.utils.LoginUtils;
import com.quanoto.xiaohongmao.view.ConfirmDialog;
import com.quanoto.xiaohongmao.view.MenuItem;
import com.wbtech.ums.UseingLogUtil;

public class UserCenterFragment extends BaseFragment implements MainTabSelectListener{

    @BindView(R.id.head_image)
    ImageView   headImage;
    @BindView(R.id.user_name)
    TextView    userName;
    @BindView(R.id.mi_user_save)
    MenuItem    miUserSave;
    @BindView(R.id.mi_account_security)
    MenuItem    miAccountSecurity;
    @BindView(R.id.mi_app_update)
    MenuItem    miAppUpdate;
    @BindView(R.id.mi_about)
    MenuItem    miAbout;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_user_center;
    }

    @Override
    protected void initViewsAndEvents() {
        // The label is "V" followed by whatever MyDeviceInfo.getLocalName returns for this
        // context.
        miAppUpdate.setRightText("当前版本V"+MyDeviceInfo.getLocalName(getContext()));
        // The app name is read from the apkupdate module's R class, not from this app's R.
        miAbout.setLeftText("关于"+getString(com.quanoto.apkupdate.R.string.app_name));
    }

    @Override
    protected void loadData() {
        // With no user info at all, the header falls back to the placeholder text and the default
        // avatar mipmap.
        if (BaseContext.getInstance().getUserInfo() == null) {
            userName.setText("登录/注册");
            headImage.setImageResource(R.mipmap.login_user_img);
        }else{
            ResponseBodyBean bean = BaseContext.getInstance().getUserInfo().getResponseBody();
            // If user info exists but its response body is null, neither view is touched, so text
            // set by an earlier call stays on screen.
            if (bean != null) {
                userName.setText(bean.getName());
                // The default avatar mipmap is passed as the last argument, the same image used
                // when logged out.
                ImageLoadedrManager.getInstance().displayCycle(getContext(), bean.getPhoto(), headImage, R.mipmap.login_user_img);
            }
        }
    }

    /**
     * One handler serves every view id listed here; a clickable view whose id is not in this list
     * never reaches the switch.
     */
    @OnClick({R.id.ll_user_head,R.id.mi_user_save,R.id.mi_account_security,R.id.mi_service_phone ,R.id.mi_app_update,R.id.mi_about,R.id.mi_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_user_head:  //账号和头像
                if (LoginUtils.isLogin(getActivity())) {
                    UserDataActivity.newInstance(getActivity());
                }
                break;
            case R.id.mi_user_save:  //存吧
                // The analytics click event is logged only after the screen is opened, and only
                // when isLogin returned true.
                if (LoginUtils.isLogin(getActivity())) {
                    UserSaveActivity.newInstance(getActivity());
                    UseingLogUtil.clickEvent(getActivity(), "AN_XHM_BGRZX_001");
                }
                break;
            case R.id.mi_account_security:  //账号与安全
                if (LoginUtils.isLogin(getActivity())) {
                    AccountSecurityActivity.newInstance(getActivity());
                    UseingLogUtil.clickEvent(getActivity(), "AN_XHM_BGRZX_002");
                }
                break;
            case R.id.mi_service_phone:  //服务电话
                // When CALL_PHONE is not granted, this tap only requests it under code 2018; the
                // dialog appears on a later tap once the permission is held.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 2018);
                }else {
                    // The dialog text and the number that is dialed come from the same string
                    // resource, setting_CustomerService.
                    final ConfirmDialog dialog = DialogManager.getInstance()
                            .creatConfirmDialog(getContext(), getString(R.string.setting_CustomerService));
                    dialog.setConfirmText(R.string.call_phone);

                    dialog.show();

                    // Both buttons dismiss the dialog; only the confirm button calls UIUtil.call
                    // before dismissing.
                    dialog.setCancelClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.setConfirmClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIUtil.call(getContext(), getString(R.string.setting_CustomerService));
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.mi_app_update:  //APk更新
                // The second argument is true on every check started from this row.
                ApkUpdateManager.getInstance().checkVersion(getContext(),true);
                break;
            case R.id.mi_about:  //关于
                AboutMyActivity.newInstance(getActivity());
                break;
            case R.id.mi_help:  //帮助中心
                final String helpUrl = "https://m.portal.example/app/mp/app/xhmquestion-u/";
                WebviewActivity.newInstance(getContext(), helpUrl, getString(R.string.mine_help));
                break;
        }
    }

    @Override
    protected View isNeedLec() {
        return null;
    }

    @Override
    public boolean isRegistEventBus() {
        return true;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {
        // A null event is ignored. Codes 35 and 36 both refresh the header from BaseContext, code
        // 37 reveals the update row's red dot, and any other code is dropped.
        if (eventBusCenter != null) {
            switch (eventBusCenter.getEvenCode()) {
                case 35:
                case 36:
                    loadData();
                    break;
                case 37:
                    miAppUpdate.getImRedPoint().setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Switching tabs needs no action in this fragment.
     */
    @Override
    public void onTabSelectStateChanged(boolean selected) {
    }
}
