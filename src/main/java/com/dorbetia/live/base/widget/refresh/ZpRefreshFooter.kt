/*
 * Load-more footer that shows a loading icon with a loading message, or a finished message once
 * the layout reports no more data. Apart from setNoMoreData, every callback from the layout is a
 * no-op, so the footer's look changes only through that call.
 */
package com.dorbetia.live.base.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.dorbetia.live.base.databinding.ItemZpRefreshFooterBinding
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.smartrefresh.layout.api.RefreshFooter
import com.dorbetia.smartrefresh.layout.api.RefreshKernel
import com.dorbetia.smartrefresh.layout.api.RefreshLayout
import com.dorbetia.smartrefresh.layout.constant.RefreshState
import com.dorbetia.smartrefresh.layout.constant.SpinnerStyle

/**
 * Load-more footer built on the com.dorbetia.smartrefresh API, not the scwang API
 * PullRefreshHeader uses, so it only fits a layout from that package.
 */
class ZpRefreshFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), RefreshFooter {
    /**
     * Public, so callers can reach the footer's views directly.
     */
    val binding = ItemZpRefreshFooterBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The loading text is set at creation, so the footer reads correctly before any
        // no-more-data call.
        binding.tvText.text = getStringGlobal(R.string.live_loadmore_loading)
    }

    override fun getView(): ZpRefreshFooter = this

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    /**
     * true hides the icon and shows the finished text; false restores the loading look. Returning
     * true reports the state as handled by the footer.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        binding.ivLoading.visibility = if (noMoreData) GONE else VISIBLE
        if (noMoreData) {
            binding.tvText.text = getStringGlobal(R.string.live2_loadmore_load_finish)
        } else{
            binding.tvText.text = getStringGlobal(R.string.live_loadmore_loading)
        }
        return true
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) = Unit

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) = Unit

    /**
     * Zero asks for no extra delay after loading finishes.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 0
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) = Unit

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
     * Refuses to open the footer on its own.
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean) = false
}
