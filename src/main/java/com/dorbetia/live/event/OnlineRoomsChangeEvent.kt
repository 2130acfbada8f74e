package com.dorbetia.live.event

/**
 * Posted when the set of online rooms changed; tag names the list request that changed it.
 */
class OnlineRoomsChangeEvent(val tag: String)
