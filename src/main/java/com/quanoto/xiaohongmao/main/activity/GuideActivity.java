/*
 * Runs a four-page onboarding pager with a row of indicator dots, one dot per page. A text button
 * shown only on the last page, or a leftward drag of more than 100 pixels while on that page, ends
 * the guide. With the "INT_TAG" extra equal to 1 the activity simply closes; otherwise it opens
 * MainActivity first. The dot state, currentIndex and the page shown are kept in step through
 * onPageSelected, dot clicks and setCurDot. Page views are reported to the usage logger.
 */
package com.quanoto.xiaohongmao.main.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.wbtech.ums.UseingLogUtil;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity implements View.OnClickListener,
        View.OnTouchListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_guide)
    TextView textView;

    private Button startBtn;
    /*
    * 整型数组,存放引导页面图片
    */
    private static final int[] mGuidePics = new int[]{
            R.mipmap.guide_1,
            R.mipmap.guide_2,
            R.mipmap.guide_3,
            R.mipmap.guide_4};
    /*
    * 装载引导页面View的ArrayList
    */
    private ArrayList<View> mViews;
    /**
     * 底部指示圆点
     */
    private ImageView[] mPoints;
    /*
    * 当前所在的引导页面的索引值
    */
    private int currentIndex;

    //启动类型，为1时结束引导页后不再打开主页
    private int type = 0;

    /**
     * requestWindowFeature only works before a content view is set, so this relies on the layout
     * id being requested before the view is inflated.
     */
    public int getContentViewLayoutId() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_guide;
    }

    public void initViewsAndEvents() {
        UseingLogUtil.pageInit("AN_XHM_BYDY1_PAGE");
        inflater = getLayoutInflater();
        // Launch type from the intent; 1 means return to the caller instead of opening the main
        // screen.
        type = getIntent().getIntExtra("INT_TAG", 0);
        /*
         * 初始化引导页面View的ArrayList
         */
        mViews = new ArrayList<View>();
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        // The adapter holds the same list object that the loop below fills, so it sees all four
        // pages even though it is built while the list is empty.
        mViewPagerAdapter = new ViewPagerAdapter(mViews);
        /*
         * 实例化引导页面View，添加到ArrayList中
         */
        for (int i = 0; i < mGuidePics.length; i++) {
            View view = View.inflate(this, R.layout.view_gudie, null);
            ImageView ivGuide = (ImageView) view.findViewById(R.id.iv_guide);
            if (i == 0) {
                ivGuide.setImageResource(mGuidePics[0]);
            } else if (i == 1) {
                ivGuide.setImageResource(mGuidePics[1]);
            } else if (i == 2) {
                ivGuide.setImageResource(mGuidePics[2]);
            } else if (i == 3) {
                ivGuide.setImageResource(mGuidePics[3]);
                // The "start" text belongs to the activity layout, not to a page; it is wired
                // once, while the last page is built, and onPageSelected controls its visibility.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startbutton(v);
                        UseingLogUtil.clickEvent(GuideActivity.this, "AN_XHM_BSP_001");
                    }
                });
            }
            mViews.add(view);
        }

        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setOnTouchListener(this);
        /*
         * 初始化底部小圆点
         */
        initPoint();
    }

    /**
     * ViewPager的适配器，填充引导页内容
     */
    class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        public int getCount() {
            return views != null ? views.size() : 0;
        }

        /**
         * Adds the prebuilt view for this position and returns the view itself as the page key,
         * which is why isViewFromObject can compare by identity.
         */
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }
    }

    ViewPagerAdapter mViewPagerAdapter;

    @Override
    public void loadData() {

    }

    private LayoutInflater inflater;

    /**
     * With type 1 the activity only finishes; otherwise MainActivity is started and then this
     * activity finishes.
     */
    public void  startbutton(View v) {
        if(type==1) {
            finish();
        }else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    private LinearLayout mLinearLayout;

    /**
     * 初始化底部小圆点
     */
    private void initPoint() {
        // Requires ll_container to hold at least one ImageView child per guide picture.
        mPoints = new ImageView[mGuidePics.length];
        mLinearLayout = (LinearLayout) findViewById(R.id.ll_container);
        for (int i = 0; i < mGuidePics.length; i++) {
            mPoints[i] = (ImageView) mLinearLayout.getChildAt(i);
            // Enabled means an unselected dot; the current dot is shown by disabling it.
            mPoints[i].setEnabled(true);//都设为未选中状态
            mPoints[i].setOnClickListener(this);
            // The tag stores the page index so that onClick can map a dot back to its page.
            mPoints[i].setTag(i);//设置位置tag，方便取出与当前位置对应
        }
        currentIndex = 0;
        mPoints[currentIndex].setEnabled(false);//设置为选中状态
    }

    /**
     * 设置当前view
     */
    private void setCurView(int position) {
        // Ignores indexes outside 0..3, so a bad tag never moves the pager.
        if (position < 0 || position >= mGuidePics.length) {
            return;
        }
        mViewPager.setCurrentItem(position);
    }

    /**
     * 设置当前指示点
     */
    private void setCurDot(int position) {
        // Returns early when the dot is already current; otherwise it selects the new dot,
        // releases the old one and records the new index.
        if (position < 0 || position > mGuidePics.length || currentIndex == position) {
            return;
        }
        mPoints[position].setEnabled(false);
        mPoints[currentIndex].setEnabled(true);

        currentIndex = position;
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

    /**
     * 当滑动状态改变时调用
     */
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_SETTLING:
                misScrolled = true;
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                misScrolled = false;
                break;
            default:
                break;
        }
    }

    /**
     * 当当前页面被滑动时调用
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    private boolean misScrolled;

    /**
     * 当新的页面被选中时调用
     */
    public void onPageSelected(int position) {
        // The start text is hidden on every page change and shown again only for the last page
        // (case 3), which also logs no page view.
        textView.setVisibility(View.GONE);
        setCurDot(position);
        // Also set here because setCurDot returns early when the index has not changed.
        currentIndex = position;
        switch (position) {
            case 0:
                UseingLogUtil.pageInit("AN_XHM_BYDY1_PAGE");
                break;
            case 1:
                UseingLogUtil.pageInit("AN_XHM_BYDY2_PAGE");
                break;
            case 2:
                UseingLogUtil.pageInit("AN_XHM_BYDY3_PAGE");
                break;
            case 3:
                textView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 通过点击事件来切换当前的页面
     */
    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // Changing the pager normally fires onPageSelected, which already moves the dot; the
        // setCurDot call that follows then returns early because currentIndex matches.
        setCurView(position);
        setCurDot(position);
    }

    private int lastX = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Remembers where the touch began so that a move can be measured against it.
                lastX = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // 在最后一页向左滑动超过100像素时进入
                if (lastX - event.getX() > 100) {
                    // isFinishing stops the later MOVE events of the same drag from launching
                    // MainActivity again.
                    if (currentIndex == mGuidePics.length - 1 && !isFinishing()) {
                        startbutton(null);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Returning false lets the ViewPager still handle the touch and scroll normally.
        return false;
    }
}
