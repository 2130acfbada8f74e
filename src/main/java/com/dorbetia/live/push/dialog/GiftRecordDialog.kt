/*
 * Shows a full-screen list of gift records fed by the activity-scoped LivePushViewModel. The
 * adapter needs the measured width of binding.line, kept in the shared
 * GiftRecordAdapter.parentWidth, so initView waits for the first global layout to capture it. Data
 * the LiveData delivers before then is held in pendingData and applied once the width is known.
 * Refreshed and further pages arrive through the same LiveData after pull-to-refresh or the
 * adapter's load-more callback.
 */
package com.dorbetia.live.push.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.bean.buy.GiftRecordItem
import com.dorbetia.live.push.databinding.DialogGiftRecordBinding
import com.dorbetia.live.push.ui.adapter.GiftRecordAdapter
import com.dorbetia.live.push.viewmodel.LivePushViewModel

class GiftRecordDialog : FullScreenDialogFragment() {
    /**
     * Must be set before initView runs, because the lazy adapter reads it on first access.
     */
    var roomId = 0

    private val adapter by lazy { GiftRecordAdapter(roomId = roomId) }
    /**
     * Scoped to the activity, so the record list and its paging state are shared with the activity
     * and outlive this dialog.
     */
    private val pushViewModel by lazy { ViewModelProvider(requireActivity()).get(LivePushViewModel::class.java) }
    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return DialogGiftRecordBinding.inflate(inflater, container, false)
    }

    private val binding get() = mBinding as DialogGiftRecordBinding

    override fun initView() {
        binding.rvGiftRecord.adapter = adapter
        binding.tvNoRecord.visibility = View.INVISIBLE
        binding.layoutRefresh.visibility = View.GONE
        // The listener removes itself on its first pass, so the width is captured only once per
        // dialog.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val viewObserver = binding.root.viewTreeObserver
                if (viewObserver.isAlive) {
                    viewObserver.removeOnGlobalLayoutListener(this)
                    GiftRecordAdapter.parentWidth = binding.line.width
                    pendingData?.let { updateData(it) }
                }
            }
        })
        pushViewModel.refreshGiftRecordList()
    }

    override fun bindListener() {
        binding.layoutRefresh.setOnRefreshListener {
            pushViewModel.refreshGiftRecordList()
        }
        adapter.onLoadMoreListener = {
            pushViewModel.loadMoreRecordList()
        }

        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private var pendingData: Pair<List<GiftRecordItem>, Boolean>? = null

    override fun observe() {
        pushViewModel.giftRecordListLiveData.observe(this, DefaultObserver { data ->
            // Width not measured yet: keep the data until the first layout pass
            if (GiftRecordAdapter.parentWidth == 0) {
                pendingData = data
            } else {
                updateData(data)
            }
        })
    }

    private fun updateData(data: Pair<List<GiftRecordItem>, Boolean>) {
        val content = data.first
        // An empty first element hides the refresh layout with its list and shows the empty-state
        // text instead.
        binding.layoutRefresh.visibility = if (content.isEmpty()) View.GONE else View.VISIBLE
        binding.tvNoRecord.visibility = if (content.isEmpty()) View.VISIBLE else View.GONE
        adapter.list = content
        // The Boolean half of the pair decides whether the adapter offers loading another page.
        adapter.loadMoreEnable = data.second
        adapter.notifyDataSetChanged()
        // Stops the pull-to-refresh spinner whether the data came from a refresh or a load-more.
        binding.layoutRefresh.isRefreshing = false
        // Cleared so a batch that has already been applied is not applied again.
        pendingData = null
    }
}
