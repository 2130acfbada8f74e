/*
 * Runs the streamer (push) side of a live room: it reports itself as the anchor, inflates the push
 * bottom bar and connects view models for real-time income, quit confirmation, AR gift ban, level
 * upgrade and party apply counts to the header, bottom bar and dialogs. Two RxJava intervals
 * deliver on the main thread: a one-second counter that feeds the header's broadcast duration, and
 * a 30-second poll that asks livePushViewModel for real-time status. A user close goes
 * preEnsureCloseRoom, then askQuit, then ensureCloseRoom's confirmation, then performCloseRoom.
 * Quit results, offline tips and token expiry instead end in clearRoom, which tears down sockets
 * and controllers and sets roomId back to 0.
 */
package com.dorbetia.live.push.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveContext
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.design.dialog.LiveCenterDialog
import com.dorbetia.live.base.event.RefreshTokenEvent
import com.dorbetia.live.base.im.ImManagerWrapper
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.utils.ClickHelper
import com.dorbetia.live.base.utils.findAllFragments
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.faceunity.FaceUnityDataManager
import com.dorbetia.live.fragment.IPushFragment
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.fragment.gift.GiftManager
import com.dorbetia.live.living.LivingManager
import com.dorbetia.live.party.AbsPartyController
import com.dorbetia.live.party.PartyTrackUtils
import com.dorbetia.live.party.dialog.PartyManagerDialog
import com.dorbetia.live.party.dialog.PartyModeChangeHelper
import com.dorbetia.live.push.bean.RealTimeStatus
import com.dorbetia.live.push.bean.rookiesupport.CommonDialogRes
import com.dorbetia.live.push.databinding.LayoutLivepushBottomBinding
import com.dorbetia.live.push.dialog.StreamerUpgradeDialog
import com.dorbetia.live.push.fragment.room.PushBottomViewController
import com.dorbetia.live.push.manager.RenderManager
import com.dorbetia.live.push.party.PartyAnchorController
import com.dorbetia.live.push.viewmodel.ArGiftSettingViewModel
import com.dorbetia.live.push.viewmodel.LivePushViewModel
import com.dorbetia.live.push.viewmodel.PkBundleModel
import com.dorbetia.live.push.viewmodel.StreamerLiveViewModel
import com.dorbetia.live.room.controller.AbsPushHolderController
import com.dorbetia.live.room.controller.AbsPushRoomStatusController
import com.dorbetia.live.room.controller.IRoomPushController
import com.dorbetia.live.room.controller.PushTaskPendantController
import com.dorbetia.live.room.controller.head.AbsPushLayoutHeaderController
import com.dorbetia.live.room.lifecycle.LiveRoomLifecycleManager
import com.dorbetia.live.viewmodel.QuitRoomViewModel
import com.dorbetia.network.api.LiveRoomQuitRspMsg
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.viewLifecycleScope
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

/**
 * Subclasses add behaviour through the open hooks onHandleRealTimeStatus, onCloseRoom and
 * onClearRoom, which the base class calls at fixed points in its status, close and clear flows.
 */
abstract class AbsLivePushFragment : LiveDetailFragment(), IPushFragment, LiveContext {
    abstract override val headerController: AbsPushLayoutHeaderController

    /**
     * Implemented by the host; performCloseRoom passes it the current roomId and myId, so it must
     * be set before a close is confirmed or the host is never told.
     */
    interface LivePushContainer {
        fun endLivePush(roomId: Int, myId: String?)
    }

    companion object {
        const val SA_SOURCE = "LivePushFragment"
    }

    /**
     * Assigned only in getBottomView, so collapseTools or updatePartyModeCallPoint called before
     * the bottom view is built throws UninitializedPropertyAccessException.
     */
    override lateinit var bottomViewController: PushBottomViewController
    override fun getMainPlayerView(parent: ViewGroup): View? {
        return null
    }

    override val giftManager: GiftManager = GiftManager(this)
    override fun getBottomView(parent: ViewGroup): View {
        val binding = LayoutLivepushBottomBinding.inflate(layoutInflater, parent, false)
        // The controller is created from the binding before the root is returned, so it exists as
        // soon as the bottom view is attached.
        return binding.also { bottomViewController = PushBottomViewController(this, it) }.root
    }

    /**
     * Sent to endLivePush on close and reset to an empty string by clearRoom.
     */
    protected var myId: String = ""

