/*
 * Hosts a full-screen WebView inside a SwipeRefreshLayout and loads either a web address or a raw
 * HTML string, as the launching intent asks. The static startWebView helpers write the title,
 * content, load type and viewport flag as intent extras. onCreate reads those extras back, or
 * instead parses a JSON "operation" extra into WMiniVueParams. JavaScript bridge objects arrive
 * through the static jsApis map, which startWebViewWithJSApi sets before launch and onDestroy
 * clears. Page titles flow from the WebViewClient and WebChromeClient callbacks into
 * mNaviBarHelper, and a non-empty caller title always takes precedence.
 */
package com.wellatra.base.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.wellatra.base.R;

import java.io.Serializable;
import java.util.Map;

import unnamed.LogUtil;
import unnamed.StringUtil;

/**
 * WebViewActivity
 */
public class WebViewActivity extends BaseActivity {

    public static final String KEY_NAVI_BACKGROUND_RES_ID = "naviBackgroundResId";


    /**
     * Intent extra keys shared by startWebView and onCreate; TITLE, LOAD_URL, LOAD_TYPE and
     * WIDE_VIEWPORT also serve as the JSON field names of WMiniVueParams.
     */
    public static final String TITLE = "title";
    public static final String LOAD_URL = "load_url";
    public static final String LOAD_TYPE = "load_type";
    public static final String WIDE_VIEWPORT = "view_port";
    public static final String SHOW_NAV_BAR = "is_show_nav";

    private static final String TAG = WebViewActivity.class.getSimpleName();
    /**
     * Holds the page address when mIsURL is true and the HTML markup itself otherwise;
     * getBackIndex also compares history entries against it.
     */
    private String loadUrl;
    private boolean mIsURL;
    private String mTitle;
    private WebView mWebView;
    /**
     * Feeds all three zoom settings in initWebView; nothing shown changes it from true.
     */
    private boolean zoom = true;
    /**
     * Parent of the WebView; initRefreshLayout assigns it from the inflated layout and onDestroy
     * sets it to null.
     */
    public SwipeRefreshLayout refreshLayout;

    /**
     * jsApis
     * android h5 js 回调
     */
    private static Map<String, Object> jsApis = null;

    @Override
    @SuppressLint("JavascriptInterface")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化布局
        setContentView(R.layout.activity_webview);
        // Drops the window background so nothing is painted behind the full-screen page.
        getWindow().setBackgroundDrawable(null);
        mWebView = new WebView(this);
        // These settings and interfaces apply only when startWebViewWithJSApi supplied a non-empty
        // map; initWebView later enables JavaScript and DOM storage for every page regardless.
        if (null != jsApis && !jsApis.isEmpty()) {
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setAppCacheEnabled(true);
            mWebView.getSettings().setAllowFileAccess(true);
            mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            // js配置
            mWebView.getSettings().setAllowContentAccess(true);
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            // Each map key becomes the global JavaScript name under which its value object is
            // exposed to the page.
            for (String name : jsApis.keySet()) {
                mWebView.addJavascriptInterface(jsApis.get(name), name);
            }
        }

        // Forces software rendering on API 19 and above.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Must run before addView below, because it is what assigns refreshLayout.
        initRefreshLayout();
        ViewGroup.LayoutParams webViewLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        refreshLayout.addView(mWebView, webViewLp);
        initWebView();
        // true代表开启，false代表关闭
        refreshLayout.setEnabled(false);
        Intent intent = getIntent();
        if (null == intent) {
            LogUtil.error(TAG, "Invalid argument: intent is null");
            finish();
        }
        // A JSON "operation" extra takes precedence over the separate extras; if it is present but
        // empty or parses to null, loadUrl and mTitle stay null and mIsURL stays false.
        if (getIntent().hasExtra("operation")) {
            // operation 参数为 JSON 格式的页面配置
            String json = getIntent().getStringExtra("operation");
            if (!TextUtils.isEmpty(json)) {
                // Gson maps the keys load_url, load_type, title and view_port onto the nested
                // class's private fields; a missing boolean key leaves that field false.
                WMiniVueParams vueParams = new Gson().fromJson(json, WMiniVueParams.class);
                if (vueParams != null) {
                    loadUrl = vueParams.loadUrl;
                    mIsURL = vueParams.loadType;
                    mTitle = vueParams.title;
                    // Overrides the wide-viewport value that initWebView already took from the
                    // WIDE_VIEWPORT extra.
                    mWebView.getSettings().setUseWideViewPort(vueParams.viewPort);
                }
            }
        } else {
            loadUrl = intent.getStringExtra(LOAD_URL);
            // Defaults to loading by URL when the extra is absent.
            mIsURL = intent.getBooleanExtra(LOAD_TYPE, true);
            mTitle = intent.getStringExtra(TITLE);
        }

