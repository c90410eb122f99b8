/*
 * Lays out a fragment page, binds its views, and can cover a target view with an EmptyLayout for
 * error and no-network states. Subclasses supply the layout, the setup and loading steps, the view
 * to cover, and whether to receive EventBus events. onMessageEvent passes each event on to
 * onMsgEvent. onDestroyView undoes the registration and the binding, so each new view registers
 * again.
 */
package com.quanoto.xiaohongmao.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.view.EmptyLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base page. onCreateView runs in this order: layout, binding, optional status overlay, EventBus,
 * initViewsAndEvents, loadData. The bus is registered only while the view exists.
 */
public abstract class BaseFragment extends Fragment {
    private EmptyLayout emptyLayout;
    private Unbinder unbinder;

    protected abstract int getContentViewLayoutId();

    protected abstract void initViewsAndEvents();

    protected abstract void loadData();

    protected abstract View isNeedLec();

    public abstract boolean isRegistEventBus();

    public abstract void onMsgEvent(EventBusCenter eventBusCenter);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // A new view gets a new overlay; a null view from isNeedLec disables the show and set
        // helpers below.
        emptyLayout = null;
        if (isNeedLec() != null) {
            emptyLayout = new EmptyLayout(getActivity());
            emptyLayout.setView(isNeedLec());
        }
        // Both this register and the unregister in onDestroyView test isRegistEventBus, so its
        // answer has to stay the same while the view exists. EventBus throws if a subscriber
        // registers twice.
        if (isRegistEventBus()) {
            EventBus.getDefault().register(this);
        }
        initViewsAndEvents();
        // loadData runs after initViewsAndEvents, so the views are set up before data is
        // requested. It runs again for every new view, for example when the page returns from the
        // back stack.
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the register in onCreateView, so a fragment whose view is
        // gone receives no events.
        if (isRegistEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * EventBus delivers on the main thread. The event is forwarded to onMsgEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusCenter eventBusCenter) {
        onMsgEvent(eventBusCenter);
    }

    public void showNormalConten() {
        if (emptyLayout != null) {
            emptyLayout.hideAll();
        }
    }

    public void showErrorView() {
        if (emptyLayout != null) {
            emptyLayout.showError();
        }
    }

    public void showNoNetView() {
        if (emptyLayout != null) {
            // The no-network state reuses the error view with the network message and icon, and
            // these stay set for later showErrorView calls.
            setErrorRes(getString(R.string.net_state_error), R.mipmap.ic_no_net);
            emptyLayout.showError();
        }
    }

    public void setErrorRes(String msg, int iconId) {
        if (emptyLayout != null) {
            emptyLayout.setErrorMessage(msg);
            emptyLayout.setErrorIcon(iconId);
        }
    }

    public void setErrorClickListner(View.OnClickListener clickListner) {
        if (emptyLayout != null) {
            emptyLayout.setErrorClickListener(clickListner);
        }
    }
}
