/*
 * Serializable snapshot of an order's chorus playback progress and its pause or end state.
 */
package com.dorbetia.live.bean

import kotlinx.serialization.Serializable

@Serializable
data class ChorusSEIData(
    val orderId: Int,
    val progress: Long,
    val isEnd: Boolean,
    val isPause: Boolean,
    val ntp:Long
)
