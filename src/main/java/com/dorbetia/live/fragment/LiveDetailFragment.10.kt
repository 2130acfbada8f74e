/*
 * Runs the lifecycle of a live room screen. It passes pause, activity-result and destroy calls on
 * to registered room controllers and modules, and when the view is destroyed it tears down the
 * event bus registration, view models, socket listener, network listener and gift caches. EventBus
 * handlers run on the main thread and react to follow, volume, VIP seat, mention and user-card
 * events by updating the room UI or opening dialogs. Back handling is layered: an open chat dialog
 * closes first, landscape switches to portrait next, and only then does the base class decide.
 * Entry messages depend on initAdapterData, because that is where the room socket listener is
 * registered.
 */
package com.dorbetia.live.fragment

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import com.dorbetia.android.utils.Toasty
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.event.FollowChangeEvent
import com.dorbetia.live.base.event.VolumeChangeEvent
import com.dorbetia.live.base.ext.assertMainThread
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.BzKeyboardUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.bean.socket.LevelUp
import com.dorbetia.live.bean.socket.LiveCallPkRefuse
import com.dorbetia.live.bean.socket.PkPropAnimation
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.event.AtMessageEvent
import com.dorbetia.live.event.ShowFansClubDialogEvent
import com.dorbetia.live.event.UserCardEvent
import com.dorbetia.live.event.VipSeatNumEvent
import com.dorbetia.live.fragment.adapter.SocketEntryAdapter
import com.dorbetia.live.fragment.gift.GiftDownloadManager
import com.dorbetia.live.fragment.lottery.ILottery
import com.dorbetia.live.gift.GiftDialogFragment
import com.dorbetia.live.gift.GiftUtils
import com.dorbetia.live.helper.FollowHelper
import com.dorbetia.live.link.pk.LivePkModule
import com.dorbetia.live.room.IRoomController
import com.dorbetia.live.room.module.RoomMessageEvent
import com.dorbetia.live.room.officialRoom.bean.OfficialChannelShowEvent
import com.dorbetia.live.room.pendant.PkRankPendantView
import com.dorbetia.live.socket.RoomSocketListener
import com.dorbetia.live.utils.LotteryUtils
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.getOrientation
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class LiveDetailFragment : AbsRoomFragment(), ILottery, INetwork {

    /**
     * Passed unchanged to each UserCardDialog that openUserCard opens.
     */
    private var isManager: IsManager? = null

    /**
     * 进房消息
     */
    lateinit var entryAdapter: SocketEntryAdapter
    /**
     * Host callbacks; onClose falls back to listener.onClose only when no back-press step has
     * consumed the close.
     */
    private var listener: Listener? = null

    /**
     * Created lazily in initAdapterData, at most once while non-null, and removed and nulled in
     * onDestroyView, so a later initAdapterData call registers a fresh listener.
     */
    private var socketListener: RoomSocketListener? = null

    /**
     * 当前时间戳的修正值: getCurTsTime() = 本地时间 + timeDiff
     */
    private var timeDiff = 0L
    private val giftDAO = GiftDAO()
    /**
     * Holds tasks queued by setScreenPortraitWithTask, which adds one only when the screen was
     * landscape at the time of the call.
     */
    private val portraitTasks = mutableListOf<() -> Unit>()
    /**
     * Each controller receives onPause, onActivityResult, onDestroyView and onDestroy in list
     * order.
     */
    private val roomControllers = mutableListOf<IRoomController>()
    /**
     * Cancelled and cleared in onDestroyView so the job does not outlive the view.
     */
    private var cancelArGiftJob: Job? = null

    /**
     * Room-switching and close callbacks supplied by the host.
     */
    interface Listener {
        fun prevFragment(roomId: Int, prevRoomId: Int)
        fun nextFragment(roomId: Int, nextRoomId: Int)
        fun onClose()
    }

    override fun onPause() {
        super.onPause()
        // Closes any chat dialog, or otherwise hides the soft keyboard, so nothing stays open over
        // the paused screen.
        hideChat()
        screenShotListener.stopListener()
        roomControllers.forEach { it.onPause() }
        filmPlayerController.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Reset on every stop, so it is false whenever the fragment comes back from the stopped
        // state.
        needAddEntry = false
    }

    /**
     * Tells every room module the current roomId is being left; onDestroyView calls this right
     * after the quit request.
     */
    protected fun notifyQuitRoom() {
        roomModuleSet.forEach {
            it.onQuitRoom(roomId)
        }
    }

    override fun onDestroyView() {
        L.d(TAG) { "onDestroyView: roomId=${roomId}" }
        // Unregistering first stops EventBus handlers from reaching the binding or dialogs while
        // the rest of the teardown runs.
        EventBus.getDefault().unregister(this)
        liveViewModel.quit(roomId, roomArgs.roomHash)
        notifyQuitRoom()
        GiftDownloadManager.onExitRoom()

        // onCleared is called directly on both view models as part of the view teardown.
        arrayListOf<RxViewModel>(
            liveViewModel,
            giftViewModel
        ).forEach { it.onCleared() }

        SaUtils.track(SaPage.ExitLiveRoom, saData)

        // Guard needed because entryAdapter is lateinit and only assigned in initAdapterData,
        // which may not have run.
        if (::entryAdapter.isInitialized) {
            entryAdapter.setOnNobleEntryListener(null)
        }
        unregisterNetWorkListener()
        socketListener?.let { SocketManager.removeListener(socketListener!!) }
        socketListener = null
        PkRankPendantView.clear()
        GiftDialogFragment.clearCache()

        cancelArGiftJob?.cancel()
        cancelArGiftJob = null
        LotteryUtils.clear(roomId)

        // Controllers are told after the fragment's own resources are released and before
        // super.onDestroyView.
        roomControllers.forEach { it.onDestroyView() }

        super.onDestroyView()
    }

    override fun onDestroy() {
        roomSaUtils.onDestroy()
        roomControllers.forEach { it.onDestroy() }
        super.onDestroy()
        // The gift dialog cache is cleared again here, after super.onDestroy, as well as in
        // onDestroyView.
        GiftDialogFragment.clearCache()
    }

    /**
     * Returns true when a step consumes the press. Example: landscape with chat open, the first
     * press closes chat, the second requests portrait, and the third reaches the checks below.
     */
    override fun onBackPressed(): Boolean {
        if (hideChat()) {
            return true
        }
        if (getOrientation(this) == Orientation.LANDSCAPE) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return true
        }

        // When LiveBridge.isSoftKeyboard returns true for the app package, the socket is marked
        // closed and released before the base class handles back.
        if (LiveBridge.isSoftKeyboard(Utils.getApp().packageName)) {
            SocketManager.close = true
            SocketManager.onRelease()
        }
        return super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        roomControllers.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOfficialChannelShowEvent(event: OfficialChannelShowEvent) {
        // Forwarded to the float banner only when event.less is true; other events are ignored.
        if (event.less) {
            floatBannerController.onOfficialChannelShowEvent(event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAtMessage(event: AtMessageEvent) {
        // Mentions are acted on only while the fragment is attached and the room's status equals
        // 1.
        if (!isDetached && roomDetail.room.status == 1) {
            onAt(event)
        }
    }

    /**
     * 音量变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVolumeChangeEvent(event: VolumeChangeEvent) {
        toastVolumeInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipSeatCountChange(event: VipSeatNumEvent){
        roomDetail.vipSeatNum = event.num
        updateVipSeatNum()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStreamerChangeEvent(event: FollowChangeEvent) {
        // Events tagged "live_detail", the tag this class passes to its own follow calls, are
        // skipped. Both follow handlers receive every FollowChangeEvent, and this one posts the
        // result for the current streamer.
        if (event.accountId == roomDetail.streamerId && event.from != "live_detail") {
            liveViewModel.followLiveData.postValue(event.result)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangeEvent(event: FollowChangeEvent) {
        // Only successful changes for the current streamer update the follow UI.
        if (event.isSuccess && event.accountId == streamer.accountId) {
            updateFollowStatus(event.isFollowed)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openUserCard(event: UserCardEvent) {
        // With no accountId in the event, the card opens for the room's streamer.
        val accountId = event.accountId ?: roomDetail.room.streamer.accountId
        context?.let {
            UserCardDialog(it, accountId, roomDetail = roomDetail, isManager = isManager, from = event.from).show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showFansClubDialog(event: ShowFansClubDialogEvent) {
        setScreenPortraitIfNeed {}
        showFansClubDialog(event.locateFansTask)
    }

    private fun toastVolumeInfo() {
        // Only the minimum and maximum volumes produce a toast; other levels, or missing volume
        // info, show nothing.
        LiveBridge.volume?.volumeInfo?.let {
            when {
                it.isMin() -> Toasty.showShort(com.dorbetia.resource.R.string.live_base_volume_off)
                it.isMax() -> Toasty.showShort(com.dorbetia.resource.R.string.live_base_volume_max)
            }
        }
    }

    fun accountLogin(from: String) {
        accountViewModel.accountLogin(from = from)
    }


    /**
     * Anchors skip the login check. A visitor who is not logged in gets an "un_login" result
     * tracked and nothing else happens.
     */
    fun onFollow(v: View, openFansClub: Boolean = false) {
        val streamer = streamer
        val saData = saData
        saData.putString(SaCol.FROM, "live_room")
        if (!isAnchor() && !LiveCheckLoginUtils.checkLogin(context, "直播间#关注用户")) {
            saData.putString(SaCol.RESULT, "un_login")
            SaUtils.track(SaPage.FollowBtnClick, saData)
            return
        }
        onFollow(v, streamer, openFansClub)
    }

    protected fun onFollow(it: View, streamer: Streamer, openFansClub: Boolean = false) {
        // Following oneself is skipped for non-anchors; the fans-club dialog can still open, after
        // switching to portrait if needed.
        if (streamer.accountId == roomDetail.myId && !isAnchor()) {
            if (openFansClub) {
                setScreenPortraitIfNeed {}
                showFansClubDialog()
            }
            return
        }
        // For a followed streamer, openFansClub shows the dialog. Otherwise a confirm dialog
        // opens, and its yes action calls liveViewModel.follow with true and the "live_detail"
        // tag.
        if (streamer.isFollowed) {
            if (openFansClub) {
                setScreenPortraitIfNeed {}
                showFansClubDialog()
            } else {
                DorbetiaDialog.Builder(
                    context = it.context,
                    title = getString(com.dorbetia.resource.R.string.live_tips_un_follow_title),
                    content = getString(com.dorbetia.resource.R.string.live_tips_un_follow_content),
                    yesText = getString(com.dorbetia.resource.R.string.live_common_yes),
                    noText = getString(com.dorbetia.resource.R.string.live_common_no),
                    onYes = { _, _ ->
                        liveViewModel.follow(streamer.accountId, true, "live_detail")
                    }
                ).show()
            }
        } else {
            // This login check applies to anchors too, unlike the one in the public onFollow.
            if (!LiveCheckLoginUtils.checkLogin(context, "直播间#关注")) {
                return
            }
            FollowHelper.follow(
                streamer.accountId,
                roomId,
                "live_detail",
                liveViewModel
            )
        }
    }

    private fun onClose(view: View) {
        onClose()
    }

    /**
     * The close click is tracked first, and the host's onClose runs only if onBackPressed returns
     * false.
     */
    open fun onClose() {
        SaUtils.track(SaPage.CloseLiveRoomClick, saData)
        if (!onBackPressed()) {
            listener?.onClose()
        }
    }

    fun updateVipSeatNum() {
        assertMainThread()
        // A negative count leaves the previous text in place.
        if (roomDetail.vipSeatNum >= 0) {
            binding.tvNumber.text = "${roomDetail.vipSeatNum}"
        }
    }

    private fun onAt(atMessage: AtMessageEvent) {
        // The chat click is tracked before the login and orientation checks, so it is recorded
        // even when no dialog opens.
        SaUtils.track(SaPage.ChatBtnClick, saData)
        if (!isAnchor() && !LiveCheckLoginUtils.checkLogin(context, "直播间#@TA")) {
            return
        }
        // Mentions do nothing in landscape; the portrait chat dialog is not shown there.
        if (getOrientation(this) == Orientation.LANDSCAPE) {
            return
        }
        chatDialog.setAtContent(atMessage)
        chatDialog.show()
    }

    /**
     * Returns true only when a chat dialog was dismissed; the portrait dialog is checked before
     * the landscape one.
     */
    fun hideChat(): Boolean {
        return when {
            chatDialog.isShowing -> {
                // The room content offset is reset to 0 before the portrait chat dialog closes.
                eventModule.emit(RoomMessageEvent.UpdateTranslationY(0f))
                chatDialog.dismiss()
                true
            }
            landChatDialog.isShowing -> {
                landChatDialog.dismiss()
                true
            }
            else -> {
                activity?.let { BzKeyboardUtils.hideSoftInput(it) }
                false
            }
        }
    }

    open fun streamerLevelUp(levelUp: LevelUp) {
        streamer.streamerLevel?.let {
            it.level = levelUp.newLevel
            // The level is always updated, but icon, name and desc stay unchanged when newDivision
            // is null; nothing changes if streamerLevel is null.
            val newDivision = levelUp.newDivision ?: return
            it.icon = newDivision.icon
            it.name = newDivision.name
            it.desc = newDivision.desc
        }
    }

    /**
     * 如果是横屏则切换竖屏,并接收任务
     */
    fun setScreenPortraitWithTask(task: () -> Unit) = setScreenPortraitIfNeed {
        portraitTasks.add(task)
    }

    /**
     * 如果是横屏则切换竖屏, 并执行任务
     */
    fun setScreenPortraitIfNeed(block: () -> Unit): Boolean {
        if (getOrientation(this) == Orientation.LANDSCAPE) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // The block runs right after the orientation request, without waiting for the rotation
            // to take effect.
            block()
            return true
        }
        return false
    }

    fun playPkPropAnimation(pkPropAnimation: PkPropAnimation) {
        // Returns silently when the DAO has no gift for the prop id.
        val gift = giftDAO.get(pkPropAnimation.id, 0) ?: return
        val fakeGift = GiftUtils.fakePropGift(gift = gift)
        fakeGift.price = pkPropAnimation.price
        showGiftSVGA(fakeGift.id, false)
    }


    /*
    Noble
     */

    private var needAddEntry = false

    protected open fun showNobleMountSvga(svga: String) {
        // Plays the mount animation at QiniuUtils.WIDTH_720; subclasses may override how it is
        // shown.
        binding.ivNobleMount.load(
            svga,
            false,
            QiniuUtils.WIDTH_720,
            false
        )
    }

    open fun onPkRefuse(pkRefuse: LiveCallPkRefuse) {
        // Does nothing when no LivePkModule is attached to the room.
        getRoomModuleOfType(LivePkModule::class.java)?.onPkRefuse(pkRefuse)
    }

    protected open fun onFansClubShow() {
        setScreenPortraitIfNeed {}
    }

    /**
     * Forwards connectivity changes to the INetwork callbacks below; it is registered in
     * initNetWorkLayout and unregistered in onDestroyView.
     */
    private val mNetworkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onDisconnected() {
            onNetworkDisconnect()
        }

        override fun onConnected(networkType: NetworkUtils.NetworkType?) {
            onNetworkConnect()
        }
    }
    /**
     * Lets the entry adapter trigger the mount animation; it is detached in onDestroyView.
     */
    private val nobleEntryListener = object : SocketEntryAdapter.OnNobleEntryListener {
        override fun onNobleEntry(svga: String) {
            showNobleMountSvga(svga)
        }
    }

    private fun initNetWorkLayout() {
        // The availability check finishes off the main thread, so the visibility change is posted
        // back to the UI thread. The listener is registered right away and does not wait for that
        // result.
        NetworkUtils.isAvailableAsync {
            runOnUiThread {
                if (it) {
                    binding.layoutNetworkDisconnect.visibility = View.GONE
                } else {
                    binding.layoutNetworkDisconnect.visibility = View.VISIBLE
                }
            }
        }
        registerNetWorkListener()
    }

    private fun registerNetWorkListener() {
        NetworkUtils.registerNetworkStatusChangedListener(mNetworkListener)
    }

    private fun unregisterNetWorkListener() {
        NetworkUtils.unregisterNetworkStatusChangedListener(mNetworkListener)
    }

    override fun onNetworkConnect() {
        binding.layoutNetworkDisconnect.visibility = View.GONE
    }

    override fun onNetworkDisconnect() {
        binding.layoutNetworkDisconnect.visibility = View.VISIBLE
        // The pull loading and refresh layouts are hidden so only the disconnected banner shows.
        binding.layoutPullLoading.visibility = View.GONE
        binding.layoutPullRefresh.visibility = View.GONE
    }

    /**
     * Example: a local time of 1,000,000 ms with timeDiff -500 gives 999,500.
     */
    override fun getCurTsTime(): Long = System.currentTimeMillis() + timeDiff

    companion object {
    }

    /**
     * 初始化进房消息列表数据
     */
    protected fun initAdapterData() {
        // Each call creates a new adapter and replaces the RecyclerView's adapter, dropping any
        // entries already shown.
        entryAdapter = SocketEntryAdapter(requireContext(), roomId)
        entryAdapter.setOnNobleEntryListener(nobleEntryListener)
        binding.rvVipIn.adapter = entryAdapter
        //开始接受房间消息时候才监听socket
        if (socketListener == null) {
            // The listener receives this fragment, so socket messages are delivered to it.
            socketListener = RoomSocketListener(this)
            socketListener?.let { SocketManager.addListener(it) }
        }
    }
}
