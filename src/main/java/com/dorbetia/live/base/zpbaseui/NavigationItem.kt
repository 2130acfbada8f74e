/*
 * Immutable pair of a navigation type code and the row label shown above the sample bar.
 */
package com.dorbetia.live.base.zpbaseui

data class NavigationItem(
    val type: Int,
    val desc: String,
)
