/*
 * Wraps a clicked HomeTab and an isSame flag, and hands tab checks to HomeTab's isTab and notIs.
 */
package com.dorbetia.live.home.event

import com.dorbetia.live.home.bean.HomeTab

data class HomeTabClickEvent(
    val tab: HomeTab, val isSame: Boolean
) {

    fun isTab(tab: HomeTab) = this.tab.isTab(tab)

    fun notIsTab(tab: HomeTab) = this.tab.notIs(tab)
}
