/*
 * Hosts a WebView for a URL and title passed in the Intent, tagging http(s) URLs it loads with a
 * source=app query parameter. initViewsAndEvents reads the extras, configures the view through
 * setView, loads the first URL and installs clients that drive the progress bar, take the page
 * title when none was passed, and intercept each navigation. tel: links open a call confirmation
 * dialog. When CALL_PHONE is not yet granted, the number waits in call_url and
 * onRequestPermissionsResult resumes it under request code 2011. Downloads whose name ends in .apk
 * go to ApkDownloadService with a file name taken from Content-Disposition or the URL.
 */
package com.quanoto.xiaohongmao.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.quanoto.android.common.utils.LogUtils;
import com.quanoto.android.common.utils.NetUtil;
import com.quanoto.android.common.utils.Utils;
import com.quanoto.apkupdate.ApkDownloadService;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.utils.CommonUtils;
import com.quanoto.xiaohongmao.view.CommonTitleView;
import com.quanoto.xiaohongmao.view.ConfirmDialog;

public class WebviewActivity extends BaseActivity {


    @BindView(R.id.title_view)
    CommonTitleView titleView;
    @BindView(R.id.html)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    private String path;
    private String title;

    /**
     * Set to this activity in initViewsAndEvents; the inner clients use it for network checks,
     * permission checks and dialogs.
     */
    BaseActivity mContext;

    /**
     * Appended when the URL already has a query string.
     */
    private String sourceParam = "&source=app";

    /**
     * Appended when the URL has no query string yet.
     */
    private String sourceQuery = "?source=app";

