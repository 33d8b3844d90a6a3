/*
 * Stand-in for the maker's mini-app SDK (com.wellatra.hybrid, not served): the host screen of a
 * mini-app page, its web view and the WMiniApp JS bridge to the registered APIs.
 */
package com.wellatra.hybrid.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.wellatra.base.R;
import com.wellatra.hybrid.WMiniAppSdk;

import unnamed.ApiRegistry;
import unnamed.BaseView;
import unnamed.CallbackReporter;
import unnamed.SdkApi;
import unnamed.ToastUtil;

/**
 * Shows one mini-app page, baseUrl + appId/module/page.html, and lets it call the registered JS
 * APIs through the "WMiniApp" object: WMiniApp.invoke(apiName, callbackId, paramsJson).
 */
public class WMiniAppActivity extends AppCompatActivity implements BaseView {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_APP_ID = "appId";
    public static final String EXTRA_MODULE = "module";
    public static final String EXTRA_PAGE = "page";

    /**
     * Gets what a screen started through startForResult returned.
     */
    public interface ResultListener {
        void onResult(int resultCode, Intent data);
    }

    private View titleBar;
    private WebView webView;
    private ProgressDialog loadingDialog;
    private final SparseArray<ResultListener> resultListeners = new SparseArray<>();
    private int nextRequestCode = 0x4d00;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wmini_app_activity);
        titleBar = findViewById(R.id.wmini_title_bar);
        ((TextView) findViewById(R.id.wmini_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        webView = findViewById(R.id.wmini_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new JsBridge(), "WMiniApp");
        WMiniAppSdk sdk = WMiniAppSdk.getInstance();
        sdk.setCurrentActivity(this);
        webView.loadUrl(sdk.getBaseUrl() + getIntent().getStringExtra(EXTRA_APP_ID) + "/"
                + getIntent().getStringExtra(EXTRA_MODULE) + "/"
                + getIntent().getStringExtra(EXTRA_PAGE) + ".html");
    }

    @Override
    protected void onResume() {
        super.onResume();
        WMiniAppSdk.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        if (WMiniAppSdk.getInstance().getCurrentActivity() == this) {
            WMiniAppSdk.getInstance().setCurrentActivity(null);
        }
        super.onDestroy();
    }

    public WebView getWebView() {
        return webView;
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    /**
     * Whether Back may cancel the loading dialog.
     */
    public boolean isCancelable() {
        return true;
    }

    public void showToast(String text) {
        ToastUtil.show(this, text);
    }

    @Override
    public void showMessage(CharSequence message) {
        showToast(message == null ? null : message.toString());
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this, R.style.dialogStyle);
            loadingDialog.setCancelable(isCancelable());
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Starts intent and hands its result to listener; when nothing can open it, the listener gets
     * RESULT_CANCELED at once.
     */
    public void startForResult(Intent intent, ResultListener listener) {
        int requestCode = nextRequestCode++;
        resultListeners.put(requestCode, listener);
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            resultListeners.remove(requestCode);
            listener.onResult(RESULT_CANCELED, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ResultListener listener = resultListeners.get(requestCode);
        if (listener != null) {
            resultListeners.remove(requestCode);
            listener.onResult(resultCode, data);
        }
    }

    /**
     * Goes back in the page history first.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The "WMiniApp" object of the page.
     */
    public class JsBridge {

        /**
         * Runs the API of that name on the UI thread; an unknown name answers
         * {"success":false,"message":...}.
         */
        @JavascriptInterface
        public void invoke(String apiName, String callbackId, String params) {
            runOnUiThread(() -> {
                SdkApi api = ApiRegistry.getInstance().get(apiName);
                if (api == null) {
                    CallbackReporter.reportFailure(webView, callbackId, "unknown api: " + apiName);
                } else {
                    api.handle(webView, callbackId, params, WMiniAppActivity.this);
                }
            });
        }
    }
}
