/*
 * Routes party-mode socket messages, already parsed into typed objects, to the fragment's current
 * party manager and, when open, to the manager or rank dialog. It also wires every click callback
 * of the seat view group to dialogs or view-model requests. The host must assign fragment before
 * any seat click or view-model use; partyManager and roomId are read through it on every call. It
 * registers with EventBus when constructed and must be released with onDestory, which clears the
 * fragment and dialog references. After that, forwarded messages reach nothing.
 */
package com.dorbetia.live.party.callback

import androidx.lifecycle.ViewModelProvider
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import com.dorbetia.live.base.utils.isShown
import com.dorbetia.live.base.utils.registerEventBus
import com.dorbetia.live.base.utils.unregisterEventBus
import com.dorbetia.live.bean.socket.QuitRoom
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.event.room.GiftEffectOnBindView
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.party.AbsPartyManager
import com.dorbetia.live.party.PartyAudienceManager
import com.dorbetia.live.party.bean.socket.PartyApply
import com.dorbetia.live.party.bean.socket.PartyApplyCancel
import com.dorbetia.live.party.bean.socket.PartyApplyResponse
import com.dorbetia.live.party.bean.socket.PartyApplyTimeout
import com.dorbetia.live.party.bean.socket.PartyInvite
import com.dorbetia.live.party.bean.socket.PartyInviteCancel
import com.dorbetia.live.party.bean.socket.PartyInviteResponse
import com.dorbetia.live.party.bean.socket.PartyInviteTimeout
import com.dorbetia.live.party.bean.socket.PartyMemberLeaveSeat
import com.dorbetia.live.party.bean.socket.PartySeatDisconnet
import com.dorbetia.live.party.bean.socket.PartySeatRankUpdate
import com.dorbetia.live.party.bean.socket.SeatConfigAllow
import com.dorbetia.live.party.dialog.GiftEffectFloatPopup
import com.dorbetia.live.party.dialog.PartyAudienceSettingDialog
import com.dorbetia.live.party.dialog.PartyManagerDialog
import com.dorbetia.live.party.dialog.PartyPresentRankDialog
import com.dorbetia.live.party.dialog.PartySeatActionDialog
import com.dorbetia.live.party.propertymap.LiveRoomParty
import com.dorbetia.live.party.viewmodel.PartyModeViewModel
import com.dorbetia.live.party.widget.SeatGroup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 接收Socket消息处理聚会等事务
 */
class PartyInterface {
    companion object {
        private const val TAG = "PartyInterface"
    }

    /**
     * Host-owned reference. Until it is set, roomId reads 0, isAnchor reads false and partyManager
     * reads null. The first access to partyViewModel needs it non-null because of the non-null
     * assertion.
     */
    var fragment: LiveDetailFragment? = null
    init {
        // Registering in the constructor lets onGiftEffectOnBindView receive events from creation;
        // the matching unregister only happens in onDestory.
        registerEventBus()
    }

    /**
     * Both are re-read through the fragment on each access, so they follow the fragment currently
     * assigned rather than a copied value.
     */
    val roomId: Int get() = fragment?.roomId ?: 0
    val isAnchor: Boolean get() = fragment?.isAnchor() ?: false

    /**
     * Built once, on first use, from the fragment's ViewModelStore, and cached from then on;
     * observe() runs a single time at that moment.
     */
    private val partyViewModel by lazy {
        ViewModelProvider(fragment!!).get(PartyModeViewModel::class.java).apply {
            observe()
        }
    }

    /**
     * Fetched from the fragment on every call, so messages go to whichever manager (audience or
     * anchor) the fragment currently holds.
     */
    val partyManager: AbsPartyManager? get() = fragment?.partyManager

    /**
     * Set when the seat group opens the manager dialog and reset to null by that dialog's dismiss
     * listener. Forwarders use safe calls, so a message that arrives while the dialog is closed
     * reaches only the manager.
     */
    var partyManagerDialog: PartyManagerDialog? = null
    var partyRankDialog: PartyPresentRankDialog? = null
    /**
     * Assigned in setSeatGroup and never cleared here; updatePartyData, onLoginSuccess and the
     * gift-effect lookup all go through it.
     */
    private var seatGroup: SeatGroup? = null

    /**
     * Looked up on each read from the RoomStatusDAO instance for the current roomId, so it
     * reflects that room's stored party state.
     */
    private val liveRoomParty: LiveRoomParty
        get() {
            val dao = RoomStatusDAO.getInstance(roomId)
            return dao.liveRoomParty
        }

