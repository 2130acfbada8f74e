/*
 * Applies room socket events to the live-room screen: role changes, account refreshes, world
 * gifts, fan-club level-ups, room status, broadcast animations, AR and SVGA gift effects, call
 * endings and screenshot sharing. Most entry points check a condition (own account, youth mode,
 * anchor, gift-display setting, file on disk) and then forward work to view-model calls, binding
 * views, controllers or the room event module. Gift handling runs showGiftAnimation, then
 * showGiftAr, then showGiftSVGA, and the AR fields gate lower-priced gifts. The cached isManager,
 * audienceBinder and giftDAO are shared across these handlers, and updateAccount and addMessage
 * must be called on the main thread.
 */
package com.dorbetia.live.fragment

import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.bean.room.toNetworkAccountItem
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.AllFloatDialogDismissEvent
import com.dorbetia.live.base.ext.assertMainThread
import com.dorbetia.live.base.utils.screenshot.ScreenShotListener
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.bean.WorldGift
import com.dorbetia.live.bean.gift.GiftAnimType
import com.dorbetia.live.bean.socket.BaseSocketData
import com.dorbetia.live.bean.socket.CallMsg
import com.dorbetia.live.bean.socket.GiftMsg
import com.dorbetia.live.bean.socket.LevelUp
import com.dorbetia.live.bean.socket.RoleChange
import com.dorbetia.live.bean.socket.RoomBroadcastAnimation
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.dao.GiftDownloadUtils
import com.dorbetia.live.fansclub.dialog.AddFansClubDialog
import com.dorbetia.live.fragment.adapter.AudienceBinder
import com.dorbetia.live.fragment.gift.GiftDownloadManager
import com.dorbetia.live.fragment.lottery.ILottery
import com.dorbetia.live.gift.effect.GiftEffect
import com.dorbetia.live.pk.PkTypeEnum
import com.dorbetia.live.room.IRoomController
import com.dorbetia.live.room.module.RoomMessageEvent
import com.dorbetia.live.room.roomevent.RoomOfflineUIEvent
import com.dorbetia.live.share.ImageShareDialog
import com.dorbetia.live.status.IRoomStatusDAO
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.widget.player.IRoomPlayerView
import com.dorbetia.sawa.account.AccountServiceWrapper
import org.greenrobot.eventbus.EventBus

abstract class LiveDetailFragment : AbsRoomFragment(), ILottery, INetwork {
    /**
     * The changed account's row is refreshed for every role change. The rest runs only when the
     * account is mine and the role differs from the cached IsManager; role 1 sets me as room
     * manager and any other value clears it.
     */
    fun updateRole(roleChange: RoleChange) {

        updateAccount(roleChange.accountId)

        if (roleChange.accountId == roomDetail.myId) { // 自己身份发生改变
            val isManager = isManager
            // When no IsManager has been cached yet, a change to my own role is ignored apart from
            // the row refresh above.
            if (isManager != null) {
                if (isManager.role != roleChange.role) {
                    val manager = roleChange.role == 1
                    roomDetail.setIAmRoomManager(manager)
                    isManager.role = roleChange.role
                    liveViewModel.isManagerLiveData().postValue(isManager)

                    // +++ 更新在线列表
                    val audiences = liveViewModel.audiencesLiveData.value
                    // The audience list is re-requested only if it was already loaded, using the
                    // ids of all accounts the DAO currently holds.
                    if (audiences != null) {
                        val accountIds =
                            accountDAO.all.map { accountItem -> accountItem.accountId }
                        liveViewModel.audiences(roomId, accountIds, true)
                    }
                    // --- 更新在线列表
                }
            }
        }
    }

    /**
     * If the id is not in accountDAO, the binder is left alone, but the UpdateAccounts event is
     * still emitted for that id.
     */
    fun updateAccount(id: String) {
        assertMainThread()
        val accountItem = accountDAO[id]?.toNetworkAccountItem()
        if (accountItem != null) {
            audienceBinder.update(accountItem)
        }

        eventModule.emit(RoomMessageEvent.UpdateAccounts(listOf(id)))
    }

    fun addWorldGift(worldGift: WorldGift, accountId: String) { // 爆屏消息
        assertMainThread()
        if (AccountServiceWrapper.get().isYouthMode) { // 不支持青少年模式
            return
        }
        binding.layoutGiftWorld.addWorld2Queue(worldGift, accountId)
    }

