/*
 * Lazily formats each updated show event with its key, both visibility times and its assigned
 * event. The current report event is appended to every entry, and the entries are passed through
 * AlgorithmEventUtils' data().
 */
package com.dorbetia.live.sa.utils

import com.dorbetia.live.sa.bean.CoverShowEvent
import com.dorbetia.live.sa.bean.ReportEvent

internal class OutOfVisibleUpdateLog(
    private val items: List<CoverShowEvent>,
    private val currentEvent: ReportEvent
): () -> Any {
    override fun invoke() =
        "outOfVisible.update: items:${with(AlgorithmEventUtils) { items.map {
            "{${it.key}, completeVisibleTime=${it.completeVisibleTime}, outOfVisibleTime=${it.outOfVisibleTime}}，event=${it.event}; currentEvent = $currentEvent"
        }.data() }}"
}
