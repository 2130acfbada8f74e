/*
 * Runs the streamer's camera push screen, from pre-live setup (title, cover, category, chat-room
 * layout) through room creation, a five-second countdown, RTC stream publishing, and teardown when
 * the room is cleared. The "go live" click runs createRoom, which validates input, queries the
 * room status, then calls livePushViewModel.create. The createLiveData observer passes the result
 * to onCreateRoom, which builds a RoomDetail and joins the room. singleVideoCall then starts
 * startTimer, and its onFinish calls startPublishStream. During the live, matchCallStatus (0 none,
 * 1 matching, 2 matched, 3 be-matched) and streamerCalledType decide match views, call-accept
 * dialogs, PK effects and tracking. onClearRoom and websocketLiveLinkEnd reset both.
 * getMainPlayerView must create pushLayoutBinding before any view setup reads it.
 */
package com.dorbetia.live.push.fragment

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.live.animation.AnimatorHelper
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.getDp
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.comm.ZpResult
import com.dorbetia.common.dialog.LiveLoadingDialog
import com.dorbetia.film.FilmManager
import com.dorbetia.library.log.L
import com.dorbetia.live.R as LiveR
import com.dorbetia.live.VideoCaptureData
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.api.Hosts
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.StreamerLevelItem
import com.dorbetia.live.base.bean.room.classifyIcon
import com.dorbetia.live.base.bean.room.getClassifyIcon
import com.dorbetia.live.base.bean.upload.UploadFile
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.config.bean.OpenStarHunt
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.ext.ensureToFile
import com.dorbetia.live.base.helper.AppsFlyerHelper
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.debugToast
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.base.utils.http.DomainHelper
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.QiniuViewModel
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.dialog.LiveCoverPickComposeDialog
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.bean.CreateRoom
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.call.CallTargetItem
import com.dorbetia.live.bean.propertymap.FaceBeautifyItem
import com.dorbetia.live.bean.socket.CallApply
import com.dorbetia.live.bean.socket.CallMsg
import com.dorbetia.live.bean.socket.GiftMsg
import com.dorbetia.live.bean.socket.LiveCallPkInvite
import com.dorbetia.live.bean.socket.LiveCallPkRefuse
import com.dorbetia.live.bean.socket.RandomMatchInfo
import com.dorbetia.live.dao.AccountDAO
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.event.definition.DefinitionChangeEvent
import com.dorbetia.live.faceunity.FaceUnityDataManager
import com.dorbetia.live.fragment.ICameraLivePushFragment
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.fragment.adapter.LiveGameBannerAdapter
import com.dorbetia.live.helper.PushMoreSettingHelper
import com.dorbetia.live.ktv.KTVChorusStatusManager
import com.dorbetia.live.link.LiveLinkModule
import com.dorbetia.live.link.pk.LivePkModule
import com.dorbetia.live.party.PartyTrackUtils
import com.dorbetia.live.push.base.DefinitionLevel
import com.dorbetia.live.push.base.LivePushBaseHook
import com.dorbetia.live.push.bean.CallStatusEnum
import com.dorbetia.live.push.bean.MatchResultEnum
import com.dorbetia.live.push.bean.PkRankInfo
import com.dorbetia.live.push.bean.PushMode
import com.dorbetia.live.push.bean.RealTimeStatus
import com.dorbetia.live.push.chatroom.ChatRoomSettingDialog
import com.dorbetia.live.push.chatroom.SkinDialog
import com.dorbetia.live.push.const_.PkBeautifyConstant
import com.dorbetia.live.push.const_.PkPunishmentConstant
import com.dorbetia.live.push.const_.PushStatusEnum
import com.dorbetia.live.push.dao.LivePushDAO
import com.dorbetia.live.push.dao.PkBundleDAO
import com.dorbetia.live.push.dao.PkSettingDao
import com.dorbetia.live.push.databinding.LivePushLayoutBinding
import com.dorbetia.live.push.dialog.ChatRoomLayoutSelectDialog
import com.dorbetia.live.push.dialog.LiveClassifyDialog
import com.dorbetia.live.push.dialog.LivePushMoreSettingDialog
import com.dorbetia.live.push.dialog.PKTimeSetDialog
import com.dorbetia.live.push.dialog.PkAcceptDialog
import com.dorbetia.live.push.dialog.PkBeautySelectDialog
import com.dorbetia.live.push.dialog.S2sCallableListDialog
import com.dorbetia.live.push.dialog.SearchCallableDialog
import com.dorbetia.live.push.dialog.StarHuntInfoDialog
import com.dorbetia.live.push.dialog.StarHuntInviteDialog
import com.dorbetia.live.push.event.BindStarInfoSuccessEvent
import com.dorbetia.live.push.event.OpenS2sCallableEvent
import com.dorbetia.live.push.event.OpenSearchCallableEvent
import com.dorbetia.live.push.helper.PushLocationHelper
import com.dorbetia.live.push.link.LivePlayDialog
import com.dorbetia.live.push.manager.RenderManager
import com.dorbetia.live.push.push.PushSaUtils
import com.dorbetia.live.push.ui.FaceUnityDialog
import com.dorbetia.live.push.ui.FuEffectDialog
import com.dorbetia.live.push.utils.FaceBundleDownloadUtils
import com.dorbetia.live.push.utils.PushStatusCache
import com.dorbetia.live.push.viewmodel.StarHuntViewModel
import com.dorbetia.live.push.viewmodel.StreamerCallViewModel
import com.dorbetia.live.push.widget.MatchingCallView
import com.dorbetia.live.room.controller.CameraFloatBannerController
import com.dorbetia.live.room.controller.CameraLivePushController
import com.dorbetia.live.room.controller.CameraPushHolderController
import com.dorbetia.live.room.controller.CameraPushRoomStatusController
import com.dorbetia.live.room.controller.ICameraPushController
import com.dorbetia.live.room.controller.PushKtvController
import com.dorbetia.live.room.controller.PushRoomChorusController
import com.dorbetia.live.room.controller.PushSettingController
import com.dorbetia.live.room.controller.SwitchCreateRoomTypeController
import com.dorbetia.live.room.controller.head.CameraPushLayoutHeaderController
import com.dorbetia.live.room.controller.officialRoom.CameraPushOfficialController
import com.dorbetia.live.room.officialRoom.OfficialChannelManager
import com.dorbetia.live.room.officialRoom.bean.OfficialShowListInfo
import com.dorbetia.live.room.pendant.PkRankPendantView
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.live.rtc.monitor.RtcPublishVideoMonitor
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.utils.definition.DefinitionUtils
import com.dorbetia.live.utils.definition.LowNetworkEvent
import com.dorbetia.live.utils.definition.NiceNetworkEvent
import com.dorbetia.live.utils.definition.StreamerDefinitionUtil
import com.dorbetia.live.utils.track.MoreSettingSaUtils
import com.dorbetia.live.viewmodel.MoreSettingViewmodel
import com.dorbetia.live.web.WebHelper
import com.dorbetia.live.widget.anim.PkScreenShotDebugDialog
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.live.widget.dialog.call.CallAcceptDialog
import com.dorbetia.live.widget.room.RoomPlayerViewControl
import com.dorbetia.live.widget.room.visibility.IRoomVisibilityPriorityView
import com.dorbetia.network.api.LiveCallModeEnum
import com.dorbetia.network.api.LiveRoomCategoryItem
import com.dorbetia.network.api.LiveRoomTitleCoverRspMsg
import com.dorbetia.network.api.LiveRoomVoiceLayoutEnum
import com.dorbetia.network.api.RoomStatusEnum
import com.dorbetia.network.api.RtcInfo
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.rtc.api.data.RtcID
import com.dorbetia.rtc.config.RtcPublishStreamConfig
import com.dorbetia.rtc.config.RtcRole
import com.dorbetia.rtc.config.RtcScene
import com.dorbetia.sawa.base.extension.setBottomMargin
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.dorbetia.teledata.SaUtils
import io.reactivex.disposables.Disposable
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 相机直播推流的Fragment
 *
 * 视频/语音/互动直播
 */
class CameraLivePushFragment : AbsLivePushFragment(), ICameraLivePushFragment {

    companion object {
        const val ALIYUN = 1
        const val TENCENT = 2
        const val OTHER = 0

        /**
         * The same key is also written as the literal "first_classify" in initViews, the two
         * classify click handlers and cacheRoomStatus, so all of these must stay in step with this
         * constant.
         */
        const val KEY_FIRST_CLASSIFY: String = "first_classify"

        const val HANG_DOWN = "hangDown"
        const val OPERATE_CHAT_CHARGE = "opChaCha"
        const val OPERATE_SETTING = "opSetting"
        const val OPERATE_CHAT_FREE = "opChaFre"
        const val OPERATE_ENGINE = "opEngine"
        const val OPERATE_BROADCAST = "broadCast"

        const val SHADOW_TYPE_TITLE = 1
        const val SHADOW_TYPE_COVER = 2
        const val SHADOW_TYPE_CATEGORY = 3

        /**
         * These are the values of matchCallStatus. Most methods below assign and compare that
         * field with the literals 0 to 3 rather than these names, so the numbers themselves must
         * not change.
         */
        private const val STATUS_NONE = 0
        private const val STATUS_MATCHING = 1
        private const val STATUS_MATCHED = 2
        private const val STATUS_BEMATCH = 3

        private const val MIC_INVITING = 0
        private const val MIC_CONNECTING = 1
        private const val MIC_AFK = 2
        private const val MIC_END = 3

        /**
         * Opens the debug page only when the app version name contains "SNAPSHOT" and a context is
         * present. The context is only null-checked and is not passed to toDebugPage.
         */
        private fun gotoDebugActivity(context: Context?) {
            if (!AppUtils.getAppVersionName().contains("SNAPSHOT")) return
            context?.let { ServiceProviders.getService(IAppUiService::class.java)?.toDebugPage() }
        }
    }

    /**
     * Assigned in getMainPlayerView. The lazy locationHelper, pushDebugger and
     * homeGameBannerAdapter all read it, so none of them may be touched before that call.
     */
    internal lateinit var pushLayoutBinding: LivePushLayoutBinding

    /**
     * The first access casts the host activity to AppCompatBaseActivity, so this helper is only
     * usable under that activity type. It is released in onDestroyView.
     */
    private val locationHelper by lazy { PushLocationHelper(activity as AppCompatBaseActivity, pushLayoutBinding.cbLocation) }

    /**
     * Set through changePushMode. createRoom, startPublishStream, onCreateRoom and the dialog
     * entry points read it, and as a lateinit it must be assigned before any of them run.
     */
    lateinit var mode: PushMode

    /**
     * Holds the persisted mirror and front-camera choices used by onViewCreated, switchMirror and
     * switchCamera.
     */
    private val livePushDao by lazy { LivePushDAO() }

    private val pushDebugger by lazy { LivePushFragmentDebugger(this, pushLayoutBinding) }

    // ------------------------------------ Controller ------------------------------------
    override val officialController: CameraPushOfficialController by lazy {
        CameraPushOfficialController(this, officialCallBack)
    }

