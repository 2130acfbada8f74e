package com.dorbetia.live.event.ws

/**
 * A debug record of one api response or message: the path it came from and its body (a JSON
 * string). Uploaded to the debug node by WebSocketEventHelper in debug builds only.
 */
open class CommonDebugApiEvent(
    val path: String,
    val body: String
)
