/*
 * Runs the party (co-host seat) mode of a live room: it wires seat-group UI callbacks to dialogs
 * and seat view-model requests, exposes overridable socket hooks for subclasses, and drives local
 * RTC publishing and camera or dummy-image preview. Seat callbacks are assigned in initSeatGroup,
 * which runs on each party state update against whichever seat layout the room mode selects. Push
 * state (isStartPush, streamId, pushUrl, the weak preview reference and the pending stop job) is
 * shared by startPush, stopPush and the delayed-stop helpers. startPush stops any earlier push,
 * then initializes RTC, which snapshots config into lastConfig, and only then publishes.
 */
package com.dorbetia.live.party

import android.view.TextureView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.live.bean.InitZegoType
import com.dorbetia.live.event.room.GiftEffectOnBindView
import com.dorbetia.live.faceunity.FURenderer
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.fragment.LiveDetailPullFragment
import com.dorbetia.live.fragment.room.AbsRoomController
import com.dorbetia.live.fragment.room.binding
import com.dorbetia.live.party.bean.LiveRomPartySeatUIModel
import com.dorbetia.live.party.bean.socket.PartyApply
import com.dorbetia.live.party.bean.socket.PartyApplyCancel
import com.dorbetia.live.party.bean.socket.PartyApplyResponse
import com.dorbetia.live.party.bean.socket.PartyApplyTimeout
import com.dorbetia.live.party.bean.socket.PartyInvite
import com.dorbetia.live.party.bean.socket.PartyInviteCancel
import com.dorbetia.live.party.bean.socket.PartyInviteResponse
import com.dorbetia.live.party.bean.socket.PartyInviteTimeout
import com.dorbetia.live.party.bean.socket.PartyMemberLeaveSeat
import com.dorbetia.live.party.bean.socket.PartySeatActiveChange
import com.dorbetia.live.party.bean.socket.PartySeatDisconnet
import com.dorbetia.live.party.bean.socket.SeatConfigAllow
import com.dorbetia.live.party.dialog.GiftEffectFloatPopup
import com.dorbetia.live.party.dialog.PartyManagerDialog
import com.dorbetia.live.party.viewmodel.PartyModeViewModel
import com.dorbetia.live.party.widget.ISeatGroup
import com.dorbetia.live.party.widget.SeatOperationCallback
import com.dorbetia.live.push.base.widget.IFaceUnityPreviewDialog
import com.dorbetia.live.push.const_.PushStatusEnum
import com.dorbetia.live.push.utils.PushStatusCache
import com.dorbetia.live.rank.present.PresentRankDialog
import com.dorbetia.live.room.controller.PushAVConfig
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.live.rtc.faceunity.FaceUnityManager
import com.dorbetia.live.seat.SeatViewModel
import com.dorbetia.live.seat.dialog.SeatActionDialogV3
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.network.api.AccountItem
import com.dorbetia.resource.R
import com.dorbetia.rtc.api.data.RtcID
import com.dorbetia.rtc.config.RtcPublishStreamConfig
import com.dorbetia.rtc.config.RtcRole
import com.dorbetia.rtc.config.RtcScene
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 聚会（连麦）模式房间控制器的基类
 */
