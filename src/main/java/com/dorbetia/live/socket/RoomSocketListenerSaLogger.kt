/*
 * Turns room socket payloads (call messages, call applications and PK status) into JSON entries
 * logged through SaLog under fixed tags. Each method serializes its bean with disableHtmlGson,
 * reparses the result as a JSONObject, removes or adds fields, and then logs at debug level. Any
 * exception is printed and logged as an error under the same tag; none propagates to the caller.
 * The two methods that take a RoomDetail also add isLiveCall and isPk flags, read from
 * RoomStatusAny for that room's id.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.call.CallStatusEnum
import com.dorbetia.live.bean.socket.CallApply
import com.dorbetia.live.bean.socket.CallMsg
import com.dorbetia.live.bean.socket.PKStatus
import com.dorbetia.live.status.RoomStatusAny
import io.reactivex.Observable
import org.json.JSONObject

object RoomSocketListenerSaLogger {
    private const val SA_SOURCE = "RoomSocketListener"
    fun saLogCallMsg(call: CallMsg) {
        try {
            // Refuses to serialize an Observable. The thrown exception lands in the catch below
            // and is logged as an error.
            if ((call as Any) is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            val string = disableHtmlGson.toJson(call)
            val jsonObject = JSONObject(string)
            // The nested room object is removed here, and below only its id is put back, and only
            // when a room is present.
            jsonObject.remove("room")
            val status = call.status
            // Adds the name CallStatusEnum gives for the status beside the raw status value.
            jsonObject.put("status_name", CallStatusEnum.getStatusName(status))

            val room = call.room
            if (room != null) {
                jsonObject.put("room_id", room.id)
            }
            SaLog.d("CALL_STATUS-10030", msg = jsonObject.toString(), source = SA_SOURCE)
        } catch (e: Exception) {
            e.printStackTrace()
            // e.message can be null, and toString() then logs the literal text "null".
            SaLog.e(
                "CALL_STATUS-10030",
                errorMessage = e.message.toString(),
                source = SA_SOURCE
            )
        }
    }

    /**
     * Both flags are looked up again from RoomStatusAny by room id each time an entry is logged.
     */
    private fun isLiveCall(roomDetail: RoomDetail) =
        RoomStatusAny.of(roomDetail.room.id).roomStatusCompact.isLiveCall

    private fun isPk(roomDetail: RoomDetail) = RoomStatusAny.of(roomDetail.room.id).roomStatusCompact.isPk

    fun saLogCallApply(callApply: CallApply, roomDetail: RoomDetail) {
        try {
            if ((callApply as Any) is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            val string = disableHtmlGson.toJson(callApply)
            val jsonObject = JSONObject(string)
            // As with call messages, the room object is replaced by its id. No status name is
            // added; the two room-state flags are added instead.
            jsonObject.remove("room")

            val room = callApply.room
            if (room != null) {
                jsonObject.put("room_id", room.id)
            }
            jsonObject.put("isLiveCall", isLiveCall(roomDetail))
            jsonObject.put("isPk", isPk(roomDetail))
            SaLog.d("CALL_APPLY-10032", msg = jsonObject.toString(), source = SA_SOURCE)

        } catch (e: Exception) {
            e.printStackTrace()
            SaLog.e(
                "CALL_APPLY-10032",
                errorMessage = e.message.toString(),
                source = SA_SOURCE
            )
        }
    }

    fun saLogPkStatus(pkStatus: PKStatus, roomDetail: RoomDetail) {
        try {
            if ((pkStatus as Any) is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            val json = disableHtmlGson.toJson(pkStatus)
            // Nothing is removed from the PK payload. Readable status and result names are added
            // next to the serialized fields.
            val jsonObject = JSONObject(json)
            jsonObject.put("status_name", pkStatus.statusName)
            jsonObject.put("result_name", pkStatus.resultName)
            jsonObject.put("isLiveCall", isLiveCall(roomDetail))
            jsonObject.put("isPk", isPk(roomDetail))
            SaLog.d("PK_STATUS-10036", msg = jsonObject.toString(), source = SA_SOURCE)
        } catch (e: Exception) {
            e.printStackTrace()
            SaLog.e(
                "PK_STATUS-10036",
                errorMessage = e.message.toString(),
                source = SA_SOURCE
            )
        }
    }

}
