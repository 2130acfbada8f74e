/*
 * Builds a log line only when invoked: domain, its score read at that moment, and list index.
 */
package com.dorbetia.sawa.base.network.domain.entity

import kotlin.collections.IndexedValue

internal class CachePingLog(
    private val it: IndexedValue<DomainWeightData>
): () -> String {
    override fun invoke(): String {
        return "cache ping ${it.value.domain} score=${it.value.queryScore()} success ${it.index}"
    }
}
