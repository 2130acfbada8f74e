/*
 * Booleans order false before true, so compare("a", "") becomes compareValues(false, true), which
 * is negative.
 */
package com.dorbetia.live.fragment.adapter

import kotlin.comparisons.compareValues

/** Orders non-empty strings before empty ones. */
internal class SocketMessageGiftVhTextComparator<T> : Comparator<String> {

    override fun compare(o1: String, o2: String): Int {
        return compareValues(o2.isNotEmpty(), o1.isNotEmpty())
    }
}
