/*
 * Orders tabs by `position` after an unchecked cast, which throws for non-`CategoryCommonTab`
 * elements.
 */
package com.dorbetia.live.home.category

import com.dorbetia.live.home.bean.CategoryCommonTab

import java.util.Comparator

class UncheckedCommonTabPositionComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues((a as CategoryCommonTab).position, (b as CategoryCommonTab).position)
}
