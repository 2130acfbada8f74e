/*
 * Reports whether the pager adapter marks a given category item as selected, reading its
 * selectedMap entry; the !! throws when none exists.
 */
package com.dorbetia.live.home.category

import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

internal class CreateFragmentSelected1(
    private val adapter: LiveHomeCategoryFragment.LiveHomePagerAdapter,
    private val item: LiveCategoryItem
) : Lambda<Boolean>(0), Function0<Boolean> { public override fun invoke() = adapter.selectedMap[item]!! }
