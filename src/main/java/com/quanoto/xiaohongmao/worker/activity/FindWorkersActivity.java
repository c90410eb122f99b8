/*
 * Shows a paged list of workers for the current city, with pull-to-refresh and load-more, a
 * right-hand drawer that filters by profession, area and price range, and tabs that sort by price.
 * A single WorkerFilter carries the city, page size, sort and filter choices. Each handler edits
 * it, sets page and calls getWorkerData, which copies page into the filter, sends queryWorkers
 * and, on the main thread, replaces the list for page 1 or appends to it for later pages. The
 * drawer's options come from a separate getQueryData request. Errors and empty first pages switch
 * the screen to the error or empty view.
 */
package com.quanoto.xiaohongmao.worker.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanoto.android.common.utils.UIUtil;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ErrorResponseBean;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.utils.CommonUtils;
import com.quanoto.xiaohongmao.view.CommonTitleView;
import com.quanoto.xiaohongmao.worker.adapter.FilterAdapter;
import com.quanoto.xiaohongmao.worker.adapter.WorkersAdapter;
import com.quanoto.xiaohongmao.worker.bean.Filter;
import com.quanoto.xiaohongmao.worker.bean.WorkerFilter;
import com.quanoto.xiaohongmao.worker.bean.WorkerListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

/**
 * 找工人
 */
