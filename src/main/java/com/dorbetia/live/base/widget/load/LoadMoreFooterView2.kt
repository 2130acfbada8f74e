/*
 * Footer variant of LoadMoreFooterView with a loading text the caller can set. setNoMoreData and
 * setLoadingText store their value and call updateTip, which redraws from the stored fields. The
 * finished look is chosen by hasNoMoreData alone, so a Finish state passed to onStateChanged
 * leaves the loading look in place.
 */
package com.dorbetia.live.base.widget.load

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.dorbetia.live.base.databinding.FooterLiveLoadMoreBinding
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.extension.layoutInflater

class LoadMoreFooterView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LoadMoreFooter {
    private val binding = FooterLiveLoadMoreBinding.inflate(layoutInflater, this, true)
    private var hasNoMoreData = false
    private var curState = LoadMoreState.None
    /**
     * Empty means the default resource string is used.
     */
    private var loadingText = ""

    init {
        binding.tvText.text = getStringGlobal(R.string.live_loadmore_loading)
    }

    override val view: View
        get() = this

    override fun setNoMoreData(noMoreData: Boolean) {
        this.hasNoMoreData = noMoreData
        updateTip()
    }

    /**
     * Shows at once unless no-more-data is set, and is kept for later redraws; an empty string
     * goes back to the default loading string.
     */
    fun setLoadingText(text: String) {
        loadingText = text;
        updateTip()
    }

    private fun updateTip() {
        if (hasNoMoreData) {
            binding.tvText.text = getStringGlobal(R.string.live2_loadmore_load_finish)
            binding.ivLoading.visibility = GONE
        } else {
            binding.tvText.text = loadingText.ifEmpty {
                getStringGlobal(R.string.live_loadmore_loading)
            }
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
