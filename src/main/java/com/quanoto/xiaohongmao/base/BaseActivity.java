/*
 * Abstract base for screens. onCreate checks and sets the subclass layout, binds views, registers
 * the screen with AppManager, and builds an EmptyLayout over the view returned by isNeedLec if
 * there is one. It also registers with EventBus on request, then calls initViewsAndEvents and
 * loadData, and finally starts the analytics agent. Subclasses register Rx Disposables, which
 * onDestroy disposes. The show and set helpers switch the EmptyLayout between loading, empty,
 * error and normal states, and do nothing when no EmptyLayout was built.
 */
package com.quanoto.xiaohongmao.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.view.EmptyLayout;
import com.umeng.analytics.MobclickAgent;
import com.wbtech.ums.UmsAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    private EmptyLayout emptyLayout;
    @BindString(R.string.load_ing)
    String load_ing;
    /**
     * Holds requests added through addDisposable. removeDisposable drops an entry without
     * disposing it. Only entries still in the list are disposed in onDestroy.
     */
    private ArrayList<Disposable> disposableList = new ArrayList<>();

    public abstract int getContentViewLayoutId();

    public abstract void initViewsAndEvents();

    public abstract void loadData();

    public abstract void onMsgEvent(EventBusCenter eventBusCenter);

    /**
     * Returns the view that the EmptyLayout covers, or null for none. It is called once in
     * onCreate and again in initEmptyLayout, so both calls should return the same view.
     */
    protected abstract View isNeedLec();

    /**
     * Read in both onCreate and onDestroy, so it must return the same value each time or the
     * EventBus register and unregister calls will not pair up.
     */
    public abstract boolean isRegistEventBus();


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A zero layout id fails fast with an exception before any content view is set.
        if (getContentViewLayoutId() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        setContentView(getContentViewLayoutId());
        // Binding must come after setContentView so the annotated views already exist in the
        // hierarchy.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        if (isNeedLec() != null) {
            initEmptyLayout();
        }
        if (isRegistEventBus()) {
            EventBus.getDefault().register(this);
        }

        // Runs only after binding, EmptyLayout setup and EventBus registration, so subclasses can
        // use bound views and the state helpers here. loadData comes afterwards.
        initViewsAndEvents();
        loadData();
        // 统计SDK初始化
        UmsAgent.init(this, "https://stats.example/web-data/index.php");
        UmsAgent.setDebugEnabled(false);
        UmsAgent.setDebugLevel(UmsAgent.LogLevel.Verbose);
        UmsAgent.postTags(this, "xiaohongmao");
        // Events are queued and sent in batches. The user id is bound only when a stored user with
        // a non-null id exists, and getUserInfo may load that user from storage.
        UmsAgent.setDefaultReportPolicy(this, UmsAgent.SendPolicy.BATCH);
        if (BaseContext.getInstance().getUserInfo() != null && BaseContext.getInstance().getUserInfo().getResponseBody().getUserId() != null) {
            UmsAgent.bindUserid(this, BaseContext.getInstance().getUserInfo().getResponseBody().getUserId());
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both analytics agents receive every resume and the matching pause, which is how they
        // time the screen's visible sessions.
        UmsAgent.onResume(this);
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        UmsAgent.onPause(this);
        MobclickAgent.onPause(this);
    }


    public boolean removeDisposable(Disposable disposable) {
        return disposableList.remove(disposable);
    }

    public void addDisposable(Disposable disposable) {
        disposableList.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same check as in onCreate, so that only a registered activity is unregistered.
        if (isRegistEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Pairs with the addActivity call in onCreate.
        AppManager.getAppManager().finishActivity(this);
        disposableAllRequest();
    }

    protected void disposableAllRequest() {
        // Null entries and entries that are already disposed are skipped. The list itself is left
        // as it is.
        for (Disposable disposable : disposableList) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * EventBus delivers EventBusCenter posts on the main thread only while this screen is
     * registered, that is, when isRegistEventBus returned true. Each post is forwarded to the
     * subclass's onMsgEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusCenter eventBusCenter) {
        onMsgEvent(eventBusCenter);
    }

    private void initEmptyLayout() {
        // Built at most once per activity and attached to the view from isNeedLec.
        if (emptyLayout == null) {
            emptyLayout = new EmptyLayout(BaseActivity.this);
            emptyLayout.setView(isNeedLec());
        }
    }

    public void showLoadingView() {
        if (emptyLayout != null) {
            emptyLayout.showLoading();
        }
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

    public void showEmptyView() {
        if (emptyLayout != null) {
            emptyLayout.showEmpty();
        }
    }

    public void setEmptyBtnRes(String btnMsg) {
        if (emptyLayout != null) {
            emptyLayout.setEmptyBtnMsg(btnMsg);
        }
    }

    public void showNoNetView() {
        if (emptyLayout != null) {
            // Replaces the error text and icon with the no-network pair before showing the error
            // state. Later showErrorView calls keep that pair until setErrorRes changes it.
            setErrorRes(getString(R.string.net_state_error), R.mipmap.ic_no_net);
            emptyLayout.showError();
        }
    }

    public void setLoadingRes(String msg, int iconId) {
        if (emptyLayout != null) {
            emptyLayout.setLoadingMessage(msg);
            emptyLayout.setLoadingIcon(iconId);
        }
    }

    public void setEmptyRes(String msg, int iconId) {
        if (emptyLayout != null) {
            emptyLayout.setEmptyMessage(msg);
            emptyLayout.setEmptyIcon(iconId);
        }
    }

    public void setErrorRes(String msg, int iconId) {
        if (emptyLayout != null) {
            emptyLayout.setErrorMessage(msg);
            emptyLayout.setErrorIcon(iconId);
        }
    }

    public void setEmtyClickListner(View.OnClickListener clickListner) {
        if (emptyLayout != null) {
            emptyLayout.setEmptyClickListener(clickListner);
        }
    }

    public void setErrorClickListner(View.OnClickListener clickListner) {
        if (emptyLayout != null) {
            emptyLayout.setErrorClickListener(clickListner);
        }
    }
}
