/*
 * Drives the audience side of a room's party mode. Party socket commands arrive through
 * SocketMessageHandler, are decoded on the IO dispatcher and are handed to the onSocket* overrides
 * on the main thread. A viewer joins a seat in one of two ways. The first is a host invite:
 * SeatInviteDialog and SeatInviteListenerImpl lead to acceptPartyMode, and an accepted
 * inviteResponseLiveData result starts pushing. The second is a self apply: joinApply is guarded
 * by joinApplying and by a 30-second local timer, and the apply ends by server response, server
 * timeout, request error, cancel or clear. onViewCreated and observe set up listeners that
 * onDestroyView removes again.
 */
package com.dorbetia.live.party

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.GlobalContext
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.app.api.IAppService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.common.network.websocket.ConnectionManager
import com.dorbetia.common.network.websocket.SocketBodyEntity
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.registerEventBus
import com.dorbetia.live.base.utils.unregisterEventBus
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.event.RpAuthStatusEvent
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.party.bean.LiveRomPartySeatUIModel
import com.dorbetia.live.party.bean.socket.PartyApplyResponse
import com.dorbetia.live.party.bean.socket.PartyApplyTimeout
import com.dorbetia.live.party.bean.socket.PartyInvite
import com.dorbetia.live.party.bean.socket.PartyInviteCancel
import com.dorbetia.live.party.bean.socket.PartyMemberLeaveSeat
import com.dorbetia.live.party.bean.socket.PartySeatActiveChange
import com.dorbetia.live.party.bean.socket.PartySeatDisconnet
import com.dorbetia.live.party.bean.socket.SeatConfigAllow
import com.dorbetia.live.party.event.CloseCameraEvent
import com.dorbetia.live.party.event.JoinPartyApplyEvent
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.push.base.widget.IFaceUnityPreviewDialog
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.live.seat.bean.SeatInviteArgs
import com.dorbetia.live.seat.callback.SeatInviteListener
import com.dorbetia.live.seat.dialog.SeatActionDialogV3
import com.dorbetia.live.seat.dialog.SeatInviteDialog
import com.dorbetia.live.status.IRoomStatusDAO
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.resource.R
import com.dorbetia.rtc.config.RtcRole
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.stringGlobal
import com.dorbetia.sawa.base.json.KtJson
import com.bumptech.glide.Glide
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 聚会模式观众端控制器
 */
class PartyAudienceController(fragment: LiveDetailFragment) : AbsPartyController(fragment, false) {

    /**
     * Coroutine of the latest invite acceptance or apply request. clear cancels it through
     * cancelAcceptJob, so a newer invite or apply drops a request still in flight.
     */
    private var acceptJob: Job? = null
    /**
     * Set true by an invite cancel and false by a new invite to this account. While it is true,
     * Accept is tracked as failed_cancelled and Refuse sends nothing.
     */
    var isAnchorCancelParty = false
    /**
     * Lets only the first close after a start toast, stop push and clear. onSocketRoomStart sets
     * it back to false.
     */
    private var isClose = false

    // 聚会相关 socket 消息处理
    private val handler by lazy {
        // Kept as one lazy instance so that removeMessageHandler in onDestroyView gets the same
        // object that observe registered.
        SocketMessageHandler()
    }
    override fun onViewCreated() {
        L.i(TAG) { "onViewCreated" }
        registerEventBus(false)
        // getUserIconFilePath does its own switch to IO. userIconPath ends up as "" when there is
        // no icon or any step fails.
        fragment.lifecycleScope.launch {
            userIconPath = getUserIconFilePath()
        }
        // Fed by inviteMemberResponse. Only an accepted reply starts pushing, using the stream id
        // and push URL the server returned.
        seatViewModel.inviteResponseLiveData.observe(
            fragment.viewLifecycleOwner,
            DefaultObserver { response ->
                if (response.isAccept) {
                    PartyTrackUtils.trackInvitePopUpBtnClick("accept", "success")
                    onAcceptResponse(response.rsp.sid, response.rsp.pushUrl)
                }
            }
        )
        // True after a successful apply request, which arms the 30-second timer. The error branch
        // below instead ends the apply so the user can try again.
        seatViewModel.joinApplyLiveData.observe(
            fragment.viewLifecycleOwner,
            DefaultObserver {
                if (it) {
                    scheduleApplyingOvertime()
                }
            }
        )
        seatViewModel.joinApplyLiveData.errorLiveData.observe(
            fragment.viewLifecycleOwner,
            DefaultObserver {
                joinApplying = false
                cancelApplyingOvertime()
            }
        )
    }

