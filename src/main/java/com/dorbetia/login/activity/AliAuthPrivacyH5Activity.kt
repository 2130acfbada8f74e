/*
 * Shows a web page in a WebView, taking the address from the "url" extra and the title from the
 * "name" extra. onCreate applies the transparent style. initView then sets the title and
 * configures the WebView through initWebView before loading the URL. bindListener wires the back
 * icon. The back icon and the system back key both step back through the WebView history first,
 * and leave the page only when there is none.
 */
package com.dorbetia.login.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.login.R
import com.dorbetia.login.databinding.ActivityAliH5WebBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

/**
 * 阿里一键登录隐私协议页面
 */
class AliAuthPrivacyH5Activity : AppCompatBaseActivity() {

    /** 视图绑定 */
    private val viewBinding by lazy {
        (ActivityAliH5WebBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, layoutInflater) as ActivityAliH5WebBinding)
            .apply {
            setContentView(this.root)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        theme.applyStyle(R.style.Login_Transparent, true)
        setCancelFullScreen(true)
        initView()
        bindListener()
    }

    private fun bindListener() {
        viewBinding.ivBack.setOnClickListener { view ->
            if (viewBinding.webview.canGoBack()) {
                viewBinding.webview.goBack()
            } else {
                finish()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onBackPressed() {
        if (viewBinding.webview.canGoBack()) {
            viewBinding.webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun initView() {
        // Missing extras become empty strings, so the title is left blank instead of failing on
        // null.
        val url = intent.getStringExtra("url") ?: ""
        val name = intent.getStringExtra("name") ?: ""
        viewBinding.tvTitle.text = name
        // Settings and clients are set before loadUrl, so the very first load already uses them.
        initWebView()

        with(viewBinding.webview) {
            loadUrl(url)
            JSHookAop.loadUrl(this, url)
        }
    }

    private fun initWebView() {
        with(viewBinding.webview.settings) {
            allowFileAccess = false
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setSupportZoom(false)
            domStorageEnabled = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            setUseWideViewPort(true)
            setLoadWithOverviewMode(true)
            setUseWideViewPort(true)
            setLoadWithOverviewMode(true)
            setBuiltInZoomControls(true)
            allowContentAccess = true
            databaseEnabled = true
            // Compatibility mode lets a secure page load some insecure content under WebView's own
            // rules, instead of blocking all of it.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        viewBinding.webview.webViewClient = CommonWebViewClient()
        viewBinding.webview.webChromeClient = WebChromeClient()
    }

    class CommonWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Null or empty URLs are swallowed by returning true. Links starting with "http",
            // which also covers https, load in this same view. Other schemes go to the default
            // handling.
            if (url.isNullOrEmpty()) {
                return true
            }
            if (url.startsWith("http")) {
                view?.loadUrl(url)
                view?.let {
                    JSHookAop.loadUrl(it, url)
                }
            } else {
                return super.shouldOverrideUrlLoading(view, url)
            }
            return true
        }
    }
}
