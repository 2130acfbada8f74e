/*
 * Immutable pair of an integer type and a text description.
 */
package com.dorbetia.live.widget.dialog.room

data class RankListItem(
    val type: Int,
    val desc: String,
)
