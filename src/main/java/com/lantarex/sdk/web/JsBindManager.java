/*
 * Sets up a fragment's WebView for hosted pages and acts as the native InvokeAction that page
 * scripts and callbacks drive. The constructor applies settings, the cache mode, the script
 * interface, the view and chrome clients and a download handler. After that, other classes call
 * loadUrl, executeJsMethod and the progress and back controls, and destroy tears the view down.
 * Page loads may first wait on a ZipContentLoader, and shouldInterceptRequest serves matching
 * requests from it. Work that touches the view is posted through runOnUi, which drops it once the
 * activity is finishing.
 */
package com.lantarex.sdk.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.lantarex.sdk.LantarexSdk;
import com.lantarex.sdk.bean.WebConfig;
import com.lantarex.sdk.ui.GameBrowseActivity;
import com.lantarex.sdk.ui.H5WebActivity;
import com.lantarex.sdk.utils.AppUtils;
import com.lantarex.sdk.web.content.Content;
import com.lantarex.sdk.web.content.ZipContentLoader;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.lorrelix.pay.sdk.library.utils.Logger;

public final class JsBindManager implements InvokeAction {
    /**
     * Not final because destroy sets it to null; each later use checks for null, so calls made
     * after destroy do nothing.
     */
    private WebView mWebView;
    private final JsCallbackImpl mJsCallback;
    private final Activity mActivity;
    private final Fragment mFragment;
    private final JsInterfaceImpl mJsInterface;
    private final XWebChromeClient mWebChromeClient;

    private final WebConfig mWebConfig;
    /**
     * Both start true in the constructor; page code can switch them through enableBackFinished and
     * enableShowProgress.
     */
    private boolean canBackFinished;
    private boolean enableShowProgress;

    private View mPullRefreshView;

    private ZipContentLoader mZipContentLoader;