    /**
     * Undoes onViewCreated and observe. Without removing the handler, socket commands would keep
     * reaching this controller after its view is gone.
     */
    override fun onDestroyView() {
        L.i(TAG) { "onViewDestroyed" }
        unregisterEventBus()
        ConnectionManager.get().removeMessageHandler(handler)
        stopPush()
        clear()
        // selfSeatData sits in the companion object, so every instance shares it. Nulling it here
        // leaves no stale own-seat value after the view is destroyed.
        selfSeatData.postValue(null)
    }

    override fun observe() {
        super.observe()
        val manager = ConnectionManager.get()
        // Registers the handler for every number in cmds. The when in onMessage then decides which
        // numbers reach a callback.
        manager.addMessageHandler(handler, *handler.cmds)
    }

    override fun onSocketRoomStart() {
        super.onSocketRoomStart()
        L.i(TAG) { "onStartParty" }
        isClose = false
        // Only video rooms show the start toast; other modes start silently.
        if (roomMode == RoomMode.VIDEO) {
            Toasty.showShort(R.string.live2_party_start_tips)
        }
    }

    override fun onSocketRoomClose() {
        super.onSocketRoomClose()
        L.i(TAG) { "onCloseParty, isClose=$isClose" }
        // A repeated close before the next start returns here, so neither the toast nor stopPush
        // and clear run twice.
        if (isClose) {
            return
        }
        isClose = true
        //关闭聚会模式，弹出提示
        if (roomMode == RoomMode.VIDEO) {
            Toasty.showShort(R.string.live2_party_close_tips)
        }
        //停止推流
        stopPush()
        //清除所有状态
        clear()
        // 清除 seatActionDialog 等 view
        (fragment.childFragmentManager.fragments.filterIsInstance<SeatActionDialogV3>()
            .firstOrNull() as? BaseDialogFragment)
            ?.dismissAllowingStateLoss()
        (fragment.childFragmentManager.findFragmentByTag("SeatInviteDialog") as? SeatInviteDialog)
            ?.dismissAllowingStateLoss()
    }

    override fun onSocketInvite(invite: PartyInvite) {
        // Invites are ignored while LiveBridge.isLive() is false.
        if (!LiveBridge.isLive()) {
            return
        }

        val roomDetail = fragment.roomDetail
        val myId = roomDetail.myId
        L.i(TAG) {
            "onInvite, myId: $myId, data: $invite"
        }
        // An invite for another account returns here and changes no state.
        if (myId != invite.account.accountId) {
            return
        }
        // Runs after the checks, so a pending apply, accept job and timer are dropped only by an
        // invite to this account.
        clear()
        isAnchorCancelParty = false
        // End time is the sum of the two fields. For example, inviteAt 1000 with expire 15 gives
        // 1015, in whatever unit both share; the dialog receives it as its deadline.
        val expir = invite.inviteAt + invite.expire
        SeatInviteDialog.create(
            SeatInviteArgs(
                expir,
                roomDetail.room.id,
                roomDetail.room.streamer.icon,
                roomDetail.room.streamer.nickname,
                if (roomMode == RoomMode.VIDEO) {
                    // The dialog title depends on the room mode: video rooms get the party invite
                    // text, other modes the sit-on-seat title.
                    R.string.live2_party_invite.stringGlobal
                } else {
                    R.string.live2_invite_sit_seat_title.stringGlobal
                },
                R.string.live2_party_inviting_audience_tips.stringGlobal,
                roomDetail.room.streamer.headdress,
                roomDetail.room.streamer.headdressExpireAt.toLong()
            )
        ).apply {
            // The listener holds this dialog so that both Accept and Refuse can dismiss it after
            // answering.
            listener = SeatInviteListenerImpl(this, roomDetail)
        }.showWithTrack(fragment.childFragmentManager)
    }

