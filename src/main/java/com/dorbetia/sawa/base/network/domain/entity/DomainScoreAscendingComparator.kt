/*
 * Orders domain entries by queryScore, lowest first; ties return zero, so a stable sort keeps
 * their input order.
 */
package com.dorbetia.sawa.base.network.domain.entity

import java.util.Comparator

import kotlin.comparisons.compareValues

internal class DomainScoreAscendingComparator : Comparator<DomainWeightData> {
    override fun compare(left: DomainWeightData, right: DomainWeightData): Int {
        return compareValues(left.queryScore(), right.queryScore())
    }
}
