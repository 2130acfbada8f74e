/*
 * Orders DomainWeightData by queryScore, highest first, because a and b are swapped in the
 * comparison.
 */
package com.dorbetia.sawa.base.network.domain.entity

internal class DomainWeightScoreDescendingComparator<T> : Comparator<DomainWeightData> {
    override fun compare(a: DomainWeightData, b: DomainWeightData) =
        compareValues(b.queryScore(), a.queryScore())
}