    override fun onSocketInviteCancel(inviteCancel: PartyInviteCancel) {
        // Runs before any account check. So any invite-cancel message drops a pending apply, the
        // accept job and the timer.
        clear()
        val roomDetail = fragment.roomDetail
        val myId = roomDetail.myId
        L.i(TAG) {
            "onInviteCancel, myId: $myId, data: $inviteCancel"
        }
        // Remembered so that a later tap in a still-open invite dialog sends no answer.
        isAnchorCancelParty = true
        (
                fragment.childFragmentManager
                    .findFragmentByTag("SeatInviteDialog") as? SeatInviteDialog
                )
            ?.dismissAllowingStateLoss()
        Toasty.showShort(R.string.live2_party_anchor_cancel_tips)
    }

    /**
     * Sends the acceptance asynchronously; the reply comes back through the inviteResponseLiveData
     * observer, which starts pushing. Returns at once when the fragment has no activity.
     */
    private fun acceptPartyMode(roomDetail: RoomDetail) {
        L.i(TAG) { "acceptPartyMode" }
        val activity = fragment.activity ?: return
        if (isAnchorCancelParty) {
            PartyTrackUtils.trackInvitePopUpBtnClick("accept", "failed_cancelled")
            return
        }
        // Kept in acceptJob so that a following invite or apply can cancel this request through
        // clear.
        acceptJob = fragment.lifecycleScope.launch {
            seatViewModel.inviteMemberResponse(roomDetail.room.id, true)
        }
    }

    /**
     * 申请上麦
     */
    fun joinApply(seatNo: Int, from: String) {
        L.i(TAG) {
            "joinApply, seatNo: $seatNo, " +
                "joinApplying: $joinApplying"
        }
        // Checks login against the top activity. If the check fails, this returns with no state
        // changed.
        if (!LiveCheckLoginUtils.checkLogin(ZpActivityUtils.getTopActivity(), "\u805a\u4f1a\u6a21\u5f0f-\u4e0a\u5ea7\u7533\u8bf7")){
            return
        }
        // Only one apply may be pending at a time. It ends by response, server timeout, local
        // timer, request error, cancel or clear.
        if (joinApplying) {
            return
        }
        val activity = fragment.activity ?: return
        // Cancels any accept job and timer before the new request starts.
        clear()
        acceptJob = fragment.lifecycleScope.launch {
            // Set inside the coroutine, just before the request. The timer is armed only later,
            // when joinApplyLiveData emits true.
            joinApplying = true
            seatViewModel.joinApply(fragment.roomId, seatNo, type = 0, from = from)
        }
    }

    /**
     * 取消申请
     */
    fun cancelJoinApply(from: String) {
        L.i(TAG) {
            "cancelJoinApply, joinApplying: $joinApplying"
        }
        // Disarms the timer first, even when no apply is pending.
        cancelApplyingOvertime()
        if (!joinApplying) {
            return
        }
        // Reset before the server call, so the UI can apply again without waiting for the reply.
        joinApplying = false
        seatViewModel.cancelJoinApply(fragment.roomId, from)
    }

    /**
     * Stays true from an apply request until one end path runs. The response, timeout socket and
     * local timer each act only while it is true, so whichever arrives first wins and the rest do
     * nothing. JoinPartyApplyEvent also sets it.
     */
    var joinApplying = false
    override fun onSocketApplyOvertime(timeout: PartyApplyTimeout) {
        L.i(TAG) {
            "onApplyOvertime, timeout: $timeout, " +
                "joinApplying: $joinApplying"
        }
        // Both the server timeout and the local timer end an apply; cancelling the local one here
        // keeps the toast from showing twice.
        cancelApplyingOvertime()
        if (!joinApplying) {
            return
        }
        val myId = fragment.roomDetail.myId
        L.i(TAG) {
            "onApplyOvertime, myId: $myId"
        }
        joinApplying = false
        Toasty.showShort(R.string.live2_party_apply_timeout)
    }

    private var applyingOvertimeJob: Job? = null
    /**
     * Replaces any running timer, so only one is active. For example, an apply at t=0 toasts at
     * t=30 s unless a response, timeout or cancel comes first.
     */
    private fun scheduleApplyingOvertime() {
        L.i(TAG) { "applyingOvertimeTask" }
        cancelApplyingOvertime()
        // Runs on Main, the same thread as the socket callbacks, so joinApplying is read and
        // written from one thread.
        applyingOvertimeJob = lifecycleScope.launch(Dispatchers.Main) {
            delay(APPLY_OVERTIME)
            L.i(TAG) { "applyingOvertimeTask after delay ${APPLY_OVERTIME}ms, joinApplying: $joinApplying" }
            if (joinApplying) {
                joinApplying = false
                Toasty.showShort(R.string.live2_party_apply_timeout)
            }
        }
    }

