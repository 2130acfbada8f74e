/*
 * Hosts a web page inside a fragment. It reads a WebConfig and display flags from the bundle built
 * by create, builds a NestedScrollWebView in code and places it in the swipe-refresh layout, then
 * configures it and loads the configured URL. A KinoBridge is exposed to page scripts and calls
 * back here to toggle pull-to-refresh, make the background transparent or close the page. The back
 * and close buttons, the back key and a CloseWebViewEvent lead to WebView history or
 * onFinishListener, falling back to finishing the activity.
 */
package com.dorbetia.live.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lantarex.sdk.bean.WebConfig
import com.lantarex.sdk.utils.AppUtils
import com.dorbetia.live.R
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.bridge.KinoBridge
import com.dorbetia.live.databinding.FragmentWebBinding
import com.dorbetia.live.event.CloseWebViewEvent
import com.dorbetia.sawa.base.network.domain.ZPDomainService
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.lorrelix.pay.sdk.library.utils.Logger

import okhttp3.HttpUrl.Companion.toHttpUrl

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WebFragment : BaseFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    KinoBridge.OnWebRefreshListener {

    /**
     * Read in onCreate; the cast to a non-null WebConfig throws if the "webconfig" argument is
     * missing, so the fragment must be built through create.
     */
    private var mWebConfig: WebConfig? = null
    /**
     * Null until onViewCreated creates it; every later access is null-safe except the settings
     * lookup in initWebView.
     */
    private var mWebView: NestedScrollWebView? = null
    private var mBridge: KinoBridge? = null
    /**
     * Created on first use in initWebView and released in onDestroy.
     */
    private val client by lazy { XWebChromeClient() }
    private lateinit var binding: FragmentWebBinding

    /**
     * Optional close handler; every close path checks isInitialized and finishes the host activity
     * when it was never set.
     */
    lateinit var onFinishListener: (() -> Unit)

    private val mRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout
    private val mBackBtn: ImageView
        get() = binding.ivBack
    private val mCloseBtn: ImageView
        get() = binding.ivClose

    /**
     * Lets the bridge switch pull-to-refresh on or off directly, without the UI-thread hop that
     * onRefresh(enable) uses.
     */
    inner class KinoBridgeCallback : KinoBridge.Callback {
        override fun setEnablePullRefresh(enable: Boolean) {
            mRefreshLayout?.isEnabled = enable
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mWebConfig = arguments?.getParcelable<WebConfig>("webconfig") as WebConfig
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWebBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is paired with the view lifecycle and undone in onDestroyView.
        EventBus.getDefault().register(this)

        arguments?.getString("title")?.let {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = it
        }
        val isDebug = arguments?.getBoolean("isDebug") ?: false
        arguments?.let { arguments ->
            when(arguments.getInt("showBack", 0)) {
                // showBack defaults to 0: 0 shows the black icon, 1 the white icon, 2 hides the
                // button, and any other value leaves the layout's default.
                0 -> {
                    mBackBtn?.visibility = View.VISIBLE
                    mBackBtn?.setImageResource(R.drawable.live_web_back_black)
                }
                1 -> {
                    mBackBtn?.visibility = View.VISIBLE
                    mBackBtn?.setImageResource(R.drawable.live_web_back_white)
                }
                2 -> {
                    mBackBtn?.visibility = View.GONE
                }
            }
            // Goes back in page history first, and only closes when there is nothing left to go
            // back to.
            mBackBtn?.setOnClickListener {
                if (mWebView?.canGoBack() == true) {
                    mWebView?.goBack()
                } else if (::onFinishListener.isInitialized) {
                    onFinishListener.invoke()
                } else {
                    activity?.finish()
                }
            }
        }
        arguments?.let { arguments ->
            when(arguments.getInt("showClose", 2)) {
                // showClose defaults to 2, so the close button stays hidden unless the caller asks
                // for it.
                0 -> {
                    mCloseBtn?.visibility = View.VISIBLE
                    mCloseBtn?.setImageResource(R.drawable.live_web_close_black)
                }
                1 -> {
                    mCloseBtn?.visibility = View.VISIBLE
                    mCloseBtn?.setImageResource(R.drawable.live_web_close_white)
                }
                2 -> {
                    mCloseBtn?.visibility = View.GONE
                }
            }
            mCloseBtn?.setOnClickListener {
                if (::onFinishListener.isInitialized) {
                    onFinishListener.invoke()
                } else {
                    activity?.finish()
                }
            }
        }
        // 圆角
        arguments?.let { arguments ->
            val borderRadius = arguments.getInt("borderRadius", 0)
            // The same radius goes to the first two corners and 0 to the last two, so borderRadius
            // 16 gives (16, 16, 0, 0).
            binding.root.setRadiusRelative(borderRadius, borderRadius, 0, 0)
        }
        // Built with the application context rather than the activity.
        mWebView = NestedScrollWebView(requireContext().applicationContext)
        MultiLanguage.updateLanguage(requireContext().applicationContext, "WebFragment")

        // Must follow the WebView's creation because it writes scroll and background settings onto
        // it.
        handleTransparentAndScroller()

        mRefreshLayout?.addView(mWebView)
        mRefreshLayout?.setOnRefreshListener(this)

        // The bridge must exist before initWebView, which registers it as the JavaScript
        // interface, and before the first load.
        mBridge = KinoBridge()
        mBridge?.apply {
            setCallback(KinoBridgeCallback())
            setContext(mWebView, this@WebFragment.activity)
            setOnWebRefreshListener(this@WebFragment)
        }
        // The config's pull-refresh flag sets the starting state; the bridge may change it later.
        mWebConfig?.let {
            mRefreshLayout?.isEnabled = it.isEnablePullRefresh
        }

        initWebView(view, isDebug)
        mBridge?.onCreate()
        nativeLoadUrl(mWebConfig!!.url)
        mWebView?.overScrollMode = View.OVER_SCROLL_NEVER

        // The WebView handles back presses while it has focus; the fragment root does the same in
        // getFocus.
        mWebView?.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && mWebView?.canGoBack() == true) {
                mWebView?.goBack()
                true
            } else {
                false
            }
        }
        getFocus()
    }

    /**
     * Reads flags from the page URL's own query string. For example, panel_scroll=0 and panel_bg=0
     * enable both scroll bars and a transparent background. If the parameters are missing, the
     * scroll bars are disabled and the background is left unchanged.
     */
    private fun handleTransparentAndScroller() {
        mWebConfig?.let {
            val uri = Uri.parse(it.url)

            // 参数panel_scroll为0时开启两个方向的滚动条，其他值关闭
            val panelScroller = uri.getQueryParameter("panel_scroll")
            if ("0" == panelScroller) {
                mWebView?.isVerticalScrollBarEnabled = true
                mWebView?.isHorizontalScrollBarEnabled = true
                mWebView?.isScrollContainer = true
            } else {
                mWebView?.isVerticalScrollBarEnabled = false
                mWebView?.isHorizontalScrollBarEnabled = false
                mWebView?.isScrollContainer = false
            }

            // 参数panel_bg为0时背景透明
            val panelBgColor = uri.getQueryParameter("panel_bg")
            if ("0" == panelBgColor) {
                onBgTransparent()
            }
        }
    }

    /**
     * Reloads the page and clears the spinner at once, without waiting for the load to finish.
     */
    override fun onRefresh() {
        load()
        mRefreshLayout?.isRefreshing = false
    }

    private fun load() {
        mWebView?.reload()
    }

    /**
     * Makes the root view focusable so it receives key events; a back press without page history
     * returns false and falls through to the activity.
     */
    private fun getFocus() {
        view?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(p0: View?, keyCode: Int, event: KeyEvent): Boolean {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        when (keyCode) {
                            KeyEvent.KEYCODE_BACK -> {
                                if (mWebView?.canGoBack() == true) {
                                    mWebView?.goBack()
                                    return true
                                }
                            }
                        }
                    }
                    return false
                }
            })
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(view: View, isDebug: Boolean) {
        if (isDebug) {
            // This switch is static and process-wide, so once set it applies to every WebView in
            // the process.
            WebView.setWebContentsDebuggingEnabled(true)
        }
        val act = activity
        val settings = mWebView!!.settings

        settings.apply {
            setAllowFileAccess(true)
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            setSupportZoom(false)
            builtInZoomControls = false
            useWideViewPort = true
            setSupportMultipleWindows(false)
            domStorageEnabled = true
            javaScriptEnabled = true
            setGeolocationEnabled(true)
            databaseEnabled = true
            setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)

            mediaPlaybackRequiresUserGesture = false
            loadWithOverviewMode = true
            // getDir creates these private directories if needed; both paths are null when the
            // fragment has no activity.
            val dir = act?.getDir("databases", Context.MODE_PRIVATE)
            databasePath = dir?.path
            val dir1 = act?.getDir("geolocation", Context.MODE_PRIVATE)
            setGeolocationDatabasePath(dir1?.path)

            pluginState = WebSettings.PluginState.ON_DEMAND
            setRenderPriority(WebSettings.RenderPriority.HIGH)
        }

        // 注入js接口
        mBridge?.let {
            // Registered under the bridge's own name before any page loads, because nativeLoadUrl
            // runs after initWebView.
            mWebView?.addJavascriptInterface(JsInterfaceImpl(it), it.name)
        }

        mWebView?.webViewClient = XWebViewClientKt(mBridge, true, XWebViewClientListener())
        mWebView?.webChromeClient = client
        // Downloads are handed to any app that can view the URL; a failure such as no matching
        // activity is only logged.
        mWebView?.setDownloadListener { s, s2, s3, s4, l ->
            try {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse(s)
                requireContext().startActivity(intent)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }

    }

    /**
     * Does nothing when the fragment is detached, so work posted during teardown is dropped.
     */
    private fun runOnUi(run: Runnable) {
        activity?.let {
            requireActivity().runOnUiThread(run)
        }
    }

    /**
     * Swaps the URL's host for the first host returned by ZPDomainService, keeping the scheme,
     * path and query. If the lookup returns null or an empty list, or the URL cannot be parsed as
     * http(s), the URL is left as given.
     */
    private fun nativeLoadUrl(url: String) {
        var targetUrl = url
        try {
            val httpUrl = url.toHttpUrl()
            ZPDomainService.queryHost(httpUrl.host)?.firstOrNull()?.let {
                targetUrl = httpUrl.newBuilder().host(it).build().toString()
            }
        } catch (e: Exception) {
        }

        // Off the main thread the load goes through the activity; on it, the load is posted to the
        // view's queue so it runs after the current main-thread task.
        if (!AppUtils.isMainThread()) {
            runOnUi(Runnable {
                mWebView?.apply {
                    loadUrl(targetUrl)
                    JSHookAop.loadUrl(this, targetUrl)
                }
            })
        } else if (mWebView != null && mWebView != null) {
            mWebView?.post {
                mWebView?.apply {
                    loadUrl(targetUrl)
                    JSHookAop.loadUrl(this, targetUrl)
                }
            }
        }
    }

    /**
     * Triggered by the bridge or by panel_bg=0.
     */
    override fun onBgTransparent() {
        mWebView?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Bridge callback that may arrive off the main thread; the layout is changed on the UI thread
     * and only when the state actually differs.
     */
    override fun onRefresh(enable: Boolean) {
        mRefreshLayout?.let {
            if (it.isEnabled != enable) {
                runOnUi(Runnable { it.isEnabled = enable })
            }
        }
    }


    /**
     * Removes the WebView from its parent before stopping and destroying it, then releases the
     * bridge and the chrome client.
     */
    override fun onDestroy() {
        mWebView?.apply {
            val parent = this.parent as ViewGroup
            parent.removeView(this)
            stopLoading()
            settings.javaScriptEnabled = false
            clearHistory()
            removeAllViews()
            destroy()
        }
        mBridge?.onDestroy()
        client.onDestroy()
        super.onDestroy()
    }

    /**
     * Closes the page the same way the close button does.
     */
    override fun onFinishWeb() {
        if (::onFinishListener.isInitialized) {
            onFinishListener.invoke()
        } else {
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus delivers this on the main thread while the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseWebView(event: CloseWebViewEvent){
        onFinishWeb()
    }

    /**
     * When the web client opens another activity, the host activity is finished only if the finish
     * flag is set.
     */
    private inner class XWebViewClientListener : BaseXWebViewClient.Listener {
        override fun onJumpOtherActivity(view: WebView?, url: String, finish: Boolean) {
            if (finish) {
                activity?.finish()
            }
        }
    }

    companion object {
        /**
         * An empty or null title is not stored, so the title view stays hidden; showBack and
         * showClose take the codes 0, 1 or 2 that onViewCreated reads.
         */
        fun create(config: WebConfig, title: String? = null, showBack: Int, showClose: Int, isDebug: Boolean = false, borderRadius: Int = 0): WebFragment {
            return WebFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("webconfig", config)
                    title?.let {
                        if (it.isNotEmpty()) {
                            putString("title", it)
                        }
                    }
                    putInt("showBack", showBack)
                    putInt("showClose", showClose)
                    putInt("borderRadius", borderRadius)
                    putBoolean("isDebug", isDebug)
                }
            }
        }
    }
}
