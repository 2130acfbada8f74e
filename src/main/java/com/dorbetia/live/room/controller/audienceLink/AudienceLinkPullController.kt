/*
 * Coordinates a viewer's side of audience co-hosting (linking) in a pulled live room: it either
 * publishes the viewer's own stream through LivePushHolder and pulls the other linked audiences'
 * streams, or, when the viewer is only watching, plays the linked audiences through the play view
 * group. Socket events (dealS2AConnectStatus, dealS2AApply) and AudienceCallViewModel LiveData
 * results drive it. Both paths update one shared list, calledAudiences, and the isAudienceLinking
 * flag, which decides at every step whether the stream group or the play group gets the work.
 * Changes to the list are pushed to observers through audienceCallInfoLiveData, and the accept and
 * calling dialogs are found again by their fragment tags so that later events can refresh or
 * dismiss them.
 */
package com.dorbetia.live.room.controller.audienceLink

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera.CameraInfo
import android.os.SystemClock
import androidx.core.app.ActivityCompat
import androidx.lifecycle.MutableLiveData
import androidx.live.lifecycle.DefaultObserver
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.ClickHelper
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.utils.isLogin
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.AudienceInfo
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.socket.S2AApplyItem
import com.dorbetia.live.bean.socket.S2AConnectStatus
import com.dorbetia.live.fragment.LiveDetailPullFragment
import com.dorbetia.live.push.LivePushHolder
import com.dorbetia.live.push.base.IPushHelper
import com.dorbetia.live.push.base.PublishInfo
import com.dorbetia.live.push.base.bean.PublishType
import com.dorbetia.live.utils.CameraCheckUtil
import com.dorbetia.live.viewmodel.AudienceCallViewModel
import com.dorbetia.live.widget.audienceLink.LinkPlayViewGroup
import com.dorbetia.live.widget.audienceLink.LinkStreamViewGroup
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.live.widget.dialog.call.AudienceCallingDialog
import com.dorbetia.live.widget.dialog.call.CallAcceptDialog
import java.util.ArrayList
import java.util.HashMap

/**
 * Every call here assumes the fragment's view lifecycle exists: observe() binds to
 * viewLifecycleOwner, so it must be called after the view is created.
 */
