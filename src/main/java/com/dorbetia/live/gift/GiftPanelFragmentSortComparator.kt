package com.dorbetia.live.gift

import com.dorbetia.live.bean.gift.Gift

import java.util.Comparator

import kotlin.comparisons.compareValues

// Orders gifts by their sort value, highest first.
class GiftPanelFragmentSortComparator : Comparator<Gift> {
    override fun compare(a: Gift, b: Gift): Int {
        // The arguments are swapped to reverse natural order. Equal sort values compare as zero.
        return compareValues(b.sort, a.sort)
    }
}
