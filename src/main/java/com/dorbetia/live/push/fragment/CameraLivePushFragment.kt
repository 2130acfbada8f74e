package com.dorbetia.live.push.fragment

import android.content.Context
import android.live.animation.AnimatorHelper
import android.os.CountDownTimer
import android.view.TextureView
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.common.dialog.LiveLoadingDialog
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.bean.StreamerLevelItem
import com.dorbetia.live.base.viewmodel.QiniuViewModel
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.bean.call.CallTargetItem
import com.dorbetia.live.bean.propertymap.FaceBeautifyItem
import com.dorbetia.live.bean.socket.CallApply
import com.dorbetia.live.faceunity.FaceUnityDataManager
import com.dorbetia.live.fragment.ICameraLivePushFragment
import com.dorbetia.live.fragment.adapter.LiveGameBannerAdapter
import com.dorbetia.live.link.LiveLinkModule
import com.dorbetia.live.link.pk.LivePkModule
import com.dorbetia.live.push.base.DefinitionLevel
import com.dorbetia.live.push.bean.PkRankInfo
import com.dorbetia.live.push.bean.PushMode
import com.dorbetia.live.push.const_.PkPunishmentConstant
import com.dorbetia.live.push.dao.LivePushDAO
import com.dorbetia.live.push.dao.PkBundleDAO
import com.dorbetia.live.push.databinding.LivePushLayoutBinding
import com.dorbetia.live.push.dialog.PKTimeSetDialog
import com.dorbetia.live.push.dialog.PkAcceptDialog
import com.dorbetia.live.push.dialog.PkBeautySelectDialog
import com.dorbetia.live.push.helper.PushLocationHelper
import com.dorbetia.live.push.link.LivePlayDialog
import com.dorbetia.live.push.utils.FaceBundleDownloadUtils
import com.dorbetia.live.push.viewmodel.StarHuntViewModel
import com.dorbetia.live.push.viewmodel.StreamerCallViewModel
import com.dorbetia.live.push.widget.MatchingCallView
import com.dorbetia.live.room.controller.CameraFloatBannerController
import com.dorbetia.live.room.controller.CameraPushHolderController
import com.dorbetia.live.room.controller.CameraPushRoomStatusController
import com.dorbetia.live.room.controller.PushKtvController
import com.dorbetia.live.room.controller.PushRoomChorusController
import com.dorbetia.live.room.controller.PushSettingController
import com.dorbetia.live.room.controller.SwitchCreateRoomTypeController
import com.dorbetia.live.room.controller.head.CameraPushLayoutHeaderController
import com.dorbetia.live.room.controller.officialRoom.CameraPushOfficialController
import com.dorbetia.live.rtc.monitor.RtcPublishVideoMonitor
import com.dorbetia.live.utils.definition.DefinitionUtils
import com.dorbetia.live.utils.definition.LowNetworkEvent
import com.dorbetia.live.utils.definition.NiceNetworkEvent
import com.dorbetia.live.utils.definition.StreamerDefinitionUtil
import com.dorbetia.live.viewmodel.MoreSettingViewmodel
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.live.widget.dialog.call.CallAcceptDialog
import com.dorbetia.network.api.LiveRoomCategoryItem
import com.blankj.utilcode.util.AppUtils
import io.reactivex.disposables.Disposable
import kotlin.random.Random
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus

class CameraLivePushFragment : AbsLivePushFragment(), ICameraLivePushFragment {

    companion object {
        const val ALIYUN = 1
        const val TENCENT = 2
        const val OTHER = 0

        const val KEY_FIRST_CLASSIFY: String = "first_classify"

        const val SHADOW_TYPE_TITLE = 1
        const val SHADOW_TYPE_COVER = 2
        const val SHADOW_TYPE_CATEGORY = 3

        private const val STATUS_NONE = 0
        private const val STATUS_MATCHING = 1
        private const val STATUS_MATCHED = 2
        private const val STATUS_BEMATCH = 3

        private const val MIC_INVITING = 0
        private const val MIC_CONNECTING = 1
        private const val MIC_AFK = 2
        private const val MIC_END = 3

        private fun gotoDebugActivity(context: Context?) {
            // The debug page opens only in builds whose version name contains "SNAPSHOT". A null
            // context also does nothing.
            if (!AppUtils.getAppVersionName().contains("SNAPSHOT")) return
            context?.let { ServiceProviders.getService(IAppUiService::class.java)?.toDebugPage() }
        }
    }

    internal lateinit var pushLayoutBinding: LivePushLayoutBinding

    /**
     * Built on first access. pushLayoutBinding must already be set, and the host activity must be
     * an AppCompatBaseActivity, or the cast throws.
     */
    private val locationHelper by lazy { PushLocationHelper(activity as AppCompatBaseActivity, pushLayoutBinding.cbLocation) }
    private var mode: PushMode = PushMode.VIDEO
    private val livePushDao by lazy { LivePushDAO() }

