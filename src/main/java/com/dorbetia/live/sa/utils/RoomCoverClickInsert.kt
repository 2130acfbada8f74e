/*
 * Records a click on a room cover. It looks up the stored show event by the item's room id,
 * category id and visible time. If one exists, it inserts a click event with that event's key and
 * the current time, then logs it. Calling invoke runs this.
 */
package com.dorbetia.live.sa.utils

import com.dorbetia.live.sa.bean.CoverClickEvent
import com.dorbetia.live.sa.listener.LiveRoomListAlgorithmOnScrollListener

internal class RoomCoverClickInsert(
    private val item: LiveRoomListAlgorithmOnScrollListener.AlgorithmRoomItem
): () -> Unit {
    override fun invoke() = insertClickEvent()

    fun insertClickEvent() {
        // If several rows share these three values, only the first is used.
        val reportEvent = AlgorithmEventUtils.dao.queryAllBy(
            item.roomId,
            item.categoryId,
            item.visibleTime,
        ).firstOrNull()

        // With no matching show event, nothing is inserted or logged.
        if (reportEvent != null) {
            val clickEvent = CoverClickEvent(
                key = reportEvent.key,
                clickTime = System.currentTimeMillis()
            )
            AlgorithmEventUtils.dao.insert(clickEvent)
            AlgorithmEventUtils.debug(ClickEventDebugLog(clickEvent))
        }
    }
}
