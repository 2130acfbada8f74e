/*
 * Drives the broadcaster's side of a live room. It switches between a solo broadcast and a
 * two-person linked call, and forwards each new room detail to RenderManager. It reacts to PK
 * status pushes with toasts and an accept dialog, and applies or removes face-effect bundles for
 * PK beautify, PK punishment and AR gifts through FaceUnityDataManager. It also closes or quits
 * the room. Shared flags carry state between calls: closeByUser stops a broadcast from restarting
 * after the user closes, and the current beautify and punish ids decide whether a cancel removes
 * an effect.
 */
package com.dorbetia.live.push.fragment

import android.view.View
import android.view.ViewGroup
import com.dorbetia.live.LiveContext
import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.size
import com.dorbetia.live.base.utils.strictDp2px
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.utils.toastLong
import com.dorbetia.live.bean.QuitRoomResult
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.call.LivePkRecordItem
import com.dorbetia.live.bean.socket.PKStatus
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.faceunity.FaceUnityDataManager
import com.dorbetia.live.faceunity.ui.entity.PropBean
import com.dorbetia.live.fragment.IPushFragment
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.official.OfficialChannelManager
import com.dorbetia.live.push.R
import com.dorbetia.live.push.base.LinkInfo
import com.dorbetia.live.push.base.PublishInfo
import com.dorbetia.live.push.base.PushHelper
import com.dorbetia.live.push.const_.PkBeautifyConstant
import com.dorbetia.live.push.const_.PkPunishmentConstant
import com.dorbetia.live.push.databinding.LayoutLivepushBottomBinding
import com.dorbetia.live.push.dialog.AudienceCallableListDialog
import com.dorbetia.live.push.dialog.PkAcceptDialog
import com.dorbetia.live.push.link.LivePlayDialog
import com.dorbetia.live.push.manager.RenderManager
import com.dorbetia.live.push.utils.FaceBundleDownloadUtils
import com.dorbetia.live.utils.definition.StreamerDefinitionUtil
import com.dorbetia.live.widget.dialog.call.AudienceCallingDialog
import io.reactivex.disposables.Disposable
import kotlin.random.Random

/**
 * Host-side live fragment that implements both push and login callbacks from PushHelper on top of
 * the shared detail fragment.
 */
