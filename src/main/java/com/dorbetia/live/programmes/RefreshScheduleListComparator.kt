/*
 * Orders LiveShowItem elements in ascending order of the Long that the given fetchNext returns for
 * each one; any other element throws ClassCastException.
 */
package com.dorbetia.live.programmes

import com.dorbetia.live.programmes.bean.LiveShowItem
import kotlin.comparisons.compareValues

class RefreshScheduleListComparator<T>(private val fetchNext: (LiveShowItem)->Long): Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val t1 = fetchNext(o1 as LiveShowItem)
        val t2 = fetchNext(o2 as LiveShowItem)
        return compareValues(t1, t2)
    }

}
