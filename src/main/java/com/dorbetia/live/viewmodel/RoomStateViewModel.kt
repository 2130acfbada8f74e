/*
 * Fetches a live room's full status through a lazily created LiveRoomApi proxy and turns the reply
 * into LiveRoomGetFullStatus. The room_status JSON string in the reply is parsed into RoomStatus
 * along the way. In debug builds the raw reply is also handed to RoomStatusJsonHelper for display.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.bean.live_room.LiveRoomGetFullStatus
import com.dorbetia.live.bean.propertymap.RoomStatus
import com.dorbetia.network.Network
import com.dorbetia.network.api.LiveRoomApi
import com.dorbetia.network.api.LiveRoomGetFullStatusRspMsg

/**
 * 获取房间状态的ViewModel
 */
class RoomStateViewModel : ZpViewModel() {
    private val roomApi: LiveRoomApi by lazy { Network.proxyKt(LiveRoomApi::class.java) }

    /**
     * Suspends until the request finishes. A ZpResult.Error is rethrown as its exception, so
     * callers must catch failures themselves.
     */
    suspend fun getRoomStatus(roomId: Int): LiveRoomGetFullStatus {
        val ret = safeApiCall {
            roomApi.liveRoomGetFullStatus(roomId).toZpResult()
        }
        return when (ret) {
            is ZpResult.Error -> throw ret.exception
            is ZpResult.Success -> {
                ret.data.apply {
                    if (DevConstants.DEBUG) {
                        RoomStatusJsonHelper.postDebugData(roomId, "api_live_room_get_full_status", ret.data)
                    }
                }
                LiveRoomGetFullStatus(
                    rid = ret.data.rid,
                    roomStatus = GsonHelper.getGson().fromJson(ret.data.roomStatus, RoomStatus::class.java),
                    sn =  ret.data.sn,
                    type = ret.data.type
                )
            }
        }
    }

    /**
     * Lets callers post a reply they already hold. Its default path is the URL-style one, while
     * getRoomStatus passes api_live_room_get_full_status.
     */
    fun postDebugData(
        roomId: Int,
        path: String = "/api/live_room/get_full_status/",
        ret: LiveRoomGetFullStatusRspMsg
    ) {
        RoomStatusJsonHelper.postDebugData(roomId, path, ret)
    }
}
