/*
 * Abstract live-room fragment whose onJoinRoom takes each incoming RoomDetail, stores it and runs
 * one-time setup on the first join. That setup covers gifts, sockets, audiences, the hot list and
 * RTC login observation; a later join only reconnects the websocket when needed. Every join then
 * updates the room status, fans out to controllers and modules, plays video, refreshes the header
 * and enqueues comment lotteries. The shared state is roomDetail and isFirst, which is read before
 * it is reset so that every callee sees whether this is the first join. It also moves the "more
 * live" child view between two containers and opens the PK prop dialog, tracking it through a
 * listener.
 */
package com.dorbetia.live.fragment

import android.text.TextUtils
import android.view.View
import com.dorbetia.android.utils.dp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.EventBridge
import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.ext.assertMainThread
import com.dorbetia.live.base.ext.loadBlur
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaEvent
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.live_room.Danmu
import com.dorbetia.live.bean.roomType
import com.dorbetia.live.bean.socket.Comment
import com.dorbetia.live.fragment.adapter.AudienceBinder
import com.dorbetia.live.fragment.gift.GiftDownloadManager
import com.dorbetia.live.fragment.lottery.ILottery
import com.dorbetia.live.fragment.room.AbsRoomController
import com.dorbetia.live.fragment.room.RoomGuideLineDebugger
import com.dorbetia.live.gift.pkprop.PkPropDialogFragment
import com.dorbetia.live.gift.pkprop.PkPropItem
import com.dorbetia.live.link.pk.LivePkModule
import com.dorbetia.live.room.IRoomController
import com.dorbetia.live.room.entity.LiveRoomCommentLottery
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.live.socket.RoomSocketListener
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.utils.LotteryUtils
import com.dorbetia.live.widget.player.PlayerTypeUtils
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.orientation
import com.dorbetia.sawa.base.extension.setTopMargin
import com.dorbetia.sawa.base.extension.viewLifecycleScope
import com.blankj.utilcode.util.BarUtils
import kotlinx.coroutines.launch

abstract class LiveDetailFragment : AbsRoomFragment(), ILottery, INetwork {

    companion object {
        /**
         * Entry-source event names kept in the companion, so all instances share one read-only
         * list.
         */
        val EVENT_FROM_LIST: List<String> = listOf(
            SaEvent.LivePage.BEAUTY,
            SaEvent.LivePage.HOT_CAROUSE,
            SaEvent.LivePage.FOLLOW,
            SaEvent.LivePage.BACKWARD_FLOW,
            SaEvent.LivePage.COMPLETE_BUIDDIALOG,
            SaEvent.LivePage.DIALOG,
            SaEvent.LivePage.USER_CARD,
            SaEvent.LivePage.COVER_DETAIL,
            SaEvent.LivePage.SHARE_COPYLINK,
            SaEvent.LivePage.SHARE_WHATSAPP,
            SaEvent.LivePage.SHARE_PINTEREST,
            SaEvent.LivePage.TELEGRAM,
            SaEvent.LivePage.MESSENGER,
            SaEvent.LivePage.PUSH,
            SaEvent.LivePage.PK,
            SaEvent.LivePage.AD,
            SaEvent.LivePage.FACEBOOK,
            SaEvent.LivePage.EMAIL,
            SaEvent.LivePage.FB_ORDINARY,
            SaEvent.LivePage.FB_RELEVANCY,
            SaEvent.LivePage.BOOST,
            SaEvent.LivePage.AD_STROLLCAR,
            SaEvent.LivePage.RANDOM,
            SaEvent.LivePage.RANDIO_IMPRESSIONS,
            SaEvent.LivePage.FUZZY_SUCCESS,
            SaEvent.LivePage.UPLOAD_VIDEO,
            SaEvent.LivePage.ADS_PUSH,
            SaEvent.LivePage.SHAKE_DIALOG,
            SaEvent.LivePage.RIVALS_LIVE,
            SaEvent.LivePage.OTGR_LIVE,
            SaEvent.LivePage.SUBSCRIPE_REC,
            SaEvent.LivePage.PUSH_FOLLOW,
            SaEvent.LivePage.PUSH_REC,
            SaEvent.LivePage.CART_AD_FROM,
            SaEvent.LivePage.FB_REWARD,
            SaEvent.LivePage.AD_GOOGLE,
            SaEvent.LivePage.MAIN_PAGE_REC,
            SaEvent.LivePage.INTERACT_AD,
            SaEvent.LivePage.BCP_FROM,
            SaEvent.LivePage.REWARD_CENTRE,
            SaEvent.LivePage.KYC,
            SaEvent.LivePage.COUNTRY_PAGE,
            SaEvent.LivePage.RECOMMEND_LIVE,
            SaEvent.LivePage.GIFT_COLLECTDIALOG,
            SaEvent.LivePage.RECOMMEND,
            SaEvent.LivePage.DAILY_ROUTINE,
            SaEvent.LivePage.HOT_LIVE,
            SaEvent.LivePage.VIP_ROOM_HOT,
            SaEvent.LivePage.VIP_ROOM_REC,
            SaEvent.LivePage.ROOM_PAY_PAGE,
            SaEvent.LivePage.ROOM_WAY_BEAUTY,
            SaEvent.LivePage.ROOM_SEND_POINT,
            SaEvent.LivePage.ROOM_LIVE_INVITE,
            SaEvent.LivePage.ROOM_ACTIVITY,
        )

        /**
         * Held in the companion, so one value is shared by every instance and subclass rather than
         * per room.
         */
        var isLiving: Boolean = false
    }

