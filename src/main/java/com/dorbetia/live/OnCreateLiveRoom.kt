/*
 * Forwards a room id and source string unchanged to LiveBridge.toLiveRoom.
 */
package com.dorbetia.live

internal object OnCreateLiveRoom : (Int, String) -> Unit {
    override fun invoke(roomId: Int, from: String) {
        LiveBridge.toLiveRoom(roomId, from)
    }
}
