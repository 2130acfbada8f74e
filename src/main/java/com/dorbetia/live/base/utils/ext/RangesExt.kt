/*
 * Containment and overlap tests between int ranges, e.g. 1..10 contains 3..5, and 1..5
 * includeParty 4..9.
 */
package com.dorbetia.live.base.utils.ext

import kotlin.ranges.IntRange

infix fun IntRange.contains(value: IntRange): Boolean {
    if (value.first in this && value.last in this) {
        return true
    }
    return false
}

/**
 * True on any overlap, including when value encloses this range.
 */
infix fun IntRange.includeParty(value: IntRange): Boolean {
    if (value.first in this
        || value.last in this
        || value contains this
    ) {
        return true
    }
    return false
}