    fun onDestory() {
        // Unregistering first stops further EventBus deliveries before the references they use are
        // dropped.
        unregisterEventBus()

        partyManagerDialog =  null
        partyRankDialog = null
        fragment = null
    }

    fun onLoginSuccess() {
        seatGroup?.onLoginSuccess()
    }

    /**
     * 申请结果
     */
    fun applyResponse(response: PartyApplyResponse) {
        // The open dialog is told before the manager; both are optional and skipped when null.
        partyManagerDialog?.applyResponse(response)

        partyManager?.onApplyResponse(response)
    }

    /**
     * 邀请超时通知
     */
    fun inviteTimeout(inviteTimeout: PartyInviteTimeout) {
        partyManagerDialog?.inviteTimeout(inviteTimeout)

        partyManager?.inviteTimeout(inviteTimeout)
    }

    /**
     * 开始聚会
     */
    fun startParty() {
        partyManager?.onStart()
    }

    /**
     * 结束聚会
     */
    fun closeParty() {
        // Dismissing the dialog fires its dismiss listener, which also nulls partyManagerDialog,
        // before the manager runs its close handling.
        partyManagerDialog?.dismissAllowingStateLoss()
        partyManager?.onClose()
    }

    /**
     * 观众端-处理主播邀请上麦
     */
    fun onInvite(invite: PartyInvite) {
        partyManager?.onInvite(invite)
    }

    /**
     * 观众端-取消邀请（麦位）的消息
     */
    fun onInviteCancel(inviteCancel: PartyInviteCancel) {
        partyManager?.onInviteCancel(inviteCancel)
    }

    /**
     * 主播端-处理连麦邀请响应
     */
    fun onInviteResponse(response: PartyInviteResponse) {
        partyManager?.onInviteResponse(response)
        partyManagerDialog?.onInviteResponse(response)
    }

    /**
     * 进麦超时通知
     */
    fun onApplyOvertime(timeout: PartyApplyTimeout) {
        partyManager?.onApplyOvertime(timeout)
        partyManagerDialog?.onApplyOvertime(timeout)
    }

    /**
     * 连麦断开（包括上麦/下麦）都会通知
     */
    fun onSeatDisconnect(seatDisconnect: PartySeatDisconnet) {
        partyManager?.onSeatDisconnect(seatDisconnect)
    }

    /**
     * 观众端-处理连麦成员主动离开麦位
     */
    fun onMemberLeaveSeat(leaveSeat: PartyMemberLeaveSeat) {
        partyManager?.onMemberLeaveSeat(leaveSeat)
    }

    fun updateRole(role: Int) {
        seatGroup?.refresh()
    }

    // -------------- 以下是主播才处理的事务 ----------

    /**
     * 1.主播端-处理观众端申请连麦消息
     */
    fun onAudienceApply(apply: PartyApply) {
        partyManager?.onAudienceApply(apply)
        partyManagerDialog?.onAudienceApply(apply)
    }

    /**
     * 1. 主播端-处理观众端申请连麦被取消
     */
    fun onAudienceApplyCancel(partyApplyCancel: PartyApplyCancel) {
        partyManagerDialog?.onAudienceApplyCancel(partyApplyCancel)

        partyManager?.onAudienceApplyCancel(partyApplyCancel)
    }

    /**
     * 5.主播端：接收到摄像头权限配置的消息
     */
    fun seatConfigAllowCamera(config: SeatConfigAllow) {
        partyManager?.onSeatConfigAllowCamera(config)
    }

    /**
     * 5. 主播端：接收到麦克风权限配置的消息
     */
    fun seatConfigAllowMic(config: SeatConfigAllow) {
        partyManager?.onSeatConfigAllowMic(config)
    }

    /**
     * 面板排行
     */
    fun updateSeatRank(seatRankUpdate: PartySeatRankUpdate) {
        // Only updates when a rank dialog reference exists. The reference is replaced only when a
        // new rank dialog is shown, not cleared on dismiss.
        partyRankDialog?.updateScore(seatRankUpdate)
    }

    /**
     * 处理用户退出房间
     */
    fun onQuitRoom(quitRoom: QuitRoom) {
        partyManagerDialog?.onQuitRoom(quitRoom)
    }