    override val headerController: CameraPushLayoutHeaderController by lazy {
        CameraPushLayoutHeaderController(this)
    }

    override val floatBannerController: CameraFloatBannerController by lazy {
        CameraFloatBannerController(this)
    }

    override val ktvController: PushKtvController by lazy { PushKtvController(this) }

    override val roomStatusController: CameraPushRoomStatusController by lazy {
        CameraPushRoomStatusController(this)
    }

    override val chorusController: PushRoomChorusController by lazy {
        PushRoomChorusController(this)
    }

    private val switchCreateRoomTypeController: SwitchCreateRoomTypeController by lazy {
        SwitchCreateRoomTypeController(this)
    }

    private val pushSettingController: PushSettingController by lazy {
        PushSettingController(this)
    }

    override val pushHolderController by lazy { CameraPushHolderController(this) }

    // ------------------------------------ ViewModel ------------------------------------

    private val starHuntViewModel by viewModels<StarHuntViewModel>()

    internal val callViewModel by activityViewModels<StreamerCallViewModel>()

    private val moreSettingViewmodel by viewModels<MoreSettingViewmodel>()

    // ------------------------------------ ViewModel Data ------------------------------------
    var cover: String = ""
        private set

    /**
     * Local copy of the room title. The title watcher and cacheRoomStatus update it.
     */
    private var title: String = ""

    //是否已经开始推流
    var isPublishStart: Boolean = false

    /**
     * End of the random-match ban in milliseconds, or 0 for none. It is persisted in MMKV under
     * "random_match_limit_<roomId>", reloaded in onCreateRoom, and passed to LivePlayDialog when
     * that dialog is built.
     */
    private var limitTimestamp = 0L

    /**
     * Backing list shared with homeGameBannerAdapter. The banner observer clears and refills it in
     * place so the adapter keeps the same list instance.
     */
    private val homeGameList: ArrayList<LiveHotBanner> = arrayListOf()

    private val homeGameBannerAdapter by lazy { LiveGameBannerAdapter(homeGameList, pushLayoutBinding.vpHomeGameBanner, lifecycleScope) }

    /**
     * startPublishStream cancels the previous job before launching a new one, so only one
     * collector of publishStreamEvent is active at a time.
     */
    private var publishStreamEventJob: Job? = null

    //预览view
    private lateinit var previewView: TextureView

    private var showTipDialog: DorbetiaDialog? = null

    private var curCategoryItem: LiveRoomCategoryItem? = null

    private val qiniuViewModel by viewModels<QiniuViewModel>()

    private val pkBundleDao by lazy { PkBundleDAO() }

    private var pkDisposable: Disposable? = null

    var showPkScreenShotDialog: Boolean = false

    private var pkBeautifyDialog: PkBeautySelectDialog? = null

    /**
     * star hunt dialog
     */
    private var isShowStarHuntInfoDialog = false

    private var livePlayDialog: LivePlayDialog? = null

    /**
     * Keeps pending CallAcceptDialogs keyed by callId. The lambda shows a dialog on this
     * fragment's child manager with the tag "callAcceptDialog". The call flows below add, remove
     * and clear entries by id.
     */
    private val dialogListUseCase = DialogListUseCase<CallAcceptDialog, Int> {
        showAllowingStateLoss(this@CameraLivePushFragment.childFragmentManager, "callAcceptDialog")
    }

    /**
     * Read together with streamerCalledType. It is reset to STATUS_NONE on link close, link start
     * and link end, on refusals, in onClearRoom and in onDestroyView.
     */
    internal var matchCallStatus = STATUS_NONE

    private var useFrontCamera = true //默认前置摄像头

    /**
     * Restored from livePushDao in onViewCreated, and flipped and persisted by switchMirror.
     */
    private var useMirror = true

    /**
     * 0 means no PK punishment effect is applied. onPkPunishCancel only removes the effect when
     * this is non-zero, so a second cancel does nothing.
     */
    private var currentPkPunishId = 0

    private var pkAcceptDialog: PkAcceptDialog? = null

    /**
     * Filled by rookieSupportLiveData after the room is created. It is passed to LivePlayDialog
     * and S2sCallableListDialog, which decide whether the rookie match option exists.
     */
    private var isRookieSupport = false

    // LinkAnchorListener
    private val linkAnchorListener = object : LiveLinkModule.OnLinkAnchorListener {
        // The link module's mute button goes through the same onClickMute path as the streamer's
        // own mute, so the RTC state, the toast and the server flag stay in step.
        override fun onClickStreamerMute(toMute: Boolean) {
            onClickMute(toMute)
        }

        override fun onCloseLink() {
            // Closing a link clears any matching state, so later call offers are treated as fresh.
            matchCallStatus = STATUS_NONE
        }
    }

