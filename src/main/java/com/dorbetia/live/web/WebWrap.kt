/*
 * Wraps a NestedScrollWebView placed in the given container and wires it to a KinoBridge
 * JavaScript bridge, a chrome client and a web client, and receives refresh, finish and
 * bring-to-front callbacks from the bridge. Callers use loadUrl with a url and room id. It appends
 * open_id, room_id and possibly from, skips the load when the built url equals the current one,
 * styles scrolling and background from url parameters, then loads on the UI thread. After each
 * load the touch handling is rebuilt: either a gesture detector takes every touch and turns taps
 * into clicks, or touches reach the page. currentUrl and hasCallHidePanel are shared between
 * loadUrl, bringToFront and clearUrl, and onDestroy nulls the web view so later web-view work is
 * skipped.
 */
package com.dorbetia.live.web

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lantarex.sdk.utils.AppUtils
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.library.R
import com.dorbetia.library.log.L
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.getActivity
import com.dorbetia.live.base.utils.getChildren
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.bridge.KinoBridge
import com.dorbetia.sawa.base.extension.debugLongClick
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.blankj.utilcode.util.ThreadUtils
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONObject

class WebWrap (
    val container: ViewGroup,
    val interruptClick: Boolean = true,
    removeWeb: Boolean = true,
    val checkSslError: Boolean = true,
) : KinoBridge.OnWebRefreshListener {
    /**
     * Keeps only the last four characters of the decimal hash code, e.g. 123456789 gives "6789",
     * so instances can be told apart in logs.
     */
    private val TAG = "WebWrap-${hashCode().subHashCode()}"
    var onClick: (() -> Unit)? = null
    var hidePanelIconCallback: (() -> Unit)? = null
    var onFinishListener: (() -> Unit)? = null
    private val context: Context get() = container.context
    private val activity: FragmentActivity? get() = context.getActivity()
    /**
     * Looked up once at construction, unlike activity, which is resolved on every access. It is
     * null when the context has no activity.
     */
    private val lifecycleScope: LifecycleCoroutineScope? = context.getActivity()?.lifecycleScope

    private val client by lazy {
        XWebChromeClient()
    }

    private var currentUrl: String = ""
    private var sourceUrl: String = ""

    /**
     * Only sees events while touches are intercepted (see initTouchEvent). A single tap runs
     * onClick, or container.performClick when onClick is null. A long press is forwarded to the
     * web view so its own long-click listeners still fire.
     */
    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            L.d(TAG) { "onSingleTapUp: action=${e.action}, url=$currentUrl, onClick=$onClick" }

            onClick?.invoke() ?: container.performClick()
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            mWebView?.performLongClick()
        }
    })

    private var mWebView: NestedScrollWebView?
    private var mBridge: KinoBridge? = null

    init {
        val currentWeb = NestedScrollWebView(context.applicationContext)
        mWebView = currentWeb
        MultiLanguage.updateLanguage(context.applicationContext, "WebWrap")
        if (DevConstants.DEBUG) {
            currentWeb.debugLongClick(this) {
                JSONObject().also { json ->
                    json.put("sourceUrl", sourceUrl)
                    json.put("currentUrl", currentUrl)
                    json.put("interruptClick", interruptClick)
                    if (hasInterruptClick()) {
                        json.put("isInterruptClick（url参数）", isInterruptClick())
                    }
                }
            }
        }

        // Runs before addView, so older NestedScrollWebView children are removed but the new one
        // stays.
        if (removeWeb) {
            removeWebFirst()
        }
        currentWeb.setBackgroundColor(getColorGlobal(R.color.white))
        container.addView(currentWeb)

        val bridge = KinoBridge().apply {
            // The bridge toggles pull-to-refresh, but only when the container is a
            // SwipeRefreshLayout.
            setCallback { enable ->
                if (container is SwipeRefreshLayout) {
                    container.isEnabled = enable
                }
            }
        }
        // The bridge is kept only when an activity is found. Otherwise mBridge stays null, and the
        // refresh listener, onCreate, the JS interface and the web client all go without it.
        context.getActivity()?.let {
            bridge.setContext(currentWeb, it)
            mBridge = bridge
        }

        mBridge?.setOnWebRefreshListener(this)

        // Must run after mBridge is assigned, because initWebView registers the JS interface under
        // the bridge name and hands the bridge to the web client.
        currentWeb.let { initWebView(it) }
        mBridge?.onCreate()
        currentWeb.overScrollMode = View.OVER_SCROLL_NEVER

        // On key down, Back is consumed only when there is page history. Otherwise false lets the
        // key reach the host.
        currentWeb.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        val w = mWebView
                        if (w != null && w.canGoBack()) {
                            w.goBack()
                            return@setOnKeyListener true
                        }
                    }
                }
            }
            false
        }
    }

    private fun removeWebFirst() {
        container.getChildren().filterIsInstance<NestedScrollWebView>().forEach {
            container.removeView(it)
        }
    }

    private var hasCallHidePanel: Boolean = false

    private fun initWebView(mWebView: WebView) {
        //开发版本打开webView调试
        if (DevConstants.DEBUG) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        val webSettings = mWebView.settings
        webSettings.allowFileAccess = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.setSupportZoom(false)
        webSettings.builtInZoomControls = false
        webSettings.useWideViewPort = true
        webSettings.setSupportMultipleWindows(false)
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.setGeolocationEnabled(true)
        webSettings.databaseEnabled = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        if (DevConstants.DEBUG) {
            WebView.setWebContentsDebuggingEnabled(true)
            WebView.setWebContentsDebuggingEnabled(true)
        }
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.loadWithOverviewMode = true
        // Private app directories used as the web view's database and geolocation storage paths.
        val appCachePath = context.getDir("databases", Context.MODE_PRIVATE).path
        val geoFilePath = context.getDir("geolocation", Context.MODE_PRIVATE).path
        webSettings.databasePath = appCachePath
        webSettings.setGeolocationDatabasePath(geoFilePath)
        // When the client reports isRealPage as true, the host activity is finished.
        mWebView.webViewClient = XWebViewClientKt(mBridge, checkSslError) { view, url, isRealPage ->
            if (isRealPage) {
                activity?.finish()
            }
        }
        webSettings.pluginState = WebSettings.PluginState.ON_DEMAND
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        mBridge?.let {
            val jsInterfaceImpl = JsInterfaceImpl(it)
            mWebView.addJavascriptInterface(jsInterfaceImpl, it.name)
        }
        mWebView.setWebChromeClient(client)
        // Downloads go to an external ACTION_VIEW intent. NEW_TASK is set because the container
        // context may not be an activity, and failures such as no handler are only printed.
        mWebView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            try {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse(url)
                container.context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * getBooleanQueryParameter treats "0" and "false" as false. So interrupt_click=1 gives true,
     * interrupt_click=0 gives false, and an absent parameter gives false.
     */
    private fun isInterruptClick(): Boolean {
        return try {
            val uri = Uri.parse(currentUrl)
            uri.getBooleanQueryParameter("interrupt_click", false)
        }
        catch (e: Exception) {
            return false
        }
    }

    /**
     * Detected by plain text search, so interrupt_click= counts as set with any value, even an
     * empty one.
     */
    private fun hasInterruptClick(): Boolean {
        return try {
            Uri.parse(currentUrl)
            currentUrl.contains("interrupt_click=")
        }
        catch (e: Exception) {
            false
        }
    }

    private fun nativeLoadUrl(url: String, roomId: Int) {
        val uri = Uri.parse(url)
        // A from parameter in the caller's url is kept, and only when it is absent is
        // from=streamer appended.
        val isHostReact = null != uri.getQueryParameter("from")
        val builder = url.toHttpUrl()
            .newBuilder()
            .addQueryParameter("open_id", DataJavaModule.getUserInfo().openid)
            .addQueryParameter("room_id", roomId.toString())

        if (!isHostReact) {
            builder.addQueryParameter("from", "streamer")
        }
        val url = builder.build().toString()
        // The same built url is not reloaded. If bringToFront ran since the last real load, the
        // hide-panel callback is replayed instead.
        if (TextUtils.equals(currentUrl, url)) {
            if (hasCallHidePanel) {
                invokeHidePanelIcon()
            }
            return
        }
        currentUrl = url
        // Reset because the new page has not yet asked to hide the panel.
        hasCallHidePanel = false
        val web = mWebView ?: return
        // Read from the caller's url. Only "0" enables scroll bars and the scroll container, and
        // any other or missing value disables them.
        if (uri.getQueryParameter("panel_scroll") == "0") {
            web.isVerticalScrollBarEnabled = true
            web.isHorizontalScrollBarEnabled = true
            web.isScrollContainer = true
        } else {
            web.isVerticalScrollBarEnabled = false
            web.isHorizontalScrollBarEnabled = false
            web.isScrollContainer = false
        }
        // Only "1" gives an opaque white page. Otherwise a software layer and a transparent
        // background let the container show through.
        if (uri.getQueryParameter("panel_bg") == "1") {
            web.setBackgroundColor(Color.WHITE)
            web.background?.alpha = 255
        } else {
            web.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            web.setBackgroundColor(Color.TRANSPARENT)
            web.background?.alpha = 0
        }
        // Either way the load is posted to the UI thread rather than run inline, and each load is
        // also passed to JSHookAop with the same view and url.
        if (!AppUtils.isMainThread()) {
            ThreadUtils.runOnUiThread {
                web.loadUrl(url)
                JSHookAop.loadUrl(web, url)
            }
        } else {
            web.post {
                web.loadUrl(url)
                JSHookAop.loadUrl(web, url)
            }
        }
    }

    /**
     * 通过url参数决定touch是否传递给底层, 如果没有设置则根据[interruptClick]决定
     * interrupt_click： 1表示拦截, 0表示不拦截
     */
    private fun initTouchEvent() {
        // A url parameter overrides the constructor flag. It reads currentUrl, so this must run
        // after nativeLoadUrl has set it.
        var interruptClick = interruptClick
        if (hasInterruptClick()) {
            interruptClick = isInterruptClick()
        }
        val mWebView = mWebView ?: return
        // Returning true keeps every touch from the page, so only the detector's taps and long
        // presses have effect.
        if (interruptClick) {
            //拦截touch事件
            mWebView.setOnTouchListener { _, event ->
                detector.onTouchEvent(event)
                true
            }
        } else {
            //不拦截touch事件
            mWebView.setOnTouchListener(null)
        }
    }

    /**
     * sourceUrl is the unmodified url, kept for the debug dump, while currentUrl holds the built
     * one.
     */
    fun loadUrl(url: String, roomId: Int) {
        L.d(TAG) { "loadUrl: url=$url, roomId=$roomId" }
        sourceUrl = url
        nativeLoadUrl(url, roomId)
        initTouchEvent()
    }

    /**
     * The web view is detached, stopped, stripped of JavaScript and destroyed, then the bridge and
     * chrome client are released. Nulling mWebView makes later calls skip web-view work.
     */
    fun onDestroy() {
        val web = mWebView
        if (web != null) {
            (web.parent as? ViewGroup)?.removeView(web)
            web.stopLoading()
            web.settings.javaScriptEnabled = false
            web.clearHistory()
            web.removeAllViews()
            web.destroy()
        }
        mBridge?.onDestroy()
        client.onDestroy()
        mWebView = null
    }

    val contentView: View? get() = mWebView

    /**
     * Reloads whatever the enable flag says, then stops the SwipeRefreshLayout spinner.
     */
    override fun onRefresh(enable: Boolean) {
        mWebView?.reload()
        if (container is SwipeRefreshLayout) {
            container.isRefreshing = false
        }
    }

    override fun onBgTransparent() {
        mWebView?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onFinishWeb() {
        onFinishListener?.invoke()
    }

    /**
     * Recording the request lets a repeated loadUrl with the same url replay the hide callback.
     */
    override fun bringToFront() {
        invokeHidePanelIcon()
        hasCallHidePanel = true
    }

    private fun invokeHidePanelIcon() {
        ThreadUtils.runOnUiThread {
            hidePanelIconCallback?.invoke()
        }
    }

    /**
     * Clearing makes the next loadUrl reload even when the built url is unchanged.
     */
    fun clearUrl() {
        currentUrl = ""
    }

    @JvmName("subHashCodeInt")
    private fun Int.subHashCode() = this.toString().subHashCode()

    /**
     * coerceAtLeast(0) returns strings shorter than four characters whole, e.g. "42" stays "42".
     */
    @JvmName("subHashCode")
    private fun String.subHashCode() = subSequence((length - 4).coerceAtLeast(0), length)
}
