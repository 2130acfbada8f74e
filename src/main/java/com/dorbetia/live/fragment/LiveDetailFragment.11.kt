/*
 * Base room fragment holding the logic shared by every live room screen: official-room layout
 * switches, a one-slot AR gift with priority and a timed cancel, the fans club and PK punishment
 * dialogs, room module registration, error reporting, chat send callbacks and a streamer-status
 * observer. Subclasses supply the player, bottom and header views, the controllers, and override
 * the many empty hooks. The AR gift fields are shared by executeArGift and cancelArGift; a gift id
 * of zero means nothing is playing. The status observer maps each socket status to a value, writes
 * it into room.status, and then either calls joinRoom or updates the offline view.
 */
package com.dorbetia.live.fragment

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.R
import com.dorbetia.live.VideoCaptureData
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.bean.LiveRoomOfficialShow
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.propertymap.FaceBeautifyItem
import com.dorbetia.live.bean.propertymap.PkPunishment
import com.dorbetia.live.bean.propertymap.PkSelectPunishment
import com.dorbetia.live.bean.socket.CallApply
import com.dorbetia.live.bean.socket.CallMsg
import com.dorbetia.live.bean.socket.LiveCallPkInvite
import com.dorbetia.live.bean.socket.RandomMatchInfo
import com.dorbetia.live.fansclub.NewFansClubDialog
import com.dorbetia.live.fragment.gift.GiftManager
import com.dorbetia.live.fragment.lottery.ILottery
import com.dorbetia.live.fragment.room.AbsRoomBottomViewController
import com.dorbetia.live.fragment.room.head.LayoutHeaderController
import com.dorbetia.live.party.AbsPartyController
import com.dorbetia.live.pk.PkPunishmentSelectDialog
import com.dorbetia.live.room.module.IRoomModule
import com.dorbetia.live.room.module.RoomMessageEvent
import com.dorbetia.live.room.officialRoom.controller.OfficialController
import com.dorbetia.live.status.bean.room.RoomBroadcastStreamerStatus
import com.dorbetia.live.utils.definition.LowNetworkEvent
import com.dorbetia.live.widget.player.IRoomPlayerView
import com.dorbetia.live.widget.room.ChatViewForDialog
import com.dorbetia.network.api.EmoticonItem
import com.dorbetia.network.api.EmoticonTypeEnum
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.orientation
import com.dorbetia.sawa.base.extension.viewLifecycleScope
import com.dorbetia.teledata.SaUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 负责处理官方房布局变化、arGift播放队列、粉丝团、PK惩罚弹窗、房间module注册、SA错误上报、房间主播状态等业务逻辑
 */
abstract class LiveDetailFragment : AbsRoomFragment(), ILottery, INetwork {

    /**
     * Only getVideoCaptures reads this here; while it is null, getVideoCaptures returns null.
     */
    private var currentPlayerView: IRoomPlayerView? = null
    /**
     * Priority of the AR gift now shown. Zero after a cancel, so a gift of any priority of zero or
     * more can then play.
     */
    private var currentArGiftPriority: Int = 0
    /**
     * Id of the AR gift now shown; zero means none, and cancelArGift does nothing in that case.
     */
    private var currentArGiftId: Int = 0
    /**
     * Timer that clears the current AR gift when its duration ends. Each accepted gift replaces
     * it.
     */
    private var cancelArGiftJob: Job? = null

    override fun isAnchor(): Boolean = false

    open fun getRandomCallView(parent: ViewGroup): View? = null

    /**
     * 官方房方式时执行, 做一些 UI 的基础调整
     */
    private fun onBecomeOfficialRoom() {
        L.i(TAG) { "onInitOfficialRoom" }
        // Anchors the noble container to the official guideline with a 4dp margin.
        // onEndOfficialRoom puts it back against the header with 5dp. The params are changed in
        // place, so requestLayout is needed for the change to show.
        val clNoble = binding.clNoble
        val params = clNoble.layoutParams as ConstraintLayout.LayoutParams
        params.startToEnd = R.id.officialLeftGuideLine
        params.marginStart = 4.dp
        clNoble.requestLayout()
        headerController.becomeOfficialRoom()
        // Only the anchor side pushes the task, float banner and red packet tips down by 32dp.
        if (isAnchor()) {
            val tipViewTopPadding = 32.dpf
            taskController.onBecomeOfficialRoom(tipViewTopPadding)
            floatBannerController.onBecomeOfficialRoom(tipViewTopPadding)
            redPacketLotteryController.onBecomeOfficialRoom(tipViewTopPadding)
        }
        updateView("LiveDetailFragment.initOfficialRoom")
    }

