/*
 * Home tab screen. It shows the current city and a RecyclerView of template sections fetched by
 * city id. loadData is the single loading path: pull-to-refresh, a click on the error view, and
 * event code 38 all call it again, and each outcome calls finishRefresh so the refresh indicator
 * stops. loadData uses indexAdapter and smartRefreshLayout, so it relies on initViewsAndEvents
 * having run first. The phone button opens a confirm dialog that dials the service number, and the
 * city row opens CityListActivity.
 */
package com.quanoto.xiaohongmao.main.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanoto.android.common.utils.NetUtil;
import com.quanoto.android.common.utils.UIUtil;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ErrorResponseBean;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.base.BaseFragment;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.base.LocationInfo;
import com.quanoto.xiaohongmao.main.activity.CityListActivity;
import com.quanoto.xiaohongmao.main.adapter.IndexAdapter;
import com.quanoto.xiaohongmao.main.bean.TemplateBean;
import com.quanoto.xiaohongmao.main.listener.MainTabSelectListener;
import com.quanoto.xiaohongmao.utils.DialogManager;
import com.quanoto.xiaohongmao.view.ConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wbtech.ums.UseingLogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页
 */

public class IndexFragment extends BaseFragment implements MainTabSelectListener {

    /**
     * These view fields are filled in by IndexFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.tv_city)
    TextView tv_city;

    @BindView(R.id.rv_index)
    RecyclerView recyclerView;

    /**
     * Created in initViewsAndEvents; loadData replaces its list on each successful response.
     */
    IndexAdapter indexAdapter;

    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The layout must contain tv_city, rv_index, srl, iv_call and ll_city, since the binding looks
     * up each id as required and fails without them.
     */
    @Override
    protected int getContentViewLayoutId() {

        return R.layout.fragment_index;
    }

    @Override
    protected void initViewsAndEvents() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The cast means the host activity has to be a BaseActivity, because IndexAdapter needs
        // one to inflate rows and bind holders.
        indexAdapter = new IndexAdapter((BaseActivity) getActivity());
        recyclerView.setAdapter(indexAdapter);

        // A pull-down refresh re-runs the whole load. Each branch of loadData ends the indicator
        // again.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();

            }
        });

        setErrorClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();//error页面的点击事件重新请求。
            }
        });
    }

    @Override
    protected void loadData() {
        // The city label is only updated when a location exists; otherwise it keeps its previous
        // text.
        LocationInfo location = BaseContext.getInstance().getLocationInfo();


        if (location != null) {
            tv_city.setText(location.getCity());
        }

        // The network is checked before the request. When offline, no request is sent and the
        // no-network view is shown instead.
        if (NetUtil.isNetworkConnected(getActivity())) {//判断是否有网络
            // The request runs on the IO scheduler. Results come back on the main thread, because
            // every callback below touches views.
            JyAPIUtil.jyApi.getIndex(location.getCityId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<TemplateBean>(getActivity()) {
                        @Override
                        public void onResponse(TemplateBean result) {
                            // On success the normal content view returns and the adapter's whole
                            // list is swapped for result.view.
                            showNormalConten();
                            smartRefreshLayout.finishRefresh();
                            indexAdapter.setList(result.view);
                        }

                        @Override
                        public boolean onError(ErrorResponseBean errorResponseBean) {
                            showErrorView();
                            smartRefreshLayout.finishRefresh();
                            return true;
                        }

                        @Override
                        public void onError(Throwable e) {
                            showErrorView();
                            smartRefreshLayout.finishRefresh();
                            // Calling super after updating the views lets ProgressSubscriber's own
                            // handling of the exception run as well.
                            super.onError(e);
                        }
                    });
        } else {
            // finishRefresh is only called when a pull-to-refresh is in progress, because a load
            // may also come from the error view or an event.
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }

            showNoNetView();
        }
    }

    @Override
    protected View isNeedLec() {

        return recyclerView;
    }

    @Override
    public boolean isRegistEventBus() {

        return true;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {

        // reload the index page on event 38
        if (eventBusCenter != null && eventBusCenter.getEvenCode() == 38) {
            loadData();
        }
    }

    @Override
    public void onTabSelectStateChanged(boolean isTabSelected) {

    }

    @OnClick({R.id.iv_call})
    void callClick(View v) {
        // When CALL_PHONE is missing, this click only requests it, with request code 2018 to
        // identify the result. Within this method, callServiceTel runs only when the permission is
        // already granted.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 2018);

        } else {
            callServiceTel();
        }
    }

    private void callServiceTel() {
        // The fixed event key is logged before the dialog is built, so it is recorded even if the
        // user cancels.
        UseingLogUtil.clickEvent(getActivity(),"AN_XHM_BSY_010");
        String tel = BaseContext.getInstance().getServiceTel();
        // The dialog's text is the service number held by BaseContext; the same tel is captured by
        // the confirm listener below.
        final ConfirmDialog dialog = DialogManager.getInstance().creatConfirmDialog(getContext(), tel);
        dialog.show();
        dialog.setConfirmText(R.string.call_phone);
        dialog.setCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials tel straight away and then closes the dialog; cancel only closes it.
                UIUtil.callDirectly(getContext(), tel);
                dialog.dismiss();
            }
        });
    }

    @OnClick({R.id.ll_city})
    void cityClick(View v) {

        // Opens the city list without waiting for a result.
        Intent intent = new Intent(getActivity(), CityListActivity.class);
        startActivity(intent);
    }


}
