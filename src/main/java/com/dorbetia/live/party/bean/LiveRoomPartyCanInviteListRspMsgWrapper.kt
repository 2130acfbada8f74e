package com.dorbetia.live.party.bean

import com.dorbetia.network.api.LiveRoomPartyCanInviteListRspMsg

/**
 * 包装[LiveRoomPartyCanInviteListRspMsg]
 */
data class LiveRoomPartyCanInviteListRspMsgWrapper(
    var rsp: LiveRoomPartyCanInviteListRspMsg,
    var roomId: Int = 0,
    var offset: Int = 0,
    var limit: Int = 100
)
