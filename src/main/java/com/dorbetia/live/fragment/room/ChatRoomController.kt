package com.dorbetia.live.fragment.room

import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.dorbetia.android.utils.Toasty
import com.dorbetia.library.log.L
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.chatroom.ChatRoomSeatCallback
import com.dorbetia.live.chatroom.createLayoutManager
import com.dorbetia.live.chatroom.property.LiveRoomVoiceRoomSync
import com.dorbetia.live.event.room.GiftEffectOnBindView
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.party.bean.socket.PartyApply
import com.dorbetia.live.party.bean.socket.PartyApplyCancel
import com.dorbetia.live.party.bean.socket.PartyApplyResponse
import com.dorbetia.live.party.bean.socket.PartyApplyTimeout
import com.dorbetia.live.party.bean.socket.PartyInvite
import com.dorbetia.live.party.bean.socket.PartyInviteCancel
import com.dorbetia.live.party.bean.socket.PartyInviteResponse
import com.dorbetia.live.party.bean.socket.PartyInviteTimeout
import com.dorbetia.live.party.bean.socket.PartySeatActiveChange
import com.dorbetia.live.party.bean.socket.PartySeatDisconnet
import com.dorbetia.live.party.bean.socket.SeatConfigAllow
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.rank.present.PresentRankDialog
import com.dorbetia.live.seat.SeatViewModel
import com.dorbetia.live.seat.bean.SeatInviteArgs
import com.dorbetia.live.seat.callback.SeatInviteListener
import com.dorbetia.live.seat.dialog.SeatActionDialogV3
import com.dorbetia.live.seat.dialog.SeatInviteDialog
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.network.api.LiveRoomBackground
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.stringGlobal
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 语音聊天室：麦位布局、房间背景、麦位相关 socket 消息。
 * Pulling and publishing the seat streams is done by [ChatRoomStatusViewModel].
 */
class ChatRoomController(fragment: LiveDetailFragment) : AbsRoomController(fragment), ChatRoomSeatCallback {

    internal val statusViewModel: ChatRoomStatusViewModel by fragment.viewModels()
    internal val seatViewModel: SeatViewModel by fragment.viewModels()

    /**
     * The seat layout of the current voice layout; null while the room is no chat room.
     */
    internal var seatLayout: ChatRoomLayoutManager? = null
        private set

    /**
     * True from an invite cancel until the next invite; while set, an accept does nothing.
     */
    internal var isAnchorCancelParty = false

    override fun onViewCreated() {
        statusViewModel.init(roomId)
    }

    override fun onJoinRoom(isFirst: Boolean, detail: RoomDetail, tag: String) {
        statusViewModel.onJoinChatRoom(f.context, detail)
    }

    override fun observe() {
        statusViewModel.chatRoomStatus.observe(viewLifecycleOwner) { status ->
            status?.let { updateSeatLayout(it) }
        }
        statusViewModel.backgroundLiveData.observe(viewLifecycleOwner) { background ->
            background?.let { showBackground(it) }
        }
        viewLifecycleScope.launch {
            roomStatusAny.roomStatusCompactStateFlow.collectLatest { status ->
                // Leaving the chat room mode drops the seats and the seat streams.
                if (!status.isChatRoom && seatLayout != null) {
                    removeSeatLayout()
                    statusViewModel.onLevelChatRoom()
                }
            }
        }
        viewLifecycleScope.launch {
            statusViewModel.socketCMDFlow.collect { observeSocketResult(it) }
        }
        viewLifecycleScope.launch {
            statusViewModel.soundLeveFlow.collect { observeSeatWaveUpdate(this@ChatRoomController, it) }
        }
        viewLifecycleScope.launch {
            GiftEffectOnBindView.flow.collectLatest { observeGiftEffect(it) }
        }
    }

    override fun onDestroyView() {
        removeSeatLayout()
        statusViewModel.onLevelChatRoom()
    }

    private fun updateSeatLayout(status: LiveRoomVoiceRoomSync) {
        if (!roomStatusCompact.isChatRoom) return
        val layout = status.getLayout()
        var seatLayout = seatLayout
        // A new voice layout replaces the seat views of the old one.
        if (seatLayout == null || seatLayout.layoutId != layout) {
            removeSeatLayout()
            val container = binding.chatRoomMainContainer
            seatLayout = layout.createLayoutManager(f.layoutInflater, container, this)
            container.addView(seatLayout.root)
            this.seatLayout = seatLayout
        }
        seatLayout.onStatusChanged(status)
    }

    private fun removeSeatLayout() {
        seatLayout?.recycle()
        seatLayout = null
    }

