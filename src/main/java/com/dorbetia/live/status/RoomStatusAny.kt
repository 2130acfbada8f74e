/*
 * Holds the live state of one room as a RoomStatusCompact in a state flow, and each mutating
 * method hands its work to the same ConcurrentChannel. Each state update ends in
 * updateRoomStatusCompactSuspend. When the new state equals the old one, that method bumps
 * changeValue, so collectors still see an update. Seat occupancy events go to one flow shared by
 * all rooms, and each instance filters it by its own roomId. The companion's of keeps one instance
 * per roomId.
 */
package com.dorbetia.live.status

import com.dorbetia.library.log.L
import com.dorbetia.live.base.concurrent.ConcurrentChannel
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.status.bean.room.RoomPlayMode
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import com.dorbetia.live.status.bean.room.SeatOccupancyChangeEvent
import com.dorbetia.network.api.LiveCallModeEnum
import com.dorbetia.network.api.LiveRoomPartyLayoutEnum
import com.dorbetia.network.api.LiveRoomVoiceLayoutEnum

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter

/**
 * 直播间状态管理者
 */
class RoomStatusAny(val roomId: Int) {

    /**
     * The state starts with roomId -1 until updateByRoomDetail or resetRoomStatus writes this
     * room's id.
     */
    val roomStatusCompactStateFlow = MutableStateFlow(RoomStatusCompact(-1))
    val roomStatusCompact: RoomStatusCompact get() = roomStatusCompactStateFlow.value

    private val channel = ConcurrentChannel(1)

    /**
     * 座位占用状态变更
     */
    val seatOccupancyChangeEventFlow: Flow<SeatOccupancyChangeEvent>
        get() = SeatOccupancyChangeEvent.flow.filter { it.roomId == roomId }

    /**
     * 更新 [RoomStatusCompact]
     */
    fun updateRoomStatusCompact(tag: String) {
        // No new value is passed here, so the helper re-emits the current state with changeValue
        // increased by one, only to notify collectors.
        channel.runBlock {
            updateRoomStatusCompactSuspend(tag = tag)
        }
    }

    /**
     * 复制 [RoomStatusCompact] 并更新
     */
    fun updateRoomStatusCompactCopy(
        block: RoomStatusCompact.() -> RoomStatusCompact,
        tag: String
    ) {
        channel.runBlock {
            // The current value is read inside the block, so the copy is based on the state when
            // the block runs, not when this method was called.
            val new = roomStatusCompact.block()
            updateRoomStatusCompactSuspend(new, tag = tag)
        }
    }

    /**
     * 根据进房响应 [RoomDetail] 更新 [RoomStatusCompact]
     */
    fun updateByRoomDetail(
        isKtv: Boolean,
        isChatRoom: Boolean,
        isSupportLand: Boolean,
    ) = channel.runBlock {
        // Every field of the last state is kept except these four, so earlier mode or layout data
        // survives entering the room.
        val last = roomStatusCompactStateFlow.value
        updateRoomStatusCompactSuspend(
            last.copy(
                roomId = roomId,
                isKtv = isKtv,
                isChatRoom = isChatRoom,
                isSupportLand = isSupportLand
            ),
            "updateByRoomDetail"
        )
    }

    /**
     * 重置所有状态
     */
    fun resetRoomStatus() = channel.runBlock {
        L.d(
            TAG,
            "resetRoomStatus: roomId=${roomId}, 重置状态"
        )
        // The whole state is replaced with defaults, but it carries this room's id rather than -1.
        updateRoomStatusCompactSuspend(RoomStatusCompact(roomId), "resetRoomStatus")
    }

    /**
     * 座位占用状态变更
     */
    fun seatOccupancyChange(event: SeatOccupancyChangeEvent) {
        channel.runBlock {
            // Every room emits into this one flow, and receivers rely on
            // seatOccupancyChangeEventFlow to drop other rooms' events.
            SeatOccupancyChangeEvent.flow.emit(event)
        }
    }

