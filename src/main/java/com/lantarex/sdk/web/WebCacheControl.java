/*
 * Sets a WebView's cache mode for a URL, preferring cached content only within maxAge milliseconds
 * of the last recorded refresh; that time is stored per URL hash.
 */
package com.lantarex.sdk.web;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lantarex.sdk.utils.AppUtils;

public class WebCacheControl {
    public static void setupWebCacheControl(Context context, WebView webView, String url, int maxAge) {
        if (maxAge <= 0) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            SharedPreferences sharedPreferences = context.getSharedPreferences("web_cache_control", Context.MODE_PRIVATE);
            long now = System.currentTimeMillis();
            final long lastUpdateTime = sharedPreferences.getLong(AppUtils.MD5(url), 0);
            // The time is rewritten only when the window has expired. With maxAge 60000, a visit
            // 70000 ms after the stored time loads normally and restarts the window, while a visit
            // 30000 ms after uses the cache.
            if (lastUpdateTime == 0 || now - lastUpdateTime > maxAge) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                sharedPreferences.edit().putLong(AppUtils.MD5(url), now).apply();
            } else {
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
        }
    }
}
