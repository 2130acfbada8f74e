/*
 * Runs the audience member's side of party mode in a live room. The member can either accept the
 * anchor's invite or apply for a seat; each attempt checks microphone permission and phone
 * binding, and the member's stream is published once the server accepts. Socket callbacks from the
 * base class and EventBus events move a small shared state: mode, joinApplying,
 * isAnchorCancelParty, acceptJob and bindingPhoneNum, all of which clear() resets. Both acceptance
 * paths, the view model's invite response and onApplyResponse, end in onAcceptResponse and then
 * startPush. onViewCreated must run before anything else because it registers on EventBus and
 * attaches the LiveData observers; onViewDestroyed unregisters and stops publishing.
 */
package com.dorbetia.live.party

import android.view.TextureView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.R
import com.dorbetia.live.base.audit.AuditPunishLiveCallType
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.design.dialog.LiveBottomMenuDialog
import com.dorbetia.live.base.design.dialog.LiveCenterDialog
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.getString2
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.InitZegoType
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.event.AuthPhoneChangeEvent
import com.dorbetia.live.event.RpAuthStatusEvent
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.fragment.LiveDetailPullFragment
import com.dorbetia.live.party.bean.LiveRomPartySeatUIModel
import com.dorbetia.live.party.bean.PartyAgora
import com.dorbetia.live.party.bean.socket.PartyApplyResponse
import com.dorbetia.live.party.bean.socket.PartyApplyTimeout
import com.dorbetia.live.party.bean.socket.PartyInvite
import com.dorbetia.live.party.bean.socket.PartyInviteCancel
import com.dorbetia.live.party.bean.socket.PartyMemberLeaveSeat
import com.dorbetia.live.party.bean.socket.PartySeatDisconnet
import com.dorbetia.live.party.bean.socket.SeatConfigAllow
import com.dorbetia.live.party.dialog.PartyAudienceSettingDialog
import com.dorbetia.live.party.dialog.PartyModeInviteDialog
import com.dorbetia.live.party.event.CloseCameraEvent
import com.dorbetia.live.party.event.JoinPartyApplyEvent
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.push.LivePushHolder
import com.dorbetia.live.push.base.PublishInfo
import com.dorbetia.live.push.base.PushHelper
import com.dorbetia.live.push.base.bean.PublishType
import com.dorbetia.router.RouterHolder
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.dorbetia.live.base.utils.getString as getResString

/**
 * @Description 观众管理
 */
class PartyAudienceManager(fragment: LiveDetailFragment) : AbsPartyManager(fragment) {
    companion object {
        private const val TAG = "PartyAudienceManager"

        /**
         * Client-side apply timeout in milliseconds. It is posted as the delay of
         * applyingOvertimeTask only after joinPartyApplyLiveData reports true, and the server's
         * onApplyOvertime can end the apply earlier.
         */
        private const val APPLY_OVERTIME = 30_000L

        /**
         * Request code passed to CompliancePermission in checkPermission.
         */
        private const val REQUEST_PERMISSION_AUDIO_CODE = 18
        private const val REQUEST_PERMISSION_CAMERA_CODE = 19

        //没有头像时，使用的默认照片
        private const val DEFAULT_IMAGE_PATH = "asset:default_capture_image.png"

        /**
         * Lives in the companion, so one lazily created instance is shared by every manager in the
         * process. This class only writes null into it, in clear and onViewDestroyed, using
         * postValue.
         */
        val selfSeatData by lazy { BaseLiveData<LiveRoomPartySeat>() }
    }

    /**
     * Records which flow started the current attempt, so bindPhoneNumSuccess knows whether to
     * answer an invite or resend a seat apply once the phone is bound.
     */
    enum class Mode {
        IDLE, JOIN_PARTY_APPLY, ON_PARTY_INVITE
    }

    private var mode = Mode.IDLE
    /**
     * -1 means no seat. It is set only when an apply stops for missing phone binding, and
     * bindPhoneNumSuccess reads it to resend that apply.
     */
    private var joinSeatNo: Int = -1
    /**
     * onInviteCancel sets this and onInvite resets it. acceptPartyMode checks it after each
     * suspension, and cancelAcceptPartyMode and bindPhoneNumSuccess check it too, so a withdrawn
     * invite is neither accepted nor rejected.
     */
    private var isAnchorCancelParty = false
    /**
     * The coroutine running the permission and binding checks. clear cancels it, and the isActive
     * checks after each suspend point rely on that cancellation.
     */
    private var acceptJob: Job? = null
    /**
     * Becomes true only when the user taps the bind button. It gates bindPhoneNumSuccess, so a
     * phone change with no pending flow does nothing.
     */
    private var bindingPhoneNum = false
    /**
     * Holds the seat TextureView weakly and is null while the preview shows an image. onSelfOnSeat
     * compares against it to avoid restarting the preview on the same view.
     */
    private var previewViewRef: WeakReference<TextureView>? = null
    /**
     * True from startPush until stopPush. stopPush only tears down when this is true, and
     * startPush stops an already running publish first.
     */
    private var isStartPush = false

