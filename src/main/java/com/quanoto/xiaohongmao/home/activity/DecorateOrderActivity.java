/*
 * Shows one construction plant's orders as a paged list filtered by order status, which is picked
 * from a row of six tabs. Tab clicks, pull-to-refresh, load-more, the error layout's retry and
 * several EventBus codes all end in getOrderList. It maps a tab index to a status code, requests
 * page pageNum of pageSize rows and, on the main thread, replaces or extends mShowList and the
 * adapter. Those paths share tabNum, pageNum and mTotalPage. Most callers make the tabs
 * unclickable first, and every response or error path makes them clickable again.
 */
package com.quanoto.xiaohongmao.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quanoto.android.common.utils.LogUtils;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ErrorResponseBean;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.home.adapter.DecorateOrderListAdapter;
import com.quanoto.xiaohongmao.home.bean.OrderListBean;
import com.quanoto.xiaohongmao.home.controls.TabText;
import com.quanoto.xiaohongmao.home.myInterface.AdapterPosition;
import com.quanoto.xiaohongmao.home.myInterface.RecordListCallBack;
import com.quanoto.xiaohongmao.utils.CommonUtils;
import com.quanoto.xiaohongmao.view.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements RecordListCallBack so that tab clicks come back to clickTab, and AdapterPosition so
 * that returnPosition can scroll the list; the activity is handed to the list adapter when that
 * adapter is built.
 */
public class DecorateOrderActivity extends BaseActivity implements RecordListCallBack,AdapterPosition {


    @BindView(R.id.title_view)//标题;
            CommonTitleView title_view;

    @BindView(R.id.order_tab)//标签页;
            LinearLayout order_tab;

    @BindView(R.id.order_list)//列表;
            RecyclerView order_list;