    protected fun onEndOfficialRoom() {
        L.i(TAG) { "onEndOfficialRoom" }
        headerController.endOfficialRoom()
        floatBannerController.onEndOfficialRoom()
        taskController.onEndOfficialRoom()
        redPacketLotteryController.onEndOfficialRoom()
        val clNoble = binding.clNoble
        val params = clNoble.layoutParams as ConstraintLayout.LayoutParams
        params.startToEnd = binding.layoutHead.id
        params.marginStart = 5.dp
        clNoble.requestLayout()
        updateView("LiveDetailFragment.endOfficialRoom")
        // Follow status is applied again once the header has left official mode.
        updateFollowStatus(streamer.isFollowed)
    }

    abstract fun singleVideoCall(roomDetail: RoomDetail)

    protected open fun updateGiftDialogStreamer(streamer: Streamer) {}

    protected open fun showGiftDialog(roomId: Int, account: AccountItem) {}

    abstract fun getMainPlayerView(parent: ViewGroup): View

    open fun releasePlayer() {}

    protected open fun onGiftUpdate() {

    }

    open fun updateFansGifts() {

    }

    /**
     * A gift is accepted only if its priority is at least the current one and its duration, in
     * seconds, is above zero. Example: current id 7 at priority 5. Id 9 at priority 3 is ignored.
     * Id 9 at priority 5 asks effectArGift(9), and if that returns true it becomes current. The
     * parameter shadows the field, so this.currentArGiftId is the field.
     */
    private fun executeArGift(currentArGiftId: Int, priority: Int, duration: Int) {
        L.i(TAG, "ArGift") {
            "executeArGift id:$currentArGiftId priority: $priority currentArGiftPriority: $currentArGiftPriority entity.lastDuration：$duration"
        }
        if (priority >= currentArGiftPriority && duration > 0) {
            // Replaying the same id skips effectArGift and only restarts the timer.
            if (currentArGiftId == this.currentArGiftId || effectArGift(currentArGiftId)) {
                // The old timer must be cancelled first, or it would fire later and clear the
                // newly accepted gift early.
                cancelArGiftJob?.cancel()
                cancelArGiftJob = null
                this.currentArGiftId = currentArGiftId
                currentArGiftPriority = priority
                // 播放时长结束后取消当前 arGift
                cancelArGiftJob =
                    viewLifecycleScope.launch {
                        // Seconds are turned into milliseconds, e.g. 3 gives 3000ms. The job runs
                        // in the view lifecycle scope, so it is cancelled with the view.
                        delay(duration * 1000L)
                        cancelArGift()
                    }
            }
        }
    }

    open fun clearArGift() {

    }

    /**
     * Default accepts every gift. An override returning false stops a new id from taking the slot.
     */
    open fun effectArGift(giftId: Int): Boolean {
        return true
    }

    protected fun cancelArGift() {
        // Resets priority and id to zero after clearArGift, so the next gift is judged against an
        // empty slot.
        if (currentArGiftId != 0) {
            L.i(TAG, "ArGift") {
                "cancelArGift currentArGiftPriority:$currentArGiftPriority currentArGiftId:$currentArGiftId"
            }
            cancelArGiftJob?.cancel()
            cancelArGiftJob = null
            clearArGift()
            currentArGiftPriority = 0
            currentArGiftId = 0
        }
    }

    open fun showNotificationTipDialog() {}

    open fun showAnchorLinkDialog() {}

    /**
     * Reports the throwable through roomSaUtils. In a dev build it then rethrows, so the caller
     * crashes there; otherwise the error is only reported.
     */
    fun saException(name: String = "", action: String, throwable: Throwable) {
        roomSaUtils.saException(name, action, throwable)
        if (DevConstants.isDevBuild()) {
            throw throwable
        }
    }

    /**
     * 麦位表情的互动回调
     * @param accountId 发送者 accountId
     * @param emoji 表情 id
     */
    fun onSeatEmojiPlay(accountId: String, emoji: String) {
        // Switches to the UI thread and sends the emoji to the ktv, party and chat room
        // controllers in that order.
        runOnUiThread {
            ktvController.onSeatEmojiPlay(accountId, emoji)
            partyController.onSeatEmojiPlay(accountId, emoji)
            chatRoomController.onSeatEmojiPlay(accountId, emoji)
        }
    }

    //region Fans Club
    private var fansClubDialog: NewFansClubDialog? = null

