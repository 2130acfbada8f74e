/*
 * Declares the callbacks a chat-room seat view reports to its host, so the host decides how to
 * handle mic applications, invitations and the seat-related panels and dialogs; only
 * audienceApplySeat accepts a null seat.
 */
package com.dorbetia.live.chatroom

import com.dorbetia.live.party.propertymap.LiveRoomPartySeat

interface ChatRoomSeatCallback {
    /**
     * 观众申请上麦
     */
    fun audienceApplySeat(seat: LiveRoomPartySeat?)

    /**
     * 申请中取消上麦
     */
    fun cancelApplyLink(seat: LiveRoomPartySeat)

    /**
     * 主播取消邀请
     */
    fun cancelInviteLink(seat: LiveRoomPartySeat)

    /**
     * 展示座位操作面板
     */
    fun showActionCard(seat: LiveRoomPartySeat)

    /**
     * 贡献值列表
     */
    fun showContributorDialog(seat: LiveRoomPartySeat)

    /**
     * 上麦成员收到礼物数量
     */
    fun showReceiveGiftDialog(seat: LiveRoomPartySeat)

    /**
     * 显示用户卡片
     */
    fun showUserCard(accountId: String)
}
