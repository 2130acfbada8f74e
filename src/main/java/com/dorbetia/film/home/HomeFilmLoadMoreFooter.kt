/*
 * Footer for a LoadMoreRecyclerView that shows either a loading text with a spinner or a finished
 * text without one. It keeps two inputs, the data layer's flag from setNoMoreData and the latest
 * state from onStateChanged, and recomputes the tip from both whenever either changes.
 */
package com.dorbetia.film.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dorbetia.film.databinding.FooterFilmHomeBinding
import com.dorbetia.live.base.widget.load.LoadMoreFooter
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.widget.load.LoadMoreState
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.extension.toInvisible
import com.dorbetia.sawa.base.extension.toVisible

class HomeFilmLoadMoreFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LoadMoreFooter {
    private val binding = FooterFilmHomeBinding.inflate(LayoutInflater.from(context), this, true)

    override val view: View
        get() = this

    private var hasNoMoreData = false
    private var curState = LoadMoreState.None

    // 是否还有更多数据取决于加载更多的状态和来自data层的标识
    override fun setNoMoreData(noMoreData: Boolean) {
        hasNoMoreData = noMoreData
        updateTip()
    }

    override fun onStateChanged(
        recyclerView: LoadMoreRecyclerView,
        oldState: LoadMoreState,
        newState: LoadMoreState
    ) {
        curState = newState
        updateTip()
    }

    init {
        // Starts on the loading text before any state or flag arrives.
        binding.tvText.text = getStringGlobal(R.string.live2_film_list_loading)
    }

    private fun updateTip() {
        // Either input alone shows the finished tip: after setNoMoreData(true), a later change to
        // any non-Finish state still shows finished until the flag is cleared.
        if (hasNoMoreData || curState == LoadMoreState.Finish) {
            binding.tvText.text = getStringGlobal(R.string.live2_film_list_load_finish)
            binding.ivLoading.toInvisible()
        } else {
            binding.tvText.text = getStringGlobal(R.string.live2_film_list_loading)
            binding.ivLoading.toVisible()
        }
    }
}
