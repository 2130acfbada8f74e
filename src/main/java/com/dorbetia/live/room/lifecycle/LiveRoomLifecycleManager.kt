/*
 * Tracks the single current room and drives join and quit for the room scope and every registered
 * lifecycle component. A join records room, page id, SDK and role, starts LiveRoomScope first,
 * then each registered component. A quit runs the components, then cancels the scope and clears
 * the room. Joining while another room is held quits that room first.
 */
package com.dorbetia.live.room.lifecycle

import androidx.collection.ArrayMap
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.network.api.RoomSdkEnum
import com.dorbetia.network.api.RtcInfo
import com.dorbetia.rtc.config.RtcRole

/**
 * 房间生命周期控制器，处理需要跟随 Room 生命周期变化的初始化和清理逻辑，
 * 也就是[joinRoom] -> [quitRoom]
 */
object LiveRoomLifecycleManager {
    private const val TAG = "LiveRoomLifecycleManager"

    private var room: Room? = null

    // 标记 joinRoom 时使用的 RoomSdk
    private var roomSdkEnum: RoomSdkEnum? = null

    // joinRoom 时使用的标记，同上
    private var roomPageId: String = ""

    // joinRoom 时传入的 RTC 角色，登录房间时使用，quitRoom 时重置为观众
    internal var role: RtcRole = RtcRole.Audience

    /**
     * Built on first use; registerLifecycle decides which components join and quit, keyed by class
     * so rtcController can look one up.
     */
    private val lifecycleMap by lazy {
        ArrayMap<Class<out ILiveRoomLifecycle>, ILiveRoomLifecycle>().apply {
            registerLifecycle(this)
        }
    }

    private fun registerLifecycle(lifecycleMap: ArrayMap<Class<out ILiveRoomLifecycle>, ILiveRoomLifecycle>) {
        lifecycleMap[LiveRoomRtcController::class.java] = LiveRoomRtcController()
    }

    suspend fun joinRoom(room: Room, roomPageId: String, rtcInfo: RtcInfo, role: RtcRole) {
        this.room?.let {
            // Example: holding room 5, page "a", ZEGO, a call with 5, "a", ZEGO returns early;
            // with page "b" the old room is quit with its own ids, so the match test in quitRoom
            // passes, and force is set only when the SDK differs.
            if (it.id == room.id && this.roomPageId == roomPageId && roomSdkEnum == rtcInfo.roomSdk) {
                log { "joinRoom skipped, same roomId=${room.id}, roomPageId=$roomPageId, roomSdkEnum=$roomSdkEnum" }
                return
            } else {
                quitRoom(it.id, this.roomPageId, roomSdkEnum != rtcInfo.roomSdk)
            }
        }

        log { "joinRoom, roomId=${room.id}, roomPageId=$roomPageId, roomSdk=${rtcInfo.roomSdk}" }

        this.room = room
        this.roomPageId = roomPageId
        this.roomSdkEnum = rtcInfo.roomSdk
        this.role = role

        // Scope 作为管理生命周期的基础存在，必须优先 join、最后 quit
        LiveRoomScope.joinRoom(room, rtcInfo)

        lifecycleMap.values.forEach {
            it.joinRoom(room, rtcInfo)
        }
    }

    fun onJoinRoomError() {
        log { "onJoinRoomError" }
        room?.let {
            // 房间登录失败，这里直接 quitRoom
            quitRoom(it.id, roomPageId)
        }
    }

    // 必须满足 roomPageId 或者 roomId 对应时才执行 quitRoom，如果 force，直接执行
    fun quitRoom(roomId: Int, roomPageId: String, force: Boolean = false) {
        log { "quitRoom, roomId=$roomId, roomPageId=$roomPageId" }
        room?.let {
            // A non-empty page id must match the current one; an empty page id falls back to
            // matching the room id, so quitRoom(7, "") ends room 7 but quitRoom(7, "x") is skipped
            // while page "y" is held.
            if (force || (roomPageId.isNotEmpty() && roomPageId == this.roomPageId) || (roomPageId.isEmpty() && roomId == it.id)) {
                role = RtcRole.Audience
                lifecycleMap.values.forEach { lifecycleFunction ->
                    lifecycleFunction.quitRoom(it)
                }
                LiveRoomScope.quitRoom(it)
                room = null
                this.roomPageId = ""
                log { "quitRoom end" }
            } else {
                log { "quitRoom skipped" }
            }
        }
    }

    private fun log(message: () -> String) {
        L.d(TAG, message)
    }

    val rtcController: LiveRoomRtcController
        get() = lifecycleMap[LiveRoomRtcController::class.java] as LiveRoomRtcController
}