    private fun showBackground(background: LiveRoomBackground) {
        if (background.big.isEmpty()) return
        val container = binding.chatRoomBgContainer
        val imageView = container.getChildAt(0) as? ImageView ?: ImageView(container.context).also {
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            container.addView(
                it,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        Glide.with(imageView).load(background.big).into(imageView)
    }

    fun refreshSeat(accountId: String) {
        seatLayout?.refreshSeat(accountId)
    }

    fun onSeatEmojiPlay(accountId: String, emoji: String) {
        seatLayout?.onSeatEmojiPlay(accountId, emoji)
    }

    //region socket
    fun onSocketRoomStart() {
        L.i(TAG) { "onSocketRoomStart" }
        isAnchorCancelParty = false
    }

    fun onSocketRoomClose() {
        L.i(TAG) { "onSocketRoomClose" }
        f.childFragmentManager.fragments.filterIsInstance<SeatActionDialogV3>()
            .forEach { it.dismissAllowingStateLoss() }
        (f.childFragmentManager.findFragmentByTag("SeatInviteDialog") as? SeatInviteDialog)
            ?.dismissAllowingStateLoss()
    }

    fun onSocketSeatActive(change: PartySeatActiveChange) {
        L.d(TAG) { "onSocketSeatActive: $change" }
    }

    /**
     * 主播或管理员开关了我的麦；开麦时先询问本人
     */
    fun onSocketMicChanged(config: SeatConfigAllow) {
        L.i(TAG) { "onSocketMicChanged: $config" }
        if (isAnchor) return
        if (!config.isOpen) {
            if (config.isMemberOpen) {
                if (config.isStreamer()) {
                    Toasty.showShort(R.string.live2_party_anchor_close_mic)
                } else {
                    Toasty.showShort(R.string.live2_party_manager_close_mic.getString2("{manager}" to config.manager))
                }
            }
        } else if (!config.isMemberOpen) {
            val tips = if (config.isStreamer()) {
                R.string.live2_party_invite_seat_open_mic_content.stringGlobal
            } else {
                R.string.live2_party_manager_invite_seat_open_mic_content.getString2("{manager}" to config.manager)
            }
            DorbetiaDialog.Builder(
                context,
                title = R.string.live2_party_invite_seat_open_mic_title.stringGlobal,
                content = tips,
                positiveText = R.string.live_confirm.stringGlobal,
                negativeText = R.string.live_cancel.stringGlobal,
                onPositive2 = { _, _ ->
                    seatViewModel.setMemberMic(roomId, config.seatNo, config.isOpen)
                }
            ).show()
        } else {
            if (config.isStreamer()) {
                Toasty.showShort(R.string.live2_party_anchor_open_mic)
            } else {
                Toasty.showShort(R.string.live2_party_manager_open_mic.getString2("{manager}" to config.manager))
            }
        }
    }

    fun onSocketSeatDisconnect(disconnect: PartySeatDisconnet) {
        L.i(TAG) { "onSocketSeatDisconnect: $disconnect" }
        if (isAnchor) return
        if (disconnect.isManager) {
            Toasty.showShort(
                R.string.live2_room_party_manager_disconnect_your_link.getString2("{manager}" to disconnect.manager)
            )
        } else {
            Toasty.showShort(R.string.live2_room_party_streamer_disconnect_your_link)
        }
    }

    /**
     * 主播邀请上麦：只有被邀请的人弹出邀请框
     */
    fun onSocketInvite(invite: PartyInvite) {
        val roomDetail = f.roomDetail
        L.i(TAG) { "onSocketInvite, myId: ${roomDetail.myId}, data: $invite" }
        if (roomDetail.myId != invite.account.accountId) return
        isAnchorCancelParty = false
        val streamer = roomDetail.room.streamer
        SeatInviteDialog.create(
            SeatInviteArgs(
                invite.inviteAt + invite.expire,
                roomDetail.room.id,
                streamer.icon,
                streamer.nickname,
                R.string.live2_invite_sit_seat_title.stringGlobal,
                R.string.live2_party_inviting_audience_tips.stringGlobal,
                streamer.headdress,
                streamer.headdressExpireAt.toLong()
            )
        ).apply {
            listener = InviteListener(this, roomDetail)
        }.showWithTrack(f.childFragmentManager)
    }

    fun onSocketInviteCancel(cancel: PartyInviteCancel) {
        L.i(TAG) { "onSocketInviteCancel: $cancel" }
        if (f.roomDetail.myId != cancel.accountId) return
        isAnchorCancelParty = true
        (f.childFragmentManager.findFragmentByTag("SeatInviteDialog") as? SeatInviteDialog)
            ?.dismissAllowingStateLoss()
        Toasty.showShort(R.string.live2_party_anchor_cancel_tips)
    }

    fun onSocketInviteTimeout(timeout: PartyInviteTimeout) {
        L.i(TAG) { "onSocketInviteTimeout: $timeout" }
        if (isAnchor) {
            Toasty.showShort(
                R.string.live2_room_party_streamer_invite_timeout.getString2("{nickname}" to timeout.account.nickname)
            )
        } else if (f.roomDetail.myId == timeout.accountId) {
            (f.childFragmentManager.findFragmentByTag("SeatInviteDialog") as? SeatInviteDialog)
                ?.dismissAllowingStateLoss()
        }
    }

    fun onSocketInviteResponse(response: PartyInviteResponse) {
        L.i(TAG) { "onSocketInviteResponse: $response" }
        if (!isAnchor) return
        val nickname = response.account.nickname
        if (response.isAccept) {
            Toasty.showShort(R.string.live2_audience_accept_streamer_connect.getString2("{nickname}" to nickname))
        } else {
            Toasty.showShort(R.string.live2_audience_reject_streamer_connect.getString2("{nickname}" to nickname))
        }
    }

    fun onSocketAudienceApply(apply: PartyApply) {
        L.i(TAG) { "onSocketAudienceApply: $apply" }
        if (isAnchor) seatViewModel.getApplyList(roomId)
    }

    fun onSocketAudienceApplyCancel(cancel: PartyApplyCancel) {
        L.i(TAG) { "onSocketAudienceApplyCancel: $cancel" }
        if (isAnchor) {
            Toasty.showShort(R.string.live2_party_audience_apply_cancel)
            seatViewModel.getApplyList(roomId)
        }
    }

    fun onSocketApplyOvertime(timeout: PartyApplyTimeout) {
        L.i(TAG) { "onSocketApplyOvertime: $timeout" }
        if (isAnchor) {
            seatViewModel.getApplyList(roomId)
        } else if (f.roomDetail.myId == timeout.accountId) {
            Toasty.showShort(R.string.live2_party_apply_timeout)
        }
    }

    fun onSocketApplyResponse(response: PartyApplyResponse) {
        L.i(TAG) { "onSocketApplyResponse: $response" }
        if (isAnchor || f.roomDetail.myId != response.account.id) return
        if (!response.isAccept) {
            Toasty.showShort(R.string.live_call_toast_streamer_reject)
        }
    }
    //endregion

    //region seat callback
    /**
     * A null seat (the bottom link button) applies for any free seat.
     */
    override fun audienceApplySeat(seat: LiveRoomPartySeat?) {
        seatViewModel.joinApply(roomId, seat?.seatNo ?: -1, type = 0, from = if (seat == null) "apply_btn" else "seat")
    }

    override fun cancelApplyLink(seat: LiveRoomPartySeat) {
        seatViewModel.cancelJoinApply(roomId, "seat")
    }

    override fun cancelInviteLink(seat: LiveRoomPartySeat) {
        val accountId = seat.inviting?.account?.id ?: return
        seatViewModel.cancelInviteMember(roomId, accountId, false, "seat")
    }

    override fun showActionCard(seat: LiveRoomPartySeat) {
        SeatActionDialogV3.create(roomId, seat.seatNo, "chatRoomSeat")
            .show(f.childFragmentManager, "PartySeatActionDialogV3")
    }

    override fun showContributorDialog(seat: LiveRoomPartySeat) {
        PresentRankDialog.show(f.childFragmentManager, PresentRankDialog.Type.CHAT_ROOM, roomId, seat.seatNo)
    }

    override fun showReceiveGiftDialog(seat: LiveRoomPartySeat) {
        PresentRankDialog.show(f.childFragmentManager, PresentRankDialog.Type.CHAT_ROOM, roomId, seat.seatNo)
    }

    override fun showUserCard(accountId: String) {
        if (accountId.isEmpty()) return
        UserCardDialog(context, accountId, roomId, from = "语音房-座位").show()
    }
    //endregion

    private inner class InviteListener(
        private val dialog: SeatInviteDialog,
        private val roomDetail: RoomDetail
    ) : SeatInviteListener {
        override fun onAccept(id: Int) {
            val activity = f.activity
            if (activity != null) {
                f.lifecycleScope.launch {
                    acceptInviteAction(this, activity, this@ChatRoomController, roomDetail)
                }
            }
            dialog.dismissAllowingStateLoss()
        }

        override fun onCancel(id: Int) {
            // After the anchor cancelled the invite, no reject is sent.
            if (!isAnchorCancelParty) {
                seatViewModel.inviteMemberResponse(roomDetail.room.id, false)
            }
            dialog.dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "ChatRoomController"
    }
}
