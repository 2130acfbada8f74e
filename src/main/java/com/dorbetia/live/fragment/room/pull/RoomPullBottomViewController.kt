/*
 * Drives the bottom toolbar of a live room being watched. bind wires the toolbar's buttons to the
 * gift manager and to the party or chat-room controllers, and observe reacts to each room status
 * emission. The connect-mic button and the definition red dot follow those emissions, and the dot
 * is touched only after onJoinRoom has set onJoinedRoom. The collapse button opens a
 * LiveBottomDialog kept in bottomToolsDialog, so red-point and quality events also reach it while
 * it is open. setPayNoticeData shows pay notices either as a countdown entrance icon or as an
 * immediate dialog.
 */
package com.dorbetia.live.fragment.room.pull

import android.content.Context
import android.view.View
import com.dorbetia.library.log.L
import com.dorbetia.live.base.event.CoinTaskRedPointEvent
import com.dorbetia.live.base.policy.ImRedPointPolicy
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.payNoticeDialog.SocketDialogInfo
import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.dialog.LiveBottomDialog
import com.dorbetia.live.event.definition.DefinitionChangeEvent
import com.dorbetia.live.fragment.LiveDetailPullFragment
import com.dorbetia.live.fragment.room.AbsRoomBottomViewController
import com.dorbetia.live.fragment.room.binding
import com.dorbetia.live.party.propertymap.getSeat
import com.dorbetia.live.seat.dialog.SeatActionDialogV3
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.status.bean.room.RoomPlayMode
import com.dorbetia.live.utils.definition.DefinitionPositionType
import com.dorbetia.live.utils.definition.LiveRoomQualityChange
import com.dorbetia.live.utils.definition.SaDefinitionUtils
import com.dorbetia.live.widget.dialog.LiveDefinitionBottomDialog
import com.dorbetia.live.widget.dialog.payTipsDialog.PayDialogHelper
import com.dorbetia.live.widget.room.PayNoticeEntranceView
import com.dorbetia.live.widget.room.RoomPullBottomButtonsView
import com.dorbetia.network.api.LiveRoomVoiceLayoutEnum
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.account.AccountServiceWrapper
import kotlin.math.abs
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 底部工具栏
 */