    @BindView(R.id.refreshLayout)//刷新;
            SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_err)//网络布局;
            LinearLayout ll_err;

    private Context mContext;
    /**
     * Tab clicks and the initial selection both go through this callback, so both run clickTab: it
     * highlights the tab, resets to page 1 and fetches with the tabs unclickable.
     */
    private RecordListCallBack callBack = this;
    /**
     * Tab views in display order, rebuilt by addTabView; a view's index equals its tab number and
     * the type given to returnStatus, so viewList.get(type) is that tab.
     */
    List<TabText> viewList = new ArrayList<>();

    /**
     * Holds every row loaded so far across pages; this same instance is given to the adapter, both
     * when it is created and on each later update.
     */
    private List<OrderListBean.DateBean> mShowList;//列表数据

    private DecorateOrderListAdapter listAdapter;


    private static final String CPID = "constructionPlantId";
    private static final String TABNUM = "tabNum";
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Starts this screen for one plant with tabNum preselected; loadData reads both extras back.
     */
    public static void newInstance(Context mActivity, String constructionPlantId,int tabNum) {
        Intent mIntent = new Intent(mActivity, DecorateOrderActivity.class);
        mIntent.putExtra(CPID, constructionPlantId);
        mIntent.putExtra(TABNUM,tabNum);
        mActivity.startActivity(mIntent);
    }

    private String mConstructionPlantId;
    private int tabNum = 0;//当前标签:0已预约;1待量房;2待验收;3待付款;4已完成;5已取消;

    private int pageNum = 1;//当前页码
    private final int pageSize = 10;//每页条数
    /**
     * Only a non-empty response changes this value; starting at 1 means load-more does nothing
     * before the first data arrives.
     */
    private int mTotalPage = 1;//最大页数

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_decorate_order;
    }

    @Override
    public void initViewsAndEvents() {
        setEmptyRes(getResources().getString(R.string.home_order_empty),
                R.mipmap.empty_order);
        // The application context is used to build the tab views, the layout manager and the
        // adapter.
        mContext = getApplicationContext();
        mShowList = new ArrayList<>();

        //刷新;
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                setClick(false);
                LogUtils.e("tabNum-->" + tabNum);
                // A refresh always goes back to page 1 of the current tab; the non-loading branch
                // in onResponse then clears the old rows.
                pageNum = 1;
                getOrderList(tabNum);

            }
        });

        //加载更多;
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                setClick(false);
                // Example: with pageNum 2 and mTotalPage 3, page 3 is requested; at pageNum 3 no
                // request is made, and the footer closes after 1000 ms.
                if (pageNum < mTotalPage) {
                    pageNum++;
                    getOrderList(tabNum);
                } else {
                    refreshLayout.finishLoadmore(1000);
                    setClick(true);
                }
            }
        });

        setErrorClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick(false);
                // A retry re-requests the current pageNum and leaves it unchanged.
                getOrderList(tabNum);
            }
        });

        title_view.showDivider(false);
        title_view.setTitleLeftIconClickListener(new CommonTitleView.TitleLeftIconClickListener() {
            @Override
            public void clickLeftIcon() {
                // Posts code 64 before finishing, as onBackPressed does.
                EventBus.getDefault().post(new EventBusCenter<>(64));
                finish();
            }


        });
    }

    @Override
    public boolean isRegistEventBus() {
        return true;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {
        // Each matching code reloads page 1 for a fixed tab index without changing tabNum or the
        // highlight and without disabling the tabs; codes 53 and 56 both load index 2.
        if (eventBusCenter.getEvenCode() == 52) {
            pageNum = 1;
            getOrderList(0);

        }

        if (eventBusCenter.getEvenCode() == 55) {
            pageNum = 1;
            getOrderList(1);

        }


        if (eventBusCenter.getEvenCode() == 56) {
            pageNum = 1;
            getOrderList(2);

        }


        if (eventBusCenter.getEvenCode() == 53) {
            pageNum = 1;
            getOrderList(2);

        }
        if (eventBusCenter.getEvenCode() == 54) {
            pageNum = 1;
            getOrderList(4);

        }






    }

    @Override
    public void loadData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With no extras, the plant id stays null and tabNum stays 0; with extras but missing
            // keys, they become "" and 0.
            mConstructionPlantId = bundle.getString(CPID, "");
            tabNum = bundle.getInt(TABNUM,0);

        }

        //标签页;
        List<String> tab = addTab();
        // Passing null means no red dots until the first response supplies them.
        addTabView(tab, order_tab, null);

        //记录页面选中状态;
        callBack.clickTab(tabNum);

        //列表;
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        order_list.setLayoutManager(mLinearLayoutManager);

        setClick(false);
        getOrderList(tabNum);

    }

    @Override
    protected View isNeedLec() {
        return ll_err;
    }


    /**
     * Six titles in tab-index order; setRedPoint calls this only to get the tab count.
     */
    private List<String> addTab() {
        List<String> viewList = new ArrayList<>();
        viewList.add("已预约");
        viewList.add("待量房");
        viewList.add("待验收");
        viewList.add("待付款");
        viewList.add("已完成");
        viewList.add("已取消");

        return viewList;
    }


    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new EventBusCenter<>(64));
        finish();
    }

    //添加订单状态的tab
    private void addTabView(List<String> list, LinearLayout layout, final List<Integer> redHotMap) {
        viewList.clear();
        for (int i = 0; i < list.size(); i++) {
            TabText view = new TabText(mContext);
            view.setTabEffect(list.get(i), true, false);
            //有红点数据时按数据显示红点;
            if (redHotMap != null && redHotMap.size() == list.size()) {
                LogUtils.e("redHotMap is running");
                view.setPointDisplay(redHotMap.get(i) > 0);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Gives a 40 dp right margin, converted to pixels for this device.
            params.setMargins(0, 0, CommonUtils.dip2px(mContext, 40), 0);
            view.setLayoutParams(params);

            // The click listener reads this tag back as the tab index.
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.clickTab((int) view.getTag());
                }
            });

            viewList.add(view);
            layout.addView(view);
        }
    }


    @Override
    public void clickTab(int i) {

        LogUtils.e("i-->" + i);

        tabNum = i;
        pageNum = 1;

        // Exactly one tab, the one at index i, is highlighted; an i outside 0–5 highlights none
        // but is still fetched.
        for (int j = 0; j < viewList.size(); j++) {
            if (i == j) {//选中

                viewList.get(j).setTabViewBackground(true);
            } else {//未选中
                viewList.get(j).setTabViewBackground(false);
            }
        }

        setClick(false);
        getOrderList(i);
    }

    private void getOrderList(final int type) {
        // Example: tab 3 on page 2 sends status "40", page "2", size "10" and the plant id.
        JyAPIUtil.jyApi.orderList(returnStatus(type), String.valueOf(pageNum),String.valueOf(pageSize),mConstructionPlantId)
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ProgressSubscriber<OrderListBean>() {

                    @Override
                    public void onResponse(OrderListBean result) {
                        setClick(true);
                        if (result != null) {
                            showNormalConten();
                            // Red dots are refreshed before the empty check, so an empty page
                            // still updates them.
                            setRedPoint(result.getRedHotMap());
                            // An empty page shows the empty layout and leaves mShowList,
                            // mTotalPage and the footer as they were; a refresh is finished.
                            if (result.getDate().size() == 0) {
                                //页面空布局;
                                showEmptyView();
                                if (refreshLayout.isRefreshing()) {
                                    refreshLayout.finishRefresh(1000);
                                }
                            } else {
                                //当前选中的TAB进行红点隐藏操作;
                                viewList.get(type).setPointDisplay(false);

                                mTotalPage = result.getTotalPage();

                                // During load-more the page is appended; any other non-empty
                                // response replaces the list.
                                if (refreshLayout.isLoading()) {
                                    refreshLayout.finishLoadmore(1000);
                                } else {
                                    mShowList.clear();
                                }
                                if (refreshLayout.isRefreshing()) {
                                    refreshLayout.finishRefresh(1000);
                                }

                                mShowList.addAll(result.getDate());

                                // The first non-empty response creates the adapter, and later ones
                                // pass it the same list again.
                                if (listAdapter == null) {
                                    listAdapter = new DecorateOrderListAdapter(mContext, mShowList,DecorateOrderActivity.this,mConstructionPlantId);

                                    order_list.setAdapter(listAdapter);
                                } else {
                                    listAdapter.setListChanged(mShowList);
                                }
                            }

                        } else {
                            //错误布局;
                            showErrorView();
                            LogUtils.e("result == null!");
                        }

                    }

                    @Override
                    public boolean onError(ErrorResponseBean errorResponseBean) {
                        setClick(true);
                        // A failed load-more only closes the footer and keeps the rows already
                        // shown, and its page is asked for again next time. Any other failure
                        // switches to the error layout.
                        if (refreshLayout.isLoading()) {
                            pageNum--;
                            refreshLayout.finishLoadmore(1000);
                        } else {
                            //错误布局;
                            showErrorView();
                        }

                        // The value super.onError returns is passed back to the caller unchanged.
                        return super.onError(errorResponseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other onError, this one never shows the error layout; it
                        // closes an open refresh and, during load-more, rolls pageNum back.
                        super.onError(e);
                        setClick(true);
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh(1000);
                        }
                        if (refreshLayout.isLoading()) {
                            pageNum--;
                            refreshLayout.finishLoadmore(1000);
                        }
                    }
                });

    }

    /**
     * Example: counts [0,3,0,0,1,0] show dots on tabs 1 and 4 and hide the rest; a null list or a
     * wrong size changes nothing.
     */
    private void setRedPoint(List<Integer> redHotMap) {
        List<String> list = addTab();
        if (redHotMap != null && redHotMap.size() == list.size()) {
            for (int i = 0; i < list.size(); i++) {
                viewList.get(i).setPointDisplay(redHotMap.get(i) > 0);
            }
        }
    }

    /**
     * Example: tab 3 gives "40" and tab 5 gives "70"; any other index gives "".
     */
    private String returnStatus(int type) {
        String mType = "";
        //标签序号转换为接口的订单状态;
        switch (type) {
            case 0:
                mType = "10";
                break;
            case 1:
                mType = "20";
                break;
            case 2:
                mType = "30";
                break;
            case 3:
                mType = "40";
                break;
            case 4:
                mType = "50";
                break;
            case 5:
                mType = "70";
                break;
            default:
                break;
        }
        return mType;
    }

    /**
     * Making the tabs clickable again also closes a pending load-more footer; taking the clicks away
     * leaves it open, since the page on its way is appended only while it loads.
     */
    private void setClick(boolean flag) {
        if (flag && refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore(1000);
        }

        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).setClickable(flag);

        }
    }

    /**
     * Example: with positions 4–9 visible, position 6 gives movePosition 2, and the list scrolls
     * by that child's top so it lines up with the top edge.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
// 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
// 第二种可能:跳转位置在可见范围之内
            int movePosition = position - firstItem;
            // Skips the scroll if the offset does not point at an attached child.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
// 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // Stores the target and sets mShouldScroll after starting a scroll toward a row beyond
            // the visible range.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    // 目标项
    private int mToPosition;
    // 是否应该开始滑动
    private boolean mShouldScroll;

    @Override
    public void returnPosition(int position) {
        LogUtils.e("position-->" + position);
        smoothMoveToPosition(order_list,position);

    }
}
