/*
 * Keeps a seatNo-ordered list of seat views in step with voice-room sync data for one layout.
 * onStatusChanged stores the room id, skips syncs for other layouts or unchanged seat lists, and
 * redraws each seat through updateSeat. updateSeat picks the empty, linking or occupied rendering
 * from the seat status. refreshSeat and the wave, emoji and gift-effect handlers reach single
 * seats by seat number or account id. recycle clears the cached seats, so the next sync redraws
 * everything.
 */
package com.dorbetia.live.fragment.room

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import com.dorbetia.library.log.L
import com.dorbetia.live.R
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.chatroom.ChatRoomSeatView
import com.dorbetia.live.chatroom.property.LiveRoomVoiceRoomSync
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.event.room.GiftEffectOnBindView
import com.dorbetia.live.party.bean.iconForShow
import com.dorbetia.live.party.bean.nicknameForShow
import com.dorbetia.live.party.dialog.GiftEffectFloatPopup
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import com.dorbetia.network.api.LiveRoomPartySeatApply
import com.dorbetia.network.api.LiveRoomPartySeatInvite
import com.dorbetia.network.api.LiveRoomVoiceLayoutEnum
import com.dorbetia.sawa.base.extension.detachParent
import com.dorbetia.sawa.base.extension.getDimensionGlobal
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import kotlin.Pair

/**
 * 麦位相关。
 */