    //是否已经申请麦序或已经在申请麦序中
    private var joinApplying = false

    //是否打开麦克风，默认为打开麦克风
    private var isOpenAudio = true

    //是否打开摄像头，默认没有打开
    private var isOpenCamera = false

    //用户头像的本地文件路径
    private var userIconPath = ""

    /**
     * Local fallback for an unanswered apply. Every path that ends an apply removes this task, and
     * it only toasts if joinApplying is still true, so after a response or cancel it does nothing.
     */
    private val applyingOvertimeTask = Runnable {
        L.info(TAG, "applyingOvertimeTask, joinApplying: $joinApplying")
        if (joinApplying) {
            joinApplying = false
            toast(R.string.live2_party_apply_timeout)
        }
    }
    /**
     * Kept as a single Runnable instance so the same object can be posted and later removed.
     * onSelfOnSeat posts it with a 5000 ms delay.
     */
    private val stopPushTask = Runnable {
        stopPush()
    }

    /**
     * Read from the fragment on every access rather than cached.
     */
    private val roomId: Int
        get() = fragment.roomId

    override fun onViewCreated() {
        L.info(TAG, "onViewCreated")
        EventBus.getDefault().register(this)

        // Loads the avatar file path in the background for the camera-off preview. Until it
        // finishes, userIconPath stays empty and startPreview falls back to DEFAULT_IMAGE_PATH.
        fragment.lifecycleScope.launch {
            userIconPath = getUserIconFilePath()
        }

        // Only accepted responses start publishing. A rejection is sent and toasted in
        // cancelAcceptPartyMode.
        partyModeViewModel.inviteResponseLiveData.observe(fragment.viewLifecycleOwner) {
            if (it.isAccept) {
                PartyTrackUtils.trackInvitePopUpBtnClick("accept", "success")
                onAcceptResponse(it.sid, it.pushUrl)
            }
        }
        // Only audit-type errors that are ServerException go to AuditPunishUtil, tagged as an
        // invite answer.
        partyModeViewModel.inviteResponseLiveData.errorLiveData.observe(fragment.viewLifecycleOwner) {
            if (AuditPunishUtil.isAudit(it) && it is ServerException) {
                AuditPunishUtil.liveCall(it.code, it.toastOrMessage, AuditPunishLiveCallType.PARTY_ANSWER_INVITE)
            }
        }
        partyModeViewModel.inviteResponseErrorLiveData.observe(fragment.viewLifecycleOwner) {
            if (it) {
                PartyTrackUtils.trackInvitePopUpBtnClick("accept", "other")
            }
        }
        // The server took the apply, so the 30 s local timeout starts now. joinApplying was
        // already set before the request.
        partyModeViewModel.joinPartyApplyLiveData.observe(fragment.viewLifecycleOwner) {
            if (it) {
                ThreadUtils.getMainHandler().postDelayed(applyingOvertimeTask, APPLY_OVERTIME)
            }
        }
        // A failed apply request clears the flag and the timeout, so the user can apply again.
        partyModeViewModel.joinPartyApplyLiveData.errorLiveData.observe(fragment.viewLifecycleOwner) {
            joinApplying = false
            ThreadUtils.getMainHandler().removeCallbacks(applyingOvertimeTask)
            if (it is ServerException) {
                AuditPunishUtil.liveCall(it.code, it.toastOrMessage, AuditPunishLiveCallType.PARTY_USER_APPLY)
            }
        }
        partyModeViewModel.setMemberMicLiveData.observe(fragment.viewLifecycleOwner) {
            if (it) {
                toast(R.string.live2_party_audience_open_mic_toast)
            }
        }

        partyModeViewModel.setMemberCameraLiveData.observe(fragment.viewLifecycleOwner) {
            if (it) {
                toast(R.string.live2_party_audience_open_camera_toast)
            }
        }

        //本人切换麦位，麦位是被占用，主动切换的不用考虑，直接提示用户
        partyModeViewModel.changeSeatLiveData.errorLiveData.observe(fragment.viewLifecycleOwner) {
            if (it is ServerException) {
                // Code 6079 gets the localized seat-occupied text, any other ServerException shows
                // the server's own msg, and other errors show nothing.
                if (it.code == 6079) {
                    toast(R.string.live2_room_party_toast_seat_occupied)
                } else {
                    toast(it.msg)
                }
            }
        }
    }