    private val fansClubListener = object : NewFansClubDialog.Listener {
        override fun onDetail() {
        }
    }

    fun showFansClubDialog(locateFansTask: Boolean = false) {
        // Ignores the call while the dialog is visible. If the old dialog exists but is hidden,
        // the reference is replaced by a new one.
        if (fansClubDialog?.isVisible == true) return
        fansClubDialog = NewFansClubDialog.show(
            childFragmentManager,
            roomId, streamer.accountId,
            streamer.nickname,
            streamer.icon,
            isAnchor(),
            roomDetail.myId,
            fansClubListener,
            locateFansTask
        )
    }

    fun dismissFansClubDialog() {
        // The listener is cleared before dismissing. dismissAllowingStateLoss avoids the
        // state-loss exception if the fragment has already saved its state.
        fansClubDialog?.run {
            listener = null
            dismissAllowingStateLoss()
            fansClubDialog = null
        }
    }
    //endregion

    //region PkSelect Punish
    private var pkPunishmentSelectDialog: PkPunishmentSelectDialog? = null

    fun showPkPunishmentSelectDialog(
        punishSelectBean: PkSelectPunishment,
        punishmentList: MutableList<PkPunishment>,
        duration: Long,
        onlyShow: Boolean,
    ) {
        // A request that arrives while a dialog is showing is dropped along with its data;
        // otherwise any stale dialog is dismissed first.
        if (pkPunishmentSelectDialog?.showing() == true) return
        pkPunishmentSelectDialog?.dismiss()
        // The portrait flag comes from the current orientation, so a dialog opened in landscape
        // gets false.
        val dialog = PkPunishmentSelectDialog.newInstance(
            roomId,
            orientation == Orientation.PORTRAIT,
            isAnchor()
        )
        dialog.show(
            childFragmentManager,
            punishSelectBean,
            punishmentList,
            duration,
            onlyShow
        )
        pkPunishmentSelectDialog = dialog
    }
    //endregion

    open fun showPKInviteDialog(pkInvite: LiveCallPkInvite) {}

    open fun showSocketDialog(content: String) {

    }

    open fun showCallAcceptDialog(callApply: CallApply, isCaller: Boolean) {

    }

    /**
     * Membership in the set makes register(roomId) run at most once per module until it is
     * unregistered.
     */
    protected fun registerRoomModule(module: IRoomModule) {
        if (!roomModuleSet.contains(module)) {
            roomModuleSet.add(module)
            module.register(roomId)
        }
    }

    /**
     * Unregisters only modules that were registered, then removes them, so a repeat call does
     * nothing.
     */
    protected fun unregisterRoomModule(module: IRoomModule) {
        if (roomModuleSet.contains(module)) {
            module.unregister()
            roomModuleSet.remove(module)
        }
    }

    open fun beforeCreateOrJoin(isCreate: Boolean) {}

    protected open fun onUpdatePartyState(isPartying: Boolean) {}

    protected open fun onJoinRtcRoomResult(success: Boolean) {
        L.d("LiveRoomRtcManager", "onJoinRtcRoomResult: success=$success")
    }

    fun getBgView(): View {
        return binding.bgView
    }

    fun getContentView(): View {
        return itemViewGroup
    }

    abstract val officialController: OfficialController

    abstract val partyController: AbsPartyController

    open fun getVideoCaptures(): List<VideoCaptureData>? = currentPlayerView?.getVideoCapture()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLowNetworkEvent(event: LowNetworkEvent) {

    }

    open fun websocketLiveLinkStart(call: CallMsg) {

    }

    open fun updateRandomMatchInfo(info: RandomMatchInfo) {

    }

    open fun updateRandomMatchLimit(timestamp: Long) {

    }

    open val anchorId: Int
        get() = 0

    /**
     * 绑定底部View
     */
    abstract fun getBottomView(parent: ViewGroup): View

    abstract val bottomViewController: AbsRoomBottomViewController

    /** RoomDetail Header 管理 */
    abstract val headerController: LayoutHeaderController

    abstract val giftManager: GiftManager

    open fun updateBottomLinkIcon() {}

