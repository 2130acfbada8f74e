/*
 * Holds what one link seat needs for a connected room: RTC or pull-stream connection details, the
 * host's profile, link score, call state and PK state. from() builds a seat from a
 * LiveCallRoomItem plus mute, follow and PK values supplied by the caller.
 */
package com.dorbetia.live.link.bean

import com.dorbetia.live.call.CallStatusEnum
import com.dorbetia.live.call.LiveCallRoomItem
import com.dorbetia.live.pk.PkScoreItem
import com.dorbetia.rtc.api.data.RtcConnection

data class LinkSeatData(
    val roomId: Int,
    val rtcConnection: RtcConnection?,
    val rtcUid: Int,
    val zegoSid: String,
    val pullUrl: String,
    val accountId: String,
    val nickname: String,
    val icon: String,
    val linkScore: Int,
    val callStatus: CallStatusEnum,
    val isMute: Boolean,
    val isFollowed: Boolean,
    val isPk: Boolean,
    val pkScoreItem: PkScoreItem?,
) {
    companion object {
        fun from(item: LiveCallRoomItem, isMute: Boolean, isFollowed: Boolean, isPk: Boolean, pkScoreItem: PkScoreItem?) = LinkSeatData(
            roomId = item.roomId,
            rtcConnection = if (item.rtcChannel.isEmpty()) {
                null
            }else {
                RtcConnection(item.rtcChannel, item.rtcToken)
            },
            rtcUid = item.rtcUid,
            zegoSid = item.zegoSid,
            pullUrl = item.pullUrl,
            accountId = item.accountId,
            nickname = item.nickname,
            icon = item.icon,
            linkScore = item.score,
            callStatus = item.callStatusEnum ?: CallStatusEnum.NONE,
            isMute = isMute,
            isFollowed = isFollowed,
            isPk = isPk,
            pkScoreItem = pkScoreItem,
        )
    }
}
