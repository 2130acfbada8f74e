/*
 * Keeps the current live room's red packet list and drives its on-screen pieces: the pager tab,
 * the entry animation, the packet dialog and the rain notice. The list comes from the view model's
 * LiveData and drops ids already stored as received for this room. After that, single packets are
 * inserted or removed one at a time. Each change ends in startRedPacketTimeOutTime, which emits
 * START_TIMEOUT with the list on RedpaperEvent.flow, or drops the RED_PAPER tab when the list is
 * empty. Finish events record and persist the gained id, remove the packet and post a removal on
 * EventBus. Orientation, playback and offline calls choose the pivot view that places the lottery
 * container and the animation's target.
 */
package com.dorbetia.live.room.redpaper.controller

import android.content.Context
import android.content.res.Configuration
import android.graphics.BzRect
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.library.log.L
import com.dorbetia.live.base.R
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketConditionItem
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.isTeenager
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.extension.getDp
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.fragment.room.AbsRoomController
import com.dorbetia.live.helper.FollowHelper
import com.dorbetia.live.room.LiveDataBase
import com.dorbetia.live.room.lottery.LotteryItemType
import com.dorbetia.live.room.redpaper.bean.LiveReceiveRedpaper
import com.dorbetia.live.room.redpaper.bean.RedpacketRefresh
import com.dorbetia.live.room.redpaper.bean.RedpaperEvent
import com.dorbetia.live.room.redpaper.bean.RedpaperEventType
import com.dorbetia.live.room.redpaper.bean.RedpaperFinishEvent
import com.dorbetia.live.room.redpaper.bean.RedpaperRain
import com.dorbetia.live.room.redpaper.bean.RemoveReceiveRedpacketEvent
import com.dorbetia.live.room.redpaper.bean.SendRedpaperEvent
import com.dorbetia.live.room.redpaper.dialog.LiveRedpaperRainDialog
import com.dorbetia.live.room.redpaper.dialog.RedPagerAnimPopupDialog
import com.dorbetia.live.room.redpaper.dialog.RedPaperDialog
import com.dorbetia.live.room.redpaper.widget.RedpaperView
import com.dorbetia.live.share.ShareSaUtils
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import com.dorbetia.sawa.base.extension.getTopMargin
import com.dorbetia.sawa.base.extension.launchMain
import com.dorbetia.teledata.SaUtils
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Holds no room state of its own; every room value below is read through the fragment at the
 * moment of use.
 */