    /**
     * 更新连麦麦位数据
     */
    fun updatePartyData(liveRoomParty: LiveRoomParty) {
        // Runs before the seats are collected, so setSeatData receives the seats after this
        // update.
        liveRoomParty.updateAllowReceiveGiftToSeats()
        // Six fixed seats in order seat0 through seat5, passed to the seat group as a list in that
        // order.
        val seats = listOf(
            liveRoomParty.seat0,
            liveRoomParty.seat1,
            liveRoomParty.seat2,
            liveRoomParty.seat3,
            liveRoomParty.seat4,
            liveRoomParty.seat5
        )
        seatGroup?.setSeatData(seats)
    }

    fun setSeatGroup(viewSeatGroup: SeatGroup) {
        // The group is stored before its callbacks are set. Every lambda below captures this
        // PartyInterface, so fragment, partyManager and roomId are read at click time, not at
        // setup.
        this@PartyInterface.seatGroup = viewSeatGroup
        viewSeatGroup.run {
            onClickDisconnectCallback = { seatNo, accountInfo, relation ->
                LogManager.d(TAG, "房主或管理员或用户 断开这个用户的连接: seatNo=$seatNo, ${accountInfo.nickname}")
                fragment?.apply {
                    // relation 1 splits on identity: if the tapped account's accountId equals
                    // roomDetail.myId, the user's own audience disconnect dialog opens; otherwise
                    // the seat-action dialog does. relation 2 always opens the seat-action dialog,
                    // and any other value opens the audience dialog.
                    when (relation) {
                        1 -> {
                            if (accountInfo.accountId == roomDetail?.myId) {
                                PartyAudienceSettingDialog.showDisconnectDialog(
                                    requireContext(),
                                    roomId,
                                    partyViewModel
                                )
                            } else {
                                PartySeatActionDialog.showDisconnectDialog(viewSeatGroup.context, roomId, seatNo, partyViewModel, accountInfo, relation)
                            }
                        }
                        2 -> {
                            PartySeatActionDialog.showDisconnectDialog(viewSeatGroup.context, roomId, seatNo, partyViewModel, accountInfo, relation)
                        }
                        else -> {
                            PartyAudienceSettingDialog.showDisconnectDialog(
                                requireContext(),
                                roomId,
                                partyViewModel
                            )
                        }
                    }
                }
            }

            // Acts only when the current manager is a PartyAudienceManager; for any other manager
            // type the click is only logged.
            onApplyClickCancelCallback = { seatNo, accountInfo, relation ->
                LogManager.d(TAG, "观众端取消自己的上麦申请: seatNo=$seatNo, ${accountInfo.nickname}")
                (partyManager as? PartyAudienceManager)?.cancelJoinApply("seat")
            }

            onInviteClickCancelCallback = { seatNo, accountInfo, relation ->
                LogManager.d(TAG, "主播端取消邀请: seatNo=$seatNo, ${accountInfo.nickname}")
                partyViewModel.cancelInviteMember(this@PartyInterface.roomId, accountInfo.accountId, source = "seat")
            }

            onApplyRefuseCallback = { seatNo, accountInfo, relation ->
                LogManager.d(TAG, "主播端拒绝上麦: seatNo=$seatNo, ${accountInfo.nickname}")
                partyViewModel.joinPartyApplyResponse(this@PartyInterface.roomId, accountInfo.accountId, false, "seat")
                updateApplySize()
            }

            onApplyAcceptCallback = { seatNo, accountInfo, relation ->
                LogManager.d(TAG, "主播端允许上麦申请: seatNo=$seatNo, ${accountInfo.nickname}")
                partyViewModel.joinPartyApplyResponse(this@PartyInterface.roomId, accountInfo.accountId, true, "seat")
                updateApplySize()
            }

            showRankingDialogCallback = { myScore, anchorScore, account ->
                fragment?.apply {
                    partyRankDialog?.apply {
                        // An already visible rank dialog is dismissed first, so the field ends up
                        // holding only the newly shown dialog.
                        if (this.isShown()) {
                            this.dismissAllowingStateLoss()
                        }
                    }
                    partyRankDialog = PartyPresentRankDialog.show(
                        requireFragmentManager(),
                        myScore,
                        anchorScore,
                        account
                    )
                }
            }

            showAudienceSeatOperationDialog = { audienceSeatInfo ->
                LogManager.d(TAG, "观众端点击自己的麦位显示操作弹窗")
                fragment?.apply {
                    PartyAudienceSettingDialog.show(
                        childFragmentManager,
                        roomId,
                        audienceSeatInfo.seatNo,
                        micEnable = audienceSeatInfo.isMemberOpenMic && audienceSeatInfo.isSeatOpenMic,
                        cameraEnable = audienceSeatInfo.isMemberOpenCamera && audienceSeatInfo.isSeatOpenCamera
                    )
                }
            }

            showAnchorSeatOperationDialog = seatGroupAnchorOperation(viewSeatGroup)

            showAdminSeatOperationDialog = seatGroupAdminOperation(viewSeatGroup)

            showPartyManagerDialog = {
                LogManager.d(TAG, "显示聚会模式弹窗")
                fragment?.apply {
                    // The dismiss listener nulls the field, so forwarded messages stop reaching a
                    // dialog the user has closed.
                    partyManagerDialog = PartyManagerDialog.newInstance(roomId).apply {
                        setOnDismissListener {
                            this@PartyInterface.partyManagerDialog = null
                        }
                        showAllowingStateLoss(
                            childFragmentManager,
                            "PartyManagerDialog"
                        )
                    }
                }
            }

            showUserCard = seatGroupUserCard()

            onAudienceApply = { seatNo ->
                LogManager.d(TAG, "观众发起上麦: seatNo=$seatNo ")
                (partyManager as? PartyAudienceManager)?.onClickSeat(seatNo)
            }

            selfOnSeatCallback = {
                partyManager?.onSelfOnSeat(it)
            }

            // This assignment sets SeatGroup.roomId and falls back to 0 when no fragment is
            // attached yet.
            roomId = this@PartyInterface.fragment?.roomId ?: 0
        }
    }

