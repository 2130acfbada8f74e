package com.dorbetia.live.event.room

/**
 * @param activityHashCode activity.hashCode()
 */
data class LiveRoomDestoryEvent(
    val activityHashCode: Int
)
