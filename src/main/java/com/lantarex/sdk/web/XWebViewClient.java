/*
 * Drives page loading for the WebView. Links that do not start with http go to an external app,
 * the bridge script is served from memory when the page requests its URL, and other requests may
 * be answered by the manager. After a page finishes, the loader snippet runs once per URL,
 * ignoring the fragment. Page start, finish and errors are reported to the manager on the UI
 * thread.
 */
package com.lantarex.sdk.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.lorrelix.pay.sdk.library.utils.Logger;

class XWebViewClient extends WebViewClient {

  private XWebHelper mHelper;
  private JsBindManager mManager;
  /**
   * Last finished URL without its fragment, reset on page start, so hash-only changes on the same
   * page do not inject again.
   */
  private String mPreviewUrl = "";

  XWebViewClient(JsBindManager manager, MessageBridge bridge) {
    Logger.setEnable(true);
    mManager = manager;
    mHelper = new XWebHelper(bridge);
    if (bridge != null) {
      bridge.setJsManager(manager);
    }
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, final String url) {
    try {
      // Any scheme not beginning with http, such as tel:, is opened by an external activity, and
      // returning true cancels the WebView load. An https link still passes because it starts with
      // http.
      if (!url.startsWith("http")) {

        if (mManager != null) {
          mManager.runOnUi(new Runnable() {
            @SuppressLint("WrongConstant")
            @Override
            public void run() {
              Intent intent = new Intent();
              intent.setAction(Intent.ACTION_VIEW);
              intent.setData(Uri.parse(url));
              intent.addCategory(Intent.CATEGORY_BROWSABLE);
              // With component and selector cleared, only the URI decides which activity is
              // resolved.
              intent.setComponent(null);
              intent.setSelector(null);
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              mManager.startActivity(intent);
            }
          });
        }
        return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
      Logger.error(e);
      // A failure, such as a null url, still cancels the load.
      return true;
    }

    return super.shouldOverrideUrlLoading(view, url);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  @Override
  public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
    // Exact string match against the inject URL, so the same URL with an added query string or
    // fragment does not match.
    if (mHelper.shouldInject(request.getUrl().toString())) {
      return new WebResourceResponse("text/javascript", "utf-8", mHelper.getInjectInputStream());
    }
    if (mManager != null) {
      // A non-null response from the manager takes precedence over the network.
      WebResourceResponse pager = mManager.shouldInterceptRequest(request);
      if (pager != null) {
        return pager;
      }
    }
    return super.shouldInterceptRequest(view, request);
  }

  private static String genFun(MessageBridge bridge, String key, String value) {
    return bridge.getName() + "." + key + "=" + value + ";\n";
  }

  @Override
  public void onPageFinished(WebView view, String url) {

    if (!TextUtils.isEmpty(url)) {
      // For example, after a.html#x, finishing a.html#y strips to a.html, which equals
      // mPreviewUrl, so the method returns before injecting or notifying the listener.
      if (url.contains("#")) {
        String url2 = url.substring(0, url.indexOf("#"));
        Logger.error(url2);
        if (TextUtils.equals(url2, mPreviewUrl)) {
          return;
        } else {
          mPreviewUrl = url2;
        }
      } else {
        mPreviewUrl = url;
      }
    }

    // The same javascript: URL goes to loadUrl and is also passed to JSHookAop.loadUrl.
    String finalJs = "javascript:" + mHelper.getInjectJs(url);
    view.loadUrl(finalJs);
    JSHookAop.loadUrl(view, finalJs);
    if (mManager != null && mManager.mLoadPageListener != null) {
      mManager.runOnUi(new Runnable() {
        @Override
        public void run() {
          mManager.mLoadPageListener.onPageFinished();
        }
      });
    }
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    // Resetting here lets a reload of the same URL inject again.
    mPreviewUrl = "";
    if (mManager != null) {
      mManager.runOnUi(new Runnable() {
        @Override
        public void run() {
          mManager.showProgress();
        }
      });
    }
  }

  @Override
  public void onReceivedError(final WebView view, final int errorCode, final String description,
      final String failingUrl) {
    super.onReceivedError(view, errorCode, description, failingUrl);
    Logger.error(errorCode + ":" + description + "," + failingUrl);
    if (mManager != null && mManager.mLoadPageListener != null) {
      mManager.runOnUi(new Runnable() {
        @Override
        public void run() {
          mManager.mLoadPageListener.onReceivedError(errorCode, description, failingUrl);
        }
      });
    }
  }

}
