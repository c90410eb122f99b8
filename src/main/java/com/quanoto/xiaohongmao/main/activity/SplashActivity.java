/*
 * Launch screen that shows a full-screen layout, restores any saved city choice into the shared
 * location info, and then routes onward after one second. loadData reads the START_COUNT
 * preference. The delayed Runnable opens the guide screen and writes "1" when the value is still
 * "0"; for any other value it opens the main screen. Both routes finish the splash so it leaves
 * the back stack.
 */
package com.quanoto.xiaohongmao.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quanoto.android.common.utils.SharedPrefUtil;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.base.Constants;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.wbtech.ums.UseingLogUtil;

/**
 * 程序默认界面，用来跳转第一次启动或其他界面
 */
public class SplashActivity extends BaseActivity {
    /**
     * Holds the START_COUNT value read in loadData; "0" means the first launch has not been
     * recorded.
     */
    public static String isFirst = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewLayoutId() {
        // Window features have to be requested before any content view is added, so the title bar
        // is dropped and fullscreen set before the layout id is returned.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }

    @Override
    public void initViewsAndEvents() {
        UseingLogUtil.pageInit("AN_XHM_BSP_PAGE");
        initLocation();
    }

    @Override
    public void loadData() {
        // A missing key falls back to "0", so a fresh install counts as a first launch.
        isFirst = SharedPrefUtil.getString(this, "START_COUNT", "0");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) { // 用户已离开
                    return;
                }
                if ("0".equals(isFirst)) { // 第一次启动
                    // 跳转到引导页
                    intentGuidView();
                    // Written only on the first-launch path, so every later launch reads "1" and
                    // goes to the main screen.
                    SharedPrefUtil.saveString(SplashActivity.this,
                            "START_COUNT", "1");
                } else {
                    // 跳转到主页
                    intentMainActivity();
                }

            }
        }, 1000);
    }

    /**
     * 引导页面
     */
    private void intentGuidView() {
        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);
        this.finish();
    }

    /**
     * 初始化 定位信息
     */
    private void initLocation() {
        // When no city was saved, the shared location info gets the default city instead.
        if (!initChooseLocation()) {
            BaseContext.getInstance().setDefultCityInfo();
        }

    }

    public boolean initChooseLocation() {
        boolean isChoose = false;
        // Both the id and the name must be non-empty to count as a saved choice; with either
        // missing the method returns false and changes nothing.
        String id = SharedPrefUtil.getString(this, Constants.SELECTED_CITY_ID, null);
        String name = SharedPrefUtil.getString(this, Constants.SELECTED_CITY_NAME, null);
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)) {
            BaseContext.getInstance().getLocationInfo()
                    .setCityId(id);
            BaseContext.getInstance().getLocationInfo()
                    .setCity(name);
            // District and address are cleared because only the city id and name were stored.
            BaseContext.getInstance().getLocationInfo().setDistrict("");
            BaseContext.getInstance().getLocationInfo().setAddress("");
            isChoose = true;

        }
        return isChoose;
    }

    private void intentMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        this.finish();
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

}
