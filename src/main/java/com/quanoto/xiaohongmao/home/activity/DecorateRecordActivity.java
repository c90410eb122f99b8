/*
 * Shows a paged list of records for the site id passed in the launch intent, split by tabs fetched
 * from the server. initViewsAndEvents wires refresh, load-more, error retry and back, then calls
 * setTab. setTab fills the tab lists, and addTabView builds one TabText per tab and loads the list
 * for tabNum. setRecordList asks for page pageNum of pageSize rows and either replaces or extends
 * mShowList. Tab clicks go through clickTab, which resets pageNum to 1 and reloads.
 * setClick(false) locks the tabs while a list request is pending, and every response or failure
 * path unlocks them.
 */
package com.quanoto.xiaohongmao.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.quanoto.android.common.utils.LogUtils;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ErrorResponseBean;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.home.adapter.RecordListAdapter;
import com.quanoto.xiaohongmao.home.bean.RecordListBean;
import com.quanoto.xiaohongmao.home.bean.WorkerTabBean;
import com.quanoto.xiaohongmao.home.controls.TabText;
import com.quanoto.xiaohongmao.home.myInterface.RecordListCallBack;
import com.quanoto.xiaohongmao.utils.CommonUtils;
import com.quanoto.xiaohongmao.view.CommonTitleView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DecorateRecordActivity extends BaseActivity implements View.OnClickListener, RecordListCallBack {

    @BindView(R.id.title_view)
    CommonTitleView title_view;
    @BindView(R.id.record_tab)
    LinearLayout record_tab;
    @BindView(R.id.record_list)
    RecyclerView record_list;
    @BindView(R.id.record_add)
    LinearLayout record_add;
    @BindView(R.id.ll_err)
    LinearLayout ll_err;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.hor_view)
    RelativeLayout hor_view;
    private Context mContext;
    private RecordListAdapter listAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Intent extra key shared by newInstance, which writes it, and initViewsAndEvents, which reads
     * it.
     */
    private static final String CPID = "constructionPlantId";
    private String mConstructionPlantId;
    /**
     * Tab click listeners call clickTab through this RecordListCallBack reference rather than
     * directly.
     */
    private RecordListCallBack callBack = this;
    //标签
    private List<WorkerTabBean> workerTabBeanList = new ArrayList<>();
    //标签view
    private List<TabText> mTabView = new ArrayList<>();
    //页码
    private int pageNum = 1;
    //每页多少条
    private final int pageSize = 10;
    //获取不同工种要用到的
    private String professionId;
    //当前点击的标签
    private int tabNum = 0;
    /**
     * Filled from any non-null tab response, even an empty one; refresh, load-more, error retry
     * and onMsgEvent read the current tab from here, while clickTab reads workerTabBeanList, which
     * is only filled when the response has at least one tab.
     */
    private List<WorkerTabBean> mWorkerTab = new ArrayList<>();
    /**
     * Rows shown so far: cleared for a first page or refresh and appended to on load-more.
     */
    private List<RecordListBean.DataBean> mShowList = new ArrayList<>();
    private String orderId;

    /**
     * Starts at 1, so a load-more before any list response arrives only finishes the spinner and
     * sends no request.
     */
    private int mTotalPage = 1;

    /**
     * @param mActivity             上下文
     * @param constructionPlantId   工厂id
     */
    public static void newInstance(Context mActivity, String constructionPlantId) {

        // The id may be null; initViewsAndEvents then keeps mConstructionPlantId as null, because
        // getString only falls back to "" when the key is absent.
        Intent mIntent = new Intent(mActivity, DecorateRecordActivity.class);
        mIntent.putExtra(CPID, constructionPlantId);
        mActivity.startActivity(mIntent);
    }

    /**
     * 获得布局文件ID
     *
     * @return 返回布局文件
     */
    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_decorate_record;
    }

    /**
     * 初始化布局以及View控件
     */
    @Override
    public void initViewsAndEvents() {
        setEmptyRes(getResources().getString(R.string.home_record_empty), R.mipmap.empty_record);
        mContext = getApplicationContext();
        record_add.setOnClickListener(this);
        //获取上个页面传递的数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With no extras at all, mConstructionPlantId stays null and is sent to the tab
            // request as is.
            mConstructionPlantId = bundle.getString(CPID, "");
        }
        // A pull-down refresh reloads page 1 of the current tab; like the other listeners below,
        // it needs mWorkerTab to hold an entry at tabNum.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新时禁止点击
                setClick(false);
                LogUtils.e("tabNum-->" + tabNum);
                pageNum = 1;
                setRecordList(mWorkerTab.get(tabNum).getProfessionId());
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                setClick(false);
                // Example with mTotalPage 3: load-more from page 1 requests page 2, then page 3;
                // at page 3 it only finishes after 1000 ms and unlocks the tabs. A failed
                // load-more is undone by listFailed.
                if (pageNum < mTotalPage) {
                    pageNum++;
                    setRecordList(mWorkerTab.get(tabNum).getProfessionId());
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
                // hor_view is hidden only when the tab request failed or returned no tabs, so
                // retry fetches the tabs again; otherwise only the current tab's list is requested
                // again.
                if (hor_view.getVisibility() == View.GONE) {
                    setTab();
                } else {
                    setRecordList(mWorkerTab.get(tabNum).getProfessionId());
                }
            }
        });
        title_view.setTitleLeftIconClickListener(new CommonTitleView.TitleLeftIconClickListener() {
            @Override
            public void clickLeftIcon() {
                // The title's back icon and onBackPressed both post event code 57 before
                // finishing.
                EventBus.getDefault().post(new EventBusCenter<>(57));
                finish();
            }
        });
        title_view.showDivider(false);
        setTab();
    }

    /**
     * 初始化列表布局
     */
    @Override
    public void loadData() {
        // Sets only the layout manager; the adapter is attached on the first successful list
        // response in setListView.
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        record_list.setLayoutManager(mLinearLayoutManager);
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new EventBusCenter<>(57));
        finish();
    }

    /**
     * 是否注册事件分发
     *
     * @return true绑定EventBus事件分发
     */
    @Override
    public boolean isRegistEventBus() {
        return true;
    }

    /**
     * 处理事件分发
     *
     * @param eventBusCenter 事件分发中心
     */
    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {
        // Event code 39 reloads page 1 of the current tab.
        if (eventBusCenter.getEvenCode() == 39) {
            pageNum = 1;
            setRecordList(mWorkerTab.get(tabNum).getProfessionId());
        }
    }

    /**
     * 在哪个地方显示错误
     */

    @Override
    protected View isNeedLec() {
        return ll_err;
    }

    /**
     * 点击控件触发的事件
     *
     * @param v view对象
     */

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.record_add:
                // Passes the site id, the fixed value 3 and the professionId of the selected tab.
                AppraiseActivity.newInstance(this, mConstructionPlantId, 3, professionId, orderId);
                break;
        }
    }

    /**
     * 动态添加标签
     *
     * @param list------网络获取到的标签数据
     * @param layout----标签容器
     */
    private void addTabView(List<WorkerTabBean> list, LinearLayout layout) {
        // Rebuilds from scratch on each tab response, so a retry does not duplicate the tab views.
        mTabView.clear();
        layout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final TabText view = new TabText(mContext);
            //设置工种名
            view.setTabEffect(list.get(i).getProfessionName(), i == 0, list.get(i).isReadState());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,0, CommonUtils.dip2px(mContext,40),0);
            view.setLayoutParams(params);
            // The tag stores the tab index, which the click listener reads back and passes to
            // clickTab.
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.clickTab((Integer) view.getTag());
                }
            });
            mTabView.add(view);
            layout.addView(view);
        }
        // tabNum must be less than list.size(); it is 0 on the first load but keeps a previously
        // clicked index when the tabs are fetched again.
        professionId = list.get(tabNum).getProfessionId();
        setRecordList(list.get(tabNum).getProfessionId());
    }

    @Override
    public void clickTab(int i) {
        LogUtils.e("i-->" + i);
        tabNum = i;
        // Exactly one tab, the clicked one, is drawn selected.
        for (int j = 0; j < mTabView.size(); j++) {
            if (i == j) {
                mTabView.get(j).setTabViewBackground(true, false);
            } else {
                mTabView.get(j).setTabViewBackground(false, false);
            }

        }
        // A tab whose read state is true has its dot hidden.
        if (workerTabBeanList.get(i).isReadState()) {
            mTabView.get(i).setPointDisplay(false);
        }
        professionId = workerTabBeanList.get(i).getProfessionId();
        // Switching tabs always starts at page 1, and the tabs stay locked until the response
        // arrives.
        pageNum = 1;
        setClick(false);
        setRecordList(workerTabBeanList.get(i).getProfessionId());
    }

    private void setTab() {
        JyAPIUtil.jyApi.professiosTab(mConstructionPlantId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<List<WorkerTabBean>>() {
                    @Override
                    public void onResponse(List<WorkerTabBean> result) {
                        // Three outcomes: at least one tab builds the tab bar and loads its list;
                        // an empty list hides the tab bar and the add button and shows the empty
                        // view; null hides the tab bar and shows the error view.
                        showNormalConten();
                        mWorkerTab.clear();
                        if (result != null) {
                            mWorkerTab.addAll(result);
                        }
                        hor_view.setVisibility(View.VISIBLE);
                        if (result != null) {
                            if (result.size() > 0) {
                                workerTabBeanList.clear();
                                workerTabBeanList.addAll(result);
                                addTabView(result, record_tab);
                            } else {
                                hor_view.setVisibility(View.GONE);
                                showEmptyView();
                                record_add.setVisibility(View.GONE);
                            }
                        } else {
                            hor_view.setVisibility(View.GONE);
                            showErrorView();
                        }
                    }

                    @Override
                    public boolean onError(ErrorResponseBean errorResponseBean) {
                        // Hiding hor_view here makes the error retry call setTab again instead of
                        // asking for the list.
                        hor_view.setVisibility(View.GONE);
                        showErrorView();
                        return super.onError(errorResponseBean);
                    }
                });
    }

    private void setRecordList(String professionId) {
        JyAPIUtil.jyApi.recordList(mConstructionPlantId, professionId, String.valueOf(pageNum), String.valueOf(pageSize))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<RecordListBean>() {
                    @Override
                    public void onResponse(RecordListBean result) {
                        showNormalConten();
                        setClick(true);
                        if (result != null) {
                            // An empty page shows the empty view only for a first load or refresh,
                            // which it ends. During load-more it falls through, ends loading and
                            // appends nothing.
                            if (result.getData().size() == 0 && !refreshLayout.isLoading()) {
                                showEmptyView();
                                if (refreshLayout.isRefreshing())
                                    refreshLayout.finishRefresh(1000);
                            } else {
                                // From here on, a load-more keeps the earlier rows and adds the
                                // new page, while a first load or refresh clears them first.
                                mTotalPage = result.getTotalPage();
                                if (refreshLayout.isLoading()) {
                                    refreshLayout.finishLoadmore(1000);
                                } else {
                                    mShowList.clear();
                                }
                                if (refreshLayout.isRefreshing())
                                    refreshLayout.finishRefresh(1000);
                                mShowList.addAll(result.getData());
                                // The same mShowList is passed every time.
                                setListView(mShowList);
                            }
                        } else {
                            showErrorView();
                        }
                    }

                    @Override
                    public boolean onError(ErrorResponseBean errorResponseBean) {
                        // Both failure callbacks go through listFailed, so the tabs are unlocked
                        // and any spinner is stopped.
                        listFailed();
                        return super.onError(errorResponseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listFailed();
                    }
                });
    }

    /**
     * A failed list request makes the tabs clickable again and ends the refresh or load-more; the
     * page of a failed load-more is asked for again next time.
     */
    private void listFailed() {
        setClick(true);
        if (refreshLayout.isLoading()) {
            // Undoes the increment made by the load-more listener, so the same page is asked for
            // again next time.
            pageNum--;
            refreshLayout.finishLoadmore(1000);
        }
        if (refreshLayout.isRefreshing())
            refreshLayout.finishRefresh(1000);
    }

    /**
     * The first call creates the adapter with the list and this activity as its callback; later
     * calls only notify it and do not pass the list again.
     */
    private void setListView(List<RecordListBean.DataBean> bean) {
        if (listAdapter == null) {
            listAdapter = new RecordListAdapter(mContext, bean, this);
            record_list.setAdapter(listAdapter);
        } else {
            LogUtils.e("bean.size-->" + bean.size());
            listAdapter.notifyDataSetChanged();
        }
    }

    private void setClick(boolean flag) {
        // Applies only to tab views that already exist; before addTabView runs, the loop does
        // nothing.
        for (int i = 0; i < mTabView.size(); i++) {
            mTabView.get(i).setClickable(flag);
        }
    }
}
