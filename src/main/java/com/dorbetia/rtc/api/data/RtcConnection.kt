/*
 * Holds the channel name and token for one connection.
 */
package com.dorbetia.rtc.api.data

data class RtcConnection(
    val channel: String,
    val token: String
)
