/*
 * Builds a readable debug view of a full-status reply and posts it as a CommonDebugApiEvent
 * through WebSocketEventHelper. The reply is serialized with disableHtmlGson, and its room_status
 * string is replaced by the parsed object. Nested JSON strings, pull_setting under status and
 * seats under live_room_party_v3, are expanded into extra sibling keys, and the original strings
 * are kept.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.event.ws.CommonDebugApiEvent
import com.dorbetia.live.event.ws.WebSocketEventHelper
import com.dorbetia.network.api.LiveRoomGetFullStatusRspMsg
import io.reactivex.Observable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object RoomStatusJsonHelper {
    fun postDebugData(
        roomId: Int,
        path: String = "/api/live_room/get_full_status/",
        ret: LiveRoomGetFullStatusRspMsg
    ) {
        if (ret is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }

        val s = disableHtmlGson.toJson(ret)
        val root = JSONObject(s)
        val roomStatus = ret.roomStatus
        // JSONObject throws JSONException if room_status is not object text, which stops the event
        // from being posted.
        val roomStatusObj = JSONObject(roomStatus)
        // Putting the parsed object under the same key makes the payload nested instead of escaped
        // text.
        root.remove("room_status")
        root.put("room_status", roomStatusObj)

        if (roomStatusObj.has("live_room_party_v3")) {
            val obj = roomStatusObj.getJSONObject("live_room_party_v3")
            roomStatusObj.put("live_room_party_v3", fixLiveRoomPartyV3(obj))
        }

        if (roomStatusObj.has("status")) {
            val obj = roomStatusObj.getJSONObject("status")
            // A failed parse only prints the stack trace; pull_setting stays as it was and the
            // event is still posted.
            kotlin.runCatching {
                val pullSetting = obj.optString("pull_setting")
                obj.put(
                    "pull_setting_调试",
                    JSONArray(pullSetting)
                )
            }.onFailure {
                it.printStackTrace()
            }
        }

        WebSocketEventHelper
            .postEvent(
                CommonDebugApiEvent(path, root.toString())
            )
    }

    /**
     * Works on a copy, so the input object is not changed. If seats is absent or is not array
     * text, the trace is printed and the copy comes back without the added key.
     */
    fun fixLiveRoomPartyV3(json: JSONObject): JSONObject {
        val ret = JSONObject(json.toString())

        kotlin.runCatching {
            val seats = json.optString("seats")
            ret.put("seats_序列化", string2JsonArray(seats))
        }.onFailure {
            it.printStackTrace()
        }
        return ret
    }

    @Throws(JSONException::class)
    private fun string2Json(json: String): JSONObject {
        return JSONObject(json)
    }

    @Throws(JSONException::class)
    private fun string2JsonArray(json: String): JSONArray {
        return JSONArray(json)
    }
}
