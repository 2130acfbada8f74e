/*
 * Orders elements in ascending order of their ModuleItem sort value; an element that is not a
 * ModuleItem throws ClassCastException.
 */
package com.dorbetia.live.programmes

import com.dorbetia.live.programmes.bean.ModuleItem
import kotlin.comparisons.compareValues

class ModuleItemSortComparator<T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val t1 = (o1 as ModuleItem).sort
        val t2 = (o2 as ModuleItem).sort
        return compareValues(t1, t2)
    }
}
