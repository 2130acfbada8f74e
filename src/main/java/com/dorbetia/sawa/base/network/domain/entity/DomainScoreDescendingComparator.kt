/*
 * Orders domain entries by queryScore, highest first, by swapping the arguments to compareValues;
 * ties return zero.
 */
package com.dorbetia.sawa.base.network.domain.entity

import java.util.Comparator

import kotlin.comparisons.compareValues

internal class DomainScoreDescendingComparator : Comparator<DomainWeightData> {
    override fun compare(left: DomainWeightData, right: DomainWeightData): Int {
        return compareValues(right.queryScore(), left.queryScore())
    }
}
