/*
 * A room-offline UI event keyed by room id, implementing the IRoomUIEvent marker.
 */
package com.dorbetia.live.room.roomevent

internal data class RoomOfflineUIEvent(val roomId: Int) : IRoomUIEvent