    private val pushDebugger by lazy { LivePushFragmentDebugger(this, pushLayoutBinding) }

    // ------------------------------------ Controller ------------------------------------

    private val officialController by lazy { CameraPushOfficialController(this, officialCallBack) }
    private val headerController by lazy { CameraPushLayoutHeaderController(this) }
    private val floatBannerController by lazy { CameraFloatBannerController(this) }
    private val ktvController by lazy { PushKtvController(this) }
    private val roomStatusController by lazy { CameraPushRoomStatusController(this) }
    private val chorusController by lazy { PushRoomChorusController(this) }
    private val switchCreateRoomTypeController by lazy { SwitchCreateRoomTypeController(this) }
    private val pushSettingController by lazy { PushSettingController(this) }
    private val pushHolderController by lazy { CameraPushHolderController(this) }

    // ------------------------------------ ViewModel ------------------------------------

    private val starHuntViewModel by viewModels<StarHuntViewModel>()
    /**
     * Scoped to the activity, so call state is shared with the activity's other users. The other
     * view models live only as long as this fragment.
     */
    private val callViewModel by activityViewModels<StreamerCallViewModel>()
    private val moreSettingViewmodel by viewModels<MoreSettingViewmodel>()

    // ------------------------------------ ViewModel Data ------------------------------------

    private var cover: String = ""
    private var title: String = ""

    //是否已经开始推流
    internal var isPublishStart = false

    private var limitTimestamp = 0L

    private val homeGameList: ArrayList<LiveHotBanner> = arrayListOf()
    /**
     * Shares homeGameList by reference, so changes to that list are what the adapter shows.
     */
    private val homeGameBannerAdapter by lazy { LiveGameBannerAdapter(homeGameList, pushLayoutBinding.vpHomeGameBanner, lifecycleScope) }

    private var publishStreamEventJob: Job? = null
    private var previewView: TextureView? = null
    private var showTipDialog: DorbetiaDialog? = null

    private var curCategoryItem: LiveRoomCategoryItem? = null

    private val qiniuViewModel by viewModels<QiniuViewModel>()

    private val pkBundleDao by lazy { PkBundleDAO() }

    private var pkDisposable: Disposable? = null
    private var showPkScreenShotDialog = false

    private var pkBeautifyDialog: PkBeautySelectDialog? = null

    /**
     * star hunt dialog
     */
    private var isShowStarHuntInfoDialog = false

    private var livePlayDialog: LivePlayDialog? = null

    /**
     * Accept dialogs are shown allowing state loss, so a show after onSaveInstanceState does not
     * throw.
     */
    private val dialogListUseCase = DialogListUseCase<CallAcceptDialog, Int> { dialog ->
        dialog.showAllowingStateLoss(childFragmentManager, "callAcceptDialog")
    }
    /**
     * Holds one of the STATUS_* values. Ending a link or cancelling a match resets it to
     * STATUS_NONE.
     */
    private var matchCallStatus = STATUS_NONE
    private var useFrontCamera = true //默认前置摄像头
    private var useMirror = true

    private var currentPkPunishId = 0
    private var pkAcceptDialog: PkAcceptDialog? = null

    private var isRookieSupport = false

    private val linkAnchorListener = object : LiveLinkModule.OnLinkAnchorListener {
        override fun onClickStreamerMute(toMute: Boolean) {
            onClickMute(toMute)
        }

        override fun onCloseLink() {
            // Once the link is closed, a new match may start from a clean state.
            matchCallStatus = STATUS_NONE
        }
    }

    private val pkAnchorListener = object : LivePkModule.IPkAnchorListener {

        override fun showPkSettingDialog() {
            PKTimeSetDialog(roomId).showAllowingStateLoss(childFragmentManager, "PKTimeSetDialog")
        }

        override fun cancelPk() {
            callViewModel.cancelPk(false)
        }

        override fun onPkPunishExecute(punishId: Int) {
            // An id of 0 means no punishment, matching the 0 that currentPkPunishId uses for "no
            // effect applied".
            if (punishId == 0) return
            // 获取道具 bean
            val propBean = if (PkPunishmentConstant.defaultBundleList.contains(punishId)) {
                PkPunishmentConstant.getPropBean(punishId)
            } else {
                FaceBundleDownloadUtils.getAchieveBundlePropBean(punishId)
                    ?: run {
                        //道具不存在时重新拉取，并随机一个默认的道具代替
                        pkBundleModel.fetchBundles()

                        // defaultBundleList must not be empty here, since Random.nextInt with a
                        // bound of 0 throws. The randomly picked default only stands in for this
                        // punishment; the fetched bundles are used on a later call.
                        val defaultRandom = PkPunishmentConstant.defaultBundleList[Random.nextInt(PkPunishmentConstant.defaultBundleList.size)]
                        PkPunishmentConstant.getPropBean(defaultRandom)
                    }
            }

            // When no prop bean is found, the current effect stays and currentPkPunishId keeps its
            // previous value.
            if (propBean != null) {
                FaceUnityDataManager.selectPkOrAREffect(propBean)
                currentPkPunishId = punishId
            }
        }

        override fun onPkPunishCancel() {
            // 取消道具
            if (currentPkPunishId != 0) {
                FaceUnityDataManager.removePkOrAREffect()
                currentPkPunishId = 0
            }
        }

        override fun onPkBeautify(beautifyId: Int) {
            pkBeautify(beautifyId)
        }

        override fun onPkBeautifyCancel() {
            if (currentBeautifyId != 0) {
                FaceUnityDataManager.removePkOrAREffect()
                currentBeautifyId = 0
            }
        }

        override fun showPkBeautifyDialog(beautifyList: List<FaceBeautifyItem>, duration: Long) {
            this@CameraLivePushFragment.showPkBeautifyDialog(beautifyList, duration)
        }
    }