    /**
     * A roomId of 0 means there is no room yet, so nothing is observed; the base version only
     * logs, and subclasses override it to add the real observation.
     */
    protected open fun observeRoomStatus() {
        if (roomId == 0) {
            return
        }
        L.d(TAG, "observeRoomStatus: roomId=$roomId")
    }

    private var streamerStatusObserver: StreamerStatusObserver? = null

    /**
     * An earlier observer stays registered with the LiveData until the view lifecycle ends, so it
     * is flagged with markInvalid before the new one is attached; repeated calls leave only the
     * newest observer unflagged.
     */
    protected fun observeRoomStreamerStatus() {
        streamerStatusObserver?.markInvalid()
        val observer = StreamerStatusObserver()
        roomStatusDAO.roomStreamerStatusLiveData.observe(viewLifecycleOwner, observer)
        streamerStatusObserver = observer
    }

    /**
     * 主播卡片
     */
    private var streamerCard: AccountCard? = null
    /**
     * Receives the room data once, during the first join in onJoinRoom.
     */
    private val audienceBinder = AudienceBinder()

    /**
     * pk道具弹窗
     */
    private var pkPropDialog: PkPropDialogFragment? = null
    /**
     * Both callbacks report the entrance as closed; selecting a frozen item returns before
     * clearing pkPropDialog, so the reference is kept while the dialog stays in use.
     */
    private val pkPropListener = object : PkPropDialogFragment.Listener {
        override fun showHammerGuideDialog(): Boolean {
            return false
        }

        override fun onDismiss(shop: PkPropItem.Shop) {
            roomSaUtils.pkPropsEntranceClose()
            pkPropDialog = null
        }

        override fun onPkPropSelected(shop: PkPropItem.Shop) {
            roomSaUtils.pkPropsEntranceClose()
            if (shop.isFreeze) return
            pkPropDialog = null
        }
    }

    /**
     * Socket监听
     */
    private var socketListener: RoomSocketListener? = null

    /**
     * 房间控制器列表
     */
    private val roomControllers: MutableList<IRoomController> = mutableListOf()

    /**
     * Fragment调试器
     */
    private val debuger: LiveDetailFragmentDebugger by lazy {
        LiveDetailFragmentDebugger(this)
    }

    override fun getLiveCarList() {
        liveViewModel.getLiveCarList(roomId)
    }

