/*
 * Orders DomainWeightData by queryScore, lowest first; for example, scores 3 and 1 sort to 1, 3.
 */
package com.dorbetia.sawa.base.network.domain.entity

internal class DomainWeightScoreAscendingComparator<T> : Comparator<DomainWeightData> {
    override fun compare(a: DomainWeightData, b: DomainWeightData) =
        compareValues(a.queryScore(), b.queryScore())
}
