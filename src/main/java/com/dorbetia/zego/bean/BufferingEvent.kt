/*
 * Carries a stream ID together with whether that stream is currently buffering.
 */
package com.dorbetia.zego.bean

data class BufferingEvent(
    val streamID: String,
    val isBuffering: Boolean
)
