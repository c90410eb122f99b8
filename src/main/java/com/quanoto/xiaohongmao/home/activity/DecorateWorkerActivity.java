/*
 * Lists the workers of the building whose id comes in the launch intent and opens a worker's
 * details when an item is tapped. initViewsAndEvents sets up the RecyclerView with an adapter over
 * list, the item click and error retry. loadData checks the network, requests the workers, refills
 * list in place and notifies the adapter, falling back to the empty view when nothing arrives.
 * Event code 51 and the error retry both run loadData again.
 */
package com.quanoto.xiaohongmao.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanoto.android.common.utils.NetUtil;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ErrorResponseBean;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.base.OnItemClickListener;
import com.quanoto.xiaohongmao.home.adapter.DecorateWorkerAdapter;
import com.quanoto.xiaohongmao.home.bean.DecorateWorkerBean;
import com.quanoto.xiaohongmao.utils.CommonUtils;
import com.quanoto.xiaohongmao.worker.activity.FindWorkersActivity;
import com.quanoto.xiaohongmao.worker.activity.WorkerDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class DecorateWorkerActivity extends BaseActivity {

    @BindView(R.id.rv_worker)
    RecyclerView rvWorker;
    private DecorateWorkerAdapter mAdapter ;
    private List<DecorateWorkerBean> list = new ArrayList<>();
    private static final String BUILDING_ID = "buildingId";
    private String buildingId;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_decorate_worker;
    }


    public static void newInstance(Context mActivity,String buildingId){
        Intent mIntent = new Intent(mActivity, DecorateWorkerActivity.class);
        mIntent.putExtra(BUILDING_ID,buildingId);
        mActivity.startActivity(mIntent);
    }

    @Override
    public void initViewsAndEvents() {

        buildingId = getIntent().getStringExtra(BUILDING_ID);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvWorker.setLayoutManager(mLinearLayoutManager);
        // The adapter gets list at creation, and loadData refills that same list object instead of
        // replacing it.
        mAdapter = new DecorateWorkerAdapter(this,list);
        rvWorker.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                DecorateWorkerBean bean = list.get(position);

                // Only items whose state is 1 open WorkerDetailActivity with the worker user id
                // and profession id; any other state shows a toast instead.
                if (bean.getState() == 1) {
                    WorkerDetailActivity.newInstances(DecorateWorkerActivity.this, bean.getWorkerUserId(), bean.getProfessionId());
                } else {
                    CommonUtils.showToast("内容为空");
                }

            }
        });

        setErrorClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });

    }

    @Override
    public void loadData() {
        // Without a connection, the no-network view is shown and no request is made.
        if(!NetUtil.isNetworkConnected(this)){
            showNoNetView();
        } else {
            JyAPIUtil.jyApi.workerList(buildingId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<List<DecorateWorkerBean>>(this) {
                        @Override
                        public void onResponse(List<DecorateWorkerBean> result) {
                            if (result != null) {
                                showNormalConten();
                                // The list is cleared before adding, so a reload replaces the old
                                // rows instead of adding to them.
                                list.clear();
                                if (result != null) {
                                    list.addAll(result);
                                }
                                mAdapter.notifyDataSetChanged();
                                // Runs after showNormalConten, so an empty result ends on the
                                // empty view.
                                initEmptyView();
                            } else {
                                showErrorView();
                            }
                        }

                        @Override
                        public boolean onError(ErrorResponseBean errorResponseBean) {
                            showErrorView();
                            return super.onError(errorResponseBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Does not call the superclass handler, so the progress dialog is
                            // dismissed here explicitly.
                            showErrorView();
                            dismissDialog();
                        }

                    });
        }
    }

    private void initEmptyView() {
        if(list.size() == 0 ){
            // Sets the empty text and image only when there are no workers.
            setEmptyRes(getString(R.string.not_available_worker), R.mipmap.worker_empty2);
            showEmptyView();
        }
    }

    @OnClick(R.id.ll_contacts)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_contacts:
                // Opens FindWorkersActivity with no extras.
                Intent intent = new Intent(this, FindWorkersActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean isRegistEventBus() {
        return true;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {
        if(eventBusCenter != null && eventBusCenter.getEvenCode() == 51){
            loadData();
        }
    }

    @Override
    protected View isNeedLec() {
        return rvWorker;
    }

    @Override
    protected void onDestroy() {

        // Clears the current address held by the BaseContext singleton before the activity is
        // destroyed.
        BaseContext.getInstance().setCurrentAddressBean(null);
        super.onDestroy();
    }
}