public class FindWorkersActivity extends BaseActivity {
    @BindView(R.id.rv_workers)
    RecyclerView recyclerView;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.title_view)
    CommonTitleView title_view;
    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.cb_price)
    CheckBox cbPrice;
    @BindView(R.id.rv_professions)
    RecyclerView rv_professions;
    @BindView(R.id.rv_areas)
    RecyclerView rv_areas;
    @BindView(R.id.et_start_price)
    EditText et_start_price;
    @BindView(R.id.et_end_price)
    EditText et_end_price;
    @BindView(R.id.v_left)
    View v_left;

    /**
     * The one request object shared by all handlers. Its filter and sort fields stay set across
     * reloads until a handler changes them.
     */
    WorkerFilter workerFilter;
    WorkersAdapter adapter;
    FilterAdapter adapterProfessions;
    FilterAdapter adapterAreas;

    /**
     * page is 1-based. getWorkerData copies it into workerFilter.pageNo. totalPage is updated only
     * from first-page responses.
     */
    int page = 1;
    int pageSize = 10;
    int totalPage = 1;
    /**
     * Once the filter options have loaded, loadData and filterClick stop re-requesting them.
     */
    boolean isQuerySuccess = false;
    /**
     * Chooses which empty message an empty first page shows. confirmClick sets it and resetClick
     * clears it.
     */
    boolean isFiltered = false;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_find_workers;
    }

    @Override
    public void initViewsAndEvents() {
        // The right drawer is widened to the full screen width by editing its layout params in
        // place.
        LinearLayout linearLayout = drawer.findViewById(R.id.right_drawer);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        layoutParams.width = UIUtil.getScreenWidth(this);
        workerFilter = new WorkerFilter();
        // The city is read once here, so later location changes do not reach the list request.
        workerFilter.cityId = BaseContext.getInstance().getLocationInfo().getCityId();
        workerFilter.pageSize = pageSize;

        setEmptyRes(getString(R.string.work_empty), R.mipmap.worker_empty);
        title_view.showDivider(false);
        title_view.setRightImg(R.mipmap.ic_search);
        title_view.setTitleRightClickListener(new CommonTitleView.TitleRightClickListener() {
            @Override
            public void clickRight() {
                Intent intent = new Intent(FindWorkersActivity.this, SearchWorkerActivity.class);
                startActivity(intent);
            }
        });

        adapter = new WorkersAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        adapterProfessions = new FilterAdapter(this, 0);
        adapterAreas = new FilterAdapter(this, 1);

        rv_professions.setAdapter(adapterProfessions);
        rv_professions.setLayoutManager(new GridLayoutManager(this, 3));
        rv_areas.setAdapter(adapterAreas);
        rv_areas.setLayoutManager(new GridLayoutManager(this, 3));

        // The drawer is locked closed so a swipe cannot open it; the filter button opens it with
        // openDrawer.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pulling down restarts at page 1, and that page's response replaces the list.
                page = 1;
                getWorkerData(workerFilter);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, and getWorkerData copies it into the
                // filter.
                page++;
                getWorkerData(workerFilter);
            }
        });
        setErrorClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error view reloads the list from its first page, and the
                // filter options if they have not loaded.
                page = 1;
                loadData();
            }
        });
        v_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the area left of the drawer applies the filter as the confirm button
                // does; confirmClick does not use its view argument.
                confirmClick(null);
            }
        });


    }

    @Override
    public void loadData() {
        // The list and the filter options are requested independently. The options are requested
        // only until one response arrives.
        getWorkerData(workerFilter);
        if (!isQuerySuccess) {
            getQueryData();
        }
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
        return smartRefreshLayout;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer first and leaves the screen only when the drawer is
        // closed.
        if (drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawers();
        } else {
            finish();
        }
    }

    private void getQueryData() {
        JyAPIUtil.jyApi.getWorkersQuery(BaseContext.getInstance().getLocationInfo().getCityId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Filter>() {
                    @Override
                    public void onResponse(Filter result) {
                        // Any response counts as loaded, even a null one, and null lists leave the
                        // adapters' current items in place.
                        isQuerySuccess = true;
                        if (result != null) {
                            if (result.professions != null) {
                                adapterProfessions.setData(result.professions);
                            }
                            if (result.areas != null) {
                                adapterAreas.setData(result.areas);
                            }

                        }
                    }
                });
    }


    private void getWorkerData(WorkerFilter workerFilter) {
        // The page field decides the page, and whatever pageNo held is overwritten here.
        workerFilter.pageNo = page;
        JyAPIUtil.jyApi.queryWorkers(workerFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<WorkerListBean>(this) {
                    @Override
                    public void onResponse(WorkerListBean result) {
                        // Both are finished because either a refresh or a load-more may have
                        // started this request.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();

                        if (page == 1) {
                            // An empty first page shows the empty view, with the filtered message
                            // when a drawer filter is applied.
                            if (result == null || result.data.size() == 0) {
                                if (isFiltered) {
                                    setEmptyRes(getResources().getString(R.string.work_empty2), R.mipmap.worker_empty2);
                                    showEmptyView();
                                } else {
                                    setEmptyRes(getResources().getString(R.string.work_empty), R.mipmap.worker_empty);
                                    showEmptyView();
                                }
                            } else {
                                // totalPage is taken only from page 1. With totalPage 3, load-more
                                // stays on after pages 1 and 2 and turns off once page 3 arrives.
                                totalPage = result.totalPage;
                                if (totalPage == page) {
                                    smartRefreshLayout.setEnableLoadmore(false);
                                } else {
                                    smartRefreshLayout.setEnableLoadmore(true);
                                }
                                adapter.setData(result.data);
                                showNormalConten();
                            }
                        } else {
                            if (totalPage == page) {
                                smartRefreshLayout.setEnableLoadmore(false);
                            } else {
                                smartRefreshLayout.setEnableLoadmore(true);
                            }
                            // Later pages are appended to the adapter's list, and the adapter is
                            // notified, instead of the list being replaced.
                            adapter.getData().addAll(result.data);
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public boolean onError(ErrorResponseBean errorResponseBean) {
                        smartRefreshLayout.finishRefresh();
                        showErrorView();
                        smartRefreshLayout.finishLoadmore();
                        // After its own cleanup it returns whatever the superclass handler
                        // returns.
                        return super.onError(errorResponseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This variant does not call the superclass, so it calls dismissDialog
                        // itself before showing the error view.
                        dismissDialog();
                        smartRefreshLayout.finishRefresh();
                        showErrorView();
                        smartRefreshLayout.finishLoadmore();
                    }
                });
    }

    @OnClick(R.id.cb_filter)
    void filterClick(CheckBox view) {
        if (!isQuerySuccess) {
            getQueryData();
        }
        // The box is unchecked at once, so the filter button works as a plain toggle for the
        // drawer and never holds a checked state.
        view.setChecked(false);
        if (drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawers();
        } else {
            drawer.openDrawer(Gravity.RIGHT);
        }
    }

    @OnClick(R.id.cb_all)
    void cbAllClick(CheckBox view) {
        // The CheckBox has already toggled when this runs. A click on the checked "all" box leaves
        // it unchecked, so it is checked again and nothing reloads. A click on the unchecked box
        // clears the price sort, restores the neutral price icon and reloads page 1.
        if (!view.isChecked()) {
            view.setChecked(true);
        } else {
            workerFilter.pageNo = 1;
            page = 1;
            cbPrice.setChecked(false);
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_price);
            // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            cbPrice.setCompoundDrawables(null, null, drawable, null); //设置右图标
            workerFilter.priceSort = 0;
            getWorkerData(workerFilter);
        }
    }

    @OnClick(R.id.cb_price)
    void cbPriceClick(CheckBox view) {
        workerFilter.pageNo = 1;
        page = 1;

        // The box is forced checked because the click toggles it, and a second click would
        // otherwise leave it unchecked.
        view.setChecked(true);
        cbAll.setChecked(false);

        Drawable drawable;
        // Price sort alternates: from 0 or 2 it becomes 1 with the up icon, and from 1 it becomes
        // 2 with the down icon. Every click reloads page 1.
        if (workerFilter.priceSort == 0 || workerFilter.priceSort == 2) {
            drawable = getResources().getDrawable(R.mipmap.ic_price_up);
            workerFilter.priceSort = 1;
        } else {
            drawable = getResources().getDrawable(R.mipmap.ic_price_down);
            workerFilter.priceSort = 2;
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        cbPrice.setCompoundDrawables(null, null, drawable, null); //设置右图标
        getWorkerData(workerFilter);
    }

    @OnClick(R.id.tv_reset)
    void resetClick(View view) {
        // Only the filter state and the inputs are cleared. The list does not reload until
        // confirmClick runs.
        workerFilter.countyIds = null;
        workerFilter.professionIds = null;
        workerFilter.floorSpacePriceMax = null;
        workerFilter.floorSpacePriceMin = null;
        isFiltered = false;
        adapterAreas.reset();
        adapterProfessions.reset();
        et_start_price.setText("");
        et_end_price.setText("");
    }

    @OnClick(R.id.tv_confirm)
    void confirmClick(View view) {
        CommonUtils.closeSoftKeyBoard(this);
        String start = et_start_price.getText().toString();
        String end = et_end_price.getText().toString();
        // The range is checked only when both prices are given. "500" to "200" shows a toast and
        // returns before the filter is touched.
        if (start.length() > 0 && end.length() > 0) {
            int startInt = Integer.valueOf(start);
            int endInt = Integer.valueOf(end);
            if (startInt > endInt) {
                CommonUtils.showToast(R.string.price_end_big_than_start);
                return;
            }
        }

        if (start.trim().length() == 0) {
            workerFilter.floorSpacePriceMin = null;
        } else {
            // The price is stored as the text of the parsed number, so "0050" becomes "50".
            workerFilter.floorSpacePriceMin = "" + Integer.valueOf(start.trim());
        }
        if (end.trim().length() == 0) {
            workerFilter.floorSpacePriceMax = null;
        } else {
            workerFilter.floorSpacePriceMax = "" + Integer.valueOf(end.trim());
        }

        // Item 0 is the "all" option. When it is checked, null means no restriction. The adapter
        // holds it from its start, so get(0) finds it before the options load.
        if (adapterProfessions.getData().get(0).isCheck) {
            workerFilter.professionIds = null;
        } else {
            // Otherwise every checked item is collected, using professionId for professions and id
            // for areas.
            workerFilter.professionIds = new ArrayList<>();
            for (Filter.FilterItem item : adapterProfessions.getData()) {
                if (item.isCheck) {
                    workerFilter.professionIds.add(item.professionId);
                }
            }
        }
        if (adapterAreas.getData().get(0).isCheck) {
            workerFilter.countyIds = null;
        } else {
            workerFilter.countyIds = new ArrayList<>();
            for (Filter.FilterItem item : adapterAreas.getData()) {
                if (item.isCheck) {
                    workerFilter.countyIds.add(item.id);
                }
            }
        }
        // A confirm always restarts at page 1 and marks the list as filtered, even when every
        // option is left at "all".
        page = 1;
        isFiltered = true;
        getWorkerData(workerFilter);
        if (drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawers();
        }
    }

}
