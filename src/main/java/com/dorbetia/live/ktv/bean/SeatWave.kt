/*
 * Marks a voice wave starting or stopping on a seat, keyed by account id.
 */
package com.dorbetia.live.ktv.bean

data class SeatWave(
    val uid: String,
    val start: Boolean
)
