package com.dorbetia.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.constant.RefreshState

/**
 * SmartRefreshLayout v2 with the members this app adds: [isNoMoreData], an auto refresh whose
 * animation a touch can't stop, and a load-more that starts without the footer animation.
 */
open class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.scwang.smart.refresh.layout.SmartRefreshLayout(context, attrs) {

    /** While true, a touch does not stop the running auto-refresh animation. */
    private var disallowInterceptAnimatorByAction = false

    /** Whether the footer is in its "no more data" state. */
    val isNoMoreData: Boolean
        get() = mFooterNoMoreData

    /**
     * [autoRefresh] (delay, duration, dragRate, animationOnly); with
     * [disallowInterceptAnimatorByAction] a touch while the header opens does not stop it.
     */
    fun autoRefresh(
        delayed: Int,
        duration: Int,
        dragRate: Float,
        animationOnly: Boolean,
        disallowInterceptAnimatorByAction: Boolean
    ): Boolean {
        this.disallowInterceptAnimatorByAction = disallowInterceptAnimatorByAction
        return autoRefresh(delayed, duration, dragRate, animationOnly).also {
            if (!it) this.disallowInterceptAnimatorByAction = false
        }
    }

    /**
     * Puts the layout straight into the loading state, without the footer animation; with
     * [triggerLoadMoreEvent] the load-more listener is called. False when loading more is not
     * possible now (another state, load more disabled, or no more data).
     */
    fun autoLoadMoreNoAnimate(triggerLoadMoreEvent: Boolean): Boolean {
        if (mState != RefreshState.None || !isEnableRefreshOrLoadMore(mEnableLoadMore) || mFooterNoMoreData) {
            return false
        }
        setStateDirectLoading(triggerLoadMoreEvent)
        return true
    }

    override fun interceptAnimatorByAction(action: Int): Boolean {
        if (disallowInterceptAnimatorByAction && reboundAnimator != null) {
            // The touch is consumed and the animation goes on.
            return true
        }
        return super.interceptAnimatorByAction(action)
    }

    override fun notifyStateChanged(state: RefreshState) {
        if (state == RefreshState.Refreshing || state == RefreshState.None) {
            disallowInterceptAnimatorByAction = false
        }
        super.notifyStateChanged(state)
    }
}
