/*
 * Returns the adapter's selected flag for one category item from selectedMap, throwing a
 * NullPointerException if that item has no entry yet.
 */
package com.dorbetia.live.home.category

import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

internal class CreateFragmentSelected2(
    private val adapter: LiveHomeCategoryFragment.LiveHomePagerAdapter,
    private val item: LiveCategoryItem
) : Lambda<Boolean>(0), Function0<Boolean> { public override fun invoke() = adapter.selectedMap[item]!! }
