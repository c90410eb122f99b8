/*
 * Shows the current user's collected workers grouped by profession in a vertical list, plus a
 * contacts row that opens the worker search screen. initViewsAndEvents connects the list to
 * columnList through UserSaveColumnAdapter and makes the error view retry loadData. loadData
 * checks the network and the stored user, queries the collection, refills the shared list and
 * refreshes the adapter on the main thread. initEmptyView then decides whether to show the empty
 * state, and an event bus message with code 48 starts a fresh load.
 */
package com.quanoto.xiaohongmao.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanoto.android.common.utils.NetUtil;
import com.quanoto.xiaohongmao.account.ResponseBodyBean;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ErrorResponseBean;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.mine.adapter.UserSaveColumnAdapter;
import com.quanoto.xiaohongmao.mine.bean.UserCollectWorkersBean;
import com.quanoto.xiaohongmao.worker.activity.FindWorkersActivity;
import com.wbtech.ums.UseingLogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：  我收藏的工人界面
 */
public class UserSaveActivity extends BaseActivity {
    @BindView(R.id.save_column)
    RecyclerView saveRecyclerView;
    /**
     * This list is the adapter's backing data. It is cleared and refilled in place rather than
     * replaced, so the adapter always sees the same instance.
     */
    private List<UserCollectWorkersBean> columnList = new ArrayList<>();
    private UserSaveColumnAdapter mAdapter;
    @BindView(R.id.ll_contacts)
    LinearLayout llContacts;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_user_save;
    }

    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void newInstance(Activity mActivity) {
        Intent mIntent = new Intent(mActivity, UserSaveActivity.class);
        mActivity.startActivity(mIntent);
    }

    @Override
    public void initViewsAndEvents() {
        UseingLogUtil.pageInit("AN_XHM_BWDSC_PAGE");
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        saveRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new UserSaveColumnAdapter(this, columnList);
        saveRecyclerView.setAdapter(mAdapter);

        // Retrying from the error view reruns the whole load, including the network check.
        setErrorClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @OnClick(R.id.ll_contacts)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_contacts:
                Intent intent = new Intent(this, FindWorkersActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData() {
        // With no connection, no request is sent and the no-network view is shown.
        if (!NetUtil.isNetworkConnected(this)) {
            showNoNetView();
        } else {
            ResponseBodyBean responseBody = BaseContext.getInstance().getUserInfo().getResponseBody();
            // When no user response body is stored there is no user id to query with, so the error
            // view is shown instead.
            if (responseBody != null) {
                // The second argument is passed as null. Results are delivered on the main thread
                // because the callbacks change views.
                JyAPIUtil.jyApi.queryUserCollectWorkers(responseBody.getUserId(), null)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<List<UserCollectWorkersBean>>(this) {
                    @Override
                    public void onResponse(List<UserCollectWorkersBean> result) {
                        if (result != null) {
                            // A successful load hides the contacts row; only initEmptyView shows
                            // it again, and only when no group has any worker.
                            llContacts.setVisibility(View.GONE);
                            showNormalConten();
                            columnList.clear();
                            if (result != null) {
                                columnList.addAll(result);
                            }
                            mAdapter.notifyDataSetChanged();
                            // Runs after the adapter refresh so the empty-state check sees the
                            // updated list.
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
                        showErrorView();
                        dismissDialog();
                    }
                });
            } else {
                showErrorView();
            }
        }
    }

    private void initEmptyView() {
        // Returns at the first group holding at least one worker, and falls through only when
        // every group is empty or the list has no groups. For example, groups with 0, 0 and 2
        // workers return at the third, while groups with 0 and 0 show the empty view and the
        // contacts row.
        for (UserCollectWorkersBean bean : columnList) {
            if (bean.getUserCollectWorkerInfoVOList().size() > 0) {
                return;
            }
        }

        llContacts.setVisibility(View.VISIBLE);
        setEmptyRes(UserSaveActivity.this.getString(R.string.not_collect_worker), R.mipmap.worker_empty2);
        showEmptyView();
    }

    @Override
    public boolean isRegistEventBus() {
        // Returning true registers the screen on the event bus so that onMsgEvent receives
        // messages.
        return true;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {
        // A null event or any other event code is ignored.
        if (eventBusCenter != null && eventBusCenter.getEvenCode() == 48) {
            loadData();
        }
    }

    @Override
    protected View isNeedLec() {
        return saveRecyclerView;
    }
}
