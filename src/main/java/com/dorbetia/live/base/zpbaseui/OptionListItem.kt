/*
 * Immutable pair of an option type code and the label shown above the row.
 */
package com.dorbetia.live.base.zpbaseui

data class OptionListItem(
    val type: Int,
    val desc: String,
)
