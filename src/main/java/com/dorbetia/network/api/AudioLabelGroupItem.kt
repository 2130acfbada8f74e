/*
 * Serializable named group of audio labels with an icon, all fields defaulting to empty.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
data class AudioLabelGroupItem(
    val icon: String = "",
    val labels: List<AudioLabelItem> = emptyList(),
    val name: String = ""
)
