/*
 * Example: positions 3 and 7 take 76 spans and positions 4 to 6 take 84, so each group of four
 * totals 328.
 */
package com.dorbetia.live.fragment.search

import androidx.recyclerview.widget.GridLayoutManager

/**
 * 每4个Item中的第4个占76个span位，其他占84个
 */
class RoomsSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if(position % 4 == 3) 76 else 84
    }
}
