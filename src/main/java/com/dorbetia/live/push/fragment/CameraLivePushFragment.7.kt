/*
 * Runs the streamer side of a camera live room: a pre-live layout, a five-second countdown that
 * starts publishing the stream, and teardown when the room is closed or cleared. Incoming call, PK
 * and link messages arrive through overridden callbacks and drive the private matchCallStatus and
 * streamerCalledType fields. Those fields decide which dialog, matching view or toast appears, and
 * which cancel call runs on close. Most callbacks call the superclass first and then adjust this
 * fragment's own state. pushLayoutBinding is only assigned in getMainPlayerView, so the
 * binding-based methods depend on that having run.
 */
package com.dorbetia.live.push.fragment

import android.content.ClipboardManager
import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.dorbetia.android.utils.Toasty
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.library.log.L
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.socket.CallApply
import com.dorbetia.live.bean.socket.CallMsg
import com.dorbetia.live.bean.socket.GiftMsg
import com.dorbetia.live.bean.socket.LiveCallPkInvite
import com.dorbetia.live.bean.socket.LiveCallPkRefuse
import com.dorbetia.live.bean.socket.RandomMatchInfo
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.faceunity.FaceUnityDataManager
import com.dorbetia.live.fragment.ICameraLivePushFragment
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.push.bean.CallStatusEnum
import com.dorbetia.live.push.bean.PkRankInfo
import com.dorbetia.live.push.bean.RealTimeStatus
import com.dorbetia.live.push.const_.PushStatusEnum
import com.dorbetia.live.push.databinding.LivePushLayoutBinding
import com.dorbetia.live.push.dialog.PkAcceptDialog
import com.dorbetia.live.push.manager.RenderManager
import com.dorbetia.live.push.utils.FaceBundleDownloadUtils
import com.dorbetia.live.push.utils.PushStatusCache
import com.dorbetia.live.room.officialRoom.OfficialChannelManager
import com.dorbetia.live.room.officialRoom.bean.OfficialShowListInfo
import com.dorbetia.live.room.pendant.PkRankPendantView
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.live.rtc.monitor.RtcPublishVideoMonitor
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.live.widget.dialog.call.CallAcceptDialog
import com.dorbetia.network.api.LiveCallModeEnum
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.blankj.utilcode.util.AppUtils

/**
 * Streamer push fragment that adds camera publishing, random-match handling and call dialogs to
 * AbsLivePushFragment.
 */
