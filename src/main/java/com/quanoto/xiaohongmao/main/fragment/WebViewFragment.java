/*
 * Hosts a WebView that loads a path passed in the fragment arguments and tags that path, and every
 * in-page http or https link, with a source=app query parameter. initViewsAndEvents reads the
 * arguments, works out the usable height, configures WebSettings and issues the first load, then
 * installs the key listener and the chrome and view clients that drive the progress bar and
 * intercept navigation. Links containing medicalRule= are parsed by getParams and handleUrl
 * instead of being loaded. Other non-http links lead to a CALL_PHONE request, which is answered in
 * onRequestPermissionsResult. onKeyDown decides whether Back steps through history or finishes the
 * host activity.
 */
package com.quanoto.xiaohongmao.main.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.quanoto.android.common.utils.LogUtils;
import com.quanoto.android.common.utils.NetUtil;
import com.quanoto.android.common.utils.UIUtil;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseFragment;
import com.quanoto.xiaohongmao.base.Constants;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class WebViewFragment extends BaseFragment {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.html)
    WebView     webView;

    private String  path;
    private String  title;

    private HashMap<String, String> map = new HashMap<>();
    private Bundle bundle;
    /**
     * Appended when the url already has a query; sourceQuery is used instead to start a new query.
     */
    private String sourceParam = "&source=app";
    private String sourceQuery = "?source=app";

    /**
     * Set only on the permission-request path in shouldOverrideUrlLoading;
     * onRequestPermissionsResult treats a null value the same as a refusal.
     */
    String call_url;  //待拨打电话的url

    /**
     * Defaults to true and is changed only when the arguments contain a show_back key.
     */
    boolean show_back= true;
    int height = 0;


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void initViewsAndEvents() {
        // The status bar height is looked up by name among the framework's dimen resources; an id
        // of 0 means it was not found, and the height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // For example, a 1920 px screen with a 72 px status bar gives 1848; when the title is
        // shown, a further UIUtil.dip2px of 50 dp is taken off.
        height = UIUtil.getScreenHeight(getActivity())-statusBarHeight;
        // path must be supplied under Constants.STRING_TAG, because it is dereferenced
        // unconditionally further down.
        if (getArguments()!=null) {
            path= getArguments().getString(Constants.STRING_TAG);
            title= getArguments().getString(Constants.STRING_TAG_ANOTHER);
            if (getArguments().containsKey("show_back")) {
                show_back= getArguments().getBoolean("show_back");
            }

            // show_title defaults to true when the key is absent, so the title-bar height is
            // subtracted unless a caller passes false.
            boolean show_title= getArguments().getBoolean("show_title", true);
            if (show_title) {  //显示标题
                height = height - UIUtil.dip2px(getActivity(), 50.0F);
                boolean showSearchView = getArguments().getBoolean("show_search", false); //是否显示搜索
            }
        }

        //开启js
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.NORMAL);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webView.setDownloadListener(new MyDownloadListener());
        // The base class's error view reloads the current page when tapped.
        setErrorClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });
        // When offline at start, the no-network view is shown, but the load below is still issued.
        if (!NetUtil.isNetworkConnected(getActivity())) {
            showNoNetView();
        }


        // For example, "…/p?x=1" is loaded as "…/p?x=1&source=app" and "…/p" as "…/p?source=app";
        // a path that has a query and already contains source=app is loaded unchanged.
        if (path.contains("?")) {
            String url = path;
            if (!path.contains("source=app")) {
                url=path + sourceParam;
            }
            if (path.contains("rule=-2")) {
            }
            webView.loadUrl(url);
        } else {
            webView.loadUrl(path + sourceQuery);
        }

        // Consumes a Back key with repeat count 0 and steps back one page when the WebView has
        // history; otherwise it returns false so the key carries on to other handlers.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (webView != null && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                //更新进度
                progressBar.setProgress(newProgress);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            /** 加载完成 */
            @Override
            public void onPageFinished(WebView view, String url) {
                try {

                    // The normal content view is restored only while the network is up, so a page
                    // that finishes loading offline keeps the no-network view.
                    if (NetUtil.isNetworkConnected(getActivity())) {
                        showNormalConten();
                    }

                    if (title == null || TextUtils.isEmpty(title)) {
                        if (!NetUtil.isNetworkConnected(getActivity())) {
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }

                // Runs after the try block even if it threw, so the progress bar is hidden after
                // every finished load.
                progressBar.setVisibility(android.view.View.GONE);
                super.onPageFinished(view, url);
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(android.view.View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }




            // URL加载跳转
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // While offline, every navigation is blocked and the no-network view is shown;
                // returning true stops the WebView from loading the url itself.
                if (!NetUtil.isNetworkConnected(getActivity())) {
                    showNoNetView();
                    return true;
                }

                // Only http: and https: urls are tagged and loaded here; any other scheme falls
                // through to the phone branch.
                if (url.startsWith("http:") || url.startsWith("https:") ) {
                    String href = url;  //加上source=app
                    if (!href.contains("source=app")) {
                        if (href.contains("?")) {
                            href += sourceParam;
                        } else {
                            href += sourceQuery;
                        }
                    }
                    if (href.contains("medicalRule=-2")) {
                    }
                    // Urls that handleUrl claims are never loaded.
                    if (handleUrl(href)) {
                        return true;
                    }
                    // The tagged url is loaded explicitly, and the method then returns true so the
                    // WebView does not also load the untagged original.
                    view.loadUrl(href);
                }else {  //电话
                    try {
                        // Below Android M, or when CALL_PHONE is already granted, this branch
                        // takes no action with the url.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int hasPhonePermission = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE);
                            if (hasPhonePermission != PackageManager.PERMISSION_GRANTED) {  //申请电话权限
                                // The fragment's own requestPermissions is used, so the answer for
                                // code 2011 comes back to this fragment's
                                // onRequestPermissionsResult.
                                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 2011);
                                call_url = url;
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                }

                return true;
            }
        });
    }

    /**
     * Any url containing medicalRule= counts as handled and makes this return true. Numeric
     * parameters go through Integer.valueOf, which throws NumberFormatException on a non-numeric
     * value, and this method does not catch that.
     */
    private boolean handleUrl(String url) {  //处理各种url
        boolean isHandled = false;
        if (url.contains("medicalRule=")) {
            isHandled = true;
            //解析参数
            Map<String, String> nameValuePare = new HashMap<>();
            getParams(nameValuePare, url);
            String medicalRule = getUrlParam(nameValuePare, "medicalRule"); //类型
            if (medicalRule!=null) {
                int medicalRuleInt =Integer.valueOf(medicalRule); //类型
            }
            String specificType = getUrlParam(nameValuePare, "RuleChildType");
            if (specificType != null) {
                int specificTypeInt =Integer.valueOf(specificType);
            }
            String specificUrl = getUrlParam(nameValuePare, "URL");
            String medicalId = getUrlParam(nameValuePare, "skuId");
            String medicalGroupId = getUrlParam(nameValuePare, "groupId");
            String medicalTagId = getUrlParam(nameValuePare, "tagId");
            String medicalName = getUrlParam(nameValuePare, "name");
            String previewOpType =getUrlParam(nameValuePare, "count");
            if (previewOpType!=null) {
                int previewOpTypeInt = Integer.valueOf(previewOpType);
            }
            String catId = getUrlParam(nameValuePare, "catId");
            if (catId!=null) {
                int catIdInt = Integer.valueOf(catId);
            }
            String assistPhone =getUrlParam(nameValuePare, "assistPhone");
        }
        return isHandled;
    }

    /**
     * Returns null for a null map or a missing key, which is why each numeric conversion above is
     * guarded by a null test.
     */
    private String getUrlParam(Map<String, String> nameValuePare, String key) {
        if (nameValuePare != null && nameValuePare.containsKey(key)) {
            return nameValuePare.get(key);
        }else {
            return null;
        }
    }

    /**
     * 解析出url中的参数，放入集合
     *
     * @param nameValuePare
     *            参数集合
     * @param strURL
     *            url地址
     */
    void getParams(Map<String, String> nameValuePare, String strURL) {
        // A url without "?" adds nothing to the map. Everything after the first "?", including any
        // "#" fragment, is treated as the query, values are stored without URL decoding, and a
        // repeated key keeps its last value.
        if (strURL.contains("?")) {
            // 每个键值为一组
             try {
                 String strUrlParam = strURL.substring((strURL.indexOf("?")+1), strURL.length());
                 String[] arrSplit = strUrlParam.split("&");
                 for (String strSplit : arrSplit) {
                     // For example, "a=1&b&c=x=y" stores a→1, skips b because it splits into one
                     // piece, and stores c→x because only the first two pieces are used. A bare
                     // "=" splits into an empty array, so reading index 1 throws, and the catch
                     // then abandons the remaining pairs.
                     String[] arrSplitEqual = strSplit.split("=");

                     // 解析出键值
                     if (arrSplitEqual.length != 1) {
                         // 只有有参数值的才加入到集合中
                         nameValuePare.put(arrSplitEqual[0], arrSplitEqual[1]);
                     }
                 }
             }catch (Exception e){
                 LogUtils.e(e.getMessage());
             }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Only request code 2011 is examined here. A toast appears when no url was stored, the
        // result array is empty or the first result is not granted; a grant leads to no further
        // action in this method.
        if (requestCode == 2011) {
            if (call_url == null || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {  //未得到授权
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
    public boolean isRegistEventBus() {
        return true;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Not an override, so the host activity has to forward its key events here. Because the loaded
     * url keeps path and only gains source=app, Back on the first page finishes the activity and
     * returns false; deeper pages go back one step, or finish when there is no history, and return
     * true.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果不做任何处理，浏览网页，点击系统“Back”键，整个Browser会调用finish()而结束自身
        // 监听是否goBack()
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if(webView.getUrl() == null){
                getActivity().finish();
            }else{
                if(webView.getUrl().contains(path)){
                    getActivity().finish();
                    return false;
                }else{
                    if (webView.canGoBack()) {
                        webView.goBack();// 返回前一个页面
                    }else{
                        getActivity().finish();
                    }
                }
            }

            return true;
        }
        return false;
    }


    @Override
    public void onDestroy() {
        // Child views are removed while the WebView is still bound, before super.onDestroy runs.
        if (webView != null) {
            webView.removeAllViews();
        }
        super.onDestroy();
    }


    class MyDownloadListener implements DownloadListener{

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

            // Only downloads whose Content-Disposition (unquoted; the url without one) ends in ".apk"
            // are considered, and for them only WRITE_EXTERNAL_STORAGE is requested, under code 231.
            if ((contentDisposition == null ? url : contentDisposition.replace("\"", "")).endsWith(".apk")) {
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Requested through the activity under code 231, which the fragment's
                    // onRequestPermissionsResult does not check for.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 231);
                }
            }
        }
    }
}
