/*
 * Handles a tap on a portrait segment item: stores the local value, moves the segment factory's
 * index to the tapped position, then updates tips and applies the bean.
 */
package com.dorbetia.push.videofilter.faceunity.widget

import com.dorbetia.live.faceunity.ui.entity.PropCustomBean

/**
 * 人像分割Item点击事件监听
 */
internal class SegmentItemClickListener(
    private val data: PropCustomBean,
    private val view: FuEffectControlView,
    private val position: Int
) : (String) -> Unit {
    override fun invoke(local: String) {
        data.local = local
        val mSegmentAdapter = view.mSegmentAdapter
        val mSegmentDataFactory = view.mSegmentDataFactory
        view.changeAdapterSelected(mSegmentAdapter, mSegmentDataFactory.currentPropIndex, position)
        // The old index is kept so the previous and tapped rows both redraw; equal indexes notify
        // one row twice.
        val currentCombinationIndex = mSegmentDataFactory.currentPropIndex
        mSegmentDataFactory.currentPropIndex = position
        view.setTips(data.id, data.descId)
        mSegmentDataFactory.onItemSelected(data)
        view.mSegmentAdapter.notifyItemChanged(currentCombinationIndex)
        view.mSegmentAdapter.notifyItemChanged(position)
    }
}
