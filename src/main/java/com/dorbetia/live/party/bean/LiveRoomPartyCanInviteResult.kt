/*
 * One page of invitable accounts from the server, with a flag saying whether more pages exist.
 */
package com.dorbetia.live.party.bean

import com.google.gson.annotations.SerializedName

data class LiveRoomPartyCanInviteResult(
    // 邀请人列表
    var accounts: List<LiveRoomPartyCanInviteAccount>? = emptyList(),
    // 是否还有更多
    @SerializedName("has_more")
    var hasMore: Boolean = false
){
    // 自定义加上的
    var offset = 0
    var roomId = 0
    /**
     * Page size; stays 100 unless the caller or the response sets it.
     */
    var limit = 100
}
