/*
 * Requests opening a home tab, optionally with a sub-tab and source strings. Only tab and
 * fromCompact have no defaults.
 */
package com.dorbetia.live.home.event

import com.dorbetia.live.home.bean.HomeTab
import com.dorbetia.live.home.bean.IHomeSubTab

data class OpenHomeTabEvent(
    val tab: HomeTab,
    val subTab: IHomeSubTab? = null,
    val fromCompact: String,
    val startFrom: String = "",
    val startFromDetail: String = "",
    val fromDeeplink: Boolean = false,
)
