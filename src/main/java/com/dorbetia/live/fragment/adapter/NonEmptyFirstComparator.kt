/*
 * Orders strings only by whether they are empty, so equal-emptiness pairs compare as 0.
 */
package com.dorbetia.live.fragment.adapter

import kotlin.comparisons.compareValues

/**
 * 空の文字列を後ろに並べる
 */
class NonEmptyFirstComparator : Comparator<String> {
    override fun compare(first: String, second: String): Int {
        // For ("a", "") this is compareValues(false, true) = -1, so "a" comes first.
        return compareValues(second.isNotEmpty(), first.isNotEmpty())
    }
}
