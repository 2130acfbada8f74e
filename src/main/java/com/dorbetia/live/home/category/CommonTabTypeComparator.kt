/*
 * Orders CategoryCommonTab items ascending by type; equal types compare as zero, so their relative
 * order stays unchanged.
 */
package com.dorbetia.live.home.category

import com.dorbetia.live.home.bean.CategoryCommonTab

import kotlin.comparisons.compareValues

class CommonTabTypeComparator : Comparator<CategoryCommonTab> {
    override fun compare(o1: CategoryCommonTab, o2: CategoryCommonTab): Int {
        return compareValues(o1.type, o2.type)
    }
}