    /**
     * 主播端点击麦位显示操作弹窗
     */
    private fun seatGroupAnchorOperation(viewSeatGroup: SeatGroup): (Int, AccountItem, Int) -> Unit =
        { seatNo, accountInfo, relation ->
            PartySeatActionDialog.show(viewSeatGroup.context, roomId, seatNo, partyViewModel, accountInfo, relation)
        }

    /**
     * 管理员点击麦位显示操作弹窗
     */
    private fun seatGroupAdminOperation(viewSeatGroup: SeatGroup): (Int, AccountItem, Int) -> Unit =
        { seatNo, accountInfo, relation ->
            PartySeatActionDialog.show(viewSeatGroup.context, roomId, seatNo, partyViewModel, accountInfo, relation)
        }

    /**
     * 点击麦位用户显示用户卡片
     */
    private fun seatGroupUserCard(): (Int, AccountItem, Int) -> Unit =
        { seatNo, accountInfo, relation ->
            fragment?.showUserCard(accountInfo.accountId)
        }

    private fun updateApplySize(){
        // Decrements the shared pending-apply count but never below zero: 3 becomes 2, 0 stays 0,
        // and a null value counts as 0.
        val i = AbsPartyManager.applySizeLiveData.value ?:0
        val size = if(i > 0) i - 1 else i
        // postValue hands the new value to the main thread asynchronously, so observers see it on
        // a later main-thread pass.
        AbsPartyManager.applySizeLiveData.postValue(size)
    }

    /**
     * 送礼物光效消息处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftEffectOnBindView(event: GiftEffectOnBindView) {
        // Runs on the main thread. A popup is only shown when the gift's recipient is on a seat
        // and that seat's view is found; otherwise the event is ignored.
        val sendToAccount = event.giftEffect.sendToAccount
        sendToAccount?.run {
            //查找麦位
            val seats = liveRoomParty.seats
            // Empty seats are skipped, and the first seat whose account matches the recipient's
            // accountId is used.
            val seatVo = seats.filter { it.account != null }
                .firstOrNull { it.account?.accountId == sendToAccount.accountId }
            seatVo?.run {
                fragment?.apply {
                    val seatView = seatGroup?.findSeatView(seatVo.seatNo)
                    if (seatView != null) {
                        // The seat's on-screen rectangle is the popup's target, paired with the
                        // event's animViewRect as the source area.
                        val seatRect = seatView.getGlobalVisibleRect()
                        LogManager.d(TAG) {
                            "onGiftEffectOnBindView: [seatView[${seatGroup?.indexOfChild(
                                seatView
                            )}], rect=$seatRect]"
                        }
                        // The non-null assertion holds here because this branch only runs inside
                        // fragment?.apply on the main thread.
                        GiftEffectFloatPopup(
                            fragment = fragment!!,
                            giftEffect = event.giftEffect,
                            animViewRect = event.animViewRect,
                            targetRect = seatRect
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Invoked exactly once, from the lazy initializer of partyViewModel.
     */
    private fun observe() {
    }
}
