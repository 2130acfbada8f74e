/*
 * Lazily formats the updated show events for debugging. Each item becomes one entry with its key,
 * complete-visible time and out-of-visible time, and the entries are passed through
 * AlgorithmEventUtils' data().
 */
package com.dorbetia.live.sa.utils

import com.dorbetia.live.sa.bean.CoverShowEvent

internal class NewCompleteVisibleUpdateLog(
    private val items: List<CoverShowEvent>
) : () -> Any {
    override fun invoke() =
            "onNewCompleteVisible.update: items:${with(AlgorithmEventUtils) { items.map {
                "{${it.key}, completeVisibleTime=${it.completeVisibleTime}, outOfVisibleTime=${it.outOfVisibleTime}}"
            }.data() }}"
}
