package com.lorrelix.pay.sdk.library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.abc.def.ghi.Res;
import com.abc.def.ghi.Utils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.lorrelix.pay.sdk.library.common.InnerConsts;
import com.lorrelix.pay.sdk.library.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付入口，WebView加载链接
 *
 */
public class WebPayActivity extends Activity {
    public static final String EXTRA_PAY_URL = "extra_pay_url";
    public static final String EXTRA_JS_BIND = "extra_js_bind";

    private static final String KEY_RESULT_MSG = "result_msg";
    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_ERROR = -1;
    private static final int RESULT_CANCELED = -2;
    private static final String KEY_ERROR_CODE = "error_code";
    private static final String KEY_WEB_URL_INDEX = "web_url_index";

    private ProgressBar progressBar;
    private FrameLayout webContainer;
    private TextView errorText;
    private WebView webView;
    private String jsBindName;
    private boolean paymentDone;
    private Intent resultIntent;
    private int urlIndex = 0;

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (resultIntent != null || paymentDone) {
                backForWeixin.payResult(RESULT_SUCCESS, "succeed payment!");
            } else {
                backForWeixin.payResult(RESULT_CANCELED, "user canceled");
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            urlIndex = savedInstanceState.getInt(KEY_WEB_URL_INDEX, urlIndex);
        }
        Res res = Res.getInstance(getApplicationContext());
        String layout = "activity_web_pay";
        setContentView(res.getLayout(layout));
        String payLink = getIntent().getStringExtra(EXTRA_PAY_URL);
        jsBindName = getIntent().getStringExtra(EXTRA_JS_BIND);
        if (TextUtils.isEmpty(payLink) || TextUtils.isEmpty(jsBindName)) {
            throw new RuntimeException("Pay url can't be empty.");
        }
        progressBar = (ProgressBar) findViewById(res.getId("load_progress_bar"));
        webContainer = (FrameLayout) findViewById(res.getId("webView_container"));
        errorText = (TextView) findViewById(res.getId("error_msg"));
        initWebView();
        Map<String, String> headers = new HashMap<>();
        headers.put("Referer", payLink);
        Logger.error(payLink);
        webView.loadUrl(payLink, headers);
        JSHookAop.loadUrl(webView,payLink,headers);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle bundle = outState != null ? outState : new Bundle();
        bundle.putInt(KEY_WEB_URL_INDEX, urlIndex);
    }

    @SuppressLint("SetJavaScriptEnabled,JavascriptInterface")
    private void initWebView() {
        if (getApplicationContext() == null) {
            return;
        }
        webView = new WebView(getApplicationContext());
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView,true);
        webContainer.addView(webView);
        WebSettings settings = webView.getSettings();
        settings.setAppCacheEnabled(false);
        settings.setDomStorageEnabled(false);
        settings.setDatabaseEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setMinimumFontSize(16);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        settings.setUserAgentString(settings.getUserAgentString() + " For IAppPay; lang=" + InnerConsts.LANG);

        ///允许内容访问，不加载不安全的脚本
        settings.setAllowContentAccess(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        backForWeixin = new BackForWeixin();
        webView.addJavascriptInterface(backForWeixin, jsBindName);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                Logger.debug("page finish:" + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                progressBar.setVisibility(View.GONE);
                webContainer.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
                String error = String.format("%s\n%s", "请返回重新尝试", description);
                errorText.setText(error);
                backForWeixin.payResult(RESULT_ERROR, description);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith("http") || url.startsWith("https")) {
                        view.loadUrl(url);
                        JSHookAop.loadUrl(view,url);
                    } else {
                        openExternalUrl(url);
                    }
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }
            }
        });
    }

    private void openExternalUrl(String url) {
        try {
            // only one external app is opened per page
            if(urlIndex > 0)return;
            String index = "https://api.pay-sdk.example/index:"+urlIndex;
            Logger.error(index);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            urlIndex++;
            paymentDone = true;
        } catch (Exception e) {
            Utils.showToast(this, "请检查是否安装最新版应用");
        }
    }

    private BackForWeixin backForWeixin;

    private class BackForWeixin {
        @JavascriptInterface
        public void backKeydown() {
            payResult(paymentDone ? RESULT_SUCCESS : RESULT_CANCELED, "fetch service!");
        }

        @JavascriptInterface
        public void payResult(int errorCode, String msg) {
            resultIntent = new Intent();
            resultIntent.putExtra(KEY_ERROR_CODE, errorCode);
            resultIntent.putExtra(KEY_RESULT_MSG, msg);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this,intent);
    }
}
