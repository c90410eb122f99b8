package com.quanoto.xiaohongmao.api.network;

import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.Gson;
import com.quanoto.android.common.utils.LogUtils;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.utils.CommonUtils;
import com.quanoto.xiaohongmao.view.CustomProgressDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;

/**
 * Observer of a JyApi call. HTTP 200 goes to onResponse with the body; any other code goes to
 * onError(ErrorResponseBean) with the server's error body; a failed transport goes to
 * onError(Throwable). The Context constructors show a progress dialog while the request runs.
 */
public abstract class ProgressSubscriber<T> implements Observer<Response<T>>, ProgressCancelListener {
    private static final Gson gson = new Gson();

    private Context context;
    private boolean cancelable;
    private CustomProgressDialog progressDialog;
    private Disposable disposable;

    /**
     * No progress dialog.
     */
    public ProgressSubscriber() {
    }

    public ProgressSubscriber(Context context) {
        this(context, false);
    }

    /**
     * @param cancelable whether the dialog can be cancelled, which also cancels the request
     */
    public ProgressSubscriber(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
    }

    public abstract void onResponse(T result);

    /**
     * Handles a server error code. Returning false also shows the bean's message as a toast.
     */
    public boolean onError(ErrorResponseBean errorResponseBean) {
        return CommonCodeHelper.processCode(context, errorResponseBean);
    }

    protected String getProgressDialogMessage() {
        return context.getString(R.string.load_ing);
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        if (context instanceof BaseActivity) {
            // Disposed when the screen is destroyed, so no callback reaches a dead screen.
            ((BaseActivity) context).addDisposable(d);
        }
        showDialog();
    }

    @Override
    public void onNext(Response<T> response) {
        dismissDialog();
        if (response.code() == ResponseCode.SUCCESS) {
            onResponse(response.body());
            return;
        }
        ErrorResponseBean bean = null;
        try {
            bean = gson.fromJson(response.errorBody().string(), ErrorResponseBean.class);
        } catch (Exception e) {
            // Not the {code, message, detail} body, e.g. a non-numeric code.
            LogUtils.e(e.getMessage());
        }
        if (bean == null) {
            bean = new ErrorResponseBean();
            bean.message = response.message();
        }
        if (bean.code == null) {
            bean.code = response.code();
        }
        if (!onError(bean)) {
            CommonUtils.showToast(bean.message);
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        LogUtils.e(e.getMessage());
        CommonUtils.showToast(R.string.net_state_error);
    }

    @Override
    public void onComplete() {
        dismissDialog();
    }

    public void dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @Override
    public void onCancelProgress() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onDismissProgress() {
        dismissDialog();
    }

    private void showDialog() {
        if (context == null) {
            return;
        }
        progressDialog = new CustomProgressDialog(context, getProgressDialogMessage());
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onCancelProgress();
            }
        });
        progressDialog.show();
    }
}
