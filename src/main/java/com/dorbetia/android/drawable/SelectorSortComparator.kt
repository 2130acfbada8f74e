/*
 * Orders pairs so longer state arrays come first by comparing negated sizes; equal sizes compare
 * as 0.
 */
package com.dorbetia.android.drawable

import kotlin.Pair

class SelectorSortComparator<T> : Comparator<Pair<T, IntArray>> {
    //根据state的长度来排序，长度越大越靠前
    override fun compare(o1: Pair<T, IntArray>, o2: Pair<T, IntArray>): Int =
        compareValues(-o1.second.size, -o2.second.size)
}
