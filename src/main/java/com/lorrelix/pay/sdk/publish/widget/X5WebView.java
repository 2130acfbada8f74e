package com.lorrelix.pay.sdk.publish.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.abc.def.ghi.LantarexUserListener;
import com.lorrelix.pay.sdk.publish.jsbridge.JsBridge;

/**
 * The web view of the SDK's web pages (personal center, account pages). Links of the SDK's own
 * scheme ("zp://") go to the protocol handler; page loading is reported to the progress listener;
 * the page's JavaScript reaches the SDK through JsBridge (as "lantarex").
 */
public class X5WebView extends WebView {
    private static final String SDK_SCHEME = "zp://";
    private static final String JS_NAME = "lantarex";

    public interface ProgressListener {
        void showProgress(int progress);

        void hideProgress();
    }

    public interface ProtocolHandler {
        /**
         * False when the link was handled (the page must not load it), true to let it load.
         */
        boolean handleProtocol(String url);
    }

    private final LantarexUserListener userListener;
    private ProgressListener progressListener;
    private ProtocolHandler protocolHandler;

    public X5WebView(Context context, LantarexUserListener userListener) {
        super(context);
        this.userListener = userListener;
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public void setProtocolHandle(ProtocolHandler handler) {
        protocolHandler = handler;
    }

    /**
     * Sets JavaScript, the clients and the bridge up; call before loadUrl.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void prepareLoad() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        Context context = getContext();
        addJavascriptInterface(new JsBridge(context instanceof Activity ? (Activity) context : null, userListener), JS_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handle(request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (progressListener != null) {
                    progressListener.showProgress(0);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressListener != null) {
                    progressListener.hideProgress();
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressListener == null) {
                    return;
                }
                if (newProgress < 100) {
                    progressListener.showProgress(newProgress);
                } else {
                    progressListener.hideProgress();
                }
            }
        });
    }

    /**
     * True when the page must not load the link itself.
     */
    private boolean handle(String url) {
        if (url != null && url.startsWith(SDK_SCHEME) && protocolHandler != null) {
            return !protocolHandler.handleProtocol(url);
        }
        return false;
    }
}
