/*
 * Screen that shows the app name and version and is opened through newInstance from another
 * activity. The base class is given the layout id from getContentViewLayoutId. initViewsAndEvents
 * logs a page view, then fills the title and the version line. Event bus registration is off, and
 * onMsgEvent and loadData do nothing.
 */
package com.quanoto.xiaohongmao.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quanoto.android.common.utils.MyDeviceInfo;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.view.CommonTitleView;
import com.wbtech.ums.UseingLogUtil;

/**
 * 关于我们
 */
public class AboutMyActivity extends BaseActivity {

    @BindView(R.id.title_view)
    CommonTitleView titleView;
    @BindView(R.id.tv_about_version)
    TextView tvAboutVersion;
    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void newInstance(Activity mActivity) {
        Intent mIntent = new Intent(mActivity, AboutMyActivity.class);
        mActivity.startActivity(mIntent);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_about_my;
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
        UseingLogUtil.pageInit("AN_XHM_BGYXHM_PAGE");
        // The title and version line both take the app name from com.quanoto.apkupdate resources,
        // not from this module's R.
        titleView.setTitleMsg("关于"+getString(com.quanoto.apkupdate.R.string.app_name));
        // The version text is the app name, the letter v, then whatever MyDeviceInfo.getLocalName
        // returns, with no spaces between them.
        tvAboutVersion.setText(getString(com.quanoto.apkupdate.R.string.app_name)+"v"+ MyDeviceInfo.getLocalName(this));
    }

    @Override
    public void loadData() {

    }
}
