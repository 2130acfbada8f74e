/*
 * Orders pairs by their Long second value, largest first.
 */
package com.dorbetia.sawa.base.network.domain.entity

class DomainSpeedTestComparator<T> : Comparator<Pair<*, Long>> {
    override fun compare(a: Pair<*, Long>, b: Pair<*, Long>) = compareValues(b.second, a.second)
}