    private fun cancelApplyingOvertime() {
        applyingOvertimeJob?.cancel()
        applyingOvertimeJob = null
    }

    /**
     * Sends a refusal only while the invite still stands. No job is kept, so clear cannot cancel
     * it.
     */
    private fun cancelAcceptPartyMode(roomDetail: RoomDetail) {
        L.i(TAG) { "cancelAcceptPartyMode" }
        if (isAnchorCancelParty) {
            return
        }
        seatViewModel.inviteMemberResponse(roomDetail.room.id, false)
    }

    override fun onSocketApplyResponse(response: PartyApplyResponse) {
        L.i(TAG) {
            "onApplyResponse, response: $response, " +
                "joinApplying: $joinApplying"
        }
        // The local timer is disarmed whatever the reply says.
        cancelApplyingOvertime()
        if (!joinApplying) {
            return
        }
        joinApplying = false
        // A refusal ends the apply with a toast and starts no push.
        if (!response.isAccept) {
            Toasty.showShort(R.string.live_call_toast_streamer_reject)
            return
        }
        onAcceptResponse(response.sid, response.pushUrl)
    }

    /**
     * Both join paths, invite accept and apply accept, end here and push as RtcRole.Audience.
     */
    private fun onAcceptResponse(streamId: String, pushUrl: String) {
        val roomId = fragment.roomId
        L.i(TAG) {
            "onAcceptResponse, roomId: $roomId, " +
                "streamId: $streamId, pushUrl: $pushUrl"
        }
        startPush(roomId, streamId, pushUrl, RtcRole.Audience)
    }


