/*
 * Runs the streamer side of a live broadcast. It starts RTC stream publishing for the current push
 * mode, reacts to room-status socket notices, and handles incoming call invitations and the
 * streamer-to-streamer call list. Invitation dialogs are kept in dialogListUseCase by call id, and
 * accepting one rejects all the others. The accepted call type is stored in streamerCalledType and
 * matchCallStatus. getStreamerCalledType combines these two fields with the room's live-call flag,
 * and both the connect-mic panel and the S2s list dialog read it.
 */
package com.dorbetia.live.push.fragment

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.TextureView
import androidx.lifecycle.lifecycleScope
import com.dorbetia.android.utils.Toasty
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.library.log.L
import com.dorbetia.live.VideoCaptureData
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.debugToast
import com.dorbetia.live.bean.call.CallTargetItem
import com.dorbetia.live.bean.socket.CallApply
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.fragment.ICameraLivePushFragment
import com.dorbetia.live.link.LiveLinkModule
import com.dorbetia.live.party.PartyTrackUtils
import com.dorbetia.live.push.bean.PushMode
import com.dorbetia.live.push.chatroom.SkinDialog
import com.dorbetia.live.push.const_.PushStatusEnum
import com.dorbetia.live.push.dialog.S2sCallableListDialog
import com.dorbetia.live.push.push.PushSaUtils
import com.dorbetia.live.push.utils.PushStatusCache
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.live.rtc.monitor.RtcPublishVideoMonitor
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.widget.dialog.call.CallAcceptDialog
import com.dorbetia.network.api.LiveCallModeEnum
import com.dorbetia.network.api.RtcInfo
import com.dorbetia.resource.R
import com.dorbetia.rtc.api.data.RtcID
import com.dorbetia.rtc.config.RtcPublishStreamConfig
import com.dorbetia.rtc.config.RtcRole
import com.dorbetia.rtc.config.RtcScene
import com.blankj.utilcode.util.AppUtils
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 视频/语音/互动直播
 */
class CameraLivePushFragment : AbsLivePushFragment(), ICameraLivePushFragment {
    /**
     * Chooses the RTC scene and which branches run: VIDEO starts the video monitor, KTV starts the
     * KTV controller, and ChatRoom sends the connect-mic button to the chat room settings dialog.
     */
    private lateinit var mode: PushMode
    /**
     * Gives the single screenshot that getVideoCaptures returns when no live call is active.
     */
    private lateinit var previewView: TextureView

    /**
     * 0 means no matched call, and any other value makes getStreamerCalledType report 3 or 4.
     * Accepting a type 3 or 4 call sets it to 3, while cancelling and onDestroyView set it back to
     * 0.
     */
    private var matchCallStatus = 0

    //主播收到的连麦类型
    private var streamerCalledType = 0

    //是否正在推流
    var isPublishStart = false

    /**
     * Disposed in onDestroyView.
     */
    private var pkDisposable: Disposable? = null

    /**
     * Passed to each new video monitor in VIDEO mode, so it must be set before startPublishStream
     * runs in that mode.
     */
    private lateinit var videoMonitorListener: RtcPublishVideoMonitor.Listener

    /**
     * Passed unchanged to the S2s call list dialog.
     */
    private var isRookieSupport: Boolean = false

    /**
     * Cancelled before each relaunch so that only one publish-event collector runs. It lives in
     * the view lifecycle scope, so it ends with the view.
     */
    private var publishStreamEventJob: Job? = null

    /**
     * Created only in VIDEO mode, and the previous instance is stopped before it is replaced.
     */
    private var publishVideoMonitor: RtcPublishVideoMonitor? = null


    /**
     * Does nothing once the user has closed the room or before publishing has started. Status 0 is
     * a ban and 2 is going offline; any other status is ignored.
     */
    override fun onRoomStatusChanged(status: Int, msg: String) {
        if (closeByUser) {
            return
        }
        if (!isPublishStart) {
            return
        }
        when (status) {
            0 -> { // 禁播
                // The socket message is passed as the ban tip only when it is non-empty.
                if (TextUtils.isEmpty(msg)) showOfflineTipDialog("收到socket通知被禁播", isBan = true) else showOfflineTipDialog(
                    "收到socket通知被禁播",
                    msg,
                    true
                )
            }
            2 -> { // 下线
                // Falls back to the default offline tip when the message is empty.
                val tip = if (msg.isEmpty()) getString(R.string.live_push_offline_tip) else msg
                showOfflineTipDialog("收到socket通知主播下线", tip)
            }
        }
    }

