/*
 * Marks stored show events as gone from view. It loads them by key, stamps the current time as
 * their out-of-visible time, and records the event that ended their visibility. It then logs the
 * items, passes them to check, and writes them back. Calling invoke runs all of this.
 */
package com.dorbetia.live.sa.utils

import com.dorbetia.live.sa.bean.ReportEvent

internal class OutOfVisibleUpdate(
    private val keys: List<String>,
    private val currentEvent: ReportEvent,
) : () -> Unit {
    override fun invoke() = updateOutOfVisible()

    private fun updateOutOfVisible() {
        val items = AlgorithmEventUtils.dao.queryByKeys(keys.toTypedArray())
        val event = currentEvent
        for (item in items) {
            // Unlike the complete-visible stamp, this overwrites any earlier value.
            item.outOfVisibleTime = System.currentTimeMillis()
            // A click only counts for the item at the clicked room and position
            if (event.event == "click") {
                // Example: for a click on room 5 at position 2, the item at room 5 position 2
                // becomes click, while one at room 5 position 3 becomes invalid_click.
                item.event = if (event.roomId == item.roomId && event.position == item.position) {
                    "click"
                } else {
                    "invalid_click"
                }
            } else {
                // Any other event name is copied to every item unchanged.
                item.event = event.event
            }
        }
        AlgorithmEventUtils.debug(OutOfVisibleUpdateLog(items, currentEvent))
        AlgorithmEventUtils.check("outOfVisible", items)
        // When no keys matched, the update call is skipped.
        if (items.isNotEmpty()) {
            AlgorithmEventUtils.dao.update(*items.toTypedArray())
        }
    }
}
