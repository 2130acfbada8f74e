/*
 * Deferred call of RoomStateManager.updateRoomState with the captured JSON and false.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.room.RoomStateManager
import org.json.JSONObject

internal class RoomStateUpdateAction(private val json: JSONObject) : Function0<Unit> {
    override fun invoke() {
        RoomStateManager.updateRoomState(json, false)
    }
}
