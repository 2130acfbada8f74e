/*
 * Default footer view: it inflates the load-more layout into itself and shows either a loading
 * text with a spinner or a finished text without it. setNoMoreData and onStateChanged each store
 * their input and call updateTip. updateTip redraws from both stored values, so the order of those
 * calls does not matter.
 */
package com.dorbetia.live.base.widget.load

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.dorbetia.live.base.databinding.FooterLiveLoadMoreBinding
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal

class LoadMoreFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LoadMoreFooter {
    private val binding = FooterLiveLoadMoreBinding.inflate(
        LayoutInflater.from(context), this,
        true
    )
    private var hasNoMoreData = false
    private var curState = LoadMoreState.None

    init {
        binding.tvText.text = getStringGlobal(R.string.live_loadmore_loading)
    }

    override val view: View
        get() = this

    override fun setNoMoreData(noMoreData: Boolean) {
        this.hasNoMoreData = noMoreData
        updateTip()
    }

    private fun updateTip() {
        // Either condition alone shows the finished look; e.g. hasNoMoreData false with curState
        // Finish still hides ivLoading.
        if (hasNoMoreData || curState == LoadMoreState.Finish) {
            binding.tvText.text = getStringGlobal(R.string.live2_loadmore_load_finish)
            binding.ivLoading.visibility = GONE
        } else {
            binding.tvText.text = getStringGlobal(R.string.live_loadmore_loading)
            binding.ivLoading.visibility = VISIBLE
        }
    }

    override fun onStateChanged(
        recyclerView: LoadMoreRecyclerView,
        oldState: LoadMoreState,
        newState: LoadMoreState
    ) {
        curState = newState
        updateTip()
    }
}