    /**
     * Only my own level-ups matter. Any of them reloads the club, and reaching level 1 also shows
     * the join dialog and follows the streamer if not yet followed.
     */
    fun fansLevelUp(levelUp: LevelUp) {
        if (levelUp.accountId == roomDetail.myId) {
            // 刷新粉团级别
            liveFansViewModel.getClub(roomId)
            val newFansLevel = levelUp.newLevel
            if (newFansLevel == 1) {
                AddFansClubDialog.show(
                    childFragmentManager,
                    streamer.icon,
                    streamer.nickname,
                    liveFansViewModel.fansClubLiveData.value?.fansCount ?: 0
                )
                val isFollowed: Boolean = streamer.isFollowed
                if (!isFollowed) {
                    liveViewModel.follow(streamer.accountId, false, addFollowReason = "加入粉团")
                }
            }
        }
    }

    /**
     * 更新粉团状态和关注状态
     *
     * @param isFollow 是否关注
     */
    protected fun updateFollowStatus(isFollow: Boolean) {
        // The cached club detail can still be null if the club has not loaded yet; it is passed on
        // as it is.
        headerController.updateFollowStatus(
            isFollow = isFollow,
            fansClubDetail = liveFansViewModel.fansClubLiveData.value
        )
        binding.layoutStreamerQuit.updateFollowStatus(isFollow)
    }

