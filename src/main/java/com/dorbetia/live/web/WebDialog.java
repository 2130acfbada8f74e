/*
 * Shows a web page in a dialog anchored to the bottom of the screen, with pull-to-refresh and a
 * JavaScript bridge. newInstance stores a height percentage in a static field, registers the
 * bridge class and builds the config. onCreate then creates the web view, wires a KinoBridge to
 * it, applies settings and clients in initWebView and loads the URL. Bridge callbacks can toggle
 * pull-to-refresh, make the background transparent or dismiss the dialog. Teardown in onDestory
 * runs on both activity finish and window detach, and it nulls the bridge and web view so a second
 * call skips them.
 */
package com.dorbetia.live.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lantarex.sdk.bean.WebConfig;
import com.lantarex.sdk.utils.AppUtils;
import com.lantarex.sdk.web.WebMessageBridge;
import com.dorbetia.live.R;
import com.dorbetia.live.base.utils.LogManager;
import com.dorbetia.live.base.widget.dialog.FullScreenDialog;
import com.dorbetia.live.bridge.KinoBridge;
import com.blankj.utilcode.util.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class WebDialog extends FullScreenDialog  implements   SwipeRefreshLayout.OnRefreshListener,KinoBridge.OnWebRefreshListener {
    static String TAG = "WebDialog";

    private  NestedScrollWebView mWebView;
    private WebConfig mWebConfig;
    private KinoBridge mBridge;
    private XWebChromeClient client = new XWebChromeClient();
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Static, so the percentage set by the latest newInstance call applies to any dialog whose
     * initWebView runs afterwards, not only the one that call returns.
     */
    private static int mHeightP = 60;
    private boolean mIsFullScreen;
    /**
     * heightP is a percentage of the app screen height, for example 60 gives 60% of the height.
     * The config has an empty loading title, JS close turned off and pull-to-refresh turned on,
     * and the dialog is never full screen.
     */
    public static WebDialog newInstance(@NonNull Context context, @NonNull String url,int heightP){
        mHeightP = heightP;
        WebMessageBridge.setBridge(KinoBridge.class);
        WebConfig config = new WebConfig.Builder(context, url).setLoadingTitle("").setHasJsClose(false).setEnablePullRefresh(true).
           setPlaceHolder(R.drawable.policy).build();
        return new WebDialog(context,config,false);
    }
    public WebDialog( Context context,WebConfig config,boolean isFullScreen) {
        super(context);
        mWebConfig = config;
        mIsFullScreen = isFullScreen;
    }

    public WebConfig getConfig() {
        return mWebConfig;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a config there is no URL to load, so the dialog closes before any view is
        // created.
        if (null == mWebConfig) {
            dismiss();
            return;
        }
        setGravity(Gravity.BOTTOM);
        setContentView(getLayoutId());

        // The web view is built in code with the application context and placed inside the refresh
        // layout, so pulling down over the page triggers onRefresh.
        mWebView = new NestedScrollWebView(getContext().getApplicationContext());
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRefreshLayout.addView(mWebView);

        mRefreshLayout.setOnRefreshListener(this);

        // The bridge must exist before initWebView, which registers the JS interface only when
        // mBridge is non-null and also passes the bridge to the web view client.
        KinoBridge bridge = new KinoBridge();
        bridge.setCallback(new KinoBridgeCallback());
        bridge.setContext(mWebView, getOwnerActivity());
        mBridge = bridge;
        bridge.setOnWebRefreshListener(this);
        if (null != mWebConfig) {
            // Sets the starting pull-to-refresh state from the config; bridge callbacks can change
            // it later.
            mRefreshLayout.setEnabled(mWebConfig.isEnablePullRefresh());
        }

        // Settings and clients are installed before the bridge's onCreate and before the first
        // load, so the first page already sees them.
        initWebView();
        mBridge.onCreate();
        // 加载Url地址
        nativeLoadUrl(mWebConfig.getUrl());
        //添加点击交互事件

        findViewById(R.id.iv_close).setOnClickListener(v -> {
            // Close first steps back through the page history and dismisses only when no history
            // is left.
            if (mWebView.canGoBack()){
                mWebView.goBack();
            }else{
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onActivityFinish() {
        LogManager.d(TAG,"onActivityFinish");
        // Releases the web view before the base class handles the activity finishing.
        onDestory();
        super.onActivityFinish();
    }

    protected int getLayoutId() {
        return R.layout.dialog_web;
    }

    @Override
    public void onDetachedFromWindow() {
        onDestory();
        super.onDetachedFromWindow();
    }

    /**
     * Removes the web view from its parent before destroying it, and stops any load first. Nulling
     * both fields makes later calls such as load, onKeyDown and posted load runnables skip the
     * destroyed view.
     */
    private void onDestory(){
        if (null != mBridge) {
            mBridge.onDestroy();
            mBridge = null;
        }
        client.onDestroy();
        if (null != mWebView) {
            if (null != mRefreshLayout) {
                mRefreshLayout.removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
    }

    private class KinoBridgeCallback implements KinoBridge.Callback {

        @Override
        public void setEnablePullRefresh(boolean enable) {
            if (null != mRefreshLayout) {
                mRefreshLayout.setEnabled(enable);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history like the close button; it falls through to the dialog only
        // when the view is gone or has no history.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared right after reload starts, without waiting for the page to
        // finish.
        load();
        if (null != mRefreshLayout) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    private void load() {
        if (null != mWebView) {
            mWebView.reload();
        }
    }

    private void initWebView() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int heightPixels = dm.heightPixels;
        if(mIsFullScreen){
            findViewById(R.id.root).getLayoutParams().height = heightPixels;
        }else{
            // The multiplication comes before the integer division, so with a 2000 px app height
            // and 60% the result is 2000*60/100 = 1200 px.
            findViewById(R.id.root).getLayoutParams().height = ScreenUtils.getAppScreenHeight() * mHeightP/100;
        }

        Context context = getContext();
        WebSettings settings = mWebView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web contents is on only when the app is built debuggable.
            boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            WebView.setWebContentsDebuggingEnabled(debuggable);
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        settings.setLoadWithOverviewMode(true);
        settings.setDatabasePath(context.getDir("databases", Context.MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(context.getDir("geolocation", Context.MODE_PRIVATE).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        if ( mBridge != null) {
            // Pages reach the bridge under the name returned by mBridge.getName().
            mWebView.addJavascriptInterface(new JsInterfaceImpl(mBridge), mBridge.getName());
        }
        mWebView.setWebViewClient(new XWebViewClientKt(mBridge, true, new XWebViewClientListener()));
        mWebView.setWebChromeClient(client);
        // Downloads are handed to any app that can VIEW the URL. NEW_TASK is set because the
        // context is not required to be an activity. A failure to start, such as no matching app,
        // is only printed.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onRefresh(boolean enable) {
        // Posts a change only when the state differs, through the owner activity's UI thread.
        if(mRefreshLayout.isEnabled() != enable) {
            runOnUi(()->{
                mRefreshLayout.setEnabled(enable);
            });
        }
    }

    @SuppressLint("NewApi")
    private void nativeLoadUrl(final String url) {
        // Off the main thread the load goes through runOnUi. On the main thread it is posted to
        // the web view's own queue. In both paths mWebView is read again when the runnable runs,
        // so a dialog torn down in between loads nothing, and each load is also passed to the
        // analytics hook.
        if (!AppUtils.isMainThread()) {
            runOnUi(()->{
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    NestedScrollWebView webView = mWebView;
                    if (null != webView) {
                        webView.loadUrl(url);
                        JSHookAop.loadUrl(webView,url);
                    }
                } else {
                    NestedScrollWebView webView = mWebView;
                    if (null != webView) {
                        webView.loadUrl(url);
                        JSHookAop.loadUrl(webView,url);
                    }
                }
            });
        } else {
            NestedScrollWebView webView = mWebView;
            if (null != webView) {
                webView.post(() -> {
                    NestedScrollWebView current = mWebView;
                    if (null == current) return;
                    current.loadUrl(url);
                    JSHookAop.loadUrl(current,url);
                });
            }
        }
    }

    /**
     * Runs the specified action on the UI thread.
     * @param run the code to run on the UI thread
     */
    private void runOnUi(Runnable run) {
        // With no owner activity the action is dropped and never runs.
        if (null != getOwnerActivity()) {
            getOwnerActivity().runOnUiThread(run);
        }
    }
    @Override
    public void onBgTransparent() {
        mWebView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onFinishWeb() {
        dismiss();
    }

    private class XWebViewClientListener implements BaseXWebViewClient.Listener {

        @Override
        public void onJumpOtherActivity(@NonNull WebView webView, @NonNull String url, boolean finish) {
            // finish closes the owner activity, not just this dialog; with finish false nothing is
            // done here.
            if (finish) {
                getOwnerActivity().finish();
            }
        }
    }
}
