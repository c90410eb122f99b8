/*
 * Searches workers by name within the current city and shows them in a paged list with
 * pull-to-refresh and load-more. The search button and the keyboard action both put the name into
 * one shared WorkerFilter. The page field tells getWorkerData's callback whether to replace the
 * adapter's list (page 1) or append to it. Refresh resets page to 1 and load-more advances it, and
 * both then send the same request. Load-more is switched off once the page equals the total page
 * count, and a failed page above 1 is taken back so the next load-more asks for it again.
 */
package com.quanoto.xiaohongmao.worker.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ErrorResponseBean;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.utils.CommonUtils;
import com.quanoto.xiaohongmao.view.CleanableEditText;
import com.quanoto.xiaohongmao.worker.adapter.WorkersAdapter;
import com.quanoto.xiaohongmao.worker.bean.WorkerFilter;
import com.quanoto.xiaohongmao.worker.bean.WorkerListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SearchWorkerActivity extends BaseActivity {

    /**
     * Current page, counted from one. It must be set before each request, because getWorkerData
     * sends it and the response callback reads it to choose between replacing and appending.
     */
    int page=1;
    int pageSize=10;
    /**
     * Total page count. It is only updated from a non-empty first-page response; later pages
     * compare against it without changing it.
     */
    int totalPage=1;
    /**
     * Filter reused for every request, created in initViewsAndEvents. Its workerName keeps the
     * last searched name, so refresh and load-more repeat that search.
     */
    WorkerFilter workerFilter;

    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_workers)
    RecyclerView recyclerView;
    WorkersAdapter adapter;
    @BindView(R.id.et_name)
    CleanableEditText cleanableEditText;

    @OnClick(R.id.tv_search)
    void searchClick(View view){
        // Every search that runs restarts at the first page, so its response replaces the list
        // instead of appending to it.
        String name=cleanableEditText.getText().toString();
        // Empty text only shows a toast; page, filter and list stay as they were.
        if(TextUtils.isEmpty(name)){
            CommonUtils.showToast(R.string.key_word_cannot_empty);
        }else{
            page=1;
            workerFilter.workerName=name;
            getWorkerData(workerFilter);
        }
    }

    @OnClick(R.id.iv_back)
    void backClick(View view){
        onBackPressed();
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_search_worker;
    }

    @Override
    public void initViewsAndEvents() {
        workerFilter=new WorkerFilter();
        // The city is read once here and stays in the filter for every later search on this
        // screen.
        workerFilter.cityId = BaseContext.getInstance().getLocationInfo().getCityId();
        workerFilter.pageSize = pageSize;
        adapter=new WorkersAdapter(this);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 1, so the response replaces the list and recomputes
                // totalPage.
                page=1;
                getWorkerData(workerFilter);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page; if the request fails, the error callbacks step
                // page back.
                page=page+1;
                getWorkerData(workerFilter);
            }
        });
        cleanableEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action runs the same search as the button, whatever its actionId;
                // the null view is fine because searchClick never reads it. Returning true
                // consumes the action.
                searchClick(null);
                return true;
            }
        });
    }

    @Override
    public void loadData() {

    }
    private void getWorkerData(WorkerFilter workerFilter){
        // The page is written into the filter right before the call, so the request always carries
        // the current page.
        workerFilter.pageNo=page;
        JyAPIUtil.jyApi.queryWorkers(workerFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<WorkerListBean>(this) {
                    @Override
                    public void onResponse(WorkerListBean result) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                        if(page==1){
                            // An empty first page shows the empty view and returns early, without
                            // touching the adapter or the load-more switch.
                            if(result==null|| result.data.size()==0){
                                setEmptyRes(getResources().getString(R.string.search_empty),R.mipmap.worker_filter_empty);
                                showEmptyView();
                                return;
                            }
                            totalPage = result.totalPage;
                            // Example: with totalPage 3, pages 1 and 2 leave load-more on and page
                            // 3 turns it off; a first page reporting totalPage 1 disables it at
                            // once.
                            if(totalPage==page){
                                smartRefreshLayout.setEnableLoadmore(false);
                            }else {
                                smartRefreshLayout.setEnableLoadmore(true);
                            }
                            adapter.setData(result.data);
                            showNormalConten();
                        }else {
                            if(totalPage==page){
                                smartRefreshLayout.setEnableLoadmore(false);
                            }else {
                                smartRefreshLayout.setEnableLoadmore(true);
                            }
                            // Appends to the adapter's own list in place, then redraws every row.
                            adapter.getData().addAll(result.data);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public boolean onError(ErrorResponseBean errorResponseBean) {
                        // Both error callbacks stop the refresh and load-more indicators, take
                        // back a failed page and switch to the error view.
                        if(page>1){
                            page=page-1;
                        }
                        smartRefreshLayout.finishRefresh();
                        showErrorView();
                        smartRefreshLayout.finishLoadmore();
                        return super.onError(errorResponseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other error callback, this one dismisses the progress dialog
                        // itself and does not call super.
                        dismissDialog();
                        if(page>1){
                            page=page-1;
                        }
                        smartRefreshLayout.finishRefresh();
                        showErrorView();
                        smartRefreshLayout.finishLoadmore();
                    }
                });

    }

    @Override
    protected View isNeedLec() {
        return smartRefreshLayout;
    }
    @Override
    public boolean isRegistEventBus() {
        return false;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {

    }
}
