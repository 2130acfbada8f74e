/*
 * Builds a text summary of every category item in selectedMap, pairing each item's name with its
 * selected flag.
 */
package com.dorbetia.live.home.category

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class SelectedSummary(
    private val adapter: LiveHomeCategoryFragment.LiveHomePagerAdapter
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // With two entries this gives, for example, "selected: [[Hot, true], [New, false]]".
        return "selected: ${adapter.selectedMap.map { "[${it.key.name}, ${it.value}]" }}"
    }
}