    // PkAnchorListener
    private val pkAnchorListener = object : LivePkModule.IPkAnchorListener {

        override fun showPkSettingDialog() {
            PKTimeSetDialog(roomId).showAllowingStateLoss(childFragmentManager, "PKTimeSetDialog")
        }

        override fun cancelPk() {
            callViewModel.cancelPk(false)
        }

        // Id 0 is ignored. Built-in ids come straight from PkPunishmentConstant. Any other id must
        // already be a downloaded bundle. If it is missing, the bundles are re-fetched and a
        // random default is shown in its place, so a punishment is still visible.
        override fun onPkPunishExecute(punishId: Int) {
            if (punishId == 0) return
            // 获取道具 bean
            val propBean = if (PkPunishmentConstant.defaultBundleList.contains(punishId)) {
                PkPunishmentConstant.getPropBean(punishId)
            } else {
                FaceBundleDownloadUtils.getAchieveBundlePropBean(punishId)
                    ?: run {
                        //道具不存在时重新拉取，并随机一个默认的道具代替
                        pkBundleModel.fetchBundles()

                        // Random.nextInt(size) gives an index from 0 to size-1. With three default
                        // bundles it picks index 0, 1 or 2.
                        val defaultRandom = PkPunishmentConstant.defaultBundleList[Random.nextInt(PkPunishmentConstant.defaultBundleList.size)]
                        PkPunishmentConstant.getPropBean(defaultRandom)
                    }
            }

            // currentPkPunishId records the requested id, even when a random default was drawn
            // instead. It is only recorded when some prop bean could be resolved.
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

        // Shares the lookup-and-fallback logic in pkBeautify, which also records
        // currentBeautifyId.
        override fun onPkBeautify(beautifyId: Int) {
            pkBeautify(beautifyId)
        }

        override fun onPkBeautifyCancel() {
            // Punishment cancel and beautify cancel both call the same
            // FaceUnityDataManager.removePkOrAREffect. Each one is gated only by its own id being
            // non-zero.
            if (currentBeautifyId != 0) {
                FaceUnityDataManager.removePkOrAREffect()
                currentBeautifyId = 0
            }
        }

        // Delegates to the fragment's override, which refuses to stack a second beautify dialog.
        override fun showPkBeautifyDialog(beautifyList: List<FaceBeautifyItem>, duration: Long) {
            this@CameraLivePushFragment.showPkBeautifyDialog(beautifyList, duration)
        }
    }

    // 匹配listener
    private val matchCallListener = object : MatchingCallView.MatchCallListener {
        // Asks the server to stop matching and drops the local state at once. The
        // cancelMatchStreamerLiveData observer then resets matchingCallView.
        override fun cancelMatchingCall() {
            callViewModel.cancelMatchCall()
            matchCallStatus = STATUS_NONE
        }

        // The matching side that started the call withdraws it. A callee refuses through
        // acceptCall with true, which the code below notes as "reject". Both paths then reset the
        // call type in LivePlayDialog if it is open.
        override fun cancelMatchedCall(callApply: CallApply) {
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

        // A call offer and a be-match timeout are handled the same way: both fall back to the
        // ordinary accept dialog, which lets the streamer decide by hand.
        override fun showCallAcceptDialog(callApply: CallApply, callType: Int) {
            showCallAcceptDialogReal(callApply, callType)
        }

        override fun beMatchTimeout(callApply: CallApply, callType: Int) {
            showCallAcceptDialogReal(callApply, callType)
        }

        // After 200 ms only a callee accepts. If the state went back to STATUS_NONE in that
        // window, for example through a cancel, nothing is sent.
        override fun sureMatch(callApply: CallApply, callType: Int) {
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

    /**
     * The last random-match window from updateRandomMatchInfo. It is pushed into an open
     * LivePlayDialog and replayed into each new one.
     */
    private var pkRankInfo: PkRankInfo? = null

    /**
     * Created on first use with requireContext(), so it must first be touched while the fragment
     * is attached. bind sets its listener and getRandomCallView returns it.
     */
    internal val matchingCallView by lazy {
        MatchingCallView(requireContext())
    }

    /**
     * Views hidden by beauty edit mode, each with the AnimatorHelper that hid it. Closing the mode
     * shows them again and clears the map.
     */
    private val visibleCaches = mutableMapOf<View, AnimatorHelper>()

    /**
     * 0 means no PK beautify effect is applied. onPkBeautifyCancel checks it before removing the
     * effect.
     */
    private var currentBeautifyId = 0

    /**
     * True while the FaceUnity or effect dialog is open. showGiftAnimation and showNobleMountSvga
     * return early so overlays don't cover the preview being edited.
     */
    private var isBeautyFaceEditMode = false

    /**
     * Shown and dismissed by the font-size request's loading state in observe.
     */
    private val fontSetLoadingDialog by lazy { LiveLoadingDialog() }

    //主播收到的连麦类型
    internal var streamerCalledType = 0 //主播发起的匹配的类型，0非主播发起，1.发起一对一。2.发起多人。3.发起开黑匹配。4.发起 萌新匹配

    /**
     * 记录从创建房间页进入直播流程的主播等级
     */
    private var beforeCreateRoomStreamLevel: StreamerLevelItem? = null

    // 开播倒计时，结束后开始推流
    private var startTimer: CountDownTimer = object : CountDownTimer(5000L, 500L) {
        // Fires 5000 ms after start(); onTick runs about every 500 ms before that. It first lets
        // pushSettingController finish its countdown UI, then publishes, then starts the broadcast
        // timer from roomDetail.duration. onClearRoom and onDestroyView cancel it.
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
     * Shared by the S2s list and the search dialog. When the fragment is detached and context is
     * null, a tap does nothing.
     */
    private val onS2sAvatarClickListener: (CallTargetItem) -> Unit = { its2s ->
        context?.let { context ->
            UserCardDialog(context, its2s.id, roomDetail = roomDetail, isManager = isManager, from = "主播-主播连麦").show()
        }
    }

    /**
     * On a stuck stream, nothing happens if the current definition level is already normal.
     * Otherwise the dialog suggests the next level from findNextLevel, and the same low-network
     * path is taken as for a LowNetworkEvent(true).
     */
    private val videoMonitorListener = object : RtcPublishVideoMonitor.Listener {
        override fun onStuck() {
            val definitionLevel = DefinitionUtils.getLevel()
            if (definitionLevel.isNormal()) return
            val nextLevel: DefinitionLevel = DefinitionUtils.findNextLevel(definitionLevel)
            StreamerDefinitionUtil.showBadNetworkQualityTipDialog(requireContext(), nextLevel)
            onLowNetworkEvent(LowNetworkEvent(true))
        }

        // Recovery is only posted to EventBus. Whatever subscribes to NiceNetworkEvent handles it.
        override fun onPushRecover() {
            EventBus.getDefault().post(NiceNetworkEvent())
        }
    }

    /**
     * Exists only in VIDEO mode. It is recreated on each publish and stopped in stopPush.
     */
    private var publishVideoMonitor: RtcPublishVideoMonitor? = null

    /**
     * Set when singleVideoCall shows the live UI, using TimestampUtils time.
     */
    internal var beginLivingTimestamp = 0L

    /**
     * Set on each call offer in showCallAcceptDialog. cancelMatchedCall and sureMatch use it to
     * decide between withdrawing, refusing and accepting.
     */
    internal var isMatchCaller = false

    /**
     * Room id set from the created room and from singleVideoCall. onClearRoom sets it back to 0.
     */
    var pushRoomIDStr: Int = 0
        private set

    private val streamerOfficialController: CameraPushOfficialController
        get() = officialController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StreamerDefinitionUtil.onCreate()
    }

    /**
     * initViews must run first because it assigns previewView. Each view creation starts on the
     * front camera; only the mirror choice is restored from livePushDao.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        // 默认前置摄像头
        useFrontCamera = true
        useMirror = livePushDao.isMirror()
        setCamera()
        setMirror()

        if (DevConstants.DEBUG) {
            pushDebugger.onViewCreated()
        }

        // The star-hunt bind check runs only when the system property is present and its isCanOpen
        // flag is true.
        val openStarHunt = SysProperties.openStarHuntProperty.get()
        if (openStarHunt != null && openStarHunt.isCanOpen) {
            checkCanBindStarHunt()
        }

        if (DevConstants.DEBUG) {
            LiveRoomRtcManager.showCurrentSdkToastForDebug()
        }
    }

    /**
     * Adds these two controllers to roomControllers so they get the controller callbacks.
     * onCreateRoom later notifies every entry that is an ICameraPushController.
     */
    override fun initRoomControllers() {
        super.initRoomControllers()
        roomControllers.addAll(
            listOf<CameraLivePushController>(
                switchCreateRoomTypeController,
                pushSettingController
            )
        )
    }

    /**
     * 切换开播类型
     */
    fun changePushMode(mode: PushMode) {
        // Stores the mode before forwarding it, so both controllers and later createRoom or
        // startPublishStream calls see the same value.
        this.mode = mode
        pushSettingController.changePushMode(mode)
        switchCreateRoomTypeController.changePushMode(mode)
    }

    private fun setCamera() {
        LiveRoomRtcManager.switchCamera(useFrontCamera, "CameraLivePushFragment")
    }

    private fun setMirror() {
        LiveRoomRtcManager.setVideoMirrorMode(useMirror)
    }

    /**
     * fetchCommonSetting fills commonSettingLiveData, which observe maps to the font size and room
     * visibility. In a full-screen AppCompatBaseActivity the top guide line is pushed down by the
     * status bar height so content clears the bar.
     */
    private fun initViews() {
        moreSettingViewmodel.fetchCommonSetting()
        qiniuViewModel.with<QiniuViewModel>(this, UiDelegateImpl(requireContext()))
        activity?.let {
            if (it is AppCompatBaseActivity && it.isFullScreen) {
                pushLayoutBinding.livepushViewTopLine.let {
                    val lp = (it.layoutParams as ViewGroup.MarginLayoutParams)
                    lp.topMargin += BarUtils.getStatusBarHeight()
                    it.layoutParams = lp
                }
            }
        }

        //设置预览
        previewView = pushLayoutBinding.previewView
        locationHelper.init()
        // The category tip shows only while it has never been dismissed and the label still reads
        // the "select category" placeholder.
        pushLayoutBinding.blClassifyTip.visibility = if (SPUtils.getInstance().getBoolean(
                "first_classify", true
            ) && pushLayoutBinding.tvClassify.text.toString() == getString(
                com.dorbetia.resource.R.string.live_push_select_classify
            )
        ) View.VISIBLE else View.GONE
        pushLayoutBinding.ivClassify.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                pushLayoutBinding.ivClassify.context,
                com.dorbetia.base.library.R.color.white
            )
        )
        pushLayoutBinding.ivClassify.imageTintMode = PorterDuff.Mode.SRC_IN
        LivePushFragmentSaLogger.saLogOnLayoutChange(previewView, "previewView")
        // The flag shows when the server host equals the release host or contains "zvod-test". It
        // is also shifted below the status bar, and tapping it opens the debug page on SNAPSHOT
        // builds only.
        pushLayoutBinding.releaseFlag.visibility =
            if (DomainHelper.getServerHost() == Hosts.RELEASE || DomainHelper.getServerHost().contains("zvod-test")) View.VISIBLE else View.GONE
        (pushLayoutBinding.releaseFlag.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin += BarUtils.getStatusBarHeight()
        }
        pushLayoutBinding.releaseFlag.setOnClickListener {
            gotoDebugActivity(context)
        }

        binding.layoutDebug.setBottomMargin(20.dp)
    }

    /**
     * The title is applied only when non-blank. The cover is always stored and loaded, even when
     * blank, but the button text changes to "change cover" only for a non-blank URL. The offline
     * cover argument is not used.
     */
    private fun setTileAndCover(title: String, cover: String, offlineCover: String) {
        setTitle(title)
        this.cover = cover
        if (cover.isNotBlank()) {
            pushLayoutBinding.tvChooseCover.text =
                getString(com.dorbetia.resource.R.string.live2_push_change_room_cover)
        }
        ImageUtils.loadImage(
            pushLayoutBinding.liveCover, cover, arrayListOf<BitmapTransformation>(
                CenterCrop(),
                RoundedCorners(5f.dp)
            )
        )
    }

    /**
     * A blank value keeps whatever the user already typed.
     */
    private fun setTitle(str: String) {
        if (str.isNotBlank()) {
            pushLayoutBinding.etRoomTitle.setText(str)
        }
    }

    private val preLiveLayout get() = pushLayoutBinding.preLiveLayout

    /**
     * A "go live" tap first notifies the official-room controller, then runs the validation and
     * creation flow.
     */
    override fun bind() {
        super.bind()
        pushLayoutBinding.openLive.setOnClickListener {
            streamerOfficialController.openLive()
            createRoom()
        }

        pushLayoutBinding.roomCoverAddLayout.setOnClickListener {
            showCoverSelectPanel()
        }

        pushLayoutBinding.liveCover.setOnClickListener {
            showCoverSelectPanel()
        }


        // Feedback is tracked with source "开播设置页" before the feedback page opens, and only while
        // the fragment has a context.
        pushLayoutBinding.ivFeedback.setAntiShakeListener {
            if (context != null) {
                val data = SaData()
                data.putString(SaCol.SOURCE, "开播设置页")
                SaUtils.track(SaPage.UserFeedbackEntryClick, data)
                ServiceProviders.getService(IAppUiService::class.java)
                    ?.toFeedBackPage(true, "开播设置页")
            }
        }

        // The edit icon moves focus into the title and forces the soft keyboard open.
        pushLayoutBinding.ivEditTitle.setOnClickListener {
            pushLayoutBinding.etRoomTitle.requestFocus()
            //叉号后输入框光标要显示，不然键盘弹不出来
            KeyboardUtils.showSoftInput(pushLayoutBinding.etRoomTitle)
        }
        //出现编辑图片，文本框最大宽度减去其宽度
        pushLayoutBinding.etRoomTitle.maxWidth = ScreenUtils.getScreenWidth() - 162.getDp()

        pushLayoutBinding.preLiveBg.setOnClickListener {
            clearEditFocus()
        }

        pushLayoutBinding.llWriteInviteCode.setOnClickListener {
            StarHuntInviteDialog.show(childFragmentManager)
        }

        // Paths starting with "zvod" go through the router. Any other path must be a valid http(s)
        // URL, because toHttpUrl throws otherwise, and gets open_id and room_id query parameters
        // before opening in the web view.
        homeGameBannerAdapter.onBannerItemClick = { data, position ->
            val path = data[position].path
            if (path.isNotEmpty()) {
                if (path.startsWith("zvod")) {
                    RouterHolder.route(path)
                } else {
                    val url = path.toHttpUrl().newBuilder()
                        .addQueryParameter("open_id", DataJavaModule.getUserInfo().openid)
                        .addQueryParameter("room_id", "$roomId")
                        .build()
                    WebHelper.openWebActivity(context, url.toString())
                }
            }
        }

        // On debug builds a long press shows the category tip again. The long press is consumed
        // only in debug; otherwise it falls through as unhandled.
        pushLayoutBinding.llClassify.setOnLongClickListener {
            if (DevConstants.DEBUG) {
                pushLayoutBinding.blClassifyTip.isVisible = true
                return@setOnLongClickListener true
            }
            false
        }

        // The label and the tip both open the same dialog and set the first_classify flag to
        // false, so the tip never appears again once either is tapped.
        pushLayoutBinding.llClassify.setAntiShakeListener {
            showLiveClassifyDialog()
            pushLayoutBinding.blClassifyTip.isVisible = false
            SPUtils.getInstance().put("first_classify", false)
        }

        pushLayoutBinding.blClassifyTip.setAntiShakeListener {
            showLiveClassifyDialog()
            pushLayoutBinding.blClassifyTip.isVisible = false
            SPUtils.getInstance().put("first_classify", false)
        }

        pushLayoutBinding.etRoomTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The title is sent to the view model and mirrored into the local field only when it
            // differs from CommonStateLayout.State.ContentState.title. The hint is cleared while
            // there is text and restored once the field is empty.
            override fun afterTextChanged(s: Editable?) {
                if (CommonStateLayout.State.ContentState.title != s.toString()) {
                    livePushViewModel.modifyTitle(s.toString())
                    title = s.toString()
                }
                val text = s?.toString() ?: ""
                if (text.isNotEmpty()) {//如果正在修改输入，就不显示hint提示语
                    if (pushLayoutBinding.etRoomTitle.getHint().isNotEmpty())
                        pushLayoutBinding.etRoomTitle.setHint("")
                } else {
                    //如果清除编辑内容，则加上提示语
                    pushLayoutBinding.etRoomTitle.setHint(getString(com.dorbetia.resource.R.string.live2_push_set_room_title))
                }
            }
        })

        // The edit pencil is hidden while the title field is focused.
        pushLayoutBinding.etRoomTitle.setOnFocusChangeListener { v, hasFocus ->
            //hasFocus true获得焦点
            pushLayoutBinding.ivEditTitle.isVisible = !hasFocus
        }

        // 匹配
        matchingCallView.matchCallListener = matchCallListener

        // Builds a PK screenshot bitmap the size of the content view. Layers are drawn in order:
        // background, raw video frames, the content view with the player container background
        // removed, and the gift-animation bitmap on top. The result is uploaded when a model is
        // given.
        giftEffectsView.setScreenShotListener { bitmap, model ->
            val view: View = getContentView()
            val screenShotBitmap = Bitmap.createBitmap(
                getContentView().width,
                getContentView().height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(screenShotBitmap)
            binding.bgView.draw(canvas)
            val paint = Paint()
            //绘制视频流
            for (capture in getVideoCaptures()) {
                if (capture.bitmap != null) {
                    L.d("capturedrawBitmap") {
                        "captureList size:${getVideoCaptures().size} left:${capture.left} top:${capture.top} width:${capture.bitmap!!.width} height:${capture.bitmap!!.height} viewWidth:${capture.viewWidth} viewHeight:${capture.viewHeight}"
                    }
                    // Frames larger than their view are centred and clipped. Example: a 720x1280
                    // frame in a 360x640 view at left 0, top 100 is clipped to (0,100)-(360,740)
                    // and drawn at x = 0 + (360-720)/2 = -180, y = 100 + (640-1280)/2 = -220.
                    if (capture.bitmap!!.width > capture.viewWidth && capture.viewWidth > 0 ||
                        capture.bitmap!!.height > capture.viewHeight && capture.viewHeight > 0
                    ) {
                        canvas.save()
                        canvas.clipRect(
                            capture.left.toFloat(),
                            capture.top.toFloat(),
                            (capture.left + capture.viewWidth).toFloat(),
                            (capture.top + capture.viewHeight).toFloat()
                        )
                        canvas.drawBitmap(
                            capture.bitmap!!,
                            (capture.left + (capture.viewWidth - capture.bitmap!!.width) / 2).toFloat(),
                            (capture.top + (capture.viewHeight - capture.bitmap!!.height) / 2).toFloat(),
                            paint
                        )
                        canvas.restore()
                    } else {
                        // A frame no larger than its view is drawn at the view's top-left without
                        // scaling.
                        canvas.drawBitmap(
                            capture.bitmap!!,
                            capture.left.toFloat(),
                            capture.top.toFloat(),
                            paint
                        )
                    }
                }
            }
            // disableDraw and the removed container background are restored in finally, so a
            // failure while drawing the content view still leaves the player drawing normally.
            RoomPlayerViewControl.disableDraw = true
            // 绘制时临时去掉播放器容器背景，绘制后恢复
            val pkContainer: View? = view.findViewById<View?>(LiveR.id.main_player_container_layout)
            val bgDrawable: Drawable? = pkContainer?.background
            try {
                pkContainer?.background = null
                getContentView().draw(canvas)
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
            } finally {
                RoomPlayerViewControl.disableDraw = false
                pkContainer?.background = bgDrawable
            }

            // The gift frame is drawn last so it sits above the captured room content.
            bitmap?.let {
                //绘制礼物动画
                canvas.drawBitmap(it, 0f, 0f, paint)
            }
            //上传直播截图
            model?.let {
                // The upload result comes back through the uploadActivityMapPk observer, which
                // submits the URL with this recordId.
                qiniuViewModel.uploadActivityMapPk(screenShotBitmap, it.recordId)
            }
            //debug环境下弹出pk截图对比
            if (DevConstants.DEBUG && showPkScreenShotDialog) {
                PkScreenShotDebugDialog.create(screenShotBitmap, ActivityUtils.getTopActivity())
            }
        }


        // 连麦
        getRoomModuleOfType(LiveLinkModule::class.java)?.setOnLinkAnchorListener(
            linkAnchorListener
        )
        // pk
        getRoomModuleOfType(LivePkModule::class.java)?.setPkAnchorListener(
            pkAnchorListener
        )
    }

    /**
     * Id 0 is ignored. Built-in ids come from PkBeautifyConstant. Other ids need a downloaded
     * bundle, and a random default stands in while bundles are re-fetched. Applying a beautify
     * records its id and cancels any AR gift effect.
     */
    private fun pkBeautify(id: Int) {
        if (id == 0) return
        val bean = if (PkBeautifyConstant.defaultBundleList.contains(id)) {
            //本地默认
            PkBeautifyConstant.getPropBean(id)
        } else {
            //服务端配置的成就资源，需下载
            FaceBundleDownloadUtils.getAchieveBundlePropBean(id) ?: let {
                //没有就去下载，随机默认配置并先绘制
                pkBundleModel.fetchBundles()
                PkBeautifyConstant.getPropBean(
                    PkBeautifyConstant
                        .defaultBundleList[Random.nextInt(PkBeautifyConstant.defaultBundleList.size)]
                )
            }
        }
        bean?.let {
            //pk模式选中pk美妆资源
            FaceUnityDataManager.selectPkOrAREffect(it)
            currentBeautifyId = id
            //取消AR礼物特效
            cancelArGift()
        }
    }

    /**
     * The font-size page replaces the pre-live layout and the close button. Its back callback, and
     * onBackPressed, swap them back. A chosen size goes to moreSettingViewmodel, whose
     * fontSizeLiveData observer updates PushMoreSettingHelper.
     */
    fun showLivePushMoreSettingDialog() {
        val dialog = LivePushMoreSettingDialog()
        dialog.gotoFontSizeSetting = {
            it.dismissAllowingStateLoss()
            preLiveLayout.toGone()
            pushLayoutBinding.fontSizeSettingView.toVisible()
            binding.layoutClose.toGone()
        }
        dialog.show(requireContext(), "LivePushMoreSettingDialog")
        pushLayoutBinding.fontSizeSettingView.onBackCLick = {
            preLiveLayout.toVisible()
            pushLayoutBinding.fontSizeSettingView.toGone()
            binding.layoutClose.toVisible()
        }

        pushLayoutBinding.fontSizeSettingView.onFontSizeChange = {
            moreSettingViewmodel.setFontSize(it.id)
        }
    }

    /**
     * 显示选择直播分类对话框
     */
    fun showLiveClassifyDialog() {
        // The current category is passed to create. A selection replaces curCategoryItem and shows
        // its name and a 100-wide icon URL.
        LiveClassifyDialog.create(curCategoryItem).apply {
            setOnSelectListener {
                curCategoryItem = it
                pushLayoutBinding.tvClassify.text = it.name
                pushLayoutBinding.ivClassify.visibility = View.VISIBLE
                pushLayoutBinding.ivClassify.loadImage(QiniuUtils.getVersionUrl(it.getClassifyIcon(), QiniuUtils.WIDTH_100))
            }
        }.show(childFragmentManager, "liveClassifyDialog")
    }

    /**
     * 设置编辑框不可编辑(不存在光标）
     */
    private fun clearEditFocus() {
        // Hides the keyboard for the focused window before clearing focus. Nothing happens when no
        // view has focus.
        activity?.apply {
            currentFocus?.let { focus ->
                (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let {
                    it.hideSoftInputFromWindow(
                        focus.windowToken,
                        0
                    )
                }
                focus.clearFocus()
            }
        }
    }

    /**
     * 设置封面
     */
    private fun showCoverSelectPanel() {
        // A picked image becomes a file, or the pick is dropped when that fails. The file is
        // uploaded with purpose LIVE_COVER; uploadLiveData then sets cover and calls modifyCover,
        // and modifyCoverLiveData reloads the preview.
        activity?.let {
            LiveCoverPickComposeDialog(
                it,
                listener = object : LiveCoverPickComposeDialog.Listener {
                    override fun onSelected(
                        uri: Uri,
                        mimeType: String,
                        extension: String
                    ) {
                        val file = uri.ensureToFile() ?: return
                        qiniuViewModel.upload(
                            QiniuViewModel.UploadPurpose.LIVE_COVER,
                            arrayListOf(UploadFile(file))
                        )
                    }

                    override fun onCancel() {
                    }

                },
                permSceneShoot = PermSceneEnum.LIVE_PUSH_COVER_SHOOT,
                permSceneTakeImg = PermSceneEnum.LIVE_PUSH_COVER_TAKE,
                mode = 2,
            ).show()
        }
    }

    /**
     * In KTV rooms muting goes through the chorus manager; otherwise the RTC recording signal is
     * toggled. The value kept in muteMicStateFlow is what startPublishStream re-applies when
     * publishing starts.
     */
    override fun onClickMute(mute: Boolean) {
        muteMicStateFlow.value = mute
        when (roomStatusCompact.roomMode) {
            RoomMode.KTV -> KTVChorusStatusManager.muteMic(mute)
            else -> LiveRoomRtcManager.enableRecordingSignal(!mute)
        }
        Toasty.showShort(getString(if (mute) R.string.set_mute_accomplish else R.string.unset_mute_accomplish))
        liveViewModel.setStreamerMic(!mute)
    }

    /**
     * 镜像
     */
    fun switchMirror() {
        // Flips the mirror, persists it, and then applies it to the RTC engine.
        useMirror = !useMirror
        livePushDao.setMirror(useMirror)
        setMirror()
    }

    /**
     * 切换摄像头
     */
    fun switchCamera() {
        // Flips the camera and persists it. onViewCreated still starts on the front camera each
        // time.
        useFrontCamera = !useFrontCamera
        livePushDao.setFrontCamera(useFrontCamera)
        setCamera()
    }

    /**
     * Edit mode is entered right after the dialog is shown and left by the dismiss listener, so
     * every open is paired with one close.
     */
    fun showFaceUnityDialog() {
        L.d(TAG) { "showFaceUnityDialog" }
        activity?.let {
            FaceUnityDialog.create().apply {
                addOnDismissListener {
                    setBeautyFaceMode(false)
                }
            }.show(this@CameraLivePushFragment)
            setBeautyFaceMode(true)
        }
    }

    fun showEffectDialog() {
        L.d(TAG) { "showEffectDialog" }
        activity?.let {
            FuEffectDialog.create().apply {
                addOnDismissListener {
                    setBeautyFaceMode(false)
                }
            }.show(this@CameraLivePushFragment)
            setBeautyFaceMode(true)
        }
    }

    /**
     * 设置是否开启美颜编辑模式
     *
     * @Param open 是否开启美颜编辑模式
     */
    private fun setBeautyFaceMode(open: Boolean) {
        // Every direct child of the layout root is hidden except previewView and
        // IRoomVisibilityPriorityView children. Only children that are visible at that moment get
        // an AnimatorHelper and a cache entry. Priority views get INVISIBLE at priority 20, and
        // leaving the mode removes that same priority.
        L.d(TAG) { "setBeautyFaceMode: open=$open" }
        isBeautyFaceEditMode = open
        binding.itemView.visibility = if (open) View.INVISIBLE else View.VISIBLE
        val visibleItems = pushLayoutBinding.root.children
            .mapNotNull { it as? IRoomVisibilityPriorityView }
            .toList()
        val views = arrayOf(pushLayoutBinding.previewView)
        val hideItems = pushLayoutBinding.root.children
            .filterNot { it in views || it in visibleItems.filterIsInstance<View>() }
        if (open) {
            hideItems.forEach { view ->
                if (view.visibility == View.VISIBLE) {
                    val visibleCache =
                        AnimatorHelper(view, 500L)
                    visibleCache.hide()
                    visibleCaches[view] = visibleCache
                }

            }
            visibleItems.forEach { it.setVisibilityPriority(View.INVISIBLE, 20) }
        } else {
            // Each cached view is faded back to the alpha recorded by its helper, and the cache is
            // emptied so the next open starts clean.
            visibleCaches.forEach { (_, helper) ->
                helper.show(false, helper.lastAlpha)
            }
            visibleCaches.clear()
            visibleItems.forEach { it.removeVisibility(20) }
        }
    }

    override fun observe() {
        super.observe()
        // Maps the server's font-size setting to the public-screen size and copies the room
        // visibility flag into PushMoreSettingHelper.
        moreSettingViewmodel.commonSettingLiveData.observe(viewLifecycleOwner){
            PushMoreSettingHelper.fontSize = PushMoreSettingHelper.getPublicScreenFontSize(it.fontSize)
            PushMoreSettingHelper.roomInvisibility = it.roomInvisibility
        }
        //字体大小设置成功后刷新公屏字体大小
        moreSettingViewmodel.fontSizeLiveData.observe(viewLifecycleOwner) { fontSize ->
            val publicScreenFontSize = PushMoreSettingHelper.getPublicScreenFontSize(fontSize)
            PushMoreSettingHelper.fontSize = publicScreenFontSize
            MoreSettingSaUtils.trackFontSizeSetClick(publicScreenFontSize)
        }
        // The loading flag of the font-size request drives a blocking dialog.
        moreSettingViewmodel.fontSizeLiveData.loadingLiveData.observe(viewLifecycleOwner) {
            if (it) {
                fontSetLoadingDialog.show(childFragmentManager, "fontSetLoadingDialog")
            } else {
                fontSetLoadingDialog.dismissAllowingStateLoss()
            }
        }
        //字体大小配置改变后修改当前选择
        PushMoreSettingHelper.fontSizeLiveData.observe(viewLifecycleOwner) {
            pushLayoutBinding.fontSizeSettingView.setCurrentFontSize(it)
        }
        // On success the room is set up, rookie support is queried, and the "go live" button is
        // enabled again. On every error the button is also re-enabled, and a createRoomError log
        // is written with the code when the error is a ServerException.
        livePushViewModel.createLiveData.observeState(this) {
            onSuccess {
                onCreateRoom(it)
                livePushViewModel.queryRookieSupportStatus()
                pushLayoutBinding.openLive.isEnabled = true
            }
            onError {
                if (it is ServerException) {
                    // Codes 6032 and 10000 show the server message in a dialog. 6169, 6119 and
                    // 6120 go to the room-type controller. 2025 shows the minors dialog. 10001
                    // opens the message as a web URL. Other codes toast unless
                    // AuditPunishUtil.liveRoomOpen handles them.
                    when (it.code) {
                        1007 -> {//封面上传失败
                            Toasty.showShort(R.string.live_push_title_upload_error)
                        }
                        6032,
                        10000 -> {
                            context?.run {
                                // Any earlier tip dialog is dismissed first, so at most one is on
                                // screen.
                                showTipDialog?.dismiss()
                                val cancelText = getString(R.string.live_cancel)
                                val confirmText = getString(R.string.live_base_ok)
                                showTipDialog = DorbetiaDialog.Builder(
                                    this, "", it.msg,
                                    positiveText = confirmText,
                                    negativeText = cancelText
                                )
                                    .build()
                                    .also { dialog ->
                                        dialog?.show()
                                    }
                            }
                        }
                        6169, 6119, 6120 -> {
                            switchCreateRoomTypeController.onCreateRoomError(it)
                        }
                        2025 -> {
                            FilmManager.showProhibitMinorsLivingDialog(requireContext())
                        }
                        10001 -> {
                            WebHelper.openWebActivity(context, it.msg)
                        }
                        else -> if (!AuditPunishUtil.liveRoomOpen(it)) {
                            Toasty.showLong(it.message)
                        }
                    }
                    SaLog.e("createRoomError", errorMessage = "code=${it.code}, msg=${it.msg}", source = "LivePushFragment")
                } else {
                    Toasty.showLong(it.message)
                    SaLog.e("createRoomError", errorMessage = "${it.message}", source = "LivePushFragment")
                }
                pushLayoutBinding.openLive.isEnabled = true
            }
        }
        livePushViewModel.liveRoomTitleCoverData.observe(viewLifecycleOwner) {
            cacheRoomStatus(it)
        }
        livePushViewModel.liveRoomTitleCoverData.errorLiveData.observe(viewLifecycleOwner) {
            pushHolderController.onLiveRoomTitleCoverError(it)
        }
        // Only the first upload result is used as the cover, and it is then sent to the server
        // through modifyCover.
        qiniuViewModel.uploadLiveData.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                cover = it[0].result
                livePushViewModel.modifyCover(cover)
            }
        }
        // Reloads the cover with 4 dp corners and a placeholder after the server accepts it. The
        // button text changes only when the cover is non-blank.
        livePushViewModel.modifyCoverLiveData.observe(viewLifecycleOwner) {
            if (!cover.isBlank()) {
                pushLayoutBinding.tvChooseCover.text =
                    this.getString(R.string.live2_push_change_room_cover)
            }
            ImageUtils.loadImage(
                pushLayoutBinding.liveCover, cover, arrayListOf(
                    CenterCrop(), RoundedCorners(4f.dp)
                ), R.drawable.load_img_placeholder
            )
        }
        // The adapter is attached only once and then reused. The start index is the last item of a
        // middle block: with count 1000 and 3 banners, (1000/2/3 + 1)*3 - 1 = (166+1)*3 - 1 = 500,
        // and 500 % 3 = 2, the last banner.
        liveViewModel.homeGameBannerLiveData.observe(viewLifecycleOwner) {
            homeGameList.clear()
            homeGameList.addAll(it)
            if (pushLayoutBinding.vpHomeGameBanner.adapter != homeGameBannerAdapter) {
                pushLayoutBinding.vpHomeGameBanner.adapter = homeGameBannerAdapter
            }
            homeGameBannerAdapter.carousel()
            if (it.isNotEmpty()) {
                pushLayoutBinding.vpHomeGameBanner.currentItem =
                    (homeGameBannerAdapter.count / 2 / it.size + 1) * it.size - 1
            }
        }
        // Results without star-hunt info are ignored. The flag lets only one dialog show per
        // getStarHuntInfo request; initStarHuntInfo clears it.
        starHuntViewModel.infoLiveData.observe(viewLifecycleOwner) { result ->
            val starHuntInfo = result.starHuntInfo ?: return@observe
            if (!isShowStarHuntInfoDialog) {
                isShowStarHuntInfoDialog = true
                StarHuntInfoDialog.show(childFragmentManager, starHuntInfo)
            }
        }

        // SUCCESS with callType 4 starts rookie matching; any other call type starts normal
        // matching. For FUNCTION_IN_BAN, banEndTime is in seconds and is multiplied by 1000 to
        // compare with the millisecond clock. A ban still in force toasts and stores the limit.
        callViewModel.matchStreamerLiveData.observe(viewLifecycleOwner) { result ->
            when (result.result) {
                MatchResultEnum.SUCCESS.result -> {
                    if (result.callType == 4) {
                        matchingRookieStart()
                    } else {
                        matchingStart()
                    }
                }
                MatchResultEnum.FUNCTION_IN_BAN.result -> { // 功能封禁
                    if (result.banEndTime * 1000 > TimestampUtils.getTimestamp()) { // 时间判断
                        Toasty.showShort(R.string.live_random_match_interrupt_penalty)
                        updateRandomMatchLimit(result.banEndTime * 1000)
                    } else {
                        if (result.result == MatchResultEnum.OUT_OF_SEASON.result) { // 非开播时间
                            Toasty.showShort(R.string.live_random_match_unavailable_time)
                        } else if (result.result == MatchResultEnum.DUPLICATION_OPERATION.result) {
                            Toasty.showShort(R.string.live_starting_random_match)
                        } else {
                            Toasty.showShort(R.string.live_random_match_unavailable_time)
                        }
                    }
                }
                else -> {
                    if (result.result == MatchResultEnum.OUT_OF_SEASON.result) { // 非开播时间
                        Toasty.showShort(R.string.live_random_match_unavailable_time)
                    } else if (result.result == MatchResultEnum.DUPLICATION_OPERATION.result) {
                        Toasty.showShort(R.string.live_starting_random_match)
                    } else {
                        Toasty.showShort(R.string.live_random_match_unavailable_time)
                    }
                }
            }

        }
        // A failed match request only toasts. matchCallStatus is unchanged because it is set only
        // on success.
        callViewModel.matchStreamerLiveData.errorLiveData.observe(viewLifecycleOwner) {
            Toasty.showShort(R.string.live_random_match_start_failed)
        }

        // A confirmed cancel resets the matching view. A failure only toasts.
        callViewModel.cancelMatchStreamerLiveData.observe(viewLifecycleOwner) {
            matchingCallView.callCancel()
        }

        callViewModel.cancelMatchStreamerLiveData.errorLiveData.observe(viewLifecycleOwner) {
            Toasty.showShort(R.string.live_random_call_cancel_failed)
        }

        livePushViewModel.rookieSupportLiveData.observe(viewLifecycleOwner) {
            this.isRookieSupport = it.rookie
        }

        // The pair holds the upload results and the PK recordId. The first result's URL is
        // submitted for that record.
        qiniuViewModel.uploadActivityMapPk.observe(viewLifecycleOwner) {
            val url = it.first.first().result
            val recordId = it.second
            liveViewModel.submitPkScreenShot(recordId, url)
            L.i("live_push", "activity_map_pk_screen_shot") {
                "上传截图成功 -->url=$url , recordId = $recordId"
            }
        }
        qiniuViewModel.uploadActivityMapPk.errorLiveData.observe(viewLifecycleOwner){
            L.e("live_push", "activity_map_pk_screen_shot"){
                "上传截图失败 $it"
            }
        }
        // A non-null PK result starts the PK in the PK module with the server's expire_at.
        callViewModel.pkResultLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                getRoomModuleOfType(LivePkModule::class.java)?.launchPkSuccess(it.first.expire_at)
            }
        }

        // Debug builds only. The bitrate is shown in kbit/s, so a preset of 1500000 reads "1500K".
        if (DevConstants.DEBUG) LivePushBaseHook.onAVConfigLiveData.observe(viewLifecycleOwner) {
            //debug模式才显示
            pushLayoutBinding.tvDefinitionFlag.visibility = View.VISIBLE
            pushLayoutBinding.tvDefinitionBitrate.visibility = View.VISIBLE
            pushLayoutBinding.tvDefinitionFlag.text =
                "cw${it.captureWidth} x ch${it.captureHeight}\new${it.encodeWidth} x eh${it.encodeHeight}"
            pushLayoutBinding.tvDefinitionBitrate.text =
                "预设码率: ${it.bitrate / 1000}K\n预设帧率: ${it.fps}"
        }
    }

    /**
     * While the font-size page is open, back closes it and restores the pre-live layout instead of
     * leaving the screen.
     */
    override fun onBackPressed(): Boolean {
        if (pushLayoutBinding.fontSizeSettingView.visibility == View.VISIBLE) {
            pushLayoutBinding.preLiveLayout.toVisible()
            binding.layoutClose.toVisible()
            pushLayoutBinding.fontSizeSettingView.toGone()
            return true
        }
        return super.onBackPressed()
    }

    /**
     * 匹配开始
     */
    private fun matchingStart() {
        // Marks a streamer-initiated normal match (type 3) in the matching state before the
        // matching UI is shown.
        streamerCalledType = 3
        matchCallStatus = 1
        matchingCallView.showMatching()
    }

    /**
     * Same as matchingStart but with type 4. showCallAcceptDialog and websocketLiveLinkEnd use
     * that value to keep the rookie flow going.
     */
    private fun matchingRookieStart() {
        streamerCalledType = 4
        matchCallStatus = 1
        matchingCallView.showMatching()
    }

    /**
     * The callback runs only when a fragment tagged "LivePlayDialog" exists and is added. The
     * return value is true whenever a fragment with that tag exists, added or not.
     */
    internal fun livePlayDialogOperation(callback: (LivePlayDialog) -> Unit): Boolean {
        val livePlayDialog = childFragmentManager.findFragmentByTag("LivePlayDialog")
        if (livePlayDialog != null && (livePlayDialog as LivePlayDialog).isAdded) {
            callback(livePlayDialog)
        }
        return livePlayDialog != null
    }

    /**
     * 创建房间
     *
     */
    private fun createRoom() {
        // Checks run in order: title, cover, category. Each failure toasts, tracks the reason and
        // stops. A ChatRoom without a layout opens the picker and calls createRoom again with the
        // chosen layout, so every check runs a second time.
        if (pushLayoutBinding.etRoomTitle.text.toString().isBlank()) {
            Toasty.showShort(R.string.live2_push_set_room_title)
            PushSaUtils.trackGoLiveBtnClick(mode, "未设置标题")
            return
        }
        if (cover.isBlank()) {
            Toasty.showShort(R.string.live_push_set_cover)
            PushSaUtils.trackGoLiveBtnClick(mode, "未设置封面")
            return
        }
        if (pushLayoutBinding.tvClassify.text.toString().trim() == getString(R.string.live_push_select_classify)) {
            Toasty.showShort(R.string.live_push_set_classify)
            PushSaUtils.trackGoLiveBtnClick(mode, "未选择分类")
            return
        }
        if (mode == PushMode.ChatRoom
            && switchCreateRoomTypeController.chatRoomLayout == null
        ) {
            selectLayout {
                switchCreateRoomTypeController.chatRoomLayout = this
                createRoom()
            }
            return
        }
        // Shows loading and checks the room status first. An Online status refuses to open twice;
        // any other status goes on to realCreateRoom. The button is disabled right after the query
        // is launched, and re-enabled here on refusal or error, or later by the createLiveData
        // observer.
        SaLog.d("createRoom", "queryRoomStatus", source = "LivePushFragment")
        livePushUiDelegate.show()
        viewLifecycleOwner.lifecycleScope.launch {
            val result = livePushViewModel.queryRoomStatus()
            when (result) {
                is ZpResult.Success -> {
                    val mRoomStatus = result.data.status
                    if (mRoomStatus == RoomStatusEnum.Online) {
                        pushLayoutBinding.openLive.isEnabled = true
                        Toasty.showShort(R.string.live_push_is_online)
                        PushSaUtils.trackGoLiveBtnClick(mode, "重复开播")
                        SaLog.e("createRoom", "queryRoomStatus-but ONLINE", "mRoomStatus == RoomStatusEnum.Online", "LivePushFragment")
                    } else {
                        realCreateRoom()
                    }
                    livePushUiDelegate.cancel()
                }
                is ZpResult.Error -> {
                    val throwable = result.exception
                    Toasty.showShort(R.string.network_error)
                    PushSaUtils.trackGoLiveBtnClick(mode, "查询开播状态失败")
                    pushLayoutBinding.openLive.isEnabled = true
                    livePushUiDelegate.cancel()
                    SaLog.e("createRoom", "queryRoomStatus-error", "${throwable.message}", "LivePushFragment")
                }
            }
        }
        pushLayoutBinding.openLive.isEnabled = false
    }

    /**
     * The picker returns a layout id under "layout_id_key". A missing key or an unknown value
     * falls back to LAYOUT_1, so the callback always gets a layout.
     */
    private fun selectLayout(
        callback: LiveRoomVoiceLayoutEnum.() -> Unit
    ) {
        val dialog = ChatRoomLayoutSelectDialog.create(
            beforeCreateRoomStreamLevel
        )
        dialog.showAllowingStateLoss(childFragmentManager, "layout_dialog")
        dialog.setFragmentResultListener("layout_result_key") { _, data ->
            val layoutId = data.getInt("layout_id_key", LiveRoomVoiceLayoutEnum.LAYOUT_1.value)
            val layout = LiveRoomVoiceLayoutEnum.entries.find { it.value == layoutId }
            callback.invoke(layout ?: LiveRoomVoiceLayoutEnum.LAYOUT_1)
        }
    }

    /**
     * Clears closeByUser so singleVideoCall and updateRoomStatusView take effect for this room. A
     * blank field falls back to ContentState.title, or to an empty string.
     */
    private fun realCreateRoom() {
        closeByUser = false
        var title = pushLayoutBinding.etRoomTitle.editableText?.toString()?.trim()
        if (title.isNullOrBlank()) {
            title = if (!CommonStateLayout.State.ContentState.title.isBlank()) {
                CommonStateLayout.State.ContentState.title
            } else {
                ""
            }
        }
        PushSaUtils.realCreateRoom("LivePushFragment")

        livePushViewModel.create(
            title, cover, mode, switchCreateRoomTypeController.chatRoomLayout, roomArgs.roomHash
        )
    }

    /**
     * Failing to join the RTC room clears the room and toasts.
     */
    override fun onJoinRtcRoomResult(success: Boolean) {
        super.onJoinRtcRoomResult(success)
        // 这种情况表示开播失败
        if (!success) {
            clearRoom()
            Toasty.showShort("登录房间失败")
        }
    }

    /**
     * Returns to the pre-live layout each time. Only a create fetches the saved title and cover,
     * which come back through liveRoomTitleCoverData into cacheRoomStatus. onClearRoom calls this
     * with false.
     */
    override fun beforeCreateOrJoin(isCreate: Boolean) {
        super.beforeCreateOrJoin(isCreate)
        headerController.beforeCreateOrJoin(isCreate)
        pushLayoutBinding.preLiveLayout.visibility = View.VISIBLE
        if (isCreate) {
            livePushViewModel.getRoomTitleCover()
        }
    }

    private fun showSingleVideo() {
        rvRoomPathHeight("showSingleVideo")
    }

    /**
     * Fills the setup form from the server's last values. The first category is chosen; with none,
     * the previous choice stays. Choosing one permanently hides the category tip. The streamer
     * level is copied for the layout picker, and lastVoiceLayout is reused so a ChatRoom create
     * can skip the picker.
     */
    private fun cacheRoomStatus(rspMsg: LiveRoomTitleCoverRspMsg) {
        L.d(TAG) { "cacheRoomStatus: $rspMsg" }
        setTileAndCover(rspMsg.title, rspMsg.cover, rspMsg.offlineCover)
        if (rspMsg.categories.isNotEmpty()) {
            curCategoryItem = rspMsg.categories.first()
        }
        curCategoryItem?.let { curCategoryItem ->
            pushLayoutBinding.tvClassify.text = curCategoryItem.name
            pushLayoutBinding.ivClassify.visibility = View.VISIBLE
            pushLayoutBinding.ivClassify.loadImage(
                QiniuUtils.getVersionUrl(
                    curCategoryItem.classifyIcon,
                    QiniuUtils.WIDTH_100
                )
            )
            pushLayoutBinding.blClassifyTip.visibility = View.GONE
            SPUtils.getInstance().put("first_classify", false)

        }
        title = rspMsg.title
        beforeCreateRoomStreamLevel = rspMsg.streamerLevel?.let {
            StreamerLevelItem().apply {
                level = it.level
                exp = it.exp
                reqExp = it.requiredExp
                totalExp = it.totalExp
                icon = it.icon
                background = it.background
                name = it.name
                desc = it.desc
            }
        }
        pushSettingController.cacheRoomStatus(rspMsg)
        pushHolderController.cacheRoomStatus(rspMsg)
        // 使用上次选中的布局
        switchCreateRoomTypeController.chatRoomLayout = rspMsg.lastVoiceLayout
    }

    /**
     * A room id of 0 is used when the response has no room. Controllers are notified before
     * RoomDetail is built and joined. The push URL is the KTV one in KTV mode. observeRoomStatus
     * runs only when the room id changed. The match ban is reloaded from this room's MMKV key.
     */
    private fun onCreateRoom(it: CreateRoom) {
        LivePushFragmentSaLogger.saLog(it)
        val oldRoomId = roomId
        roomId = it.room?.id ?: 0
        myId = it.myId
        pushRoomIDStr = it.room?.id ?: pushRoomIDStr

        // 解析 extra
        if (!TextUtils.isEmpty(it.extra)) {
            val extra = gson.fromJson(it.extra, CreateRoom.Extra::class.java)
            PkSettingDao.setPkTimeSetting(extra.pkBean?.pkSetting)
        }
        roomControllers.filterIsInstance<ICameraPushController>().forEach { controller ->
            controller.onCreateRoom(it, mode)
        }
        startIncomeTimer()
        pushLayoutBinding.vpHomeGameBanner.visibility = View.GONE
        resetScreen()
        homeGameBannerAdapter.stop()
        accountDAO = AccountDAO.getInstance(roomId)
        initAdapterData()
        val roomDetail = RoomDetail()
        roomDetail.msgUrl = it.msgUrl
        roomDetail.myId = it.myId
        roomDetail.myRole = 2
        roomDetail.tips = it.tips
        roomDetail.pushUrl =
            if (mode == PushMode.KTV) it.ktvStreamerPushUrl else it.pushUrl
        roomDetail.room = it.room!!
        roomDetail.room.status = 1
        roomDetail.duration = it.duration
        roomDetail.rtcInfo = it.rtcInfo
        roomDetail.isAudioKtv = it.isAudioKtv
        roomDetail.isChatRoom = mode == PushMode.ChatRoom
        roomDetail.ktvStreamId = it.ktvStreamId
        LiveDAO.instance.put(roomDetail)
        onJoinRoom(roomDetail, "cameraPush-onCreateRoom")
        setStreamerRole()

        redpacketViewModel.queryRedpacketAtRoom(roomDetail.room.id)

        liveViewModel.banner(3, true)
        liveViewModel.amIManager(roomId)
        pkBundleModel.fetchBundles()
        if (DevConstants.isMaiJingxing()) {
            post { collapseTools() }
        }
        if (oldRoomId != roomId) {
            observeRoomStatus()
        }
        observeRoomStreamerStatus()
        roomStatusDAO.requestRoomState()
        //加载限制的缓存
        "random_match_limit_$roomId".let { key ->
            limitTimestamp = MMKVUtils.getInstance().getLong(key, 0L)
        }
        banArGift = it.isBanAr
        AppsFlyerHelper.onBroadcast()
    }

    /**
     * Only streamers who can still bind, with time left, go on to read the invite code.
     */
    private fun checkCanBindStarHunt() {
        starHuntViewModel.isCanBindStarHunt {
            if (it.isCanBind && it.leftSeconds > 0) {
                initStarHuntInfo()
            }
        }
    }

    /**
     * The first clipboard item is parsed as an integer: "1234567" fetches star-hunt info, "12345"
     * stops, and "abc" is caught, logged and treated as 0. The invite-code row is shown in every
     * case before that check.
     */
    private fun initStarHuntInfo() {
        var inviteCode = 0
        (context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.apply {
            val clip = primaryClip
            if (clip != null && clip.itemCount > 0) {
                clip.getItemAt(0)?.text?.toString()?.also {
                    inviteCode = try {
                        it.toInt()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        saException(action = "initStarHuntInfo", throwable = e)
                        0
                    }
                }

            }
        }
        pushLayoutBinding.llWriteInviteCode.visibility = View.VISIBLE
        if (inviteCode < 1000000) {
            return
        }
        isShowStarHuntInfoDialog = false
        starHuntViewModel.getStarHuntInfo(inviteCode)
    }

    /**
     * Status 2 shows the offline tip, except when a LiveEndFragment is already among the
     * activity's fragments.
     */
    override fun onHandleRealTimeStatus(
        status: RealTimeStatus,
        from: String
    ) {
        super.onHandleRealTimeStatus(status, from)
        val activity = activity ?: return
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
     * While publishing, closing goes through preEnsureCloseRoom and returns early, leaving
     * closeByUser unset. A room still being created quits as anchor and is cleared. Otherwise the
     * room is cleared and the parent close runs.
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
        closeByUser = true
    }

    /**
     * Withdraws a matched call (status 2) or stops matching (status 1) so the other side isn't
     * left waiting.
     */
    override fun onCloseRoom() {
        super.onCloseRoom()
        L.d(TAG, "onCloseRoom: roomId=$roomId")
        locationHelper.reqLocationIfPermissionAllow()
        if (matchCallStatus == 2) {
            callViewModel.cancelCall(false)
        } else if (matchCallStatus == 1) {
            callViewModel.cancelMatchCall()
        }
    }

    /**
     * Puts the screen back into pre-live state: cancels the countdown, re-shows the setup layout,
     * closes the font page, stops the stream, restarts the banner carousel, and resets match state
     * and official data. Settings are fetched again for the next session.
     */
    override fun onClearRoom(roomId: Int) {
        super.onClearRoom(roomId)
        L.d(TAG, "onClearRoom: roomId=$roomId, this.roomId=${this.roomId}")

        pushRoomIDStr = 0
        startTimer.cancel()
        beforeCreateOrJoin(false)
        if (view != null) {
            pushLayoutBinding.openLive.isEnabled = true
        }
        pushLayoutBinding.fontSizeSettingView.apply {
            if (visibility == View.VISIBLE) {
                toGone()
                this@CameraLivePushFragment.binding.layoutClose.toVisible()
            }
        }
        isPublishStart = false
        stopPush()
        showSingleVideo()
        pushLayoutBinding.vpHomeGameBanner.visibility = View.VISIBLE
        homeGameBannerAdapter.carousel()
        streamerCalledType = 0
        streamerOfficialController.onClearRoom()
        PkRankPendantView.clear()
        matchingCallView.callCancel()
        matchCallStatus = 0
        streamerCalledType = 0
        moreSettingViewmodel.fetchCommonSetting()
    }

    /**
     * Stops the RTC publish and the video monitor and marks the cache as STOP_PUSH. It runs from
     * both onClearRoom and onDestroyView.
     */
    private fun stopPush() {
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
     * Ignored after a user close. Otherwise it hides the setup UI, starts the five-second
     * countdown, and sets the header, duration, start time and official show list. showSingleVideo
     * runs in both cases.
     */
    override fun singleVideoCall(roomDetail: RoomDetail) {
        if (!closeByUser) {
            showLiveUi()
            startCountDown()
            pushRoomIDStr = roomDetail.room.id
            headerController.singleVideoCall(roomDetail)
            setBroadcastDuration(roomDetail.duration)
            beginLivingTimestamp = TimestampUtils.getTimestamp()
            officialController.updateShowListInfo(
                OfficialChannelManager.showListInfoLiveData.value as OfficialShowListInfo?
            )
            LiveDetailFragment.isLiving = true
        }
        showSingleVideo()
    }

    private fun showLiveUi() {
        pushLayoutBinding.preLiveLayout.isVisible = false
    }

    /**
     * PRE_PUSH makes showRoomSkinDialog and showConnectMicPanel refuse with a "too fast" toast.
     */
    private fun startCountDown() {
        startTimer.start()
        pushSettingController.startCountDown()
        PushStatusCache.pushStatus = PushStatusEnum.PRE_PUSH
    }

    /**
     * Once the user has closed, status refreshes are dropped so the UI is not rebuilt.
     */
    override fun updateRoomStatusView(isMain: Boolean, tag: String) {
        if (closeByUser) {
            return
        }
        super.updateRoomStatusView(isMain, "$tag - updateRoomStatusView")
    }

    override fun showGiftAnimation(giftMsg: GiftMsg) {
        if (isBeautyFaceEditMode) return
        super.showGiftAnimation(giftMsg)
    }

    override fun showNobleMountSvga(svga: String) {
        if (isBeautyFaceEditMode) return
        super.showNobleMountSvga(svga)
    }

    /**
     * The only place pushLayoutBinding is created, so it must run before bind, observe or
     * initViews read it.
     */
    override fun getMainPlayerView(parent: ViewGroup): View {
        pushLayoutBinding = LivePushLayoutBinding.inflate(layoutInflater, parent, false)
        return pushLayoutBinding.root
    }

    private fun openUserCardDialog(userId: String?) {
        if (context == null || view == null || userId == null) {
            return
        }
        UserCardDialog(
            requireContext(),
            userId,
            roomDetail = roomDetail,
            isManager = isManager,
            from = "audience_list"
        ).show()
    }

    override fun getRandomCallView(parent: ViewGroup): View? {
        return matchingCallView
    }

    /**
     * Random offers: at status 0 a callee sees the be-match view (status 3); at status 1 the
     * matched view shows type 4 for rookie or otherwise 3 (status 2); any other status is ignored.
     * Normal offers stop any matching and show the accept dialog with type 1.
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
        // The accept dialog appears only if the inviting room is in the current live-call seats;
        // the reference is cleared when it dismisses.
        super.showPKInviteDialog(pkInvite)
        val roomStatue = RoomStatusDAO.getInstance(roomId)
        val seat =
            roomStatue.liveCallStateFlow.value.seats.firstOrNull { it.roomId == pkInvite.pkAskRoom }
        if (seat != null) {
            val dialog = PkAcceptDialog.create(
                pkInvite.ttl,
                seat.icon,
                seat.nickname,
                pkInvite.getCallMode(),
                pkInvite.duration,
                seat.headdress,
                seat.headdressExpireAt,
            )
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
        // A refusal closes any open PK accept dialog.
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
        // A started link ends matching and sets type 1, which is also pushed to an open
        // LivePlayDialog.
        super.websocketLiveLinkStart(call)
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
        // The call mode is read before the parent handler runs and is used later for the FINISHED
        // toast. A streamer who was matching or matched restarts the same kind of match, rookie
        // for type 4. Toasts and dialog removal depend on the status, and match state is then
        // reset.
        val mode =
            RoomStatusAny.of(roomDetail.room.id).roomStatusCompact.liveCallState.getModeEnum()
        super.websocketLiveLinkEnd(call)
        matchingCallView.callCancel()
        if (matchCallStatus == 1 || matchCallStatus == 2) {//如果自己在匹配或者在被匹配，那么就继续发起匹配
            if (streamerCalledType == 4) {
                callViewModel.matchBetweenRookieStreamer()
            } else {
                callViewModel.matchBetweenStreamer()
            }
        }
        val status = call.status
        if (status == CallStatusEnum.CANCELED.status) {
            dialogListUseCase.removeDialog(call.callId)
            if (matchCallStatus == 3) {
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

    /**
     * Each played room detail is also sent to RenderManager.
     */
    override fun playVideo(
        lastRoomDetail: RoomDetail,
        it: RoomDetail,
        tag: String
    ) {
        super.playVideo(lastRoomDetail, it, tag)
        RenderManager.sendRoomDetail(it)
    }

    /**
     * Ignored unless the PK rank property is on. Otherwise it stores the millisecond limit,
     * updates an open LivePlayDialog and persists it under this room's key.
     */
    override fun updateRandomMatchLimit(timestamp: Long) {
        if (!SysProperties.openPkRankProperty.get()) {
            return
        }
        this.limitTimestamp = timestamp
        livePlayDialogOperation {
            it.updateLimitTimestamp(timestamp)
        }
        MMKVUtils.getInstance().put("random_match_limit_$roomId", timestamp)
    }

    /**
     * Keeps the match window so a LivePlayDialog created later still receives it.
     */
    override fun updateRandomMatchInfo(info: RandomMatchInfo) {
        val pkRankInfo = PkRankInfo()
        pkRankInfo.randomMatchStartTime = info.matchStartTime
        pkRankInfo.randomMatchEndTime = info.matchEndTime
        this.pkRankInfo = pkRankInfo
        livePlayDialogOperation {
            it.updatePkRankInfo(pkRankInfo)
        }
    }

    /**
     * Returns false and starts a fetch when the bundle bean is missing, and false when the DAO has
     * no entity. It returns true only after the effect is applied.
     */
    override fun effectArGift(id: Int): Boolean {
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

    /**
     * Handled only while publishing and not closed by the user. Status 0 passes banNow = true,
     * with the message when it is non-empty. Status 2 uses the message or the default offline tip.
     * Other values are ignored.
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
                if (TextUtils.isEmpty(msg)) showOfflineTipDialog("收到socket通知被禁播", banNow = true) else showOfflineTipDialog(
                    "收到socket通知被禁播",
                    msg,
                    true
                )
            }
            2 -> { // 下线
                val tip = if (msg.isEmpty()) getString(R.string.live_push_offline_tip) else msg
                showOfflineTipDialog("收到socket通知主播下线", tip)
            }
        }
    }

    /**
     * Nothing is shown while a party is running. ttl is multiplied by 1000, so 15 gives 15000. The
     * tip is callTip for random calls, otherwise the mode's seat count as "2", "3" or "4".
     */
    fun showCallAcceptDialogReal(callApply: CallApply, callType: Int) {
        val isPartying = roomStatus.liveRoomParty.isPartying()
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
                callApply.callTip
            } else {
                when (callApply.callMode) {
                    LiveCallModeEnum.MODE_TWO -> "2"
                    LiveCallModeEnum.MODE_FOUR -> "4"
                    LiveCallModeEnum.MODE_THREE -> "3"
                }
            },
            headdress = callApply.room.streamer.headdress,
            headdressExpireAt = callApply.room.streamer.headdressExpireAt.toLong()
        )
        // The party check runs again at accept time. Types 3 and 4 move into the be-matched state.
        dialog.onAcceptCallback = setOnAcceptCallback@{
            if (roomStatus.liveRoomParty.isPartying()) {
                debugToast("聚会中，不能接受连麦邀请")
                dialogListUseCase.removeDialog(it)
                return@setOnAcceptCallback
            }
            // true表示拒接，false表示接受
            callViewModel.acceptCall(it, false, ".flv")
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
                    // Every other pending request from clear() is refused; the accepted id is
                    // skipped.
                    callViewModel.acceptCall(id, true, ".flv")
                }
            }
            dialogListUseCase.removeDialog(it)
        }
        // Cancelling refuses the call and resets the match state.
        dialog.onCancelCallback = { callId ->
            // true表示拒接，false表示接受
            callViewModel.acceptCall(callId, true, ".flv")
            dialogListUseCase.removeDialog(callId)
            matchCallStatus = 0
        }
        dialogListUseCase.addDialog(callApply.callId, dialog)
    }

    /**
     * The token joins the room id and openid, so room 123 with openid "abc" gives "123_abc".
     * Missing rtcInfo falls back to RtcInfo(roomSdkValue = 1). KTV passes its stream details to
     * ktvController first. The scene comes from the mode.
     */
    private fun startPublishStream() {
        PushSaUtils.onPreStartPublish()
        val userInfo = DataJavaModule.userInfo
        val userToken = "${roomId}_${userInfo.openid}"
        val rtcInfo = roomDetail.rtcInfo ?: RtcInfo(roomSdkValue = 1)
        val rtcID = RtcID(rtcInfo.uid, userToken)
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
        // Only VIDEO mode gets a fresh stall monitor; any earlier one is stopped first.
        if (mode == PushMode.VIDEO) {
            publishVideoMonitor?.stop()
            publishVideoMonitor = RtcPublishVideoMonitor()
            publishVideoMonitor?.startPublish()
            publishVideoMonitor?.start(videoMonitorListener)
        }
        // Re-applies a mute chosen before publishing and reports the mic state to the server.
        if (muteMicStateFlow.value) {
            LiveRoomRtcManager.enableRecordingSignal(false)
        }

        liveViewModel.setStreamerMic(!muteMicStateFlow.value)
        publishStreamEventJob?.cancel()
        publishStreamEventJob = viewLifecycleOwner.lifecycleScope.launch {
            LiveRoomRtcManager.publishStreamEvent.collect(PublishStreamCollector(this@CameraLivePushFragment))
        }
    }

    override fun onNetworkConnect() {
        super.onNetworkConnect()
    }

    /**
     * Forwards results so pushSettingController can handle its own requests.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        pushSettingController.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * During a live call the link container supplies the frames. Otherwise one capture of the
     * preview TextureView is returned at its window position.
     */
    override fun getVideoCaptures(): List<VideoCaptureData> {
        val status = RoomStatusAny.of(roomId)
        // 连麦时从liveLinkContainer获取截图
        if (status.roomStatusCompact.isLiveCall) {
            return binding.liveLinkContainer.getVideoCaptures()
        }
        val list = ArrayList<VideoCaptureData>()
        val location = IntArray(2)
        previewView.getLocationInWindow(location)
        list.add(VideoCaptureData(previewView.bitmap, location[0], location[1], previewView.width, previewView.height))
        return list
    }

    /**
     * Publishing, the countdown and location are stopped before the parent tears down the view.
     * Match state is reset afterwards.
     */
    override fun onDestroyView() {
        pkDisposable?.dispose()
        stopPush()
        startTimer.cancel()
        locationHelper.release()
        super.onDestroyView()
        matchCallStatus = 0
    }

    /**
     * Live call gives 1. Any non-zero match status gives 4 for rookie, otherwise 3. Everything
     * else gives 0; for example, status 2 with type 4 returns 4.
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
     * Blocked during the countdown, and available only in ChatRoom and KTV modes.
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
     * Blocked during the countdown. ChatRoom opens its settings; a party opens the party manager
     * and skips tracking. A live call opens the S2s list with a close-link option; otherwise
     * LivePlayDialog opens. The recomputed type decides the tracked entry.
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
        val partying = RoomStatusDAO.getInstance(roomId).liveRoomPartyLiveData.value
        if (partying != null && partying.isPartying()) {
            showPartyManagerDialog()
            return
        } else {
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
        // At most one S2s list dialog is open at a time.
        if (dialog is S2sCallableListDialog) {
            return
        }
        // The dialog reads the call type through a lambda so it gets the current value whenever it
        // asks.
        val s2sDialog = S2sCallableListDialog()
        s2sDialog.getStreamerCalledType = {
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
        // Close-link asks the link module for confirmation and closes this list once the link is
        // closed.
        s2sDialog.setCloseLinkClickListener {
            val linkModule = getRoomModuleOfType(LiveLinkModule::class.java)
            linkModule?.showCloseLinkDialog {
                s2sDialog.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * An already-added dialog is not opened twice. The limit and rank info are set before showing,
     * and the instance is kept for this guard.
     */
    private fun showLivePlayDialog() {
        if (livePlayDialog != null && livePlayDialog?.isAdded == true) return
        LivePlayDialog.create(roomId, streamerCalledType, isRookieSupport).apply {
            listener = object : LivePlayDialog.Listener {
                override fun onClickAnchorCall(lcme: LiveCallModeEnum) {
                    streamerCalledType = getStreamerCalledType()
                    showS2sCallListDialog(callModeEnum = lcme, showCloseLink = false)
                    dismissAllowingStateLoss()
                }

                override fun onRandomLinkStart() {
                    matchingStart()
                }

                override fun onRookieLinkStart() {
                    matchingRookieStart()
                }

                override fun updateLimitTime(timestamp: Long) {
                    // A limit of 0 clears both the field and the persisted key; any other value
                    // replaces both.
                    if (timestamp == 0L) {
                        removeLimitTimestamp()
                    } else {
                        limitTimestamp = timestamp
                        MMKVUtils.getInstance().put("random_match_limit_$roomId", timestamp)
                    }
                }

                // Party mode marks type 5, which getStreamerCalledType never returns.
                override fun onPartyModeStart() {
                    // party mode
                    streamerCalledType = 5
                    dismissAllowingStateLoss()
                }
            }

        }.apply {
            updateLimitTimestamp(limitTimestamp)
            pkRankInfo?.let { updatePkRankInfo(it) }
            showAllowingStateLoss(this@CameraLivePushFragment.childFragmentManager, "LivePlayDialog")
            livePlayDialog = this
        }
    }

    /**
     * The chat-room settings dialog gets the streamer's level and the room id.
     */
    private fun showChatRoomSettingDialog() {
        val roomLevel = roomDetail.room.streamer.streamerLevel.level
        ChatRoomSettingDialog.newInstance(roomLevel, roomId).showAllowingStateLoss(childFragmentManager, "chatroom_setting")
    }

    /**
     * 点击连接锚
     */
    override fun showAnchorLinkDialog() {
        // Runs only when the room state has a call mode.
        RoomStatusAny.of(roomId).roomStatusCompact.liveCallState.modeEnum?.let { lcme ->
            streamerCalledType = getStreamerCalledType()
            showS2sCallListDialog(callModeEnum = lcme, showCloseLink = false)
        }
    }

    /**
     * Clears both the in-memory limit and this room's MMKV entry.
     */
    private fun removeLimitTimestamp() {
        limitTimestamp = 0L
        MMKVUtils.getInstance().removeKey("random_match_limit_$roomId")
    }

    /**
     * A party starting closes pending call-accept dialogs.
     */
    override fun onUpdatePartyState(isPartying: Boolean) {
        super.onUpdatePartyState(isPartying)
        if (isPartying) {
            // 语聊房开启，关闭视频匹配邀请弹窗
            dismissCallAcceptDialog()
        }
    }

    /**
     * An already-showing dialog is kept. A stale instance is dismissed, and the new dialog's
     * selection goes through pkBeautify.
     */
    override fun showPkBeautifyDialog(beautifyList: List<FaceBeautifyItem>, duration: Long) {
        if (pkBeautifyDialog?.showing() == true) return
        pkBeautifyDialog?.dismiss()
        pkBeautifyDialog = PkBeautySelectDialog.newInstance(roomId).also {
            it.selectBeautifyListener = { id -> pkBeautify(id) }
        }.also { it.show(childFragmentManager, beautifyList, duration) }
    }

    /**
     * Empties the pending dialogs without sending refusals for them. Errors are caught and logged.
     */
    private fun dismissCallAcceptDialog() {
        try {
            L.d(TAG) { "dismissCallAcceptDialog, callAcceptDialogList.size=${dialogListUseCase.size()}" }
            dialogListUseCase.clear()
        } catch (e: Throwable) {
            e.printStackTrace()
            L.e("live_push", TAG) { e.message ?: "" }
        }
    }

    override fun onNetworkDisconnect() {
    }

    /**
     * A definition change is sent to the server as push settings and forwarded to
     * pushSettingController.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDefinitionChangeEvent(event: DefinitionChangeEvent) {
        livePushViewModel.modifyPushSettings(event.level)
        pushSettingController.onDefinitionChangeEvent(event)
    }

    /**
     * Once star-hunt binding succeeds, the invite-code row is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindStarInfoSuccessEvent(event: BindStarInfoSuccessEvent) {
        pushLayoutBinding.llWriteInviteCode.visibility = View.GONE
    }

    /**
     * Builds a search dialog that shares the avatar listener, call mode and room id with the S2s
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openSearchCallableDialog(event: OpenSearchCallableEvent) {
        val searchCallableDialog = SearchCallableDialog()
        searchCallableDialog.setOnAvatarClickListener(onS2sAvatarClickListener)
        searchCallableDialog.setCallModeEnum(event.callModeEnum, event.showCloseLink)
        searchCallableDialog.setRoomId(roomId)
        searchCallableDialog.showAllowingStateLoss(childFragmentManager, "SearchCallableDialog")
    }

    /**
     * Opened from an event with forceRefresh false, so the list is not forced to reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openS2sCallableDialog(event: OpenS2sCallableEvent) {
        showS2sCallListDialog(false, event.callModeEnum, event.showCloseLink)
    }

    /**
     * Debug builds only: shows the push debug button and routes it to pushDebugger.
     */
    override fun debugCode() {
        super.debugCode()
        if (DevConstants.DEBUG) {
            binding.btnPushDebug.visibility = View.VISIBLE
            binding.btnPushDebug.setOnClickListener {
                pushDebugger.debugCode()
            }
        }
    }
}
