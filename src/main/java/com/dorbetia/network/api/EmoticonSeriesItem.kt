/*
 * Serializable emoticon series; defaults let absent JSON keys decode as empty values.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
data class EmoticonSeriesItem(
    val desc: String = "",
    val icon: String = "",
    val items: List<EmoticonItem> = emptyList(),
    val name: String = ""
)