    /**
     * Touches binding views, so it must be called on the main thread; assertMainThread checks
     * this.
     */
    fun addCommentDanmu(comment: Comment) {
        assertMainThread()
        binding.layoutDanmu.addDanmu(comment, roomId)
    }

    fun addDanmu(danmu: Danmu) {
        assertMainThread()
        binding.layoutDanmu.addDanmu(danmu)
    }

    /**
     * The dialog is stored so that pkPropListener can clear the reference on dismiss or selection;
     * the listener is attached right after show.
     */
    fun showPkPropDialog() {
        val isPortrait: Boolean = orientation == Orientation.PORTRAIT
        val dialog = PkPropDialogFragment.newInstance(roomId, isPortrait)
        dialog.show(childFragmentManager, isAnchor)
        dialog.setListener(pkPropListener)
        pkPropDialog = dialog
        roomSaUtils.pkPropsEntranceClick()
    }

    fun showHotList() {
        liveOutHotDialog.show()
    }

    /**
     * A view can have only one parent, so the child is removed before being added to the other
     * container; the indexOfChild check makes a repeated call do nothing instead of throwing.
     */
    fun showMoreLiveButton() {
        //更多直播按钮
        if (binding.layoutMoreLive.indexOfChild(binding.layoutMoreLiveChild) >= 0) {
            binding.layoutMoreLive.removeView(binding.layoutMoreLiveChild)
            binding.layoutMoreLiveAnother.addView(binding.layoutMoreLiveChild)
            binding.layoutMoreLiveAnother.visibility = View.VISIBLE
        }
    }

    /**
     * Reverse of showMoreLiveButton; it hides the alternate container and returns the child to
     * layoutMoreLive, and it does nothing if the child is already back.
     */
    fun resetMoreLiveButton() {
        if (binding.layoutMoreLiveAnother.indexOfChild(binding.layoutMoreLiveChild) >= 0) {//更多直播按钮
            binding.layoutMoreLiveAnother.visibility = View.GONE
            binding.layoutMoreLiveAnother.removeView(binding.layoutMoreLiveChild)
            binding.layoutMoreLive.addView(binding.layoutMoreLiveChild)
        }
    }

