/*
 * Orders pairs by their Long second value, largest first, and ignores the first element; ties
 * compare equal.
 */
package com.dorbetia.sawa.base.network.domain.entity

import java.util.Comparator

import kotlin.Pair
import kotlin.comparisons.compareValues

internal class DomainSpeedDescendingComparator : Comparator<Pair<*, Long>> {
    override fun compare(left: Pair<*, Long>, right: Pair<*, Long>): Int {
        return compareValues(right.second, left.second)
    }
}
