/*
 * Defines the contract for a container of seat views. The container receives the seat list, gives
 * the screen rectangle of a seat by seat number for emoji and entry animations, and exposes
 * callback properties that the host assigns for card, application, invite, disconnect and gift
 * actions. By extending IRoleInfo, implementers get role and permission checks tied to roomId.
 * setSeatData only stores data; refresh and onLoginSuccess let the host ask for a redraw or a
 * state update.
 */
package com.dorbetia.live.party.widget

import android.content.Context
import android.graphics.Rect
import com.dorbetia.live.party.bean.LiveRomPartySeatUIModel
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat

interface ISeatGroup: IRoleInfo {
    /**
     * 设置座位View缀数据(仅设置, 显示麦浪需另调)
     */
    fun setSeatData(seatData: List<LiveRoomPartySeat>)

    /**
     * 根据座位号获取座位输入动画坐标信息
     */
    fun getSeatViewRect(seatNo: Int): Rect?

    fun refresh()

    /**
     * 座位区表情播放
     */
    fun onSeatEmojiPlay(accountId: String, emoji: String)

    fun requireContext(): Context

    /**
     * 主播座位点击回调
     */
    var showAnchorSeatOperationDialog: SeatOperationCallback?

    /**
     * 观众申请上麦回调
     */
    var onAudienceApply: ((Int) -> Unit)?

    /**
     * 显示用户名片回调
     */
    var showUserCard: SeatOperationCallback?

    override var roomId: Int

    /**
     * 接受申请回调
     */
    var onApplyAcceptCallback: SeatOperationCallback?

    /**
     * 拒绝申请回调
     */
    var onApplyRefuseCallback: SeatOperationCallback?

    /**
     * 取消申请回调
     */
    var onApplyClickCancelCallback: SeatOperationCallback?

    /**
     * 点击下麦回调
     */
    var onClickDisconnectCallback: SeatOperationCallback?

    /**
     * 显示收礼回调
     */
    var showReceiveGiftDialog: SeatOperationCallback?

    /**
     * 邀请主播点击取消回调
     */
    var onInviteClickCancelCallback: SeatOperationCallback?

    /**
     * 显示邀请连麦对话框回调
     */
    var showInviteDialog: ((Int, Boolean) -> Unit)?

    /**
     * 登录成功回调
     */
    fun onLoginSuccess()

    /**
     * 变更自身播放器(被邀请用户)
     */
    var selfOnSeatCallback: ((LiveRomPartySeatUIModel?) -> Unit)?

    /**
     * 点击座位操作回调
     */
    var showAudienceSeatOperationDialog: ((LiveRoomPartySeat, Boolean) -> Unit)?

    /**
     * 管理员座位操作回调
     */
    var showAdminSeatOperationDialog: SeatOperationCallback?
}
