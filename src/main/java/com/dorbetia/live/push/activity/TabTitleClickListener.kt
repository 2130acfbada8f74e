/*
 * Switches ProfitActivity's view pager to the fixed page index given when the tab title was built.
 */
package com.dorbetia.live.push.activity

import android.view.View

internal class TabTitleClickListener(
    private val activity: ProfitActivity,
    private val index: Int
): (View) -> Unit {
    override fun invoke(it: View) {
        activity.binding.viewPager.currentItem = index
    }
}
