/*
 * Holds an audio item with its download state, which defaults to not downloading and zero
 * progress.
 */
package com.dorbetia.chorus.binder

import com.dorbetia.network.api.AudioBaseItem

data class OrderItem(
    val audio: AudioBaseItem,
    val isDownloading: Boolean = false,
    val progress: Int = 0,
)
