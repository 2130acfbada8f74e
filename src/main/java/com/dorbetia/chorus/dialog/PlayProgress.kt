package com.dorbetia.chorus.dialog

/**
 * Playing position of an ordered song: currentProgress in ms, orderId 0 when the player does not
 * know which order it plays.
 */
data class PlayProgress(
    val orderId: Int = 0,
    val currentProgress: Long = 0L,
)
