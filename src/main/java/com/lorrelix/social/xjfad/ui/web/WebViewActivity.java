/*
 * Opens a web page inside the app, with the page URL and screen title passed in as intent extras
 * by the static launchers. onSafeCreate reads those extras and appends the session key, the app
 * version and, in debug builds, a debug flag to the URL. It then styles the status bar and one of
 * two title bars from the final URL's query parameters and configures the WebView. It installs a
 * client that drives the swipe-refresh spinner and answers requests from bundled "h5" assets where
 * a file name matches, attaches the JavaScript bridge, and loads the page.
 */
package com.lorrelix.social.xjfad.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorbetia.base.dev.DevConstants;
import com.dorbetia.library.log.L;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.lorrelix.social.xjfad.R;
import com.lorrelix.social.xjfad.SocialSDK;
import com.lorrelix.social.xjfad.base.BaseActivity;
import com.lorrelix.social.xjfad.base.GlobalApp;
import com.lorrelix.social.xjfad.manager.AccountManager;
import com.lorrelix.social.xjfad.manager.JS2JavaBridgeObject;
import com.lorrelix.social.xjfad.utils.AppUtils;
import com.lorrelix.social.xjfad.utils.StatusBarUtils;
import com.lorrelix.social.xjfad.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {
    /**
     * Extra keys written by launchWebView and read back in onSafeCreate; both sides must use the
     * same constants.
     */
    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_FULL = "extra_full";
    private static final String KEY_USE_NAVIGATION_BAR = "key_use_navigation_bar";
    private static final String TAG = "WebView";

    /**
     * Defaults to a normal screen (full = false) with the plain action bar (useNavigationBar =
     * false).
     */
    public static void launchWebView(Context context, String url, String title) {
        launchWebView(context, url, title, false, false);
    }

    public static void launchWebView(Context context, String url, String title, boolean useNavigationBar) {
        launchWebView(context, url, title, false, useNavigationBar);
    }

    /**
     * When full is true it wins over useNavigationBar: both bars are hidden and the page draws
     * under a translucent status bar.
     */
    public static void launchWebView(Context context, String url, String title, boolean full, boolean useNavigationBar) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_FULL, full);
        intent.putExtra(KEY_USE_NAVIGATION_BAR, useNavigationBar);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // The slide transition can only be overridden on an Activity; finish() plays the
        // mirror-image slide back.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.social_enter_from_right, R.anim.social_exit_to_left);
        }
    }

    /**
     * Both fields stay null until onSafeCreate passes its early exits, which is why loadUrl,
     * executeJsMethod and isOnOpenedHost check mWebView.
     */
    private SwipeRefreshLayout mRefreshView;
    private WebView mWebView;

    @Override
    protected void onSafeCreate(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra(EXTRA_URL);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        boolean full = getIntent().getBooleanExtra(EXTRA_FULL, false);
        boolean useNavigationBar = getIntent().getBooleanExtra(KEY_USE_NAVIGATION_BAR, false);
        String sessionKey = AccountManager.get().getSessionKey();
        // Extra query parameters for the page; is_debug is present only in debug builds, and
        // version_code is turned into a string by concatenation.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("session_key", sessionKey);
        if (DevConstants.getDEBUG()) {
            paramsMap.put("is_debug", "1");
        }
        paramsMap.put("version_name", SocialSDK.config.versionName);
        paramsMap.put("version_code", SocialSDK.config.versionCode + "");
        String newUrl = Utils.appendParamToUrl(url, paramsMap);
        // the url without appended parameters is logged so the session key stays out of the log
        L.d(TAG, () -> "open url:" + url);
        // If the layout fails to inflate or the URL fails to parse, the URL is handed to
        // AppUtils.openUrlByBrowse and this screen closes without showing anything.
        try {
            setContentView(R.layout.social_activity_web_view);
            Uri uri = Uri.parse(newUrl);
        } catch (Exception e) {
            AppUtils.openUrlByBrowse(this, newUrl);
            finish();
            return;
        }
        // A title is required even in full mode, where no title is shown; without one the screen
        // closes at once.
        if (TextUtils.isEmpty(newUrl) || TextUtils.isEmpty(title)) {
            finish();
            return;
        }
        mRefreshView = findViewById(R.id.refresh_layout);
        mWebView = findViewById(R.id.web_view);
        View actionBar = findViewById(R.id.action_bar);
        TextView titleView = findViewById(R.id.title);
        ImageView backView = findViewById(R.id.back);
        WebSettings setting = mWebView.getSettings();
        NavigationBar navigation = findViewById(R.id.zpui_navigation);
        Uri uri = Uri.parse(newUrl);
        // Styling comes from the final URL's query; e.g. bar_col=%23FF0000 decodes to "#FF0000"
        // and gives a red bar, while an absent bar_col falls back to white through parseColor.
        String titleCol = uri.getQueryParameter("title_col");
        String backCol = uri.getQueryParameter("back_col");
        String barCol = uri.getQueryParameter("bar_col");
        String barElv = uri.getQueryParameter("bar_elv");
        String statusCol = uri.getQueryParameter("stu_col");
        String statusTheme = uri.getQueryParameter("stu_thm");
        // Full mode padds the refresh layout below the status bar through Utils.fitStatusBar, so
        // content isn't hidden behind it.
        if (full) {
            actionBar.setVisibility(View.GONE);
            navigation.setVisibility(View.GONE);
            StatusBarUtils.setRootViewFitsSystemWindows(this, false);
            StatusBarUtils.setTranslucentStatus(this);
            Utils.fitStatusBar(this, mRefreshView);
        } else {
            StatusBarUtils.setRootViewFitsSystemWindows(this, true);
            StatusBarUtils.setStatusBarColor(this, parseColor(statusCol, Color.WHITE));
            if (useNavigationBar) {
                navigation.setVisibility(View.VISIBLE);
                actionBar.setVisibility(View.GONE);
                navigation.setBackgroundColor(parseColor(barCol, Color.WHITE));
                // bar_elv is read as an integer in dp, defaulting to 5, and converted to pixels;
                // the same rule is used for the action bar below.
                navigation.setElevation(AppUtils.dip2px(Utils.parseInt(barElv, 5)));
                navigation.title(title);
                navigation.titleColor(parseColor(titleCol, 0xff212121));
                navigation.startIconTint(parseColor(backCol, 0xff212121));
                navigation.startIcon(v -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                navigation.setVisibility(View.GONE);
                actionBar.setVisibility(View.VISIBLE);
                actionBar.setBackgroundColor(parseColor(barCol, Color.WHITE));
                actionBar.setElevation(AppUtils.dip2px(Utils.parseInt(barElv, 5)));
                titleView.setTextColor(parseColor(titleCol, 0xff212121));
                titleView.setText(title);
                backView.setColorFilter(parseColor(backCol, 0xff212121));
                backView.setOnClickListener(v -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }
        // Dark status-bar icons are used when stu_thm is absent or equals "dark" in any letter
        // case; any other value, e.g. "light", turns them off.
        StatusBarUtils.setStatusBarDarkTheme(this, statusTheme == null || "dark".equals(statusTheme.toLowerCase()));


        // The spinner follows page loads: shown on page start, hidden on finish or on any reported
        // loading error.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissProgress();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                dismissProgress();
            }

            // WebView calls this off the main thread for every request, including subresources; a
            // null result lets the network serve it.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                WebResourceResponse response = getLocalMatchFileResource(request.getUrl().toString());
                if (response != null) {
                    return response;
                } else {
                    return super.shouldInterceptRequest(view, request);
                }
            }
        });
        // This switch is static, so it turns remote debugging on or off for every WebView in the
        // process, not only this one.
        WebView.setWebContentsDebuggingEnabled(DevConstants.getDEBUG());
        setting.setAllowFileAccess(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setSupportZoom(false);
        setting.setBuiltInZoomControls(false);
        setting.setUseWideViewPort(true);
        setting.setSupportMultipleWindows(false);
        setting.setDomStorageEnabled(true);
        setting.setJavaScriptEnabled(true);
        setting.setGeolocationEnabled(true);
        setting.setDatabaseEnabled(true);
        // Compatibility mode lets an https page load some http content instead of blocking all of
        // it.
        setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setting.setMediaPlaybackRequiresUserGesture(false);
        setting.setLoadWithOverviewMode(true);

        // Storage paths for page databases and geolocation permissions, both under the directory
        // returned by Utils.getSafeFileDir.
        setting.setDatabasePath(Utils.getSafeFileDir(GlobalApp.getSApp(), "databases").getPath());
        setting.setGeolocationDatabasePath(Utils.getSafeFileDir(GlobalApp.getSApp(), "geolocation").getPath());
        setting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        JS2JavaBridgeObject javaObject = new JS2JavaBridgeObject(this);
        // The bridge object is reachable from page scripts as window.JavaBridgeObj, for every page
        // this WebView loads.
        mWebView.addJavascriptInterface(javaObject, "JavaBridgeObj");
        // Pull-to-refresh reloads this captured starting URL, not the page currently shown, so
        // after in-page navigation a refresh returns to the start.
        String web_url = newUrl;
        loadUrl(web_url);

        mRefreshView.setOnRefreshListener(() -> {
            loadUrl(web_url);
        });

    }

    /**
     * Overridden so every way of closing the screen, both back buttons included, plays the reverse
     * slide.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.social_enter_from_left, R.anim.social_exit_to_right);
    }

    /**
     * The script's result string is only logged at debug level; calls before setup are ignored.
     */
    public void executeJsMethod(String jsMethod) {
        if (mWebView != null) {
            mWebView.evaluateJavascript(jsMethod, s -> L.d(TAG, () -> s));
        }
    }

    /**
     * After loading, the same URL is also passed to the analytics library's JavaScript hook for
     * this WebView.
     */
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url) && mWebView != null) {
            mWebView.loadUrl(url);
            JSHookAop.loadUrl(mWebView, url);
        }
    }

    public SwipeRefreshLayout getRefreshView() {
        return mRefreshView;
    }

    // whether the page shown is on the host this screen was opened with; only such a page's bridge opens screens
    public boolean isOnOpenedHost() {
        // Compares hosts only: a page on host m.site opened from a URL on m.site gives true, while
        // api.site gives false, as does a page not yet loaded. The intent's raw URL is used, and
        // its host matches the URL with parameters appended.
        String host = mWebView == null || mWebView.getUrl() == null ? null : Uri.parse(mWebView.getUrl()).getHost();
        return host != null && host.equals(Uri.parse(getIntent().getStringExtra(EXTRA_URL)).getHost());
    }

    /**
     * Skips the call when the pull gesture already started the spinner, so the running animation
     * is not reset.
     */
    private void showProgress() {
        if (!mRefreshView.isRefreshing()) {
            mRefreshView.setRefreshing(true);
        }
    }

    private void dismissProgress() {
        mRefreshView.setRefreshing(false);
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; null, empty or malformed
     * input throws, and def is returned after the stack trace is printed.
     */
    private int parseColor(String color, int def) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return def;
    }

    /**
     * Lists the file names directly under the "h5" asset folder and returns the first one that
     * appears anywhere in the URL. For example, "app.js" matches a request for a path ending in
     * app.js?v=2. The MIME type comes from the URL's extension and the charset is always UTF-8.
     * The WebView takes over the opened stream; on no match or an IOException, null is returned
     * and the request goes to the network.
     */
    private WebResourceResponse getLocalMatchFileResource(String url) {

        try {
            String[] files = getAssets().list(H5_ASSETS_DIR);
            if (files != null) {
                for (String path : files) {
                    if (url.contains(path)) {
                        InputStream raw = getAssets().open(H5_ASSETS_DIR + File.separator + path);
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                        return new WebResourceResponse(mimeType, "UTF-8", raw);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Asset folder name, joined to file names with File.separator when the stream is opened.
     */
    private static final String H5_ASSETS_DIR = "h5";
}