class CameraLivePushFragment :
    AbsLivePushFragment(),
    ICameraLivePushFragment {

    /**
     * Despite the name this holds an Int room id; it is set in singleVideoCall and reset to 0 in
     * onClearRoom.
     */
    private var pushRoomIDStr = 0
    /**
     * Set only by updateRandomMatchLimit, and only while the PK rank property is enabled.
     */
    private var limitTimestamp: Long = 0
    // 开播倒计时，结束后开始推流
    private var startTimer: CountDownTimer = object : CountDownTimer(5000L, 500L) {
        // Runs once after 5000 ms, in this order: the settings controller finishes its countdown,
        // the stream starts publishing, and the broadcast timer starts from roomDetail.duration.
        override fun onFinish() {
            pushSettingController.onCountdownFinish()
            startPublishStream()
            startBroadcastTimer(roomDetail.duration)
        }

        // Fires about every 500 ms, so a full 5000 ms countdown reports roughly ten remaining-time
        // values to the settings controller.
        override fun onTick(millisUntilFinished: Long) {
            pushSettingController.onTick(millisUntilFinished)
        }
    }
    /**
     * Set when singleVideoCall accepts a live session.
     */
    private var beginLivingTimestamp: Long = 0

    /**
     * Held only while a PK invite dialog is showing; it is cleared by the dialog's dismiss
     * listener or by onPkRefuse.
     */
    private var pkAcceptDialog: PkAcceptDialog? = null

    /**
     * Values as used here: 0 idle, 1 checked before cancelling matching, 2 set after showMatched,
     * 3 set after showBeMatch; every link start or end resets it to 0.
     */
    private var matchCallStatus = 0
    /**
     * Set to 1 on link start and reset to 0 on link end or clear; a value of 4 selects the rookie
     * variants for matching and match display.
     */
    private var streamerCalledType: Int = 0
    private var isMatchCaller = false
    private var isShowStarHuntInfoDialog = false
    private var isBeautyFaceEditMode = false

    private var pkRankInfo: PkRankInfo? = null
    private var publishVideoMonitor: RtcPublishVideoMonitor? = null

    /**
     * Read by onClose to decide whether closing must go through preEnsureCloseRoom; stopPush and
     * onClearRoom set it back to false.
     */
    var isPublishStart: Boolean = false


    /**
     * Built lazily on first use, so childFragmentManager is only read then. Dialog type follows
     * apply.type: 2 gives the PK dialog, 3 the audio dialog, and any other value, e.g. 1 or 5, the
     * camera dialog.
     */
    private val dialogListUseCase: DialogListUseCase<CallAcceptDialog, Int> by lazy {
        DialogListUseCase(
            clazz = CallAcceptDialog::class.java,
            fragmentManager = childFragmentManager,
            dialogCall = object : DialogCall<CallAcceptDialog, Int> {
                override fun call(
                    dialog: CallAcceptDialog,
                    tag: Int,
                    invoke: CallAcceptDialog.() -> Unit
                ) {
                    // The tag is ignored; the configuration block is simply run on the dialog.
                    dialog.invoke()
                }
            },
            create = { apply ->
                when (apply.type) {
                    2 -> CallAcceptDialog.createCallPk(
                        apply.roomId,
                        apply.callId,
                        apply.roomHead,
                        apply.nickName,
                        apply.price
                    )
                    3 -> CallAcceptDialog.createCallAudio(
                        apply.roomId,
                        apply.callId,
                        apply.roomHead,
                        apply.nickName,
                        apply.price
                    )

                    else -> CallAcceptDialog.createCallCamera(
                        apply.roomId,
                        apply.callId,
                        apply.roomHead,
                        apply.nickName,
                        apply.price
                    )
                }
            },
            tag = CallAcceptDialog.TAG
        )
    }

    companion object {
        /**
         * Acts only when the app version name contains "SNAPSHOT"; context is checked for null but
         * is not passed to toDebugPage.
         */
        private fun gotoDebugActivity(context: Context?) {
            if (AppUtils.getAppVersionName().contains("SNAPSHOT")) {
                // 调试入口
                context?.apply {
                    ServiceProviders.getService(IAppUiService::class.java)?.toDebugPage()
                }
            }
        }
    }

    /**
     * Reads the first clipboard item as an invite code. Non-numeric text becomes 0 and is reported
     * through saException. The invite-code row is shown in every case, but the lookup only runs
     * for codes of at least 1000000.
     */
    private fun initStarHuntInfo() {
        var inviteCode = 0
        (context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.apply {
            val clip = primaryClip
            if (clip != null && clip.itemCount > 0) {
                clip.getItemAt(0)?.text?.toString()?.also {
                    // toInt throws for text like "abc" or for numbers beyond Int range such as
                    // "9999999999"; both cases fall back to 0.
                    inviteCode = try {
                        it.toInt()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        saException("initStarHuntInfo", e)
                        0
                    }
                }

            }
        }
        pushLayoutBinding.llWriteInviteCode.visibility = View.VISIBLE
        // Example: "123456" stops here, while "1234567" goes on to getStarHuntInfo.
        if (inviteCode < 1000000) {
            return
        }
        // Reset before the request so the dialog can be shown again for this lookup.
        isShowStarHuntInfoDialog = false
        starHuntViewModel.getStarHuntInfo(inviteCode)
    }

    override fun onHandleRealTimeStatus(
        status: RealTimeStatus,
        from: String
    ) {
        super.onHandleRealTimeStatus(status, from)
        val activity = activity ?: return
        // Only status 2 leads to the offline tip; all other statuses are left to the superclass.
        val reconnect = status.status == 2
        if (reconnect) {
            // No offline tip once the live end page is shown.
            if (activity.supportFragmentManager.fragments.any { it is LiveEndFragment }) {
                return
            }
            showOfflineTipDialog(from)
        }
    }

    /**
     * With a room and publishing active, preEnsureCloseRoom takes over and returns early, so
     * closeByUser stays unchanged. A room still being created is quit through the view model and
     * cleared without super.onClose. Otherwise the room is cleared before the superclass closes.
     */
    override fun onClose() {
        if (roomId != 0) {
            if (isPublishStart) {
                preEnsureCloseRoom()
                return
            }
            if (roomStatusCompact.isCreatingRoom) {
                locationHelper.reqLocationIfPermissionAllow()
                quitRoomViewModel.quitRoomAnchor(roomId)
                clearRoom()
            } else {
                clearRoom()
                super.onClose()
            }
        } else {
            super.onClose()
        }
        // Once true, singleVideoCall no longer shows the live UI and updateRoomStatusView is
        // skipped.
        closeByUser = true
    }

    override fun onCloseRoom() {
        super.onCloseRoom()
        L.d(TAG, "onCloseRoom: roomId=$roomId")
        locationHelper.reqLocationIfPermissionAllow()
        // A matched call (2) is cancelled as a call, active matching (1) is cancelled as matching,
        // and 0 or 3 cancel nothing.
        if (matchCallStatus == 2) {
            callViewModel.cancelCall(false)
        } else if (matchCallStatus == 1) {
            callViewModel.cancelMatchCall()
        }
    }

    override fun onClearRoom(roomId: Int) {
        super.onClearRoom(roomId)
        L.d(TAG, "onClearRoom: roomId=$roomId, this.roomId=${this.roomId}")

        pushRoomIDStr = 0
        // Cancelling the countdown keeps onFinish from starting a publish after the room is gone.
        startTimer.cancel()
        beforeCreateOrJoin(false)
        if (view != null) {
            // Re-enables the start button so a new live can be started.
            pushLayoutBinding.openLive.isEnabled = true
        }
        pushLayoutBinding.fontSizeSettingView.apply {
            // If the font-size panel is open, it is hidden and the close button is restored.
            if (visibility == View.VISIBLE) {
                toGone()
                binding.layoutClose.toVisible()
            }
        }
        isPublishStart = false
        stopPush()
        showSingleVideo()
        pushLayoutBinding.vpHomeGameBanner.visibility = View.VISIBLE
        homeGameBannerAdapter.carousel()
        streamerCalledType = 0
        streamerOfficialController.onClearRoom()
        // Clears PK rank pendant state, the matching view and both call fields, so the next room
        // starts idle.
        PkRankPendantView.clear()
        matchingCallView.callCancel()
        matchCallStatus = 0
        streamerCalledType = 0
        moreSettingViewmodel.fetchCommonSetting()
    }

    private fun stopPush() {
        // Stops RTC publishing and the video monitor, then marks the cache STOP_PUSH so other
        // readers see that publishing has ended.
        Log.d(TAG, "stopPush")
        LiveRoomRtcManager.stopPublishingStream()
        publishVideoMonitor?.stop()
        pushLayoutBinding.openLive.isEnabled = true
        isPublishStart = false
        PushStatusCache.pushStatus = PushStatusEnum.STOP_PUSH
    }

    override fun clearArGift() {
        FaceUnityDataManager.removePkOrAREffect()
    }

    /**
     * The live UI, countdown, room id and timing are only set up when the user has not closed;
     * showSingleVideo runs either way.
     */
    override fun singleVideoCall(roomDetail: RoomDetail) {
        if (!closeByUser) {
            showLiveUi()
            startCountDown()
            pushRoomIDStr = roomDetail.room.id
            headerController.singleVideoCall(roomDetail)
            broadcastDuration = roomDetail.duration
            // Marks the moment live setup began, just before the countdown runs.
            beginLivingTimestamp = TimestampUtils.getTimestamp()
            officialController.updateShowListInfo(
                OfficialChannelManager.showListInfoLiveData.value as OfficialShowListInfo?
            )
            LiveDetailFragment.setLiving(true)
        }
        showSingleVideo()
    }

    private fun showLiveUi() {
        pushLayoutBinding.preLiveLayout.isVisible = false
    }

    /**
     * Starts the 5000 ms timer and marks the cache PRE_PUSH until publishing starts or stopPush
     * runs.
     */
    private fun startCountDown() {
        startTimer.start()
        pushSettingController.startCountDown()
        PushStatusCache.pushStatus = PushStatusEnum.PRE_PUSH
    }

    override fun updateRoomStatusView(isMain: Boolean, tag: String) {
        // Room status refreshes are dropped once the user has closed, so the UI is not rebuilt
        // during teardown.
        if (closeByUser) {
            return
        }
        super.updateRoomStatusView(isMain, "$tag - updateRoomStatusView")
    }

    override fun showGiftAnimation(giftMsg: GiftMsg) {
        // Gift animations are skipped while beauty face edit mode is on, as are noble mount
        // animations below.
        if (isBeautyFaceEditMode) return
        super.showGiftAnimation(giftMsg)
    }

    override fun showNobleMountSvga(svga: String) {
        if (isBeautyFaceEditMode) return
        super.showNobleMountSvga(svga)
    }

    override fun getMainPlayerView(parent: ViewGroup): View {
        // The only place pushLayoutBinding is assigned; the other binding accesses rely on this
        // inflation.
        pushLayoutBinding = LivePushLayoutBinding.inflate(layoutInflater, parent, false)
        return pushLayoutBinding.root
    }

    private fun openUserCardDialog(userId: String?) {
        // Returns without any message if the context, view or user id is missing.
        if (context == null || view == null || userId == null) {
            return
        }
        UserCardDialog(
            requireContext(),
            userId,
            roomDetail = roomDetail,
            isManager = isManager(),
            from = "audience_list"
        ).show()
    }

    override fun getRandomCallView(parent: ViewGroup): View? {
        return matchingCallView
    }

    /**
     * Random calls: when idle and not the caller, the be-matched view appears and status becomes
     * 3; while matching, the matched view appears and status becomes 2; in other states nothing
     * happens. Other calls cancel any matching in progress, show a type-1 accept dialog and reset
     * status to 0.
     */
    override fun showCallAcceptDialog(callApply: CallApply, isCaller: Boolean) {
        isMatchCaller = isCaller
        if (callApply.isRandomCall) {
            if (matchCallStatus == 0) {
                if (!isMatchCaller) {
                    matchingCallView.showBeMatch(callApply, 3)
                    matchCallStatus = 3
                }
            } else if (matchCallStatus == 1) {
                // Example: streamerCalledType 4 passes 4, while 0 or 1 passes 3.
                val liveCallType = if (streamerCalledType == 4) {
                    streamerCalledType
                } else {
                    3
                }
                matchingCallView.showMatched(callApply, liveCallType, isMatchCaller)
                matchCallStatus = 2
            }
        } else {
            if (matchCallStatus == 1) {
                callViewModel.cancelMatchCall()
            }
            showCallAcceptDialogReal(callApply, 1)
            matchCallStatus = 0
        }
    }

    /**
     * 直播间的被pk弹窗
     * */
    override fun showPKInviteDialog(pkInvite: LiveCallPkInvite) {
        super.showPKInviteDialog(pkInvite)
        // The dialog appears only if a seat in the current call state belongs to the inviting
        // room; otherwise the invite shows nothing here.
        val roomStatue = RoomStatusDAO.getInstance(roomId)
        val seat =
            roomStatue.liveCallStateFlow.value.seats.firstOrNull { it.roomId == pkInvite.pkAskRoom }
        if (seat != null) {
            val dialog = PkAcceptDialog.create(
                pkInvite.ttl,
                seat.icon,
                seat.nickname,
                pkInvite.callMode,
                pkInvite.duration,
                seat.headdress,
                seat.headdressExpireAt,
            )
            // Clears the field however the dialog closes, so onPkRefuse never dismisses a stale
            // dialog.
            dialog.addOnDismissListener {
                pkAcceptDialog = null
            }
            dialog.showAllowingStateLoss(childFragmentManager, "PkAcceptDialog")
            pkAcceptDialog = dialog
        }
    }

    /**
     * 直播间的主播的pk邀请被拒绝
     * */
    override fun onPkRefuse(pkRefuse: LiveCallPkRefuse) {
        super.onPkRefuse(pkRefuse)
        pkAcceptDialog?.apply {
            dismissAllowingStateLoss()
            pkAcceptDialog = null
        }
    }

    /**
     * 主播侧，连线开始的消息回调
     * */
    override fun websocketLiveLinkStart(call: CallMsg) {
        super.websocketLiveLinkStart(call)
        // Matching ends when a link starts: the matching view is cancelled, status goes to 0, the
        // type becomes 1, and the play dialog is told the new type.
        matchingCallView.callCancel()
        matchCallStatus = 0
        streamerCalledType = 1
        livePlayDialogOperation {
            it.refreshCallType(streamerCalledType)
        }
    }

    /**
     * 主播侧，连线结束的消息回调
     * */
    override fun websocketLiveLinkEnd(call: CallMsg) {
        // The call mode is read before super.websocketLiveLinkEnd runs and later decides whether
        // FINISHED shows the finish toast.
        val mode =
            RoomStatusAny.of(roomDetail.room.id).roomStatusCompact.liveCallState.getModeEnum()
        super.websocketLiveLinkEnd(call)
        matchingCallView.callCancel()
        // Status 1 or 2 at link end restarts matching, using the rookie variant when the type is
        // 4.
        if (matchCallStatus == 1 || matchCallStatus == 2) {//如果自己在匹配或者在被匹配，那么就继续发起匹配
            if (streamerCalledType == 4) {
                callViewModel.matchBetweenRookieStreamer()
            } else {
                callViewModel.matchBetweenStreamer()
            }
        }
        // Canceled and finished calls drop their pending accept dialog. Timeouts drop it only for
        // calls made by others. Refusals choose the toast from whether matching was active.
        val status = call.status
        if (status == CallStatusEnum.CANCELED.status) {
            dialogListUseCase.removeDialog(call.callId)
            if (matchCallStatus == 3) {
                // matchCallStatus still holds its value from before this link end here; it is
                // reset only after these checks.
                Toasty.showShort(R.string.live_push_match_call_btmatch_cancel)
            }
        } else if (status == CallStatusEnum.REFUSED.status) {
            if (matchCallStatus == 0) {
                Toasty.showShort(R.string.live_push_call_refuse)
            } else {
                Toasty.showShort(R.string.live_connect_mic_refused_tip)
            }
        } else if (status == CallStatusEnum.TIMEOUT.status) {
            if (call.callByMe) {
                Toasty.showShort(R.string.live_push_call_by_me_timeout)
            } else {
                Toasty.showShort(R.string.live_push_call_by_others_timeout)
                dialogListUseCase.removeDialog(call.callId)
            }
        } else if (status == CallStatusEnum.FINISHED.status) {
            if (mode == LiveCallModeEnum.MODE_TWO) {
                Toasty.showShort(R.string.live_push_call_finish)
            }
            dialogListUseCase.removeDialog(call.callId)
        }
        // Reset after the toast branches because they read the old status and type.
        matchCallStatus = 0
        streamerCalledType = 0
        livePlayDialogOperation {
            it.refreshCallType(streamerCalledType)
        }
    }

    override fun onFansClubShow() {
        super.onFansClubShow()
        showFansClubDialog()
    }

    override fun playVideo(
        lastRoomDetail: RoomDetail,
        it: RoomDetail,
        tag: String
    ) {
        super.playVideo(lastRoomDetail, it, tag)
        // Also passes the room detail to RenderManager after the base class plays the video.
        RenderManager.sendRoomDetail(it)
    }

    override fun updateRandomMatchLimit(timestamp: Long) {
        // With the property off, the limit is neither stored, sent to the dialog nor persisted.
        if (!SysProperties.openPkRankProperty.get()) {
            return
        }
        this.limitTimestamp = timestamp
        livePlayDialogOperation {
            it.updateLimitTimestamp(timestamp)
        }
        // Persisted per room under a key built from roomId, e.g. "random_match_limit_42".
        MMKVUtils.getInstance().put("random_match_limit_$roomId", timestamp)
    }

    override fun updateRandomMatchInfo(info: RandomMatchInfo) {
        // A new PkRankInfo is built on every message, replacing the previous one, and only the
        // match start and end times are filled in.
        val pkRankInfo = PkRankInfo()
        pkRankInfo.randomMatchStartTime = info.matchStartTime
        pkRankInfo.randomMatchEndTime = info.matchEndTime
        this.pkRankInfo = pkRankInfo
        livePlayDialogOperation {
            it.updatePkRankInfo(pkRankInfo)
        }
    }

    override fun effectArGift(id: Int): Boolean {
        // A missing prop bean triggers a bundle refetch and returns false; a missing bundle entity
        // returns false without refetching; only when both exist is the effect applied and true
        // returned.
        val bean = FaceBundleDownloadUtils.getAchieveBundlePropBean(id)
        if (bean == null) {
            pkBundleModel.fetchBundles()
            return false
        }
        val bundleEntity = pkBundleDao.getBundleEntity(id)
        if (bundleEntity == null) {
            return false
        }
        FaceUnityDataManager.selectPkOrAREffect(bean)
        L.i(TAG, "ArGift") { "executeArGift id:$id" }
        return true
    }


}
