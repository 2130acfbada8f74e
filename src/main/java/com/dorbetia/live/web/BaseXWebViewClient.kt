package com.dorbetia.live.web

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dorbetia.library.log.L
import com.lantarex.sdk.web.MessageBridge
import com.lantarex.sdk.web.XWebHelper

/**
 * WebViewClient of the app's web pages: answers the bridge script's URL from [XWebHelper], injects
 * the script again when a page finishes, and hands links that are not http(s) to other apps.
 */
open class BaseXWebViewClient(bridge: MessageBridge?, private val listener: Listener?) : WebViewClient() {

    fun interface Listener {
        /**
         * A link left the WebView for another app. [finish] is true when the WebView has no page of
         * its own yet (the link was its first load), so the empty web screen can close.
         */
        fun onJumpOtherActivity(view: WebView?, url: String, finish: Boolean)
    }

    private val helper = XWebHelper(bridge)
    private var previewUrl = ""

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url == null || url.startsWith("http")) {
            return super.shouldOverrideUrlLoading(view, url)
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                // Only the system resolves the handler: the link cannot pin a target activity.
                component = null
                selector = null
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            view?.context?.startActivity(intent)
            listener?.onJumpOtherActivity(view, url, view?.copyBackForwardList()?.currentItem == null)
        } catch (e: Exception) {
            L.e(TAG) { "shouldOverrideUrlLoading $url: $e" }
        }
        // Handled either way, so the WebView never tries to load the link itself.
        return true
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
        if (helper.shouldInject(request.url.toString())) {
            return WebResourceResponse("text/javascript", "utf-8", helper.injectInputStream)
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // A new document always gets the script, even at the same page as before.
        previewUrl = ""
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        if (!TextUtils.isEmpty(url)) {
            // Navigations that differ only by fragment ("a#x" then "a#y") do not inject again.
            val page = url!!.substringBefore("#")
            if (url.contains("#") && page == previewUrl) {
                return
            }
            previewUrl = page
        }
        view.loadUrl("javascript:" + helper.getInjectJs(url))
    }

    companion object {
        private const val TAG = "BaseXWebViewClient"
    }
}
