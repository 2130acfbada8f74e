/*
 * Decides whether the user may leave for another live room, and opens one. enterLiveRoom runs in
 * AppScope: it first applies checkCanEnterRoom with toasts, then handles the requested behaviors,
 * either returning to a matching page or finishing every LivePullPage and waiting until none
 * remain, and finally calls LiveBridge.toLiveRoom. The singleton instance holds no state; it reads
 * LiveRoomManager and the activity list on each call.
 */
package com.dorbetia.live.room

import android.app.Activity
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.LivePullPage
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.ktv.KTVChorusStatusManager
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.resource.R
import kotlinx.coroutines.delay

class EnterRoomCase private constructor() : IEnterRoomCase {
    companion object {
        private const val TAG = "EnterRoomCase"
        val instance by lazy {
            EnterRoomCase()
        }
    }

    /**
     * Returns false, optionally with a toast, when the user is the anchor, or when the current
     * room (id above 0) is in KTV mode with the user on a seat, or when the user is seated,
     * invited or applying; otherwise returns true.
     */
    fun checkCanEnterRoom(toast: Boolean): Boolean {
        if (LiveRoomManager.isAnchor()) {
            if (toast) {
                Toasty.showShort(R.string.live_pushing_dont_goto_other_room)
            }
            return false
        }
        LiveRoomManager.room?.let { room ->
            if (room.id > 0) {
                val myId = LiveRoomManager.myId ?: ""
                RoomStatusAny.of(room.id).roomStatusCompact.let { roomStatusCompact ->
                    // KTV连麦中跳转
                    if (roomStatusCompact.roomMode == RoomMode.KTV && KTVChorusStatusManager.isOnSeat(myId)) {
                        if (toast) {
                            Toasty.showShort(R.string.live2_ktv_linking_tips)
                        }
                        return false
                    }
                    if (roomStatusCompact.isOnSeat(myId, inviting = true, applying = true)) {
                        // 连麦、连接中 跳转
                        if (toast) {
                            Toasty.showShort(R.string.live2_party_linking_tips)
                        }
                        return false
                    }
                }
            }
        }
        return true
    }

    override fun enterLiveRoom(
        activity: Activity,
        roomId: Int,
        from: String,
        joinRoomSource: JoinRoomClientSource?,
        behaviors: List<EnterRoomBehavior>
    ) {
        val scope = AppScope
        // The checks run inside the coroutine, so the call returns at once and a refusal only
        // shows as a toast.
        scope.launch {
            if (!checkCanEnterRoom(true)) {
                return@launch
            }

            val activityList = ZpActivityUtils.getActivityList() ?: emptyList()
            L.d(TAG, "enterLiveRoom: [${activityList.joinToString { it.javaClass.simpleName }}]")
            if (behaviors.contains(EnterRoomBehavior.RETURN_LAST_IF_ROOM)) {
                // 跳过相同房间的直播间
                val lastActivity = activityList.getOrNull(activityList.indexOf(activity) + 1)
                if (lastActivity is LivePullPage) {
                    if (lastActivity.roomId == roomId) {
                        L.d(TAG, "enterLiveRoom: 上一个页面是房间，直接返回")
                        activity.finish()
                        return@launch
                    }
                }
            }

            if (behaviors.contains(EnterRoomBehavior.KILL_LAST)) {
                // 结束所有直播间
                activityList.filterIsInstance<LivePullPage>().forEach {
                    L.d(TAG, "enterLiveRoom: kill $it")
                    if (it is Activity) {
                        it.finish()
                    }
                }
                // 等待直播间结束
                do {
                    val activityList = ZpActivityUtils.getActivityList()
                    // 判断当前所有界面，是否包含直播间
                    if (activityList.any { it is LivePullPage }) {
                        L.d(TAG, "enterLiveRoom: 还有房间未结束 delay")
                        delay(200)
                    } else {
                        break
                    }
                } while (true)
            }
            L.d(TAG, "enterLiveRoom: roomId=$roomId, ${activityList.joinToString { it.javaClass.simpleName }}")
            LiveBridge.toLiveRoom(roomId, from, joinRoomSource = joinRoomSource)
        }
    }
}
