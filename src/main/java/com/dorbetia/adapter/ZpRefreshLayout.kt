/*
 * Wraps a SmartRefreshLayout inside a FrameLayout, giving callers pull-to-refresh and load-more
 * through one smaller API. On inflation, the XML children are moved into the inner layout, which
 * then becomes this view's only direct child. Most setters forward straight to that inner layout.
 * Its multi-listener events are relayed to the optional StateListener and MoveListener. The
 * isAutoRefresh flag marks refreshes started through autoRefresh; until finish or
 * finishWithNoMoreData clears it, isRefreshing and both finish methods treat that refresh as
 * running. dispatchTouchEvent decides for each gesture whether the parent may intercept, using the
 * first touch point and the system touch slop.
 */
package com.dorbetia.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.dorbetia.smartrefresh.layout.SmartRefreshLayout
import com.dorbetia.smartrefresh.layout.api.RefreshFooter
import com.dorbetia.smartrefresh.layout.api.RefreshHeader
import com.dorbetia.smartrefresh.layout.api.RefreshLayout
import com.dorbetia.smartrefresh.layout.constant.RefreshState
import com.dorbetia.smartrefresh.layout.simple.SimpleMultiListener
import kotlin.Pair
import kotlin.math.abs

open class ZpRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Factories shared by every instance and applied once by initViews during construction, so
     * they must be set before any layout is inflated or created. The header factory returns the
     * header together with the height it is installed with.
     */
    companion object {
        //refresh header
        var globalRefreshHeader: ((Context) -> Pair<RefreshHeader, Int>)? = null

        //load more footer
        var globalLoadMoreFooter: ((Context) -> RefreshFooter)? = null
    }

    /**
     * Both methods have empty default bodies, so implementers override only what they need. The
     * flag is false when a refresh or load-more starts and true when its header or footer
     * finishes.
     */
    interface StateListener {
        fun onRefresh(finish: Boolean) {}
        fun onLoadMore(finish: Boolean) {}
    }

    /**
     * Both methods are abstract and receive the inner layout's arguments unchanged, so
     * implementers must handle header and footer movement alike.
     */
    interface MoveListener {
        fun onHeaderMoving(
            header: RefreshHeader?,
            isDragging: Boolean,
            percent: Float,
            offset: Int,
            headerHeight: Int,
            maxDragHeight: Int
        )

        fun onFooterMoving(
            footer: RefreshFooter?,
            isDragging: Boolean,
            percent: Float,
            offset: Int,
            footerHeight: Int,
            maxDragHeight: Int
        )
    }

    /**
     * Created in code rather than inflated, and attached as a child only in onFinishInflate.
     */
    private val refreshLayout = SmartRefreshLayout(context)

    //刷新监听
    private var stateListener: StateListener? = null

    //脱手滑动监听
    private var moveListener: MoveListener? = null

    //是否正在自动刷新
    var isAutoRefresh = false
        private set

    /**
     * Also reports true while isAutoRefresh is set. Assigning true starts an animation-only auto
     * refresh, and assigning false calls finish(), which may end a load-more instead.
     */
    var isRefreshing: Boolean
        get() = refreshLayout.isRefreshing || isAutoRefresh
        set(value) {
            if (value) {
                autoRefresh(animationOnly = true)
            } else {
                finish()
            }
        }
    val isLoading: Boolean
        get() = refreshLayout.isLoading
    val isNoMoreData: Boolean
        get() = refreshLayout.isNoMoreData

    /**
     * Enables the restart logic in onAttachedToWindow. isResumeAgain becomes true on the first
     * attach, so only later attaches restart the animation.
     */
    private var restartAnimate = false
    private var isResumeAgain = false

    /**
     * When false, dispatchTouchEvent leaves all intercept decisions to the default framework
     * behaviour.
     */
    private var enableDisallowIntercept = true
    /**
     * Holds the last request from a descendant; it is used for horizontal moves and cleared at the
     * end of each gesture.
     */
    private var childDisallowIntercept = false
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    init {
        // Runs before the listener is set, so the global header and footer are installed first.
        // Footer-follow for the no-more-data state is then forced on for every instance.
        initViews(attrs)
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        refreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                moveListener?.onHeaderMoving(
                    header,
                    isDragging,
                    percent,
                    offset,
                    headerHeight,
                    maxDragHeight
                )
            }

            override fun onFooterMoving(
                footer: RefreshFooter?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                footerHeight: Int,
                maxDragHeight: Int
            ) {
                moveListener?.onFooterMoving(
                    footer,
                    isDragging,
                    percent,
                    offset,
                    footerHeight,
                    maxDragHeight
                )
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                stateListener?.onRefresh(false)
            }

            override fun onHeaderFinish(header: RefreshHeader?, success: Boolean) {
                // Reports true whether or not the header finished successfully, which makes it the
                // end-of-refresh signal.
                stateListener?.onRefresh(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                super.onLoadMore(refreshLayout)
                stateListener?.onLoadMore(false)
            }

            override fun onFooterFinish(footer: RefreshFooter?, success: Boolean) {
                stateListener?.onLoadMore(true)
            }
        })
    }

    /**
     * The factory's height is used both as the header height in pixels and as the last argument to
     * setRefreshHeader, with 0 as the middle argument.
     */
    private fun initViews(attrs: AttributeSet?) {
        // 设置刷新样式
        globalRefreshHeader?.invoke(context)?.let { (refreshHeader, headerHeight) ->
            refreshLayout.setHeaderHeightPx(headerHeight)
            refreshLayout.setRefreshHeader(refreshHeader, 0, headerHeight)
        }
        globalLoadMoreFooter?.invoke(context)?.let { footer ->
            refreshLayout.setRefreshFooter(footer)
        }
    }

    /**
     * With the default height of 0, the header is installed with 0 for both the header height and
     * the last argument.
     */
    fun setRefreshHeader(headerHeight: Int = 0, creator: (Context) -> RefreshHeader) {
        refreshLayout.setHeaderHeightPx(headerHeight)
        refreshLayout.setRefreshHeader(creator(context), 0, headerHeight)
    }

    val refreshHeader: RefreshHeader?
        get() = refreshLayout.refreshHeader

    fun setReboundDuration(duration: Int) {
        refreshLayout.setReboundDuration(duration)
    }

    fun setEnableRefresh(enabled: Boolean) {
        refreshLayout.setEnableRefresh(enabled)
    }

    fun setNoMoreData(enabled: Boolean) {
        refreshLayout.setNoMoreData(enabled)
    }

    fun setEnableLoadMore(enabled: Boolean) {
        refreshLayout.setEnableLoadMore(enabled)
    }

    fun setLoadMoreFooter(creator: (Context) -> RefreshFooter) {
        refreshLayout.setRefreshFooter(creator(context))
    }

    fun setEnableLoadMoreWhenContentNotFull(enabled: Boolean) {
        refreshLayout.setEnableLoadMoreWhenContentNotFull(enabled)
    }

    fun setEnableFooterFollowWhenNoMoreData(enabled: Boolean) {
        refreshLayout.setEnableFooterFollowWhenNoMoreData(enabled)
    }

    /**
     * Sets the header's max drag rate to 1 and the overall drag rate to 3; setPureDrag applies the
     * same values to the footer side.
     */
    fun setPurePull() {
        refreshLayout.setHeaderMaxDragRate(1f)
        refreshLayout.setDragRate(3f)
    }

    fun setMoveListener(listener: MoveListener?) {
        moveListener = listener
    }

    fun setStateListener(listener: StateListener?) {
        stateListener = listener
    }

    fun setPureDrag() {
        refreshLayout.setFooterMaxDragRate(1f)
        refreshLayout.setDragRate(3f)
    }

    fun setEnableOverScrollDrag(enabled: Boolean) {
        refreshLayout.setEnableOverScrollDrag(enabled)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
            return
        }
        // Always takes index 0, because removeView shifts the remaining children down, while the
        // range was fixed at the original count. With children A and B, A is moved first and B
        // second, so their order is kept.
        for (i in 0 until childCount) {
            val child = getChildAt(0)
            removeView(child)
            refreshLayout.addView(child, child.layoutParams)
        }
        // Added last and filling the frame, so after inflation the inner layout is the only direct
        // child.
        addView(refreshLayout, com.scwang.smart.refresh.layout.SmartRefreshLayout.LayoutParams(
            com.scwang.smart.refresh.layout.SmartRefreshLayout.LayoutParams.MATCH_PARENT,
            com.scwang.smart.refresh.layout.SmartRefreshLayout.LayoutParams.MATCH_PARENT))
    }

    fun setOnRefreshListener(function: () -> Unit) {
        refreshLayout.setOnRefreshListener { function() }
    }

    fun setOnLoadMoreListener(function: () -> Unit) {
        refreshLayout.setOnLoadMoreListener { function() }
    }

    /**
     * true ends normally with the default delay, and false marks that there is no more data.
     */
    fun finish(hasMore: Boolean) {
        if (hasMore) {
            finish(-1)
        } else {
            finishWithNoMoreData()
        }
    }

    /**
     * Refresh wins when both states are active, so a running load-more is left alone in that case.
     * A delay of -1 uses the library's own default finish. isAutoRefresh is cleared even when
     * nothing was running.
     */
    fun finish(delay: Int = -1) {
        when {
            refreshLayout.isRefreshing || isAutoRefresh -> {
                if (delay == -1) {
                    refreshLayout.finishRefresh()
                } else {
                    refreshLayout.finishRefresh(delay)
                }
            }
            refreshLayout.isLoading -> {
                refreshLayout.finishLoadMore()
            }
        }
        isAutoRefresh = false
    }

    //结束刷新
    fun finishWithNoMoreData() {
        when {
            // Follows the same priority as finish: a refresh is ended first, and a load-more only
            // when no refresh is active.
            refreshLayout.isRefreshing || isAutoRefresh -> {
                refreshLayout.finishRefreshWithNoMoreData()
            }
            refreshLayout.isLoading -> {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        isAutoRefresh = false
    }

    /**
     * 完成加载更多没有更多数据
     */
    fun finishLoadMoreWithNoMoreData() {
        // Does nothing unless a load-more is running, unlike forceFinishLoadMoreWithNoMoreData
        // below.
        if (refreshLayout.isLoading) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * 不判断加载状态，直接结束加载并标记没有更多数据
     */
    fun forceFinishLoadMoreWithNoMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData()
    }

    @JvmOverloads
    fun autoRefresh(
        delay: Int = 0,
        duration: Int = 300,
        dragRate: Float = 1.0f,
        animationOnly: Boolean = false,
        disallowInterceptAnimatorByAction: Boolean = true,
    ): Boolean {
        // Returns false without touching the inner layout while any refresh is running, including
        // one still flagged by isAutoRefresh. The flag is set only when the inner layout accepts
        // the request.
        return if (isRefreshing) {
            false
        } else {
            refreshLayout.autoRefresh(
                delay,
                duration,
                dragRate,
                animationOnly,
                disallowInterceptAnimatorByAction
            ).also {
                if (it) {
                    isAutoRefresh = true
                }
            }
        }
    }

    @JvmOverloads
    fun autoLoadMore(animationOnly: Boolean = false, duration: Int = 300, dragRate: Float = 1f): Boolean {
        // The delay is fixed at 0, and the parameter order differs from autoRefresh, so named
        // arguments are the safer choice.
        return refreshLayout.autoLoadMore(0, duration, dragRate, animationOnly)
    }

    /**
     * @param triggerLoadMoreEvent true 触发 loadMore 回调，false 不触发
     */
    @JvmOverloads
    fun autoLoadMoreNoAnimate(triggerLoadMoreEvent: Boolean = true): Boolean {
        return refreshLayout.autoLoadMoreNoAnimate(triggerLoadMoreEvent)
    }

    /**
     * 主动关闭头部和脚部
     */
    fun closeHeaderOrFooter() {
        refreshLayout.closeHeaderOrFooter()
    }

    /**
     * 获取刷新状态
     */
    fun getState(): RefreshState = refreshLayout.state

    fun setEnableScrollContentWhenLoaded(enabled: Boolean) {
        refreshLayout.setEnableScrollContentWhenLoaded(enabled)
    }

    /**
     * 在 ViewPager2 中重新附加到窗口时重启刷新动画
     */
    fun restartAnimateInViewPager2() {
        restartAnimate = true
    }

    /**
     * Only takes effect after restartAnimateInViewPager2. Example: the first attach just sets
     * isResumeAgain. On a later attach while refreshing, finish clears the state and autoRefresh
     * replays the animation without a new refresh event.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!restartAnimate) {
            return
        }

        if (isResumeAgain && isRefreshing) {
            finish()
            autoRefresh(animationOnly = true)
        } else {
            isResumeAgain = true
        }
    }

    /**
     * 设置是否拦截子布局事件，默认拦截
     */
    fun setEnableDisallowIntercept(intercept: Boolean) {
        enableDisallowIntercept = intercept
    }

    fun getEnableDisallowIntercept(): Boolean = enableDisallowIntercept
    fun setChildDisallowIntercept(disallowIntercept: Boolean) {
        childDisallowIntercept = disallowIntercept
    }

    fun getChildDisallowIntercept(): Boolean = childDisallowIntercept

    /**
     * 按滑动方向决定是否允许父布局拦截触摸事件
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // With the feature off, events pass through unchanged and the child request flag is
        // neither read nor reset.
        if (!enableDisallowIntercept) return super.dispatchTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = ev.x
                initialY = ev.y
                // Claims the gesture from the parent at first contact, so the pull can begin
                // before the direction is known.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val distanceX = abs(ev.x - initialX)
                val distanceY = abs(ev.y - initialY)
                // Decides only once movement exceeds the slop on either axis. Example: with a slop
                // of 8, dx 12 and dy 5 is horizontal, so the parent may intercept unless a
                // descendant asked otherwise. A vertical move keeps the parent out, so the refresh
                // drag stays here.
                if (distanceX > touchSlop || distanceY > touchSlop) {
                    if (distanceX > distanceY) {
                        parent.requestDisallowInterceptTouchEvent(childDisallowIntercept)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Releases the parent and forgets the child request, so the next gesture starts
                // fresh.
                parent.requestDisallowInterceptTouchEvent(false)
                childDisallowIntercept = false
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // Records what a descendant asked for before passing it up. dispatchTouchEvent calls the
        // parent directly, so its own requests never overwrite this value.
        childDisallowIntercept = disallowIntercept
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    /**
     * 消费所有触摸事件
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true claims every event that reaches this view, so unhandled touches stop here
        // instead of going on to the parent's onTouchEvent.
        return true
    }
}
