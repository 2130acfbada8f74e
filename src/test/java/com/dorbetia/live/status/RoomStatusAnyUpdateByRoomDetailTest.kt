package com.dorbetia.live.status

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Updating a fresh room's state from its room detail writes the room's id, as the member update does. */
class RoomStatusAnyUpdateByRoomDetailTest {
    @Test
    fun roomDetailUpdateWritesTheRoomId() {
        val status = RoomStatusAny(7)
        runBlocking { status.runUpdateByRoomDetail(isKtv = true, isChatRoom = false, isSupportLand = false) }
        assertEquals(7, status.roomStatusCompact.roomId)
    }
}
