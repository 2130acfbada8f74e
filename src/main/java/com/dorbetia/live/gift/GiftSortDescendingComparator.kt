/*
 * Comparing o1 against o puts higher sort values first, and ties return zero.
 */
package com.dorbetia.live.gift

import com.dorbetia.live.bean.gift.Gift

/**
 * 按照sort值进行降序排序
 */
class GiftSortDescendingComparator : Comparator<Gift> {
    override fun compare(o: Gift, o1: Gift): Int = o1.sort.compareTo(o.sort)
}