abstract class AbsPartyController(
    val fragment: LiveDetailFragment,
    protected val isFilmPush: Boolean       //是否是电影模式的推流
) : AbsRoomController(fragment) {

    /**
     * Companion members are shared by every instance of every subclass, so the pending-apply
     * counter survives controller re-creation within the process.
     */
    companion object {
        const val TAG = "AbsPartyManager"

        // 待处理的上麦申请数量
        val applySizeLiveData by lazy { MutableStateFlow(0) }

        /**
         * Fallback image path handed to the RTC dummy capture in startPreview when userIconPath is
         * empty.
         */
        internal var defaultImagePath: String = ""

        fun copyImage() {
            AppScope.launchIO {
            }
        }
    }

    /**
     * Both view models are scoped to the fragment, so other code using fragment.viewModels() on
     * the same fragment gets the same instances.
     */
    protected val partyModeViewModel: PartyModeViewModel by fragment.viewModels()
    internal val seatViewModel: SeatViewModel by fragment.viewModels()

    /**
     * True from startPush until stopPush; it lets stopPush tear down only once even when it is
     * called repeatedly.
     */
    internal var isStartPush = false

    /**
     * isOpenAudio is passed to enableRecordingSignal at each startPush; clear() restores both
     * flags to audio on and camera off.
     */
    protected var isOpenAudio = true                      //开麦
    protected var isOpenCamera = false                     //开摄像头

    /**
     * Used as the dummy capture image when there is no camera preview view; if it is empty,
     * defaultImagePath is used instead.
     */
    protected var userIconPath = ""             //用户头像（作为本地预览时没有视频的图标）
    /**
     * config is set by updatePushAVConfig, passed to initRtc and set to null on room close and
     * after changeResolution settles; lastConfig is the copy taken at the latest initRtc.
     */
    var config: PushAVConfig? = null
    var lastConfig: PushAVConfig? = null
    /**
     * One-shot guard for changeResolution, so whichever fires first (the timer or the tracking
     * callback) hides the background and clears config, and later triggers do nothing.
     */
    private var isPublishStream = false
    /**
     * Held weakly so the controller does not keep a detached TextureView alive.
     */
    private var previewViewRef: WeakReference<TextureView>? = null
    /**
     * Set by onStartPushSuccess and reset by stopPush.
     */
    private var startPushSuccess = false    //true=开始推流成功

    /**
     * Pending delayed stop from scheduleStopPushTask; it is cancelled by every start and stop so
     * an old timer cannot stop a newer push.
     */
    private var stopPushJob: Job? = null

    /**
     * streamId and pushUrl are saved by startPush and read back by changeResolution; stopPush
     * clears only streamId.
     */
    private var streamId = ""
    private var pushUrl = ""

    override fun observe() {
        super.observe()

        viewLifecycleScope.launch {
            // collectLatest hands each gift-effect view event to onGiftEffectOnBindView while the
            // view lifecycle is active.
            GiftEffectOnBindView.flow.collectLatest {
                onGiftEffectOnBindView(it)
            }
        }
        //推流结果
        viewLifecycleScope.launch {
            // Publish results from the RTC manager are routed through a collector that wraps this
            // controller.
            LiveRoomRtcManager.publishStreamEvent.collect(PublishStreamEventCollector(this@AbsPartyController))
        }
    }

    //region 房间关闭
    open fun onSocketRoomClose() {
        // Gathers dialogs from both the fragment's child manager and the activity's manager,
        // because party dialogs may be shown from either.
        val fragmentList = mutableListOf<DialogFragment>().also {
            it += fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>()
            val parentFragmentManager = fragment.activity?.supportFragmentManager
            val fragments = parentFragmentManager?.fragments
            // Activity-level dialogs are added only while the fragment is attached to an activity;
            // otherwise only child dialogs are checked.
            if (fragment.activity != null && parentFragmentManager != null && fragments != null) {
                it += fragments.filterIsInstance<DialogFragment>()
            }
        }
        // PartyManagerDialog
        fragmentList.find { it is PartyManagerDialog }?.dismissAllowingStateLoss()
        // SeatActionDialogV3
        fragmentList.find { it is SeatActionDialogV3 }?.dismissAllowingStateLoss()
        // FaceUnityPreviewDialog, 销毁美颜预览窗
        for (dialogFragment in fragmentList) {
            // Unlike the two lookups above, which dismiss only the first match, this loop
            // dismisses every beauty preview dialog.
            if (dialogFragment is IFaceUnityPreviewDialog) {
                dialogFragment.dismissAllowingStateLoss()
            }
        }

        // Dropping config means the next initRtc runs with a null config unless updatePushAVConfig
        // is called again.
        config = null
    }
    //endregion
    //region 生命周期
    fun onLoginSuccess() {
        // A no-op when the room mode has no seat layout.
        seatGroup?.onLoginSuccess()
    }

    fun onPartyStateUpdate() {
        // Re-running initSeatGroup rebinds every callback to the layout for the current room mode,
        // for example after a switch between VIDEO and FILM.
        initSeatGroup()
    }

    protected val isFilmRoom: Boolean
        get() = roomMode == RoomMode.FILM

    fun updateRole(role: Int) {
        // Only refreshes the seat layout; the role argument is not read here.
        seatGroup?.refresh()
    }
    //endregion

    val seatGroup: ISeatGroup?
        get() = when (roomMode) {
            // Resolved on every access from roomMode: VIDEO uses the party seat layout and FILM
            // the film mic layout. Any other mode yields null, so every seat operation silently
            // does nothing.
            RoomMode.VIDEO -> binding.partySeatLayout
            RoomMode.FILM -> binding.filmMicLayout
            else -> null
        }

    private fun initSeatGroup() {
        // Callbacks are attached to the current layout only; a layout that is not selected at this
        // point keeps whatever callbacks it had.
        val seatGroup = seatGroup ?: return
        //断开连接
        seatGroup.onClickDisconnectCallback =
            object : SeatOperationCallback {
                //房主或管理员&用户 断开这个用户的连接
                override fun doOperation(seatNo: Int, account: AccountItem, isFilm: Boolean) {
                    L.d(TAG) {
                        "房主或管理员或用户 断开这个用户的连接: seatNo=$seatNo, ${account.nickname}"
                    }
                    // requireContext throws if the fragment is detached when the seat is tapped.
                    val context = fragment.requireContext()
                    SeatActionDialogV3.showDisconnectDialog(
                        context,
                        roomId,
                        account.id
                    )
                }
            }
        //点击取消自己的上麦申请
        seatGroup.onApplyClickCancelCallback =
            object : SeatOperationCallback {
                override fun doOperation(seatNo: Int, account: AccountItem, isFilm: Boolean) {
                    // Only an audience controller can cancel its own apply; for other subclasses
                    // the safe cast gives null and nothing is sent.
                    L.d(TAG) { "观众端取消自己的上麦申请: seatNo=$seatNo, ${account.nickname}" }
                    (this@AbsPartyController as? PartyAudienceController)?.cancelJoinApply("seat")
                }
            }
        //点击取消邀请
        seatGroup.onInviteClickCancelCallback =
            object : SeatOperationCallback {
                override fun doOperation(seatNo: Int, account: AccountItem, isFilm: Boolean) {
                    L.d(TAG) {
                        "主播端取消邀请: seatNo=$seatNo, ${account.nickname}"
                    }
                    //主播端取消邀请
                    seatViewModel.cancelInviteMember(roomId, account.id, false, "seat")
                }
            }
        //主播同意-拒绝麦位申请
        seatGroup.onApplyRefuseCallback = object : SeatOperationCallback {
            override fun doOperation(seatNo: Int, account: AccountItem, isFilm: Boolean) {
                L.d(TAG) { "主播端拒绝上麦: seatNo=$seatNo, ${account.nickname}" }
                // The pending-apply badge is decremented locally right after the reply is sent,
                // without waiting for the server.
                seatViewModel.joinApplyResponse(roomId, account.id, false, "seat")
                updateApplySize()
            }
        }
        seatGroup.onApplyAcceptCallback = object : SeatOperationCallback {
            override fun doOperation(seatNo: Int, account: AccountItem, isFilm: Boolean) {
                L.d(TAG) { "主播端允许上麦申请: seatNo=$seatNo, ${account.nickname}" }
                // Same local decrement as the refuse path: with 2 pending applies, one accept
                // leaves the counter at 1.
                seatViewModel.joinApplyResponse(roomId, account.id, true, "seat")
                updateApplySize()
            }
        }
        // 观众页操作自己头像, 展示弹框
        seatGroup.showAudienceSeatOperationDialog = { seat, _ ->
            L.d(TAG) { "观众端点击自己的麦位显示操作弹窗" }
            this@AbsPartyController.showSeatActionDialog(seat.seatNo, "showAudienceSeatOperationDialog")
        }
        seatGroup.showAnchorSeatOperationDialog = object : SeatOperationCallback {
            override fun doOperation(seatNo: Int, account: AccountItem, isFilm: Boolean) {
                L.d(TAG) { "主播端显示座位操作弹窗: seatNo=$seatNo" }
                this@AbsPartyController.showSeatActionDialog(seatNo, "showAnchorSeatOperationDialog")
            }
        }
        seatGroup.showAdminSeatOperationDialog = object : SeatOperationCallback {
            override fun doOperation(seatNo: Int, account: AccountItem, isFilm: Boolean) {
                L.d(TAG) { "管理员显示座位操作弹窗: seatNo=$seatNo" }
                this@AbsPartyController.showSeatActionDialog(seatNo, "showAdminSeatOperationDialog")
            }
        }
        //点击空，显示邀请ui
        seatGroup.showInviteDialog = { seatNo, _ ->
            this@AbsPartyController.showSeatActionDialog(seatNo, "showInviteDialog")
        }
        seatGroup.showUserCard = object : SeatOperationCallback {
            //显示用户卡片
            override fun doOperation(seatNo: Int, account: AccountItem, isFilm: Boolean) {
                L.d(TAG) { "显示用户卡片: seatNo=$seatNo, ${account.nickname}" }
                // Requests portrait orientation if needed, then shows the card at once; the lambda
                // passed in is empty.
                fragment.setScreenPortraitIfNeed { }
                // The from label tells the card whether it was opened from a film-mode seat or a
                // party seat.
                val dialog = UserCardDialog(
                    seatGroup.requireContext(),
                    account.id,
                    roomId,
                    from = if (isFilm) "点映-座位" else "聚会模式-座位"
                )
                dialog.show()
            }
        }
        // Seat taps by the audience start an apply only in PartyAudienceController; other
        // subclasses ignore them.
        seatGroup.onAudienceApply = { seatNo: Int ->
            L.d(TAG) { "观众发起上麦: seatNo=$seatNo " }
            (this@AbsPartyController as? PartyAudienceController)?.onClickSeat(seatNo)
        }
        seatGroup.selfOnSeatCallback = { seat: LiveRomPartySeatUIModel? ->
            onSelfOnSeat(seat)
        }
        seatGroup.showReceiveGiftDialog = object : SeatOperationCallback {
            override fun doOperation(seatNo: Int, account: AccountItem, isFilm: Boolean) {
                //收的礼物排行榜
                PresentRankDialog.show(
                    fragment.childFragmentManager,
                    PresentRankDialog.Type.Party,
                    roomId,
                    seatNo
                )
            }
        }
        // The layout gets the fragment's room id directly rather than the controller's roomId.
        seatGroup.roomId = fragment.roomId
    }

    /**
     * Hook called by the seat layout with the seat the local user occupies (or null); empty by
     * default.
     */
    open fun onSelfOnSeat(model: LiveRomPartySeatUIModel?) {}

    // 房间开始
    open fun onSocketRoomStart() {

    }

    // 观众申请上麦.
    open fun onSocketAudienceApply(apply: PartyApply) {

    }

    // 观众取消申请上麦
    open fun onSocketAudienceApplyCancel(partyApplyCancel: PartyApplyCancel) {}
    // 麦位禁麦申请变更(开麦/禁麦申请）
    open fun onSocketSeatMicChanged(config: SeatConfigAllow) {}

    // 麦位禁用摄像头申请变更(开关摄像头/禁用摄像头申请）
    open fun onSocketSeatCameraChanged(config: SeatConfigAllow) {}

    // 主播邀请上麦
    open fun onSocketInvite(invite: PartyInvite) {}

    // 主播取消邀请
    open fun onSocketInviteCancel(inviteCancel: PartyInviteCancel) {}

    // 主播回应上麦申请
    open fun onSocketApplyResponse(response: PartyApplyResponse) {}

    // 观众回应邀请
    open fun onSocketInviteResponse(response: PartyInviteResponse) {}

    // 主播邀请用户超时
    open fun onSocketInviteTimeout(inviteTimeout: PartyInviteTimeout) {}

    // 申请超时
    open fun onSocketApplyOvertime(timeout: PartyApplyTimeout) {}

    // 主播断开麦位
    open fun onSocketSeatDisconnect(seatDisconnect: PartySeatDisconnet) {}

    // 房间成员下麦
    open fun onSocketMemberLeaveSeat(leaveSeat: PartyMemberLeaveSeat) {}

    // 麦位开关变化
    open fun onSocketSeatActiveChanged(seatActiveChange: PartySeatActiveChange) {}

    private fun showSeatActionDialog(seatNo: Int, tag: String) {
        // While the push status is PRE_PUSH, seat actions are refused with a too-fast toast, so a
        // seat dialog cannot start while a push is being set up.
        if (PushStatusCache.pushStatus == PushStatusEnum.PRE_PUSH) {
            Toasty.showShort(R.string.live_push_call_too_fast)
            return
        }
        // A fixed fragment tag is used for every seat dialog, whatever the tag argument is.
        SeatActionDialogV3
            .create(roomId, seatNo, tag)
            .show(fragment.childFragmentManager, "PartySeatActionDialogV3")
    }

    fun onGiftEffectOnBindView(event: GiftEffectOnBindView) {
        // Returns early with no popup when the gift has no recipient, the recipient holds no seat,
        // there is no seat layout, or the seat view has no on-screen rect.
        val sendToAccount = event.giftEffect.sendToAccount ?: return
        // 找到对应的座位
        val seat = roomStatusCompact.liveRoomParty.seats
            .filter { it.account != null }
            .find { it.account?.id == sendToAccount.accountId } ?: return
        val seatGroup = seatGroup ?: return
        val seatViewRect = seatGroup.getSeatViewRect(seat.seatNo) ?: return
        // The popup animates from the gift's animation rect to the recipient's seat rect.
        GiftEffectFloatPopup(fragment, fragment.requireContext(), event.giftEffect, event.animViewRect, seatViewRect).show()
    }

    fun onSeatEmojiPlay(accountId: String, emoji: String) {
        seatGroup?.onSeatEmojiPlay(accountId, emoji)
    }

    fun isSamePushConfig(): Boolean {
        // Compares only width and height; when both configs are null, both checks compare null to
        // null and the result is true.
        return lastConfig?.height == config?.height && lastConfig?.width == config?.width
    }

    fun updatePushAVConfig(config: PushAVConfig) {
        this.config = config
    }

    /**
     * Restarts the preview on the seat's TextureView. The background stays up until the first
     * face-tracking status change or 1000 ms, whichever comes first. Example: if tracking reports
     * at 300 ms, the timer job is cancelled, the runnable hides the background and clears config,
     * and later callbacks return early.
     */
    fun changeResolution(model: LiveRomPartySeatUIModel) {
        val childView = model.textureView
        val roomId = roomId
        val streamId = streamId
        val pushUrl = pushUrl
        L.i(TAG) {
            "changeResolution, isStartPush: $isStartPush , roomId = $roomId , " +
                    "streamId = $streamId , pushUrl = $pushUrl"
        }
        model.showBackground(true)
        startPreview(childView)
        this.streamId = streamId
        this.pushUrl = pushUrl
        isPublishStream = false
        // The isPublishStream check makes the body run at most once, even if the timer and the
        // tracking callback both reach it.
        val queryPreviewTrackStatus = Runnable {
            if (isPublishStream) return@Runnable
            isPublishStream = true
            model.showBackground(false)
            config = null
        }
        // Fallback timer for the case where FaceUnity never reports a tracking change.
        val job = fragment.lifecycleScope.launch {
            delay(1000L)
            queryPreviewTrackStatus.run()
        }
        // Assigning the listener replaces any earlier one, so only the latest changeResolution
        // call reacts to tracking changes.
        FaceUnityManager.onTrackStatusCallback = FURenderer.OnTrackingStatusChangedListener { _, _ ->
            job.cancel()
            if (isPublishStream) return@OnTrackingStatusChangedListener
            fragment.lifecycleScope.launch { queryPreviewTrackStatus.run() }
        }
    }

    private fun LiveRomPartySeatUIModel.showBackground(show: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
        }
    }

    /**
     * startPush、changeResolution 前摄像头不一定预览,使用dummy兼容
     */
    protected fun startPush(
        roomId: Int,
        streamId: String,
        pushUrl: String,
        role: RtcRole
    ) {
        // Returns silently with nothing published if the fragment is detached.
        val activity = fragment.activity ?: return
        L.i(TAG) { "startPush, isStartPush: $isStartPush" }
        // Cancelling a scheduled stop first keeps an earlier delayed stop from ending this new
        // push.
        cancelStopPushTask()
        // A push that is already running is fully stopped before restarting, so streamId, the
        // preview and the RTC publish are reset first.
        if (isStartPush) {
            stopPush()
        }
        isStartPush = true
        // initRtc copies config into lastConfig before the RTC init call, so isSamePushConfig
        // later compares against the config this push started with.
        initRtc(activity)
        LiveRoomRtcManager.enableRecordingSignal(isOpenAudio)
        // Outside film rooms the mirrored dummy-image preview is started; film rooms publish
        // without any local preview.
        if (!isFilmRoom) {
            LiveRoomRtcManager.setVideoMirrorMode(true)
            startPreview(null)
        } else {
            stopPreview()
        }
        this.streamId = streamId
        this.pushUrl = pushUrl
        // uid falls back to 0 when the room detail has no RTC info.
        val uid = roomDetail.rtcInfo?.uid ?: 0
        val config = RtcPublishStreamConfig(pushUrl, RtcScene.Party, role)
        LiveRoomRtcManager.startPublishingStream(
            id = RtcID(uid, streamId),
            config = config
        )
    }

    /**
     * Safe to call repeatedly: the teardown runs only while isStartPush is true, but the stop
     * timer and success flag are always reset.
     */
    internal fun stopPush() {
        L.i(TAG) { "stopPush, isStartPush: $isStartPush" }
        cancelStopPushTask()
        if (isStartPush) {
            isStartPush = false
            streamId = ""
            stopPreview()
            LiveRoomRtcManager.stopPublishingStream()
        }
        startPushSuccess = false
    }

    // 延迟 delayMs 后停止推流, 可通过 cancelStopPushTask 撤销
    protected fun scheduleStopPushTask(delayMs: Long) {
        // Only one delayed stop exists at a time; scheduling again restarts the countdown, so 3000
        // ms then 1000 ms stops after the second delay.
        cancelStopPushTask()
        stopPushJob = lifecycleScope.launch {
            delay(delayMs)
            stopPush()
        }
    }

    protected fun cancelStopPushTask() {
        // Cancelling an already finished or null job is harmless.
        stopPushJob?.cancel()
        stopPushJob = null
    }

    /**
     * Null once stopPreview or clear drops the reference, or after the view is garbage collected.
     */
    protected val preview: TextureView?
        get() = previewViewRef?.get()

    /**
     * 开始预览
     * view If 无视频流上麦前，view为null,使用dummy
     */
    protected fun startPreview(view: TextureView?) {
        // A null view means publishing without a camera: the user icon, or defaultImagePath when
        // the icon path is empty, feeds the dummy capture and the camera preview stops. A real
        // view clears the dummy image and starts the camera preview on it.
        L.i(TAG) { "startPreview, view=$view" }
        val activity = fragment.activity ?: return
        initRtc(activity)
        if (view == null) {
            //连麦推流时默认显示头像
            val imageUrl = userIconPath.ifEmpty {
                defaultImagePath
            }
            LiveRoomRtcManager.setDummyCaptureImagePath(imageUrl)
            LiveRoomRtcManager.stopVideoPreview("party")
            previewViewRef = null
        } else {
            //摄像头
            if (!isAnchor) {
                // Non-anchors switch the camera, passing true, before the camera preview starts;
                // anchors keep their current camera.
                LiveRoomRtcManager.switchCamera(true, "AbsPartyController.startPush")
            }
            //dummy must be set to null, otherwise, it always use image
            LiveRoomRtcManager.setDummyCaptureImagePath(null)
            LiveRoomRtcManager.startVideoPreview(view, "party")
            previewViewRef = WeakReference(view)
        }
    }

    /**
     * 停止预览视图
     * 只停止预览视图，不停止推流
     */
    private fun stopPreview() {
        L.i(TAG) { "stopPreview" }
        // Stops only the local preview; publishing continues until stopPublishingStream.
        LiveRoomRtcManager.stopVideoPreview("party")
        previewViewRef?.clear()
        previewViewRef = null
    }