    /**
     * Cancelled in onDestroyView only if it was ever initialized.
     */
    private lateinit var startTimer: CountDownTimer

    /**
     * Holds the open invitation dialogs, keyed by their Int call id.
     */
    private lateinit var dialogListUseCase: DialogListUseCase<CallAcceptDialog, Int>




    /**
     * Skipped while a party is running. The dialog timeout is ttl seconds times 1000, so ttl 15
     * gives 15000.
     */
    fun showCallAcceptDialogReal(callApply: CallApply, callType: Int) {
        val isPartying = roomStatus.liveRoomParty.isPartying
        if (isPartying) {
            L.i(TAG) { "showCallAcceptDialogReal, isPartying" }
            return
        }
        val isRandomCall = callApply.isRandomCall
        val title =
            getString(if (isRandomCall) R.string.live_random_call_title else R.string.live_link_invite_title)
        val dialog = CallAcceptDialog.create(
            callApply.ttl * 1000,
            callApply.room.streamer.icon,
            callApply.callId,
            callApply.room.streamer.nickname,
            isRandomCall,
            title,
            if (isRandomCall) {
                // Random calls show the server's tip, and other calls show the seat count as text,
                // for example MODE_FOUR shows "4".
                callApply.callTip
            } else {
                when (callApply.callMode) {
                    LiveCallModeEnum.MODE_TWO -> "2"
                    LiveCallModeEnum.MODE_FOUR -> "4"
                    LiveCallModeEnum.MODE_THREE -> "3"
                }
            },
            headdress = callApply.room.streamer.headdress,
            headdressExpireAt = callApply.room.streamer.headdressExpireAt
        )
        // Party state is checked again at accept time because it may have changed while the dialog
        // was open.
        dialog.setOnAcceptCallback {
            if (roomStatus.liveRoomParty.isPartying) {
                "聚会中，不能接受连麦邀请".debugToast()
                dialogListUseCase.removeDialog(it)
                return@setOnAcceptCallback
            }
            // true表示拒接，false表示接受
            callViewModel.acceptCall(it, false, ".flv")
            // Call types 3 and 4 mark a matched call, which getStreamerCalledType later reports as
            // 3 or 4.
            streamerCalledType = callType
            if (streamerCalledType == 3 || streamerCalledType == 4) {
                matchCallStatus = 3
            }
            livePlayDialogOperation {
                it.refreshCallType(streamerCalledType)
            }
            // 删除其它连麦请求
            dialogListUseCase.clear().forEach { id ->
                if (id != it) {
                    // Each pending invitation other than the accepted one is rejected, using the
                    // ids that clear() returns.
                    callViewModel.acceptCall(id, true, ".flv")
                }
            }
            dialogListUseCase.removeDialog(it)
        }
        // Cancelling rejects the call, removes its dialog and resets matchCallStatus to 0.
        dialog.setOnCancelCallback { callId ->
            // true表示拒接，false表示接受
            callViewModel.acceptCall(callId, true, ".flv")
            dialogListUseCase.removeDialog(callId)
            matchCallStatus = 0
        }
        dialogListUseCase.addDialog(callApply.callId, dialog)
    }

