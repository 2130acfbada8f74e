/*
 * Holds one read-only style entry; canUseFunction defaults to true and id to 0.
 */
package com.dorbetia.live.faceunity.ui.entity

data class StyleBean(
    val key: String?,
    val strId: String,
    val icon: String,
    val iconId: Int,
    val id: Int = 0,
    val bundle: String = "",
    val canUseFunction: Boolean = true,
)
