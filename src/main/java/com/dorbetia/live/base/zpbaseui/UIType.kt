/*
 * Pairs an integer type with a display name.
 */
package com.dorbetia.live.base.zpbaseui

data class UIType(
    val type: Int,
    val name: String,
)
