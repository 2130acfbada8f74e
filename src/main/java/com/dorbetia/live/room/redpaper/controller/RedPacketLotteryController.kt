/*
 * Keeps a live room's red-packet list and lottery carousel in step with server pushes, local
 * storage and the room's screen layout. Red packets come from the view model's LiveData, from
 * refreshRedPacket/addRedPacket and from socket messages; each path updates the shared
 * redpacketList, which is kept ordered by startTime. That list is then pushed into the pager
 * adapter and RedpacketView and broadcast on RedpacketEvent.flow. The container's vertical
 * position follows orientation, room status and official-room changes. onViewCreated must run
 * before observe, because observe's callbacks use the adapter and views set up there; the socket
 * handler registered in observe is removed in onDestroyView.
 */
package com.dorbetia.live.room.redpaper.controller

import android.content.res.Configuration
import android.graphics.BzRect
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.common.network.websocket.ConnectionManager
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.fragment.room.AbsRoomController
import com.dorbetia.live.fragment.room.binding
import com.dorbetia.live.fragment.room.fragment
import com.dorbetia.live.helper.FollowHelper
import com.dorbetia.live.room.LiveDataBase
import com.dorbetia.live.room.entity.LiveRoomCommentLottery
import com.dorbetia.live.room.lottery.LotteryAdapter
import com.dorbetia.live.room.lottery.LotteryItemType
import com.dorbetia.live.room.lottery.event.LotteryUpdateEvent
import com.dorbetia.live.room.redpaper.bean.LiveReceiveRedpaper
import com.dorbetia.live.room.redpaper.bean.RedPacketRain
import com.dorbetia.live.room.redpaper.bean.RedpacketEvent
import com.dorbetia.live.room.redpaper.bean.RedpacketEventType
import com.dorbetia.live.room.redpaper.bean.RedpacketFinishEvent
import com.dorbetia.live.room.redpaper.bean.RedpacketRefresh
import com.dorbetia.live.room.redpaper.bean.RemoveReceiveRedpacketEvent
import com.dorbetia.live.room.redpaper.bean.SendRedpacketEvent
import com.dorbetia.live.room.redpaper.dialog.LiveRedpacketRainDialog
import com.dorbetia.live.room.redpaper.dialog.RedPacketAnimPopupDialog
import com.dorbetia.live.room.redpaper.dialog.RedPacketDialog
import com.dorbetia.live.room.redpaper.viewmodel.RedpacketViewModel
import com.dorbetia.live.room.redpaper.widget.RedpacketView
import com.dorbetia.live.room.sa.RoomSaUtils
import com.dorbetia.live.share.ShareSaUtils
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import com.dorbetia.network.api.LiveRedpacketConditionTypeEnum
import com.dorbetia.network.api.LiveRoomPartyLayoutEnum
import com.dorbetia.resource.R
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.base.extension.globalVisibleRect
import com.dorbetia.sawa.base.extension.launchMain
import com.dorbetia.teledata.SaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 直播间公屏抽奖
 */
