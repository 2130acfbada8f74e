/*
 * Shows load-more progress as a list footer: a loading text with a visible spinner, or a finished
 * text with the spinner hidden. Two inputs decide which, the no-more-data flag and the latest
 * LoadMoreState, and either change recomputes the display.
 */
package com.dorbetia.live.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dorbetia.live.base.widget.load.LoadMoreFooter
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.widget.load.LoadMoreState
import com.dorbetia.live.databinding.FooterLiveHotBinding
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal

class LiveHomeRoomFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), LoadMoreFooter {
    private val binding = FooterLiveHotBinding.inflate(LayoutInflater.from(context), this, true)
    private var hasNoMoreData = false
    private var curState = LoadMoreState.None

    init {
        // Starts in the loading look, matching the None state before any callback arrives.
        binding.tvText.text = getStringGlobal(R.string.live_home_room_loading)
    }

    override val view: View
        get() = this

    override fun setNoMoreData(noMoreData: Boolean) {
        hasNoMoreData = noMoreData
        updateTip()
    }

    private fun updateTip() {
        // Either input alone selects the finished look; loading shows only when more data may come
        // and the state is not Finish.
        if (hasNoMoreData || curState == LoadMoreState.Finish) {
            binding.tvText.text = getStringGlobal(R.string.live_home_room_load_finish)
            binding.ivLoading.visibility = View.INVISIBLE
        } else {
            binding.tvText.text = getStringGlobal(R.string.live_home_room_loading)
            binding.ivLoading.visibility = View.VISIBLE
        }
    }

    override fun onStateChanged(
        recyclerView: LoadMoreRecyclerView,
        oldState: LoadMoreState,
        newState: LoadMoreState
    ) {
        // The state is stored first so updateTip combines it with the current no-more-data flag.
        curState = newState
        updateTip()
    }
}
