/*
 * Shows the user's addresses. loadData reads an optional constructionPlantId extra, attaches the
 * adapter and fetches the list, or shows the no-network view when offline. A null or empty result
 * shows the empty view. Otherwise the adapter gets the list and constructionPlantId, and tapping
 * an item posts event code 40 carrying that AddressBean, then closes this screen. That is how a
 * caller receives the chosen address. While open, the screen listens for code 41, posted after an
 * address is added, and refetches. Failures show the error view, which retries on click.
 */
package com.quanoto.xiaohongmao.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanoto.android.common.utils.LogUtils;
import com.quanoto.android.common.utils.NetUtil;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ErrorResponseBean;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.appointment.adapter.AddressAdapter;
import com.quanoto.xiaohongmao.appointment.bean.AddressBean;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.EventBusCenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 地址列表
 */
public class AddressListActivity extends BaseActivity {

    @BindView(R.id.rv_address_list)
    RecyclerView rv_address_list;

    /**
     * Stays null when the extra is absent; it is handed to the adapter on each successful load.
     */
    String constructionPlantId;

    AddressAdapter addressAdapter;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initViewsAndEvents() {
        setEmptyRes(getString(R.string.address_empty), R.mipmap.ic_address_empty);
        rv_address_list.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new AddressAdapter(this);
        // Retry calls the fetch directly, without the network check done in loadData.
        setErrorClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAddressList();
            }
        });

    }

    @Override
    public void loadData() {
        Bundle bundle = getIntent().getExtras();
        if ((bundle != null) && (bundle.containsKey("constructionPlantId"))) {
            constructionPlantId = bundle.getString("constructionPlantId");
        }
        // The adapter is attached before fetching so the list view has it even when the result is
        // empty.
        rv_address_list.setAdapter(addressAdapter);
        if (NetUtil.isNetworkConnected(this)) {
            getAddressList();
        } else {
            showNoNetView();
        }
    }

    private void getAddressList() {
        JyAPIUtil.jyApi.addressList(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<List<AddressBean>>(this) {
                    @Override
                    public void onResponse(List<AddressBean> result) {

                        // A null and an empty list are treated alike.
                        if (result == null || result.size() == 0) {
                            AddressListActivity.this.showEmptyView();
                        } else {
                            AddressListActivity.this.showNormalConten();
                            addressAdapter.setData(result, constructionPlantId);
                            // The click listener is set again on every successful load; each call
                            // replaces the previous one.
                            addressAdapter.setItemClickListener(new AddressAdapter.ItemClickListener() {
                                @Override
                                public void itemClick(AddressBean bean) {
                                    EventBus.getDefault().post(new EventBusCenter<Object>(40, bean));
                                    AddressListActivity.this.finish();
                                }
                            });
                        }
                    }

                    @Override
                    public boolean onError(ErrorResponseBean errorResponseBean) {
                        // Both error paths dismiss the progress dialog and show the error view, so
                        // the retry listener becomes reachable.
                        dismissDialog();
                        AddressListActivity.this.showErrorView();
                        return true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        LogUtils.e(e.getMessage());
                        AddressListActivity.this.showErrorView();
                    }
                });

    }

    @Override
    protected View isNeedLec() {
        return rv_address_list;
    }

    @Override
    public boolean isRegistEventBus() {
        // Must stay true for the code 41 refresh in onMsgEvent to run.
        return true;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {
        // A null event or any other code is ignored.
        if ((eventBusCenter == null) || (eventBusCenter.getEvenCode() != 41)) {
            return;
        }
        getAddressList();
    }


    @OnClick(R.id.ll_add)
    void addClick(View v) {
        // No result is awaited here; the list refreshes via the code 41 event instead.
        Intent intent = new Intent(this, AddressAddActivity.class);
        startActivity(intent);
    }
}
