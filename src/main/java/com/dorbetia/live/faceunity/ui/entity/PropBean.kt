/*
 * Holds one prop entry as a data class; only local can be reassigned after construction.
 */
package com.dorbetia.live.faceunity.ui.entity

data class PropBean @JvmOverloads constructor(
    val iconId: Int,
    val icon: String,
    val path: String?,
    val descId: String = "",
    val id: Int = 0,
    var local: String = "",
)