    override fun onViewDestroyed() {
        L.info(TAG, "onViewDestroyed")
        // Unregistering first stops further events from reaching a manager whose view is gone.
        // stopPush runs before clear because clear never touches the publish.
        EventBus.getDefault().unregister(this)
        stopPush()
        clear()
        selfSeatData.postValue(null)
    }

    override fun onStart() {
        L.info(TAG, "onStart")
        toast(R.string.live2_party_start_tips)
    }

    /**
     * Party mode ended: publishing stops, state resets, and both dialogs are looked up by tag and
     * dismissed with state loss allowed, so this also works after the state has been saved.
     */
    override fun onClose() {
        L.info(TAG, "onClose")
        toast(R.string.live2_party_close_tips)
        stopPush()
        clear()
        val settingDialog = fragment.childFragmentManager.findFragmentByTag("PartyAudienceSettingDialog")
        if (settingDialog is PartyAudienceSettingDialog) {
            settingDialog.dismissAllowingStateLoss()
        }
        val inviteDialog = fragment.childFragmentManager.findFragmentByTag("PartyModeInviteDialog")
        if (inviteDialog is PartyModeInviteDialog) {
            inviteDialog.dismissAllowingStateLoss()
        }
    }

    override fun onInvite(invite: PartyInvite) {
        // Invites arriving while LiveBridge.isLive() is false are dropped before the account is
        // compared.
        if (!LiveBridge.isLive()) {
            return
        }
        val roomDetail = fragment.roomDetail
        val myId = roomDetail.myId
        L.info(TAG, "onInvite, myId: $myId, data: $invite")
        if (myId != invite.account.accountId) {
            return
        }
        // A new invite to this account drops any earlier invite or apply state. Invites addressed
        // to another account are ignored and leave that state as it is.
        clear()
        // Reset after clear so the new invite's flow can run.
        isAnchorCancelParty = false
        // The sum is scaled by 1000 and compared with TimestampUtils.timestamp to give the
        // milliseconds left. For example, inviteAt 1000 and expire 15 give 1015000; with a
        // timestamp of 1010000 that leaves 5000 ms. An expired invite yields a negative value.
        val timeout = (invite.inviteAt + invite.expire) * 1000 - TimestampUtils.timestamp
        val dialog = PartyModeInviteDialog.create(
            timeOutMS = timeout.toInt(),
            roomId = roomDetail.room.id,
            avatarUrl = roomDetail.room.streamer.icon,
            nickname = roomDetail.room.streamer.nickname,
            title = getString(R.string.live2_party_invite),
            desc = getString(R.string.live2_party_inviting_audience_tips))
        // Both buttons start their flow first and then dismiss the dialog.
        dialog.setListener(object : PartyModeInviteDialog.Listener {
            override fun onAccept(id: Int) {
                acceptPartyMode(roomDetail)
                dialog.dismissAllowingStateLoss()
            }

            override fun onCancel(id: Int) {
                cancelAcceptPartyMode(roomDetail)
                dialog.dismissAllowingStateLoss()
            }
        })
        dialog.showWithTrack(fragment.childFragmentManager)
    }

    /**
     * clear cancels any running acceptJob. The flag is set afterwards, so checks made later in
     * that job and in bindPhoneNumSuccess see the cancellation.
     */
    override fun onInviteCancel(inviteCancel: PartyInviteCancel) {
        clear()
        L.info(TAG, "onInviteCancel, myId: ${fragment.roomDetail.myId}, data: $inviteCancel")
        isAnchorCancelParty = true
        val dialog = fragment.childFragmentManager.findFragmentByTag("PartyModeInviteDialog")
        if (dialog is PartyModeInviteDialog) {
            dialog.dismissAllowingStateLoss()
        }
        toast(R.string.live2_party_anchor_cancel_tips)
    }

    private fun acceptPartyMode(roomDetail: RoomDetail) {
        L.info(TAG, "acceptPartyMode")
        // Without an attached activity no permission can be requested, so nothing happens.
        val activity = fragment.activity ?: return
        if (isAnchorCancelParty) {
            PartyTrackUtils.trackInvitePopUpBtnClick("accept", "failed_cancelled")
            return
        }
        // Set before the coroutine starts, so bindPhoneNumSuccess can resume this flow after a
        // phone binding.
        mode = Mode.ON_PARTY_INVITE
        acceptJob = fragment.lifecycleScope.launch {
            if (!checkPermission(activity)) {
                toast(R.string.link_no_pemission)
                PartyTrackUtils.trackInvitePopUpBtnClick("accept", "fail_no_permissions")
                return@launch
            }
            // The permission dialog can stay open for a long time, so a cancel that arrived
            // meanwhile is checked here.
            if (isAnchorCancelParty || !isActive) {
                PartyTrackUtils.trackInvitePopUpBtnClick("accept", "failed_cancelled")
                return@launch
            }
            // This call may go to the network on IO, which makes the cancel check below necessary
            // again.
            val checkPartyModeUserAuth = checkPartyModeUserAuth()
            if (isAnchorCancelParty || !isActive) {
                PartyTrackUtils.trackInvitePopUpBtnClick("accept", "failed_cancelled")
                return@launch
            }
            // The flow stops here; it resumes in bindPhoneNumSuccess when an AuthPhoneChangeEvent
            // arrives.
            if (!checkPartyModeUserAuth) {
                showBindPhoneNumDialog() // 进入绑定手机框
                PartyTrackUtils.trackInvitePopUpBtnClick("accept", "failed_no_phone")
                return@launch
            }
            val roomId = roomDetail.room.id
            L.info(TAG, "acceptPartyMode, roomId: $roomId")
            partyModeViewModel.inviteMemberResponse(roomId = roomId, isAccept = true)
        }
    }