    /**
     * Runs each time room detail arrives; tag names the caller, is logged, and is passed on to
     * controllers and modules.
     */
    open fun onJoinRoom(it: RoomDetail, tag: String) {
        val type = it.roomType
        L.d(TAG, "onJoinRoom: [$tag][${it.tag}] roomType=${type}, orientation=${it.room.extra?.orientation}")

        L.d(TAG) {
            "onJoinRoom: roomId=${roomId}, " +
                    "onJoinRoom: [$tag][${it.tag}] roomType=${type}, " +
                    "pullUrl=${it.pullUrl}"
        }
        // The previous detail is kept so that the relogin check and playVideo can compare the old
        // room with the new one.
        val oldRoomDetail = roomDetail
        roomDetail = it
        binding.tvNumber.text = roomDetail.vipSeatNum.toString()
        if (streamerCard == null) {
            //获取主播卡片
            accountViewModel.getAccountCard(roomDetail.room.streamer.accountId, roomId)
        }
        // Captured before isFirst is reset below, so controllers and modules still receive true on
        // the first join.
        val first = isFirst
        // 是否显示了更多直播按钮
        var showMoreLive = false
        //代表是第一次进入直播间
        if (isFirst) {
            isFirst = false
            GiftDownloadManager.onJoinRoom() // 下载完直播间数据自动下载礼物
            // The enter-room report is sent only for audiences and is posted to the view queue; if
            // the view is null, no report is sent.
            if (!isAnchor) {
                view?.post {
                    //上报
                    roomSaUtils.enterLiveRoom(it)
                }
            }

            L.d(TAG, "playerType=${PlayerTypeUtils.getPlayerTypeName(PlayerTypeUtils.getPlayerType())}")
            audienceBinder.setRoomData(roomDetail)

            // 初始化房间状态
            roomDetail.roomStatus?.let {
                roomStatusDAO.initRoomStatus(it)
            }

            //保存本地账户信息
            accountDAO.put(streamer)

            // An empty msgUrl skips all socket setup. The anchor sets the create-room URL,
            // registers one reused listener and fetches the URL. An audience fetches a new URL
            // only when the socket was cancelled and LiveBridge reports live, then switches to
            // msgUrl.
            if (roomDetail.msgUrl.isNotEmpty()) {
                //设置socket地址
                if (isAnchor) {
                    SocketManager.setCreateRoomUrl(roomDetail.msgUrl)
                    if (socketListener == null) socketListener = RoomSocketListener(this)
                    socketListener?.let { listener ->
                        SocketManager.addListener(listener)
                    }
                    SocketManager.getWebSocketUrl()
                } else {
                    if (SocketManager.isCancel() && LiveBridge.isLive()) {
                        SocketManager.getWebSocketUrl()
                    }
                    SocketManager.changeSocketUrl(roomDetail.msgUrl)
                }
            }
            //请求礼物
            giftManager.updateGifts()
            liveViewModel.olAudiences(roomId, false, size = 20)
            //获取俱乐部列表
            if (AccountServiceWrapper.get().isLogin) {
                liveFansViewModel.getClub(roomId)
            }
            // Status values are compared as raw numbers: any status other than 1 shows the hot
            // list when not live, and status 2 also moves the more-live button and sets
            // showMoreLive, so the reset below keeps it in place.
            if (!LiveBridge.isLive() && roomDetail.room.status != 1) {
                if (roomDetail.room.status == 2) {
                    showMoreLiveButton()
                    showMoreLive = true
                }
                showHotList()
            }

            //设置关闭按钮在statusbarheight下面
            binding.ivClose1.setTopMargin(BarUtils.getStatusBarHeight() + 12.5f.dp)
            binding.ivClose1.requestLayout()
            //加载封面
            binding.ivRefreshBlurBg.loadBlur(it.room.cover)
            fansPendantViewModel.initRoom(roomId, streamer.accountId)

            //监听rtc登录结果
            viewLifecycleScope.launch {
                LiveRoomRtcManager.loginResultEvent.collect { isLogin ->
                    L.d(TAG, "LiveRoomRtcManager 在${roomId}房间登录结果：isLogin=${isLogin}")
                    setRtcLoged(isLogin)
                }
            }
        } else {
            // 重新登录，ws cancel()，connect()连
            if (TextUtils.isEmpty(oldRoomDetail.myId) && !TextUtils.isEmpty(roomDetail.myId)
                || SocketManager.isCancel()) {
                L.d(TAG, "重新登录，ws cancel()，connect()连")
                SocketManager.getWebSocketUrl()
            }
        }
        RoomStatusAny.of(roomId).updateByRoomDetail(
            isAudioKtv = it.isAudioKtv,
            isChatRoom = it.isChatRoom,
            isSupportLand = it.room.isSupportLand,
        )

        // Only AbsRoomController entries get the join callback; other IRoomController types are
        // skipped.
        roomControllers.filterIsInstance<AbsRoomController>().forEach { controller ->
            controller.onJoinRoom(first, it, tag)
        }

        roomModuleSet.forEach { module ->
            module.onJoinRoom(first, it, tag)
        }

        // On later joins, and on first joins where the status is not 2, the button goes back to
        // its original container.
        if (!showMoreLive) {
            resetMoreLiveButton()
        }
        //播放视频
        playVideo(oldRoomDetail, it, "onJoinRoom")
        // Requests the user's own audience entry only when accountDAO has no record for myId.
        if (!accountDAO.has(it.myId)) {
            liveViewModel.audiences(roomId, listOf(it.myId), true)
        }
        updateGiftDialogStreamer(streamer)
        updateView("LiveDetailFragment.onJoinRoom")

        // Null entries are skipped. Each lottery is queued in LotteryUtils, optionally announced
        // when millionCarShowEntry is set, and then passed to redPacketLotteryController through
        // onLotteryEnqueue.
        it.commentLottery?.let {
            for (l in it) {
                if (l == null) {
                    continue
                }
                //入队
                LotteryUtils.addEnqueue(roomId, l)
                //进入直播间弹屏
                if (SysProperties.millionCarShowEntry.get()) {
                    EventBridge.send(context, "launch_lottery_surprised", l)
                }
                onLotteryEnqueue(l)
            }
        }
        // Cleared so that a later log of the same RoomDetail does not show this join's tag.
        it.tag = ""
    }

