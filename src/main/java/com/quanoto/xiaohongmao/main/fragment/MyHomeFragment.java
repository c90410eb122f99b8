/*
 * "My home" tab. It shows the logged-in user's addresses as ViewPager pages, each built as a
 * HomeListVew, and always adds one trailing empty page. setHome fetches the address list and
 * passes it to setViewAttribute. Tab selection, several event codes and the error-view retry call
 * it. loadData is empty, so nothing loads until one of these happens. When the user is not logged
 * in, setViewAttribute receives an empty list, so only the empty page appears.
 */
package com.quanoto.xiaohongmao.main.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quanoto.android.common.utils.LogUtils;
import com.quanoto.android.common.utils.NetUtil;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ErrorResponseBean;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.appointment.bean.AddressBean;
import com.quanoto.xiaohongmao.base.BaseFragment;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.home.adapter.HomeListAdapter;
import com.quanoto.xiaohongmao.home.controls.HomeListVew;
import com.quanoto.xiaohongmao.main.listener.MainTabSelectListener;
import com.quanoto.xiaohongmao.utils.CommonUtils;
import com.quanoto.xiaohongmao.utils.LoginUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的家
 */

public class MyHomeFragment extends BaseFragment implements MainTabSelectListener {

    @BindView(R.id.home_pager)
    ViewPager home_pager;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;

    /**
     * Created on the first setViewAttribute call and reused after that.
     */
    HomeListAdapter adapter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViewsAndEvents() {
        // Retrying from the error view reloads without moving the pager.
        setErrorClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setHome(false);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected View isNeedLec() {
        return home_pager;
    }

    @Override
    public boolean isRegistEventBus() {
        return true;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {
        // these events reload the address list; event 49 also jumps back to the first page
        if (eventBusCenter.getEvenCode() == 49) {
            setHome(true);
        }
        if (eventBusCenter.getEvenCode() == 57) {
            setHome(false);
        }
        if (eventBusCenter.getEvenCode() == 65) {
            setHome(false);
        }
        if (eventBusCenter.getEvenCode() == 64) {
            setHome(false);
        }
        if (eventBusCenter.getEvenCode() == 51) {
            setHome(false);
        }
        // Code 36 reloads only for a logged-in user; otherwise the pager is reset to the single
        // empty page without a request.
        if (eventBusCenter.getEvenCode() == 36) {
            if (LoginUtils.isLogin()) {
                //登录
                setHome(false);
            } else {
                setViewAttribute(new ArrayList<AddressBean>(), false);
            }
        }
    }

    @Override
    public void onTabSelectStateChanged(boolean isTabSelected) {
        // Only selection does anything. The network check comes before the login check, so when
        // offline the no-network view shows even for a logged-out user.
        if (isTabSelected) {
            if (NetUtil.isNetworkConnected(getActivity())) {
                if (LoginUtils.isLogin()) {
                    //登录
                    setHome(false);
                } else {
                    setViewAttribute(new ArrayList<AddressBean>(), false);
                }
            } else {
                showNoNetView();
            }
        }
    }

    /**
     * 查询地址列表
     */
    private void setHome(final boolean toFirstPage) {
        // Only observeOn is set, so the request itself runs on whatever scheduler the addressList
        // Observable uses by default. Callbacks run on the main thread.
        JyAPIUtil.jyApi.addressList(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<List<AddressBean>>() {
                    @Override
                    public void onResponse(List<AddressBean> result) {
                        // A null result counts as an error. An empty list is a normal result and
                        // shows just the empty page.
                        if (result == null) {
                            showErrorView();
                        } else {
                            showNormalConten();
                            setViewAttribute(result, toFirstPage);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception message is logged, the error view is shown, and any
                        // progress dialog is closed.
                        LogUtils.e(e.getMessage());
                        showErrorView();
                        dismissDialog();
                    }

                    @Override
                    public boolean onError(ErrorResponseBean errorResponseBean) {
                        showErrorView();
                        dismissDialog();
                        // The return value comes from ProgressSubscriber, unlike IndexFragment,
                        // which always returns true.
                        return super.onError(errorResponseBean);
                    }
                });
    }

    /**
     * 适配列表
     *
     * @param toFirstPage 是否跳转页面至：第一页
     */
    private void setViewAttribute(List<AddressBean> result, boolean toFirstPage) {
        List<HomeListVew> addlist = new ArrayList<HomeListVew>();
        // Pages follow result order, and the empty page always comes last; two addresses give
        // pages 0 and 1 for them and page 2 empty.
        for (int i = 0; i < result.size(); i++) {
            HomeListVew look = new HomeListVew(getContext());
            look.setEmpty(false);
            look.setAttribute(result.get(i));
            addlist.add(look);
        }
        HomeListVew look = new HomeListVew(getContext());
        look.setEmpty(true);
        addlist.add(look);

        // The first call sets a 15dp page margin, converted to pixels, and attaches the adapter.
        // Later calls only swap the adapter's view list.
        if (adapter == null) {
            adapter = new HomeListAdapter(addlist);
            home_pager.setPageMargin(CommonUtils.dip2px(getActivity(), 15.0F));
            home_pager.setAdapter(adapter);
        } else {
            adapter.setViewList(addlist);
        }

        // Without toFirstPage the pager stays on its current page.
        if (toFirstPage) {
            // Page 0 is the first address, or the empty page when there are no addresses.
            home_pager.setCurrentItem(0);
        }

    }
}