    /**
     * 申请上麦
     */
    fun joinApply(
        seatNo: Int,
        from: String,
    ) {
        L.info(TAG, "joinApply, seatNo: $seatNo, joinApplying: $joinApplying")
        // The login check comes first, before any state is changed.
        if (!LiveCheckLoginUtils.checkLogin(ActivityUtils.getTopActivity(), "聚会模式-上座申请")) {
            return
        }
        // Repeated taps while an apply is pending are ignored.
        if (joinApplying) return
        val activity = fragment.activity
        if (activity == null) {
            return
        }
        // Any invite state and earlier job are dropped before this apply replaces them.
        clear()
        mode = Mode.JOIN_PARTY_APPLY
        acceptJob = fragment.lifecycleScope.launch {
            if (!checkPermission(activity)) {
                toast(R.string.link_no_pemission)
                return@launch
            }
            if (!isActive) {
                return@launch
            }
            val checkPartyModeUserAuth = checkPartyModeUserAuth()
            if (!isActive) {
                return@launch
            }
            if (!checkPartyModeUserAuth) {
                // Stored only on this path, because bindPhoneNumSuccess needs the seat to resend
                // the apply.
                this@PartyAudienceManager.joinSeatNo = seatNo
                showBindPhoneNumDialog()
                return@launch
            }
            // Set before the request so repeat taps are blocked. The timer starts only after the
            // view model reports success.
            joinApplying = true
            val roomId = roomId
            L.info(TAG, "joinPartyApply, roomId: $roomId, seatNo: $seatNo")
            partyModeViewModel.joinPartyApply(
                roomId = roomId,
                seatNo = seatNo,
                status = 0,
                from = from,
            )
        }
    }

    fun cancelJoinApply(from: String) {
        L.info(TAG, "cancelJoinApply, joinApplying: $joinApplying")
        // The timer is removed even when no apply is pending; the cancel request is sent only when
        // one is.
        ThreadUtils.getMainHandler().removeCallbacks(applyingOvertimeTask)
        if (!joinApplying) {
            return
        }
        joinApplying = false
        val roomId = roomId
        partyModeViewModel.cancelJoinPartyApply(roomId, from)
        toast(R.string.live2_party_cancel_apply_tips)
    }

    /**
     * The server-side timeout. It ends the apply the same way applyingOvertimeTask does and
     * removes that task.
     */
    override fun onApplyOvertime(timeout: PartyApplyTimeout) {
        L.info(TAG, "onApplyOvertime, timeout: $timeout, joinApplying: $joinApplying")
        ThreadUtils.getMainHandler().removeCallbacks(applyingOvertimeTask)
        if (joinApplying) {
            L.info(TAG, "onApplyOvertime, myId: ${fragment.roomDetail.myId}")
            joinApplying = false
            toast(R.string.live2_party_apply_timeout)
        }
    }

    /**
     * 跳转到绑定手机
     */
    private fun showBindPhoneNumDialog() {
        L.info(TAG, "showBindPhoneNumDialog")
        // Only the confirm action sets bindingPhoneNum, so cancelling the dialog leaves any later
        // phone change without effect.
        LiveCenterDialog.show(fragment.childFragmentManager,
            getString(R.string.live2_party_bind_phone_title),
            getString(R.string.live2_party_bind_phone_desc),
            getString(R.string.live2_party_goto_bind),
            {
                //发起绑定手机
                bindingPhoneNum = true
                RouterHolder.routeToPage("/bindMobile")
                it.dismissAllowingStateLoss()
            },
            getString(R.string.live_base_cancel))
    }

