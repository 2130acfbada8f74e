/*
 * Orders tabs by `type` after an unchecked cast, which throws for non-`CategoryCommonTab`
 * elements.
 */
package com.dorbetia.live.home.category

import com.dorbetia.live.home.bean.CategoryCommonTab

import java.util.Comparator

class UncheckedCommonTabTypeComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues((a as CategoryCommonTab).type, (b as CategoryCommonTab).type)
}
