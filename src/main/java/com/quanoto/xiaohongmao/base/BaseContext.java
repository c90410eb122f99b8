/*
 * Application singleton for app-wide state. At start it records itself in a static instance, opens
 * the greenDAO database and replaces the city table with the list fetched from the server. It
 * tracks the last resumed activity through lifecycle callbacks and caches the user, location and
 * current address. getLocationInfo falls back to the saved or default city, getServiceTel reads
 * that city's phone number from the table, and forceLogin uses the tracked activity to show a
 * re-login dialog. A static block sets the default SmartRefreshLayout header and footer.
 */
package com.quanoto.xiaohongmao.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.view.View;

import com.zaldevex.greendao.gen.CityDao;
import com.zaldevex.greendao.gen.DaoMaster;
import com.zaldevex.greendao.gen.DaoSession;
import com.quanoto.android.common.utils.LogUtils;
import com.quanoto.android.common.utils.SharedPrefUtil;
import com.quanoto.android.common.utils.Utils;
import com.quanoto.xiaohongmao.account.UserInfo;
import com.quanoto.xiaohongmao.account.UserManger;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.appointment.bean.AddressBean;
import com.quanoto.xiaohongmao.dao.City;
import com.quanoto.xiaohongmao.main.activity.MainActivity;
import com.quanoto.xiaohongmao.main.activity.SplashActivity;
import com.quanoto.xiaohongmao.view.ConfirmDialog;
import com.ldf.mi.calendar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BaseContext extends Application {
    /**
     * Assigned in onCreate. Until then, getInstance returns null.
     */
    private static BaseContext instance;
    private LocationInfo locationInfo;
    private AddressBean currentAddressBean;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;



    /**
     * Static and loaded lazily by getUserInfo, so every caller shares the same cached user until
     * clearUserInfo runs.
     */
    public static UserInfo userInfo;
    public AddressBean getCurrentAddressBean() {
        return currentAddressBean;
    }

    public void setCurrentAddressBean(AddressBean currentAddressBean) {
        this.currentAddressBean = currentAddressBean;
    }

    /**
     * On the first call with no city id set, setDefultCityInfo builds and stores a location
     * through setLocationInfo. Later calls return that cached object.
     */
    public LocationInfo getLocationInfo() {
        // 未设置城市时使用默认城市
        if (locationInfo == null || TextUtils.isEmpty(locationInfo.getCityId())) {
            setDefultCityInfo();
        }
        return locationInfo;
    }

    /**
     * Also saves the city name and id to shared preferences so setDefultCityInfo can restore them
     * on the next launch. The argument must be non-null.
     */
    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
        SharedPrefUtil.saveString(getInstance(), Constants.SELECTED_CITY_NAME, locationInfo.getCity());
        SharedPrefUtil.saveString(getInstance(), Constants.SELECTED_CITY_ID, locationInfo.getCityId());

    }

    /**
     * Kept so that forceLogin can tell whether its dialog is already on screen.
     */
    ConfirmDialog dialog;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //解决65535问题
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifeCircleListener();
        // Must be set before setDatabase and the city request, because saveCities reaches the DAO
        // through instance.
        instance = this;
        LogUtils.setUp(isApkDebugable(instance));

        // 在android 7.0及以上使用空的VmPolicy
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        // The database has to be open before initCityDataBase, since its callback writes through
        // getDaoSession.
        setDatabase();
        initCityDataBase();

    }

    private void initCityDataBase() {
        // The city list is handled on the main thread. A null or empty result leaves the stored
        // table untouched.
        JyAPIUtil.jyApi.queryCityList().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<List<City>>() {
                    @Override
                    public void onResponse(List<City> result) {
                        if (result!=null&&result.size()>0){
                            saveCities(result);
                        }
                    }
                });
    }

    //保存城市到数据库
    private void saveCities(List<City> list) {
    // The table is emptied first, then ids 1 to n are assigned in list order, so three cities get
    // ids 1, 2 and 3. insertInTx writes them in one transaction.
    instance.getDaoSession().getCityDao().deleteAll();
        if (list!=null &&list.size()>0){
            long idAdd=0;
            for (City city:list){
                ++idAdd;
                city.setId(idAdd);

            }
            instance.getDaoSession().getCityDao().insertInTx(list);

        }


    }


    public static BaseContext getInstance() {
        return instance;
    }


    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // Also persists the user through UserManger so a later getUserInfo can reload it after the
        // cache is cleared.
        UserManger.saveUser(instance, userInfo);
    }

    public UserInfo getUserInfo() {
        // Reloads from storage on the first call after start or after clearUserInfo.
        if (userInfo == null) {
            userInfo = UserManger.getUserInfo(instance);
        }
        return userInfo;
    }

    public void clearUserInfo() {
        this.userInfo = null;
        UserManger.deleteUserInfo(instance);
    }

    public void forceLogin(String content) {
        // If no activity has resumed yet, or the tracked one was collected or is finishing,
        // nothing happens at all and the user is not cleared.
        if (sCurrentActivityWeakRef == null) return;
        if (sCurrentActivityWeakRef.get() != null) {
            if (sCurrentActivityWeakRef.get().isFinishing()) return;
            // Event 36 is posted and the user cleared even when the dialog is already showing.
            // Only a second dialog is prevented.
            // The user is cleared first, so the screens that reload on event 36 show no user.
            clearUserInfo();
            EventBus.getDefault().post(new EventBusCenter<Integer>(36));
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            // The dialog is attached to the tracked activity and cannot be dismissed by touching
            // outside it or pressing back, so one of its two buttons must be used.
            dialog = new ConfirmDialog(sCurrentActivityWeakRef.get(), com.quanoto.xiaohongmao.app.R.string.login_duplicate);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setConfirmText("重新登录");
            dialog.setCancleText("取消");
            // Both buttons finish every activity and start MainActivity with
            // FLAG_ACTIVITY_NEW_TASK, which is required when starting from the application
            // context. Only the confirm button also posts event 66.
            dialog.setCancelClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(BaseContext.getInstance(), MainActivity.class);
                   AppManager.getAppManager().finishAllActivity();
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);

                    dialog.dismiss();
                }
            });
            dialog.setConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(BaseContext.getInstance(), MainActivity.class);
                    AppManager.getAppManager().finishAllActivity();
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    EventBus.getDefault().post(new EventBusCenter<Integer>(66));

                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    public <T> void forceUpdate(T content) {
    }


    private void registerActivityLifeCircleListener() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public void onActivityStarted(Activity activity) {
            }

            // 记录当前处于前台的Activity
            public void onActivityResumed(Activity activity) {
                // Overwritten on every resume, so it points at the most recently resumed activity.
                // The weak reference does not keep that activity alive after it is destroyed.
                sCurrentActivityWeakRef = new WeakReference<>(activity);
            }


            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public WeakReference<Activity> sCurrentActivityWeakRef;


    //获取保存好的客服电话，如果没有返回固定的
    public String getServiceTel() {
        // The resource string is the fallback. It is replaced only when the city query succeeds.
        // If no row matches, city is null, the exception is logged and the fallback is returned.
        String tel = getString(com.quanoto.xiaohongmao.app.R.string.setting_CustomerService);
        try {
            String cityId = BaseContext.getInstance().getLocationInfo().getCityId();
            CityDao cityDao = BaseContext.getInstance().getDaoSession().getCityDao();
            City city = cityDao.queryBuilder().where(CityDao.Properties.CityId.eq(cityId)).unique();
            tel = city.getTelephone();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return tel;
    }


    //设置默认的定位信息
    public void setDefultCityInfo() {
        // The saved name and id are used only when both are non-empty. Otherwise the default id
        // and name are used. Province, district and coordinates are always the fixed values below,
        // and setLocationInfo writes the chosen city back to preferences.
        LocationInfo locationInfo = new LocationInfo();
        if (TextUtils.isEmpty(SharedPrefUtil.getString(BaseContext.getInstance(), Constants.SELECTED_CITY_NAME, null))
                || TextUtils.isEmpty(SharedPrefUtil.getString(BaseContext.getInstance(), Constants.SELECTED_CITY_ID, null))
                ) {
            locationInfo.setCityId(Constants.DEFAULT_CITYID);
            locationInfo.setCity("北京市");
        } else {
            locationInfo.setCityId(SharedPrefUtil.getString(BaseContext.getInstance(), Constants.SELECTED_CITY_ID, Constants.DEFAULT_CITYID));
            locationInfo.setCity(SharedPrefUtil.getString(BaseContext.getInstance(), Constants.SELECTED_CITY_NAME, "北京市"));
        }

        locationInfo.setProvince("北京市");
        locationInfo.setDistrict("东城区");
        locationInfo.setLatitude(39.90);
        locationInfo.setLongitude(116.30);
        setLocationInfo(locationInfo);
    }



    /**
     * Signs out locally only, since exitfromServer just calls clearUserInfo.
     */
    public void Exit() {
        // 清空用户信息
        exitfromServer();
    }

    private void exitfromServer() {
        clearUserInfo();
    }

    // 判断app是调试模式还是发布模式。
    public static boolean isApkDebugable(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Tests the debuggable bit in the application flags. Any exception makes the method
            // return false.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {

        }
        return false;
    }

    //重启app
    public void restartApp() {
        // The splash screen is launched only when the app is not in the background. The process is
        // killed either way, so no code after this method runs.
        if (!Utils.isBackground(instance)) {
            Intent intent = new Intent(instance, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            instance.startActivity(intent);
        }
        AppManager.getAppManager().AppExit(BaseContext.this);
        android.os.Process.killProcess(android.os.Process.myPid());

    }



    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    private void setDatabase() {

        // The database file name is fixed, so changing it would open a separate, empty database.
        mHelper = new DaoMaster.DevOpenHelper(this, "redhat-db2", null);
        db = mHelper.getWritableDatabase();
        // 注意：该数据库连接属于 DaoMaster，所以多个 Session 指的是相同的数据库连接。
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    static {
        //在static块中初始化Header样式
        //设置全局默认配置（优先级最低，会被其他设置覆盖）
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Every default header gets a white and gray color pair and hides the last-refresh
                // time.
                layout.setPrimaryColorsId(android.R.color.white, R.color.color_cccccc);//全局设置主题颜色
                return new ClassicsHeader(context).setEnableLastTime(false);
            }
        });

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer，默认是 BallPulseFooter
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

}