    public JsBindManager(Fragment fragment, WebView webView, WebConfig webConfig, MessageBridge messageBridge) {
        this.mWebView = webView;
        this.mFragment = fragment;
        this.mActivity = fragment.getActivity();
        this.mWebConfig = webConfig;

        // The fragment must already be attached to an activity, because the helpers, directory
        // paths and intents below all need it.
        if (this.mActivity == null)
            throw new RuntimeException("create JsBindManager instance must after activityCreated!");

        canBackFinished = true;
        enableShowProgress = true;
        mJsCallback = new JsCallbackImpl(this.mActivity, this);
        // Both helpers receive this object as their InvokeAction, so calls coming from the page
        // are routed back here.
        mJsInterface = new JsInterfaceImpl(this.mActivity, webConfig.getUrl(), mJsCallback, this, messageBridge);

        mZipContentLoader = ZipContentLoader.get(webConfig.getUrl());

        WebSettings webSettings = mWebView.getSettings();

        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(LantarexSdk.debug);
        }
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(mActivity.getDir("appcache", 0).getPath());
        webSettings.setDatabasePath(mActivity.getDir("databases", 0).getPath());
        webSettings.setGeolocationDatabasePath(mActivity.getDir("geolocation", 0)
                .getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Picks the default or the cache-first mode for this URL, based on the configured max age.
        WebCacheControl.setupWebCacheControl(mActivity, this.mWebView, webConfig.getUrl(), webConfig.getMaxAge());

        // Without a bridge the page gets no script interface; with one, the interface is exposed
        // under the name the bridge returns.
        if (messageBridge != null) {
            mWebView.addJavascriptInterface(mJsInterface, messageBridge.getName());
        }

        mWebView.setWebViewClient(new XWebViewClient(this, messageBridge));
        mWebChromeClient = new XWebChromeClient(this);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(s);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(uri);
                    mWebView.getContext().startActivity(intent);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        });
    }

    /**
     * Detaches and destroys the view first, then tells both helpers to release their state.
     * Afterwards loads and script calls are ignored because mWebView is null.
     */
    public void destroy() {
        if (mWebView != null) {
            ViewGroup viewGroup = (ViewGroup) mWebView.getParent();
            viewGroup.removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        mJsCallback.onDestroy();
        mJsInterface.onDestroy();
    }

    void startActivity(Intent intent) {
        if (mActivity != null) mActivity.startActivity(intent);
    }

    public static interface LoadPageListener {
        void onPageFinished();

        void progress(int newProgress);

        void onReceivedError(int errorCode, String description, String failingUrl);

        void showProgress();

        void hideProgress();
    }

    LoadPageListener mLoadPageListener;

    public void setLoadPageListener(LoadPageListener loadPageListener) {
        this.mLoadPageListener = loadPageListener;
    }


    public void setPullRefreshView(View pullRefreshView) {
        this.mPullRefreshView = pullRefreshView;
    }

    /**
     * Loads directly on the main thread and posts the load otherwise; the null check inside the
     * runnable covers a destroy that happens before it runs. JSHookAop.loadUrl follows each load.
     */
    private void nativeLoadUrl(final String url) {
        if (!AppUtils.isMainThread()) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    if (mWebView != null) {
                        mWebView.loadUrl(url);
                        JSHookAop.loadUrl(mWebView, url);
                    }
                }
            });
        } else {
            if (null != mWebView) {
                mWebView.loadUrl(url);
                JSHookAop.loadUrl(mWebView, url);
            }
        }
    }

    @Override
    public void loadUrl(final String url) {
        // With a zip loader, the real load waits for its onDone callback; without one, the URL
        // loads at once.
        if (mZipContentLoader != null) {
            mZipContentLoader.loadUrl(url, new ZipContentLoader.LoadListener() {
                @Override
                public void onDone() {
                    nativeLoadUrl(url);
                }
            });
        } else {
            nativeLoadUrl(url);
        }
    }

    @Override
    public void showProgress() {
        // Showing honours enableShowProgress but hiding does not, so a spinner shown earlier can
        // still be hidden after showing is turned off.
        if (mLoadPageListener != null && enableShowProgress) {
            mLoadPageListener.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (mLoadPageListener != null) {
            mLoadPageListener.hideProgress();
        }
    }

    @Override
    public void enablePullRefresh(boolean enable) {
        if (mPullRefreshView != null) {
            mPullRefreshView.setEnabled(enable);
        }
    }

    @Override
    public void enableBackFinished(boolean enable) {
        this.canBackFinished = enable;
    }

    public boolean isCanBackFinished() {
        return canBackFinished;
    }

    @Override
    public void executeJsMethod(final String js) {
        // Below API 18 the script goes through loadUrl, which is why callers give it a javascript:
        // prefix. The result of evaluateJavascript is ignored, and the callers in this package
        // post to the UI thread first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            loadUrl(js);
        } else {
            if (mWebView != null) {
                mWebView.evaluateJavascript(js, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            }

        }
    }

    /**
     * Builds a UTF-8 response from the zip content for the requested URL; returning null lets the
     * WebView fetch the URL itself. When the index entry has no content, progress is hidden
     * through runOnUi.
     */
    WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        String requestUrl = request.getUrl().toString();
        if (mZipContentLoader != null) {
            String entry = mZipContentLoader.getEntry(requestUrl);
            Content content = mZipContentLoader.getContent(entry);
            if (content != null) {
                WebResourceResponse response = new WebResourceResponse(content.getMimeType(), "UTF-8", content.getInputStream());
                return response;
            } else if (mZipContentLoader.isIndexEntry(entry)) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                    }
                });
            }
        }
        return null;
    }

    public void runOnUi(Runnable runnable) {
        // A finishing activity drops the runnable silently, so posted loads and script calls can
        // be lost during shutdown.
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.runOnUiThread(runnable);
        }
    }

    @Override
    public void enableShowProgress(boolean show) {
        this.enableShowProgress = show;
    }

    @Override
    public void finishActivity() {
        if (mActivity != null) {
            // This is an exact class match, so a subclass of GameBrowseActivity is not restarted;
            // restart runs before finish.
            if (mActivity.getClass() == GameBrowseActivity.class)
                H5WebActivity.restart(mActivity);
            mActivity.finish();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forwards the result unchanged to the chrome client built in the constructor.
        mWebChromeClient.onActivityResult(requestCode, resultCode, intent);
    }

    public LoadPageListener getLoadPageListener() {
        return mLoadPageListener;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public WebView getWebView() {
        return mWebView;
    }
}
