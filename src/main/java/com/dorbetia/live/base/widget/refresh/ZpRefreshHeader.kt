/*
 * Provides a pull-down refresh header that the refresh layout drives through RefreshHeader
 * callbacks. Its layout is inflated once, and every state change goes through updateView, which
 * swaps a hint text for a loading row. Only state changes alter the view; drag, release, animation
 * and colour callbacks do nothing.
 */
package com.dorbetia.live.base.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dorbetia.live.base.databinding.ItemZpRefreshHeaderBinding
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.smartrefresh.layout.api.RefreshHeader
import com.dorbetia.smartrefresh.layout.api.RefreshKernel
import com.dorbetia.smartrefresh.layout.api.RefreshLayout
import com.dorbetia.smartrefresh.layout.constant.RefreshState
import com.dorbetia.smartrefresh.layout.constant.SpinnerStyle

/**
 * 芝芝下拉刷新头部
 */
class ZpRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), RefreshHeader {
    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child at
     * construction and its views exist before any state callback.
     */
    val binding: ItemZpRefreshHeaderBinding =
        ItemZpRefreshHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) = onStateChanged(newState)

    /**
     * Lets code set the shown state without a RefreshLayout; the interface callback drops the
     * layout and old state and forwards here.
     */
    fun onStateChanged(newState: RefreshState) = updateView(newState)

    private fun updateView(newState: RefreshState) {
        when (newState) {
            // The release text is kept through RefreshReleased, so the label does not fall back to
            // the pull hint before loading starts.
            RefreshState.ReleaseToRefresh, RefreshState.RefreshReleased -> {
                binding.tvText.text = getStringGlobal(R.string.live_release_to_refresh)
                binding.tvText.visibility = VISIBLE
                hideLoading()
            }
            RefreshState.Refreshing, RefreshState.RefreshFinish -> {
                // INVISIBLE rather than GONE keeps the text's space, so the header's size does not
                // change when text and loading swap.
                binding.tvText.visibility = INVISIBLE
                showLoading()
            }
            else -> {
                binding.tvText.visibility = VISIBLE
                binding.tvText.text = getStringGlobal(R.string.live_pull_down_to_refresh)
                hideLoading()
            }
        }
    }

    override fun getSpinnerStyle() = SpinnerStyle.Translate

    override fun getView() = this

    override fun isSupportHorizontalDrag() = false

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean) = false

    /**
     * Reports 300 whether or not the refresh succeeded.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean) = FINISH_TIME.toInt()

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    private fun showLoading() {
        binding.llLoading.visibility = VISIBLE
    }

    private fun hideLoading() {
        binding.llLoading.visibility = INVISIBLE
    }

    companion object {
        const val FINISH_TIME = 300L
    }
}