    /**
     * Seconds shown in the header; set by startBroadcastTimer or setBroadcastDuration, incremented
     * each tick and zeroed by stopBroadcastTimer.
     */
    private var curBroadcastDuration: Long = 0
    /**
     * Guards startBroadcastTimer so that a second call cannot start a second interval.
     */
    private var isBroadcastTimerRun = false
    private var broadcastDisposable: Disposable? = null
    private var incomeDisposable: Disposable? = null

    /**
     * Set to true only by performCloseRoom and never reset in this class.
     */
    protected var closeByUser = false//用户是否主动关闭了直播间

    /**
     * pkBundleModel and streamerLiveViewModel are scoped to this fragment, while the two activity
     * view models below are shared with the host activity and any sibling fragments.
     */
    protected val pkBundleModel: PkBundleModel by viewModels()
    private val streamerLiveViewModel: StreamerLiveViewModel by viewModels()
    protected val livePushViewModel: LivePushViewModel by activityViewModels()
    protected val quitRoomViewModel: QuitRoomViewModel by activityViewModels()

    private val arGiftSettingViewModel: ArGiftSettingViewModel by activityViewModels()
    var livePushContainer: LivePushContainer? = null

    override val currrentRoomDetail: RoomDetail get() {
        return roomDetail
    }

    override fun getAccount(id: String): AccountItem? {
        return accountDAO.get(id)
    }

    override fun isAnchor(): Boolean {
        return true
    }

    /**
     * The room id doubles as the anchor id on the push side.
     */
    override val anchorId: Int get() {
        return roomId
    }

    override val roomStatusController: AbsPushRoomStatusController by lazy { AbsPushRoomStatusController(this) }
    override val taskController: PushTaskPendantController by lazy { PushTaskPendantController(this) }
    override val pushHolderController: AbsPushHolderController by lazy { AbsPushHolderController(this) }

    /**
     * The second argument is true only when this instance is a FilmLivePushFragment.
     */
    override val partyController: PartyAnchorController by lazy { PartyAnchorController(this, this is FilmLivePushFragment) }

    var banArGift = false
        protected set

    protected val livePushUiDelegate: UiDelegateImpl by lazy { UiDelegateImpl(requireActivity()) }

    /**
     * A zero roomId counts as unset: the id is filled from DataJavaModule, and if it is still zero
     * the error is only logged and creation goes on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LivingManager.clear()
        if (roomId == 0) {
            roomId = DataJavaModule.getRoomId()
            SaLog.d("onCreate-roomId", "roomId赋值", "getTitleCover后，roomId=$roomId", SA_SOURCE)
            if (roomId == 0) {
                SaLog.e(
                    "onCreate-roomId",
                    "roomId==0",
                    "getTitleCover后，roomId=$roomId",
                    SA_SOURCE
                )
            }
        }
    }

    /**
     * Stopping the timer also clears isBroadcastTimerRun, so the next startBroadcastTimer for the
     * new room starts again from the given duration instead of being ignored.
     */
    override fun beforeCreateOrJoin(isCreate: Boolean) {
        super.beforeCreateOrJoin(isCreate)
        stopBroadcastTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        L.d("PushPlayTest") {
            "FRAGMENT=${this@AbsLivePushFragment.hashCode()} ACTIVTTY=${activity.hashCode()} savedInstanceState:${savedInstanceState?.hashCode()}"
        }
        super.onViewCreated(view, savedInstanceState)
        ImManagerWrapper.getInstance()?.loginIM(UserType.LIVE, false)
        initViews()
        liveViewModel.banner(2, true)
        liveViewModel.banner(9, true)
        // Every push fragment in the activity is gathered only for the log line below, where
        // duplicate instances show up as several hash codes.
        val pushFragments = activity?.findAllFragments()
            ?.filterIsInstance(AbsLivePushFragment::class.java)
            .orEmpty()
        SaLog.d(
            action = "onViewCreated",
            msg = "fragment=${hashCode()}, activity=${activity?.hashCode()}, savedInstanceState:${savedInstanceState?.hashCode()}, pushFragments=${pushFragments.map { it.hashCode() }}",
            source = SA_SOURCE
        )

        pkBundleModel.getBeautyList(true)
    }

    protected fun collapseTools() {
        bottomViewController.collapseTools()
    }

    /**
     * The same IsManager object is cached in LiveDAO under roomId and kept on this fragment, so
     * both lookups see the same streamer role.
     */
    protected fun setStreamerRole() {
        val isManager = IsManager().apply { role = 2 }
        LiveDAO.instance.put(roomId, isManager)
        this.isManager = isManager
    }