    private val matchCallListener = object : MatchingCallView.MatchCallListener {
        override fun cancelMatchingCall() {
            callViewModel.cancelMatchCall()
            matchCallStatus = STATUS_NONE
        }

        override fun cancelMatchedCall(callApply: CallApply) {
            // The caller withdraws its own call. The other side answers the apply through
            // acceptCall with true instead. Either way, the call type and match status go back to
            // 0 and STATUS_NONE.
            if (isMatchCaller) {
                callViewModel.cancelCall(false)
            } else {
                callViewModel.acceptCall(callApply.callId, true, ".flv")
            }
            streamerCalledType = 0
            livePlayDialogOperation {
                it.refreshCallType(0)
            }
            matchCallStatus = STATUS_NONE
        }

        override fun showCallAcceptDialog(callApply: CallApply, callType: Int) {
            showCallAcceptDialogReal(callApply, callType)
        }

        override fun beMatchTimeout(callApply: CallApply, callType: Int) {
            showCallAcceptDialogReal(callApply, callType)
        }

        override fun sureMatch(callApply: CallApply, callType: Int) {
            // The checks run after the 200 ms delay, so a cancel in that window resets
            // matchCallStatus to STATUS_NONE and stops the accept. The caller side never accepts
            // here.
            postDelayed({
                if (isMatchCaller) return@postDelayed

                if (matchCallStatus != STATUS_NONE) {
                    callViewModel.acceptCall(callApply.callId, false, ".flv")

                    //修改视频弹窗连麦类型
                    livePlayDialogOperation {
                        it.refreshCallType(callType)
                    }
                }
            }, 200)
        }
    }

    private var pkRankInfo: PkRankInfo? = null

    /**
     * Built on first access through requireContext, so it must only be touched while the fragment
     * is attached.
     */
    private val matchingCallView by lazy {
        MatchingCallView(requireContext())
    }
    private val visibleCaches: Map<View, AnimatorHelper> = mutableMapOf()
    private var currentBeautifyId = 0
    private var isBeautyFaceEditMode = false

    private val fontSetLoadingDialog by lazy { LiveLoadingDialog() }

    private var streamerCalledType = 0

    /**
     * 记录从创建房间页进入直播流程的主播等级
     */
    private var beforeCreateRoomStreamLevel: StreamerLevelItem? = null

    // 开播倒计时，结束后开始推流
    private var startTimer: CountDownTimer = object : CountDownTimer(5000L, 500L) {
        override fun onFinish() {
            pushSettingController.onCountdownFinish()
            startPublishStream()
            startBroadcastTimer(roomDetail.duration)
        }

        override fun onTick(millisUntilFinished: Long) {
            pushSettingController.onTick(millisUntilFinished)
        }
    }

    /**
     * Opens the card only while a context is available; the source string is passed as it stands.
     */
    private val onS2sAvatarClickListener: (CallTargetItem) -> Unit = { its2s ->
        context?.let { context ->
            UserCardDialog(context, its2s.id, roomDetail = roomDetail, isManager = isManager(), source = "主播-主播连麦").show()
        }
    }

    private val videoMonitorListener = object : RtcPublishVideoMonitor.Listener {
        override fun onStuck() {
            // No downgrade tip is shown when the level is already normal. Otherwise the tip offers
            // the next level and the low-network handling runs as if a LowNetworkEvent(true)
            // arrived.
            val definitionLevel = DefinitionUtils.getLevel()
            if (definitionLevel.isNormal()) return
            val nextLevel: DefinitionLevel = DefinitionUtils.findNextLevel(definitionLevel)
            StreamerDefinitionUtil.showBadNetworkQualityTipDialog(requireContext(), nextLevel)
            onLowNetworkEvent(LowNetworkEvent(true))
        }

        override fun onPushRecover() {
            // Recovery is reported only as a NiceNetworkEvent on the default EventBus.
            EventBus.getDefault().post(NiceNetworkEvent())
        }
    }


    private var publishVideoMonitor: RtcPublishVideoMonitor? = null
    private var beginLivingTimestamp = 0L
    private var isMatchCaller = false
    private var pushRoomIDStr: Int = 0

}