class AudienceLinkPullController(
    val fragment: LiveDetailPullFragment,
    val callback: Callback
) : IAudienceLinkController {
    companion object {
        private const val TAG = "AudienceLinkPullController"
    }
    /**
     * The host supplies the two link views and the switches between the pulled player and the
     * pushing engine; the views may be null until ensureInflatePlayLinkView has run.
     */
    interface Callback {
        fun startAudiencePublish(roomId: Int, pushUrl: String, zegoSid: String)
        fun switchZegoToExo()

        val linkStream: LinkStreamViewGroup?
        val linkPlay: LinkPlayViewGroup?
        fun ensureInflatePlayLinkView()
    }

    /**
     * Read from the callback on each access rather than cached, so a view inflated later is picked
     * up and a missing one makes the safe-call steps do nothing.
     */
    private val linkPlayGroup: LinkPlayViewGroup?
        get() = callback.linkPlay

    private val linkStreamGroup: LinkStreamViewGroup?
        get() = callback.linkStream

    /**
     * Delegates to the fragment on every read, so a replaced RoomDetail is seen at once; myId from
     * here decides what counts as "self" throughout.
     */
    internal val roomDetail: RoomDetail
        get() = fragment.roomDetail

    /**
     * 是否直播连线观众，用于区分是需要推流还是拉流播放
     */
    var isAudienceLinking = false
        private set

    /**
     * Drives the calling dialog's state: 0 when idle or reset, 1 after a call request to the
     * streamer is observed or apply status 1 arrives, 2 once this viewer's own link is live or
     * resumed. openLinkDialog passes it as callingType.
     */
    private var audienceCallingType = 0

    /**
     * 连线信息
     */
    private val _audienceCallInfoLiveData = MutableLiveData<PushAudienceCallInfo>()
    override val audienceCallInfoLiveData: MutableLiveData<PushAudienceCallInfo>
        get() = _audienceCallInfoLiveData

    //收到恢复推流信息的时间
    private var resumePushTime = 0L

    override fun onDestroyView() {
        linkStreamGroup?.clearLink()
    }

    private val roomId: Int
        get() = fragment.roomId

    /**
     * 观众的连线权限：1 - 麦克风，2 - 摄像头
     */
    internal var linkPermissions = 0

    /**
     * 观众连麦相关
     */
    internal val audienceCallViewModel: AudienceCallViewModel
        get() = fragment.audienceCallViewModel
    /**
     * True until the first startAudiencePublish. That first publish pulls the other audiences
     * through startLinkRunnable; later Exo-to-Zego switches do the pulls in onSwitchExoToZego
     * instead.
     */
    private var firstPush = true
    /**
     * Single source of the currently linked audiences. Socket events, collectAudience and
     * clearLink change it, and each change that matters ends in notifyAudienceCallInfo.
     */
    private var calledAudiences: MutableList<AudienceInfo> = ArrayList()
    /**
     * Wires the view model's results to link state; every observer is tied to the fragment's view
     * lifecycle, so callbacks stop when the view is destroyed.
     */
    override fun observe() {
        audienceCallViewModel.apply {
            //恢复连线
            audienceResumeData.observe(
                fragment.viewLifecycleOwner,
                DefaultObserver { entity ->
                    if (entity != null) {//恢复推流
                        // Resume result: only a viewer whose own id is in calledAudiences may
                        // resume publishing. For example, myId "a" with the list [a, b] sets
                        // linking to true.
                        isAudienceLinking = false
                        for (info in calledAudiences) {//找出自己的连线信息
                            if (roomDetail.myId == info.audienceId) {
                                isAudienceLinking = true
                                onAudienceLink()
                                break
                            }
                        }
                        if (isAudienceLinking) {
                            // Called for its side effect of refreshing linkPermissions; bit 1
                            // (microphone) is required to publish. Camera plus microphone gives 2
                            // or 1 = 3 and video publishing; microphone only gives 1, the
                            // voice-mode toast and audio; camera only gives 2, and 2 and 1 = 0
                            // fails the resume.
                            checkLinkPermissions()
                            if (linkPermissions and 1 == 1) {
                                if (linkPermissions == 1) {
                                    toast(R.string.link_voice_mode_tip)
                                }
                                // Stamps the resume time before publishing, so that a status 3 for
                                // this viewer within 8000 ms does not reset the stream that is
                                // still coming up.
                                resumePushTime = SystemClock.elapsedRealtime()
                                callback.startAudiencePublish(roomId, entity.push_url, entity.sid)
                                audienceCallingType = 2
                            } else {//没有开麦权限，不能恢复推流
                                isAudienceLinking = false
                            }
                        }
                        if (!isAudienceLinking) {//恢复推流失败，拉流播放
                            // Self is filtered out here; otherwise playPlayerLink would find this
                            // viewer again and ask for another resume, which would loop.
                            playPlayerLink(calledAudiences.filter { it.audienceId != roomDetail.myId }, tag = "audienceResumeData")
                        }
                    }
                }
            )

            // 同意按钮
            audienceAcceptLiveData.observe(
                fragment.viewLifecycleOwner,
                DefaultObserver { entity ->
                    if (entity != null && entity.push_url.isNotBlank() && entity.sid.isNotBlank()) {
                        // Accepting only starts a publish when none is running; both the push URL
                        // and the sid must be non-blank.
                        if (!isAudienceLinking) {
                            callback.startAudiencePublish(roomId, entity.push_url, entity.sid)
                        }
                    }
                }
            )

            audienceResumeData.errorLiveData.observe(
                fragment.viewLifecycleOwner, DefaultObserver { e ->
                    if (e != null && e is ServerException && e.code == 6013) {
                        // On server code 6013, self is dropped from the room and from the list
                        // first, so the default playPlayerLink list no longer holds this viewer
                        // and playback of the others goes ahead without another resume.
                        roomDetail.removeAudience(roomDetail.myId)
                        calledAudiences.removeAll { audience -> audience.audienceId == roomDetail.myId }
                        playPlayerLink(tag = "audienceResumeData.error")
                        notifyAudienceCallInfo()
                    }
                })
            audienceCallStreamerLiveData.observe(
                fragment.viewLifecycleOwner,
                DefaultObserver {
                    audienceCallingType = 1
                }
            )

            audienceCallStreamerNoAuthLiveData.observe(
                fragment.viewLifecycleOwner,
                DefaultObserver {
                    // Opens the auth screen only while the fragment is still attached to a
                    // context.
                    if (fragment.context != null) {
                        LiveBridge.toRpAuthFragmentActivity()
                    }
                }
            )

            audienceCancelCallStreamerLiveData.observe(
                fragment.viewLifecycleOwner,
                DefaultObserver {
                    audienceCallingType = 0
                }
            )
        }
    }

    /**
     * 首次推流时拉取已连线观众的流
     */
    private val startLinkRunnable: () -> Unit = {
        for (info in calledAudiences) {
            linkStreamGroup?.pullLinkStream(info.audienceId, info.sid, info.isAudio, info.nickname, info.icon)
        }
    }
    /**
     * Routes each link status either to the stream group (when this viewer publishes) or to the
     * play group (when it only watches); statuses 1, 2 and 4 also update calledAudiences,
     * roomDetail and the dialogs.
     */
    override fun dealS2AConnectStatus(s2AConnectStatus: S2AConnectStatus) {
        when (s2AConnectStatus.status) {
            10 -> {
                LogManager.d(TAG, "dealS2AConnectStatus: 10, $s2AConnectStatus")
                if (isAudienceLinking) {//连线观众
                    linkStreamGroup?.pullLinkAudience(s2AConnectStatus)
                } else {//单纯观看连线的观众
                    linkPlayGroup?.platPlayerLink(s2AConnectStatus)
                }
            }
            4 -> {
                LogManager.d(TAG, "dealS2AConnectStatus: 4, $s2AConnectStatus")
                audienceCallingType = 0
                // Status 4 is a full reset: the list, the room's audiences, the dialog state and
                // the push index all go back to empty. A viewer who is linking also quits the call
                // and switches back to the pulled player.
                calledAudiences.clear()
                callingDialogOperation {
                    it.refreshCallType(0)
                }
                callAcceptDialogOperation {
                    // A still-open invitation dialog is answered with the same arguments as its
                    // cancel button before it is dismissed, so the server gets a reply.
                    audienceCallViewModel.audienceAcceptCall(roomId, true, linkPermissions)
                    it.dismissAllowingStateLoss()
                }
                roomDetail.clearAudience()
                if (isAudienceLinking) {
                    audienceCallViewModel.audienceQuitCall(roomId)
                    callback.switchZegoToExo()
                }
                linkStreamGroup?.resetPushIndex()
                notifyAudienceCallInfo()
            }
            3 -> {
                LogManager.d(TAG, "dealS2AConnectStatus: 3, $s2AConnectStatus")
                if (isAudienceLinking) {
                    // Worked case: resumePushTime 100000 and now 105000 gives 5000 <= 8000, so
                    // this viewer's own view is left alone; at 109000 (9000 ms) the waiting state
                    // is shown.
                    if (s2AConnectStatus.audience == roomDetail.myId && SystemClock.elapsedRealtime() - resumePushTime <= 8000) {
                        //收到恢复推流信息后8s内不重置自己的流
                    } else {
                        linkStreamGroup?.showWaiting(s2AConnectStatus.audience)
                    }
                } else {
                    linkPlayGroup?.showWaiting(s2AConnectStatus.audience)
                }
            }
            2 -> {
                LogManager.d(TAG, "dealS2AConnectStatus: 2, $s2AConnectStatus")
                // The leaving audience is removed from the room data and the list before any view
                // change, so later reads already exclude it.
                roomDetail.removeAudience(s2AConnectStatus.audience)
                calledAudiences.removeAll { audience -> audience.audienceId == s2AConnectStatus.audience }
                if (isAudienceLinking) {
                    // When this viewer leaves while publishing, the whole publish session is torn
                    // down by switching engines, not only its one view.
                    if (s2AConnectStatus.audience == roomDetail.myId) {//自己
                        //自己退出连线，切回exo
                        callback.switchZegoToExo()
                    } else {// 其他人
                        //移除该连线观众
                        linkStreamGroup?.closeLinkView(s2AConnectStatus)
                    }
                } else {
                    linkPlayGroup?.closeLinkPlayerView(s2AConnectStatus)
                }
                if (s2AConnectStatus.audience == roomDetail.myId) {
                    audienceCallingType = 0
                    callingDialogOperation {
                        it.refreshCallType(audienceCallingType)
                    }
                }
                calledAudiences.removeAll { audience -> audience.audienceId == s2AConnectStatus.audience }
                notifyAudienceCallInfo()
            }
            1 -> {
                LogManager.d(TAG, "dealS2AConnectStatus: 1, $s2AConnectStatus")
                // The play view is made sure to exist before any playback or pull below.
                callback.ensureInflatePlayLinkView()
                val item = fragment.accountDAO.get(s2AConnectStatus.audience)
                if (isAudienceLinking) {
                    if (s2AConnectStatus.audience != roomDetail.myId) {
                        // Another audience with a blank sid cannot be pulled yet; its stream is
                        // skipped, although it is still added to the list below.
                        if (s2AConnectStatus.sid.isNotBlank()) {
                            linkStreamGroup?.pullLinkStream(s2AConnectStatus.audience, s2AConnectStatus.sid, s2AConnectStatus.isAudio)
                        }
                    }
                } else {
                    val audienceViewer = s2AConnectStatus.audience
                    val pullUrl = s2AConnectStatus.pullUrl
                    val sid = s2AConnectStatus.sid
                    val isAudio = s2AConnectStatus.isAudio
                    // Socket positions are turned into view indexes by subtracting one: position 3
                    // goes to index 2. The same offset is used for roomDetail.addAudience.
                    val position = s2AConnectStatus.position  - 1
                    val nickname = item?.nickname ?: ""
                    val icon = item?.icon ?: ""
                    linkPlayGroup?.playPlayerLink(audienceViewer, pullUrl, sid, isAudio, position, nickname, icon)
                }
                //更新房间里的连线信息
                roomDetail.addAudience(s2AConnectStatus.position - 1, s2AConnectStatus)
                // AudienceInfo keeps the raw position because every reader of it (playPlayerLink,
                // onSwitchZegoToExo) subtracts one itself. A null isAudio defaults to false, and a
                // missing account gives an empty nickname and icon.
                val info = AudienceInfo(s2AConnectStatus.sid, s2AConnectStatus.audience, s2AConnectStatus.pullUrl, s2AConnectStatus.isAudio ?: false,
                    s2AConnectStatus.position, item?.nickname ?: "", item?.icon ?: "")
                // Own join moves the calling dialog to the connected state before the new entry is
                // added to the shared list.
                if (s2AConnectStatus.audience == roomDetail.myId) { //自己
                    audienceCallingType = 2
                    callingDialogOperation {
                        it.refreshCallType(audienceCallingType)
                        it.refreshCallingAudience()
                    }
                }
                calledAudiences.add(info)
                callingDialogOperation {
                    it.refreshCallingAudience()
                }
                notifyAudienceCallInfo()
            }
        }
    }

    /**
     * 主播点击申请连线的信息反馈
     */
    override fun dealS2AApply(s2AApplyItem: S2AApplyItem) {
        // Apply events update the dialogs; statuses 11 to 14 are invitation events on the viewer's
        // side.
        when (s2AApplyItem.status) {
            1 -> {
                LogManager.d(TAG, "dealS2AApply: 1,  s2AApplyItem=$s2AApplyItem")
                callingDialogOperation {
                    it.refreshCallType(1)
                }
            }
            2 -> {
                LogManager.d(TAG, "dealS2AApply: 2,  s2AApplyItem=$s2AApplyItem")
                callingDialogOperation {
                    it.showHasConnected()
                }
            }
            3 -> {
                LogManager.d(TAG, "dealS2AApply: 3,  s2AApplyItem=$s2AApplyItem")
                // The reject toast and reset only apply when the rejected audience is this viewer;
                // the list in the calling dialog is refreshed in every case.
                if (s2AApplyItem.audienceId == roomDetail.myId) {
                    toast(R.string.live_call_toast_streamer_reject)
                    audienceCallingType = 0
                    callingDialogOperation {
                        it.refreshCallType(audienceCallingType)
                    }
                }
                callingDialogOperation {
                    it.refreshCallingAudience()
                }
            }
            11 -> { // 观众端，收到了主播发送的连麦请求
                LogManager.d(TAG, "dealS2AApply: 11,  s2AApplyItem=$s2AApplyItem")
                if (!LiveBridge.isLive()) { //已不在直播页面，忽略
                    return
                }
                if (s2AApplyItem.audienceId == roomDetail.myId) {
                    // The countdown is timeout * 1000 minus fragment.curTsTime. For example,
                    // timeout 100 and curTsTime 95000 give 5000, narrowed to Int.
                    val dialog = CallAcceptDialog.create(
                        (s2AApplyItem.timeout * 1000L - fragment.curTsTime).toInt(),
                        roomDetail.room.streamer.icon,
                        roomDetail.room.id,
                        roomDetail.room.streamer.nickname,
                        tips = getString(R.string.live2_party_inviting_audience_tips),
                        isInvite = true
                    )
                    // Accepting asks for the microphone first (see acceptLink); cancelling replies
                    // right away with true as the second argument.
                    dialog.onAcceptCallback = {
                        acceptLink(it)
                        dialog.dismissAllowingStateLoss()
                    }
                    dialog.onCancelCallback = {
                        audienceCallViewModel.audienceAcceptCall(it, true, linkPermissions)
                        dialog.dismissAllowingStateLoss()
                    }
                    // The tag "callAcceptDialog" is what callAcceptDialogOperation looks up, so
                    // status 4 and status 12 can find this dialog later.
                    dialog.showAllowingStateLoss(fragment.childFragmentManager, "callAcceptDialog")
                }
            }
            12 -> { // 观众端，主播取消连麦
                LogManager.d(TAG, "dealS2AApply: 12,  s2AApplyItem=$s2AApplyItem")
                // Only cancellations aimed at this viewer are handled; the toast and dismiss are
                // skipped for others.
                if (s2AApplyItem.audienceId != roomDetail.myId) return
                toast(getString(R.string.live_call_audience_cancel_on_audience))
                callAcceptDialogOperation {
                    it.dismissAllowingStateLoss()
                }
            }
            14 -> { // 观众端，弹窗超时
                LogManager.d(TAG, "dealS2AApply: 14,  s2AApplyItem=$s2AApplyItem")
                // Unlike 11 and 12, this toast has no audience id check.
                toast(getString(R.string.live_call_audience_timeout_on_audience))
            }
        }
    }

    /**
     * Starts this viewer's publish: the preview is chosen by linkPermissions == 1 (microphone
     * only, no camera), then the stream is published under the sid as stream id.
     */
    fun startAudiencePublish(roomId: Int, pushUrl: String, zegoSid: String) {
        LogManager.d(TAG, "startAudiencePublish: roomId=$roomId, pushUrl=$pushUrl, zegoSid=$zegoSid")
        linkStreamGroup?.apply {
            selectPushPreview(roomId, pushUrl, zegoSid, linkPermissions == 1)
            val info = PublishInfo().apply {
                this.roomId = roomId
                streamId = zegoSid
                this.pushUrl = pushUrl
            }
            // The fragment must implement IPushHelper.PushCallback for these casts; it is both the
            // callback holder and the publish listener.
            LivePushHolder.setCallback(fragment as IPushHelper.PushCallback)
            LivePushHolder.startPublish(info, PublishType.AudienceLink, fragment as IPushHelper.PushCallback)
            if (firstPush) {
                fragment.runOnUiThread(startLinkRunnable)
            }
            // These flags are set after the publish call; firstPush is cleared here, so only the
            // first publish posts startLinkRunnable.
            isAudienceLinking = true
            firstPush = false
            onAudienceLink()
        }
    }

    /**
     * Re-checks permissions on each resume and reports them only when the bits changed, the room
     * is live and the user is logged in. For example, a microphone grant made in settings turns 2
     * into 3 and is reported once.
     */
    fun onResume() {
        val old = linkPermissions
        linkPermissions = checkLinkPermissions()
        if (linkPermissions != old && LiveBridge.isLive() && isLogin()) {
            audienceCallViewModel.ahdienceReady(linkPermissions)
        }
    }

    /**
     * 检查观众自己是否有开麦和打开摄像头的权限
     */
    internal fun checkLinkPermissions(): Int {
        // Without an activity it returns 0 and leaves linkPermissions as it was.
        val activity = fragment.activity ?: return 0
        LogManager.d(TAG, "checkLinkPermissions: ")
        linkPermissions = 0
        // The camera bit needs both the CAMERA grant and CameraCheckUtil's front-facing check; the
        // microphone bit is ORed in afterwards, so the result is 0, 1, 2 or 3.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            && CameraCheckUtil.checkCameraFacing(CameraInfo.CAMERA_FACING_FRONT)
        ) {
            linkPermissions = 2
        }
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            linkPermissions =
                linkPermissions or 1
        }
        return linkPermissions
    }

    private fun acceptLink(roomId: Int) {
        val activity = fragment.activity ?: return
        LogManager.d(TAG, "acceptLink: roomId=$roomId")
        CompliancePermission(activity)
            .requirePermission(
                "microphone",
                PermSceneEnum.AUDIENCE_LINK,
                102,
                showDialog = false
            )
            .subscribe {
                // The inverted grant result is forwarded as the decline flag, so a denied microphone
                // still reports back to the server.
                audienceCallViewModel.audienceAcceptCall(roomId, !it.allGranted, linkPermissions)
            }
    }

    /**
     * Tapping one's own seat opens the calling dialog; any other id, null included, goes to the
     * user card, which returns early on null.
     */
    fun clickMicView(audienceId: String?) {
        if (audienceId == roomDetail.myId) {
            openLinkDialog("clickMicView")
        } else {
            openUserCardDialogByLink(audienceId)
        }
    }

    fun confirmQuitLink() {
        val activity = fragment.activity ?: return
        DorbetiaDialog.Builder(
            activity,
            content = getString(R.string.confirm_close_link),
            positiveText = getString(R.string.live_base_ok),
            negativeText = getString(R.string.live_base_cancel),
            onPositive = object : DorbetiaDialog.SingleButtonCallback {
                override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                    // The quit request is only sent when ClickHelper.isValidClickV1 accepts the
                    // click.
                    if (ClickHelper.isValidClickV1()) {
                        audienceCallViewModel.audienceQuitCall(roomId) //点击退出连線按钮
                    }
                }
            }
        ).show()
    }

    /**
     * 从房间详情中获取已连线观众
     */
    fun collectAudience(roomDetail: RoomDetail) {
        // A null list and null entries are both dropped before the list is converted.
        val sourceAudiences = roomDetail.callAudiences?.filterNotNull() ?: emptyList()
        LogManager.d(TAG, "collectAudience: sourceAudiences=$sourceAudiences; roomDetail=$roomDetail")
        callback.ensureInflatePlayLinkView()
        // Replaces the list rather than merging it, so the room detail becomes the only source
        // after this call.
        calledAudiences.clear()
        calledAudiences.addAll(sourceAudiences.map { AudienceInfo.of(it) })
        notifyAudienceCallInfo()
    }

    /**
     * 拉流播放已连线观众
     */
    fun playPlayerLink(audiences: List<AudienceInfo> = calledAudiences, tag: String) {
        // A publishing viewer pulls the other audiences through the stream group, so player
        // playback is skipped.
        if (isAudienceLinking) {//如果是连线观众，已经在推流，就不用播放已连线观众的画面了
            return
        }
        LogManager.d(TAG, "playPlayerLink: tag=$tag; audiences=$audiences")
        for (info in audiences) {
            // If this viewer is in the list, playback is handed off to the resume request and
            // nobody is played here; the resume observer plays the others if resuming fails.
            if (info.audienceId == roomDetail.myId && info.audienceId != "") {
                //自己在连线列表中，恢复连线
                resumeAudienceLink(roomId)
                return
            }
        }
        for (info in audiences) {//只是观看这些连线的观众，就是单纯拉流观看
            LogManager.d(TAG, "playPlayerLink,start=$info")
            linkPlayGroup?.playPlayerLink(info.audienceId, info.pullUrl, info.sid, info.isAudio, info.position - 1, info.nickname, info.icon)
        }
    }

    /**
     * Empties the list and the player views in every case; push teardown only happens while
     * linking. Note that no notifyAudienceCallInfo is sent.
     */
    fun clearLink() {
        LogManager.d(TAG, "clearLink: ")
        calledAudiences.clear()
        linkPlayGroup?.clearLink()
        if (isAudienceLinking) {
            LivePushHolder.stopLink(roomDetail.zegoSid)
            LivePushHolder.stopPublish()
            linkStreamGroup?.clearLink()
        }
        isAudienceLinking = false
        onAudienceLink()
    }

    /**
     * Calls the streamer only once the microphone is granted; permissions are re-read after the
     * grant, so bit 1 is set in what is sent.
     */
    private fun callRoomStar(roomId: Int) {
        val activity = fragment.activity ?: return
        LogManager.d(TAG, "callRoomStar: roomId=$roomId")
        CompliancePermission(activity)
            .requirePermission(
                "microphone",
                PermSceneEnum.AUDIENCE_LINK,
                102,
                showDialog = false
            )
            .subscribe {
                if (it.allGranted) {
                    requestLink(checkLinkPermissions(), roomId)
                }
            }
    }

    internal fun requestLink(permissions: Int, roomId: Int) {
        audienceCallViewModel.audienceCallStreamer(roomId, permissions)
    }

    /**
     * 恢复自己的连线推流
     */
    private fun resumeAudienceLink(roomId: Int) {
        LogManager.d(TAG, "resumeAudienceLink: roomId=$roomId")
        audienceCallViewModel.audienceResume(roomId)
    }

    /**
     * postValue delivers on the main thread; several posts before it runs merge into the last one.
     */
    private fun notifyAudienceCallInfo() {
        LogManager.d(TAG,"notifyAudienceCallInfo: calledAudiences=[$calledAudiences]")
        _audienceCallInfoLiveData.postValue(PushAudienceCallInfo(calledAudiences, emptyList()))
    }

    private fun openUserCardDialogByLink(audienceId: String?) {
        if (fragment.context == null || fragment.view == null || audienceId == null) return
        UserCardDialog(
            fragment.requireContext(),
            audienceId,
            roomDetail = roomDetail,
            isManager = fragment.isManager,
            from = "audience_list"
        ).show()
    }

    /**
     * The dialog is tagged "audienceCallingDialog" so callingDialogOperation can refresh it from
     * socket events; its buttons lead to callRoomStar, cancel-call and quit-call requests.
     */
    fun openLinkDialog(tag: String) {
        LogManager.d(TAG, "openLinkDialog from: tag=$tag")
        val dialog = AudienceCallingDialog.create(
            roomId,
            callingType = audienceCallingType,
            myId = roomDetail.myId,
            roomDetail = roomDetail,
            isManager = fragment.isManager
        )
        dialog.showAllowingStateLoss(fragment.childFragmentManager, "audienceCallingDialog")
        dialog.onBtnCallListener = { callRoomStar(it) }
        dialog.onBtnCancelCallListener = {
            audienceCallViewModel.audienceCancelCallStreamer(it, linkPermissions) // 点击取消喊话按钮
        }
        dialog.onBtnQuitCallListener = {
            audienceCallViewModel.audienceQuitCall(it) // 点击退出连线按钮
        }
    }

    /**
     * Dialog已添加时执行block，Dialog存在时返回true
     */
    private fun callingDialogOperation(block: (AudienceCallingDialog) -> Unit): Boolean {
        val fragment = this.fragment.childFragmentManager.findFragmentByTag("audienceCallingDialog")
        if (fragment is AudienceCallingDialog && fragment.isAdded) {
            LogManager.d(TAG, "callingDialogOperation: fragment=$fragment")
            block(fragment)
        }
        return fragment != null
    }

    /**
     * Dialog已添加时执行block，Dialog存在时返回true
     */
    private fun callAcceptDialogOperation(block: (CallAcceptDialog) -> Unit): Boolean {
        val fragment = this.fragment.childFragmentManager.findFragmentByTag("callAcceptDialog")
        if (fragment is CallAcceptDialog && fragment.isAdded) {
            LogManager.d(TAG, "callAcceptDialog: fragment=$fragment")
            block(fragment)
        }
        return fragment != null
    }

    /**
     * Player playback is cleared first so no audience is both played and pulled; on the first
     * publish startLinkRunnable does the pulls.
     */
    fun onSwitchExoToZego() {
        LogManager.d(TAG, "onSwitchExoToZego(exo到zego) : ")
        linkPlayGroup?.clearLink() //清除拉流播放的视频
        if (!firstPush) {//首次推流由startLinkRunnable拉流
            for (info in calledAudiences) {
                linkStreamGroup?.pullLinkStream(info.audienceId, info.sid, info.isAudio, info.nickname, info.icon)
            }
        }
    }

    /**
     * Order matters: the pending runnable is removed and linking is cleared before the push is
     * stopped, then each listed audience is moved back from the stream group to the player.
     */
    fun onSwitchZegoToExo() {
        LogManager.d(TAG) { "onSwitchZegoToExo: zegoSid=${roomDetail.zegoSid}" }
        fragment.removeCallback(startLinkRunnable)
        isAudienceLinking = false
        onAudienceLink()
        LivePushHolder.stopPublish()
        LivePushHolder.stopLink(roomDetail.zegoSid)
        //恢复到exo的拉流播放连线视频
        linkStreamGroup?.clearLink()
        if (calledAudiences.isNotEmpty()) {
            for (info in calledAudiences) {
                linkPlayGroup?.playPlayerLink(info.audienceId, info.pullUrl, info.sid, info.isAudio, info.position - 1, info.nickname, info.icon)
            }
        }
        resumePushTime = 0
    }

    /**
     * Only a viewer who is publishing falls back to the pulled player when adding a publish target
     * fails.
     */
    fun addPublishTargetFailed() {
        LogManager.d(TAG) {"addPublishTargetFailed: isAudienceLinking=$isAudienceLinking"}
        if (isAudienceLinking) {
            callback.switchZegoToExo()
        }
    }

    /**
     * errorCode 0 marks this viewer's view as pushing; any other code falls back through the
     * host's switch to the pulled player.
     */
    fun onPublishStateUpdate(errorCode: Int, streamID: String?, streamInfo: HashMap<String, Any>?) {
        LogManager.d(TAG, "onPublishStateUpdate:  errorCode=$errorCode, streamID=$streamID, streamInfo=$streamInfo")
        if (errorCode == 0) {
            linkStreamGroup?.showPushing(roomDetail.myId)
        } else {
            //推流失败，切回exo播放一下连线视频
            callback.switchZegoToExo()
        }
    }

    private fun onAudienceLink() {
    }
}