    /**
     * The user token joins room id and openid, so room 42 with openid abc gives "42_abc". An
     * RtcInfo with rtcType 1 is used when the room detail has none.
     */
    private fun startPublishStream() {
        PushSaUtils.onPreStartPublish()
        val userInfo = DataJavaModule.userInfo
        val userToken = "${roomId}_${userInfo.openid}"
        val rtcInfo = roomDetail.rtcInfo ?: RtcInfo(rtcType = 1)
        val rtcID = RtcID(rtcInfo.uid, userToken)
        // In KTV mode, the controller gets the main and extra uid and token plus the KTV stream id
        // before publishing starts.
        if (mode === PushMode.KTV) {
            ktvController.onCountdownFinish(
                mode,
                rtcInfo.uid,
                userToken,
                roomDetail.ktvStreamId,
                rtcInfo.extraUid,
                rtcInfo.extraToken
            )
        }
        val scene = when (mode) {
            PushMode.VIDEO -> RtcScene.Video
            PushMode.KTV -> RtcScene.Ktv
            PushMode.ChatRoom -> RtcScene.Chat
        }

        val config = RtcPublishStreamConfig(roomDetail.pushUrl, scene, RtcRole.Broadcaster)
        LiveRoomRtcManager.startPublishingStream(rtcID, config)
        // Any previous monitor is stopped first, so each publish leaves only one monitor running.
        if (mode == PushMode.VIDEO) {
            publishVideoMonitor?.stop()
            publishVideoMonitor = RtcPublishVideoMonitor()
            publishVideoMonitor?.startPublish()
            publishVideoMonitor?.start(videoMonitorListener)
        }
        // When the mic is muted, the recording signal is turned off right after publishing starts,
        // and the mic state is also reported to the view model.
        if (muteMicStateFlow.value) {
            LiveRoomRtcManager.enableRecordingSignal(false)
        }

        liveViewModel.setStreamerMic(!muteMicStateFlow.value)
        publishStreamEventJob?.cancel()
        publishStreamEventJob = viewLifecycleOwner.lifecycleScope.launch {
            LiveRoomRtcManager.publishStreamEvent.collect(PublishStreamEventCollector(this@CameraLivePushFragment))
        }
    }

    override fun onNetworkConnect() {
        super.onNetworkConnect()
    }

    /**
     * Also forwards the result to the push setting controller.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        pushSettingController.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * During a live call, the captures come from the link container. Otherwise one capture is
     * taken from the preview, placed at its window position with its own size.
     */
    override fun getVideoCaptures(): List<VideoCaptureData> {
        val status = RoomStatusAny.of(roomId)
        // 连麦时从liveLinkContainer获取截图
        if (status.roomStatusCompact.isLiveCall) {
            return binding.liveLinkContainer.videoCaptures
        }
        val list = ArrayList<VideoCaptureData>()
        val location = IntArray(2)
        previewView.getLocationInWindow(location)
        list.add(VideoCaptureData(previewView.bitmap, location[0], location[1], previewView.width, previewView.height))
        return list
    }

    /**
     * Pushing stops before super.onDestroyView, and matchCallStatus is cleared after it.
     */
    override fun onDestroyView() {
        pkDisposable?.dispose()
        stopPush()
        if (::startTimer.isInitialized) startTimer.cancel()
        locationHelper.release()
        super.onDestroyView()
        matchCallStatus = 0
    }

    /**
     * Returns 1 when a live call is active, which takes priority. With a matched call it returns 4
     * if the stored type is 4 and 3 otherwise, so matchCallStatus 3 with type 2 gives 3. It
     * returns 0 in any other case.
     */
    private fun getStreamerCalledType(): Int {
        return when {
            RoomStatusAny.of(roomId).roomStatusCompact.isLiveCall -> {
                1
            }
            matchCallStatus != 0 -> {
                if (streamerCalledType == 4) 4 else 3
            }
            else -> {
                0
            }
        }
    }

    /**
     * Blocked while the push status is PRE_PUSH. VIDEO mode opens no skin dialog.
     */
    override fun showRoomSkinDialog() {
        if (PushStatusCache.pushStatus == PushStatusEnum.PRE_PUSH) {
            Toasty.showShort(R.string.live_push_call_too_fast)
            return
        }
        if (mode == PushMode.ChatRoom || mode == PushMode.KTV) {
            SkinDialog.newInstance(roomId).showAllowingStateLoss(childFragmentManager, "chatroom_skin")
        }
    }