    /**
     * Close button from the title bar; it is made visible once a link inside the page is followed,
     * so the user can leave without walking back through the history.
     */
    ImageView ivClose;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_webview;
    }

    public static void newInstance(Context context, String url, String title) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void initViewsAndEvents() {
        mContext = this;
        if (getIntent().getExtras() != null) {
            path = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
        }
        if (title != null && !TextUtils.isEmpty(title))
            titleView.setTitleMsg(title);

        titleView.setTitleLeftIconClickListener(new CommonTitleView.TitleLeftIconClickListener() {
            @Override
            public void clickLeftIcon() {
                // The back arrow steps through web history first and closes the screen only when
                // there is none.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else
                    finish();
            }
        });
        ivClose = titleView.getIvclose();

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setView();

        setErrorClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.reload();
            }
        });
        // The no-network view is shown, but the load below still runs.
        if (!NetUtil.isNetworkConnected(mContext)) {
            showNoNetView();
        }
        // Example: "a.html?id=1" becomes "a.html?id=1&source=app", "a.html" becomes
        // "a.html?source=app", and a URL with a query that already contains source=app is loaded
        // unchanged.
        if (path.contains("?")) {
            String url = path;
            if (!path.contains("source=app"))
                url += sourceParam;
            webView.loadUrl(url);
        } else
            webView.loadUrl(path + sourceQuery);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100 and drives the bar directly.
                progressBar.setProgress(newProgress);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // Page content is restored only while online, so after an offline load the
                    // no-network view stays up.
                    if (NetUtil.isNetworkConnected(mContext)) {
                        showNormalConten();

                    }
                    // Only when no title was passed, the page's own title is shown after
                    // Utils.unescape; offline it is blanked.
                    if (title == null || TextUtils.isEmpty(title)) {
                        if (NetUtil.isNetworkConnected(mContext)) {
                            titleView.setTitleMsg(Utils.unescape(view.getTitle()));
                        } else {
                            titleView.setTitleMsg("");
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }

                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!NetUtil.isNetworkConnected(mContext)) {
                    showNoNetView();
                } else {
                    // A link was followed inside the page, so the close button appears next to the
                    // back arrow.
                    ivClose.setVisibility(View.VISIBLE);
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        // Same tagging rule as the first load: the parameter is added only when
                        // source=app is absent, with & or ? chosen by whether a query exists.
                        if (!url.contains("source=app")) {
                            if (url.contains("?")) {
                                url = url + sourceParam;
                            } else {
                                url = url + sourceQuery;
                            }
                        }
                        view.loadUrl(url);
                    } else if (url.startsWith("tel:")) {
                        // tel: links are phone calls; other schemes are not loaded
                        try {
                            // Without CALL_PHONE the URL is kept in call_url and permission is
                            // requested; the dialog is then shown from onRequestPermissionsResult.
                            if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(WebviewActivity.this, new String[]{android.Manifest.permission.CALL_PHONE}, 2011);
                                call_url = url;
                            } else {
                                final String callUrl = url;
                                // The dialog shows the number with the tel: prefix stripped, while
                                // the call intent keeps the full tel: URI.
                                final ConfirmDialog dialog = new ConfirmDialog(mContext, callUrl == null ? callUrl : callUrl.replace("tel:", ""));
                                dialog.setConfirmText("呼叫");
                                dialog.setConfirmClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(callUrl));
                                        // Permission is checked again at tap time because it can
                                        // change while the dialog is open.
                                        if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(WebviewActivity.this, new String[]{android.Manifest.permission.CALL_PHONE}, 2011);
                                        } else {
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    }
                                });
                                dialog.show();
                            }
                        } catch (Exception e) {
                            LogUtils.e(e.getMessage());
                        }

                    }
                }
                // Returning true tells the WebView this method handled the URL, so navigation
                // happens only through the branches above.
                return true;
            }
        });
    }

    /**
     * tel: URL waiting for the CALL_PHONE grant, read back in onRequestPermissionsResult.
     */
    String call_url;

    private void setView() {

        WebSettings webSetting = webView.getSettings();
        // JavaScript, DOM storage, database and app cache are enabled so that scripted pages can
        // run and keep their data.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        // A wide viewport with overview mode fits the page to the screen width, and zoom controls
        // let the user enlarge it.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.NORMAL);
        webSetting.setAllowFileAccess(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCacheEnabled(true);

        webView.setDownloadListener(new MyDownloadListener());
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onBackPressed() {
        // The hardware back key follows web history before closing, the same as the title bar
        // arrow.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else
            finish();
    }

    class MyDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            // without the header the url names the file; a quoted name loses its quotes
            String disposition = contentDisposition == null ? url : contentDisposition.replace("\"", "");
            // The name is taken from the header when present, else from the URL, so either source
            // ending in .apk counts.
            if (disposition.endsWith(".apk")) {
                if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Without write permission, this call only asks for it and starts no download.
                    ActivityCompat.requestPermissions(mContext, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 231);
                } else {
                    Intent intent = new Intent(mContext, ApkDownloadService.class);
                    intent.putExtra("url", url);
                    String fileName = disposition;
                    // Keeps what follows the first "=": the header attachment; filename="app.apk"
                    // loses its quotes and becomes "app.apk".
                    if (disposition.contains("=")) {
                        fileName = disposition.substring(disposition.indexOf("=") + 1, disposition.length());
                    }
                    fileName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
                    intent.putExtra("fileName", fileName);
                    startService(intent);
                    Toast.makeText(mContext, "正在下载...", Toast.LENGTH_SHORT).show();
                }

            }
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 2011) {
            // The dialog is shown only when a call was pending and the first result is a grant.
            if (call_url != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                final String callUrl = call_url;
              final   ConfirmDialog dialog = new ConfirmDialog(mContext, callUrl == null ? callUrl : callUrl.replace("tel:", ""));
                dialog.setConfirmText("呼叫");
                dialog.setConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(callUrl));
                        if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(WebviewActivity.this, new String[]{android.Manifest.permission.CALL_PHONE}, 2011);
                        } else {
                            startActivity(intent);
                            dialog.dismiss();
                        }

                    }
                });
                dialog.show();

            } else {
                // Permission denied or no call pending: a toast asks the user to allow phone
                // calls.
                CommonUtils.showToast("请允许拨打电话");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected View isNeedLec() {
        return webView;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Child views are detached before destroy so the WebView is released before the
            // activity goes.
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

}