    private inner class ChatListener : ChatViewForDialog.ChatListener {
        /**
         * Closes both the portrait and landscape chat dialogs, sends the comment, then records the
         * send with result "success" and whether the socket is connected right now.
         */
        override fun onSend(view: View, charSequence: CharSequence, mentions: String) {
            chatDialog.cancel()
            landChatDialog.cancel()
            liveViewModel.comment(roomId, charSequence.toString(), mentions, isAnchor())
            val saData = saData.apply {
                putString(SaCol.RESULT, "success")
                putBoolean(SaCol.LIVE_ROOM_SOCKET_CONNECTED, SocketManager.checkConnection())
            }
            SaUtils.track(SaPage.ChatSendClick, saData)
        }

        override fun onSendExpression(view: View, item: EmoticonItem) {
            emotionViewModel.sendEmotionOnRoom(roomId, item.id, EmoticonTypeEnum.COMMENT)
        }

        override fun onExpressionShow(show: Boolean, isClick: Boolean) {
            // Only showing the panel has an effect: content is raised by the expression panel
            // height. The click event is recorded only when the show came from a tap.
            if (show) {
                // 显示表情，提升输入框
                eventModule.emit(
                    RoomMessageEvent.UpdateTranslationY(
                        chatDialog.chatView.getLayoutExpressionHeight()
                    )
                )
                rvRoomPathHeight("onExpressionShow")
                if (isClick) {
                    val data = SaData().apply {
                        putString(SaCol.SOURCE, "1")
                    }
                    SaUtils.track(SaPage.expression_function_click, data)
                }
            }
        }
    }

    /**
     * After markInvalid, onChange ignores every later status, so a replaced observer cannot change
     * room state.
     */
    private inner class StreamerStatusObserver : DefaultObserver<RoomBroadcastStreamerStatus> {
        private var isInvalid = false

        fun markInvalid() {
            isInvalid = true
        }

        override fun onChange(it: RoomBroadcastStreamerStatus) {
            if (isInvalid) return

            // Mapping: while a film is playing, any status counts as 1. onRoomStatusChanged
            // receives the value before 0 becomes 2. Example: status 0 with no film gives
            // onRoomStatusChanged(0) and then the 2/3 offline branch. Values other than 0 to 3 are
            // only passed to onRoomStatusChanged.
            var roomStreamerPlayStatus = it.status
            val filmStatus = roomStatusDAO.filmLiveData.value
            if (filmStatus?.isFilm() == true) {
                // 放映电影时按在线处理
                roomStreamerPlayStatus = 1
            }
            onRoomStatusChanged(roomStreamerPlayStatus, it.msg)
            if (roomStreamerPlayStatus == 0) {
                roomStreamerPlayStatus = 2
            }
            val room: Room = roomDetail.room
            L.d(TAG) {
                "observeRoomStreamerStatus: status: ${room.status} -> $roomStreamerPlayStatus. $it"
            }
            when (roomStreamerPlayStatus) {
                1 -> {
                    val oldStatus = room.status
                    room.status = roomStreamerPlayStatus
                    // Joins only on a change into online. An already-online room rejoins only in a
                    // pull fragment with forcePullUrl set and a film playing.
                    if (oldStatus != 1) {
                        joinRoom("streamer_status: ${oldStatus} -> ONLINE")
                    } else if (this@LiveDetailFragment is LiveDetailPullFragment
                        && (roomDetail.forcePullUrl && isFilmPlay())
                    ) {
                        joinRoom("streamer_status: ${oldStatus} -> ONLINE, forcePullUrl=true, isFilmPlay=true")
                    }
                }
                2,
                3 -> {
                    room.status = roomStreamerPlayStatus
                    // Creates an official show with 0 when none exists, so the offline expiry from
                    // the status can be stored.
                    if (roomDetail.officialShow == null) {
                        roomDetail.officialShow = LiveRoomOfficialShow(0)
                    }
                    roomDetail.officialShow?.offlineTime = it.officialShowExpire
                    updateRoomStatusView(true, "socket - 10016 - OFFLINE/AFK")
                }
            }
        }
    }

    open fun onActivityFinish() {

    }

    open fun showPkBeautifyDialog(
        beautifyList: MutableList<FaceBeautifyItem>,
        duration: Long
    ) {

    }

    abstract fun onLeftRoom(roomStatus: Int)

    /**
     * Receives the status after the film override but before 0 is mapped to 2.
     */
    open fun onRoomStatusChanged(status: Int, msg: String) {}

    interface Listener {
        fun onClose()
        fun nextFragment(roomId: Int, nextRoomId: Int)
        fun prevFragment(roomId: Int, prevRoomId: Int)
    }

    companion object {

        /**
         * Held in the companion object, so one value is shared by every instance of this fragment.
         */
        var isLiving = false

        /**
         * Fixed list of three source labels.
         */
        val EVENT_FROM_LIST = listOf(
            "live_detail",
            "红包",
            "加入粉团"
        )
    }
}