open class LivePushFragment: LiveDetailFragment(),
    PushHelper.PushCallback,
    PushHelper.LoginCallback,
    LiveContext,
    IPushFragment {
    /**
     * 用户开始直播
     */
    @Volatile
    var publishInfo: PublishInfo? = null

    //record the user is publish now or not.
    protected var isPublishStart = false

   /**
    * Set by onClose, and checked by singleVideoCall so a late room update cannot start publishing
    * again after the user closed.
    */
   protected var closeByUser = false
    /**
     * RoomInfo
     */
    protected var mRoomID = "" //房间号

    /**
     * Recorded when a solo broadcast starts from fresh publish parameters.
     */
    private var beginLivingTimestamp = 0L
    private var broadcastDisposable: Disposable? = null
    /**
     * Seeded from the room detail's duration and reset to 0 when the broadcast timer is disposed.
     */
    private var curBroadcastDuration = 0
    private var invitingStreamer: Streamer? = null
    private var isBroadcastTimerRun = false
    private var isPkTimerRun = false
    private var pkAcceptDialog: PkAcceptDialog? = null
    private val MIC_CONNECTING: Int

    /**
     * Puts the screen back into its pre-live state; the title and cover are fetched only when a
     * room is being created, not joined.
     */
    override fun beforeCreateOrJoin(isCreate: Boolean) {
        super.beforeCreateOrJoin(isCreate)
        binding.tvIncome.text = String.format(getString(R.string.live_push_income), 0)
        if (pushLayoutBinding.preLiveLayout != null) {
            pushLayoutBinding.preLiveLayout.visibility = View.VISIBLE
            if (isCreate) {
                livePushViewModel.getRoomTitleCover()
            }
        }
        binding.cleanGroup.visibility = View.GONE
        binding.groupOnlyPendant.visibility = View.VISIBLE
        binding.layoutBroadcastDuration.visibility = View.GONE
        binding.layoutIncome.visibility = View.VISIBLE
        // Stops any running broadcast timer so the next session counts from zero instead of
        // continuing the old one.
        if(broadcastDisposable != null) {
            broadcastDisposable!!.dispose()
            curBroadcastDuration = 0
            isBroadcastTimerRun = false
        }
    }

    /**
     * Each of these overrides passes the newest room detail to RenderManager after the base class
     * has handled it.
     */
    override fun playVideo(lastRoomDetail: RoomDetail, it: RoomDetail, tag: String) {
        super.playVideo(lastRoomDetail, it, tag)
        RenderManager.sendRoomDetail(it)
    }

    override fun onUpdateCallingRoom(roomDetail: RoomDetail) {
        super.onUpdateCallingRoom(roomDetail)
        RenderManager.sendRoomDetail(roomDetail)
    }

    override fun onCancelDoubleCall(roomDetail: RoomDetail) {
        super.onCancelDoubleCall(roomDetail)
        RenderManager.sendRoomDetail(roomDetail)
        // Definition settings are reset only when a double call ends, not on other room updates.
        StreamerDefinitionUtil.resetAfterDoubleCall()
    }

    /**
     * 开始连麦
     */
    override fun doubleVideoCall(roomDetail: RoomDetail) {
        // Without a call stream id no link is started and the UI stays as it was.
        if (roomDetail.callZegoId.isBlank()) {
            return
        }
        LogManager.d(TAG, "doubleVideoCall zegoSid:${roomDetail.callZegoId}")

        showDoubleVideo(tag = "doubleVideoCall")

        //推流
        val linkInfo = LinkInfo()
        linkInfo.streamId = roomDetail.callZegoId
        // Agora credentials are optional; when absent, token, uid and pushUid keep LinkInfo's
        // defaults.
        roomDetail.callAgora?.let {
            linkInfo.token = it.token
            linkInfo.uid = it.uid
            linkInfo.pushUid = it.pushUid
        }
        startLink(linkInfo)
        updateMicStatusView(MIC_CONNECTING)
    }

    /**
     * 开始单人直播
     */
    override fun singleVideoCall(roomDetail: RoomDetail) {
        val publishInfo = publishInfo
        // The publish info is rebuilt only if none exists or a publish field differs from the room
        // detail. For example, the same room with a refreshed token counts as a change; identical
        // values skip the restart and only switch the view back to solo.
        if (publishInfo == null
            || publishInfo.roomId != roomDetail.room.id
            || publishInfo.pushUrl != roomDetail.pushUrl
            || publishInfo.title != roomDetail.room.title
            || publishInfo.uid != roomDetail.agora?.uid
            || publishInfo.channel != roomDetail.agora?.channel
            || publishInfo.token != roomDetail.agora?.token) {
            // After a user-initiated close, changed parameters are ignored rather than restarting
            // the broadcast.
            if(!closeByUser) {
                showLiveUi()
                startCountDown()
                mRoomID = roomDetail.room.id.toString()
                val userInfo = DataJavaModule.userInfo
                this.publishInfo = PublishInfo().apply {
                    // The fragment's roomId is used here, not roomDetail.room.id; room 1024 and
                    // openid "abc" give the stream id "1024_abc".
                    roomId = this@LivePushFragment.roomId
                    streamId = "${this@LivePushFragment.roomId}_${userInfo.openid}"
                    title = roomDetail.room.title
                    pushUrl = roomDetail.pushUrl
                    uid = roomDetail.agora?.uid
                    token = roomDetail.agora?.token
                    channel = roomDetail.agora?.channel
                }
                binding.layoutBroadcastDuration.visibility = View.VISIBLE
                // The timer resumes from the server-reported duration, so a rejoined broadcast
                // does not start at zero.
                curBroadcastDuration = roomDetail.duration
                mBroadcastDurationView.setBroadcastTimer(curBroadcastDuration)
                beginLivingTimestamp = TimestampUtils.getTimestamp()
                onOfficialRoomInfoUpdate(OfficialChannelManager.roomInfoLiveData.value)
                setLiving(true)
            }
        }
        // These steps run on every call: any pending invitation is cleared, the link is stopped
        // and the single video is shown.
        binding.layoutIncome.visibility = View.VISIBLE
        invitingStreamer = null
        //停止连麦
        stopLink()
        showSingleVideo()
    }

    override fun onLeftRoom(roomStatus: Int) {
        binding.layoutStreamerQuit.visibility = View.GONE
        dismissFansClubDialog()
    }

    /**
     * With no room, close falls to the base class. While publishing, the user is asked to confirm
     * and the method returns before closeByUser is set. Otherwise the room is quit and cleared at
     * once.
     */
    override fun onClose() {
        if (roomId != 0) {
            if (isPublishStart) {
                preEnsureCloseRoom()
                return
            } else {
                reqLocationIfPermissionAllow()
                quitRoomViewModel.quitRoom(roomId)
                clearRoom()
            }
        } else {
            super.onClose()
        }
        closeByUser = true
    }

    override fun onFansClubShow() {
        super.onFansClubShow()
        showFansClubDialog()
    }

    override fun onQuitRoom(quitRoomResult: QuitRoomResult) {
        // roomId is captured before clearRoom, so the sequence reset targets the room just quit
        // even if clearRoom changes roomId.
        val quitRoomId = roomId
        clearRoom()
        RoomStatusDAO.getInstance(quitRoomId).resetSn("主播端退播")
    }

    /**
     * Builds a PK record from the pushed status only when the room has none yet; an existing
     * record is left untouched.
     */
    override fun updateAnchorPkWhenNull(pkStatus: PKStatus) {
        if (roomDetail.pk == null) {
            val livePkRecordItem = LivePkRecordItem()
            livePkRecordItem.status = pkStatus.status
            livePkRecordItem.result = pkStatus.result
            livePkRecordItem.pkType = pkStatus.pkType
            // A pushed pkType of 0 falls back to the cached room status type, but only if that
            // type is positive.
            if(livePkRecordItem.pkType == 0) {
                val pkType = RoomStatusDAO.getInstance(roomId).pkStatus.pkType
                if(pkType > 0) {
                    livePkRecordItem.pkType = pkType
                }
            }
            livePkRecordItem.thisScore = pkStatus.thisScore
            livePkRecordItem.thatScore = pkStatus.thatScore
            // An empty pushed punishment is replaced by this fragment's pkPunishment value.
            livePkRecordItem.punishment = if (pkStatus.punishment.isNullOrEmpty()) this.pkPunishment else pkStatus.punishment
            livePkRecordItem.punishmentId = pkStatus.punishmentId
            livePkRecordItem.statusExpire = pkStatus.ttl
            roomDetail.pk = livePkRecordItem
            pkStatus.toast?.let {
                if (it.isNotEmpty()) toastLong(it)

            }
            //设置Pk按钮
            binding.llPkBtn.visibility = View.VISIBLE
            // The begin-PK button is restored when no PK timer is running or the status is above
            // 1.
            if (!isPkTimerRun || pkStatus.status > 1) {
                binding.llBeginPk.visibility = View.VISIBLE
                binding.tvCancelPk.visibility = View.GONE
                LogManager.d(TAG,
                    "updatePkStatus, roomDetail.pk == null,isAnchor,ll_begin_pk.visibility = View.VISIBLE")
            }
        }
    }

    override fun pkStatusChange(pkStatus: PKStatus) {
        // Status 1 opens the accept dialog, 2 dismisses it and shows the cancel toast, 3 shows the
        // reject toast, 4 shows a timeout toast that differs depending on whether this room sent
        // the request, and 5 refetches bundles. Any other value does nothing.
        when (pkStatus.status) {
            2 -> {
                pkAcceptDialog?.dismissAllowingStateLoss()
                toast(R.string.live_push_pk_toast_cancel)
            }
            3 -> {
                toast(R.string.live_push_pk_toast_reject)
            }
            1 -> {
                //显示约战接收弹窗
                waitPkAccept(pkStatus)
            }
            4 -> {
                if(roomId == pkStatus.pkAskRoom) {
                    toast(R.string.live_push_pk_toast_apply_time_out)
                }
                else {
                    toast(R.string.live_push_pk_toast_opeation_time_out)
                }
            }
            5 -> {
                pkBundleModel.fetchBundles()
            }
        }
    }

    /**
     * Backing value for pkPunishment, which updateAnchorPkWhenNull uses when a pushed status
     * carries no punishment.
     */
    protected var mPkPunishment: String? = null
    /**
     * 惩罚的道具
     */
    override val pkPunishment: String?
        get() = mPkPunishment

    override fun onAudienceQuit(accountId: String) {
        super.onAudienceQuit(accountId)
        updateAudienceCallPoint(accountId, isAdd = false)
    }

    /**
     * An id of 0 is ignored. Built-in ids map straight to a prop; other ids need a downloaded
     * bundle. If that bundle is missing, a fetch is started and a random built-in prop stands in,
     * so an effect is still shown.
     */
    override fun pkBeautify(currentBeautifyId: Int) {
        if (currentBeautifyId == 0) {
            return
        }
        var propBean: PropBean?
        if (PkBeautifyConstant.defaultBundleList.contains(currentBeautifyId)) {
            propBean = PkBeautifyConstant.getPropBean(currentBeautifyId)
        } else {
            propBean = FaceBundleDownloadUtils.getAchieveBundlePropBean(currentBeautifyId)
            if (propBean == null) {
                pkBundleModel.fetchBundles()
                propBean = PkBeautifyConstant.getPropBean(PkBeautifyConstant.defaultBundleList[Random.nextInt(PkBeautifyConstant.defaultBundleList.size)])
            }
        }
        if (propBean != null) {
            FaceUnityDataManager.selectPkOrAREffect(propBean)
            // The id is stored only after an effect was applied, so pkBeautifyCancel removes an
            // effect only when one was set.
            this.currentBeautifyId = currentBeautifyId
            cancelArGift()
        }
    }

    /**
     * A nonzero value means a PK beautify effect is applied.
     */
    private var currentBeautifyId = 0

    /**
     * Does nothing unless a beautify effect was recorded, then clears the record.
     */
    override fun pkBeautifyCancel() {
        if (currentBeautifyId != 0) {
            FaceUnityDataManager.removePkOrAREffect()
            currentBeautifyId = 0
        }
    }

    /**
     * Uses the same lookup and fallback as pkBeautify but with the punishment bundle list, and it
     * does not cancel an AR gift.
     */
    override fun pkPunishExecute(currentPkPunishId: Int) {
        if (currentPkPunishId == 0) {
            return
        }
        var propBean: PropBean?
        if (PkPunishmentConstant.defaultBundleList.contains(currentPkPunishId)) {
            propBean = PkPunishmentConstant.getPropBean(currentPkPunishId)
        } else {
            propBean = FaceBundleDownloadUtils.getAchieveBundlePropBean(currentPkPunishId)
            if (propBean == null) {
                pkBundleModel.fetchBundles()
                propBean = PkPunishmentConstant.getPropBean(PkPunishmentConstant.defaultBundleList[Random.nextInt(PkPunishmentConstant.defaultBundleList.size)])
            }
        }
        if (propBean != null) {
            FaceUnityDataManager.selectPkOrAREffect(propBean)
            this.currentPkPunishId = currentPkPunishId
        }
    }

    /**
     * A nonzero value means a punishment effect is applied.
     */
    private var currentPkPunishId = 0

    override fun pkPunishCancel() {
        if (currentPkPunishId != 0) {
            FaceUnityDataManager.removePkOrAREffect()
            currentPkPunishId = 0
        }
    }

    /**
     * Returns false, and applies nothing, if the bundle is not downloaded (a fetch is then
     * started) or has no stored entity. Returns true only after the effect is selected.
     */
    override fun effectArGift(bundleId: Int): Boolean {
        val propBean = FaceBundleDownloadUtils.getAchieveBundlePropBean(bundleId)
        if (propBean == null) {
            pkBundleModel.fetchBundles()
            return false
        }
        val entity = pkBundleDao.getBundleEntity(bundleId)
        if (entity == null) {
            return false
        }
        FaceUnityDataManager.selectPkOrAREffect(propBean)
        L.info(TAG, "ArGift", "executeArGift id:$bundleId")
        return true
    }

    /**
     * Removes the effect with no id check, unlike the PK cancel methods.
     */
    override fun clearArGift() {
        FaceUnityDataManager.removePkOrAREffect()
    }

    /**
     * Runs body only when the tagged dialog is attached. The result is true whenever a fragment
     * with that tag exists, even if it is not added; the next two helpers follow the same pattern.
     */
    private fun callingDialogOperation(body: (AudienceCallingDialog) -> Unit): Boolean {
        val fragment = fragmentManager?.findFragmentByTag("s2aAudienceCallingDialog")
        if (fragment != null && (fragment as AudienceCallingDialog).isAdded) {
            body(fragment)
        }
        return fragment != null
    }

    private fun livePlayDialogOperation(body: (LivePlayDialog) -> Unit): Boolean {
        val fragment = fragmentManager?.findFragmentByTag("LivePlayDialog")
        if (fragment != null && (fragment as LivePlayDialog).isAdded) {
            body(fragment)
        }
        return fragment != null
    }

    private fun audienceCallableDialogOperation(body: (AudienceCallableListDialog) -> Unit): Boolean {
        val fragment = fragmentManager?.findFragmentByTag("audienceCallableListDialog")
        if (fragment != null && (fragment as AudienceCallableListDialog).isAdded) {
            body(fragment)
        }
        return fragment != null
    }
    private lateinit var pushBottomBinding: LayoutLivepushBottomBinding

    /**
     * The three bottom buttons are forced to 36dp squares.
     */
    override fun getBottomView(parent: ViewGroup): View {
        pushBottomBinding = LayoutLivepushBottomBinding.inflate(layoutInflater, parent, false)
        listOf(pushBottomBinding.collapseBtn, pushBottomBinding.connectMicBtn, pushBottomBinding.livePushPlayMessage).forEach {
            it.size(size = 36.strictDp2px())
        }

        // Moves the bar down by half the gap between its layout height and the 36dp buttons; a
        // 56dp bar moves 10dp. The inflate call passes the parent, so layoutParams is set here.
        val translation = (pushBottomBinding.root.layoutParams.height - 36.strictDp2px())/2f
        pushBottomBinding.root.translationY = translation
        return pushBottomBinding.root
    }

    /**
     * The same matchingCallView is returned whatever parent is passed.
     */
    override fun getRandomCallView(parent: ViewGroup): View {
        return matchingCallView
    }

}