    /**
     * Reached from onAuthPhoneChangeEvent on the main thread. For an invite it answers straight
     * away, since permission was already granted in acceptPartyMode. For an apply it resends with
     * the saved joinSeatNo and "seat" as the source.
     */
    private fun bindPhoneNumSuccess() {
        L.info(TAG,
            "bindPhoneNumSuccess, bindingPhoneNum: $bindingPhoneNum, isAnchorCancelParty: $isAnchorCancelParty")
        if (bindingPhoneNum && !isAnchorCancelParty) {
            val roomId = roomId
            if (mode == Mode.ON_PARTY_INVITE) {
                partyModeViewModel.inviteMemberResponse(roomId = roomId, isAccept = true)
            } else if (mode == Mode.JOIN_PARTY_APPLY) {
                // Avoids a second apply if one is already pending.
                if (!joinApplying) {
                    joinApplying = true
                    partyModeViewModel.joinPartyApply(
                        roomId = roomId,
                        seatNo = joinSeatNo,
                        status = 0,
                        from = "seat",
                    )
                }
            }
        }
    }

    /**
     * Wraps the RxJava permission callback in a suspend function; the coroutine resumes with the
     * granted flag of the first emission.
     */
    private suspend fun checkPermission(activity: FragmentActivity): Boolean =
        suspendCoroutine { continuation ->
            L.info(TAG, "checkPermission")
            CompliancePermission(activity).requirePermission(
                "microphone",
                PermSceneEnum.PARTY_MODE,
                REQUEST_PERMISSION_AUDIO_CODE,
                preToSettings = false,
            ).subscribe(object : Consumer<Boolean> {
                override fun accept(granted: Boolean) {
                    continuation.resume(granted)
                }
            })
        }