    /**
     * Returns the path of a horizontally mirrored PNG copy of the user's avatar. It returns ""
     * when the icon URL is empty, the downloaded file is missing or any step throws. Glide's
     * submit().get() blocks, which is why the work runs on IO; Matrix scale (-1, 1) does the flip
     * and createBitmap filters it.
     */
    private suspend fun getUserIconFilePath(): String {
        val iconPath = DataJavaModule.getUserInfo().icon
        if (iconPath.isEmpty()) {
            return ""
        }
        return withContext(Dispatchers.IO) {
            return@withContext try {
                val file = Glide.with(fragment)
                    .asFile()
                    .load(iconPath)
                    .submit()
                    .get()
                // Returns "" rather than decoding a file that is not there.
                if (!file.exists()) return@withContext ""
                val beforeBitmap = BitmapFactory.decodeFile(file.absolutePath)
                val matrix = Matrix().apply {
                    setScale(-1F, 1F) // 水平翻转
                }
                val bitmap = Bitmap.createBitmap(
                    beforeBitmap,
                    0,
                    0,
                    beforeBitmap.width,
                    beforeBitmap.height,
                    matrix,
                    true
                )
                // 将头像水平翻转后保存
                val saveFile = File(saveDir, "party_user_icon.png")
                // The quality value 100 has no effect for PNG, which is lossless. use closes the
                // stream even when compress throws.
                BufferedOutputStream(FileOutputStream(saveFile)).use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                    it.flush()
                }
                saveFile.absolutePath
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }

    /**
     * Uses the external cache directory when it exists, otherwise internal cache. It is
     * re-evaluated on each read, so the choice follows whether external storage is available at
     * that moment.
     */
    private val saveDir: File
        get() {
            var saveDir: File? = GlobalContext.get().externalCacheDir
            if (saveDir == null || !saveDir.exists()) {
                saveDir = GlobalContext.get().cacheDir
            }
            return saveDir!!
        }

    //========================= clear ========================

    private fun cancelAcceptJob() {
        acceptJob?.cancel()
        acceptJob = null
    }

    /**
     * Resets this class's accept job, apply flag and timer before the base class state, then posts
     * null for the own-seat data.
     */
    override fun clear() {
        L.i(TAG) { "clear" }
        cancelAcceptJob()
        joinApplying = false
        cancelApplyingOvertime()
        super.clear()
        selfSeatData.postValue(null)
    }

    //========================= clear ========================


    //======================== handle message ========================

    override fun onSocketSeatDisconnect(seatDisconnect: PartySeatDisconnet) {
        L.i(TAG) {
            "onSeatDisconnect, seatDisconnect: $seatDisconnect"
        }
        // The toast names the manager who disconnected the seat, otherwise it names the streamer.
        if (seatDisconnect.isManager) {
            Toasty.showShort(
                R.string.live2_room_party_manager_disconnect_your_link.getString2(
                    "{manager}" to seatDisconnect.manager
                )
            )
        } else {
            Toasty.showShort(R.string.live2_room_party_streamer_disconnect_your_link)
        }
        // Closes any beauty panel before pushing stops.
        dismissFaceUnityDialog()
        stopPush()
    }

    override fun onSocketSeatActiveChanged(seatActiveChange: PartySeatActiveChange) {
        L.d(TAG) {
            "onSeatActiveChanged: $seatActiveChange"
        }
        // Only a change to inactive closes beauty panels; becoming active does nothing here.
        if (!seatActiveChange.isActive()) {
            dismissFaceUnityDialog()
        }
    }

    override fun onSocketMemberLeaveSeat(leaveSeat: PartyMemberLeaveSeat) {
        val myId = fragment.roomDetail.myId
        L.i(TAG) {
            "onMemberLeaveSeat, leaveSeat: $leaveSeat, myId: $myId"
        }
        // Only this account leaving its seat stops pushing; other members leaving are ignored.
        if (leaveSeat.account.accountId == myId) {
            stopPush()
        }
    }

    override fun onSelfOnSeat(model: LiveRomPartySeatUIModel?) {
        L.i(TAG) {
            "onSelfOnSeat, model: $model"
        }

        // A null model means this user holds no seat.
        if (model == null) {// 自己下麦
            LiveRoomRtcManager.stopVideoPreview("PartyAudienceManager.onSelfOnSeat")
            if (isStartPush) {// 下麦，也需要判断推流是否开启
                // Pushing stops after a 5000 ms delay rather than at once. Taking a seat again
                // before then cancels it through cancelStopPushTask in the other branch.
                scheduleStopPushTask(5000L)
            }
        } else {// 自己上麦

            // 先取消延时下麦停推任务
            cancelStopPushTask()

            // 同步音频开关状态
            if (isOpenAudio != model.isMicEnable) {
                // The recording signal is switched only when the seat's mic flag differs from the
                // stored state.
                isOpenAudio = model.isMicEnable
                LiveRoomRtcManager.enableRecordingSignal(isOpenAudio)
            }
            // 不是影院，才处理视频流、预览启动停止
            if (!isFilmRoom) {
                // 同步视频开关状态
                if (isOpenCamera != model.isCameraEnable) {
                    // Film rooms skip this whole block, so they neither track the camera flag nor
                    // start or stop preview here.
                    isOpenCamera = model.isCameraEnable
                }

                // 判断是否要开启预览
                if (!model.isCameraEnable) { // 没开摄像头，不开预览
                    // With the camera off, preview is started with no view and CloseCameraEvent is
                    // posted.
                    startPreview(null)
                    EventBus.getDefault().post(CloseCameraEvent())
                } else { // 开了摄像头，开预览
                    // 同一个预览控件就不需要重复开启预览
                    if (preview == model.textureView) {
                        // Returning here also skips the resolution check below.
                        return
                    }

                    // 判断是切分辨率，还是直接开预览
                    if (isSamePushConfig()) { // 推流配置相同，直接开预览即可
                        // Push config is unchanged, so preview restarts on the seat's view.
                        startPreview(model.textureView)
                    } else { // 推流配置不同，需要修改分辨率
                        // Push config differs, so the change goes through a resolution switch
                        // instead of a plain preview start.
                        changeResolution(model)
                    }
                }
            }
        }
    }

    fun onClickSeat(seatNo: Int) {
        L.i(TAG) { "onClickSeat, seatNo: $seatNo" }
        val roomId = fragment.roomId
        val party = IRoomStatusDAO.of(roomId).roomStatus.liveRoomParty
        // -1 means not seated; a seated user gets the seat action dialog.
        if (party.getSeatIndex(fragment.roomDetail.myId) != -1) {
            val dialog = SeatActionDialogV3.create(
                roomId,
                seatNo,
                "PartyAudienceManager.onClickSeat"
            )
            dialog.show(fragment.childFragmentManager, "PartySeatActionDialogV3")
        } else {
            // A user who is neither seated nor applying applies with source "seat"; otherwise a
            // toast warns against applying again.
            if (!party.isOnSeatOrApplying(fragment.roomDetail.myId)) {
                joinApply(seatNo, "seat")
            } else {
                Toasty.showShort(R.string.live2_party_do_not_apply_again)
            }
        }
    }

    /**
     * socket 麦位声音状态变化
     * @param config 最新配置信息
     */
    override fun onSocketSeatMicChanged(config: SeatConfigAllow) {
        // Four cases are handled. Closed while the member's own switch is open gives a "closed"
        // toast; closed with it also closed does nothing. Open with the member switch closed asks
        // for confirmation, and confirming calls setMemberMic with isOpen; both open gives an
        // "opened" toast.
        L.i(TAG) {
            "onSeatConfigAllowMic, config: $config"
        }
        if (!config.isOpen) {
            if (config.isMemberOpen) {
                if (config.isStreamer()) {
                    Toasty.showShort(R.string.live2_party_anchor_close_mic)
                } else {
                    // Non-streamer messages replace {manager} with the manager's name.
                    Toasty.showShort(R.string.live2_party_manager_close_mic.getString2("{manager}" to config.manager))
                }
            }
        } else {
            if (!config.isMemberOpen) {
                val tips = if (config.isStreamer()) {
                    R.string.live2_party_invite_seat_open_mic_content.stringGlobal
                } else {
                    R.string.live2_party_manager_invite_seat_open_mic_content.getString2("{manager}" to config.manager)
                }
                DorbetiaDialog.Builder(
                    fragment.requireContext(),
                    title = R.string.live2_party_invite_seat_open_mic_title.stringGlobal,
                    content = tips,
                    positiveText = R.string.live_confirm.stringGlobal,
                    negativeText = R.string.live_cancel.stringGlobal,
                    onPositive = { _, _ ->
                        seatViewModel.setMemberMic(fragment.roomId, config.seatNo, config.isOpen)
                    }
                ).show()
            } else {
                if (config.isStreamer()) {
                    Toasty.showShort(R.string.live2_party_anchor_open_mic)
                } else {
                    Toasty.showShort(R.string.live2_party_manager_open_mic.getString2("{manager}" to config.manager))
                }
            }
        }
    }

    /**
     * socket 麦位视频状态变化
     * @param config 最新配置信息
     */
    override fun onSocketSeatCameraChanged(config: SeatConfigAllow) {
        // Follows the same four cases as the mic handler, but confirmation goes to
        // partyModeViewModel.setMemberCamera.
        L.i(TAG) {
            "onSeatConfigAllowCamera, config: $config"
        }
        if (!config.isOpen) {
            if (config.isMemberOpen) {
                if (config.isStreamer()) {
                    Toasty.showShort(R.string.live2_party_anchor_close_camera)
                } else {
                    Toasty.showShort(R.string.live2_party_manager_close_camera.getString2("{manager}" to config.manager))
                }
            }
        } else {
            if (!config.isMemberOpen) {
                val tips = if (config.isStreamer()) {
                    R.string.live2_party_invite_seat_open_camera_content.stringGlobal
                } else {
                    R.string.live2_party_manager_invite_seat_open_camera_content.getString2("{manager}" to config.manager)
                }
                DorbetiaDialog.Builder(
                    fragment.requireContext(),
                    title = R.string.live2_party_invite_seat_open_camera_title.stringGlobal,
                    content = tips,
                    positiveText = R.string.live_confirm.stringGlobal,
                    negativeText = R.string.live_cancel.stringGlobal,
                    onPositive = { _, _ ->
                        partyModeViewModel.setMemberCamera(fragment.roomId, config.seatNo, config.isOpen)
                    }
                ).show()
            } else {
                if (config.isStreamer()) {
                    Toasty.showShort(R.string.live2_party_anchor_open_camera)
                } else {
                    Toasty.showShort(R.string.live2_party_manager_open_camera.getString2("{manager}" to config.manager))
                }
            }
        }
    }

    /**
     * 关闭美颜面板
     */
    private fun dismissFaceUnityDialog() {
        viewLifecycleScope.launch {
            // Collects dialogs from both the fragment's child manager and the activity's manager,
            // since a beauty panel may be shown by either.
            val dialogs = mutableListOf<DialogFragment>()
            dialogs.addAll(
                fragment
                    ?.childFragmentManager
                    ?.fragments
                    ?.filterIsInstance<DialogFragment>()
                    ?: emptyList()
            )
            dialogs.addAll(
                fragment
                    ?.activity
                    ?.supportFragmentManager
                    ?.fragments
                    ?.filterIsInstance<DialogFragment>()
                    ?: emptyList()
            )
            dialogs.forEach {
                // Only dialogs implementing IFaceUnityPreviewDialog are dismissed.
                if (it is IFaceUnityPreviewDialog) {
                    it.dismissAllowingStateLoss()
                }
            }
        }
    }

    //======================== handle message ========================

    private inner class SeatInviteListenerImpl(
        private val dialog: BaseDialogFragment,
        private val roomDetail: RoomDetail
    ) :
        SeatInviteListener {

        override fun onAccept(id: Int) {
            // The answer is sent before the dialog is dismissed.
            acceptPartyMode(roomDetail)
            dialog.dismissAllowingStateLoss()
        }

        override fun onCancel(id: Int) {
            cancelAcceptPartyMode(roomDetail)
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * BACKGROUND mode runs the subscriber off the main thread when the event is posted from it.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onRpAuthStatusChange(rpAuthStatusEvent: RpAuthStatusEvent) {
        partyModeViewModel.getNotify()
    }

    /**
     * 收到本房间的上麦申请事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJoinPartyApplyEvent(event: JoinPartyApplyEvent) {
        // An apply started elsewhere for this room sets joinApplying. Posting true arms the
        // 30-second timer through the joinApplyLiveData observer.
        if (event.roomId == roomId) {
            joinApplying = true
            seatViewModel.joinApplyLiveData.postValue(true)
        }
    }


    inner class SocketMessageHandler : ConnectionManager.MessageHandler {
        // 聚会相关的 socket 命令
        val cmds = intArrayOf(
            10201,
            10207,
            10203,
            10204,
            10206,
            10205,
            10211,
            10212,
            10213,
            10214,
            10215,
            10216,
            10217,
            10218,
            10222,
        )

        /**
         * Decodes on IO, then resumes in the caller's Main coroutine.
         */
        private suspend inline fun <reified T> decodeIO(s: String): T? = withContext(Dispatchers.IO) {
            KtJson.decodeFromString<T>(s)
        }

        override fun onMessage(cmd: Int, body: String, dyeId: String?) {
            L.d(TAG) {
                "onMessage: cmd: $cmd, body: $body"
            }
            // A body that decodes to null is dropped before any dispatch.
            val entity = KtJson.decodeFromString<SocketBodyEntity?>(body) ?: return
            val data = entity.data
            if (cmd in cmds) {
                // The debug hook gets only commands listed in cmds.
                ServiceProviders.getService(IAppService::class.java)?.charlesDebug(cmd, "party", data)
            }
            // Each message gets its own Main coroutine, so all controller state is touched on the
            // main thread.
            lifecycleScope.launch(Dispatchers.Main) {
                when (cmd) {
                    10201 -> decodeIO<PartyInvite>(data)?.let { onSocketInvite(it) }
                    10203 -> onSocketRoomStart()
                    10204 -> onSocketRoomClose()
                    10205 -> decodeIO<PartyMemberLeaveSeat>(data)?.let { onSocketMemberLeaveSeat(it) }
                    10212 -> decodeIO<SeatConfigAllow>(data)?.let { onSocketSeatCameraChanged(it) }
                    10213 -> decodeIO<SeatConfigAllow>(data)?.let { onSocketSeatMicChanged(it) }
                    10214 -> decodeIO<PartyApplyTimeout>(data)?.let { onSocketApplyOvertime(it) }
                    10215 -> decodeIO<PartyApplyResponse>(data)?.let { onSocketApplyResponse(it) }
                    10217 -> decodeIO<PartyInviteCancel>(data)?.let { onSocketInviteCancel(it) }
                    10218 -> decodeIO<PartySeatDisconnet>(data)?.let { onSocketSeatDisconnect(it) }
                    10222 -> decodeIO<PartySeatActiveChange>(data)?.let { onSocketSeatActiveChanged(it) }
                }
            }
        }
    }

    companion object {
        private const val TAG = "PartyAudienceController"

        /**
         * 当前用户上麦数据（自己在麦位时才有）
         */
        val selfSeatData by lazy { BaseLiveData<LiveRoomPartySeat>() }

        /**
         * 申请上麦超时时长
         */
        private const val APPLY_OVERTIME = 30 * 1000L

    }
}