    /**
     * Blocked in PRE_PUSH. The stored call type is refreshed here so that the tracking event at
     * the end uses the current state.
     */
    override fun showConnectMicPanel() {
        if (PushStatusCache.pushStatus == PushStatusEnum.PRE_PUSH) {
            Toasty.showShort(R.string.live_push_call_too_fast)
            return
        }
        if (mode === PushMode.ChatRoom) {
            showChatRoomSettingDialog()
            return
        }
        streamerCalledType = getStreamerCalledType()
        // A null value from the party LiveData counts as not partying.
        val partying = RoomStatusDAO.getInstance(roomId).liveRoomPartyLiveData.value
        if (partying != null && partying.isPartying) {
            showPartyManagerDialog()
            return
        } else {
            // During a live call, the call list opens in the current call mode with the close-link
            // option. Otherwise the play dialog is shown.
            val roomStatus = RoomStatusAny.of(roomDetail.room.id)
            if (roomStatus.roomStatusCompact.isLiveCall) {
                showS2sCallListDialog(
                    callModeEnum = roomStatus.roomStatusCompact.liveCallState.modeEnum,
                    showCloseLink = true
                )
            } else {
                showLivePlayDialog()
            }
        }
        // Tracks type 0 as "single", types 1, 3 and 4 as "broadcaster_line", and any other type as
        // "other".
        if (streamerCalledType == 0) {
            // 未连麦
            PartyTrackUtils.trackLineEntranceClick("single")
        } else if (streamerCalledType == 1 || streamerCalledType == 3 || streamerCalledType == 4) {
            PartyTrackUtils.trackLineEntranceClick("broadcaster_line")
        } else {
            PartyTrackUtils.trackLineEntranceClick("other")
        }
    }


    /**
     * 语音、视频直播间主播连麦、PK列表
     */
    private fun showS2sCallListDialog(forceRefresh: Boolean = true, callModeEnum: LiveCallModeEnum, showCloseLink: Boolean) {
        // 弹窗展示逻辑：直播间已经有一个主播连麦列表弹窗，不再弹新的主播连麦列表弹窗，直到当前主播连麦列表弹窗被关闭
        val dialog = childFragmentManager.findFragmentByTag("S2sCallableListDialog")
        // Only one dialog with this tag is shown at a time, and a new request is dropped while one
        // is open.
        if (dialog is S2sCallableListDialog) {
            return
        }
        val s2sDialog = S2sCallableListDialog()
        // The dialog reads the call type through this lambda each time it needs it, rather than
        // getting a fixed value.
        s2sDialog.setGetStreamerCalledType {
            getStreamerCalledType()
        }
        s2sDialog.showS2sDialog(
            childFragmentManager,
            "S2sCallableListDialog",
            forceRefresh,
            isRookieSupport,
            callModeEnum,
            roomId,
            showCloseLink,
        )
        s2sDialog.setOnAvatarClickListener(onS2sAvatarClickListener)
        s2sDialog.setCloseLinkClickListener {
            // If no LiveLinkModule is present, clicking close-link does nothing. After the
            // module's close-link dialog runs its callback, the list dialog is dismissed.
            val linkModule = getRoomModuleOfType(LiveLinkModule::class.java)
            linkModule?.showCloseLinkDialog {
                s2sDialog.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Must be assigned before any S2s call list dialog is shown.
     */
    private lateinit var onS2sAvatarClickListener: (CallTargetItem) -> Unit

    companion object {
        const val HANG_DOWN = "hangDown"
        const val OPERATE_CHAT_CHARGE = "opChaCha"
        const val OPERATE_SETTING = "opSetting"
        const val OPERATE_CHAT_FREE = "opChaFre"
        const val OPERATE_ENGINE = "opEngine"
        const val OPERATE_BROADCAST = "broadCast"

        /**
         * Opens the debug page only when the app version name contains SNAPSHOT and the context is
         * non-null.
         */
        private fun gotoDebugActivity(context: Context?) {
            val version = AppUtils.getAppVersionName()
            if (!version.contains("SNAPSHOT")) {
                return
            }
            if (context != null) {
                ServiceProviders.getService(IAppUiService::class.java)?.toDebugPage()
            }
        }
    }
}
