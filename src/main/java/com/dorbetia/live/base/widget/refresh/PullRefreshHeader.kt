/*
 * Pull-to-refresh header that switches between a hint text and a loading indicator as the refresh
 * layout reports states. Layout callbacks go through onStateChanged into updateView, which records
 * each shown state in lastState. PullRefreshLayout drives two extra modes. setAutoRefresh marks a
 * refresh started from code. hideRefreshText and showRefreshText enter and leave a loading-only
 * look, in which state changes are ignored.
 */
package com.dorbetia.live.base.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.dorbetia.live.base.databinding.LivePullRefreshHeaderBinding
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.extension.layoutInflater
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class PullRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LantarexRefreshHeader {
    companion object {
        /**
         * Returned from onFinish as the time in ms the finished header stays shown;
         * PullRefreshLayout.onRefreshFinish adds the same 300 ms to its delay.
         */
        const val FINISH_TIME = 300L
    }

    private val binding = LivePullRefreshHeaderBinding.inflate(layoutInflater, this, true)
    private var isAutoRefresh = false
    private var showRefreshText = true

    private var lastState: RefreshState = RefreshState.None

    override fun getView(): View = this

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        onStateChanged(newState)
    }

    /**
     * Does nothing while the text is hidden, so drag states cannot overwrite the loading-only
     * look.
     */
    fun onStateChanged(newState: RefreshState) {
        if (!showRefreshText) return
        updateView(newState, isAutoRefresh)
    }

    fun setRefreshingText(text: String) {
        binding.tvTips.text = text
    }

    /**
     * In auto mode the pull and release branches touch no views, so the indicator shown by
     * setAutoRefresh stays up during the scripted drag. Refreshing and RefreshFinish always show
     * it, so it stays visible through the finish delay.
     */
    private fun updateView(newState: RefreshState, isAutoRefresh: Boolean) {
        when (newState) {
            RefreshState.ReleaseToRefresh, RefreshState.RefreshReleased -> {
                if (!isAutoRefresh) {
                    binding.tvText.text = getStringGlobal(R.string.live_release_to_refresh)
                    binding.tvText.visibility = VISIBLE
                    hideLoading()
                }
            }
            RefreshState.Refreshing, RefreshState.RefreshFinish -> {
                binding.tvText.visibility = INVISIBLE
                showLoading()
            }
            else -> {
                if (!isAutoRefresh) {
                    binding.tvText.visibility = VISIBLE
                    binding.tvText.text = getStringGlobal(R.string.live_pull_down_to_refresh)
                    hideLoading()
                }
            }
        }
        lastState = newState
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) = Unit

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int = FINISH_TIME.toInt()

    override fun isSupportHorizontalDrag() = false

    /**
     * The header only opens by the user's pull, so a request to open it by itself is refused.
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) = Unit

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) = Unit

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) = Unit

    override fun setPrimaryColors(vararg colors: Int) = Unit

    /**
     * Called with true before an auto refresh and with false when refreshing ends. lastState
     * becomes Refreshing either way, for showRefreshText to replay. Turning it off changes no
     * views: the next state, such as None after closing, reaches the else branch and brings back
     * the pull text.
     */
    override fun setAutoRefresh(autoRefresh: Boolean) {
        isAutoRefresh = autoRefresh
        lastState = RefreshState.Refreshing
        if (autoRefresh) {
            binding.tvText.visibility = INVISIBLE
            showLoading()
        }
    }

    /**
     * Replays lastState only in auto mode; otherwise the hint returns on the next state change.
     */
    override fun showRefreshText() {
        showRefreshText = true
        binding.tvTips.visibility = VISIBLE
        if (isAutoRefresh) {
            updateView(lastState, isAutoRefresh)
        }
    }

    /**
     * Hides the text, removes the tips from layout and shows the indicator; lastState resets to
     * None.
     */
    override fun hideRefreshText() {
        showRefreshText = false
        lastState = RefreshState.None
        binding.let {
            it.tvText.visibility = INVISIBLE
            it.tvTips.visibility = GONE
            showLoading()
        }
    }

    private fun showLoading() {
        binding.llLoading.visibility = VISIBLE
    }

    private fun hideLoading() {
        binding.llLoading.visibility = INVISIBLE
    }
}