    /**
     * With null, the current state is re-emitted. Otherwise the given state replaces it. In both
     * cases the state flow is written.
     */
    internal suspend fun updateRoomStatusCompactSuspend(
        roomStatusCompact: RoomStatusCompact? = null,
        tag: String
    ) {
        kotlin.runCatching {
            if (roomStatusCompact != null) {
                val last = roomStatusCompactStateFlow.value
                L.d(TAG) {
                    "updateRoomStatusCompact: [${tag}] roomId=${roomStatusCompact.roomId}, " +
                            "isKtv = ${roomStatusCompact.isKtv}, " +
                            "isChatRoom=${roomStatusCompact.isChatRoom}, " +
                            "isCreatingRoom=${roomStatusCompact.isCreatingRoom}, " +
                            "last==new: ${last == roomStatusCompact}"
                }
                // A StateFlow ignores a value equal to its current one. An equal state therefore
                // gets changeValue raised, for example from 3 to 4, so collectors still receive
                // it.
                val new = if (last == roomStatusCompact) {
                    roomStatusCompact.copy(changeValue = last.changeValue + 1)
                } else {
                    roomStatusCompact
                }
                roomStatusCompactStateFlow.emit(new)
            } else {
                val last = roomStatusCompactStateFlow.value
                L.d(TAG) {
                    "updateRoomStatusCompact: [${tag}] last, roomId=${last.roomId}, " +
                            "isKtv = ${last.isKtv}, " +
                            "isChatRoom=${last.isChatRoom}, " +
                            "isCreatingRoom=${last.isCreatingRoom}"
                }
                // 默认 emit 一个新的状态，造成变化
                val new = last.copy(
                    changeValue = last.changeValue + 1
                )
                roomStatusCompactStateFlow.emit(new)
            }
        }.onFailure {
            // Failures are only printed and not rethrown, so the caller's block carries on and the
            // previous state stays in place.
            it.printStackTrace()
        }
    }

    fun getStatusString(): String {
        val roomStatusCompact = this.roomStatusCompact
        val roomMode = roomStatusCompact.roomMode
        val playMode = roomStatusCompact.playMode
        // Each nested when is an exhaustive expression over an enum, so adding an enum constant
        // needs a branch here. For example, VIDEO with PARTY and LAYOUT_1 returns "party_6".
        return when (roomMode) {
            RoomMode.KTV -> "KTV"
            RoomMode.FILM -> "filmRoom"
            RoomMode.VIDEO -> {
                when (playMode) {
                    RoomPlayMode.LIVE_CALL -> {
                        when (roomStatusCompact.liveCallState.modeEnum) {
                            LiveCallModeEnum.MODE_TWO -> "broadcaster_line_2"
                            LiveCallModeEnum.MODE_THREE -> "broadcaster_line_3"
                            LiveCallModeEnum.MODE_FOUR -> "broadcaster_line_4"
                        }
                    }
                    RoomPlayMode.PARTY -> {
                        when (roomStatusCompact.liveRoomParty.layout) {
                            LiveRoomPartyLayoutEnum.LAYOUT_1 -> "party_6"
                            LiveRoomPartyLayoutEnum.LAYOUT_2 -> "party_8"
                            LiveRoomPartyLayoutEnum.LAYOUT_3 -> "party_2"
                        }
                    }
                    RoomPlayMode.SINGLE -> "single"
                }
            }
            RoomMode.CHAT_ROOM -> {
                when (roomStatusCompact.liveRoomVoice.getLayout()) {
                    LiveRoomVoiceLayoutEnum.LAYOUT_1 -> "chat_room_1"
                    LiveRoomVoiceLayoutEnum.LAYOUT_2 -> "chat_room_2"
                    LiveRoomVoiceLayoutEnum.LAYOUT_6 -> "chat_room_6"
                    LiveRoomVoiceLayoutEnum.LAYOUT_9 -> "chat_room_9"
                    LiveRoomVoiceLayoutEnum.LAYOUT_12 -> "chat_room_12"
                    LiveRoomVoiceLayoutEnum.LAYOUT_14 -> "chat_room_14"
                }
            }
        }
    }

    companion object {
        private const val TAG = "RoomStatusAny"
        /**
         * Nothing here removes entries, so a room's instance and its state stay cached once
         * created.
         */
        private val daoMap = ConcurrentHashMap<Int, RoomStatusAny>()

        fun of(roomId: Int): RoomStatusAny {
            // Kotlin's ConcurrentMap.getOrPut uses putIfAbsent. Racing first calls may each build
            // an instance, but only one is stored and returned to both.
            return daoMap.getOrPut(roomId) {
                RoomStatusAny(roomId)
            }
        }
    }
}