class RoomPullBottomViewController(
    val fragment: LiveDetailPullFragment,
    val bottomLayout: RoomPullBottomButtonsView,
) : AbsRoomBottomViewController(fragment) {

    /**
     * Assigned at the end of collapseTools and cleared by the dialog's dismiss listener, so the
     * event handlers reach the dialog only while it is shown.
     */
    private var bottomToolsDialog: LiveBottomDialog? = null

    private val giftManager get() = fragment.giftManager
    private val partyController get() = fragment.partyController
    private val chatRoomController get() = fragment.chatRoomController

    /**
     * Read on every link click from the current roomMode and playMode. Unlike the visibility rule
     * in observe, it accepts every chat-room layout.
     */
    private val canShowLinkIcon: Boolean
        get() {
            return when(roomMode) {
                RoomMode.CHAT_ROOM -> true // 语音房始终可以被申请上麦
                RoomMode.VIDEO -> playMode == RoomPlayMode.PARTY // 视频房派对模式可以被申请上麦
                else -> false
            }
        }

    /**
     * Set to true in onJoinRoom and read by observe to decide whether to update the definition red
     * dot.
     */
    var onJoinedRoom : Boolean = false

    override fun bind() {
        super.bind()
        // Runs on every layout of animView. For example, left 100 and right 300 give a start X of
        // 100f.
        bottomLayout.binding.animView.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            val horizontalOffset = abs(right - left) / 2f // 点赞动画起点X
            binding.likeLayout.startX = horizontalOffset
        }
        bottomLayout.onGiftIconClick = {
            giftManager.onGiftClick(it, roomId, "原始入口")
        }
        bottomLayout.onQuickGiftClick = View.OnClickListener {
            giftManager.onQuickGiftClick()
        }
        bottomLayout.onFreeGiftClick = View.OnClickListener {
            giftManager.onFreeGiftClick()
        }
        bottomLayout.onFreeGiftNotLoginClick = View.OnClickListener {
            giftManager.onFreeGiftNotLoginClick(it!!)
        }
        bottomLayout.onCollapseClick = View.OnClickListener {
            collapseTools()
        }
        bottomLayout.onLayoutLinkClick = View.OnClickListener {
            if (canShowLinkIcon) {
                // The branches below depend on this seat. Null leads to an apply. Status 1 with a
                // pending application leads to a cancel. Status 2 opens the seat menu. Any other
                // combination, such as status 1 with applying null, does nothing.
                val mySeat = roomStatusCompact.partySeats.getSeat(roomDetail.myId, true, true)
                L.d(TAG) { "bottomLayout.onLayoutLinkClick: mySeat=$mySeat" }
                if (mySeat == null) {
                    // 未上麦观众申请上麦
                    when (roomMode) {
                        RoomMode.CHAT_ROOM -> {
                            chatRoomController.audienceApplySeat(null)
                        }
                        else -> {
                            partyController.joinApply(-1, "apply_btn")
                        }
                    }
                } else if (mySeat.status == 1 && mySeat.applying != null) {
                    // 取消申请
                    when (roomMode) {
                        RoomMode.CHAT_ROOM -> {
                            chatRoomController.cancelApplyLink(mySeat)
                        }
                        else -> {
                            partyController.cancelJoinApply("apply_btn")
                        }
                    }
                } else if (mySeat.status == 2) {
                    // 弹出座位菜单
                    SeatActionDialogV3.create(roomId, mySeat.seatNo, "bottomLayout.onLayoutPartyLinkClick").show(childFragmentManager, "PartySeatActionDialogV3")
                }
            }
        }
    }

    override fun observe() {
        lifecycleScope.launch {
            // Each status emission recomputes the connect-mic visibility. Video rooms show it only
            // in party mode, chat rooms in every layout except LAYOUT_1, and other modes hide it.
            roomStatusAny.roomStatusCompactStateFlow.collectLatest {
                val canShow = when(it.roomMode) {
                    RoomMode.VIDEO -> it.playMode == RoomPlayMode.PARTY // 视频房派对模式可以上麦
                    RoomMode.CHAT_ROOM -> it.liveRoomVoice.layout != LiveRoomVoiceLayoutEnum.LAYOUT_1 // 语音房非LAYOUT_1布局可以上麦
                    else -> false
                }
                bottomLayout.updateConnectMicVisible(canShow)
                // 视频模式才展示红点
                if (onJoinedRoom) {
                    if (it.roomMode == RoomMode.VIDEO) {
                        bottomLayout.setDefinitionRedPointVisible(LiveBottomDialog.isShowDefinitionRedDot)
                    } else {
                        bottomLayout.setDefinitionRedPointVisible(false)
                    }
                }
            }
        }
    }

    override fun onViewCreated() {
        // Sets the starting red points: the coin-task dot from the policy, and the definition dot
        // hidden until a post-join status in video mode turns it on.
        bottomLayout.taskRedPointVisible = ImRedPointPolicy.showCoinTaskRedPoint()
        bottomLayout.setDefinitionRedPointVisible(false)
    }

    override fun onJoinRoom(isFirst: Boolean, detail: RoomDetail, tag: String) {
        super.onJoinRoom(isFirst, detail, tag)
        // Called after super.onJoinRoom. This only arms observe and does not refresh the dot
        // itself.
        onJoinedRoom = true
    }

    override fun onDestroyView() {
        // Only forwards to the buttons view.
        bottomLayout.onDestroyView()
    }

    override fun onShare(context: Context, showLink: Boolean, source: String) {
        // Nothing is shared when checkLogin returns false. The base share runs only for a
        // logged-in user.
        if (!LiveCheckLoginUtils.checkLogin(context, "直播间#点击分享")) return // 检测登录
        super.onShare(context, showLink, source)
    }

    fun beforeCreateOrJoin() {
        // Resets the buttons view before each create or join. This controller's own onViewCreated
        // only sets the red points.
        bottomLayout.onViewCreated()
    }

    fun showImRedPoint(show: Boolean) {
        bottomLayout.isImRedPointVisible = show
        // Keeps an open dialog in sync. A dialog created later copies
        // bottomLayout.isImRedPointVisible in collapseTools, so both paths agree.
        bottomToolsDialog?.showImRedPoint(show)
    }

    fun updateLinkIcon(roomDetail: RoomDetail) {
        bottomLayout.updateLinkIcon(roomDetail)
    }

    private fun collapseTools() {
        // A detached fragment has no context, so no dialog is created.
        fragment.context ?: return
        val dialog = LiveBottomDialog.create(roomId, roomDetail.myId, fragment.accountViewModel)
        dialog.clickListener = (object : LiveBottomDialog.ClickListener {
            override fun privateChatClick() {
            // In each click handler, the dialog is dismissed when setScreenPortraitIfNeed returns
            // true. The action then runs either way.
            if (fragment.setScreenPortraitIfNeed { }) {
                    dialog.dismissAllowingStateLoss()
                }
                privateChatDialog(true)
            }

            override fun coinTaskClick() {
                if (fragment.setScreenPortraitIfNeed { }) {
                    dialog.dismissAllowingStateLoss()
                }
                RouterHolder.route("zvod://dorbetia/CoinTaskList/?from=直播间菜单")
            }

            override fun definitionClick() {
                if (fragment.setScreenPortraitIfNeed { }) {
                    dialog.dismissAllowingStateLoss()
                }
                // Opening the definition picker clears the toolbar's definition red dot.
                bottomLayout.setDefinitionRedPointVisible(false)
                LiveDefinitionBottomDialog.show(
                    fragment.parentFragmentManager,
                    DefinitionPositionType.LiveRoom,
                    roomId,
                    false
                )
                SaDefinitionUtils.entranceClick(DefinitionPositionType.LiveRoom)
            }

            // Routes to the IM conversation dialog with the streamer card's sirdaxUid, or 0L when
            // streamerCard is null, together with the streamer's nickname and icon from
            // roomDetail.
            private fun privateChatDialog(showConversation: Boolean) {
                RouterHolder.routeAction(
                    "/im/conversation_dialog", mapOf(
                        "anchorSirdaxId" to (fragment.streamerCard?.sirdaxUid
                            ?: 0L),
                        "nickName" to roomDetail.room.streamer.nickname,
                        "avatar" to roomDetail.room.streamer.icon
                    )
                )
            }
        })
        // Clearing the reference on dismiss stops later events from reaching a closed dialog.
        dialog.addOnDismissListener {
            bottomToolsDialog = null
        }
        // The dialog is shown first. Its red points and link view are then filled from the current
        // toolbar and policy state, and the reference is stored last.
        dialog.showAllowingStateLoss(fragment.childFragmentManager, "LiveBottomDialog")
        dialog.showImRedPoint(bottomLayout.isImRedPointVisible)
        dialog.showCoinRedPoint(ImRedPointPolicy.showCoinTaskRedPoint())
        dialog.updateLinkView()
        bottomToolsDialog = dialog
    }

    fun setPayNoticeData(data: SocketDialogInfo, streamer: Streamer) {
        val viewPayNoticeEntrance = bottomLayout.binding.viewPayNoticeEntrance
        // Only one pay notice at a time. If any pay notice dialog is up, or the entrance icon is
        // already visible, the new data is dropped.
        if (PayDialogHelper.anyPayNoticeDialog(fragment.requireContext()) || viewPayNoticeEntrance.visibility == View.VISIBLE) {
            L.d(TAG, "setPayNoticeData: anyPayNoticeDialog or viewPayNoticeEntrance.visibility == View.VISIBLE")
            return
        }
        // Youth mode also drops the notice, after the duplicate check.
        if (AccountServiceWrapper.get().isYouthMode()) {
            L.d(TAG, "setPayNoticeData: 青少年模式")
            return
        }

        // Types 12 and 14 show the entrance icon with a countdown, and the bubble pops only
        // when it ends.
        if (listOf(12, 14).contains(data.type)) {
            // 显示付费入口图标，倒计时结束后隐藏入口并自动弹出气泡
            viewPayNoticeEntrance.visibility = View.VISIBLE
            // Called after every visibility change of the entrance, here and in both callbacks, so
            // the quick-gift view adapts to it.
            bottomLayout.updateQuickGiftViewInPartyMode()
            viewPayNoticeEntrance.setData(
                data,
                roomId,
                streamer,
                object : PayNoticeEntranceView.CountDownListener {
                    override fun onTimeout() {
                        // Posted to the view's queue, so the UI changes run on the main thread.
                        // The dialog pops only if the fragment is still resumed and no other pay
                        // dialog is showing. A null context still leaves the entrance hidden.
                        bottomLayout.post {
                            viewPayNoticeEntrance.visibility = View.GONE
                            bottomLayout.updateQuickGiftViewInPartyMode()
                            val context = fragment.context ?: return@post
                            if (fragment.isResumed && !PayDialogHelper.anyPayNoticeDialog(context)) {
                                PayDialogHelper.show(context, data, roomId, streamer, true)
                            }
                        }
                    }

                    override fun onPaySuccess(type: Int) {
                        // A completed payment hides the entrance directly, so no dialog pops for
                        // this notice.
                        viewPayNoticeEntrance.visibility = View.GONE
                        bottomLayout.updateQuickGiftViewInPartyMode()
                    }
                })
            // A tap opens the dialog through clickShow at any time during the countdown.
            viewPayNoticeEntrance.setOnClickListener {
                PayDialogHelper.clickShow(
                    it.context,
                    data,
                    roomId,
                    streamer
                )
            }
        }

        // Types 11, 13 and 15 pop the dialog at once. They share no value with 12 and 14, and any
        // other type shows nothing.
        if (listOf(11, 13, 15).contains(data.type)) {
            //消息提醒直接弹自动弹出气泡
            PayDialogHelper.show(binding.root.context, data, roomId, streamer)
        }
    }

    fun onCoinTaskRedPointEvent(event: CoinTaskRedPointEvent) {
        // Updates the toolbar dot and mirrors it to the open dialog, if there is one.
        bottomLayout.taskRedPointVisible = event.show
        bottomToolsDialog?.showCoinRedPoint(event.show)
    }

    fun onChangeDefinitionEvent(event: DefinitionChangeEvent) {
        // This event and a quality change both trigger the same refresh on the open dialog. When
        // no dialog is open they do nothing.
        bottomToolsDialog?.onPullLevelChange()
    }

    fun onLiveRoomQualityChange(event: LiveRoomQualityChange) {
        bottomToolsDialog?.onPullLevelChange()
    }

    companion object {
        private const val TAG = "RoomPullBottomViewController"
    }
}
