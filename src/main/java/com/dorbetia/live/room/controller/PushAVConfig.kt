package com.dorbetia.live.room.controller

/**
 * The video size a party seat publishes at, taken from the seat's preview size.
 */
data class PushAVConfig(
    val width: Int,
    val height: Int,
)