class RedPagerController(
    val fragment: LiveDetailFragment
) : AbsRoomController(), IRedPacket {

    /**
     * These getters re-read the fragment on each access, so binding and roomDetail must already be
     * available whenever a method here runs.
     */
    private val context: Context? get() = fragment.context
    private val lifecycleScope get() = fragment.lifecycleScope
    private val childFragmentManager get() = fragment.childFragmentManager

    internal val binding get() = fragment.binding
    private val roomDetail get() = fragment.roomDetail
    private val roomId: Int get() = fragment.roomId
    private val isAnchor: Boolean get() = fragment.isAnchor()
    private val lotteryPagerAdapter get() = fragment.lotteryPagerAdapter
    private val roomSaUtils get() = fragment.roomSaUtils
    private val redpacketViewModel get() = fragment.redpacketViewModel

    //用于定位红包的View
    private var topToBottomView: View? = null

    //当前直播间已领取的红包id
    private var alreadyGainRedpaperIds = ArrayList<String>()

    //当前房间红包
    private var redpacketList = CopyOnWriteArrayList<LiveRedpacketItem>()

    //已完成限定条件的红包id
    private var mDoneRedpacketIds = ArrayList<String>()

    override fun observe() {
        super.observe()
        // Replaces the whole list on every emission, unlike addRedPacket and removeRedpacket,
        // which change one entry at a time.
        redpacketViewModel.redpacketListLiveData.observe(fragment, DefaultObserver { redpacketList ->
            //上个界面是空，新来的有值触发
            if (this.redpacketList.size == 0) {
                if (redpacketList.isNotEmpty()) {
                    SaUtils.track(SaPage.LiveroomRedpacketshow, SaData())
                }
            }
            val filter = ArrayList<LiveRedpacketItem>()
            // Received packets are stored per room, so ids gained in an earlier visit are still
            // filtered out here.
            val liveReceiveRedpapers = LiveDataBase.instance.liveReceiveRedpaperDao
                .queryRedpaperByRoomId(roomDetail.room.id)
            val redpackDateMap = HashMap<String, LiveReceiveRedpaper>()
            for (liveReceiveRedpaper in liveReceiveRedpapers) {
                redpackDateMap[liveReceiveRedpaper.id] = liveReceiveRedpaper
            }
            for (liveRedpaper in redpacketList) {
                liveRedpaper.apply { "$id," }
                if (!redpackDateMap.containsKey(liveRedpaper.id)) {
                    filter.add(liveRedpaper)
                }
            }
            // Follow-condition packets take the current follow state in both directions, so a
            // packet can be reset to not done if the streamer is no longer followed.
            for (item in filter) {
                if (item.condition.typeValue == LiveRedpacketConditionItem.TYPE_FOLLOW_STREAMER) {
                    item.condition.done = roomDetail.room.streamer.isFollowed
                }
            }
            this.redpacketList.clear()
            this.redpacketList.addAll(filter)
            if (this.redpacketList.size > 0) {
                startRedPacketEnterAnim()
            }
            // Called even when the filtered list is empty, so the RED_PAPER tab is removed in that
            // case.
            startRedPacketTimeOutTime()
        })

        // Each of the three flows is collected in its own coroutine tied to the fragment's
        // lifecycle; collectLatest cancels a handler still running when a newer event arrives.
        lifecycleScope.launch {
            RedpaperEvent.flow.collectLatest(RedPagerControllerObserveClosure2x1(this@RedPagerController))
        }
        lifecycleScope.launch {
            SendRedpaperEvent.flow.collectLatest(RedPagerControllerObserveClosure3x1(this@RedPagerController))
        }
        lifecycleScope.launch {
            RedpaperFinishEvent.flow.collectLatest(RedPagerControllerObserveClosure4x1(this@RedPagerController))
        }
    }

    fun onShowRedpaperClick(id: String) {
        LogManager.d(TAG, RedPagerControllerOnShowRedpaperClickClosure(id))
        var showRedpacket: LiveRedpacketItem? = null
        // The loop has no break, so if the id appears more than once, the last match is shown.
        for (liveRedpacketItem in redpacketList) {
            if (liveRedpacketItem.id == id) {
                showRedpacket = liveRedpacketItem
            }
        }

        if (showRedpacket == null) {
            //判断当前id是否是已经领取的
            //是->提示已领取、不是->提示已过期
            val isContains = alreadyGainRedpaperIds.contains(id)
            if (isContains) {
                roomSaUtils.trackRedpaperClick("已领取", "公屏入口", false)
                toast(R.string.live_redpaper_toast_gained)
            } else {
                roomSaUtils.trackRedpaperClick("已过期", "公屏入口", false)
                toast(R.string.live_redpaper_toast_timeout)
            }
        } else {
            showRedPacketDialog(showRedpacket)
        }
    }

    /**
     * @param showRedpacket null: 展示列表中的第一个红包
     */
    override fun showRedPacketDialog(showRedpacket: LiveRedpacketItem?) {
        LogManager.d(TAG, RedPagerControllerShowRedPacketDialogClosure(showRedpacket))
        // Switches to portrait before the login check, so the orientation changes even if login
        // then stops the dialog.
        fragment.setScreenPortraitIfNeed(RedPagerControllerPortraitNoOpClosure)
        if (!LiveCheckLoginUtils.checkLogin(context, "直播间#红包弹窗")) return

        val countdownOrNot = "倒计时"
        if (showRedpacket != null) {
            // curTsTime is divided by 1000 before comparing with startTime; with curTsTime 125000
            // the value is 125, so a packet starting at 120 counts as claimable and one starting
            // at 130 as counting down.
            val clickStatus = if (showRedpacket.startTime <= fragment.curTsTime / 1000) "可领取" else countdownOrNot
            roomSaUtils.trackRedpaperClick(clickStatus, "公屏入口", true)
            showRedpaperDialogReal(showRedpacket)
            return
        }
        // With a null argument and an empty list, nothing is tracked or shown.
        if (redpacketList.size > 0) {
            val clickStatus = if (redpacketList.get(0).startTime <= fragment.curTsTime / 1000) "可领取" else countdownOrNot
            roomSaUtils.trackRedpaperClick(clickStatus, "原始入口", true)
            val redpacket = redpacketList[0]
            showRedpaperDialogReal(redpacket)
        }
    }

    /**
     * 收到红包刷新消息，重新查询或追加红包
     */
    override fun refreshRedPacket(item: RedpacketRefresh) {
        //如果是青少年模式，提前拦截
        if(isTeenager()){
            return
        }
        LogManager.d(TAG, RedPagerControllerRefreshRedPacketClosure(item))
        //上个界面是空，新来的有值触发
        if (redpacketList.size == 0) {
            // Unlike the observer, this tracks whenever the list is empty, before knowing whether
            // the message brings a packet.
            SaUtils.track(SaPage.LiveroomRedpacketshow, SaData())
        }

        if (item.needRefresh) {
            // A refresh request re-queries the whole room through the view model with arguments 0
            // and 100 and does not append; otherwise, a message without a packet does nothing.
            redpacketViewModel.queryRedpacketAtRoom(roomId, 0, 100)
        } else {
            item.redpacket?.let { addRedPacket(it) }
        }
    }

    /**
     * 接受到新的公屏红包，追加到已有的列表中
     */
    @Synchronized
    override fun addRedPacket(redpacket: LiveRedpacketItem) {
        LogManager.d(TAG, RedPagerControllerAddRedPacketClosure(redpacket))

        //判断关注红包时，如果当前已经关注主播了，为true,表示可以领取了
        if (redpacket.condition.typeValue == LiveRedpacketConditionItem.TYPE_FOLLOW_STREAMER && roomDetail.room.streamer.isFollowed) {
            redpacket.condition.done = true
        }

        var location = -1
        // The scan stops at the first match. Iterating a
        // CopyOnWriteArrayList walks a snapshot, so the add below cannot disturb this loop.
        for ((index, item) in redpacketList.withIndex()) {
            if (redpacket.startTime < item.startTime) {
                //要插入的位置应该在某个index前
                location = index
                break
            }
        }
        // location is the first index whose startTime is later than the new packet's, so for a list
        // sorted ascending the new packet goes just before the first later entry.
        // With startTimes [10, 20, 30] and a new 15, location ends at 1, giving [10, 15, 20, 30].
        // If no entry is later, -1 appends to the end.
        if (location == -1) { //没有index则直接放在最后
            redpacketList.add(redpacket)
        } else {
            redpacketList.add(location, redpacket)
        }

        // Both a new timeout pass and the entry animation follow every insert, even when the
        // packet starts later than the ones shown.
        startRedPacketTimeOutTime()
        startRedPacketEnterAnim()
    }

    /**
     * 验证红包到期，并移除队列
     */
    @Synchronized
    override fun removeRedpacket(redpaketId: String) {
        LogManager.d(TAG, RedPagerControllerRemoveRedpacketClosure(redpaketId))
        var location = -1
        // There is no break, so the last entry with a matching id is the one removed; any earlier
        // duplicate stays in the list.
        for ((index,item) in redpacketList.withIndex()) {
            if (redpaketId == item.id) {
                //要移除的位置应该在某个index
                location = index
            }
        }
        // The view is refreshed only when something was removed, but the timeout pass runs either
        // way and drops the tab if the list is now empty.
        if (location != -1) {
            redpacketList.removeAt(location)
            updateRedpaperView()
        }
        startRedPacketTimeOutTime()
    }

    override fun startRedPacketEnterAnim() {
        if (isTeenager()) {
            LogManager.d(TAG, "startRedpaperEnterAnim: 青少年模式")
            return
        }
        // Only one entry animation runs at a time; a second request while one is attached returns
        // without refreshing the view.
        if (childFragmentManager.fragments.any { it is RedPagerAnimPopupDialog }) {
            L.d(TAG, "startRedPacketEnterAnim: 当前有红包动画，不弹窗了")
            return
        }
        // topToBottomView stays null until updateRedpaperLocation has run, and then the method
        // falls back to a direct view update with no animation.
        val visibleRect = topToBottomView?.getGlobalVisibleRect()
        LogManager.d(TAG, RedPagerControllerStartRedPacketEnterAnimClosure2(visibleRect, this))
        if (visibleRect != null) {
            // Both branches aim the 36 dp target at the lottery container's top edge: the visible
            // bottom of the pivot view plus the container's translationY and top margin. For
            // example, a bottom of 400, translation 30 and margin 24 give y 454. Party rooms align
            // to the start guideline, and other rooms align to the end guideline.
            val toBzRect = if (RoomStatusDAO.getInstance(roomId).liveRoomParty.isPartying()) {
                binding.run {
                    val x = guideLineVerticalStart.x.toInt()
                    val y = visibleRect.bottom + clLotteryContainer.translationY.toInt() + clLotteryContainer.getTopMargin()
                    BzRect.fromSTWH(x, y, 36.getDp(), 36.getDp())
                }
            } else {
                binding.run {
                    val y =
                        visibleRect.bottom + clLotteryContainer.translationY.toInt() + clLotteryContainer.getTopMargin()
                    BzRect.fromTEWH(guideLineVerticalEnd.x.toInt(), y, 36.getDp(), 36.getDp())
                }
            }
            val dialog = RedPagerAnimPopupDialog.create(toBzRect.rect, roomId)
            dialog.updateRedpaperView = RedPagerControllerStartRedPacketEnterAnimClosure3(this)
            dialog.show(childFragmentManager, "RedPagerAnimPopupDialog")
        } else {
            updateRedpaperView()
        }
    }

    /**
     * 开始计算下一个红包离开的时间
     */
    override fun startRedPacketTimeOutTime() {
        // An empty list emits no timeout event, so collectors keep whatever they last received
        // until the list changes.
        if (redpacketList.isEmpty()) {
            LogManager.d(TAG, RedPagerControllerStartRedPacketTimeOutTimeClosure)
            lotteryPagerAdapter.removeType(LotteryItemType.RED_PAPER)
            return
        }
        LogManager.d(TAG, RedPagerControllerStartRedPacketTimeOutTimeEmitClosure)
        lifecycleScope.launch {
            // The emitted event carries the live list object, so a collector that reads it later
            // sees any insertions or removals made since the emit.
            RedpaperEvent.flow.emit(RedpaperEvent(RedpaperEventType.START_TIMEOUT, redpacketList))
        }
    }

    /**
     * 有若干条条件满足,将满足条件的红包信息更换为 完成状态
     */
    fun updateRedpacketCondition(list: List<String>) {
        LogManager.d(TAG, RedPagerControllerUpdateRedpacketConditionClosure(list))
        // Ids are kept across calls and never cleared here, so a packet that arrives after its id
        // was reported is marked done on the next call to this method.
        mDoneRedpacketIds.addAll(list)
        for (item in redpacketList) {
            // Packets already done are skipped, so the dialog is notified only for the first time
            // each packet's condition is met.
            if (!item.condition.done) {
                //红包条件当前如果还是没有完成状态，且也出现在队列中，那么就将红包标为完成状态
                for (id in mDoneRedpacketIds) {
                    if (item.id == id) {
                        // The dialog lookup is posted to the main thread, while the flag on the
                        // item changes at once on the calling thread.
                        lifecycleScope.launchMain {
                            RedPaperDialog.find(childFragmentManager)
                                ?.changeConditionStatus(id)
                        }
                        item.condition.done = true
                    }
                }
            }
        }
    }

    /**
     * 展示红包雨弹框
     */
    fun showRedpaperRainDialog(item: RedpaperRain) {
        //如果是青少年模式，提前拦截
        if(isTeenager()){
            return
        }
        LogManager.d(TAG, RedPagerControllerShowRedpaperRainDialogClosure(item))
        // The dialog is shown before the tracking event is built; teenager mode skips both.
        LiveRedpaperRainDialog.create(item.roomText, item.countdown)
            .show(childFragmentManager, "LiveRedpaperRainDialog")
        val data = SaData()
        data.putString(SaCol.SOURCE, "直播间")
        SaUtils.track(SaPage.RedpacketrainNoticeshow, data)
    }

    fun onConfigurationChanged(orientation: Int, lastOrientation: Int) {
        LogManager.d(TAG, RedPagerControllerOnConfigurationChangedClosure(lastOrientation, orientation))
        when {
            // Only a real switch between portrait and landscape moves the container; any other
            // pair of values leaves it in place.
            orientation == Configuration.ORIENTATION_PORTRAIT && lastOrientation == Configuration.ORIENTATION_LANDSCAPE -> {
                updateRedpaperLocation(binding.guideLineVideoCallTop, "onConfigurationChanged - 竖屏 -> 横屏 guideLineVideoCallTop")
            }
            orientation == Configuration.ORIENTATION_LANDSCAPE && lastOrientation == Configuration.ORIENTATION_PORTRAIT -> {
                updateRedpaperLocation(binding.frameFloatBanner, "onConfigurationChanged - 横屏 -> 竖屏 frameFloatBanner")
            }
        }
    }

    fun onPlayVideo(
        isDoubleCall: Boolean,
        orientation: Int
    ) {
        L.d(TAG, "onPlayVideo: isDoubleCall=$isDoubleCall, orientation=$orientation, isSupportLand=${fragment.isSupportLand()}")
        // Branch order matters: a double call always uses the banner, whatever the orientation.
        // Only rooms that support landscape then choose by orientation.
        when {
            isDoubleCall -> updateRedpaperLocation(binding.frameFloatBanner, "onPlayVideo - isDoubleCall - frameFloatBanner")
            fragment.isSupportLand() -> {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    updateRedpaperLocation(binding.frameFloatBanner, "onPlayVideo - Landscape - frameFloatBanner")
                } else {
                    updateRedpaperLocation(binding.guideLineVideoCallTop, "onPlayVideo - isSupportLand port - guideLineVideoCallTop")
                }
            }
            else -> updateRedpaperLocation(binding.frameFloatBanner, "onPlayVideo - frameFloatBanner")
        }
    }

    fun offline() {
        L.d(TAG, "offline: ")
        // When the stream goes offline, the container is anchored below the streamer-quit layout.
        updateRedpaperLocation(binding.layoutStreamerQuitTop, "offline")
    }

    fun onBecomeOfficialRoom(moveY: Float) {
        L.d(TAG, "onBecomeOfficialRoom: moveY=$moveY")
        // Only shifts the container vertically; the pivot view and constraint stay as they were.
        updateRedpaperY(moveY)
    }

    private fun updateRedpaperLocation(pivotView: View, tag: String) {
        // Stores the pivot so later entry animations compute their target from this same view.
        this.topToBottomView = pivotView
        (binding.clLotteryContainer.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // The container is re-anchored below the pivot with an 8 dp gap and then copies the
            // pivot's translationY, so it follows the pivot when the pivot has been shifted.
            topToBottom = pivotView.id
            topMargin = 8.getDp()
        }
        L.d(TAG, "updateRedpaperLocation: [$tag] view.translationY=${pivotView.translationY}")
        updateRedpaperY(pivotView.translationY)
    }

    private fun updateRedpaperY(translationY: Float) {
        binding.clLotteryContainer.translationY = translationY
    }

    /**
     * 展示红包弹窗
     */
    private fun showRedpaperDialogReal(redpacket: LiveRedpacketItem) {
        LogManager.d(TAG, RedPagerControllerShowRedpaperDialogRealClosure(redpacket))

        //判断自己是否是主播本人
        val streamerId = roomDetail.room.streamer.accountId
        // The dialog gets the anchor flag when the fragment reports anchor or when the streamer's
        // account id equals the viewer's own id.
        val isStreamerSelf = streamerId == roomDetail.myId

        val myId = roomDetail.myId
        //创建红包窗口
        val redPaperDialog = RedPaperDialog.create(redpacket, isAnchor || isStreamerSelf, myId, roomId)
        if (!redPaperDialog.isAdded) {
            redPaperDialog.showAllowingStateLoss(childFragmentManager, "redPaperDialog")
        }
        // The listener carries out the action each unmet condition asks for; follow, comment and
        // gift first require login, and share needs a live context.
        redPaperDialog.onDealConditionListener = onDealCondition@{ condition ->
            val liveViewModel = fragment.liveViewModel
            when (condition.typeValue) {
                LiveRedpacketConditionItem.TYPE_FOLLOW_STREAMER -> {
                    if (!LiveCheckLoginUtils.checkLogin(context, "直播间#红包#关注主播")) return@onDealCondition
                    FollowHelper.follow(roomDetail.streamerId, roomId, "红包", liveViewModel)
                }
                LiveRedpacketConditionItem.TYPE_SHARE -> {
                    val context = context ?: return@onDealCondition
                    fragment.onShare(context, false, "领红包弹窗")
                    ShareSaUtils.trackShareEnterClick("领红包弹窗", if(roomDetail.isStreamer) "房主" else "观众")
                }
                LiveRedpacketConditionItem.TYPE_COMMENT -> {
                    if (!LiveCheckLoginUtils.checkLogin(context, "直播间#红包#评论")) return@onDealCondition
                    liveViewModel.comment(roomId, condition.content, isAnchor = isAnchor)
                }
                LiveRedpacketConditionItem.TYPE_GIVE_GIFT -> {
                    if (!LiveCheckLoginUtils.checkLogin(context, "直播间#红包#送礼")) return@onDealCondition
                    val giftViewModel = fragment.giftViewModel
                    val giftDAO = fragment.giftDAO
                    // A gift found among packet gifts is given from there; otherwise it is bought
                    // only if the room's gift table has it; if neither holds, nothing is sent.
                    if (giftDAO.getPacketGift(condition.giftId) != null) {
                        giftViewModel.givePacketGift(roomId, giftId = condition.giftId, count = condition.giftCount, source = "直播间")
                    } else if (giftDAO.get(condition.giftId, roomId) != null) {
                        giftViewModel.buyGift(roomId, giftId = condition.giftId, count = condition.giftCount, tag = "红包送礼", source = "直播间")
                    }
                }
            }
        }
    }

    /**
     * 更新红包view
     */
    internal fun updateRedpaperView() {
        LogManager.d(TAG, RedPagerControllerUpdateRedpaperViewClosure)
        // RedpaperView.redpacketList is reached through the class, so all its views share it;
        // clearing first keeps removed packets from lingering.
        RedpaperView.redpacketList.clear()
        if (redpacketList.isEmpty()) {
            lotteryPagerAdapter.removeType(LotteryItemType.RED_PAPER)
        } else {
            RedpaperView.redpacketList.addAll(redpacketList)
            lotteryPagerAdapter.addType(roomId, LotteryItemType.RED_PAPER)
            // Adding the tab also moves the pager indicator onto it, so each refresh with packets
            // brings the red packet page to the front.
            lotteryPagerAdapter.indicatorTo(LotteryItemType.RED_PAPER)
        }
        lifecycleScope.launch {
            RedpaperEvent.flow.emit(RedpaperEvent(RedpaperEventType.SHOW, redpacketList))
        }
    }

    internal fun onRedpaperEvent(event: RedpaperEvent) {
        LogManager.d(TAG, RedPagerControllerOnRedpaperEventClosure(event))
        // Only CLICK events open a dialog, and with null the first packet in the list is shown.
        if (event.type == RedpaperEventType.CLICK) {
            showRedPacketDialog(null)
        }
    }

    internal fun onRedpaperChange(event: SendRedpaperEvent) {
        // Refreshes the account and the diamond count after a send.
        fragment.accountLogin("RedPagerController.onRedpaperChange")
        fragment.giftManager.updateDiamonds()
    }

    internal fun onRedpaperFinish(event: RedpaperFinishEvent) {
        LogManager.d(TAG, RedPagerControllerOnRedpaperFinishClosure(event))
        // Only types 1, 4 and 5 record the packet as gained and store it in the database; every
        // finish, whatever its type, removes the packet and posts the removal event.
        if (event.type == 1 || event.type == 4 || event.type == 5) {
            alreadyGainRedpaperIds.add(event.redpacket.id)
            event.redpacket.let {
                // Storing the id with this room's id is what lets the observer filter the packet
                // out of later list loads for this room.
                LiveDataBase.instance.liveReceiveRedpaperDao
                    .insert(LiveReceiveRedpaper(it.id, roomDetail.room.id, it.startTime, it.endTime))
            }
        }
        removeRedpacket(event.redpacket.id)
        EventBus.getDefault().post(RemoveReceiveRedpacketEvent(roomDetail.room.id, event.redpacket.id))
        fragment.accountLogin("RedPagerController.onRedpaperFinish")
    }

    companion object {
        private const val TAG = "RedPagerController"
    }
}