    override fun observe() {
        super.observe()
        // Each income-query result updates the header, mirrors its status into roomDetail, then
        // reaches the subclass hook; a null emission would throw at the non-null assertion.
        livePushViewModel.realTimeLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver<RealTimeStatus> { status ->
                headerController.onRealTimeStatus(status!!)
                roomDetail.room.status = status.status
                onHandleRealTimeStatus(status, "收入查询接口")
            })
        arGiftSettingViewModel.banArGiftLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver<Boolean> { banAr ->
                banArGift = banAr!!
            })

        // Success and error both dismiss the loading shown by preEnsureCloseRoom; on error a null
        // is passed, so the plain confirmation dialog is shown instead of the server-supplied one.
        livePushViewModel.askQuitLiveData.observe(
            viewLifecycleOwner,
            Observer {
                livePushUiDelegate.cancel()
                ensureCloseRoom(it)
            })
        livePushViewModel.askQuitLiveData.errorLiveData.observe(
            viewLifecycleOwner,
            Observer {
                livePushUiDelegate.cancel()
                ensureCloseRoom(null)
            })

        // Any quit response clears the room; its fields are not read.
        quitRoomViewModel.quitRoomLiveData.observe(this, DefaultObserver<LiveRoomQuitRspMsg> { data ->
            onQuitRoom(data!!)
        })
        // The upgrade dialog is shown only while isUpgrading is true; the request that fills this
        // LiveData is sent right after registration.
        streamerLiveViewModel.levelUpgradeDialogLiveData.observe(this) {
            if (it.isUpgrading) {
                StreamerUpgradeDialog(requireContext(), streamer.accountId, streamer.streamerLevel, it).show()
            }
        }
        streamerLiveViewModel.levelUpgradeDialog()

        // Tied to the view lifecycle scope, so collection stops with the view; collectLatest drops
        // a pending update when a newer apply count arrives.
        viewLifecycleScope.launch {
            AbsPartyController.applySizeLiveData.collectLatest {
                updatePartyModeCallPoint(it)
            }
        }
    }

    internal fun updatePartyModeCallPoint(pointCount: Int) {
        bottomViewController.updatePartyModeCallPoint(pointCount)
    }

    protected open fun onHandleRealTimeStatus(status: RealTimeStatus, from: String) {
    }

    private var checkLoginDialog: DorbetiaDialog? = null
    /**
     * When the server supplied dialog text, its title and button labels are used with
     * string-resource fallbacks, and its link is routed after the room is closed; otherwise a
     * generic confirmation is shown. Nothing appears when the fragment has no activity.
     */
    private fun ensureCloseRoom(dialogRes: CommonDialogRes.CommonDialogBean?) {
        activity?.let {
            if (dialogRes != null && dialogRes.text.isNotNullOrEmpty()) {
                LiveCenterDialog.show(it.supportFragmentManager,
                    title = dialogRes.title ?: getString(R.string.live_offline_rookie_tip_title),
                    message = dialogRes.text!!,
                    negativeStr = dialogRes.cancel ?: getString(R.string.live_offline_rookie_tip_cancel),
                    positiveStr = dialogRes.ok ?: getString(R.string.live_offline_rookie_tip_confirm),
                    onPositive = { dialog ->
                        dialog.dismissAllowingStateLoss()
                        performCloseRoom()
                        dialogRes.link?.let { url ->
                            RouterHolder.route(url)
                        }
                    }
                )
                // Returning here keeps the generic confirmation from being shown on top of the
                // server dialog.
                return
            }
            DorbetiaDialog.Builder(
                it,
                content = getString(R.string.confirm_down_push),
                positiveText = getString(R.string.live_base_ok),
                negativeText = getString(R.string.live_base_cancel),
                onPositive = object : DorbetiaDialog.SingleButtonCallback {
                    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                        // Repeated taps that ClickHelper rejects do not run performCloseRoom a
                        // second time.
                        if (ClickHelper.isValidClickV1()) {
                            performCloseRoom()
                        }
                    }

                }).show()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Starts a close: the loading shown here stays up until one of the askQuitLiveData observers
     * cancels it and opens the confirmation.
     */
    protected fun preEnsureCloseRoom() {
        livePushUiDelegate.show()
        livePushViewModel.askQuit(roomId)
    }

    /**
     * Marks the close as user-initiated, tells the host, resets the socket room URL, runs the
     * subclass hook and then releases the room in LiveRoomManager and PartyModeChangeHelper;
     * clearRoom is not called from here.
     */
    protected open fun performCloseRoom() {
        closeByUser = true
        livePushContainer?.endLivePush(roomId, myId)
        SocketManager.createRoomUrl = null
        SocketManager.getWebSocketUrl()
        onCloseRoom()
        LiveRoomManager.releaseRoom(roomId)
        PartyModeChangeHelper.releaseRoom(roomId)
        SaLog.d(action = "closeRoom", msg = "room_id=$roomId", source = SA_SOURCE)
    }

    protected open fun onCloseRoom() {
    }

    /**
     * 每隔30s拉取一次直播间实时收入
     */
    protected fun startIncomeTimer() {
        // The previous poll is disposed so that restarting never leaves two intervals running.
        if (incomeDisposable != null) {
            incomeDisposable!!.dispose()
        }
        // Observable.interval waits one full period before its first tick, so the first poll comes
        // 30 seconds after start; onGiftUpdate therefore fetches once right away and then restarts
        // this timer.
        incomeDisposable = Observable.interval(30, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                //调接口拉取收入信息
                livePushViewModel.getRealTimeStatus()
            }
    }

    override fun onLeftRoom(roomStatus: Int) {
        binding.layoutStreamerQuit.visibility = View.GONE
        dismissFansClubDialog()
    }

    private fun onQuitRoom(quitRoomResult: LiveRoomQuitRspMsg) {
        // 直播结束，清理直播间
        clearRoom()
    }

    private var offlineDialog: DorbetiaDialog? = null
    private var offlineDialogMsg: String? = null
    /**
     * Both buttons clear the room. The from argument does not change behaviour here.
     */
    fun showOfflineTipDialog(
        from: String,
        msg: String = getString(R.string.live_push_offline_tip),
        banNow: Boolean = false
    ) {
        // The dialog is reused while it exists with the same msg. onDismiss resets it, and a dialog
        // with another msg is closed first, so the next build shows the new msg.
        if (offlineDialog != null && offlineDialogMsg != msg) {
            offlineDialog?.dismiss()
            offlineDialog = null
        }
        if (offlineDialog == null) {
            // Without a context no dialog is built and offlineDialogMsg keeps its old value.
            context?.let { ctx ->
                offlineDialogMsg = msg
                offlineDialog = DorbetiaDialog.Builder(
                    ctx,
                    title = "",
                    content = msg,
                    positiveText = getString(R.string.live_base_ok),
                    negativeText = getString(R.string.live_cancel),
                    onPositive = object : DorbetiaDialog.SingleButtonCallback {
                        override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                            clearRoom()
                        }
                    },
                    onNegative = object : DorbetiaDialog.SingleButtonCallback {
                        override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                            clearRoom()
                        }
                    },
                    onDismiss = { if (offlineDialog === it) offlineDialog = null }
                ).build()

            }
        }
        // Calling again with the same msg while the dialog is visible does not show it a second
        // time.
        if (offlineDialog?.isShowing == false) {
            offlineDialog?.setCanceledOnTouchOutside(false)
            offlineDialog?.show()
        }
        // With banNow the room is cleared on a posted task right after the dialog is shown,
        // without waiting for a button.
        if (banNow) {
            post {
                clearRoom()
            }
        }
    }

    protected open fun onClearRoom(roomId: Int) {
    }

    /**
     * 清理直播间
     */
    internal fun clearRoom() {
        // Order matters: the room is quit with its hash and rendering and listeners are torn down
        // while roomId still holds the old id, and roomId is zeroed only at the end.
        LiveRoomLifecycleManager.quitRoom(roomId, roomArgs.roomHash)
        RenderManager.clearRoom()
        notifyQuitRoom()
        // The old id is captured in a local so that the controllers and the subclass hook get the
        // room being cleared.
        val roomId = roomId
        myId = ""
        isLiving = false
        taskController.hideLivePendant()
        // Stops income polling; the broadcast timer is stopped elsewhere, by beforeCreateOrJoin
        // and onDestroyView.
        incomeDisposable?.dispose()
        isFirst = true
        socketListener?.let {
            SocketManager.removeListener(it)
        }
        SocketManager.createRoomUrl = null
        SocketManager.getWebSocketUrl()
        audienceBinder.clear()
        // Every room controller that implements IRoomPushController is told before the subclass
        // hook runs.
        roomControllers.filterIsInstance(IRoomPushController::class.java)
            .forEach { it.onClearRoom(roomId) }
        onClearRoom(roomId)
        cancelArGift()
        // Zero is the value that onCreate treats as having no room.
        this.roomId = 0
    }

    /**
     * 开始直播计时
     */
    protected fun startBroadcastTimer(broadcastDuration: Int) {
        // While the timer runs a new duration is ignored; for example, start(100) followed by
        // start(5) keeps counting 101, 102 and so on. Use setBroadcastDuration to correct it.
        if (isBroadcastTimerRun) {
            return
        }
        this.curBroadcastDuration = broadcastDuration.toLong()
        isBroadcastTimerRun = true
        broadcastDisposable =
            Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    curBroadcastDuration++
                    headerController.setBroadcastDuration(curBroadcastDuration)
                }
    }

    /**
     * Replaces the count and refreshes the header at once; a running timer keeps counting up from
     * the new value.
     */
    protected fun setBroadcastDuration(broadcastDuration: Int) {
        this.curBroadcastDuration = broadcastDuration.toLong()
        headerController.setBroadcastDuration(curBroadcastDuration)
    }

    /**
     * 结束直播计时
     */
    private fun stopBroadcastTimer() {
        // Clearing the flag and the disposable lets a later startBroadcastTimer call start again.
        curBroadcastDuration = 0
        isBroadcastTimerRun = false
        if (broadcastDisposable != null) {
            broadcastDisposable!!.dispose()
        }
        broadcastDisposable = null
    }

    /**
     * Each gift update fetches the status now and restarts the 30-second poll.
     */
    override fun onGiftUpdate() {
        livePushViewModel.getRealTimeStatus()
        startIncomeTimer()
    }

    /**
     * Priority 2 makes this handler run before lower-priority subscribers; event delivery can only
     * be cancelled from a POSTING-mode handler, and cancelling it keeps the event from reaching
     * them. The dialog is built once and reused, and either button clears the room and finishes
     * the activity.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.POSTING)
    fun onRefreshTokenEvent(event: RefreshTokenEvent) {
        L.i(TAG) { "onRefreshTokenEvent: url=${event.url}" }
        event.resume = true
        AccountManager.logout()
        EventBus.getDefault().cancelEventDelivery(event)
        runOnUiThread {
            context?.let { ctx ->
                if (checkLoginDialog == null) {
                    checkLoginDialog = DorbetiaDialog.Builder(
                        ctx,
                        title = getString(R.string.live_push_login_timeout),
                        content = getString(R.string.live_push_login_again),
                        positiveText = getString(R.string.live_base_ok),
                        negativeText = getString(R.string.live_cancel),
                        onPositive = object : DorbetiaDialog.SingleButtonCallback {
                            override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                                clearRoom()
                                (ctx as? Activity)?.finish()
                            }
                        },
                        onNegative = object : DorbetiaDialog.SingleButtonCallback {
                            override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                                clearRoom()
                                (ctx as? Activity)?.finish()
                            }
                        }
                    ).build()
                }
                if (checkLoginDialog?.isShowing == false) {
                    checkLoginDialog?.setCanceledOnTouchOutside(false)
                    checkLoginDialog?.show()
                }
            }
        }
    }

    /**
     * Timers are stopped before super.onDestroyView; the mic flag, rendering and the FaceUnity AI
     * processor are reset after it.
     */
    override fun onDestroyView() {
        stopBroadcastTimer()
        incomeDisposable?.dispose()
        SaLog.d(
            action = "onDestroyView",
            msg = "fragment=${hashCode()}, activity=${activity?.hashCode()}",
            source = SA_SOURCE
        )
        super.onDestroyView()
        isLiving = false
        muteMicStateFlow.value = false
        RenderManager.clearRoom()
        FaceUnityDataManager.releaseAIProcessor()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    open fun showConnectMicPanel() {
    }

    open fun showRoomSkinDialog() {
    }

    /**
     * Empty content is ignored. The dialog is launched only if a view lifecycle exists, and it is
     * skipped if the context is gone by the time the coroutine runs.
     */
    override fun showSocketDialog(content: String) {
        if (content.isEmpty()) {
            return
        }
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            val ctx = context ?: return@launch
            DorbetiaDialog.Builder(
                ctx,
                content = content,
                positiveText = getString(R.string.live_base_ok)
            ).build().show()
        }
    }

    /**
     * Reset to false in onDestroyView.
     */
    val muteMicStateFlow = MutableStateFlow(false)

    override fun singleVideoCall(roomDetail: RoomDetail) {

    }

    private fun initViews() {

    }

    /**
     * State loss is allowed so the dialog can be shown even after the state has been saved; the
     * entrance click is tracked as "party".
     */
    protected fun showPartyManagerDialog() {
        PartyManagerDialog.newInstance(roomId)
            .showAllowingStateLoss(childFragmentManager, "PartyManagerDialog")
        PartyTrackUtils.trackLineEntranceClick("party")
    }
}
