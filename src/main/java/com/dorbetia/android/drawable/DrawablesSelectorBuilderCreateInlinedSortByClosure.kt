/*
 * Orders pairs so those whose IntArray has more elements sort first; equal sizes compare as equal.
 */
package com.dorbetia.android.drawable

import kotlin.Pair

class DrawablesSelectorBuilderCreateInlinedSortByClosure : Comparator<Pair<*, IntArray>> {
    override fun compare(first: Pair<*, IntArray>, second: Pair<*, IntArray>): Int {
        // Negating reverses order: sizes 3 and 1 give -3 < -1, so size 3 first.
        return compareValues(-first.second.size, -second.second.size)
    }
}