    /**
     * 检查是否绑定了手机, 错误代表绑定信息检查失败时为不可加入
     */
    private suspend fun checkPartyModeUserAuth(): Boolean {
        // A cached non-empty mobile number returns true without a network call. Otherwise the
        // compliance info decides.
        L.info(TAG, "checkBindMobile")
        //检查本地缓存
        val mobile = DataJavaModule.getUserInfo().mobile
        if (mobile.isNotEmpty()) {
            return true
        }
        // A finished real-person check passes on its own. Without it, both mobileIsDone and a
        // non-empty phoneNumber are required. For example, realPersonIsDone false, mobileIsDone
        // true and an empty phoneNumber give false. Any exception also gives false, which leads to
        // the bind dialog.
        return withContext(Dispatchers.IO) {
            try {
                val info = partyModeViewModel.api.getComplianceInfo()
                if (!info.realPersonIsDone) {
                    if (!info.mobileIsDone) {
                        return@withContext false
                    }
                    if (info.phoneNumber.isEmpty()) {
                        return@withContext false
                    }
                }
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    /**
     * A withdrawn invite is not rejected, so the anchor is not sent a refusal it no longer
     * expects.
     */
    private fun cancelAcceptPartyMode(roomDetail: RoomDetail) {
        L.info(TAG, "cancelAcceptPartyMode")
        if (isAnchorCancelParty) {
            return
        }
        val roomId = roomDetail.room.id
        partyModeViewModel.inviteMemberResponse(roomId = roomId, isAccept = false)
        toast(R.string.live2_party_reject_invite_tips)
        PartyTrackUtils.trackInvitePopUpBtnClick("refuse", "other")
    }

    /**
     * A response that arrives while nothing is pending, whether cancelled, timed out or cleared,
     * is ignored, so a late accept does not start publishing.
     */
    override fun onApplyResponse(response: PartyApplyResponse) {
        L.info(TAG, "onApplyResponse, response: $response, joinApplying: $joinApplying")
        ThreadUtils.getMainHandler().removeCallbacks(applyingOvertimeTask)
        if (!joinApplying) {
            return
        }
        joinApplying = false
        if (!response.isAccept) {
            toast(R.string.live_call_toast_streamer_reject)
            return
        }
        onAcceptResponse(response.sid, response.pushUrl)
    }

    /**
     * State 0 counts as success; every other state, and a failed publish target reported as -1,
     * stops the publish.
     */
    private val pushCallback = object : PushHelper.PushCallback {
        override fun onPublishStateUpdate(state: Int, streamID: String, param: HashMap<String, Any>) {
            if (state == 0) {
                onStartPushSuccess()
            } else {
                onStartPushError(errorCode = state)
            }
        }

        override fun addPublishTargetFailed() {
            onStartPushError(errorCode = -1)
        }

        override fun onUpdatePublishTargetState(errCode: Int, streamID: String) = Unit

        override fun onPlayStateUpdate(stateCode: Int, streamID: String) = Unit
    }

    /**
     * The shared end of the invite and apply paths. Depending on the flavor, streamId is either a
     * plain id or JSON.
     */
    private fun onAcceptResponse(streamId: String, pushUrl: String) {
        val roomId = roomId
        L.info(TAG, "onAcceptResponse, roomId: $roomId, streamId: $streamId, pushUrl: $pushUrl")
        startPush(roomId, streamId, pushUrl)
    }

    private fun startPush(
        roomId: Int,
        streamId: String,
        pushUrl: String,
    ) {
        val activity = fragment.activity ?: return
        L.info(TAG, "startPush, isStartPush: $isStartPush")
        // A pending delayed stop from onSelfOnSeat must not end the publish that starts now.
        ThreadUtils.getMainHandler().removeCallbacks(stopPushTask)
        if (isStartPush) {
            stopPush()
        }
        isStartPush = true
        initZego(activity)
        // Mute follows isOpenAudio, which clear resets to open.
        LivePushHolder.muteAudioPublish(!isOpenAudio)
        LivePushHolder.setFrontCam(true)
        // Starts with the avatar image preview; onSelfOnSeat later switches to a camera view if
        // the seat has its camera enabled.
        startPreview(null)
        val params = PublishInfo()
        // In this flavor streamId carries JSON parsed into PartyAgora, whose push part supplies
        // uid, channel and token.
        if (BuildConfigUtils.isFlavorQazLive()) {
            try {
                val partyAgora = Gson().fromJson(streamId, PartyAgora::class.java)
                params.pushUrl = pushUrl
                params.roomId = roomId
                val push = partyAgora.push
                // If the push part is null, the method returns before publishing.
                if (push == null) {
                    L.error(TAG, "Parse streamId: partyAgora.push is null")
                    return
                }
                params.uid = push.uid
                params.channel = push.channel
                params.token = push.token
            }catch (e: Exception) {
                L.error(TAG, "Parse streamId:$streamId error: ${e.message}")
            }
        } else {
            params.roomId = roomId
            params.streamId = streamId
            params.pushUrl = pushUrl
        }
        LivePushHolder.setCallback(pushCallback)
        LivePushHolder.startPublish(params, PublishType.Party, pushCallback)
    }

    /**
     * Only a LiveDetailPullFragment initializes the push engine here; other fragment types skip
     * it. Both startPush and startPreview call this.
     */
    private fun initZego(activity: FragmentActivity) {
        val fragment = fragment
        if (fragment is LiveDetailPullFragment) {
            fragment.initZegoWithFaceu(activity, InitZegoType.PARTY)
        }
    }

    /**
     * Safe to call twice: the second call finds isStartPush false and only resets startPushSuccess
     * and removes the delayed task.
     */
    private fun stopPush() {
        L.info(TAG, "stopPush, isStartPush: $isStartPush")
        ThreadUtils.getMainHandler().removeCallbacks(stopPushTask)
        if (isStartPush) {
            isStartPush = false
            stopPreview()
            LivePushHolder.stopPublish(false)
        }
        startPushSuccess = false
    }

    private fun startPreview(view: TextureView?) {
        L.info(TAG, "startPreview")
        val activity = fragment.activity ?: return
        initZego(activity)
        if (view == null) {
            // The local avatar file is used with a "file:" prefix; when it is missing, the bundled
            // asset is used instead.
            val path =
                if (userIconPath.isNotEmpty()) "file:$userIconPath" else DEFAULT_IMAGE_PATH
            LivePushHolder.startPreview(Utils.getApp(), path, PublishType.Party)
            previewViewRef = null
            return
        }
        // Only a real view is remembered, so getPreview can tell whether the seat view has
        // changed.
        LivePushHolder.startPreview(view, PublishType.Party)
        previewViewRef = WeakReference(view)
    }

    /**
     * An empty icon URL returns "" without loading. Otherwise Glide downloads the icon to a file,
     * blocking on submit().get() on IO, and any failure returns "".
     */
    private suspend fun getUserIconFilePath(): String {
        val userIcon = DataJavaModule.getUserInfo().icon
        if (userIcon.isEmpty()) {
            return ""
        }
        return withContext(Dispatchers.IO) {
            try {
                val fileGlide = fragment.run {
                    Glide.with(this)
                        .asFile()
                        .load(userIcon)
                }
                fileGlide.submit().get().absolutePath
            } catch (e: Exception) {
                ""
            }
        }
    }

    private fun stopPreview() {
        L.info(TAG, "stopPreview")
        LivePushHolder.stopPreview()
        // The weak reference is cleared as well as dropped, so the view is not held after the
        // preview stops.
        previewViewRef?.clear()
        previewViewRef = null
    }

    private fun cancelAcceptJob() {
        acceptJob?.cancel()
        acceptJob = null
    }

    /**
     * Resets everything tied to one invite or apply: audio returns to open and the camera to
     * closed. It does not touch isStartPush or the publish, so callers that need that call
     * stopPush first.
     */
    private fun clear() {
        L.info(TAG, "clear")
        cancelAcceptJob()
        bindingPhoneNum = false
        mode = Mode.IDLE
        joinSeatNo = -1
        joinApplying = false
        ThreadUtils.getMainHandler().removeCallbacks(applyingOvertimeTask)
        isOpenAudio = true
        isOpenCamera = false
        previewViewRef?.clear()
        previewViewRef = null

        selfSeatData.postValue(null)
    }

    /**
     * A call with only resId binds to this overload, because Kotlin prefers a non-vararg match
     * over a vararg one.
     */
    private fun getString(resId: Int): String {
        return fragment.getString(resId)
    }

    private fun getString(resId: Int, vararg formatArgs: Any): String {
        return if (formatArgs.isEmpty()) {
            getResString(resId)
        } else {
            fragment.getString(resId, *formatArgs)
        }
    }

    /**
     * An empty phone is ignored; any non-empty phone may resume a pending flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthPhoneChangeEvent(event: AuthPhoneChangeEvent) {
        if (event.phone.isNotEmpty()) {
            bindPhoneNumSuccess()
        }
    }

    /**
     * Runs on an EventBus background thread and only asks the view model to refresh.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onRpAuthStatusChange(rpAuthStatusEvent: RpAuthStatusEvent) {
        partyModeViewModel.getNotify()
    }

    /**
     * Events for other rooms are ignored. For this room it marks the apply as pending and posts
     * true, which starts the 30 s timeout through the observer in onViewCreated, just as a
     * successful request would.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJoinPartyApplyEvent(event: JoinPartyApplyEvent) {
        if (event.roomId == roomId) {
            joinApplying = true
            partyModeViewModel.joinPartyApplyLiveData.postValue(true)
        }
    }

    /**
     * Set when the publish state reports 0 and reset in stopPush.
     */
    private var startPushSuccess = false

    private fun onStartPushSuccess() {
        L.info(TAG, "onStartPushSuccess")
        startPushSuccess = true
    }

    private fun onStartPushError(errorCode: Int) {
        L.info(TAG, "onStartPushError, errorCode: $errorCode")
        stopPush()
    }

    /**
     * The toast names the manager through the "{manager}" placeholder, or the streamer otherwise;
     * publishing stops in both cases.
     */
    override fun onSeatDisconnect(seatDisconnect: PartySeatDisconnet) {
        L.info(TAG, "onSeatDisconnect, seatDisconnect: $seatDisconnect")
        if (seatDisconnect.isManager) {
            toast(getString2(R.string.live2_room_party_manager_disconnect_your_link, "{manager}" to seatDisconnect.manager))
        } else {
            toast(R.string.live2_room_party_streamer_disconnect_your_link)
        }
        stopPush()
    }

    /**
     * Only leaving by this member's own account stops publishing.
     */
    override fun onMemberLeaveSeat(leaveSeat: PartyMemberLeaveSeat) {
        val myId = fragment.roomDetail.myId
        L.info(TAG, "onMemberLeaveSeat, leaveSeat: $leaveSeat, myId: $myId")
        if (leaveSeat.account.accountId == myId) {
            stopPush()
        }
    }

    /**
     * A null model means the member is not seated. The preview stops at once, but the publish gets
     * a 5000 ms grace period that a non-null model arriving in time cancels.
     */
    override fun onSelfOnSeat(model: LiveRomPartySeatUIModel?) {
        L.info(TAG, "onSelfOnSeat, model: $model")
        if (model == null) {
            stopPreview()
            if (isStartPush) {
                ThreadUtils.getMainHandler().postDelayed(stopPushTask, 5000)
            }
        } else {
            ThreadUtils.getMainHandler().removeCallbacks(stopPushTask)
            // The mute is changed only when the seat's mic state differs from the local one.
            if (isOpenAudio != model.isMicEnable) {
                isOpenAudio = model.isMicEnable
                LivePushHolder.muteAudioPublish(!isOpenAudio)
            }

            if (isOpenCamera != model.isCameraEnable) {
                isOpenCamera = model.isCameraEnable
            }
            // With the camera off, the preview shows the avatar and CloseCameraEvent is posted.
            // With it on, the preview moves to the seat's textureView only if that view differs
            // from the current one.
            if (!model.isCameraEnable) {
                startPreview(null)
                EventBus.getDefault().post(CloseCameraEvent())
            } else {
                if (getPreview() != model.textureView) {
                    startPreview(model.textureView)
                }
            }
        }
    }

    private fun getPreview(): TextureView? {
        return previewViewRef?.get()
    }

    /**
     * isOpen false with isMemberOpen true toasts that the mic was closed. isOpen false with
     * isMemberOpen false does nothing. isOpen true with isMemberOpen true toasts that it was
     * opened. isOpen true with isMemberOpen false asks for confirmation first, and on confirm
     * setMemberMic is sent with isOpen, which is true here.
     */
    override fun onSeatConfigAllowMic(config: SeatConfigAllow) {
        L.info(TAG, "onSeatConfigAllowMic, config: $config")
        if (!config.isOpen) {
            if (config.isMemberOpen) {
                if (config.isStreamer()) {
                    toast(R.string.live2_party_anchor_close_mic)
                } else {
                    toast(getString2(R.string.live2_party_manager_close_mic, "{manager}" to config.manager))
                }
            }
        } else {
            if (config.isMemberOpen) {
                if (config.isStreamer()) {
                    toast(R.string.live2_party_anchor_open_mic)
                } else {
                    toast(getString2(R.string.live2_party_manager_open_mic, "{manager}" to config.manager))
                }
            } else {
                val content = if (config.isStreamer()) {
                    getString(R.string.live2_party_invite_seat_open_mic_content)
                } else {
                    getString2(R.string.live2_party_manager_invite_seat_open_mic_content, "{manager}" to config.manager)
                }
                DorbetiaDialog.Builder(
                    fragment.requireContext(),
                    getString(R.string.live2_party_invite_seat_open_mic_title),
                    content,
                    positive = getString(R.string.live_confirm),
                    negative = getString(R.string.live_cancel),
                    callback = { _, _ ->
                        partyModeViewModel.setMemberMic(
                            seatNo = config.seatNo,
                            isOpen = config.isOpen,
                            roomId = fragment.roomId)
                    })
                    .show()
            }
        }
    }

    /**
     * Same four cases as onSeatConfigAllowMic, applied to the camera, with setMemberCamera sent on
     * confirm.
     */
    override fun onSeatConfigAllowCamera(config: SeatConfigAllow) {
        L.info(TAG, "onSeatConfigAllowCamera, config: $config")
        if (!config.isOpen) {
            if (config.isMemberOpen) {
                if (config.isStreamer()) {
                    toast(R.string.live2_party_anchor_close_camera)
                } else {
                    toast(getString2(R.string.live2_party_manager_close_camera, "{manager}" to config.manager))
                }
            }
        } else {
            if (config.isMemberOpen) {
                if (config.isStreamer()) {
                    toast(R.string.live2_party_anchor_open_camera)
                } else {
                    toast(getString2(R.string.live2_party_manager_open_camera, "{manager}" to config.manager))
                }
            } else {
                val content = if (config.isStreamer()) {
                    getString(R.string.live2_party_invite_seat_open_camera_content)
                } else {
                    getString2(R.string.live2_party_manager_invite_seat_open_camera_content, "{manager}" to config.manager)
                }
                DorbetiaDialog.Builder(
                    fragment.requireContext(),
                    getString(R.string.live2_party_invite_seat_open_camera_title),
                    content,
                    positive = getString(R.string.live_confirm),
                    negative = getString(R.string.live_cancel),
                    callback = { _, _ ->
                        partyModeViewModel.setMemberCamera(
                            seatNo = config.seatNo,
                            isOpen = config.isOpen,
                            roomId = fragment.roomId)
                    })
                    .show()
            }
        }
    }

    fun onClickSeat(seatNo: Int) {
        L.info(TAG, "onClickSeat, seatNo: $seatNo")
        val roomId = fragment.roomId
        val roomPartySeat = RoomStatusDAO.getInstance(roomId).liveRoomParty
        // An index of -1 means this account is not on any seat.
        val currentSeatIndex = roomPartySeat.getSeatIndex(fragment.roomDetail.myId)
        if (currentSeatIndex != -1) {
            // The menu order matters: index 0 changes seat and index 1 sends an invitation,
            // matching the when below.
            val items = listOf(
                LiveBottomMenuDialog.Item(getString(R.string.live2_party_change_seat)),
                LiveBottomMenuDialog.Item(getString(R.string.live2_party_send_invitation)),
            )
            LiveBottomMenuDialog.show(fragment.childFragmentManager, items = items,
                listener = object : LiveBottomMenuDialog.OnItemClickListener {
                    override fun onItemClick(
                        dialog: LiveBottomMenuDialog,
                        index: Int,
                        item: LiveBottomMenuDialog.Item
                    ) {
                        when (index) {
                            0 -> {
                                // The menu index, always 0 in this branch, is passed as the third
                                // argument.
                                partyModeViewModel.changeSeat(roomId, seatNo, index)
                            }
                            1 -> {
                                partyModeViewModel.inviteMemberForUser(roomId, seatNo)
                            }
                        }
                    }
                })
        } else {
            // A member already seated or already applying gets a toast instead of a second apply.
            if (!roomPartySeat.isOnSeatOrApplying(fragment.roomDetail.myId)) {
                joinApply(seatNo, "seat")
            } else {
                toast(R.string.live2_party_do_not_apply_again)
            }
        }
    }
}
