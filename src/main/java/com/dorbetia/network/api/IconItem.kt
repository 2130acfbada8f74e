/*
 * Describes an icon by background colour strings, a description and a URL, each defaulting to
 * empty.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
data class IconItem(
    val backcolor: List<String> = listOf(),
    val description: Description? = null,
    val url: String = "",
)
