/*
 * Cold Flow. Each collect runs source again and passes its values through a SysConfigMapCollector
 * wrapping the downstream collector.
 */
package com.dorbetia.live.app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SysConfigMapFlow(private val source: Flow<String?>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(SysConfigMapCollector(collector))
    }
}