        setWebAndMapUrl(intent);
        LogUtil.info(TAG, "webUrl=" + loadUrl);
        if (mIsURL) {
            mWebView.loadUrl(loadUrl);
        } else {
            // Treats loadUrl as HTML markup, with an empty base URL and an empty history URL.
            mWebView.loadDataWithBaseURL("", loadUrl, "text/html", "UTF-8", "");
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the WebView from its parent before destroying it. It also clears the static
        // jsApis, so a later launch without bridges does not reuse them.
        refreshLayout.removeAllViews();
        mWebView.stopLoading();
        mWebView.removeAllViews();
        mWebView.destroy();
        mWebView = null;
        refreshLayout = null;
        jsApis = null;
        super.onDestroy();
    }

    private void reloadPage() {
        mWebView.reload();
    }

    /**
     * Jumps back to the newest history entry whose URL equals loadUrl, using a step relative to
     * the current index. For example, with the current index at 4 and loadUrl at index 1,
     * goBackOrForward(-3) lands on the start page. Any exception finishes the activity.
     */
    private void goBack() {
        try {
            Integer backIndex = getBackIndex();
            if (backIndex == null) {
                finish();
            }
            WebBackForwardList list = mWebView.copyBackForwardList();
            LogUtil.debug(TAG, "going " + String.valueOf(backIndex - list.getCurrentIndex()));
            mWebView.goBackOrForward(backIndex - list.getCurrentIndex());
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Scans the history from newest to oldest and returns the index of the first entry matching
     * loadUrl, or 0 when no entry matches.
     */
    private Integer getBackIndex() {
        WebBackForwardList list = mWebView.copyBackForwardList();
        int i = list.getSize() - 1;
        Integer index = 0;
        for (; i >= 0; i--) {
            //获取历史记录中该位置的url
            String url = list.getItemAtIndex(i).getUrl();
            if (loadUrl != null && loadUrl.equals(url)) {
                index = i;
                return index;
            }
        }
        return index;
    }

    private void initRefreshLayout() {
        refreshLayout = findViewById(R.id.refreshLayout);
        // Sets four identical colours for the spinner animation.
        refreshLayout.setColorSchemeResources(com.wellatra.base.R.color.main_red, com.wellatra.base.R.color.main_red, com.wellatra.base.R.color.main_red, com.wellatra.base.R.color.main_red);
        //下拉刷新监听
        refreshLayout.setOnRefreshListener(() -> reloadPage());

    }

    /**
     * Shared client installed by setWebViewClient; it keeps the progress bar, the title and the
     * refresh spinner in step with page loads.
     */
    private WebViewClient mWebViewclient = new WebViewClient() {
        // URL of the last page that finished loading; it suppresses the progress bar when that
        // same URL starts again, as on a reload.
        private String lastLoadFinishUrl;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (null == lastLoadFinishUrl || !lastLoadFinishUrl.equals(url)) {
                showProgressBar();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Shows the caller's title when it is non-empty and the page's own title otherwise.
            mNaviBarHelper.setTitle(StringUtil.isEmpty(mTitle) ? view.getTitle() : mTitle);
            hideProgressBar();
            // onDestroy sets refreshLayout to null, hence the check.
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }

            lastLoadFinishUrl = url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            mNaviBarHelper.setTitle(StringUtil.isEmpty(mTitle) ? view.getTitle() : mTitle);
            // Passes every navigation URL to the overrideUrl hook before deciding how to handle
            // it.
            overrideUrl(url);
            // Dial links open the phone dialer prefilled with the number and are not loaded in the
            // WebView; every other URL falls back to the default handling.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
        }
    };

    public WebView getContentWebView() {
        return mWebView;
    }

    /**
     * 初始化webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        // Runs once from onCreate after the WebView has been attached; it also installs the view
        // client, the download listener and the chrome client.
        WebSettings webSettings = mWebView.getSettings();

        // 种种webView的配置，按需调整！
        webSettings.setJavaScriptEnabled(true);// 设置JavaScript支持
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 设置Js可以自动打开窗口
        webSettings.setDomStorageEnabled(true);// 开启DOM存储
        webSettings.setDatabaseEnabled(true);// 开启数据库
        // One app-private directory holds both the Web SQL database and the geolocation permission
        // data.
        String databasePath = getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(databasePath);
        webSettings.setGeolocationEnabled(true);// 开启定位服务
        webSettings.setGeolocationDatabasePath(databasePath);// 开启定位存储的路径
        webSettings.setLoadWithOverviewMode(true);// 以概览模式加载页面
        webSettings.setAllowFileAccess(true);// 设置允许访问文件资源
        webSettings.setCacheMode(WebSettings.LOAD_NORMAL);//设置缓存模式
        webSettings.setBlockNetworkImage(false);// 解除图片阻止
        webSettings.setBlockNetworkLoads(false);// 解除网络加载阻止
        webSettings.setNeedInitialFocus(true);// 需要初始焦点

        // Reads the viewport flag and defaults it to true; an "operation" JSON later overrides it.
        webSettings.setUseWideViewPort(getIntent().getBooleanExtra(WIDE_VIEWPORT, true));
        webSettings.setSupportZoom(zoom);// 设置可以变焦
        webSettings.setDisplayZoomControls(zoom);
        webSettings.setBuiltInZoomControls(zoom);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 on, blocks HTTP subresources on HTTPS pages.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.requestFocus(); // 保持焦点
        mWebView.requestFocusFromTouch();
        setWebViewClient();

        // 下载链接交给外部应用打开
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());

        // Title updates that arrive during loading also give way to a non-empty caller title.
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mNaviBarHelper.setTitle(!StringUtil.isEmpty(mTitle) ? mTitle : title);
            }
        });
    }

    /**
     * Hands each download URL to whichever app handles ACTION_VIEW for it, instead of saving the
     * file in this app.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {

        private MyWebViewDownLoadListener() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

    }

    /**
     * Called from initWebView to install the shared mWebViewclient.
     */
    public void setWebViewClient() {

        mWebView.setWebViewClient(mWebViewclient);
    }

    /**
     * Called in onCreate after the extras are read and before the first load; its body is empty.
     */
    public void setWebAndMapUrl(Intent intent) {

    }

    /**
     * Invoked for every URL in shouldOverrideUrlLoading; it forwards to setRightButton, whose body
     * is empty.
     */
    public void overrideUrl(String url) {
        setRightButton(url);
    }

    private void setRightButton(String url) {
    }

    /**
     * The back key steps one page back in the history before leaving the activity. An
     * IllegalStateException from the framework's back handling is logged and ignored.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            try {
                super.onBackPressed();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 启动 webView
     *
     * @param activity 上下文
     * @param title    webView 显示标题, 为空默认使用web的title
     * @param loadUrl  需要加载的页面地址或者html代码
     * @param loadType 加载类型,true:网络加载,false:html代码加载
     */
    public static void startWebViewWithJSApi(Activity activity, String title, String loadUrl, boolean loadType, Map<String, Object> mJSApiHandlerMap) {
        // The bridge map travels through a static field rather than the intent; onCreate reads it
        // and onDestroy clears it.
        WebViewActivity.jsApis = mJSApiHandlerMap;
        startWebView(activity, title, loadUrl, loadType);
    }

    /**
     * 启动 webView
     *
     * @param activity 上下文
     * @param title    webView 显示标题, 为空默认使用web的title
     * @param loadUrl  需要加载的页面地址或者html代码
     * @param loadType 加载类型,true:网络加载,false:html代码加载
     */
    public static void startWebView(Activity activity, String title, String loadUrl, boolean loadType) {
        // Sets viewPort to true by default.
        startWebView(activity, title, loadUrl, loadType, true);
    }

    /**
     * 启动 webView
     *
     * @param activity  上下文
     * @param title     webView 显示标题, 为空默认使用web的title
     * @param loadUrl   需要加载的页面地址或者html代码
     * @param loadType  加载类型,true:网络加载,false:html代码加载
     * @param viewPort  是否调整至屏幕大小
     */
    public static void startWebView(Activity activity, String title, String loadUrl, boolean loadType, boolean viewPort) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(LOAD_URL, loadUrl);
        intent.putExtra(LOAD_TYPE, loadType);
        intent.putExtra(WIDE_VIEWPORT, viewPort);
        activity.startActivity(intent);
    }

    /**
     * Unlike the back key, the navigation bar's left button jumps straight to the start page
     * through goBack instead of stepping back one page.
     */
    @Override
    public void onNaviLeftClick(View view) {
        if (mWebView.canGoBack()) {
            goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * operation 参数的 JSON 结构
     */
    public static class WMiniVueParams implements Serializable {

        /** 加载的url地址 */
        @SerializedName(LOAD_URL)
        private String loadUrl;

        /** 加载类型,true:网络加载,false:html代码加载 */
        @SerializedName(LOAD_TYPE)
        private boolean loadType;

        /** 显示标题  */
        @SerializedName(TITLE)
        private String title;

        /**是否调整至屏幕大小*/
        @SerializedName(WIDE_VIEWPORT)
        private boolean viewPort;

    }
}
