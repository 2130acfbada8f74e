/*
 * Pairs a list of AudioGuildItem values with an ignoreStatus flag.
 */
package com.dorbetia.music.drainage

import com.dorbetia.network.api.AudioGuildItem

data class AudioGuildResult(
    val items: List<AudioGuildItem>,
    val ignoreStatus: Boolean
)
