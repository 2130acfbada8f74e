/*
 * Turns each view holder that implements IAlgorithmVH into the key used for visibility tracking,
 * which is its algoData. When an equal entry already exists in the list passed in, that entry is
 * reused. Every change set computed by the base class is posted as one DistributeOnScrollEvent on
 * the default EventBus.
 */
package com.dorbetia.live.sa.listener

import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.sa.event.DistributeOnScrollEvent
import com.dorbetia.live.sa.widget.IAlgorithmVH
import org.greenrobot.eventbus.EventBus

/**
 * 可见性变化时通过EventBus发送[DistributeOnScrollEvent]
 */
class DistributeOnScrollListener: StatisticsOnScrollListener<IAlgorithmVH.Data>() {
    override fun findOrNewKeys(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        currentTime: Long,
        lastList: List<IAlgorithmVH.Data>,
        completeVisible: Boolean
    ): List<IAlgorithmVH.Data> {
        // Holders that are not IAlgorithmVH add no key, so they never appear in any visible,
        // completely visible or departed list.
        val algoVH = viewHolder as? IAlgorithmVH ?: return emptyList()
        var data: IAlgorithmVH.Data? = null
        val algoData = viewHolder.algoData
        for (item in lastList) {
            if (item == algoData) {
                data = item
                break
            }
        }
        data?.let { return listOf(it) }
        return listOf(newItem(algoVH, currentTime))
    }

    private fun newItem(viewHolder: IAlgorithmVH, currentTime: Long): IAlgorithmVH.Data {
        return viewHolder.algoData
    }

    override fun onCallback(
        newVisibleList: List<IAlgorithmVH.Data>,
        newCompleteVisibleList: List<IAlgorithmVH.Data>,
        outOfCompleteVisibleList: List<IAlgorithmVH.Data>,
        outOfVisibleList: List<IAlgorithmVH.Data>,
        currentTime: Long,
        isResume: Boolean
    ) {
        // The event carries the four lists and isResume, but not currentTime.
        EventBus.getDefault().post(
            DistributeOnScrollEvent(
                newVisibleList,
                newCompleteVisibleList,
                outOfCompleteVisibleList,
                outOfVisibleList,
                isResume
            )
        )
    }
}