    /**
     * 更新房间状态
     * @param isMain 是否为主播间
     * @param tag debug 使用
     */
    open fun updateRoomStatusView(isMain: Boolean, tag: String) {
        if (!isMain) {
            return
        }
        val room: Room = roomDetail.room
        var roomStatus: Int = room.status
        if (isAnchor() && roomStatus == 2) { // 主播在线, 房间状态显示为“房间已关闭” 强制显示“房间暂停中”
            roomStatus = 1
        }
        L.i(TAG) {
            "updateRoomStatusView, isMain=$isMain, roomStatus=$roomStatus, tag=$tag"
        }

        // Both views are hidden first so that only the status-2 branch can make the gesture view
        // visible again.
        binding.layoutStreamerQuit.visibility = View.GONE
        binding.gestureView.visibility = View.GONE

        currentPlayerView?.updateRoomStatus(roomStatus, isMain, "LiveDetailFragment.updateRoomStatusView")

        roomModuleSet.forEach {module ->
            module.onUpdateRoomStatus(roomStatus, isMain, "LiveDetailFragment.updateRoomStatusView")
        }

        // 更新房间状态缓存
        binding.layoutStreamerQuit.recordRoomStatus(roomStatus)
        // The status reaches the player view (if one is set), each room module, the quit layout
        // cache and the official controller, in that order, before the status-specific effects
        // below.
        officialController.updateRoomStatusView(roomStatus, "LiveDetailFragment.updateRoomStatusView")

        when (roomStatus) {
            1 -> {
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            2 -> {
                // On status 2 the room emits an offline event, dismisses floating dialogs through
                // EventBus, fills the quit layout, takes red packets offline, calls onLeftRoom,
                // hides the watermark and lets the screen sleep.
                eventModule.emit(RoomOfflineUIEvent(roomId))
                EventBus.getDefault().post(AllFloatDialogDismissEvent())
                binding.gestureView.visibility = View.VISIBLE
                binding.layoutStreamerQuit.setRoomInfo(
                    lifecycleOwner = this,
                    roomDetail = roomDetail,
                    isCategory = roomArgs.isCategory,
                    saFrom = roomArgs.saFrom,
                )
                // 主播离开或退出房间执行
                // 处理红包
                redPacketLotteryController.offline()
                onLeftRoom(roomStatus) // 有些特殊处理在在`onLeftRoom`里实现
                binding.layoutWatermark.visibility = View.GONE
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
        // Youth-mode hiding runs last, so it overrides any view the branches above made visible.
        if (AccountServiceWrapper.get().isYouthMode) {
            // 青少年模式下隐藏相关视图
            toggleTeenager(true)
        }
    }

    /**
     * 开启青少年模式
     */
    protected fun toggleTeenager(open: Boolean = AccountServiceWrapper.get().isYouthMode) {
        if (open) {
            youthGroup.forEach {
                it.visibility = View.GONE
            }
        }
    }

    override fun isSupportLand(): Boolean {
        return roomDetail.room.isSupportLand
    }

    /**
     * 显示房间动画
     */
    fun showRoomAnimation(roomAnimation: RoomBroadcastAnimation) {
        // An animation with no items is logged and ignored before any download check.
        if (roomAnimation.items.isEmpty()) {
            L.i(TAG) { "showRoomAnimation, items is empty." }
            return
        }
        L.i(TAG) { "showRoomAnimation, priority: ${roomAnimation.priority}, items: ${roomAnimation.items.map { it.bigAnim }}" }
        val notDownloadList = GiftDownloadManager.checkRoomAnimation(roomAnimation)
        // Playback continues only when checkRoomAnimation returns true.
        if (!notDownloadList) {
            return
        }

        // 过滤无效礼物
        val effects = roomAnimation.items.mapNotNull { item ->
            if (item.bigAnim.isEmpty()) {
                return@mapNotNull null
            }

            val file =
                GiftDownloadUtils.getPreloadEffectFile(GiftDownloadUtils.getEffectDir(), item.bigAnim)
            L.i(TAG) { "showRoomAnimation, file: $file" }
            if (file == null || !file.exists() || file.length() <= 0) { // 文件不存在或无效
                return@mapNotNull null
            }
            val type = if (file.absolutePath.endsWith(".mp4")) {
                GiftAnimType.MP4
            } else {
                GiftAnimType.SVGA
            }
            GiftEffect(
                file = file,
                value = roomAnimation.priority,
                type = type,
                showScheme = true,
                roomAnimationId = roomAnimation.id,
                seqId = roomAnimation.seqId,
            )
        }
        L.i(TAG) { "showRoomAnimation, effects: $effects" }
        if (effects.isNotEmpty()) {
            // The animation id is passed as the id that showLevelGiftEffect compares with my
            // account id.
            showLevelGiftEffect(roomAnimation.id, effects)
        }
    }

    /**
     * 显示ar礼物
     */
    open fun showGiftAr(giftArId: Int, priority: Int, duration: Int) {
        if (DevConstants.DEBUG) {
            L.d(
                "ArGift",
                "showGiftArInner giftArId:$giftArId priority: $priority"
            )
        }
        val pkStatus = roomStatusDAO.roomStatus.pkStatus.pkStatusValue
        val isFacePk = roomStatusDAO.roomStatus.pkStatus.pkTypeEnum == PkTypeEnum.FACE
        // The AR gift is skipped only when a FACE-type PK has a status of 7 or more. Example:
        // status 8 with FACE is skipped, and status 8 with another type plays.
        if (pkStatus < 7 || !isFacePk) { // 面部PK进行中(状态>=7)不执行ar礼物
            executeArGift(giftArId, priority, duration)
        }

    }

    /**
     * Unknown gifts do nothing. Worked example: an AR gift is playing with priority 500 and a face
     * gift costs 100, so the method returns and no SVGA plays either. A face gift costing 600
     * plays as AR and then as SVGA. A gift with faceId 0 goes straight to SVGA.
     */
    open fun showGiftAnimation(giftMsg: GiftMsg) {
        val gift = giftDAO.get(giftMsg.giftId, roomId) ?: return
        val faceId = giftMsg.faceId
        if (faceId > 0) {
            if (currentArGiftId > 0 && gift.price < currentArGiftPriority) {
                // 如果收到的是低保礼物(价值小于ARGiftValue), 判断当前是否在播放ARGift, 如果是, 则不显示
                return
            } else {
                showGiftAr(faceId, gift.price, giftMsg.lastDuration)
            }
        }
        showGiftSVGA(giftMsg.giftId, false, giftMsg.extraData)

    }

    /**
     * 显示svga
     * @param isBuy 是否代表观众购买，代表购买动画则始终需要显示动画
     */
    fun showGiftSVGA(giftId: Int, isBuy: Boolean, extraData: GiftMsg.ExtraData? = null) {
        // onGiftUpdate runs on every call, before any of the checks below can return.
        onGiftUpdate()
        // When the user hides others' gift effects, only purchase animations and anchors still get
        // past this check.
        if (!DataJavaModule.getUserInfo().isOtherGiftShow && !isBuy && !isAnchor()) {
            // 关闭礼物特效且非购买动画则do nothing
            return
        }
        val gift = giftDAO.get(giftId, roomId) ?: return
        if (!gift.isShowSVGA(isBuy, isAnchor())) {
            return
        }
        val file = GiftDownloadManager.getGiftAnimFileForPlay(gift)
        if (file == null || !file.exists()) {
            L.d(TAG) { "showGiftSVGA: $file not exists" }
            return
        }

        var screenGift: GiftEffect.ScreenShotGift? = null
        val activityMapPk = extraData?.activityMapPk
        // Screenshot timing is attached only for the anchor and only when the PK record has a
        // positive millisecond value.
        if (activityMapPk != null &&
            activityMapPk.millisecond > 0 &&
            isAnchor()
        ) {
            L.i("live_push", "activity_map_pk_screen_shot"){
                "主播添加礼物截图信息，time = ${activityMapPk.millisecond},recordId = ${activityMapPk.recordId}"
            }
            screenGift = GiftEffect.ScreenShotGift(
                millisecond = activityMapPk.millisecond,
                recordId = activityMapPk.recordId
            )
        }

        binding.giftEffectsView.showEffect(
            GiftEffect(
                file = file,
                value = gift.price,
                type = gift.animType,
                screenGift = screenGift,
            )
        )
    }

    /**
     * 显示等级礼物
     * @param effects 播放效果动画列表
     */
    protected fun showLevelGiftEffect(id: String, effects: List<GiftEffect>) {
        val isMe = id == roomDetail.myId
        // When others' gift effects are hidden, effects still show for the anchor or when the id
        // is my own account id.
        if (!DataJavaModule.getUserInfo().isOtherGiftShow && !isAnchor() && !isMe) {
            // 不显示其他人礼物
            return
        }
        binding.giftEffectsView?.showLevelEffect(effects)
    }

    /**
     * 添加消息
     */
    override fun addMessage(data: BaseSocketData<*>) {
        // Messages are not rendered here; they are emitted to the event module for whichever
        // modules subscribe.
        assertMainThread()
        eventModule.emit(RoomMessageEvent.AddMessage(data))
    }

    /**
     * 成员退出房间
     */
    open fun onAudienceQuit(accountId: String) {
        audienceBinder.remove(accountId)
    }

    /**
     * 恢复到未清屏的状态
     */
    protected fun resetScreen() {
        binding.hvCleanScreen.resetScreen()
    }

    /**
     * Set on every resume; this code never resets it.
     */
    var needAddEntry = false // onResume执行时, 需要执行的事项

    /**
     * 根据连麦状态调整rvVipIn的底部约束
     */
    fun rvRoomPathHeight(tag: String) {
        // While the screen is cleared, the constraint is left unchanged.
        if (binding.hvCleanScreen.isClean) { // 是否清屏中
            L.d(TAG, "rvRoomPathHeight, 清屏中")
        } else {
            L.d(TAG, "rvRoomPathHeight")
            val isAdvertView = binding.roomAdvertView.visibility == View.VISIBLE
            guideLineController.rvRoomPathHeight (isAdvertView){
                val roomStatus = RoomStatusAny.of(roomId).roomStatusCompact
                // During a live call, rvVipIn's bottom is tied to the bottom of the video-link
                // guideline; otherwise it sits on the top of the message line.
                if (roomStatus.isLiveCall) { // 在连麦
                    connect(binding.rvVipIn.id, ConstraintSet.BOTTOM, binding.guideLineVideoLinkBottom.id, ConstraintSet.BOTTOM, 0)
                } else {
                    connect(binding.rvVipIn.id, ConstraintSet.BOTTOM, binding.messageTopLine.id, ConstraintSet.TOP, 0)
                }
            }
        }
    }

    open fun websocketLiveLinkEnd(call: CallMsg) {
        // Only status 6 resets the live-call state; other call statuses are ignored here.
        if (call.status == 6) { // 连麦结束
            IRoomStatusDAO.of(roomId).resetLiveCall()
        }
    }

    /**
     * showGiftAnimation reads these two fields, so a lower-priced face gift is dropped while
     * currentArGiftId is positive.
     */
    private var currentArGiftId = 0 // 当前显示的arGiftId
    private var currentArGiftPriority = 0 // 当前显示的argift优先级

    fun onDiamonNoEnough() {
        ServiceProviders.getService(IAppUiService::class.java)?.showDiamondNotEnoughDialog(childFragmentManager)
    }

    /**
     * Every resume retries the socket and installs a fresh screenshot callback, replacing any
     * previous one. After that the room controllers and the film player are resumed.
     */
    override fun onResume() {
        super.onResume()
        needAddEntry = true
        SocketManager.retryConnect()
        screenShotListener?.listener = object : ScreenShotListener.OnScreenShotListener {
            override fun onScreenShot(picPath: String, width: Int, height: Int) {
                // The share dialog opens only for the anchor or a logged-in user; otherwise the
                // screenshot is ignored.
                if (isAnchor() || AccountServiceWrapper.get().isLogin) {
                    shareModel.postScreenShotEvent()
                    ImageShareDialog.create(
                        roomId,
                        picPath = picPath,
                        width = width,
                        height = height,
                        streamerCard = streamerCard,
                        1,
                        event = "其他",
                    ).show(childFragmentManager, "ImageShareDialog")
                }
            }
        }
        screenShotListener?.startListener()
        roomControllers.forEach {
            it.onResume()
        }
        filmPlayerController?.onResume()
    }


    /**
     * onResume forwards to these controllers in list order.
     */
    private val roomControllers: MutableList<IRoomController> = mutableListOf()

    /**
     * When this is null, updateRoomStatusView skips the player status update.
     */
    private var currentPlayerView: IRoomPlayerView? = null

    /**
     * The cached own role; updateRole changes its role in place and posts the same object.
     */
    private var isManager: IsManager? = null

    private val audienceBinder = AudienceBinder()

    /**
     * Gifts are looked up by gift id together with roomId; a miss makes the gift handlers return
     * early.
     */
    private val giftDAO = GiftDAO()

}
