/*
 * Turns unreported view records from the dao into "LIVE_ROOM_VIEW_2" EventItems, hands them to the
 * shared view model, then saves the records marked as reported. Invoking the object runs
 * postEvents, which posts nothing until TimestampUtils reports a synced timestamp.
 */
package com.dorbetia.live.sa.utils

import com.dorbetia.live.bean.event.EventItem
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.TimestampUtils

internal object PostEventTask : () -> Unit {
    override fun invoke() {
        postEvents()
    }

    private fun postEvents() {
        try {
            DataJavaModule.getUserInfo().accountId.toIntOrNull()
        } catch (e: Exception) {
        }
        val coveEventList = AlgorithmEventUtils.dao.queryNoOfflineReportList()
        // When the timestamp is not synced, the method only requests an update and returns, so the
        // records wait for a later run.
        if (!TimestampUtils.isSyncTimestamp()) {
            TimestampUtils.updateTimestamp()
            return
        }
        if (coveEventList.isEmpty()) {
            AlgorithmEventUtils.debug { "postEvent: no events" }
            return
        }
        val eventItemList = mutableListOf<EventItem>()
        coveEventList.forEach { coverShowEvent ->
            val event = EventItem("LIVE_ROOM_VIEW_2")
            // The record time is used only if the new item has no positive time.
            if (event.time <= 0) {
                event.time = coverShowEvent.completeVisibleTime
            }
            event.intParam1 = coverShowEvent.roomId
            event.intParam2 = coverShowEvent.categoryId
            // Both visibility times get the same offset, e.g. 1000 with a diff of 50 becomes 1050.
            event.intParam3 = coverShowEvent.completeVisibleTime + TimestampUtils.curTimeDiff
            event.intParam4 = coverShowEvent.outOfVisibleTime + TimestampUtils.curTimeDiff
            event.strParam1 = coverShowEvent.showTab
            event.strParam2 = "${coverShowEvent.position}_${coverShowEvent.status}"
            event.strParam3 = coverShowEvent.event   // event 描述信息，用于标识当前的曝光状态
            AlgorithmEventUtils.debug { "postEvent: $event" }
            eventItemList.add(event)
            // The flag is set in memory here, and the dao update below persists it.
            coverShowEvent.offlineReport = true
        }
        AlgorithmEventUtils.sysAbsViewModel.addEvent(eventItemList, null)
        if (coveEventList.isNotEmpty()) {
            coveEventList.map {
                AlgorithmEventUtils.debug { "postEvent update: $it" }
            }
            AlgorithmEventUtils.dao.update(*coveEventList.toTypedArray())
        }
    }
}
