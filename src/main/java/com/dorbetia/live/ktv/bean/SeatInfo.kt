/*
 * Turns a KTV seat into display data and decides which avatar a viewer sees when the seated
 * account is invisible. Your own seat always shows the real icon. Account-level invisibility shows
 * the public icon. Any other type except NONE also shows it, unless the room detail says you are
 * the streamer, a room manager or a platform manager.
 */
package com.dorbetia.live.ktv.bean

import com.dorbetia.live.base.bean.account.InvisibilityType
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.bean.LiveRoomAudioKtvSeat
import com.dorbetia.live.dao.LiveDAO

data class SeatInfo(
    val uid: String,
    val icon: String,
    val giftValue: Int,
    val headUrl: String?,
)

//计算真实用户头像（隐身的效果)
fun LiveRoomAudioKtvSeat.toSeatInfo(): SeatInfo {
    var icon = account?.realIcon ?: ""
    val myId = LiveRoomManager.myId
    if (!(myId.isNotNullOrEmpty() && myId == this.account?.id)) {
        val invisibilityTypeValue = account?.invisibilityTypeValue
        if (invisibilityTypeValue == InvisibilityType.ACCOUNT.type) {
            icon = this.account?.icon ?: ""
        } else if (invisibilityTypeValue == InvisibilityType.NONE.type) {
        } else {
            // Missing room detail counts as an ordinary viewer, so the public icon is shown.
            val roomDetail = LiveDAO.instance.getRoomDetail(LiveRoomManager.room?.id ?: 0)
            if (roomDetail == null || (!roomDetail.isStreamer
                        && !roomDetail.iAmRoomManager
                        && !roomDetail.iAmPlatformManager)
            ) {
                icon = this.account?.icon ?: ""
            }
        }
    }
    /**
     * No account gives an empty uid and icon and a null headUrl.
     */
    return SeatInfo(
        uid = this.account?.id ?: "",
        icon = icon,
        giftValue = this.ownerGift,
        headUrl = this.account?.headdress
    )
}
