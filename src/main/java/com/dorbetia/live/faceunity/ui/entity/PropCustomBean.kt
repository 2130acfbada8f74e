/*
 * Holds one custom prop entry; type defaults to -1, and only local can be reassigned.
 */
package com.dorbetia.live.faceunity.ui.entity

data class PropCustomBean @JvmOverloads constructor(
    val iconId: Int,
    val path: String?,
    val type: Int = -1,
    val descId: String = "",
    val id: Int,
    val icon: String,
    var local: String = ""
)