class RedPacketLotteryController(
    fragment: LiveDetailFragment
) : AbsRoomController(fragment), IRedPacket {
    /**
     * Re-read from the fragment on each access instead of being cached in this controller.
     */
    private val roomSaUtils: RoomSaUtils
        get() = fragment.roomSaUtils

    /**
     * 是否是横屏
     */
    private var isLand: Boolean = false

    /**
     * One adapter holds both the lottery pages and the single RED_PAPER page; it is created lazily
     * when onViewCreated first touches it.
     */
    private val lotteryPagerAdapter by lazy{ LotteryAdapter() }

    /**
     * Read from the fragment on each access, so this controller and the fragment share one view
     * model.
     */
    private val redpacketViewModel: RedpacketViewModel
        get() = fragment.redpacketViewModel

    /**
     * The same lazy instance is both registered and removed, so the removeMessageHandler call in
     * onDestroyView matches the earlier registration.
     */
    private val msgHandler: RedPacketMessageHandler by lazy { RedPacketMessageHandler() }

    /**
     * Both containers start hidden. The size callback shows them only while the adapter has at
     * least one page: a size of 0 hides both, and a size of 2 shows both.
     */
    override fun onViewCreated() {
        binding.clLotteryContainer.visibility = View.GONE
        binding.ktvRedPacketContainer.visibility = View.GONE
        // The pager and its dot indicator are bound before the adapter is assigned on the pager
        // below.
        lotteryPagerAdapter.setup(binding.vpLottery, binding.dotLayoutVpLottery)
        lotteryPagerAdapter.onItemSizeChange = {
            binding.clLotteryContainer.isVisible = it > 0
            binding.ktvRedPacketContainer.isVisible = it > 0
        }
        binding.vpLottery.adapter = lotteryPagerAdapter
    }

    override fun observe() {
        super.observe()
        // The cmds array is spread into varargs, so the handler receives only the commands it
        // lists.
        ConnectionManager.get().addMessageHandler(msgHandler, *msgHandler.cmds)
        // Rebuilds redpacketList from each server list, dropping packets already recorded as
        // received in the local database for this room.
        redpacketViewModel.redpacketListLiveData.observe(fragment, DefaultObserver({
            // At this point `redpacketList` is the controller's field, because the local variable
            // of the same name is declared only below. The show event is tracked only on a change
            // from empty to non-empty, for example an empty field receiving 3 items.
            if (redpacketList.isEmpty()) {
                if (it.isNotEmpty()) {
                    SaUtils.track(
                        SaPage.LiveroomRedpacketshow,
                        SaData()
                    )
                }
            }
            val redpacketList: MutableList<LiveRedpacketItem> = ArrayList()
            // The query runs synchronously inside the observer and returns only this room's
            // received records.
            val all = LiveDataBase.instance.liveReceiveRedpaperDao.queryRedpaperByRoomId(
                roomDetail.room.id
            )
            // Maps ids to records for constant-time lookup; a duplicate id overwrites the earlier
            // entry.
            val receiveRedpaperList: MutableMap<String, LiveReceiveRedpaper> = HashMap()
            for (item in all) {
                receiveRedpaperList[item.id] = item
            }
            // Keeps server items whose id is not in the received map. For example, server [a, b,
            // c] with received {b} gives [a, c]; server order is kept.
            for (item in it) {
                val r = "${item.id},"
                if (!receiveRedpaperList.containsKey(item.id)) {
                    redpacketList.add(item)
                }
            }
            // Follow-type conditions take the room's current follow state, so a viewer who already
            // follows the streamer sees the condition as done.
            for (item in redpacketList) {
                if (item.condition.type === LiveRedpacketConditionTypeEnum.FOLLOW_STREAMER) {
                    item.condition.done = roomDetail.room.streamer.isFollowed
                }
            }
            // The field's contents are replaced in place, so the list object that was passed in
            // earlier events stays the same object.
            this@RedPacketLotteryController.redpacketList.clear()
            this@RedPacketLotteryController.redpacketList.addAll(redpacketList)
            // The enter animation runs only when something remains. The timeout call runs in every
            // case and, for an empty list, removes the RED_PAPER page.
            if (this@RedPacketLotteryController.redpacketList.isNotEmpty()) {
                startRedPacketEnterAnim()
            }
            startRedPacketTimeOutTime()
        }))
        // Each collector runs in lifecycleScope. collectLatest cancels a handler that is still
        // running when a newer value arrives.
        lifecycleScope.launch {
            RedpacketEvent.flow.collectLatest { onRedpacketEvent(it) }
        }
        lifecycleScope.launch {
            SendRedpacketEvent.flow.collectLatest { onRedpacketChange(it) }
        }
        lifecycleScope.launch {
            RedpacketFinishEvent.flow.collectLatest {
                onRedpacketFinish(it)
            }
        }
        lifecycleScope.launch {
            // Every room-status change re-anchors the container through updateRoomMode.
            roomStatusAny.roomStatusCompactStateFlow.collectLatest { updateRoomMode(it) }
        }
    }

    /**
     * The socket handler is removed before the base teardown, so no later message starts parsing
     * for a destroyed view.
     */
    override fun onDestroyView() {
        ConnectionManager.get().removeMessageHandler(msgHandler)
        super.onDestroyView()
    }

    /**
     * Only real portrait/landscape switches act; a repeated orientation changes nothing. Portrait
     * anchors the container below the video top guide line, and landscape anchors it below the
     * float banner.
     */
    override fun onConfigurationChanged(
        orientation: Int,
        lastOrientation: Int
    ) {
        L.d(TAG) { "onConfigurationChanged: orientation=$lastOrientation -> $orientation" }
        if (orientation == Configuration.ORIENTATION_PORTRAIT && lastOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLand = false
            updateRedpacketLocation(
                binding.guideLineVideoPlayTop,
                "onConfigurationChanged - 竖屏 -> 横屏 guideLineVideoCallTop"
            )
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE && lastOrientation == Configuration.ORIENTATION_PORTRAIT) {
            isLand = true
            updateRedpacketLocation(
                binding.frameFloatBanner,
                "onConfigurationChanged - 横屏 -> 竖屏 frameFloatBanner"
            )
        }
    }

    /**
     * The streamer's nickname is handed to the adapter on every join, first or not.
     */
    override fun onJoinRoom(isFirst: Boolean, detail: RoomDetail, tag: String) {
        super.onJoinRoom(isFirst, detail, tag)
        lotteryPagerAdapter.streamName = detail.room.streamer.nickname
    }

    /**
     * 抽奖活动入队
     */
    fun onLotteryEnqueue(item: LiveRoomCommentLottery) {
        // Short-circuits: when the property is off, addLottery is not called at all. The update
        // event is posted only when the adapter reports that the item was added.
        if (SysProperties.millionCarShowEntry.get() && lotteryPagerAdapter.addLottery(roomId, item)) {
            EventBus.getDefault().post(LotteryUpdateEvent(roomId, true))
        }
    }

    /**
     * 抽奖活动结束
     */
    fun onLotteryEnd(id: String) {
        // Removal is by lottery id only; the adapter decides what happens when the id is unknown.
        lotteryPagerAdapter.removeLottery(id)
    }

    /////////////////////////////////////////////////////////////////
    // 红包业务
    private var alreadyGainRedpacketIds = mutableListOf<String>()

    /**
     * Kept sorted ascending by startTime by addRedPacket. Being copy-on-write, the for loops here
     * iterate a snapshot even while another call modifies the list.
     */
    private var redpacketList = CopyOnWriteArrayList<LiveRedpacketItem>()
    /**
     * Accumulates condition-done ids across calls; this class only ever appends to it.
     */
    private var mDoneRedpacketIds = mutableListOf<String>()
    /**
     * Scans the whole list, so the last match wins. A missing id shows the "gained" toast when it
     * was recorded as received by onRedpacketFinish, and the "timeout" toast otherwise.
     */
    fun onShowRedpacketClick(id: String?) {
        L.d(TAG) { "onShowRedpacketClick: id=$id" }
        var showRedpacket: LiveRedpacketItem? = null
        for (redpacket in redpacketList) {
            if (redpacket.id == id) {
                showRedpacket = redpacket
            }
        }
        if (showRedpacket == null) {
            if (alreadyGainRedpacketIds.contains(id)) {
                roomSaUtils.trackRedpacketClick(
                    "已领取",
                    "公屏入口",
                    false
                )
                Toasty.showShort(R.string.live_redpaper_toast_gained)
            } else {
                roomSaUtils.trackRedpacketClick(
                    "已过期",
                    "公屏入口",
                    false
                )
                Toasty.showShort(R.string.live_redpaper_toast_timeout)
            }
        } else {
            showRedPacketDialog(showRedpacket)
        }
    }

    /**
     * The screen switch to portrait is requested first, then login is checked; a failed login
     * returns before any tracking. Status is "可领取" once startTime ≤ curTsTime / 1000; for example,
     * startTime 1700 and curTsTime 1,700,500 gives 1700 ≤ 1700.
     */
    override fun showRedPacketDialog(showRedpacket: LiveRedpacketItem?) {
        L.d(TAG) { "showRedPacketDialog: showRedpacket=$showRedpacket" }
        fragment.setScreenPortraitIfNeed{ }
        if (!LiveCheckLoginUtils.checkLogin(context, "直播间#红包弹窗")) {
            return
        }
        //打点
        var status = "倒计时"
        if (showRedpacket != null) {
            if (showRedpacket.startTime <= fragment.curTsTime / 1000) {
                status = "可领取"
            }
            roomSaUtils.trackRedpacketClick(
                status,
                "公屏入口",
                true
            )
        } else if (redpacketList.isNotEmpty()) {
            if (redpacketList[0].startTime <= fragment.curTsTime / 1000) {
                status = "可领取"
            }
            roomSaUtils.trackRedpacketClick(
                status,
                "原始入口",
                true
            )
        } else {
            // With no argument and an empty list, nothing is tracked and no dialog opens.
            return
        }
        // The fallback here matches the item that was tracked above.
        showRedpacketDialogReal(showRedpacket ?: redpacketList[0])
    }

    /**
     * Youth mode returns before any tracking. needRefresh re-queries the server with arguments 0
     * and 100, and the result arrives through the redpacketListLiveData observer; otherwise a
     * single packet is inserted directly.
     */
    override fun refreshRedPacket(item: RedpacketRefresh) {
        if (AccountServiceWrapper.get().isYouthMode()) return
        L.d(TAG) { "refreshRedPacket: item=$item" }
        if (redpacketList.isEmpty()) {
            SaUtils.track(
                SaPage.LiveroomRedpacketshow,
                SaData()
            )
        }
        if (item.needRefresh) {
            redpacketViewModel.queryRedpacketAtRoom(roomId, 0, 100)
        } else {
            item.redpacket?.let { addRedPacket(redpacket = it) }
        }
    }

    /**
     * Synchronized on this controller, as removeRedpacket is, so inserts and removals do not
     * interleave.
     */
    @Synchronized
    override fun addRedPacket(redpacket: LiveRedpacketItem) {
        L.d(TAG) { "addRedPacket: redpacket=$redpacket" }
        // 处理关注类型红包
        if (redpacket.condition
                .type === LiveRedpacketConditionTypeEnum.FOLLOW_STREAMER &&
            roomDetail.room.streamer.isFollowed
        ) {
            redpacket.condition.done = true
        }

        //红包列表排序开始
        var foundIndex = -1
        // Finds the first item with a strictly later startTime, so equal start times go after
        // existing ones. Starts [10, 20, 20, 30] plus 20 gives index 3 and [10, 20, 20, 20, 30];
        // with no later item, -1 appends the packet.
        for (i in redpacketList.indices) {
            val item = redpacketList[i]
            if (redpacket.startTime < item.startTime) {
                foundIndex = i
                break
            }
        }
        if (foundIndex == -1) {
            redpacketList.add(redpacket)
        } else {
            redpacketList.add(foundIndex, redpacket)
        }
        //红包列表排序结束

        //开始计时把过期的更新
        startRedPacketTimeOutTime()
        // Every add re-emits the timeout event and retries the enter animation, which in turn
        // refreshes the view.
        startRedPacketEnterAnim()
    }

    /**
     * Keeps the last index whose id matches and removes that one entry. The view refreshes only
     * when something was removed, but the timeout event is re-emitted in every case.
     */
    @Synchronized
    override fun removeRedpacket(redpaketId: String) {
        L.d(TAG) { "removeRedpacket: redpaketId=$redpaketId" }
        var index = -1
        for (i in redpacketList.indices) {
            val item = redpacketList[i]
            if ((redpaketId == item.id)) {
                index = i
            }
        }
        if (index != -1) {
            redpacketList.removeAt(index)
            updateRedpacketView()
        }
        startRedPacketTimeOutTime()
    }

    /**
     * Youth mode, or an animation popup already among the child fragments, stops a second popup.
     * Without a visible container rect, the view is refreshed directly instead.
     */
    override fun startRedPacketEnterAnim() {
        if (AccountServiceWrapper.get().isYouthMode()) {
            L.d(TAG, "startRedPacketEnterAnim: 青少年模式")
            return
        }
        //如果当前已经有红包动画，就不弹窗了
        for (fragment in fragment.childFragmentManager.fragments) {
            if (fragment is RedPacketAnimPopupDialog) {
                L.d(TAG, "startRedPacketEnterAnim: 当前有红包动画，不弹窗了")
                return
            }
        }
        // The target rect's top is the container's visible top plus its translationY, because
        // translation is applied on top of the constrained position.
        val topToBottomRect = binding.clLotteryContainer.globalVisibleRect
        L.d(TAG) { "startRedPacketEnterAnim: topToBottomRect=$topToBottomRect, clLotteryContainer.translationY=${binding.clLotteryContainer.translationY}" }
        if (topToBottomRect != null) {
            val party =
                RoomStatusDAO.getInstance(roomId).liveRoomParty
            // During a party, LAYOUT_1 anchors a 36dp square at the start guide line using
            // fromSTWH. The other layouts, and a room with no party, anchor it at the end guide
            // line using fromTEWH.
            val redPacketRect = if (party.isPartying()) {
                // Used as an expression, this `when` must cover every layout value; the three
                // layout enum values are handled.
                when (party.layout) {
                    LiveRoomPartyLayoutEnum.LAYOUT_1 -> BzRect.fromSTWH(
                        binding.guideLineVerticalStart.x.toInt(),
                        topToBottomRect.top + binding.clLotteryContainer.translationY.toInt(),
                        36.dp,
                        36.dp
                    )
                    LiveRoomPartyLayoutEnum.LAYOUT_2,
                    LiveRoomPartyLayoutEnum.LAYOUT_3 -> {
                        val left = binding.guideLineVerticalEnd.x.toInt()
                        val top =
                            topToBottomRect.top + binding.clLotteryContainer.translationY.toInt()
                        BzRect.fromTEWH(
                            left,
                            top,
                            36.dp,
                            36.dp
                        )
                    }
                }
            } else {
                val left = binding.guideLineVerticalEnd.x.toInt()
                val top = topToBottomRect.top + binding.clLotteryContainer.translationY.toInt()
                BzRect.fromTEWH(
                    left,
                    top,
                    36.dp,
                    36.dp
                )
            }
            val popDialog = RedPacketAnimPopupDialog.create(redPacketRect.rect, roomId)
            // The popup calls back to refresh the view, so the pager and RedpacketView update only
            // after the animation.
            popDialog.updateRedpacketiew = { updateRedpacketView() }
            popDialog.show(fragment.childFragmentManager, "RedPacketAnimPopupDialog")
        } else {
            updateRedpacketView()
        }
    }

    /**
     * An empty list only removes the RED_PAPER page. Otherwise START_TIMEOUT is emitted with the
     * live list object itself, not a copy.
     */
    override fun startRedPacketTimeOutTime() {
        if (redpacketList.isEmpty()) {
            L.d(TAG) { "startRedPacketTimeOutTime: redpacketList.isEmpty()" }
            lotteryPagerAdapter.removeType(LotteryItemType.RED_PAPER)
            return
        }
        L.d(TAG) { "startRedPacketTimeOutTime: " }
        lifecycleScope.launch{
            RedpacketEvent.flow.emit(
                RedpacketEvent(
                    RedpacketEventType.START_TIMEOUT,
                    redpacketList
                )
            )
        }

    }

    //红包condition条件完成多个
    fun updateRedpacketCondition(list: List<String>) {
        // Adds the ids to the accumulated set, then marks done each pending item whose id is in
        // that set. With items a and b pending and list [b], only b is marked, and an open dialog
        // is told on Main.
        L.d(TAG) { "updateRedpacketCondition: list=$list" }
        mDoneRedpacketIds.addAll(list)
        for (item in redpacketList) {
            if (!item.condition.done) {
                for (doneID in mDoneRedpacketIds) {
                    if (item.id == doneID) {
                        lifecycleScope.launchMain {
                            val redPacketDialog = RedPacketDialog.find(childFragmentManager)
                            if (redPacketDialog != null) {
                                redPacketDialog.changeConditionStatus(doneID)
                            }
                        }
                        item.condition.done = true
                    }
                }
            }
        }
    }

    //红包雨转发小红包
    fun showRedpacketRainDialog(item: RedPacketRain) {
        // Youth mode returns before the dialog and the tracking; the dialog shows the room text
        // and the countdown from the rain item.
        if (AccountServiceWrapper.get().isYouthMode()) return
        L.d(TAG) { "showRedpacketRainDialog: item=$item" }
        LiveRedpacketRainDialog.create(item.roomText, item.countdown)
            .show(childFragmentManager, "LiveRedpacketRainDialog")
        val data = SaData()
        data.putString(SaCol.SOURCE, "直播间")
        SaUtils.track(SaPage.RedpacketrainNoticeshow, data)
    }

    /**
     * 手机调整横竖屏, 或者视频连麦 变化,调整帧核心位置
     */
    internal fun updateRoomMode(roomStatus: RoomStatusCompact) {
        // 横竖屏
        val orientation = if (isLand) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT
        // 是否是横屏,直播类型
        if (roomStatus.isLiveCall) {
            // A live call always anchors below the float banner. Otherwise the anchor depends on
            // landscape support and the isLand flag kept by onConfigurationChanged.
            updateRedpacketLocation(
                binding.frameFloatBanner,
                "updateRoomMode - isLiveCall - frameFloatBanner"
            )
        } else {
            if (roomStatus.isSupportLand) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    updateRedpacketLocation(
                        binding.frameFloatBanner,
                        "updateRoomMode - Landscape - frameFloatBanner"
                    )
                } else {
                    // The only case that uses the video-top guide line is a room that supports
                    // landscape while shown in portrait.
                    updateRedpacketLocation(
                        binding.guideLineVideoPlayTop,
                        "updateRoomMode - isSupportLand port - guideLineVideoCallTop"
                    )
                }
            } else {
                // 直播模式
                updateRedpacketLocation(
                    binding.frameFloatBanner,
                    "updateRoomMode - frameFloatBanner"
                )
            }
        }
    }

    /**
     * 主播下播，调整帧核心位置
     */
    fun offline() {
        // Anchors the container below the streamer-quit layout and takes over that view's
        // translationY.
        L.d(TAG, "offline: ")
        updateRedpacketLocation(binding.layoutStreamerQuitTop,"offline")
    }

    /**
     * 变为官方直播间,调整帧核心位置
     */
    fun onBecomeOfficialRoom(moveY: Float) {
        // Only translationY moves here; the container's top constraint stays as set by
        // updateRedpacketLocation.
        L.d(TAG, "onBecomeOfficialRoom: moveY=$moveY")
        updateRedpacketY(moveY)
    }

    fun onEndOfficialRoom() {
        // Resets the translation to 0 without restoring whatever anchor translation was applied
        // earlier.
        updateRedpacketY(0f)
    }

    /////////////////////////////////////////////////////////////////
    // eventbus 事件响应
    internal fun onRedpacketEvent(event: RedpacketEvent) {
        L.d(TAG) { "onRedpacketEvent: event=$event" }
        // Only CLICK events act; a null argument opens the earliest-starting packet.
        if (event.type == RedpacketEventType.CLICK) {
            showRedPacketDialog(null)
        }
    }

    internal fun onRedpacketChange(event: SendRedpacketEvent) {
        // After a send, the account state is refreshed and the diamond balance is reloaded.
        fragment.accountLogin("RedPacketLotteryController.onRedpacketChange")
        fragment.giftManager.updateDiamonds()
    }

    internal fun onRedpacketFinish(event: RedpacketFinishEvent) {
        L.d(TAG) { "onRedpacketFinish: event=$event" }
        // Types 1, 4 and 5 are recorded as received, both in memory for the click toast and in the
        // database, so later LiveData rebuilds filter them out. Every type is then removed from
        // the list.
        if (event.type == 1 || event.type == 4 || event.type == 5
        ) {
            alreadyGainRedpacketIds.add(event.redpacket.id)
            val redpacket = event.redpacket
            LiveDataBase.instance.liveReceiveRedpaperDao.insert(
                LiveReceiveRedpaper(
                    redpacket.id,
                    roomDetail.room.id,
                    redpacket.startTime,
                    redpacket.endTime
                )
            )
        }
        removeRedpacket(event.redpacket.id)
        // Other listeners learn the room id and packet id of the removed packet.
        EventBus.getDefault().post(RemoveReceiveRedpacketEvent(roomDetail.room.id, event.redpacket.id))
        fragment.accountLogin("RedPacketLotteryController.onRedpacketFinish")
    }

    /**
     * The container is constrained below the given view with an 8dp margin. The params are
     * reassigned so the change takes effect, and the container then copies that view's
     * translationY so it moves with the anchor.
     */
    private fun updateRedpacketLocation(
        topToView: View,
        tag: String,
    ) {
        // 调整纵坐标
        val params = binding.clLotteryContainer.layoutParams as ConstraintLayout.LayoutParams
        params.topToBottom = topToView.id
        params.topMargin = 8.dp
        binding.clLotteryContainer.layoutParams = params
        L.d(TAG, "updateRedpacketLocation: [$tag] view.translationY=${topToView.translationY}")
        updateRedpacketY(topToView.translationY)
    }

    private fun updateRedpacketY(topToViewTranY: Float) {
        // 调整纵坐标
        binding.clLotteryContainer.translationY = topToViewTranY
    }

    /**
     * isMine compares the streamer's account id with the viewer's id, and the anchor flag passed
     * on is isAnchor OR isMine. The dialog is shown only when it is not already added.
     */
    private fun showRedpacketDialogReal(redpacket: LiveRedpacketItem) {
        L.d(TAG) { "showRedpacketDialogReal: redpacket=$redpacket" }
        val isMine = roomDetail.room.streamer.accountId == roomDetail.myId
        val myId = roomDetail.myId
        val redPacketDialog = RedPacketDialog.create(redpacket, isAnchor || isMine, myId, roomId)
        if (!redPacketDialog.isAdded) {
            redPacketDialog.showAllowingStateLoss(childFragmentManager, "RedPacketDialog")
        }
        // The listener is attached after the show call, and each condition type runs its own
        // action; NONE does nothing.
        redPacketDialog.onDealConditionListener = { condition ->
            val liveViewModel = fragment.liveViewModel
            when (condition.type) {
                LiveRedpacketConditionTypeEnum.NONE -> {
                }

                LiveRedpacketConditionTypeEnum.FOLLOW_STREAMER -> {
                    // Following requires login; the follow request passes the streamer id, the
                    // room and the "红包" source.
                    if (LiveCheckLoginUtils.checkLogin(context, "直播间#红包#关注主播")) {
                        FollowHelper.follow(roomDetail.streamerId, roomId, "红包", liveViewModel)
                    }
                }

                LiveRedpacketConditionTypeEnum.SHARE -> {
                    // Sharing runs only while a context is available, and it tracks the viewer's
                    // role as room owner or audience.
                    context?.let {
                        fragment.bottomViewController
                            .onShare(it, false, "领红包弹窗")

                        ShareSaUtils.trackShareEnterClick(
                            "领红包弹窗",
                            if (roomDetail.isStreamer) "房主" else "观众"
                        )
                    }
                }

                LiveRedpacketConditionTypeEnum.COMMENT -> {
                    // Posts the condition's preset comment text as a comment in this room after a
                    // login check.
                    if (LiveCheckLoginUtils.checkLogin(context, "直播间#红包#评论")) {
                        liveViewModel.comment(
                            roomId,
                            condition.commentContent,
                            isAnchor = isAnchor
                        )
                    }
                }

                LiveRedpacketConditionTypeEnum.GIVE_GIFT -> {
                    if (LiveCheckLoginUtils.checkLogin(context, "直播间#红包#送礼")) {
                        val giftViewModel = fragment.giftViewModel
                        val giftDAO = fragment.giftDAO
                        // A packet gift of that id is sent first; otherwise, if the room has a
                        // regular gift with that id, it is bought. When neither is found, nothing
                        // happens.
                        if (giftDAO.getPacketGift(condition.giftId) != null) {
                            giftViewModel.givePacketGift(
                                roomId = roomId,
                                giftId = condition.giftId,
                                count = condition.giftCount,
                                source = "直播间",
                            )
                        } else if (giftDAO.get(condition.giftId, roomId) != null) {
                            //如果不是贴纸礼物，自动送礼
                            giftViewModel.buyGift(
                                roomId = roomId,
                                account = null,
                                giftId = condition.giftId,
                                count = condition.giftCount,
                                tag = "红包送礼",
                                source = "直播间"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * RedpacketView's shared list is cleared and refilled from redpacketList. The pager gains the
     * RED_PAPER page and its indicator moves there, or the page is removed when the list is empty;
     * a SHOW event is then emitted with the live list.
     */
    internal fun updateRedpacketView() {
        L.d(TAG) { "updateRedpacketView: " }
        RedpacketView.redpacketList.clear()
        if (redpacketList.isEmpty()) {
            lotteryPagerAdapter.removeType(LotteryItemType.RED_PAPER)
        } else {
            RedpacketView.redpacketList.addAll(redpacketList)
            lotteryPagerAdapter.addType(roomId, LotteryItemType.RED_PAPER)
            lotteryPagerAdapter.indicatorTo(LotteryItemType.RED_PAPER)
        }
        lifecycleScope.launch{
            RedpacketEvent.flow.emit(
                RedpacketEvent(
                    RedpacketEventType.SHOW,
                    redpacketList
                )
            )
        }
    }

    /**
     * Inner class, so its coroutine uses this controller's lifecycleScope and TAG.
     */
    inner class RedPacketMessageHandler : ConnectionManager.MessageHandler {
        /**
         * The only command this handler registers for.
         */
        val cmds = intArrayOf(10080)
        override fun onMessage(
            cmd: Int,
            body: String,
            dyeId: String?
        ) {
            // Parsing runs off the main thread: the body is the socket's envelope, whose data holds
            // the refresh, and the list is only touched back on Main.
            lifecycleScope.launch(Dispatchers.IO) {
                L.d(TAG) { "onMessage: cmd=$cmd, body=$body" }
                handleRedPacketMessage(body, cmd)
            }
        }
    }

    companion object {
        /**
         * Log tag shared by the controller and its inner handler.
         */
        private const val TAG = "RedPacketLotteryController"
    }

}
