/*
 * Shows one worker's detail: a header with name, profession, portrait and a favourite toggle, plus
 * three tabs (personal detail, price list, work dates) held as fragments in one content frame.
 * newInstances puts the worker and profession ids into the intent. loadData reads them, adds the
 * three fragments and requests the detail, and the response fills the header and hands the bean to
 * each fragment. Two sets of tab buttons are kept checked in step, and clicks on the second set
 * also scroll just past scrollHeight, where the fake title appears. The favourite state lives only
 * in the tag of ll_add_favourite, and an event with code 36 reloads the detail.
 */
package com.quanoto.xiaohongmao.worker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanoto.android.common.utils.ImageLoadedrManager;
import com.quanoto.android.common.utils.LogUtils;
import com.quanoto.android.common.utils.NetUtil;
import com.quanoto.android.common.utils.UIUtil;
import com.quanoto.xiaohongmao.account.UserManger;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.appointment.activity.AppointmentWorkerActivity;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.home.controls.CircleImageView;
import com.quanoto.xiaohongmao.mine.activity.LoginActivity;
import com.quanoto.xiaohongmao.view.ObservableScrollView;
import com.quanoto.xiaohongmao.worker.bean.CollectionParamBean;
import com.quanoto.xiaohongmao.worker.bean.CollectionResultBean;
import com.quanoto.xiaohongmao.worker.bean.WorkerDetailBean;
import com.quanoto.xiaohongmao.worker.fragment.DateFragment;
import com.quanoto.xiaohongmao.worker.fragment.PersonalDetailFragment;
import com.quanoto.xiaohongmao.worker.fragment.PriceListFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class WorkerDetailActivity extends BaseActivity implements View.OnClickListener {

    /*标题*/
    @BindView(R.id.ic_back)
    ImageView ic_back;
    @BindView(R.id.iv_back2)
    ImageView iv_back2;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_profession_name)
    TextView tv_profession_name;
    @BindView(R.id.iv_header)
    CircleImageView iv_header;
    @BindView(R.id.ll_add_favourite)
    LinearLayout ll_add_favourite;
    @BindView(R.id.iv_add_favourite)
    ImageView ivAddFav;
    @BindView(R.id.tv_add_favourite)
    TextView tvAddFav;

    /*切换按钮*/
    @BindView(R.id.rb_personal)
    RadioButton rb_personal;
    @BindView(R.id.rb_price)
    RadioButton rb_price;
    @BindView(R.id.rb_date)
    RadioButton rb_date;
    @BindView(R.id.rb_personal2)
    RadioButton rb_personal2;
    @BindView(R.id.rb_price2)
    RadioButton rb_price2;
    @BindView(R.id.rb_date2)
    RadioButton rb_date2;

    @BindView(R.id.content)
    FrameLayout content;

    /*fragment*/
    PersonalDetailFragment fragmentPersonal;
    PriceListFragment fragmentPrice;
    DateFragment fragmentDate;
    FragmentManager supportFragmentManager;

    @BindView(R.id.fake_title)
    View fake_title;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;

    /**
     * Ids set in loadData from the launching intent and reused by reloads, booking and favourite
     * requests.
     */
    String workerUserId;
    String professionId;
    /**
     * 146dp converted to pixels. Scroll offsets above it show fake_title and hide ic_back.
     */
    int scrollHeight;
    /**
     * Last detail response received.
     */
    WorkerDetailBean workerDetailBean;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_worker_detail;
    }
    /**
     * These extra keys must match the ones loadData reads back.
     */
    public static void newInstances(Context context,String workerUserId,String professionId){
        Intent intent=new Intent(context,WorkerDetailActivity.class);
        intent.putExtra("workerUserId",workerUserId);
        intent.putExtra("professionId",professionId);
        context.startActivity(intent);
    }

    @Override
    public void initViewsAndEvents() {
        scrollHeight= UIUtil.dip2px(this,146);
        supportFragmentManager = getSupportFragmentManager();
        // Gives the favourite view a Boolean tag before any click, because addFavClick casts that
        // tag. This call also posts event 48.
        setFavChecked(false);
        rb_personal.setOnClickListener(this);
        rb_price.setOnClickListener(this);
        rb_date.setOnClickListener(this);
        rb_personal2.setOnClickListener(this);
        rb_price2.setOnClickListener(this);
        rb_date2.setOnClickListener(this);
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
                // The test is strictly greater, so at exactly scrollHeight the normal back button
                // still shows; this is why the second tab set scrolls to scrollHeight + 1.
                if(y>scrollHeight){
                    fake_title.setVisibility(View.VISIBLE);
                    ic_back.setVisibility(View.GONE);
                }else {
                    fake_title.setVisibility(View.GONE);
                    ic_back.setVisibility(View.VISIBLE);
                }
            }
        });
        View.OnClickListener clickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        ic_back.setOnClickListener(clickListener);
        iv_back2.setOnClickListener(clickListener);
        // The error view's retry runs the whole loadData again.
        setErrorClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // Without a network only the no-network view is shown; no fragments are created and no
        // request is sent.
        if(NetUtil.isNetworkConnected(this)){
            showNormalConten();
            fragmentPersonal = new PersonalDetailFragment();
            fragmentPrice = new PriceListFragment();
            fragmentDate = new DateFragment();
            // The three fragments go into the same frame with only personal visible; tab clicks
            // later just show and hide them.
            supportFragmentManager.beginTransaction()
                    .add(R.id.content, fragmentPersonal, "tag1")
                    .add(R.id.content, fragmentPrice, "tag2")
                    .add(R.id.content, fragmentDate, "tag3")
                    .show(fragmentPersonal)
                    .hide(fragmentPrice)
                    .hide(fragmentDate).commit();
            // The ids are read from the intent extras right before the request that needs them.
            Bundle bundle=getIntent().getExtras();
            workerUserId=bundle.getString("workerUserId");
            professionId=bundle.getString("professionId");
            getDetailData(workerUserId,professionId);
        }else {
            showNoNetView();
        }

    }

    private void getDetailData(String workerUserId, String professionId) {
        // A logged-out user sends a null userId. Otherwise the user id is sent, and the response's
        // collect flag then sets the favourite state.
        String userId = null;
        if(UserManger.getUserInfo(this)!=null) {
            userId = UserManger.getUserInfo(WorkerDetailActivity.this).getResponseBody().getUserId();
        }
        JyAPIUtil.jyApi.getWorkerDetail(workerUserId,professionId,userId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<WorkerDetailBean>(this) {
                    @Override
                    public void onResponse(WorkerDetailBean result) {
                        workerDetailBean=result;
                        tv_name.setText(result.workerName);
                        tv_profession_name.setText(result.professionName);
                        ImageLoadedrManager.getInstance().display(WorkerDetailActivity.this,result.headPortrait,iv_header);
                        // These are the fragment instances created by the loadData call that
                        // started this request.
                        fragmentPersonal.setDetailBean(result);
                        fragmentDate.setData(result.workDates);
                        fragmentPrice.setWorkerDetailBean(result);
                        setFavChecked(result.collect);
                    }
                });
    }
    @Override
    public boolean isRegistEventBus() {
        return true;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {
        // Only event code 36 triggers a reload, using the stored ids; a null event is ignored.
        if(eventBusCenter!=null&&36==eventBusCenter.getEvenCode()){
            getDetailData(workerUserId,professionId);
        }
    }

    @Override
    protected View isNeedLec() {
        return root;
    }

    /**
     * Largest of three heights. Example (100, 300, 200): the first two give 300, and 300 is not
     * less than or equal to 200, so 300 is returned.
     */
    int getMaxHeight(int one,int two,int three){
        int max=one>two?one:two;
        if(max<=three){
            max=three;
        }
        return max;
    }
    @Override
    public void onClick(View v) {
        // UNSPECIFIED specs with size 0 let each fragment view report its full natural height, not
        // limited by the frame.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        switch (v.getId()) {
            case R.id.rb_personal:
                // Each tab checks its twin in the other set, so both groups always show the same
                // selection.
                rb_personal2.setChecked(true);
                supportFragmentManager
                        .beginTransaction()
                        .show(fragmentPersonal)
                        .hide(fragmentPrice)
                        .hide(fragmentDate)
                        .commit();
                measureContent(widthMeasureSpec, heightMeasureSpec);
                break;
            case R.id.rb_price:
                rb_price2.setChecked(true);
                supportFragmentManager
                        .beginTransaction()
                        .hide(fragmentPersonal)
                        .show(fragmentPrice)
                        .hide(fragmentDate)
                        .commit();
                measureContent(widthMeasureSpec, heightMeasureSpec);
                break;
            case R.id.rb_date:
                rb_date2.setChecked(true);
                supportFragmentManager
                        .beginTransaction()
                        .hide(fragmentPersonal)
                        .hide(fragmentPrice)
                        .show(fragmentDate)
                        .commit();
                measureContent(widthMeasureSpec, heightMeasureSpec);
                break;
            case R.id.rb_personal2:
                // Clicks on the second set also scroll just past scrollHeight, so the scroll
                // listener keeps the fake title visible.
                rb_personal.setChecked(true);
                supportFragmentManager
                        .beginTransaction()
                        .show(fragmentPersonal)
                        .hide(fragmentPrice)
                        .hide(fragmentDate)
                        .commit();
                measureContent(widthMeasureSpec, heightMeasureSpec);
                LogUtils.e("rb_personal2");
                scrollView.smoothScrollTo(0, scrollHeight + 1);
                break;
            case R.id.rb_price2:
                rb_price.setChecked(true);
                supportFragmentManager
                        .beginTransaction()
                        .hide(fragmentPersonal)
                        .show(fragmentPrice)
                        .hide(fragmentDate)
                        .commit();
                measureContent(widthMeasureSpec, heightMeasureSpec);
                LogUtils.e("rb_price2");
                scrollView.smoothScrollTo(0, scrollHeight + 1);
                break;
            case R.id.rb_date2:
                rb_date.setChecked(true);
                supportFragmentManager
                        .beginTransaction()
                        .hide(fragmentPersonal)
                        .hide(fragmentPrice)
                        .show(fragmentDate)
                        .commit();
                measureContent(widthMeasureSpec, heightMeasureSpec);
                LogUtils.e("rb_date2");
                scrollView.smoothScrollTo(0, scrollHeight + 1);
                break;
        }
    }

    /**
     * 根据Fragment的measure Height设置内容部分的高度
     */
    private void measureContent(int widthMeasureSpec, int heightMeasureSpec) {
        // All three fragment views are measured, hidden ones too, so the frame takes the tallest
        // height. Example: heights 400, 900 and 600 give 900 whichever tab is shown.
        fragmentPersonal.getView().measure(widthMeasureSpec, heightMeasureSpec);
        fragmentPrice.getView().measure(widthMeasureSpec, heightMeasureSpec);
        fragmentDate.getView().measure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        layoutParams.height = getMaxHeight(fragmentPersonal.getView().getMeasuredHeight(),fragmentPrice.getView().getMeasuredHeight(),fragmentDate.getView().getMeasuredHeight());
        content.setLayoutParams(layoutParams);
    }
    @OnClick(R.id.rl_appointment)
    void appointmentClick(View view){
        // Booking needs a logged-in user; otherwise the login screen opens instead.
        if(UserManger.getUserInfo(this)!=null){
            AppointmentWorkerActivity.newInstances(this,workerUserId,professionId);
        }else {
            LoginActivity.newInstance(this);
        }
    }
    @OnClick(R.id.ll_add_favourite)
    void addFavClick(View view){
        if(UserManger.getUserInfo(this)!=null) {
            // The current state comes from the tag set by setFavChecked, and the request asks for
            // the opposite state.
            final boolean isChecked=(boolean)ll_add_favourite.getTag();
            CollectionParamBean collectionParamBean=new CollectionParamBean();
            collectionParamBean.professionId=professionId;
            collectionParamBean.userId= UserManger.getUserInfo(this).getResponseBody().getUserId();
            collectionParamBean.workerUserId=workerUserId;
            collectionParamBean.collectFlag=!isChecked;
            JyAPIUtil.jyApi.collectWorker(collectionParamBean).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<CollectionResultBean>(this) {
                        @Override
                        public void onResponse(CollectionResultBean result) {
                            // The view flips only after the server answers; nothing changes before
                            // that.
                            setFavChecked(!isChecked);
                        }
                    });
        }else {
            LoginActivity.newInstance(this);
        }
    }

    /**
     * 设置收藏情况
     */
    private void setFavChecked(boolean isChecked){
        // Event 48 is posted on every call, including the initial false from initViewsAndEvents
        // and each detail response.
        EventBus.getDefault().post(new EventBusCenter(48));
        if(isChecked){
            // The tag is the only record of the favourite state, and addFavClick reads it back.
            ll_add_favourite.setTag(true);
            tvAddFav.setText(R.string.add_fav_checked);
            ivAddFav.setImageResource(R.mipmap.ic_collect_checked);
        }else {
            ll_add_favourite.setTag(false);
            tvAddFav.setText(R.string.add_fav);
            ivAddFav.setImageResource(R.mipmap.ic_collect);
        }
    }
}
