/*
 * Holds the shared state of a live call as a Property parsed by Gson: its mode, status, muted
 * rooms, applicant and seats. The mute list and seats arrive as JSON-encoded strings. Two nested
 * deserializers parse those strings a second time and fall back to an empty list on blank or
 * failing input. getSortedSeats orders the seats for display relative to the viewing room.
 */
package com.dorbetia.live.call

import com.dorbetia.live.bean.propertymap.bean.Property
import com.dorbetia.network.api.LiveCallModeEnum
import com.dorbetia.sawa.base.extension.getGson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

data class LiveCallState(
    val sn: Int = 0,
    @SerializedName("call_id")
    var callId: Int = 0, //对战id
    @JsonAdapter(IntArrayDeserializer::class)
    @SerializedName("mute_room_ids")
    var muteRoomIds: List<Int> = emptyList(), //禁麦列表
    @SerializedName("mode")
    var modeValue: Int = 0, //连麦模式
    @SerializedName("apply_room_id")
    var applyRoomId: Int = 0, //第一个参加的人
    @SerializedName("status")
    var statusValue: Int = 0, //状态, @see CallStatusEnum
    @JsonAdapter(LiveCallSeatsDeserializer::class)
    @SerializedName("seats")
    var seats: List<LiveCallRoomItem> = emptyList()
): Property() {
    val modeEnum: LiveCallModeEnum
        /**
         * The JvmName avoids a clash with getModeEnum(). An unknown modeValue falls back to
         * MODE_TWO instead of null.
         */
        @JvmName("modeEnum") get() = getModeEnum()

    fun getModeEnum(): LiveCallModeEnum {
        return LiveCallModeEnum.values().firstOrNull { it.value == modeValue } ?: LiveCallModeEnum.MODE_TWO
    }

    //连麦位置排序逻辑：自己放第一个，申请方放第二个
    fun getSortedSeats(thisRoomId: Int): List<LiveCallRoomItem> {
        if (seats.isEmpty()) return seats

        val list = seats.toMutableList()

        //自己放在第一个位置
        val item = seats.firstOrNull {
            it.roomId == thisRoomId
        }
        if (item != null) {
            list.remove(item)
            list.add(0, item)
        }

        //自己就是申请方时不再处理
        if (thisRoomId == applyRoomId) {
            return list
        }

        //申请方放在第二个位置
        val pair = seats.firstOrNull {
            it.roomId == applyRoomId
        }
        if (pair != null) {
            list.remove(pair)
            // The index is capped at the list size, so when the applicant is the only seat it is
            // inserted at 0 after its removal.
            list.add(1.coerceAtMost(list.size), pair)
        }
        return list
    }

    class IntArrayDeserializer : JsonDeserializer<List<Int>> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<Int> {
            try {
                // The field holds the array as a string such as "[3,7]". Any parse exception is
                // printed and yields an empty list.
                val content = json.asString
                if (content.isNotEmpty()) {
                    return getGson().fromJson(content, Array<Int>::class.java).toList()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return emptyList()
        }
    }

    class LiveCallSeatsDeserializer : JsonDeserializer<List<LiveCallRoomItem>> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): List<LiveCallRoomItem> {
            try {
                // This works the same way as IntArrayDeserializer, but each element of the string
                // is decoded as a LiveCallRoomItem.
                val content = json.asString

                if (content.isNotEmpty()) {
                    return getGson().fromJson(content, Array<LiveCallRoomItem>::class.java).toList()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return emptyList()
        }
    }
}