    override fun onLotteryEnqueue(item: LiveRoomCommentLottery) {
        redPacketLotteryController.onLotteryEnqueue(item)
    }

    override fun onLotteryEnd(id: String) {
        redPacketLotteryController.onLotteryEnd(id)
    }

    /**
     * The base version ignores lastRoomDetail and starts a single-stream call, then removes the PK
     * rank pendant; overrides can compare the two details.
     */
    protected open fun playVideo(lastRoomDetail: RoomDetail/*上一次roomDetail*/, it: RoomDetail, tag: String) {
        L.d(TAG) { "playVideo: [C]" }
        singleVideoCall(it)
        taskController.removePkRankPendant()
    }

    /**
     * Built anew on each read. Before the first join it holds only FROM and ROOM_ID; after the
     * join it also holds the room status name.
     */
    val saData: SaData
        get() {
            val data = SaData()
            data.putString(SaCol.FROM, roomArgs.saFrom)
            data.putInt(SaCol.ROOM_ID, roomId)
            if (!isFirst) {
                data.putString(SaCol.ROOM_STATUS, Room.RoomStatus.getSaName(roomDetail.room.status))
            }
            return data
        }

    /**
     * Active only in dev builds; the debugger is created lazily on the first button click.
     */
    protected open fun debugCode() {
        if (DevConstants.isDevBuild()) {
            binding.btnDebug.visibility = View.VISIBLE
            binding.btnDebug.setOnClickListener {
                debuger.debugCode()
            }
            if (DevConstants.isMaiJingxing()) {
                RoomGuideLineDebugger(this, binding).apply {
                    onViewCreate(requireView())
                }
            }
        }
    }

    fun testPkEndAnim() {
        val video = "mp4/pk/pk_end_model_2_fail.mp4"
        // Does nothing when no LivePkModule is registered, because the module lookup returns null.
        val pkModule = getRoomModuleOfType(LivePkModule::class.java)
        pkModule?.showPkEndAnim(video)
    }

    /**
     * In non-official rooms it sets the watermark (hidden for the anchor), the first category name
     * or empty text, and the buid. The official and header controllers update in every case, then
     * the cert and the status counters are refreshed.
     */
    fun updateView(tag: String) {
        val room = roomDetail.room
        updateFollowStatus(room.streamer.isFollowed)
        if (!officialController.isOfficialRoom) {
            //是否显示水印
            binding.layoutWatermark.visibility = if (isAnchor) View.GONE else View.VISIBLE
            binding.tvLiveName.text = if ((room.categories?.size ?: 0) > 0) room.categories?.get(0)?.name.toString() else ""
            binding.tvLiveId.text = room.streamer.buid
        }
        officialController.updateView(tag)
        headerController.updateView(tag)

        updateCert(false)
        updateRoomStatus()
        updateRoomStatusView(true, "$tag - updateView")
    }

    private fun updateCert(isShowStroke: Boolean) {
        headerController.updateCert(isShowStroke)
    }

    /**
     * Reads roomDetail.room on each call, so it reflects the detail stored by the latest
     * onJoinRoom.
     */
    fun updateRoomStatus() {
        val room = roomDetail.room
        updateHot()
        updateAudienceCount(room.audienceCount)
        updateRanking(room.ranking)
    }

    fun updateHot() {
        val room = roomDetail.room
        headerController.updateHot(room.hot)
    }

    fun updateAudienceCount(count: Int) {
        headerController.updateAudienceCount(count)
    }

    private fun updateRanking(ranking: Int) {
        headerController.updateRanking(ranking)
    }

}
