package com.lorrelix.pay.sdk.publish.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import com.abc.def.ghi.Rm;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.publish.account2.AccountApi;
import com.lorrelix.pay.sdk.publish.util.UrlBuilder;
import com.lorrelix.pay.sdk.publish.widget.X5WebView;

public class WebDialog extends SecondBaseDialog implements X5WebView.ProgressListener, X5WebView.ProtocolHandler {
    public static final String URL = "url";
    public static final String PROTOCOL = "protocol";
    private X5WebView webView;

    @Override
    protected String getContentView() {
        // No layout name is given; getContentViewSecondary builds the view in code.
        return null;
    }

    @Override
    protected View getContentViewSecondary() {
        // Without a context there is no view, and webView stays null.
        if (mContext != null) {

            RelativeLayout r = new RelativeLayout(mContext);
            r.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            final int padding = dp2px(3.3f);

            // The web view receives a listener taken from AccountApi for this dialog's token.
            webView = new X5WebView(mContext, AccountApi.takeListener(args.getToken(), true));
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            final int w = getDeviceWidth();

            // The height is derived from the device width: 0.9 times the width in landscape and
            // 1.25 times in portrait. For example, a width of 1080 gives 972 in landscape and 1350
            // in portrait.
            if (isLandscape()) {
                params.height = (int) (w * 0.9f);
            } else {
                params.height = (int) (w * 1.25f);
            }

            webView.setMinimumHeight(100);

            webView.setLayoutParams(params);
            webView.setBackgroundColor(getColor(Rm.color.layout_color));
            setBackgroundDrawable(webView, Rm.drawable.shadow);
            fullScreen();
            webView.setDrawingCacheBackgroundColor(getColor(Rm.color.layout_color));
            webView.setPadding(padding, padding, padding, padding);

            r.addView(webView);
            return r;
        }
        return null;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The view is removed from its parent before it is stopped, cleared and destroyed. Any
            // exception from destroy is logged, so super.onDestroy still runs.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        super.onDestroy();
    }

    @Override
    protected int getPaddingLr() {
        // Uses half of the base side padding, for example 20 instead of 40.
        return super.getPaddingLr() / 2;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        // The keywords "profile" and "activity" are replaced with the fixed profile page, which
        // carries the current language.
        String url = savedInstanceState.getString(URL);
        if ("profile".equals(url) || "activity".equals(url)) {
            url = "https://h5-sdk.example/profile.html?lang=" + LANG;
        }

        webView.setProgressListener(this);
        webView.setProtocolHandle(this);
        WebSettings settings = webView.getSettings();
        // Adds the language and an SDK marker to the user agent, so the page can tell it runs
        // inside this dialog.
        settings.setUserAgentString(settings.getUserAgentString() + " LANG/" + LANG + " ZP/SDK/3.0");
        // The listeners and user agent are set even when the URL is empty; in that case nothing is
        // loaded.
        if (TextUtils.isEmpty(url)) return;
        UrlBuilder builder = new UrlBuilder(url);
        builder.addParam("lang", LANG);
        builder.addParam("sdk_version", "601u0");
        webView.prepareLoad();
        url = builder.build();
        Logger.debug(url);
        webView.loadUrl(url);
        // Passes the same final URL to the analytics JavaScript bridge hook after loading starts.
        JSHookAop.loadUrl(webView, url);
    }

    @Override
    public void showProgress(int progress) {
        showProgress(true);
    }

    @Override
    public void hideProgress() {
        showProgress(false);
    }


    @Override
    public boolean handleProtocol(String url) {
        if (TextUtils.isEmpty(url)) return true;
        Logger.debug(url);
        if (url.startsWith("zp://close")) {
            dismiss();
            return false;
        }

        // The full URL goes to the next dialog under PROTOCOL, so that dialog can read the path.
        Bundle bundle = new Bundle();
        bundle.putString(PROTOCOL, url);
        if (url.startsWith("zp://acc/")) {
            Activity activity = getActivity();
            // The logout broadcast, with its result extra set to true, is sent only while the
            // dialog is attached to an activity. The switch to the account list happens either
            // way.
            if (activity != null) {
                Intent intent = new Intent();
                intent.setAction("com.lorrelix.mosdk.logout");
                intent.putExtra("logout_sdk_result", true);
                activity.sendBroadcast(intent);
            }

            toDialog(new AccountListLoginDialog(), bundle);
            return false;
        }
        if (url.startsWith("zp://bin/")) {
            toDialog(new BindingPhoneDialog(), bundle);
            return false;
        }
        if (url.startsWith("zp://mod/")) {
            toDialog(new ModifyPwdDialog(), bundle);
            return false;
        }

        return true;
    }
}
