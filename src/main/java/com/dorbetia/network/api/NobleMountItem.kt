/*
 * Serializable record of an icon, name and svga string, each defaulting to empty.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
data class NobleMountItem(
    val icon: String = "",
    val name: String = "",
    val svga: String = ""
)