//region SDK接口
    private fun initRtc(activity: FragmentActivity) {
        //记录本次初始化使用的配置
        lastConfig = config
        ((fragment as? LiveDetailPullFragment)?.pushHolderController)?.initRtc(
            activity,
            InitZegoType.PARTY,
            config
        )
    }

    /**
     * Any publish error fully stops the push, so a later startPush starts from a clean state;
     * subclasses may add handling.
     */
    internal open fun onStartPushError(errorInfo: String) {
        L.i(TAG) { "onStartPushError, errorInfo: $errorInfo" }
        stopPush()
    }

    // 推流成功回调
    internal fun onStartPushSuccess() {
        L.i(TAG) { "onStartPushSuccess" }
        // Only a flag; it does not change isStartPush or the preview.
        startPushSuccess = true
    }
//endregion

    protected open fun clear() {
        // Resets the audio and camera toggles and the preview reference; it does not stop
        // publishing.
        isOpenAudio = true
        isOpenCamera = false
        previewViewRef?.clear()
        previewViewRef = null
    }

    fun updateApplySize() {
        val old = applySizeLiveData.value
        // Clamped at zero: 3 becomes 2, and 0 stays 0, so repeated replies cannot make the badge
        // negative.
        applySizeLiveData.value = if (old > 0) old - 1 else old
    }
}
