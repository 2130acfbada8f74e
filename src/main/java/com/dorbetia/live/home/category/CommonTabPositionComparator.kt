/*
 * Orders CategoryCommonTab items ascending by position using compareValues, which places a null
 * position before any value.
 */
package com.dorbetia.live.home.category

import com.dorbetia.live.home.bean.CategoryCommonTab

import kotlin.comparisons.compareValues

class CommonTabPositionComparator : Comparator<CategoryCommonTab> {
    override fun compare(o1: CategoryCommonTab, o2: CategoryCommonTab): Int {
        return compareValues(o1.position, o2.position)
    }
}
