/*
 * Creates a new empty HashSet of Int on each call, so no two callers share a set.
 */
package com.dorbetia.live.home

internal object LiveCategoryItemIds : Function0<HashSet<Int>> {
    override fun invoke(): HashSet<Int> {
        return hashSetOf()
    }
}
