/*
 * Keeps the floating live view in step with a room's streamer status flow: 0 or 2 hides it, 1
 * shows it, and null or other values change nothing. The call suspends for as long as collection
 * runs.
 */
package com.lorrelix.social.live

import android.view.View
import com.dorbetia.library.log.L
import com.dorbetia.live.status.IRoomStatusDAO
import kotlinx.coroutines.flow.collectLatest

suspend fun observeRoomStreamerStatus(
    activity: IMChatActivity,
    roomId: Int
) {
    IRoomStatusDAO.of(roomId).roomStreamerStatusFlow.collectLatest { roomStatus ->
        when (roomStatus?.status) {
            0, 2 -> {
                L.d(activity.TAG, "observe: 下播/封禁 roomId=$roomId")
                activity.binding.floatLiving.visibility = View.GONE
            }
            1 -> {
                L.d(activity.TAG, "observe: 在线 roomId=$roomId")
                // Rebuilds only when coming from hidden, so a repeated status 1 leaves the view
                // alone.
                val firstTime = activity.binding.floatLiving.visibility != View.VISIBLE
                activity.binding.floatLiving.visibility = View.VISIBLE
                if (firstTime) {
                    activity.binding.floatLiving.removeAllViews()
                    activity.updateFloatLiving()
                }
            }
        }
    }
}