class ChatRoomLayoutManager(
    val root: View,
    val layoutId: LiveRoomVoiceLayoutEnum,
    /**
     * view list ordered by seatNo
     */
    val seatViewList: List<ChatRoomSeatView>,
    val likeRects: List<Rect>
) {

    private var roomId: Int = 0
    private var isAllowManager = false

    private var lastSeats: List<LiveRoomPartySeat>? = null

    init {
        L.enableDebugTag(TAG)
    }

    private fun isRoomManager(): Boolean = IsManager[roomId]?.role == 1

    /**
     * 获取直播间多人语音聊天室状态
     */
    private fun getRoomStatusCompact(): RoomStatusCompact {
        // Uses the current roomId, which is 0 until the first onStatusChanged or after recycle.
        val roomStatus = RoomStatusAny.of(roomId)
        return roomStatus.roomStatusCompact
    }

    fun onStatusChanged(
        status: LiveRoomVoiceRoomSync,
    ) {
        roomId = status.roomId
        isAllowManager = status.isAllowManager

        // roomId and isAllowManager are stored before this check, so they update even for a sync
        // aimed at another layout.
        if (status.getLayout() != layoutId) {
            return
        }

        // prevent duplication
        if (lastSeats == status.seats) {
            return
        }

        // lastSeats is set only after the layout check passes; list equality means an equal seat
        // list from a later sync skips redrawing.
        lastSeats = status.seats

        // Seat numbers index seatViewList directly; a seat whose number has no view is skipped by
        // getOrNull.
        status.seats.forEach { seat ->
            seatViewList.getOrNull(seat.seatNo)?.let { updateSeat(it, seat) }
        }
    }

    fun onSeatWaveUpdate(wave: Pair<LiveRoomPartySeat, Float>) {
        // Only the seat number selects the view; the float in the pair is not used.
        seatViewList.getOrNull(wave.first.seatNo)?.playWave()
    }

    /**
     * 根据 accountId 更新对应的座位
     */
    fun refreshSeat(accountId: String) {
        // Searches the room's cached status rather than lastSeats, and does nothing when the
        // account holds no seat.
        val seat = getRoomStatusCompact().liveRoomVoice.seats.firstOrNull {
            it.accountId == accountId
        } ?: return
        seatViewList.getOrNull(seat.seatNo)?.let { updateSeat(it, seat) }
    }

    /**
     * 绘制座位
     */
    private fun updateSeat(seatView: ChatRoomSeatView, seatInfo: LiveRoomPartySeat) {
        seatView.bindSeat(seatInfo)

        val account = seatInfo.account
        val isAnchor = LiveDAO.instance.isAnchor()

        // Status 0 draws an empty seat, 1 a pending invite or apply, any other value an occupied
        // seat.
        if (seatInfo.status == 0) {
            // 空闲状态
            val isOpenMic = seatInfo.isActive
            // Shown seat numbers are one-based: seatNo 0 displays as 1.
            seatView.emptySeat(!isOpenMic, seatInfo.seatNo + 1, isAnchor)
        } else if (seatInfo.status == 1) {
            val inviting = seatInfo.inviting
            val applying = seatInfo.applying
            val isApplying = applying != null
            // With both an invite and an apply, the invited account is shown, yet isApplying is
            // true and the countdown comes from the apply.
            val calleeAccount = inviting?.account ?: applying?.account
            val isMe = calleeAccount?.id == LiveRoomManager.myId
            val countdown = applying?.countdown() ?: inviting?.countdown() ?: 0
            if (calleeAccount != null) {
                seatView.linkingSeat(
                    calleeAccount.icon,
                    isAnchor,
                    isApplying,
                    isMe,
                    countdown,
                    calleeAccount.headdress,
                    calleeAccount.id
                )
            } else {
                // A status-1 seat with neither invite nor apply gets no linking, empty or onSeat
                // call, only this log.
                L.e(TAG) { "seat state is PREPARING but $inviting and $applying" }
            }
        } else {
            // 其它状态
            val isMe = account?.id == LiveRoomManager.myId
            // The mic shows as closed when either the seat or the member has it off; the streamer
            // flag compares the account with the room's streamer.
            seatView.onSeat(
                roomId,
                seatInfo.iconForShow,
                seatInfo.nicknameForShow,
                isAnchor,
                account?.id == LiveRoomManager.room?.streamer?.accountId,
                seatInfo.allowReceiveGift,
                !seatInfo.isSeatOpenMic || !seatInfo.isMemberOpenMic,
                seatInfo.gift,
                account?.headdress ?: "",
                isMe, seatInfo.afk
            )
        }
    }

    /**
     * expireAt is taken as seconds and the timestamp as milliseconds: expireAt 1000 with timestamp
     * 995500 gives 4500 ms, truncated to 4; expired entries give negative values.
     */
    fun LiveRoomPartySeatInvite.countdown(): Int = ((expireAt * 1000L - TimestampUtils.timestamp) / 1000L).toInt()

    fun LiveRoomPartySeatApply.countdown(): Int = ((expireAt * 1000L - TimestampUtils.timestamp) / 1000L).toInt()

    /**
     * Clearing lastSeats makes the next onStatusChanged redraw every seat even if the list is
     * unchanged.
     */
    fun recycle() {
        seatViewList.forEach { it.recycle() }
        root.detachParent()
        roomId = 0
        lastSeats = null
        isAllowManager = false
    }

    /**
     * Plays on the first view whose bound seat holds the account; nothing happens if none does.
     */
    fun onSeatEmojiPlay(accountId: String, emoji: String) {
        seatViewList.firstOrNull {
            it.seatInfo.accountId == accountId
        }?.playSeatEmoji(emoji)
    }

    fun onGiftEffectOnBindView(fragment: Fragment, event: GiftEffectOnBindView) {
        // 根据收礼人进行展示
        val sendToAccount = event.giftEffect.sendToAccount
        // A non-zero sendGiftType with a recipient targets that recipient's seat; otherwise the
        // streamer's seat is the target.
        val accountId: String? =
            if (sendToAccount != null
                && event.giftEffect.sendGiftType != 0
            ) {
                sendToAccount.accountId
            } else {
                LiveRoomManager.room?.streamer?.accountId
            }
        if (accountId != null) {
            // No popup appears when the target account is not seated in this layout; the popup
            // flies from the animation rect to the seat's on-screen rect.
            val seatView = seatViewList.firstOrNull { it.seatInfo.account?.id == accountId } ?: return
            val toRect = seatView.binding.root.getGlobalVisibleRect()
            GiftEffectFloatPopup(
                fragment,
                giftEffect = event.giftEffect,
                startRect = event.animViewRect,
                targetRect = toRect
            ).show()
        }
    }

    companion object {
        private const val TAG = "ChatRoomLayout"

        /**
         * 获取主容器高度
         */
        fun chatRoomMainContainerHeight(layout: LiveRoomVoiceLayoutEnum): Float {
            // The when has no else branch, so every layout value maps to its own height resource
            // and a new enum value forces a new branch.
            val height = when (layout) {
                LiveRoomVoiceLayoutEnum.LAYOUT_1 -> R.dimen.chat_room_seat_layout_1_height
                LiveRoomVoiceLayoutEnum.LAYOUT_2 -> R.dimen.chat_room_seat_layout_2_height
                LiveRoomVoiceLayoutEnum.LAYOUT_6 -> R.dimen.chat_room_seat_layout_6_height
                LiveRoomVoiceLayoutEnum.LAYOUT_9 -> R.dimen.chat_room_seat_layout_9_height
                LiveRoomVoiceLayoutEnum.LAYOUT_12 -> R.dimen.chat_room_seat_layout_12_height
                LiveRoomVoiceLayoutEnum.LAYOUT_14 -> R.dimen.chat_room_seat_layout_14_height
            }
            return getDimensionGlobal(height)
        }
    }
}
