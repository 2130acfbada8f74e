/*
 * Wraps one child view in a SmartRefreshLayout that uses PullRefreshHeader, and exposes a simpler
 * refreshing switch. Setting isRefreshing to true starts an animated auto refresh, held in
 * pendingAutoRefresh until the view is attached. Setting it to false finishes the inner layout and
 * ends the header's auto mode. Detaching, hiding and disabling cancel waiting work or move the
 * header to its loading-only look.
 */
package com.dorbetia.live.base.widget.refresh

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

open class PullRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Milliseconds passed to finishRefresh and added to the onRefreshFinish delay.
     */
    var finishDelay = 0
    var enableRefresh: Boolean = true
        set(value) {
            field = value
            refreshLayout.setEnableRefresh(value)
        }
    private var pendingAutoRefresh = false
    private var _isRefreshing = false
    private var attachToWindow = false
    private val uiHandler: Handler

    /**
     * 是否只显示Loading状态
     */
    var onlyShowLoading = false
        set(value) {
            if (field != value) {
                field = value
                if (value) {
                    refreshHeader.hideRefreshText()
                } else {
                    refreshHeader.showRefreshText()
                }
            }
        }

    /**
     * Reads true while a start waits for attach, not only while the inner layout refreshes.
     */
    var isRefreshing: Boolean
        get() = _isRefreshing || pendingAutoRefresh
        /**
         * Renamed on the JVM because the default setter name would clash with
         * setRefreshing(Boolean) below.
         */
        @JvmName("setRefreshingValue")
        set(value) {
            _isRefreshing = value
            if (value) {
                // Nothing new starts if the inner layout is already refreshing, as after a user
                // pull.
                if (!refreshLayout.isRefreshing) {
                    if (!attachToWindow) {
                        pendingAutoRefresh = true
                    } else {
                        autoRefreshImpl()
                    }
                }
            } else {
                pendingAutoRefresh = false
                refreshLayout.finishRefresh(finishDelay)
                refreshHeader.setAutoRefresh(false)
            }
        }

    /**
     * Function form of setting [isRefreshing], as most callers write it.
     */
    fun setRefreshing(refreshing: Boolean) {
        isRefreshing = refreshing
    }

    /**
     * The header enters auto mode first, so the animated drag shows the indicator instead of pull
     * text; the animation lasts 300 ms at drag rate 1.
     */
    private fun autoRefreshImpl(delay: Int = 0) {
        refreshHeader.setAutoRefresh(true)
        refreshLayout.autoRefresh(delay, 300, 1f, true)
        pendingAutoRefresh = false
    }

    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var refreshHeader: LantarexRefreshHeader

    init {
        initViews(attrs)
        uiHandler = Handler(Looper.getMainLooper())
    }

    private fun initViews(attrs: AttributeSet?) {
        refreshLayout = SmartRefreshLayout(context)
        refreshHeader = PullRefreshHeader(context)

        val headerHeight = 52.dp
        refreshLayout.setRefreshHeader(refreshHeader, 0, headerHeight)
        refreshLayout.setHeaderHeightPx(headerHeight)
        // The lambda reads onRefreshListener when a refresh fires, so a listener set later is
        // still called.
        refreshLayout.setOnRefreshListener { onRefreshListener?.invoke() }
        // refreshHeader is assigned above because the onlyShowLoading setter calls into it.
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.PullRefreshLayout).apply {
                onlyShowLoading = getBoolean(R.styleable.PullRefreshLayout_live_only_show_loading, false)
                recycle()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Exactly one XML child is required. It moves into the inner layout at MATCH_PARENT (-1)
        // size, and the inner layout takes its place.
        if (childCount != 1) {
            throw IllegalStateException("must only has one child.")
        } else {
            val childView = getChildAt(0)
            removeView(childView)
            refreshLayout.addView(childView, SmartRefreshLayout.LayoutParams(-1, -1))
            addView(refreshLayout, FrameLayout.LayoutParams(-1, -1))
        }
    }

    private var onRefreshListener: (() -> Unit)? = null

    fun setOnRefreshListener(listener: (() -> Unit)?) {
        onRefreshListener = listener
    }

    fun startRefresh() {
        isRefreshing = true
        onRefreshListener?.invoke()
    }

    fun onRefreshFinish(task: () -> Unit) {
        // Waits for the finish delay plus the header's 300 ms FINISH_TIME: a finishDelay of 200
        // gives 500 ms. Tasks still waiting are dropped on detach.
        uiHandler.postDelayed({ task() }, finishDelay + 300L)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachToWindow = true
        if (pendingAutoRefresh) {
            autoRefreshImpl()
        }
    }

    override fun onDetachedFromWindow() {
        attachToWindow = false
        pendingAutoRefresh = false
        uiHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Drops a deferred start; a refresh already running is left alone.
        if (visibility != VISIBLE) {
            pendingAutoRefresh = false
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        refreshLayout.isEnabled = enabled
        // Disabling gives the loading-only look; enabling brings the text back unless
        // onlyShowLoading keeps it hidden.
        if (!enabled) {
            refreshHeader.hideRefreshText()
        } else if (!onlyShowLoading) {
            refreshHeader.showRefreshText()
        }
    }
}
