/*
 * Event carrying one Int, activityHashCode, with no behavior of its own.
 */
package com.dorbetia.live.event.room

class LiveRoomCreateEvent(
    val activityHashCode: Int
)
