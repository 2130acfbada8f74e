package com.dorbetia.live.app

import com.dorbetia.base.universal.UniversalDebugApiEvent
import com.dorbetia.live.event.ws.CommonDebugApiEvent
import com.dorbetia.live.event.ws.WebSocketEventHelper

/**
 * Only the path and body of the event are carried over into CommonDebugApiEvent.
 */
private val AppDeepLinkOnCreate21 = fun (event: UniversalDebugApiEvent) {
    // Forward the debug API event over the web socket
    WebSocketEventHelper.postEvent(CommonDebugApiEvent(event.path, event.body))
}
