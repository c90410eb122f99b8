/*
 * Hosts the three main tab fragments in a pager that cannot be swiped, driven by a bottom
 * TabLayout with custom title and icon views. On each page change, every fragment that implements
 * MainTabSelectListener is told whether it is now the selected tab, and the switch is logged. An
 * EventBus event with code 66 opens the login screen. Back must be pressed twice within three
 * seconds to exit, and an app version check starts when the views are set up.
 */
package com.quanoto.xiaohongmao.main.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.main.adapter.MainFragmentStatePagerAdapter;
import com.quanoto.xiaohongmao.main.fragment.IndexFragment;
import com.quanoto.xiaohongmao.main.fragment.MyHomeFragment;
import com.quanoto.xiaohongmao.main.fragment.UserCenterFragment;
import com.quanoto.xiaohongmao.main.listener.MainTabSelectListener;
import com.quanoto.xiaohongmao.mine.activity.LoginActivity;
import com.quanoto.xiaohongmao.utils.ApkUpdateManager;
import com.quanoto.xiaohongmao.utils.CommonUtils;
import com.quanoto.xiaohongmao.view.NoScrollViewPager;
import com.wbtech.ums.UseingLogUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewPagerMain)
    NoScrollViewPager viewPagerMain;

    @BindView(R.id.bottomNavigation)
    TabLayout tabNavigation;

    @BindArray(R.array.mainTabBottomTitle)
    String[] titles;

    /**
     * Index of the tab selected at startup.
     */
    private int pendingItemIndex = 0;

    private MainFragmentStatePagerAdapter mainAdapter;

    /**
     * Icons in tab order; it and the titles array must have at least one entry per fragment, since
     * both are indexed up to the adapter count.
     */
    private int[] images = new int[]{
            R.drawable.selector_main_tab_index,
            R.drawable.selector_main_tab_my_home,
            R.drawable.selector_main_tab_user_center};

    private ArrayList<Fragment> fragments = new ArrayList<>(3);

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViewsAndEvents() {
        UseingLogUtil.pageInit("AN_XHM_BSY_PAGE");
        tabNavigation.setupWithViewPager(viewPagerMain);
        fragments.add(new IndexFragment());
        fragments.add(new MyHomeFragment());
        fragments.add(new UserCenterFragment());
        mainAdapter = new MainFragmentStatePagerAdapter(this, fragments);
        // With three pages, a limit of 3 keeps every fragment alive, so switching tabs does not
        // rebuild them.
        viewPagerMain.setOffscreenPageLimit(3);
        viewPagerMain.setAdapter(mainAdapter);
        viewPagerMain.addOnPageChangeListener(this);
        // Swiping is turned off, so pages change only through the tabs.
        viewPagerMain.setNoScroll(true);
        for (int i = 0; i < mainAdapter.getCount(); i++) {
            // Assumes the TabLayout already has one tab per page after the adapter is set; a null
            // tab would throw at setCustomView.
            TabLayout.Tab tab = tabNavigation.getTabAt(i);
            tab.setCustomView(R.layout.tab_main_activity_view);
            View view = tab.getCustomView();
            ((TextView) view.findViewById(R.id.textView)).setText(titles[i]);
            ((ImageView) view.findViewById(R.id.image)).setImageResource(images[i]);
        }

        viewPagerMain.setCurrentItem(pendingItemIndex);
        tabNavigation.getTabAt(pendingItemIndex).select();

        //检查版本
        ApkUpdateManager.getInstance().checkVersion(MainActivity.this, false);
    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean isRegistEventBus() {
        return true;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {
        if (eventBusCenter != null) {
            // Code 66 is the only event handled here; it opens the login screen.
            if (eventBusCenter.getEvenCode() == 66) {
                LoginActivity.newInstance(this);
            }
        }
    }

    @Override
    protected View isNeedLec() {
        return null;
    }

    /**
     * Set by the first back press and cleared by a timer thread after three seconds or by the exit
     * itself.
     */
    boolean isWaitingExit = false;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example: selecting position 1 tells the index fragment false, the my-home fragment true
        // and the user-center fragment false.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (f instanceof MainTabSelectListener) {
                MainTabSelectListener listener = (MainTabSelectListener) f;
                listener.onTabSelectStateChanged(position == i);
            }
        }
        switch (position){
            case 0:
                UseingLogUtil.clickEvent(this,"AN_XHM_BSY_011");
                UseingLogUtil.pageInit("AN_XHM_BSY_PAGE");
                break;
            case 1:
                UseingLogUtil.clickEvent(this,"AN_XHM_BSY_012");
                UseingLogUtil.pageInit("AN_XHM_BWDJ_PAGE");
                break;
            case 2:
                UseingLogUtil.clickEvent(this,"AN_XHM_BSY_013");
                UseingLogUtil.pageInit("AN_XHM_BGRZX_PAGE");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onBackPressed() {
        // Example: a back press at 0 s shows the toast, a second one at 2 s exits, while a second
        // one at 4 s shows the toast again.
        if (isWaitingExit) {
            isWaitingExit = false;
            finish();
        } else {
            CommonUtils.showToast(R.string.exit_app);
            isWaitingExit = true;
            // 3秒内再次按返回键才退出
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isWaitingExit = false;
                    // The timer cancels itself after its single run so that its background thread
                    // ends.
                    timer.cancel();
                }
            }, 3000L);
        }

    }
}
