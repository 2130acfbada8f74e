package com.dorbetia.live.programmes.delegate

import android.content.Context
import android.view.ViewGroup

import com.dorbetia.live.programmes.adapter.ProgramDetailAdapter
import com.drakeet.multitype.ItemViewDelegate

/**
 * Keeps the outer adapter so a holder can remove its own section once every show in it has ended.
 */
class ProgramDetailLiveDelegate(parentAdapter: ProgramDetailAdapter) :
    ItemViewDelegate<ProgramDetailLiveItem, ProgramDetailLiveHolder>() {
    val parent: ProgramDetailAdapter = parentAdapter

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ProgramDetailLiveHolder {
        return ProgramDetailLiveHolder(parent)
    }

    override fun onBindViewHolder(holder: ProgramDetailLiveHolder, item: ProgramDetailLiveItem) {
        holder.setup(item, parent)
    }

    /**
     * 生命周期结束时 handler removeCallbacksAndMessages(null)
     */
    override fun onViewRecycled(holder: ProgramDetailLiveHolder) {
        // Recycling drops the pending start and end callbacks and the shown list, so a later
        // rebind posts them again.
        super.onViewRecycled(holder)
        holder.onDestroy()
    }
}
