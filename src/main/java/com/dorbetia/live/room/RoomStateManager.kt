/*
 * Routes room state messages to the per-room RoomStatusDAO. Each public call looks up the DAO for
 * a room id and delegates, and the object keeps no state of its own. Socket JSON goes through
 * updateRoomState, which unpacks the room id and status array. Full refreshes, sn resets and sn
 * syncs pass typed values straight through.
 */
package com.dorbetia.live.room

import com.dorbetia.live.bean.propertymap.RoomStatus
import com.dorbetia.live.bean.socket.RoomSnSync
import com.dorbetia.live.bean.socket.RoomStateReset
import com.dorbetia.live.dao.RoomStatusDAO
import org.json.JSONArray
import org.json.JSONObject

object RoomStateManager {

    /**
     * 处理房间状态更新
     */
    fun updateRoomState(json: JSONObject, force: Boolean = false) {
        // optInt yields 0 when rid is missing, so such a message reaches the DAO of room 0. The !!
        // throws NullPointerException when status is absent or is not an array.
        val roomId = json.optInt("rid")
        val array = json.optJSONArray("status")!!
        updateRoomState(roomId, array, force)
    }

    /**
     * force 为 true 时强制刷新状态
     */
    private fun updateRoomState(roomId: Int, jsonArray: JSONArray, force: Boolean = false) {
        if (force) {
            getRoomStatusDAO(roomId).updateRoomStateForce(jsonArray)
        } else {
            getRoomStatusDAO(roomId).updateRoomState(jsonArray)
        }

    }

    /**
     * 全量覆盖刷新
     */
    fun refreshRoomState(sn: Int, roomId: Int, roomStatus: RoomStatus) {
        getRoomStatusDAO(roomId).refreshRoomState(sn, roomStatus)
    }

    /**
     * 重置sn
     */
    fun resetSn(roomRest: RoomStateReset) {
        getRoomStatusDAO(roomRest.roomId).resetSn(roomRest.sn)
    }

    /**
     * 房间sn信息同步
     */
    fun roomSyncSn(roomSyncSn: RoomSnSync) {
        getRoomStatusDAO(roomSyncSn.roomId).roomSyncSn(roomSyncSn.sn)
    }

    /**
     * 获取房间状态DAO
     */
    private fun getRoomStatusDAO(roomId: Int): RoomStatusDAO {
        return RoomStatusDAO.getInstance(roomId)
    }

    fun requestRoomState(roomId: Int) {
        RoomStatusDAO.getInstance(roomId).requestRoomState()
    }
}
