/*
 * Runs the streamer's side of a live room, from the pre-live setup screen through publishing to
 * closing the room. Setup covers title, cover, category, location, camera, mirror and beauty
 * effects. Once live it also handles links with another streamer, links with audience members,
 * random and rookie matching, PK effects and official show countdowns. A title/cover response
 * reaches cacheRoomStatus, which calls initZego to start the preview. The open-live click runs
 * createRoom, which queries the room status and then calls realCreateRoom. The create response
 * feeds onCreateRoom, and the overridden singleVideoCall and doubleVideoCall hooks switch between
 * the solo and linked layouts. State such as roomId, mLinkingStreamId, audienceCalledIds,
 * matchCallStatus and streamerCalledType is shared across these paths and is reset by clearRoom.
 * onDestroyView releases the push SDK, and onDestroy logs out of the room joined in onCreate.
 */
package com.dorbetia.live.push.fragment

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.live.animation.AnimatorHelper
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.SparseArray
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.DialogAction
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.dorbetia.library.zplog.ZPLog
import com.dorbetia.live.LiveContext
import com.dorbetia.live.VideoCaptureData
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.api.Hosts
import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.bean.follow.FollowAccountResult
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.bean.room.LiveRoomCategoryItem
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.bean.upload.UploadFile
import com.dorbetia.live.base.bean.upload.UploadTokens
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.dao.PkSettingDao
import com.dorbetia.live.base.design.dialog.LiveCenterDialog
import com.dorbetia.live.base.entity.OfficialMessageStatusEntity
import com.dorbetia.live.base.event.RefreshTokenEvent
import com.dorbetia.live.base.event.StartPkEvent
import com.dorbetia.live.base.ext.ensureToFile
import com.dorbetia.live.base.helper.AppsFlyerHelper
import com.dorbetia.live.base.im.ImManagerWrapper
import com.dorbetia.live.base.policy.ChatRedDotManager
import com.dorbetia.live.base.policy.ImRedPointPolicy
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.share.ShareBridge
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.ClickHelper
import com.dorbetia.live.base.utils.DevConstants
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.debugToast
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.ext.saFailReason
import com.dorbetia.live.base.utils.findAllFragments
import com.dorbetia.live.base.utils.getRotation
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.live.base.utils.sa.DeviceUtils
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.setTopMargin
import com.dorbetia.live.base.utils.showGone
import com.dorbetia.live.base.utils.size
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.base.utils.strictDp2px
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.utils.toastLong
import com.dorbetia.sawa.base.extension.topMargin
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.QiniuViewModel
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.dialog.LiveCoverPickComposeDialog
import com.dorbetia.live.bean.CreateRoom
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.bean.QuitRoomResult
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.call.CallTargetItem
import com.dorbetia.live.bean.call.LivePkRecordItem
import com.dorbetia.live.bean.live_room.LiveRoomTitleCoverRspMsg
import com.dorbetia.live.bean.propertymap.FaceBeautifyItem
import com.dorbetia.live.bean.socket.CallApply
import com.dorbetia.live.bean.socket.CallMsg
import com.dorbetia.live.bean.socket.GiftMsg
import com.dorbetia.live.bean.socket.LevelUp
import com.dorbetia.live.bean.socket.PKStatus
import com.dorbetia.live.bean.socket.RandomMatchInfo
import com.dorbetia.live.bean.socket.S2AApplyItem
import com.dorbetia.live.bean.socket.S2AConnectStatus
import com.dorbetia.live.bean.socket.S2aAllowPush
import com.dorbetia.live.bean.socket.SocketRoomStatus
import com.dorbetia.live.dao.AccountDAO
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.event.definition.DefinitionChangeEvent
import com.dorbetia.live.extension.dp
import com.dorbetia.live.faceunity.FaceUnityDataManager
import com.dorbetia.live.faceunity.ui.entity.PropBean
import com.dorbetia.live.fragment.IPushFragment
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.fragment.adapter.LiveGameBannerAdapter
import com.dorbetia.live.fragment.gift.GiftManager
import com.dorbetia.live.living.LivingManager
import com.dorbetia.live.official.OfficialChannelManager
import com.dorbetia.live.official.OfficialTimer
import com.dorbetia.live.official.bean.OfficialShowItem
import com.dorbetia.live.official.bean.OfficialShowListInfo
import com.dorbetia.live.party.AbsPartyManager
import com.dorbetia.live.party.PartyTrackUtils
import com.dorbetia.live.party.dialog.PartyManagerDialog
import com.dorbetia.live.party.propertymap.LiveRoomParty
import com.dorbetia.live.push.LivePushHolder
import com.dorbetia.live.push.PushSetting
import com.dorbetia.live.push.R
import com.dorbetia.live.push.R as PushR
import com.dorbetia.live.push.activity.OfflineNoticeActivity
import com.dorbetia.live.push.activity.PushIntroductionActivity
import com.dorbetia.live.push.base.DefinitionLevel
import com.dorbetia.live.push.base.HardWareCoderConfig
import com.dorbetia.live.push.base.LinkInfo
import com.dorbetia.live.push.base.LivePushBaseHook
import com.dorbetia.live.push.base.PublishInfo
import com.dorbetia.live.push.base.PushHelper
import com.dorbetia.live.push.base.bean.PublishType
import com.dorbetia.live.push.bean.CallStatusEnum
import com.dorbetia.live.push.bean.LiveBetweenCallStreamerStatusMsg
import com.dorbetia.live.push.bean.LivePkResult
import com.dorbetia.live.push.bean.MatchBetweenStreamerResult
import com.dorbetia.live.push.bean.MatchResultEnum
import com.dorbetia.live.push.bean.PkRankInfo
import com.dorbetia.live.push.bean.RealTimeStatus
import com.dorbetia.live.push.bean.ZegoPublishStreamQuality
import com.dorbetia.live.push.bean.rookiesupport.CommonDialogRes
import com.dorbetia.live.push.bean.rookiesupport.RookieSupportStatusRes
import com.dorbetia.live.push.bean.starhunt.GetStarHuntInfoResult
import com.dorbetia.live.push.const_.PkBeautifyConstant
import com.dorbetia.live.push.const_.PkPunishmentConstant
import com.dorbetia.live.push.const_.PushStatusEnum
import com.dorbetia.live.push.dao.LivePushDAO
import com.dorbetia.live.push.dao.PkBundleDAO
import com.dorbetia.live.push.databinding.LayoutLivepushBottomBinding
import com.dorbetia.live.push.databinding.LivePushLayoutBinding
import com.dorbetia.live.push.dialog.AudienceCallableListDialog
import com.dorbetia.live.push.dialog.CreateRoomGuidePopupWin
import com.dorbetia.live.push.dialog.GiftRecordDialog
import com.dorbetia.live.push.dialog.LiveClassifyDialog
import com.dorbetia.live.push.dialog.LivePushGiftSettingDialog
import com.dorbetia.live.push.dialog.PKTimeSetDialog
import com.dorbetia.live.push.dialog.PkAcceptDialog
import com.dorbetia.live.push.dialog.PkBeautySelectDialog
import com.dorbetia.live.push.dialog.S2sCallableListDialog
import com.dorbetia.live.push.dialog.SearchCallableDialog
import com.dorbetia.live.push.dialog.StarHuntInfoDialog
import com.dorbetia.live.push.dialog.StarHuntInviteDialog
import com.dorbetia.live.push.dialog.StreamerUpgradeDialog
import com.dorbetia.live.push.event.BindStarInfoSuccessEvent
import com.dorbetia.live.push.event.CallStreamEvent
import com.dorbetia.live.push.event.OpenS2sCallableEvent
import com.dorbetia.live.push.event.OpenSearchCallableEvent
import com.dorbetia.live.push.link.LivePlayDialog
import com.dorbetia.live.push.manager.RenderManager
import com.dorbetia.live.push.party.PartyAnchorManager
import com.dorbetia.live.push.ui.FaceUnityDialog
import com.dorbetia.live.push.ui.FuEffectDialog
import com.dorbetia.live.push.ui.LivePushBottomDialog
import com.dorbetia.live.push.utils.FaceBundleDownloadUtils
import com.dorbetia.live.push.utils.PushStatusCache
import com.dorbetia.live.push.viewmodel.ArGiftSettingViewModel
import com.dorbetia.live.push.viewmodel.LivePushViewModel
import com.dorbetia.live.push.viewmodel.PkBundleModel
import com.dorbetia.live.push.viewmodel.StarHuntViewModel
import com.dorbetia.live.push.viewmodel.StreamerCallViewModel
import com.dorbetia.live.push.viewmodel.StreamerLiveViewModel
import com.dorbetia.live.push.widget.MatchingCallView
import com.dorbetia.live.push.widget.room.BroadcastDurationView
import com.dorbetia.live.room.pendant.PendantAdapter
import com.dorbetia.live.room.pendant.PkRankPendantView
import com.dorbetia.live.utils.definition.DefinitionPositionType
import com.dorbetia.live.utils.definition.DefinitionUtils
import com.dorbetia.live.utils.definition.LowNetworkEvent
import com.dorbetia.live.utils.definition.NiceNetworkEvent
import com.dorbetia.live.utils.definition.SaDefinitionUtils
import com.dorbetia.live.utils.definition.StreamerDefinitionUtil
import com.dorbetia.live.web.WebHelper
import com.dorbetia.live.widget.LinkStreamViewGroup
import com.dorbetia.live.widget.anim.PkScreenShotDebugDialog
import com.dorbetia.live.widget.dialog.LiveDefinitionBottomDialog
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.live.widget.dialog.call.AudienceCallingDialog
import com.dorbetia.live.widget.dialog.call.CallAcceptDialog
import com.dorbetia.live.widget.dialog.redpaper.SendRedPaperDialog
import com.dorbetia.live.widget.room.RoomPlayerViewControl
import com.dorbetia.live.widget.room.visibility.IRoomVisibilityPriorityView
import com.dorbetia.router.RouterHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlin.math.max
import kotlin.random.Random
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description: 直播间主播push页
 */
open class LivePushFragment : LiveDetailFragment(), PushHelper.PushCallback, PushHelper.LoginCallback, LiveContext, IPushFragment {

    /**
     * Callback to the host that owns this fragment; performCloseRoom is the only caller here and
     * passes the current roomId and the myId from the create response so the host can end the live
     * session.
     */
    interface LivePushContainer {
        fun endLivePush(roomId: Int, myId: String)
    }

    //直播主控制器
    var livePushContainer: LivePushContainer? = null

    //region 地理位置
    internal lateinit var locationManager: LocationManager

    /**
     * 用户开始直播
     */
    @Volatile
    var publishInfo: PublishInfo? = null

    /**
     * The view models below are created lazily, so each is built on first access, which for most
     * of them is the observe() wiring rather than fragment construction.
     */
    private val qiniuViewModel: QiniuViewModel by lazy { createQiniuViewModel(this) }

    internal val callViewModel: StreamerCallViewModel by lazy { createCallViewModel(this) }

    private val livePushViewModel: LivePushViewModel by lazy { createLivePushViewModel(this) }

    private val arGiftSettingViewModel: ArGiftSettingViewModel by lazy { createArGiftSettingViewModel(this) }

    /**
     * Used to refetch effect bundles whenever a PK beautify, PK punishment or AR gift id has no
     * downloaded bundle, and after a room is created or a PK enters status 5.
     */
    private val pkBundleModel: PkBundleModel by lazy { createPkBundleModel() }

    private val streamerLiveViewModel: StreamerLiveViewModel by lazy { createStreamerLiveViewModel(this) }

    private val starHuntViewModel: StarHuntViewModel by lazy { createStarHuntViewModel(this) }

    private val mBroadcastDurationView: BroadcastDurationView by lazy { createBroadcastDurationView(this) }

    /**
     * Toggled by switchCamera and saved through livePushDao, but onViewCreated resets it to true
     * on every view creation while the mirror flag is read back from the DAO.
     */
    private var useFrontCamera = true

    private var useMirror = true

    /**
     * Room status from the title/cover response and from queryRoomStatus; createRoom refuses to
     * create a room while this equals 1.
     */
    private var mRoomStatus = 0

    /**
     * True only after onPublishStateUpdate reports state code 0; any other code clears the room.
     */
    var isPublishing = false //推流状态

    /**
     * Cover URL of the room; createRoom stops with a prompt while it is blank, and it is passed to
     * the offline notice editor.
     */
    private var cover: String = ""//封面图

    /**
     * Last title sent to the server: the title TextWatcher compares against it so modifyTitle runs
     * only when the text differs, and realCreateRoom falls back to it when the edit box is blank.
     */
    private var title = ""

    private var offlineCover: String = ""

    /**
     * Written only in onPublishStateUpdate from the stream id of a successful publish; a null id
     * is stored as an empty string.
     */
    @Volatile
    private var mStreamID = ""

    /**
     * Non-empty exactly while a streamer link stream is running: startLink sets it and stopLink
     * clears it, and follow, speaker and rematch decisions all check it.
     */
    private var mLinkingStreamId = ""        //连麦streamID

    /**
     * RoomInfo
     */
    protected var mRoomID = "" //房间号

    /**
     * Own account id from the create response, handed to endLivePush on close and emptied by
     * clearRoom.
     */
    private var myId: String = ""

    /**
     * A constant request code, so it stays the same across fragment instances and process
     * restarts.
     */
    private val MODIFY_OFFLINE_CONTENT = 100

    /**
     * The start countdown length in milliseconds; startCountDown shows 5000 / 1000, the digit 5,
     * before the timer ticks.
     */
    private val COUNT_DOWN_TIME = 5000L

    /**
     * Punishment text from the last PK start result; updateAnchorPkWhenNull uses it when a socket
     * PK status arrives with an empty punishment.
     */
    protected var mPkPunishment: String? = null

    private var pkDisposable: Disposable? = null

    private var pkRankInfo: PkRankInfo? = null

    private var pkAcceptDialog: PkAcceptDialog? = null

    /**
     * Computed once at construction; layoutFloatBanner uses it as the float banner's top margin
     * below the task layout.
     */
    private val floatBannerOffset = dp2px(230)

    protected var livePushDispose: Disposable? = null

    /**
     * Ids of audience members with an outgoing or pending call; add does not check for duplicates
     * and remove drops one occurrence, and the list size drives the bottom red point and the
     * LivePlayDialog count.
     */
    val audienceCallingIds = ArrayList<String>()

    /**
     * Two slots for audience members currently linked on screen; an empty string marks a free
     * slot, and isAudienceLink is true while any slot is filled.
     */
    private val audienceCalledIds = arrayOf("", "")

    private val livePushDao: LivePushDAO by lazy { createLivePushDao() }

    private val pkBundleDao: PkBundleDAO by lazy { createPkBundleDao() }

    /**
     * True while the beauty or effect panel is open; gift animations and mount SVGAs are skipped
     * during that time so they do not cover the face preview.
     */
    private var isBeautyFaceEditMode: Boolean = false

    /**
     * Copied from the rookie support status and passed to the play dialog and the streamer
     * callable list so they can offer rookie matching.
     */
    private var isRookieSupport = false

    /**
     * The room id used for loginRoom in onCreate, kept apart from roomId because onCreateRoom
     * replaces and clearRoom zeroes roomId, so onDestroy logs out of the same room it logged into.
     */
    var loginRoomId: Int = 0 //登陆房间号

   /**
    * Set when the streamer closes the room and cleared by realCreateRoom; while true, room status
    * view updates, socket offline notices and a new publish start in singleVideoCall are all
    * skipped.
    */
   protected var closeByUser = false

    /**
     * End of a random match ban in milliseconds, saved per room under random_match_limit_<roomId>,
     * reloaded in onCreateRoom and passed to each new LivePlayDialog.
     */
    private var limitTimestamp = 0L

    //start匹配通话
    val matchingCallView: MatchingCallView by lazy { createMatchingCallView(this) }

    // 主播是否是匹配发起方
    internal var isMatchCaller = false

    /**
     * matchCallStatus moves between these values: matchingStart and matchingRookieStart set
     * MATCHING, showCallAcceptDialog moves MATCHING to MATCHED or NONE to BEMATCH, and cancels,
     * call endings and clearRoom return it to NONE.
     */
    var STATUS_NONE = 0    //空闲状态
        private set

    val STATUS_MATCHING = 1 //匹配中

    val STATUS_MATCHED = 2 //匹配成功

    val STATUS_BEMATCH = 3 //被匹配

    //主播定向PK(CP)状态
    internal var matchCallStatus: Int = STATUS_NONE

    /**
     * When true on a debug build, every PK screenshot produced by the screenshot listener is also
     * shown in a debug dialog.
     */
    var showPkScreenShotDialog = false

    /**
     * Seconds on air: seeded from roomDetail.duration in singleVideoCall, raised by one on each
     * tick of the broadcast timer and reset to 0 in beforeCreateOrJoin.
     */
    private var curBroadcastDuration = 0

    /**
     * Seconds left in the current PK invitation window, seeded from the PK result ttl and counted
     * down by startPkTimer.
     */
    private var pkTimerDuration = 0     //pk时候的计时

    /**
     * Guards startBroadcastTimer against starting a second interval; beforeCreateOrJoin clears it
     * after disposing the timer.
     */
    private var isBroadcastTimerRun = false

    /**
     * Guards startPkTimer against double starts and tells updateAnchorPkWhenNull whether the
     * begin-PK button may be shown again.
     */
    private var isPkTimerRun = false

    private var incomeDisposable: Disposable? = null

    private var broadcastDisposable: Disposable? = null

    /**
     * End time in milliseconds of the official show this room is in, or 0 when not in one; the
     * official label click uses it to choose between the end-time and start-countdown dialogs.
     */
    var curRoomEndTimestamp: Long = 0L

    /**
     * Time publishing began; when the room moves to a later official slot, it is pushed to one
     * millisecond past the earlier slot's end so the play-again tip shows only once.
     */
    private var beginLivingTimestamp = 0L

    /**
     * Built at construction from COUNT_DOWN_TIME, which must be declared above because property
     * initializers run top to bottom; started by startCountDown and cancelled by clearRoom and
     * onDestroyView.
     */
    private var startTimer: CountDownTimer = createStartTimer(this, COUNT_DOWN_TIME)

    /**
     * Offline notice text from the title/cover response, replaced by a non-blank result from the
     * offline notice editor.
     */
    private var offlineContent: String? = null //下播文案

    /**
     * Makes StarHuntInfoDialog show at most once per invite code lookup: set false before
     * getStarHuntInfo and true once info arrives or the dialog is shown.
     */
    private var isShowStarHuntInfoDialog = false

    /**
     * Whether AR gifts are banned, taken from the create response and the ban LiveData, and passed
     * to the gift setting dialog.
     */
    private var banArGift = false

    /**
     * True while the show-ended dialog is on screen, so a second end tip is not stacked.
     */
    private var isShowPerformanceEndTips = false

    /**
     * Set when a play-again tip arrives while the end tip is open; the end dialog's OK button then
     * shows it.
     */
    private var readyToShowAgainTips = false

    var muteLocal = false

    protected var pkBeautifyDialog: PkBeautySelectDialog? = null

    /**
     * Id of the PK punishment effect in use, 0 when none; pkPunishCancel only removes the effect
     * when it is non-zero.
     */
    private var currentPkPunishId = 0

    /**
     * Id of the PK beautify effect in use, 0 when none; checked the same way by pkBeautifyCancel.
     */
    private var currentBeautifyId = 0

    //record the user is publish now or not.
    var isPublishStart = false

    /**
     * The server tip dialog for create-room errors; a new error dismisses the previous one before
     * showing its own.
     */
    private var showTipDialog: DorbetiaDialog? = null

    var checkLoginDialog: DorbetiaDialog? = null  //登录提示

    private var locationServerDialog: DorbetiaDialog? = null

    private var offlineDialog: DorbetiaDialog? = null

    /**
     * Message the cached offline dialog was built with; a different message makes
     * showOfflineTipDialog rebuild the dialog.
     */
    private var offlineDialogMsg: String? = null

    /**
     * Local camera preview surface, assigned in initView; initZego starts the preview on it and
     * getVideoCaptures reads its bitmap for screenshots.
     */
    private lateinit var preview: TextureView

    /**
     * Container for the other streamer's video; startLink renders into it and it is visible only
     * in the double video layout.
     */
    private lateinit var linkView: View

    private var linkStreamViewGroup: LinkStreamViewGroup? = null

    private var livePlayDialog: LivePlayDialog? = null

    /**
     * Assigned only in getBottomView; the red points and party badge read it later.
     */
    private lateinit var pushBottomBinding: LayoutLivepushBottomBinding

    /**
     * Built on first use in collapseTools and then reused; onDestroyView dismisses it.
     */
    private var bottomToolsDialog: LivePushBottomDialog? = null

    /**
     * States passed to updateMicStatusView: inviting, connected, other side away, and normal end.
     */
    private var MIC_INVITING: Int = 0    //发出邀请

    private val MIC_CONNECTING = 1   //占用中

    private val MIC_AFK = 2  //挂断

    private val MIC_END = 3  //正常结束

    /**
     * Incoming call dialogs keyed by callId; an entry is removed when its dialog is dismissed, and
     * accepting one call declines every other entry.
     */
    private val callAcceptDialogList = SparseArray<CallAcceptDialog>()

    private val livePushUidelegate: UiDelegateImpl by lazy { createLivePushUiDelegate(this)}

    /**
     * Streamer this anchor invited through onCallStreamEvent; used for follow actions until a link
     * stream exists, and cleared when the link stops or the layout returns to single video.
     */
    private var invitingStreamer: Streamer? = null

    /**
     * Backing list of the game banner adapter, refilled from each banner result.
     */
    internal val homeGameList = arrayListOf<LiveHotBanner>()

    private val homeGameBannerAdapter: LiveGameBannerAdapter by lazy { createHomeGameBannerAdapter(this) }

    /**
     * Category chosen in the classify dialog or taken from the first category in the title/cover
     * response; createRoom checks the label text rather than this field.
     */
    private var curCategoryItem: LiveRoomCategoryItem? = null

    /**
     * Created once and reused; showS2sCallListDialog checks isAdded so it is never shown twice.
     */
    private val callableListDialog: S2sCallableListDialog by lazy { createCallableListDialog() }

    private val pkTimeSetDialog: PKTimeSetDialog by lazy { createPkTimeSetDialog() }

    lateinit var pushLayoutBinding: LivePushLayoutBinding

    /**
     * 用于收集 initZego 调用路径
     */
    private val initZegoFrom = "LivePushFragment"

    /**
     * Dismisses the streamer callable list when an avatar is tapped in that list or in the search
     * dialog; the search path creates the list dialog if it did not exist yet.
     */
    private val onS2sAvatarClickListener = { _: CallTargetItem ->
        callableListDialog.dismiss()
    }

    override val giftManager: GiftManager = GiftManager(this)

    /**
     * Views hidden on entering beauty mode, mapped to the animator that hid them; insertion order
     * is kept so they are shown again in the same order.
     */
    private val visibleCaches: MutableMap<View, AnimatorHelper> = LinkedHashMap()

    /**
     * Push cloud kind, using the companion's integer constants; getCloudTypeByURL yields the same
     * 0, 1 and 2 values from a push URL.
     */
    internal var cloudType: Int =
        OTHER

    /**
     * Also set to 5 by party mode, which makes updateAudienceCallPoint ignore audience call
     * changes.
     */
    internal var streamerCalledType: Int =
        0 //被邀请连麦或pk的类型。Room.LinkType（0：连麦 3：随机匹配的连麦or pk,4:定向pk）

    private val matchCallListener = createMatchCallListener(this)

    // 定位 -s
    private val locationListener = object : LocationListener {
        // Each new fix is reported with close false; a null fix is ignored.
        override fun onLocationChanged(location: Location?) {
            location?.let {
                reportLocation(location, false)
            }
        }

        // Only GPS re-enabling is handled, reporting the last known GPS fix; if that fix is null,
        // reportLocation sends nothing.
        override fun onProviderEnabled(provider: String?) {
            provider?.let {
                if (!it.equals(LocationManager.GPS_PROVIDER)) return // 判断定位方式是GPS定位
                reportLocation(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER), false)
            }
        }

        // Turning GPS off reports the location as closed, which sends 0,0 to the server.
        override fun onProviderDisabled(provider: String?) {
            provider?.let {
                if (!it.equals(LocationManager.GPS_PROVIDER)) return // 判断定位方式是GPS定位
                reportLocation(close = true)
            }
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }
    }

    // 定位 -e

    private val timeListener = createTimeListener(this)

    /**
     * Created only when first used, which happens only on debug builds.
     */
    private  val pushDebugger: LivePushFragmentDebugger by lazy {
        LivePushFragmentDebugger(this)
    }

    private val partyModeManager: PartyAnchorManager by lazy {
        PartyAnchorManager(this)
    }

    /**
     * roomId belongs to the base fragment; when it is 0, the cached DataJavaModule.roomId is used
     * instead, and an error is logged if that is 0 as well.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StreamerDefinitionUtil.onCreate()
        LivingManager.clear()
        if (roomId== 0) {
            roomId = DataJavaModule.roomId
            SaLog.d("onCreate-roomId", "roomId赋值", "getTitleCover后，roomId=${roomId}", SA_SOURCE)
            if (roomId== 0) {
                SaLog.e("onCreate-roomId", "roomId==0", "getTitleCover后，roomId=${roomId}", SA_SOURCE)
            }
        }
        // Snapshot of the id used for login so onDestroy can log out the same room even after
        // roomId changes.
        loginRoomId = roomId
        // Logs into the push room with this fragment as the login callback, then registers it for
        // publish callbacks; onDestroy undoes both.
        LivePushHolder.loginRoom(loginRoomId, getRoomHash(), true, this)
        LivePushHolder.setCallback(this)
    }

    /**
     * initView must run before setCamera, because setCamera calls requestLayout on the preview
     * view that initView assigns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LogManager.d("PushPlayTest", "FRAGMENT=${hashCode()} ACTIVTTY=${activity?.hashCode() ?: 0} savedInstanceState:${savedInstanceState?.hashCode()}")
        super.onViewCreated(view, savedInstanceState)
        ImManagerWrapper.getInstance()
            ?.loginIM(UserType.LIVE, false)
        locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        initView()
        if (activity != null) {
            // Requests two banner kinds for the room as soon as an activity is present.
            getLiveViewModel().banner(2, true)
            getLiveViewModel().banner(9, true)
            useFrontCamera = true
            // The camera always restarts on the front lens, while the mirror choice is restored
            // from the DAO before both are applied to the push SDK.
            useMirror = livePushDao.isMirror()
            setCamera()
            setMirror()
        }
        // The star hunt invite flow is checked only when the system property allows opening it.
        val openStarHuntProperty = SysProperties.getOpenStarHuntProperty().get()
        if (openStarHuntProperty?.isCanOpen() == true) {
            checkCanBindStarHunt()
        }
        if (DevConstants.getDEBUG()) {
            pushDebugger.onViewCreated()
        }

        // hash codes of all push fragments attached to the activity
        val pushFragmentHashes = (activity?.findAllFragments()?.filterIsInstance<LivePushFragment>() ?: emptyList())
            .map { it.hashCode() }
        SaLog.d("onViewCreated", extra = "fragment=${hashCode()}, activity=${activity?.hashCode()}, savedInstanceState:${savedInstanceState?.hashCode()}, pushFragmens=$pushFragmentHashes", source = SA_SOURCE)
        // Loads the PK beautify list up front so it is ready when a PK starts.
        pkBundleModel.getBeautyList(true)
    }

    /**
     * The SHADOW_TYPE values tell CreateRoomGuidePopupWin which missing field (title, cover or
     * category) to point at.
     */
    companion object {
        const val ALIYUN:Int = 1
        const val OTHER:Int = 0
        const val TENCENT:Int = 2
        val SHADOW_TYPE_TITLE: Int = 1
        val SHADOW_TYPE_COVER: Int = 2
        val SHADOW_TYPE_CATEGORY: Int = 3

        const val SA_SOURCE = "LivePushFragment"
        const val KEY_LOCATION = "location"
        const val KEY_FIRST_CLASSFIY = "first_classify"

        @JvmStatic
        fun newInstance(roomId: Int, from: String): LivePushFragment {
            return LivePushFragment().apply {
                arguments = Bundle().apply {
                    putInt("roomId", roomId)
                    putString("from", from)
                }
            }
        }
    }

    /**
     * Applies the server push settings, picks the settings for the current definition level and
     * falls back to rspMsg.setting when none match. It then initializes the push SDK, face effects
     * and room SDK, marks the holder as initialized, unmutes audio and video and starts the
     * preview. Both the success and error paths of the title/cover request call it, so the preview
     * starts even without a response, and bindOpenLiveClick refuses to open a room until this has
     * marked the holder initialized.
     */
    private fun initZego(activity: Activity, rspMsg: LiveRoomTitleCoverRspMsg?) {
        StreamerDefinitionUtil.setPushSettings(rspMsg?.settings, rspMsg?.setting)
        val level = DefinitionUtils.getLevel()

        val pushSettings = StreamerDefinitionUtil.getPushSetting(level) ?: rspMsg?.setting

        LivePushHolder.initPush(activity, "LivePushFragment.initLivePushHolder")
        LivePushHolder.initFaceu(activity)
        LivePushHolder.initPushRoomSdk(activity, pushSettings, initZegoFrom)
        LivePushHolder.setInit(true)
        LivePushHolder.muteAudioPublish(false)
        LivePushHolder.muteVideoPublish(false)
        LivePushHolder.startPreview(preview, PublishType.LiveStream)

    }

    /**
     * Reads the clipboard for an invite code only when binding is allowed and time is left;
     * leftSeconds of 0 skips it.
     */
    private fun checkCanBindStarHunt() {
        starHuntViewModel.isCanBindStarHunt {
            if (it.isCanBind) {
                if (it.leftSeconds > 0L) {
                    initStarHuntInfo()
                }
            }
        }
    }

    /**
     * Reads only the first clipboard item; text that is not a number, such as "abc", fails toInt,
     * is logged and leaves code at 0. The invite row is shown whether or not a code is found.
     */
    private fun initStarHuntInfo() {
        var code = 0
        val cmb = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        if (cmb != null) {
            val clipData = cmb.primaryClip
            if (clipData != null && clipData.itemCount > 0) {
                val item = clipData.getItemAt(0)
                val data = item?.text?.toString()
                if (data != null) {
                    code = try {
                        data.toInt()
                    } catch (th: Throwable) {
                        th.printStackTrace()
                        saException(method = "initStarHuntInfo", e = th)
                        0
                    }
                }
            }
        }
        pushLayoutBinding.llWriteInviteCode.visibility = View.VISIBLE
        // only a clipboard number of at least seven digits is taken as an invite code
        if (code >= 1000000) {
            isShowStarHuntInfoDialog = false
            starHuntViewModel.getStarHuntInfo(code)
        }
    }

    /**
     * LiveData observers: some use the fragment as owner and others the view lifecycle, so the
     * latter stop with the view while the former last until the fragment is destroyed.
     */
    override fun observe(){
        super.observe()
        // createRoom disables the open button, so both the success and error observers enable it
        // again.
        livePushViewModel.createLiveData.observe(this){
            onCreateRoom(it)
            livePushViewModel.queryRookieSupportStatus()
            pushLayoutBinding.openLive.isEnabled = true
        }
        // Server errors are split by code: 1007 shows a toast, 6032 and 10000 show the server
        // message in a dialog, 10001 opens e.msg as a web page, and other codes go to
        // AuditPunishUtil, with a long toast when it does not handle them.
        livePushViewModel.createLiveData.errorLiveData.observe(this){ e ->
            if (e is ServerException) {
                when (e.code) {
                    1007 -> toast(R.string.live_push_title_upload_error)
                    6032, 10000 -> {
                        context?.let { context ->
                            showTipDialog?.dismiss()
                            val msg = e.msg
                            showTipDialog = DorbetiaDialog.Builder(
                                context, "", msg,
                                cancelText = getString(R.string.live_cancel),
                                confirmText = getString(R.string.live_base_ok)
                            ).build()
                            showTipDialog?.show()
                        }
                    }
                    10001 -> WebHelper.openWebActivity(context, e.msg)
                    else -> {
                        if (!AuditPunishUtil.liveRoomOpen(e)) {
                            toastLong(e.message)
                        }
                    }
                }
                SaLog.e("createRoomError", msg = "code=${e.code}, msg=${e.msg}", tag = "LivePushFragment")
            } else {
                toastLong(e.message)
                SaLog.e("createRoomError", msg = e.message.toString(), tag = "LivePushFragment")
            }
            pushLayoutBinding.openLive.isEnabled = true
        }
        // Attaches a UI delegate built on the current context to the upload view model; skipped
        // when there is no context.
        context?.let {
            qiniuViewModel.with<QiniuViewModel>(this, UiDelegateImpl(it))
        }
        // The upgrade dialog is shown only when the payload says the level is upgrading.
        streamerLiveViewModel.levelUpgradeDialogLiveData.observe(this) {
            if (it.isUpgrading) {
                StreamerUpgradeDialog(requireContext(), streamer.accountId, streamer.streamerLevel, it).show()
            }
        }

        // Success caches room status (which also starts the SDK); the error observer starts the
        // SDK with no response so the preview still comes up.
        livePushViewModel.liveRoomTitleCoverData.observe(this) {
            cacheRoomStatus(it)
        }
        livePushViewModel.liveRoomTitleCoverData.errorLiveData.observe(this) {
            activity?.let { activity ->
                initZego(activity, null)
            }
        }

        // Only the first upload's result URL is sent as the new cover; an empty result list
        // changes nothing.
        qiniuViewModel.uploadLiveData.observe(this) {
            if (it.isNotEmpty()) {
                livePushViewModel.modifyCover(it[0].result)
            }
        }
        // A cover change clears isStartLive if it was set.
        livePushViewModel.modifyCoverLiveData.observe(this) {
            if (isStartLive) {
                isStartLive = false
            }
            L.error(TAG, "$TAG modifyCoverLiveData.observe isStartLive: $isStartLive")
        }

        callViewModel.cancelCallLiveData.observe(this) {
        }
        callViewModel.cancelCallLiveData.errorLiveData.observe(this) {
        }

        callViewModel.callStatusLiveData.observe(this) {
        }

        // Hides the loading view first; the ERROR sentinel stops the follow bookkeeping, otherwise
        // the room is marked followed and the follow is reported and counted.
        liveViewModel.followLiveData.observe(this) {
            hideInfoLoading()
            if (it == StreamerCallViewModel.ERROR) return@observe
            liveRoomData?.followed = 1
            liveRoomData?.live_id?.let { liveId ->
                FollowPolicy.onFollowSuccess(
                    anchorId = liveRoomData?.uid,
                    liveId = liveId
                )
            }
            liveRoomData?.live_id?.let { liveId ->
                getPresenter().follow(it, liveId)
            }
            // Sensors 主播被关注数 计算
            SensorsUtils.liveRoomDetailSpliceData(liveRoomData?.uid, SENSORS_AnchorBeFollowedNumber)
        }

        // Pushes the latest contribution list and rank list into the real-time view.
        livePushViewModel.realTimeLiveData.observe(this) {
            pushLayoutBinding.liveRealTimeView.updateData(it.contributions, it.rank_list)
        }
        callViewModel.pkResultLiveData.observe(this) {
        }

        liveViewModel.homeGameBannerLiveData.observe(this) {
            liveGameService.setGameBanner(pushLayoutBinding.gameBanner, it)
        }

        // The invite code row stays visible only while countTime is above 0.
        starHuntViewModel.infoLiveData.observe(this){
            isShowStarHuntInfoDialog = true
            if (it.countTime > 0L) {
                pushLayoutBinding.llWriteInviteCode.visibility = View.VISIBLE
            } else {
                pushLayoutBinding.llWriteInviteCode.visibility = View.GONE
            }
        }
        getAudienceCallViewModel().callingAudienceLiveData.observe(this){
        }
        // The activity red point is on while the unread count for the live user type is above 0.
        ChatRedDotManager.createLiveData(UserType.LIVE).observe(this){
            pushLayoutBinding.viewDdgActivity.showRedPoint(it > 0)
        }
        // The message dot is visible for any unread IM count above 0 and gone at 0.
        ImManagerWrapper.getInstance()?.imUnreadCountLiveData()?.observe(this){
            pushLayoutBinding.viewMessage.visibility = if (it > 0) View.VISIBLE else View.GONE
        }
        ImRedPointPolicy.officialMessageStatusLiveData.observe(this){
            pushLayoutBinding.viewOfficialMsg.showRedPoint(it == ImRedPointPolicy.OFFICIAL_MESSAGE_IS_LIGHT)
        }
        callViewModel.matchStreamerLiveData.observe(viewLifecycleOwner) {
        }
        // A failed match request shows the error state on the match PK view and records the error
        // under matchPkTaskKey.
        callViewModel.matchStreamerLiveData.errorLiveData.observe(viewLifecycleOwner) {
            L.error(TAG, "${TAG}${Thread.currentThread().name},${isActiveThread()}, callViewModel.matchStreamerLiveData.errorLiveData:${it}  ")
            pushLayoutBinding.viewMatchPk.showError()
            getFlowRecordDetailRecorder()?.recordError(matchPkTaskKey, it) {}
        }
        // Both a successful and a failed cancel return the match PK view to its idle state.
        callViewModel.cancelMatchStreamerLiveData.observe(viewLifecycleOwner) {
            pushLayoutBinding.viewMatchPk.resetMatchState()
        }
        callViewModel.cancelMatchStreamerLiveData.errorLiveData.observe(viewLifecycleOwner) {
            L.error(TAG, "${TAG}${Thread.currentThread().name},${isActiveThread()}, cancelMatchStreamerLiveData.errorLiveData: ")
            pushLayoutBinding.viewMatchPk.resetMatchState()
        }

        // A ban shows a toast; otherwise the campaign flag is rewritten, where a stored 0 or 1
        // becomes 0 and a stored 2 or more becomes 1.
        arGiftSettingViewModel.banArGiftLiveData.observe(viewLifecycleOwner) {
            if (it) {
                Toast.makeText(context, R.string.ar_gift_ban_message_default, Toast.LENGTH_SHORT)
                    .show()
            } else {
                toast(R.string.recuite_info_update)
                val key = LiveDetailFragment.KEY_SHOW_CAMPAIGN
                val sharedPreferences = SPUtils.getPrefs()
                val oldValue = sharedPreferences.getInt(key, 0)
                // 第一次审核拒绝不弹框
                val value = if (oldValue <= 1) 0 else 1
                sharedPreferences.put(key, value)
            }
        }

        // Keeps the response for later use and binds its rookie support data to both the rookie
        // view and the charm star view.
        livePushViewModel.rookieSupportLiveData.observe(viewLifecycleOwner) {
            roomRspMsg = it
            pushLayoutBinding.viewRookieSupport.bindData(it.rookieSupport)
            pushLayoutBinding.viewRookieSupport.updatePeriod()
            pushLayoutBinding.viewCharmStar.bindData(it.rookieSupport)
        }

        // The quit check either sends the streamer back (onBackPressed) or keeps the room live and
        // focuses the returned tip on the end-live view.
        livePushViewModel.askQuitLiveData.observe(viewLifecycleOwner) {
            // 回到直播 或 开启直播重新打开页面
            when (it.result) {
                QuitLiveData.RESULT_BACK -> {
                    onBackPressed()
                    L.error(TAG, "$TAG askQuit: RESULT_BACK")
                }
                QuitLiveData.RESULT_CONTINUE -> {
                    pushLayoutBinding.endLivePushView.requestErrorFocus(it.tip)
                    showLiveViewContent()
                    L.error(TAG, "$TAG askQuit: RESULT_CONTINUE tip: ${it.tip}")
                }
            }
        }
        livePushViewModel.askQuitLiveData.errorLiveData.observe(viewLifecycleOwner) {
            L.error(TAG, "$TAG askQuit.errorLiveData: $it")
            handleError(it, "LivePushFragment.endLive")
        }

        // Passes all pendant banners to the pendant helper, then looks only at the first
        // lottery-draw banner and marks its activity id as checked when the recorder reports it
        // checked.
        getLiveViewModel().pendantBannerLiveData.observe(viewLifecycleOwner) { list ->
            pendantHelper.setTopRightCampaigns(list)
            list.firstOrNull { banner -> banner?.type == ActivityData.LOTTERY_DRAW_ACTIVITIES }?.let { banner ->
                val activityId = banner.extra?.optString("activity_id") ?: ""
                if ( ActivityLotteryEntranceRecorder.isChecked(requireActivity(), true, activityId)) {
                    ActivityLotteryEntranceRecorder.markChecked(requireActivity(), activityId)
                }
            }
        }

        // Mirrors the party apply count onto the badge.
        AbsPartyManager.applySizeLiveData.observe(viewLifecycleOwner) {
            pushLayoutBinding.partyApplyBadgeView.count = it
        }

        // A screenshot upload URL or error is forwarded to the activity map PK handler when one
        // exists.
        with(qiniuViewModel) {
            uploadActivityMapPk.observe(viewLifecycleOwner) { url -> mActivityMapPk?.confirmUpdate(url) }
            uploadActivityMapPk.errorLiveData.observe(viewLifecycleOwner) { e -> mActivityMapPk?.error(e) }
        }

        // Stuck and recovered push events are reported so stream health is tracked.
        LivePushBaseHook.onStuckLiveData.observe(viewLifecycleOwner) {
            LiveReportManager.onError(ERROR_PUSH_STUCK)
        }
        LivePushBaseHook.onPushRecoverLiveData.observe(viewLifecycleOwner) {
            LiveReportManager.onPushRecover()
        }
        // Debug-only readouts: AV config messages as toasts, and for admin users a traffic view
        // that hides for unknown or MAX quality.
        if (DevConstants.DEBUG) {
            LivePushBaseHook.onAVConfigLiveData.observe(viewLifecycleOwner) { msg ->
                toastLong(msg.toString())
            }
            LivePushBaseHook.zegoPublishStreamQualityLiveData.observe(viewLifecycleOwner) { status ->
                if (SPUtils.getBoolean(SPUtils.KeyAdmin)) {
                    pushLayoutBinding.liveTrafficView.apply {
                        isVisible = when(status) {
                            ZegoPublishStreamQuality.ZegoPublishStreamQualityUnknown,
                            ZegoPublishStreamQuality.ZEGO_PUBLISH_STREAM_QUALITY_MAX -> false
                            else -> true
                        }
                        setTrafficStatus(mapStreamQuality2TrafficStatus(status))
                    }
                }
            }
        }
    }

    /**
     * Stores the cover and loads it center-cropped with 4dp rounded corners; a non-blank cover
     * also changes the label to the change-cover text.
     */
    private fun observeLambda12(cover: String) {
        this@LivePushFragment.cover = cover
        if (!cover.isNullOrBlank()) {
            pushLayoutBinding.tvChooseCover.text = getString(R.string.live2_push_change_room_cover)
        }
        ImageUtils.loadImage(
            pushLayoutBinding.liveCover,
            cover,
            arrayListOf<BitmapTransformation>(CenterCrop(), RoundedCorners(ConvertUtils.dp2px(4f))),
            R.drawable.load_img_placeholder
        )
    }

    /**
     * Ignored once the fragment is detached. Result codes 0 and 1009 both count as success; a
     * connected link is stopped, and in both success cases the layout returns to single video and
     * the double call data is cleared. Any other code shows the failure text with that code.
     */
    private fun observeLambda13(result: StreamerCallViewModel.CancelLinkResult) {
        if (isDetached) return
        if (result.resultCode == 0 || result.resultCode == 1009) {
            if (result.isConnecting) {
                toast(R.string.mic_end_succeed)
                L.info(TAG, "手动取消连麦")
                stopLink()
            } else {
                toast(R.string.mic_cancel_succeed)
            }
            showSingleVideo()
            roomDetail.clearDoubleCallData()
        } else {
            toast(getString(R.string.stop_mic_link_failed, result.resultCode))
        }
    }

    /**
     * Logs the cancel failure with the calling room id for diagnosis; nothing in the UI changes.
     */
    private fun observeLambda14(it: Throwable) {
        SaLog.e(
            "cancelCall-error",
            "error",
            "${it.saFailReason()}. callingRoom.id=${roomDetail.callingRoom?.id}",
            "LivePushFragment"
        )
    }

    /**
     * Restores a PK that the server reports as running by storing it and rejoining the room. When
     * the server status is 6 and the local record holds a later status, the local one is replayed
     * before the room state is requested again.
     */
    private fun observeLambda17(t: LiveBetweenCallStreamerStatusMsg) {
        t.pk?.let { pk ->
            L.info(
                TAG,
                "调接口查到正处于pk状态:${pk.status} 该状态剩余时间:${pk.statusExpire}"
            )
            roomDetail.pk = pk
            onJoinRoom(roomDetail)
            if (pk.status == 6) {
                // 本地记录的pk状态更靠后时以其为准，并重新请求房间状态
                val roomStatusDAO = RoomStatusDAO.getInstance(roomId)
                val oldStatus = roomStatusDAO.pkStatus
                if (oldStatus.pkStatus > pk.status) {
                    pkStatusChange(oldStatus.pkStatus)
                }
                roomStatusDAO.requestRoomState()

            }
        }
        // 有连麦
        if (t.room != null && !t.pullUrl.isNullOrBlank() && t.isLink) {
            L.info(TAG, "调接口查到正处于连麦状态")
            updateCallingRoom(t.room, t.pullUrl, t.pullSettings, t.zegoSid, t.callId, t.agora)
        } else {
            t.callingAudiences?.forEachIndexed { index, callingAudience ->
                if (callingAudience != null) {
                    audienceCalledIds[index] = callingAudience.id
                    ensureInflateLinkView()
                    linkStreamViewGroup?.pullLinkStream(
                        callingAudience.id, callingAudience.zegoSid,
                        callingAudience.isAudio, callingAudience.nickname, callingAudience.icon
                    )
                }
            }
        }
    }

    /**
     * Applies the follow result only to the streamer who was invited.
     */
    private fun observeLambda18(result: FollowAccountResult) {
        if (result.accountId == invitingStreamer?.accountId) {
            invitingStreamer?.isFollowed = result.isFollowed
            updateFollowStatusAnother(invitingStreamer!!)
        }
    }

    /**
     * Updates income and room status. Status 2 shows the offline dialog and stops. When PK or call
     * status is 0, the matching data is cleared and the room rejoined. The call check inside is
     * reached only with pkStatus 0 and callStatus above 0: for example, with callingRoom null and
     * a double call, it refetches the call status instead of rejoining.
     */
    private fun observeLambda19(t: RealTimeStatus) {
        binding.tvIncome.text =
            getString(R.string.live_push_income, t.income)
        post(Observe13Action(this))

        roomDetail.room.status = t.status
        if (t.status == 2) {
            showOfflineTipDialog("收入查询接口")
            return
        }
        if (t.pkStatus == 0 || t.callStatus == 0) {
            // 有一个状态结束了，就恢复默认状态
            if (t.pkStatus == 0) {
                if (roomDetail.pk != null) {
                    SaLog.d(
                        "realtime_status",
                        message = "it.pkStatus == 0, roomDetail.pk != null",
                        source = "LivePushFragment"
                    )
                }
                roomDetail.pk = null
            }
            if (t.callStatus == 0) {
                if (roomDetail.anyDoubleCallData()) {
                    SaLog.d(
                        "realtime_status",
                        message = "it.callStatus == 0, callingUrl=${roomDetail.getCallingUrl("log")}, callZegoId=${roomDetail.callZegoId}",
                        source = "LivePushFragment"
                    )
                }
                roomDetail.clearDoubleCallData()
            }
            if (t.callStatus > 0 && roomDetail.isDoubleCall) {
                if (roomDetail.callingRoom == null) {
                    callViewModel.getCallStatus()
                    return
                } else if (roomDetail.callingRoom!!.id == 0) {
                    callViewModel.getCallStatus()
                    return
                }
            }
            onJoinRoom(roomDetail)
        }
    }

    /**
     * Stores the punishment and handles the PK start result. Result 1 starts the countdown from
     * ttl, so a ttl of 300 shows 05:00. Results 2 to 5 each show their own toast, and other values
     * do nothing.
     */
    private fun observeLambda20(it: Pair<LivePkResult, String>) {
        mPkPunishment = it.second
        when (it.first.result) {
            1 -> {
                toast(R.string.live_push_pk_toast_success)
                pkTimerDuration = it.first.ttl
                binding.tvCancelPk.text =
                    String.format(getString(R.string.live_push_pk_cancel), formatTime(pkTimerDuration))
                binding.tvCancelPk.visibility = View.VISIBLE
                binding.llBeginPk.visibility = View.GONE
                startPkTimer()
            }
            3 -> {
                toast(R.string.live_push_pk_toast_had_call)
            }
            4 -> {
                toast(R.string.live_push_pk_toast_yout_times_no)
            }
            5 -> {
                toast(R.string.live_push_pk_toast_target_times_no)
            }
            2 -> {
                toast(R.string.live_push_pk_toast_not_call)
            }
        }
    }

    /**
     * Refills the banner list, attaches the adapter only once and then moves the pager to a middle
     * page that sits just before a whole cycle of real items.
     */
    private fun observeLambda21(t: List<LiveHotBanner>) {
        homeGameList.clear()
        homeGameList.addAll(t)
         pushLayoutBinding.vpHomeGameBanner.run {
             if (adapter != homeGameBannerAdapter) {
                 adapter = homeGameBannerAdapter
             }
         }
        homeGameBannerAdapter.carousel()
        if (t.isNotEmpty()) {
            pushLayoutBinding.vpHomeGameBanner.run {
                // With count 1000 and 3 banners: 1000 / 2 / 3 = 166, plus 1 gives 167, times 3
                // gives 501, and minus 1 leaves item 500.
                var todoIndex = (homeGameBannerAdapter.count / 2 / t.size + 1) * t.size
                todoIndex -= 1
                currentItem = todoIndex
            }
        }
    }

    /**
     * Results with no star hunt info are dropped; the flag limits the dialog to one showing per
     * lookup.
     */
    private fun observeLambda22(result: GetStarHuntInfoResult) {
        val starHuntInfo = result.starHuntInfo ?: return
        if (!isShowStarHuntInfoDialog) {
            isShowStarHuntInfoDialog = true
            StarHuntInfoDialog.show(childFragmentManager, starHuntInfo)
        }
    }

    /**
     * Rebuilds the calling list from the server so the red point and count match it.
     */
    private fun observeLambda23(it: List<CallTargetItem>) {
        audienceCallingIds.clear()
        // 记录主播端已发出连麦数
        it.forEach { item ->
            updateAudienceCallPoint(item.id, isAdd = true)
        }
    }

    /**
     * All three unread sources only trigger a recalculation of the message red point.
     */
    private fun observeLambda24(it: Int?) {
        showRedPoint()
    }

    private fun observeLambda25(it: Int?) {
        showRedPoint()
    }

    private fun observeLambda26(it: OfficialMessageStatusEntity) {
        showRedPoint()
    }

    /**
     * A successful match starts rookie matching for callType 4 and normal matching otherwise. A
     * ban is compared in milliseconds (banEndTime seconds times 1000); a ban still running shows
     * the penalty toast, stores the limit and returns. Other failures fall through to the season,
     * duplicate or generic toasts.
     */
    private fun observeLambda27(it: MatchBetweenStreamerResult) {
        if (it.result == MatchResultEnum.SUCCESS.result) {
            if (it.callType == 4) { // supprot else normal
                matchingRookieStart()
            } else {
                matchingStart()
            }
        } else {
            if (it.result == MatchResultEnum.FUNCTION_IN_BAN.result) {
                if (it.banEndTime * 1000 > TimestampUtils.getTimestamp()) {
                    toast(R.string.live_random_match_interrupt_penalty)
                    updateRandomMatchLimit(it.banEndTime * 1000)
                    return
                }
            }
            if (it.result == MatchResultEnum.OUT_OF_SEASON.result) {
                toast(R.string.live_random_match_unavailable_time)
            } else if (it.result == MatchResultEnum.DUPLICATION_OPERATION.result) {
                toast(R.string.live_starting_random_match)
            } else {
                toast(R.string.live_random_match_unavailable_time)
            }
        }
    }

    private fun observeLambda28(it: Throwable) {
        toast(R.string.live_random_match_start_failed)
    }

    private fun observeLambda29(it: Any?) {
        matchingCallView.callCancel()
    }

    private fun observeLambda30(it: Throwable) {
        toast(R.string.live_random_call_cancel_failed)
    }

    private fun observeLambda31(it: Boolean) {
        banArGift = it
    }

    private fun observeLambda32(res: RookieSupportStatusRes) {
        //新手模块逻辑验证
        isRookieSupport = res.rookie
    }

    /**
     * Removes the loading state and shows the close confirmation, using the server's dialog
     * content when it has text.
     */
    private fun observeLambda33(it: CommonDialogRes.CommonDialogBean) {
        livePushUidelegate.cancel()
        ensureCloseRoom(it)
    }

    /**
     * On a failed quit check the plain close confirmation is shown instead.
     */
    private fun observeLambda34(it: Throwable) {
        livePushUidelegate.cancel()
        ensureCloseRoom(null)
    }

    /**
     * Each banner becomes a web pendant with the fixed tag "web-a".
     */
    private fun observeLambda36(banners: List<LiveHotBanner>) {
        val data = banners.map {
            PendantAdapter.Pendant("web-a", PendantAdapter.Pendant.NewType.WEB, it)
        }
        pendantAdapter?.addPendant(data)
    }

    private fun observeLambda37(count: Int) {
        updatePartyModeCallPoint(count)
    }

    /**
     * Submits the first upload token's URL as the screenshot of the given PK record.
     */
    private fun observeLambda38(it: Pair<List<UploadTokens>, Int>) {
        val token = it.first.first()
        val recordId = it.second
        liveViewModel.submitPkScreenShot(recordId, token.result)
        ZPLog.i(
            "live_push",
            "activity_map_pk_screen_shot",
            "上传截图成功 -->url=${token.result} , recordId = $recordId"
        )
    }

    private fun observeScreenShotError(e: Throwable) {
        ZPLog.e("live_push", "activity_map_pk_screen_shot", "上传截图失败 $e")
    }

    /**
     * A normal level needs no action; otherwise the next lower level is suggested in a dialog and
     * a low network event is raised.
     */
    private fun observeDefinitionLevel(it: Unit) {
        val curLevel = DefinitionUtils.getLevel()
        if (curLevel.isNormal()) return
        val level = DefinitionUtils.findNextLevel(curLevel)
        StreamerDefinitionUtil.showBadNetworkQualityTipDialog(requireContext(), level)
        onLowNetworkEvent(LowNetworkEvent(true))
    }

    private fun observeNiceNetwork(it: Unit) {
        EventBus.getDefault().post(NiceNetworkEvent())
        viewLifecycleOwner
    }

    /**
     * Debug readout of capture and encode sizes and the preset bitrate in kbps, for example
     * 1500000 shown as 1500K.
     */
    private fun observeDefinitionSetting(it: PushSetting) {
        pushLayoutBinding.tvDefinitionFlag.isVisible = true
        pushLayoutBinding.tvDefinitionBitrate.isVisible = true
        pushLayoutBinding.tvDefinitionFlag.text =
            "cw${it.captureWidth} x ch${it.captureHeight}\new${it.encodeWidth} x eh${it.encodeHeight}"
        pushLayoutBinding.tvDefinitionBitrate.text =
            "预设码率: ${it.bitrate / 1000}K\n预设帧率: ${it.fps}"
    }

    /**
     * Debug readout of the live video bitrate and capture frame rate, truncated to whole numbers.
     */
    private fun observeBitrateQuality(it: ZegoPublishStreamQuality) {
        pushLayoutBinding.tvDefinitionBitrate.isVisible = true
        pushLayoutBinding.tvDefinitionBitrate.text =
            "实时码率: ${it.vkbps.toInt()}kb/s\n帧率（采集）: ${it.vcapFps.toInt()}"
    }

    override fun observeRoomStatus() {
        super.observeRoomStatus()
    }

    /**
     * The dot state is derived from the chat red dot manager within the fragment's lifecycle
     * scope.
     */
    private fun showRedPoint() {
        val showLiveMessageDot = ChatRedDotManager.showLiveMessageDot(lifecycleScope)
        pushBottomBinding.pushPlayMessageRedPoint.isVisible = showLiveMessageDot
    }

    /**
     * Before a link stream exists, a pending invitee is the one followed; once linked, the base
     * class follows the linked streamer.
     */
    override fun onFollowAnother(it: View) {
        if (mLinkingStreamId.isEmpty() && invitingStreamer != null) {
            onFollow(it, invitingStreamer!!, false)
        } else {
            super.onFollowAnother(it)
        }
    }

    /**
     * Keeps the local invitee's follower count in step, clamped at 0, so an unfollow at count 0
     * becomes -1 and is raised back to 0.
     */
    override fun updateFollowStatusAnother(streamer: Streamer) {
        invitingStreamer?.let {
            if (it.accountId == streamer.accountId) {
                it.isFollowed = streamer.isFollowed
                if (streamer.isFollowed) {
                    it.followerCount += 1
                } else {
                    it.followerCount -= 1
                    it.followerCount = max(0, it.followerCount)
                }
            }

        }
        super.updateFollowStatusAnother(streamer)
    }

    /**
     * Updates are dropped once the streamer has closed the room.
     */
    override fun updateRoomStatusView(isMain: Boolean, tag: String) {
        if (closeByUser) return
        super.updateRoomStatusView(isMain, "$tag - updateRoomStatusView")
    }

    /**
     * Entering beauty mode hides the item view, fades out each visible non-priority child over
     * 500ms while remembering its animator, and sets the priority views and video call layout to
     * hidden at priority 20. Leaving shows the remembered views at their last alpha, clears the
     * cache and removes the priority-20 entries. Views hidden before entry are never restored by
     * this.
     */
    private fun setBeautyFaceMode(open: Boolean) {
        LogManager.d(TAG) { "setBeautyFaceMode: open=$open" }
        isBeautyFaceEditMode = open
        binding.itemView.isInvisible = open

        val allPriorityViews: List<IRoomVisibilityPriorityView> =
            pushLayoutBinding.root.children.filterIsInstance(IRoomVisibilityPriorityView::class.java)
                .toList()
        // priority views are shown/hidden through their own priority API, not animated
        pushLayoutBinding.root.children
            .filterNot { view -> allPriorityViews.any { it === view } }
            .let { views ->
                if (open) {
                    views.forEach {
                        if (it.isVisible) {
                            val helper = AnimatorHelper(it, 500L)
                            helper.hide()
                            visibleCaches[it] = helper
                        }
                    }
                    binding.layoutVideoCall.setVisibilityPriority(View.GONE, 20)
                    allPriorityViews.forEach {
                        it.setVisibilityPriority(View.INVISIBLE, 20)
                    }
                } else {
                    visibleCaches.values.forEach {
                        it.show(false, it.lastAlpha)
                    }
                    visibleCaches.clear()
                    binding.layoutVideoCall.removeVisibility(20)
                    allPriorityViews.forEach {
                        it.removeVisibility(20)
                    }
                }
            }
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
     * The other side going away shows the AFK state in the second video slot.
     */
    override fun showAnotherAfk() {
        updateMicStatusView(MIC_AFK)
    }

    /**
     * Handles the room creation response: it records the returned room, rebuilds the room state
     * locally and starts the periodic tasks that run while live.
     */
    private fun onCreateRoom(it: CreateRoom) {
        LivePushFragmentSaLogger.saLog(it)
        // The optional extra JSON carries the PK time setting, stored globally for PK dialogs.
        if (!TextUtils.isEmpty(it.extra)) {
            val extra = gson.fromJson(it.extra, CreateRoom.Extra::class.java)
            PkSettingDao.pkTimeSetting = extra.pkBean?.pkSetting
        }

        // 主播假装登录成功
        bannerPagerAdapter.anchoring = true

        // Loads the audience members who were already calling this room.
        it.room?.run { audienceCallViewModel.getCallingAudience(true, this.id) }

        // 更新直播收入
        startIncomeTimer()

        // 直播游戏区域
        pushLayoutBinding.vpHomeGameBanner.isVisible = false

        // 重置录屏分屏
        resetScreen()

        //停止游戏轮播
        homeGameBannerAdapter.stop()

        myId = it.my_id

        // The previous id is kept so room status observation is reattached only when the id
        // changed.
        val oldRoomId = roomId
        roomId = it.room?.id ?: 0

        // 更换accountDAO
        accountDAO = AccountDAO.getInstance(roomId)

        // accountDAO and the adapters must be switched to the new roomId before the local
        // RoomDetail is joined.
        initAdapterData()

        // 假装主播加入了房间
        val roomDetail = RoomDetail()
        roomDetail.msgUrl = it.msg_url
        roomDetail.myId = it.my_id
        roomDetail.tips = it.tips
        roomDetail.pushUrl = it.push_url
        roomDetail.room = it.room!!
        roomDetail.room.status = 1
        roomDetail.duration = it.duration
        roomDetail.agora = it.agora

        LiveDAO.instance.put(roomDetail)

        // 加入房间
        onJoinRoom(roomDetail)

        // 主播是房管
        val selfStatus = IsManager()
        isManager = selfStatus
        isManager()?.let { status ->
            status.role = 2
            LiveDAO.instance.put(roomId, status)
        }

        if (SysProperties.profile().starPlan.open) {
            starViewModel.getStarEntry(roomDetail.room.id)
        }
        redpacketViewModel.queryRedpacketAtRoom(roomDetail.room.id)
        liveViewModel.banner(3, true)
        liveViewModel.amIManager(roomId)

        //更新piar右上控制part
        showCloseView()

        pkBundleModel.fetchBundles()

        // On that build flavor the tools dialog opens after room creation and immediately clicks
        // its mute button.
        if (BuildConfigUtils.isMaiJingxing()) {
            post {
                collapseTools(true)
            }
        }


        if (oldRoomId != roomId) {
            observeRoomStatus()
        }
        RoomStatusDAO.getInstance(roomId).requestRoomState()


        // Restores this room's random match ban from storage; a missing key gives 0.
        limitTimestamp =
            MMKVUtils.getInstance().getLong("random_match_limit_$roomId", 0)

        banArGift = it.isBanAr

        AppsFlyerHelper.onBroadcast()
    }

    /**
     * Capture restarts on every resume, since it may have stopped while the fragment was in the
     * background.
     */
    override fun onResume() {
        super.onResume()
        LivePushHolder.startCapture()
    }

    /**
     * 缓存房间状态
     */
    private fun cacheRoomStatus(rspMsg: LiveRoomTitleCoverRspMsg) {
        // The SDK is started before the fields are filled, so the preview appears whatever the
        // rest of the response holds. Only the first category is used, and applying it hides the
        // first-time category tip and saves first_classify as false.
        LogManager.d(TAG) { "cacheRoomStatus: $rspMsg" }

        activity?.let { initZego(it, rspMsg) }
        mRoomStatus = rspMsg.status

        setTileAndCover(rspMsg.title, rspMsg.cover, rspMsg.offlineCover)

        val categoryCacheSize = rspMsg.categories?.size ?: 0
        if (categoryCacheSize > 0) {
            curCategoryItem = rspMsg.categories?.get(0)
        }

        curCategoryItem?.let {
            pushLayoutBinding.tvClassify.text = it.name
            pushLayoutBinding.ivClassify.isVisible = true
            pushLayoutBinding.ivClassify.loadImage(QiniuUtils.getVersionUrl(it.classifyIcon, QiniuUtils.WIDTH_100))

            pushLayoutBinding.blClassifyTip.isVisible = false
            SPUtils.getInstance().put("first_classify", false)
        }


        title = rspMsg.title
        offlineContent = rspMsg.offlineTips

        pushLayoutBinding.tvDefinition.text = DefinitionUtils.getLevelText()
    }

    /**
     * Prepares the pre-live layout: status bar offsets, view references, saved location choice,
     * second video size, float banner position, debug flags and a screen-scale check.
     */
    private fun initView() {
        // 处理全面屏
        activity?.takeIf { it is AppCompatBaseActivity && it.isFullScreen() }?.apply {
            with(pushLayoutBinding.livepushViewTopLine) {
                topMargin += BarUtils.getStatusBarHeight()
            }
        }
        preview = pushLayoutBinding.pushViewLayout.previewView
        linkView = pushLayoutBinding.pushViewLayout.linkViewLayout
        // Restoring a checked location box starts the permission and location flow at once.
        pushLayoutBinding.cbLocation.isChecked = SPUtils.getInstance().getBoolean("location")
        if (pushLayoutBinding.cbLocation.isChecked) {
            checkLocationPermission()
        }
        // The category tip shows only on first use and while the label still has the placeholder
        // text.
        pushLayoutBinding.blClassifyTip.isVisible =
            SPUtils.getInstance().getBoolean("first_classify", true)
                    && pushLayoutBinding.tvClassify.text.toString() == getString(R.string.live_push_select_classify)
        // The push guide line sits 102dp below the top line plus its status bar margin.
        pushLayoutBinding.pushGuideLineVideoCallTop.apply {
            topMargin =
                dp2px(102) + (pushLayoutBinding.livepushViewTopLine.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        }
        // The second video is half the screen wide with a 25:18 height ratio, so a 1080px screen
        // gives 540 by 750.
        pushLayoutBinding.secondVideoLayout.root.layoutParams.apply {
            width = getScreenWidth()/2
            height = getScreenWidth() / 2 * 25 / 18
        }

        layoutFloatBanner(false)
        // The push guide line follows the base guide line's top; a top of 0, before layout, falls
        // back to 112dp.
        binding.guideLineVideoCallTop.addOnLayoutChangeListener { _, _, top, _, _, _, oldTop, _, _ ->
            val margin = top.takeIf { it > 0 } ?: dp2px(112)
            L.debug(
                TAG,
                "guideLineVideoCallTop onLayoutChange: top=$top, oldTop=$oldTop, 计算出topMargin=$margin"
            )
            pushLayoutBinding.pushGuideLineVideoCallTop.topMargin = margin
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            pushLayoutBinding.ivClassify.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    pushLayoutBinding.ivClassify.context,
                    R.color.white
                )
            )
            pushLayoutBinding.ivClassify.imageTintMode = PorterDuff.Mode.SRC_IN
        }
        LivePushFragmentSaLogger.saLogOnLayoutChange(preview, "preview")
        LivePushFragmentSaLogger.saLogOnLayoutChange(linkView, "linkView")
        LivePushFragmentSaLogger.saLogOnLayoutChange(pushLayoutBinding.pushViewLayout.linkViewLayout, "linkViewLayout")
        LivePushFragmentSaLogger.saLogOnLayoutChange(pushLayoutBinding.pushViewLayout.linkViewGroup, "linkViewGroup")
        LivePushFragmentSaLogger.saLogOnLayoutChange(pushLayoutBinding.pushViewLayout.root, "push_view_layout")
        LivePushFragmentSaLogger.saLogOnLayoutChange(pushLayoutBinding.secondVideoLayout.root, "secondVideoLayout")
        LivePushFragmentSaLogger.saLogOnLayoutChange(
            pushLayoutBinding.secondVideoLayout.layoutStatus,
            "secondVideoLayout.layoutStatus"
        )
        (mBroadcastDurationView.parent as? ViewGroup)?.removeAllViews()
        binding.layoutBroadcastDuration.addView(mBroadcastDurationView)
        // The release flag shows for the release host or any server URL containing "zvod-test";
        // tapping it opens the debug screen only on SNAPSHOT versions.
        pushLayoutBinding.releaseFlag.isVisible =
            ZvodRetrofit.getServerUrl() == Hosts.RELEASE || ZvodRetrofit.getServerUrl().contains("zvod-test")
        pushLayoutBinding.releaseFlag.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin += BarUtils.getStatusBarHeight()
            setOnClickListener {
                gotoDubugActivity()
            }
        }

        /** 是否允许开启硬编码 */
        val isHardWareEncoder = HardWareCoderConfig.isHardWareEncoder(Build.MODEL)
        pushLayoutBinding.tvHardwareFlag.isVisible = !ZvodRetrofit.isOfficial() && isHardWareEncoder
        pushLayoutBinding.tvHardwareFlag.text = "硬编码:$isHardWareEncoder"
        val sDp = strictDp2px(30)
        val msg = {
            "initView, strictDp2px(30)=$sDp, dp2px(30)=${dp2px(30)}, screenWidth=${getScreenWidth()}"
        }
        L.info("def", TAG, msg)
        // A 30dp strict conversion larger than the normal one times the configured scale, or a
        // width that disagrees with the analytics SDK's width, is reported as a custom error
        // event.
        if (
            sDp > dp2px(30) * SysProperties.devConfig.warningStrictDpScale
            || getScreenWidth() != DeviceUtils.getScreenWidth()
        ) {
            SaUtils.track(
                SaPage.CustomErrorMsg,
                SaData().apply {
                    // 设置触发来源
                    putString(SaCol.SOURCE, "LivePushFragment")
                    // 设置触发方法
                    putString(SaCol.ACTION, "initView")
                    putString(SaCol.PARAM_0, "screenWidth=${getScreenWidth()}")
                    putString(SaCol.PARAM_1, "神策screenWidth=${DeviceUtils.getScreenWidth()}")
                    putString(SaCol.PARAM_2, "rotation=${getRotation()}")
                    putString(SaCol.PARAM_3, "_30sDp=${sDp}, dp2px(30)=${dp2px(30)}")
                    putString(SaCol.MESSAGE, msg())
                }
            )
        }
        appendItemRootCoverView(binding.llPkBtn)
    }

    /**
     * @param startPush 为true时不调整横幅位置
     */
    private fun layoutFloatBanner(startPush: Boolean) {
        // Every call in this class passes false, which anchors the float banner below the task
        // layout at floatBannerOffset.
        if (!startPush) {
            binding.frameFloatBanner.apply {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToBottom = R.id.layout_task //保持在layoutTask下面
                    topMargin = floatBannerOffset
                }
                requestLayout()
            }

        }
    }

    /**
     * Outside PK the float banner drops its top-to-top constraint and sits directly below the task
     * layout with no margin.
     */
    override fun onLayoutTaskUpdated(isPk: Boolean) {
        super.onLayoutTaskUpdated(isPk)
        if (!isPk) {
            binding.frameFloatBanner.apply {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToTop = ConstraintLayout.LayoutParams.UNSET //解除顶部对齐
                    topToBottom = R.id.layout_task //保持在layoutTask下面
                    topMargin = 0
                }
                requestLayout()
            }
        }
    }

    /**
     * 仅在SNAPSHOT版本中跳转测试界面
     */
    private fun gotoDubugActivity() {
        // Returns early unless the app version name contains "SNAPSHOT".
        if(!AppUtils.getAppVersionName().contains("SNAPSHOT")){
            return
        }
        activity?.also {
            RouterHolder.routerIntance?.startDebugActivity(it)
        }
    }

    /**
     * Sets the called type to 1 when no match is in progress, and otherwise keeps 4 or switches to
     * 3. The calling room and URL get placeholder values when empty. The top margin is set now and
     * set again after layout in post, because the guide line top is still 0 before layout.
     */
    private fun showDoubleVideo(tag: String) {
        streamerCalledType = when (matchCallStatus) {
            STATUS_NONE -> 1
            else -> {
                when (streamerCalledType) {
                    4 -> 4
                    else -> 3
                }
            }
        }
        livePlayDialogOperation {
            it.refreshCallType(streamerCalledType)
        }
        if (roomDetail.callingRoom == null) {
            roomDetail.callingRoom = Room()
        }
        if (roomDetail.callingUrl.isEmpty()) {
            roomDetail.callingUrl = "isanchor"
        }
        LivePushFragmentSaLogger.saLogShowDoubleVideo(
            null, roomDetail.callingRoom, pushLayoutBinding.pushGuideLineVideoCallTop,
            pushLayoutBinding.pushViewLayout.root, tag
        )
        // Before layout the guide line has no position yet, so the header bottom plus 26dp is used
        // instead.
        if (pushLayoutBinding.pushGuideLineVideoCallTop.top > 0) {
            pushLayoutBinding.pushViewLayout.root.topMargin =
                pushLayoutBinding.pushGuideLineVideoCallTop.top
        } else {
            pushLayoutBinding.pushViewLayout.root.topMargin =
                binding.layoutBelowHeader.bottom + dp2px(26)
        }
        post {
            val guideLineVideoCallTop = pushLayoutBinding.pushGuideLineVideoCallTop
            L.debug(
                TAG,
                "showDoubleVideo, post, push_guide_line_video_call_top.top = ${guideLineVideoCallTop.top}"
            )
            LivePushFragmentSaLogger.saLogShowDoubleVideoPost(
                roomDetail.callingRoom,
                guideLineVideoCallTop,
                pushLayoutBinding.pushViewLayout.root,
                tag
            )
            if (guideLineVideoCallTop.top > 0) {
                pushLayoutBinding.pushViewLayout.root.topMargin = guideLineVideoCallTop.top
            }
        }
        // The push view takes the same half-width 25:18 height as the second video slot.
        pushLayoutBinding.pushViewLayout.root.layoutParams.let {
            it.height =
                getScreenWidth() / 2 * 25 / 18
            pushLayoutBinding.pushViewLayout.root.layoutParams = it
        }
        linkView.isVisible = true
        pushLayoutBinding.pushViewLayout.root.requestLayout()

        // 礼物世界跟随视频连麦区域顶部
        binding.layoutGiftWorld.run {
            val contentParams = layoutParams as ConstraintLayout.LayoutParams
            contentParams.topToTop = R.id.guide_line_video_call_top
            contentParams.topMargin = dp2px(20)
            requestLayout()
        }
        rvRoomPathHeight()

    }

    /**
     * Inviting shows the second slot with a flipper for random or rookie matches (types 3 and 4)
     * and a target head otherwise. Connecting hides the slot and the main audio player. AFK shows
     * the slot with the away icon, and end hides the slot and the close button.
     */
    private fun updateMicStatusView(status: Int) {
        if (status == MIC_INVITING) {
            pushLayoutBinding.secondVideoLayout.root.visibility = View.VISIBLE
            binding.closeMicLink.visibility = View.VISIBLE
            pushLayoutBinding.secondVideoLayout.invitingTv.visibility = View.VISIBLE
            pushLayoutBinding.secondVideoLayout.secondVideoBg.visibility = View.VISIBLE
            if (streamerCalledType == 3 || streamerCalledType == 4) {
                pushLayoutBinding.secondVideoLayout.statusImg.visibility = View.INVISIBLE
                startViewFlipper()
                pushLayoutBinding.secondVideoLayout.invitingTv.setText(R.string.live_random_match_accepting)
            } else {
                stopViewFlipper()
                pushLayoutBinding.secondVideoLayout.statusImg.visibility = View.VISIBLE
                pushLayoutBinding.secondVideoLayout.statusImg.setImageResource(R.drawable.ic_linkmic_targethead)
                pushLayoutBinding.secondVideoLayout.invitingTv.setText(R.string.inviting_str)
            }
        } else if (status == MIC_CONNECTING) {
            stopViewFlipper()
            pushLayoutBinding.secondVideoLayout.root.visibility = View.GONE
            binding.closeMicLink.visibility = View.VISIBLE
            getRoomPlayerAudioMain().visibility = View.GONE
        } else if (status == MIC_AFK) {
            stopViewFlipper()
            val status = pushLayoutBinding.secondVideoLayout
            status.root.visibility = View.VISIBLE
            binding.closeMicLink.visibility = View.VISIBLE
            status.invitingTv.visibility = View.GONE
            status.secondVideoBg.visibility = View.VISIBLE
            status.statusImg.visibility = View.VISIBLE
            status.statusImg.setImageResource(R.drawable.ic_live_room_status_afk)
        } else if (status == MIC_END) {
            stopViewFlipper()
            view?.findViewById<View?>(R.id.close_mic_link)?.visibility = View.GONE
            pushLayoutBinding.secondVideoLayout.root.visibility = View.GONE
        }
    }

    /**
     * Flips the status views every second with right-side face animations.
     */
    private fun startViewFlipper() {
        pushLayoutBinding.secondVideoLayout?.layoutStatus?.let { viewFlipper ->
            // Already running, nothing to restart
            if (viewFlipper.visibility == View.VISIBLE && viewFlipper.isFlipping) {
                return
            }
            viewFlipper.setInAnimation(context, R.anim.rp_anim_face_right_in)
            viewFlipper.setOutAnimation(context, R.anim.rp_anim_face_right_out)
            viewFlipper.flipInterval = 1000
            viewFlipper.visibility = View.VISIBLE
            viewFlipper.startFlipping()
        }
    }

    private fun stopViewFlipper() {
        pushLayoutBinding.secondVideoLayout?.layoutStatus?.let { viewFlipper ->
            viewFlipper.stopFlipping()
            viewFlipper.visibility = View.GONE
        }
    }

    /**
     * Drops the calling room, returns the push view to full height with no top margin, hides the
     * link view and second slot, forgets the invitee and puts the gift area back 90dp from the
     * top.
     */
    private fun showSingleVideo() {
        roomDetail.callingRoom = null
        roomDetail.callingUrl = ""
        pushLayoutBinding.pushViewLayout?.root?.let {
            setTopMargin(it, 0)
        }
        pushLayoutBinding.pushViewLayout?.root?.let {
            it.layoutParams = it.layoutParams.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        linkView.visibility = View.GONE
        pushLayoutBinding.secondVideoLayout?.root?.visibility = View.GONE
        val pushViewLayout = pushLayoutBinding.pushViewLayout
        pushViewLayout?.root?.requestLayout()

        hideMicGroupView()
        invitingStreamer = null
        binding.layoutGiftWorld.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.topMargin = dp2px(90)
            translationY = 0f
            requestLayout()
        }
        rvRoomPathHeight()
    }

    /**
     * Wires the click, text and focus handlers of the pre-live and live views, plus the PK
     * screenshot composer.
     */
    override fun bind() {
        super.bind()

        // The like animation starts from the horizontal center of the collapse button.
        pushBottomBinding.collapseBtn.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            // default like btn startX
            binding.likeLayout.startX = (right - left) / 2.0f
        }
        pushLayoutBinding.openLive.setOnClickListener {
            // A checked location box with only the default location unchecks the box and runs a
            // location lookup instead of opening the room.
            if (pushLayoutBinding.cbLocation.isChecked && PushHelper.isDefaultLocation) {
                // 勾选了位置，但是位置信息是默认得位置，尝试定位后开播
                pushLayoutBinding.cbLocation.isChecked =
                    false
                startLocationForChangeLocation()
            } else {
                openLive(PushHelper.isChangeTitle)
            }
        }
        pushLayoutBinding.pushSettingBottom.switchCamera = {
            switchCamera()
        }
        pushLayoutBinding.pushSettingBottom.mirrorSwitch = {
            switchMirror()
        }
        pushLayoutBinding.pushSettingBottom.openBeauty = {
            showFaceUnityDialog()
        }
        pushLayoutBinding.pushSettingBottom.openEffect = {
            showEffectDialog()
        }

        pushLayoutBinding.roomCoverAddLayout.setOnClickListener {
            showLivePushSelectCoverImageFragment()
        }
        pushLayoutBinding.pushSettingBottom.liveIntroduce = {
            startActivity(Intent(context, PushIntroductionActivity::class.java))
        }

        pushLayoutBinding.liveCover.setOnClickListener {
            // do nothing
        }
        pushLayoutBinding.pushSettingBottom.openOfflineNoticeEdit = {
            openOfflineNoticeEdit()
        }
        pushLayoutBinding.pushSettingBottom.bind()

        pushBottomBinding.livePushPlayMessage.setOnClickListener {
            showLiveGuideDialog(false, null)
        }

        pushBottomBinding.collapseBtn.setOnClickListener {
            expandedOrCollapse()
        }
        pushBottomBinding.connectMicBtn.setOnClickListener {
            showLiveRequestConnectMicAudienceDialog()
        }
        pushLayoutBinding.ivEditTitle.setOnClickListener {
            pushLayoutBinding.etRoomTitle.setSelection(pushLayoutBinding.etRoomTitle.length())
            pushLayoutBinding.etRoomTitle.requestFocus()
        }
        pushLayoutBinding.etRoomTitle.setMaxWidth(ScreenUtils.getScreenWidth() - 162.dp)
        binding.closeMicLink.setOnClickListener {
            showDisconnectMicDialog()
        }
        pushLayoutBinding.preLiveBg.setOnClickListener {
            // do nothing,只是为了展示预开播的view
        }
        setConnectMikeAssistantAudio {
            showLiveRequestConnectMicAudienceDialog()
        }
        binding.llBeginPk.setOnClickListener { showPkDialog() }
        binding.tvCancelPk.setOnClickListener { showCancelPkDialog() }
        binding.layoutIncome.setOnClickListener { showIncomeRank() }
        binding.layoutHead.onFollowClick = {
            showFansClubDialog()
        }
        pushLayoutBinding.llWriteInviteCode.setOnClickListener {
            showInviteCodeDialog()
        }
        // Paths starting with "zvod" are routed inside the app; any other path is treated as an
        // HTTP URL and gets open_id and room_id query parameters appended.
        homeGameBannerAdapter.setOnBannerItemClick { dataList, position ->
            val data = dataList[position]
            if (data.path.isNotEmpty()) {
                if (data.path.startsWith("zvod")) {
                    //支持原有Android界面内部跳转协议：zvodxxx://path?param1=a&param2=b
                    RouterHolder.route(data.path)
                } else {
                    val url = data.path.toHttpUrl()
                        .newBuilder()
                        .addQueryParameter("open_id", DataJavaModule.getUserInfo().openid)
                        .addQueryParameter("room_id", roomId.toString())
                        .build()
                        .toString()
                    WebHelper.openWebActivity(context, url)
                }
            }
        }
        pushLayoutBinding.llDefinition.setAntiShakeListener {
            LiveDefinitionBottomDialog.show(
                childFragmentManager,
                DefinitionPositionType.Settings,
                roomId,
                true,
                roomDetail.isDoubleCall
            )
            SaDefinitionUtils.entranceClick(DefinitionPositionType.Settings)
        }

        pushLayoutBinding.tvDefinition.text = DefinitionUtils.getLevelText()


        // On debug builds a long press shows the category tip again for testing.
        pushLayoutBinding.llClassify.setOnLongClickListener {
            if (BuildConfigUtils.isDebug()) {
                pushLayoutBinding.blClassifyTip?.isVisible = true
                return@setOnLongClickListener true
            }
            return@setOnLongClickListener false
        }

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
        // Checking the box starts the permission and location flow; unchecking switches back to
        // the default location.
        pushLayoutBinding.cbLocation.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // 勾选定位时，启动定位流程
                checkLocationPermission()
            } else {
                // 取消勾选，使用默认地图
                cancelLocation()
            }
        }
        pushLayoutBinding.etRoomTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each change that differs from the cached title is sent to the server immediately
                // and becomes the new cached title.
                if (title != s.toString()) {
                    livePushViewModel.modifyTitle(s.toString())
                    title = s.toString()
                }
                (s?.toString() ?: "").length.let {
                    if (it > 0) {
                        if (pushLayoutBinding.etRoomTitle.hint.isNotEmpty()) {
                            pushLayoutBinding.etRoomTitle.hint = ""
                        }
                    } else {
                        pushLayoutBinding.etRoomTitle.hint =
                            getString(R.string.live2_push_set_room_title)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // While the title is focused, the collapse button and the settings bar are hidden and the
        // edit icon is shown. On focus loss the collapse button comes back only if the view pager
        // is visible, and the settings bar is shown again.
        pushLayoutBinding.etRoomTitle.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (pushLayoutBinding.collapseBtn.isVisible) {
                    pushLayoutBinding.collapseBtn.isVisible = false
                }
                if (!pushLayoutBinding.ivEditTitle.isVisible) {
                    pushLayoutBinding.ivEditTitle.isVisible = true
                }
                if (pushLayoutBinding.pushSettingBottom.isVisible) {
                    pushLayoutBinding.pushSettingBottom.isVisible = false
                }
            } else {
                if (pushLayoutBinding.viewPager.isVisible) {
                    if (!pushLayoutBinding.collapseBtn.isVisible) pushLayoutBinding.collapseBtn.isVisible =
                        true
                }

                if (!pushLayoutBinding.pushSettingBottom.isVisible) {
                    pushLayoutBinding.pushSettingBottom.isVisible = true
                }
                if (pushLayoutBinding.ivEditTitle.isVisible) {
                    pushLayoutBinding.ivEditTitle.isVisible = false
                }
            }
        }
        matchingCallView.matchCallListener = matchCallListener
        // Composes a PK screenshot from the background, then each video capture, then the whole
        // content view drawn over them, and finally the effect bitmap. The result is uploaded when
        // a PK record is attached.
        giftEffectsView.screenShotListener = { screenShotBitmap, pkScreenShot ->
            contentView?.let { view ->
                val bitmap =
                    Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                Canvas(bitmap).apply {
                    binding.bgView.draw(this)
                    val paint = Paint()
                    videoCaptures?.forEach { captureData ->
                        captureData.bitmap?.apply {
                            LogManager.d("capturedrawBitmap", "captureList size:${videoCaptures?.size} left:${captureData.left} top:${captureData.top} width:$width height:$height viewWidth:${captureData.viewWidth} viewHeight:${captureData.viewHeight}")
                            // A capture larger than its view in either axis is centered and
                            // clipped. For example, a 1080x1920 bitmap in a 540x750 view at
                            // (0,100) is drawn at (-270,-485) and clipped to x 0..540 and y
                            // 100..850.
                            if ((width > captureData.viewWidth && captureData.viewWidth > 0) || (height > captureData.viewHeight && captureData.viewHeight > 0)) {
                                save()
                                clipRect(
                                    captureData.left,
                                    captureData.top,
                                    captureData.left + captureData.viewWidth,
                                    captureData.top + captureData.viewHeight
                                )
                                drawBitmap(
                                    this@apply,
                                    captureData.left.toFloat() + (captureData.viewWidth - width) / 2,
                                    captureData.top.toFloat() + (captureData.viewHeight - height) / 2,
                                    paint
                                )
                                restore()
                            } else {
                                drawBitmap(
                                    this@apply,
                                    captureData.left.toFloat(),
                                    captureData.top.toFloat(),
                                    paint
                                )
                            }
                        }
                    }
                    // 截图期间禁止播放器绘制
                    RoomPlayerViewControl.disableDraw = true
                    // The stage background is removed while the content view draws, so the video
                    // frames already on the canvas show through; it is put back afterwards.
                    val stageView =
                        view.findViewById<View>(com.dorbetia.live.R.id.main_player_container_layout)
                    val stageViewBg =
                        stageView?.background
                    try {
                        stageView?.background = null
                        view.draw(this)
                    } catch (t: Throwable) {
                    }
                    RoomPlayerViewControl.disableDraw = false
                    stageView?.background = stageViewBg
                    screenShotBitmap?.let {
                        drawBitmap(it, 0f, 0f, paint)
                    }

                    pkScreenShot?.let {
                        qiniuViewModel.uploadActivityMapPk(bitmap, it.recordId)
                    }
                    // debug pk截图
                    if (BuildConfigUtils.isDebug() && showPkScreenShotDialog) {
                        val activity = ActivityUtils.getTopActivity()
                        PkScreenShotDebugDialog.create(bitmap, activity)
                    }
                }
            }
        }
    }

    /**
     * bind open click
     */
    private fun bindOpenLiveClick(viewModel: LivePushFragment, view: View) {
        // Opening is refused until initZego has marked the push holder initialized; otherwise
        // official channel info is refreshed before the create flow starts.
        if (!LivePushHolder.isInit()) {
            toast(R.string.live_push_entry_frequent)
            SaLog.d("click open_live", "push sdk uninit", tag = "LivePushFragment")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        OfficialChannelManager.getOfficialChannelInfo("open live")
        viewModel.createRoom()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * bind select cover click
     */
    private fun bindCoverSelectClick(viewModel: LivePushFragment, view: View) {
        // Opens the cover picker; the click is reported to the analytics SDK after the action.
        viewModel.showCoverSelectPannel()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * bind cover preview click
     */
    private fun bindCoverPreviewClick(viewModel: LivePushFragment, view: View) {
        // Tapping the preview opens the same cover picker as the select button.
        viewModel.showCoverSelectPannel()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * bind conversation click
     */
    private fun bindConversationClick(viewModel: LivePushFragment, view: View) {
        // Opens the conversation dialog in its non-fullscreen form.
        viewModel.openConversationAcvtity(false)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * bind tools collapse click
     */
    private fun bindToolsCollapseClick(viewModel: LivePushFragment, view: View) {
        // Opens the bottom tools dialog without the mute click.
        viewModel.collapseTools()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * bind connect click
     */
    private fun bindConnectMicClick(viewModel: LivePushFragment, view: View) {
        // Opens the connect panel, which chooses party, audience or streamer linking.
        viewModel.showConnectMicPanel()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * binding room title edit to request focus
     */
    private fun bindRoomTitleEditClick(viewModel: LivePushFragment, view: View) {
        // Focuses the title and shows the keyboard for it.
        viewModel.pushLayoutBinding.etRoomTitle.requestFocus()
        KeyboardUtils.showSoftInput(viewModel.pushLayoutBinding.etRoomTitle)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * bind close mic link click
     */
    private fun bindCloseMicLinkClick(viewModel: LivePushFragment, view: View) {
        // Asks for confirmation before ending the link.
        viewModel.closeMicLink()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * bind clear focus click
     */
    private fun bindClearFocusClick(viewModel: LivePushFragment, view: View) {
        // Hides the keyboard and clears focus from whatever view holds it.
        viewModel.clearEditFocus()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * bind set room audio click
     */
    private fun bindSpeakerClick(viewModel: LivePushFragment, view: View) {
        // The speaker is toggled only during a streamer link, and set to the opposite of the vice
        // audio switch state.
        if (viewModel.mLinkingStreamId.isNotBlank()) {
            LivePushHolder.enableSpeaker(!viewModel.roomPlayerAudioVice.isChecked())
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * bind set pk time click
     */
    private fun bindPkTimeClick(viewModel: LivePushFragment, view: View) {
        // The PK time dialog is shown only when not already added.
        if (viewModel.pkTimeSetDialog.isAdded.not()) {
            viewModel.pkTimeSetDialog.showAllowingStateLoss(viewModel.fragmentManager, "pKTimeSetDialog")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * cancel pk
     */
    private fun bindCancelPkClick(viewModel: LivePushFragment, view: View) {
        // Cancels the PK invitation, restores the begin button and stops the countdown.
        viewModel.callViewModel.cancelPk(false)
        viewModel.binding.llBeginPk.visibility = View.VISIBLE
        viewModel.binding.tvCancelPk.visibility = View.GONE
        viewModel.pkDisposable?.dispose()
        viewModel.isPkTimerRun = false
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * bind gift record click
     */
    private fun bindGiftRecordClick(viewModel: LivePushFragment, view: View) {
        // Opens the gift record dialog for the current roomId.
        GiftRecordDialog().apply {
            roomId = viewModel.roomId
            showAllowingStateLoss(viewModel.fragmentManager, "giftRecordDialog")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * bind star hunt invite click
     */
    private fun bindStarHuntClick(viewModel: LivePushFragment, view: View) {
        // Opens the star hunt invite dialog in the child fragment manager.
        StarHuntInviteDialog.show(viewModel.childFragmentManager)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * bind location switch change
     */
    private fun bindLocationSwitchChanged(
        viewModel: LivePushFragment,
        view: CompoundButton,
        isChecked: Boolean
    ) {
        // Checking defers saving the choice to the permission flow; unchecking saves false, stops
        // location updates and reports the location as closed.
        if (isChecked) {
            viewModel.checkLocationPermission()
        } else {
            SPUtils.getInstance().put("location", isChecked)
            viewModel.locationManager.removeUpdates(viewModel.locationListener)
            viewModel.reportLocation(close = true)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The edit icon is hidden while the title has focus.
     */
    private fun bindTitleFocusChanged(viewModel: LivePushFragment, view: View, hasFocus: Boolean) {
        showGone(viewModel.pushLayoutBinding.ivEditTitle, hasFocus.not())
    }

    /**
     * Both buttons clear the room. With banNow the room is cleared on the next post whether or not
     * the dialog was shown, and the log records the last publish disconnect time, or 0 when none
     * is known.
     */
    fun showOfflineTipDialog(
        from: String,
        msg: String = getString(R.string.live_push_offline_tip),
        banNow: Boolean = false
    ) {
        // The dialog is built once per message and reused; if context is null at that point it
        // stays null and nothing is shown on this call.
        if (offlineDialog != null && offlineDialogMsg != msg) {
            offlineDialog?.dismiss()
            offlineDialog = null
        }
        if (offlineDialog == null) {
            context?.apply {
                offlineDialogMsg = msg
                offlineDialog = DorbetiaDialog.Builder(
                    this,
                    "",
                    msg,
                    null,
                    getString(R.string.live_base_ok),
                    getString(R.string.live_cancel),
                    onPositiveButtonClick = object : DorbetiaDialog.SingleButtonCallback {
                        override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                            clearRoom()
                        }
                    },
                    onCancelButtonClick = object : DorbetiaDialog.SingleButtonCallback {
                        override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                            clearRoom()
                        }
                    }
                ).build()
            }
        }
        if (offlineDialog?.isShowing == false) {
            offlineDialog?.setCanceledOnTouchOutside(false)
            offlineDialog?.show()
        }

        if (banNow) {
            post { clearRoom() }
        }

        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val connectTime =
            if (LivePushHolder.publishDisconnectTime <= 0L) 0
            else TimeUtils.millis2String(LivePushHolder.publishDisconnectTime, simpleDateFormat)
        val current = TimeUtils.millis2String(System.currentTimeMillis(), simpleDateFormat)
        SaLog.d(
            "showOfflineTipDialog",
            "disconnectTime:$connectTime, currentTime:$current, banNow=$banNow",
            extr = "msg=$msg",
            tag = "LivePushFragment-$from"
        )
    }

    /**
     * clear edit focus
     */
    private fun clearEditFocus() {
        // The keyboard is hidden using the focused view's window token before its focus is
        // cleared.
        activity?.apply {
            currentFocus?.let { f ->
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(f.windowToken, 0)
                f.clearFocus()
            }
        }
    }

    /**
     * close mic link
     */
    private fun closeMicLink() {
        // On confirm, cancels the call, passing whether a link stream is running, and resets the
        // match state to idle.
        activity?.apply {
            DorbetiaDialog.Builder(
                this,
                content = getString(R.string.is_confirm_end_mic),
                positiveButtonText = getString(R.string.live_base_ok),
                negativeButtonText = getString(R.string.live_base_cancel),
                onPositiveButtonClick = object : DorbetiaDialog.SingleButtonCallback {
                    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                        callViewModel.cancelCall(mLinkingStreamId.isNotBlank())
                        matchCallStatus = STATUS_NONE
                        try {
                            SaLog.d(
                                "CancelCallManual",
                                extr = "room_id=${roomDetail.callingRoom?.id}",
                                tag = "LivePushFragment"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            SaLog.e("CancelCallManual", extr = e.message.toString(), tag = "LivePushFragment")
                        }
                    }
                }
            ).show()
        }
    }

    /**
     * Shows the loading delegate and asks the view model whether quitting roomId is allowed.
     */
    private fun preEnsureCloseRoom() {
        livePushUidelegate.show()
        livePushViewModel.askQuit(roomId)
    }

    /**
     * 关闭直播间前
     */
    private fun ensureCloseRoom(dialogRes: CommonDialogRes.CommonDialogBean?) {
        // Server dialog content with text takes priority: its confirm closes the room and then
        // routes to the given link. Without it a plain confirmation is shown, and a debounce check
        // drops rapid repeat taps.
        activity?.apply {
            if (dialogRes != null && dialogRes.text?.isNotEmpty() == true) {
                LiveCenterDialog.show(
                    supportFragmentManager,
                    title = dialogRes.title ?: getString(R.string.live_offline_rookie_tip_title),
                    msg = dialogRes.text!!,
                    closeText = dialogRes.cancel ?: getString(R.string.live_offline_rookie_tip_cancel),
                    openText = dialogRes.ok ?: getString(R.string.live_offline_rookie_tip_confirm),
                    openAction = {
                        it.dismissAllowingStateLoss()
                        performCloseRoom()
                        dialogRes.link?.run { RouterHolder.route(this) }
                    }
                )
                return
            }
            DorbetiaDialog.Builder(
                this,
                content = getString(R.string.confirm_down_push),
                positiveButtonText = getString(R.string.live_base_ok),
                negativeButtonText = getString(R.string.live_base_cancel),
                onPositiveButtonClick = object : DorbetiaDialog.SingleButtonCallback {
                    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                        if (ClickHelper.isValidClickV1()) {
                            performCloseRoom()

                        }
                    }
                }).show()
        }
    }

    /**
     * Closing does not clear the room here: it reports location if allowed, hands the end to the
     * container and marks the close as user-made so later status updates are ignored. It also
     * resets the socket URL, hides PK and cancels any matched call or running match.
     */
    fun performCloseRoom() {
        reqLocationIfPermissionAllow()
        livePushContainer?.endLivePush(roomId, myId)
        closeByUser = true
        // 清空开播地址，并重新获取 socket 地址
        SocketManager.createRoomUrl = null
        SocketManager.getWebSocketUrl()

        hidePkStatusView()
        when (matchCallStatus) {
            STATUS_MATCHED -> {
                callViewModel.cancelCall(false)
            }
            STATUS_MATCHING -> {
                callViewModel.cancelMatchCall()
            }
        }
        SaLog.d("closeRoom", extr = "room_id=${roomId}", tag = "LivePushFragment")
    }

    /**
     * Only acts when the PK rank property is on; it then updates the open play dialog and saves
     * the limit for this room.
     */
    override fun updateRandomMatchLimit(timestamp: Long) {
        if (SysProperties.openPkRankProperty.get().not()) return

        limitTimestamp = timestamp
        livePlayDialogOperation { it.updateRandomMatchLimit(timestamp) }

        // 按房间缓存随机匹配的限制时间
        val cacheKey = "random_match_limit_${roomId}"
        MMKVUtils.getInstance().put(cacheKey, timestamp)
    }

    /**
     * Keeps the match window for play dialogs opened later and pushes it to an open one.
     */
    override fun updateRandomMatchInfo(info: RandomMatchInfo) {
        val pkRankInfo = PkRankInfo().apply {
            randomMatchStartTime = info.matchStartTime
            randomMatchEndTime = info.matchEndTime
        }
        this.pkRankInfo = pkRankInfo

        livePlayDialogOperation {
            it.updatePkRankInfo(pkRankInfo)
        }
    }

    /**
     * Clears the in-memory ban and this room's stored key.
     */
    private fun removeLimitTimestamp() {
        limitTimestamp = 0L
        val roomId = roomId
        val key = "random_match_limit_${roomId}"
        MMKVUtils.getInstance().removeKey(key)
    }

    /**
     * Refused during the pre-push countdown. A running party opens the party manager, an audience
     * link opens the audience calling list, and otherwise the play dialog opens and the entrance
     * click is tracked by called type.
     */
    private fun showConnectMicPanel() {
        if(PushStatusCache.pushStatus == PushStatusEnum.PRE_PUSH) {
            toast(R.string.live_push_call_too_fast)
            return
        }
        streamerCalledType = getStreamerCalledType()
        val partyModel = RoomStatusDAO.getInstance(roomId).liveRoomPartyLiveData.value
        if (partyModel != null && partyModel.isPartying()) {
            // 派对房内，拉起派对弹窗
            val partyManagerDialog = PartyManagerDialog.newInstance(roomId)
            getPartyInterface()?.setPartyManagerDialog(partyManagerDialog)
            partyManagerDialog.setOnDismissListener {
                getPartyInterface()?.setPartyManagerDialog(null)
            }
            partyManagerDialog.showAllowingStateLoss(
                childFragmentManager,
                "PartyManagerDialog"
            )
            PartyTrackUtils.trackLineEntranceClick("party")
            return
        }
        if (isAudienceLink()) { //观众连线-打开连线观众列表
            AudienceCallingDialog.create(
                roomId,
                true,
                streamerCalledType,
                audienceCalledIds,
                null,
                roomDetail,
                isManager()
            ).showAllowingStateLoss(fragmentManager, "AudienceCallingDialog")
            PartyTrackUtils.trackLineEntranceClick("audience_Line")
            return
        }
        showLivePlayDialog()

        when (streamerCalledType) {
            1 -> {
                PartyTrackUtils.trackLineEntranceClick("broadcaster_line")
            }
            0 -> {
                PartyTrackUtils.trackLineEntranceClick("single")
            }
            4 /*安慰连麦*/,
            3 /*随机连麦*/ -> {
                PartyTrackUtils.trackLineEntranceClick("broadcaster_line")
            }
            else -> {
                PartyTrackUtils.trackLineEntranceClick("other")
            }
        }
    }

    /**
     * Returns if the previous dialog is still added. The new dialog gets the current called type,
     * audience slots and count, rookie flag and ban limit, plus the PK rank info when known.
     */
    private fun showLivePlayDialog() {
        if (livePlayDialog != null && livePlayDialog!!.isAdded) return
        val dialog =
            LivePlayDialog.create(
                roomId,
                streamerCalledType,
                audienceCalledIds,
                audienceCallingIds.size,
                isRookieSupport,
                isManager(),
                roomDetail
            )
        dialog.listener = object : LivePlayDialog.Listener {
                    override fun onClickAnchorCall() {
                        streamerCalledType = getStreamerCalledType()
                        showS2sCallListDialog()
                        dialog.dismissAllowingStateLoss()
                    }

                    override fun onRandomLinkStart() {
                        matchingStart()
                    }

                    override fun onRookieLinkStart() {
                        matchingRookieStart()
                    }



                    // A timestamp of 0 clears the saved ban; any other value is stored for this
                    // room.
                    override fun updateLimitTime(timestamp: Long) {
                        if (timestamp == 0L) {
                            removeLimitTimestamp()
                        } else {
                            limitTimestamp = timestamp
                            val roomId = roomId
                            val key = "random_match_limit_${roomId}"
                            MMKVUtils.getInstance().put(key, timestamp)
                        }
                    }

                    // Party mode uses called type 5.
                    override fun onPartyModeStart() {
                        // party mode
                        streamerCalledType = 5
                        dialog.dismissAllowingStateLoss()
                    }
                }

        dialog.updateLimitTimestamp(limitTimestamp)

        if (pkRankInfo != null) {
            dialog.updatePkRankInfo(pkRankInfo!!)
        }

        fragmentManager?.let {
            dialog.showAllowingStateLoss(it, "LivePlayDialog")
        }
        livePlayDialog = dialog
    }

    /**
     * Random matching uses called type 3 and starts the searching animation.
     */
    private fun matchingStart() {
        streamerCalledType = 3
        matchCallStatus = STATUS_MATCHING
        matchingCallView.showMatching()
    }

    /**
     * Rookie matching uses called type 4 with the same animation.
     */
    private fun matchingRookieStart() {
        streamerCalledType = 4
        matchCallStatus = STATUS_MATCHING
        matchingCallView.showMatching()
    }

    // 0: single, 1: double call, 2: audience link, 3: random match, 4: rookie match
    private fun getStreamerCalledType(): Int {
        // Double call wins over audience link, and audience link wins over matching; while
        // matching, an existing 4 is kept and anything else becomes 3.
        return if (roomDetail.isDoubleCall()) {
            1
        } else if (isAudienceLink()) {
            2
        } else if (matchCallStatus != STATUS_NONE){
            if(streamerCalledType == 4) 4 else 3
        } else 0
    }

    /**
     * The type lambda is set on every show so the dialog always reads the current state.
     */
    private fun showS2sCallListDialog(forceRefresh: Boolean = true) {
        if (callableListDialog.isAdded) {
            return
        }
        callableListDialog.getStreamerCalledType = {
            getStreamerCalledType()
        }
        callableListDialog.showS2sDialog(fragmentManager, "streamerCallableListDialog", forceRefresh, isRookieSupport)
        callableListDialog.setOnAvatarClickListener(onS2sAvatarClickListener)
    }

    /**
     * The tools dialog is created once with callbacks into this fragment. Each call shows it when
     * not added, and with mute the mute button is clicked in a post so its view exists first.
     */
    private fun collapseTools(mute: Boolean = false) {
        if (bottomToolsDialog == null && activity != null) {
            bottomToolsDialog = LivePushBottomDialog.create(
                roomId,
                roomDetail.isDoubleCall(),
                object : LivePushBottomDialog.ClickListener {
                    override fun switchCameraClick() {
                        switchCamera()
                    }

                    override fun openFaceUnityPannelClick() {
                        bottomToolsDialog?.dismiss()
                        showFaceUnityDialog()
                    }

                    override fun openEffectPanelClick() {
                        bottomToolsDialog?.dismiss()
                        showEffectDialog()
                    }

                    // Applies the mute to the push SDK and confirms it with a toast.
                    override fun setMuteOnclick(mute: Boolean) {
                        muteLocal = mute
                        setMute(muteLocal)
                        val msg = getString(if (mute) R.string.set_mute_accomplish else R.string.unset_mute_accomplish)
                        toast(msg)
                    }

                    override fun onShowCategoryDialog() {
                        showLiveClassifyDialog()
                    }

                    override fun onShowSendRedpaperDialog() {
                        fragmentManager?.let { fragmentManager ->
                            SendRedPaperDialog.create(roomId)
                                .apply {
                                    setOnDiamondNoEnough { showRechargeDialog() }
                                }
                                .show(fragmentManager, "sendRedPaperDialog")
                        }
                    }

                    override fun onSwitchMirror() {
                        switchMirror()
                    }

                    override fun onGiftSettingClick() {
                        fragmentManager?.let { fragmentManager ->
                                LivePushGiftSettingDialog().show(fragmentManager, banArGift)
                        }
                    }
                })
        }
        bottomToolsDialog?.let {
            if (!it.isAdded) {
                it.setDoubleCall(roomDetail.isDoubleCall())
                it.showAllowingStateLoss(
                    childFragmentManager,
                    LivePushBottomDialog::class.java.name
                )
            }
            if(mute) {
                post {
                    it.findViewById<View?>(R.id.set_mute_image)?.performClick()
                }
            }
        }
    }

    /**
     * Selecting a category stores it and shows its name and a 100px-wide icon URL.
     */
    fun showLiveClassifyDialog() {
        fragmentManager?.let {
            val dialog =
                LiveClassifyDialog.create(curCategoryItem)
            dialog.setOnSelectListener {
                curCategoryItem = it
                pushLayoutBinding.tvClassify.text = it.name
                pushLayoutBinding.ivClassify.visibility = View.VISIBLE
                pushLayoutBinding.ivClassify.loadImage(
                    QiniuUtils.getVersionUrl(
                        it.classifyIcon,
                        QiniuUtils.WIDTH_100
                    )
                )
            }
            dialog.show(it, "liveClassifyDialog")
        }
    }

    /**
     * The result returns under MODIFY_OFFLINE_CONTENT and is read in onActivityResult.
     */
    private fun openOfflineNoticeEdit() {
        activity?.let {
            val intent = OfflineNoticeActivity.getIntent(
                it,
                cover,
                offlineContent,
                offlineCover
            )
            startActivityForResult(intent, MODIFY_OFFLINE_CONTENT)//修改下播通知说明页
        }

    }

    private fun openConversationAcvtity(fullScreen: Boolean) {
        if (fullScreen) {
            RouterHolder.routeAction("/im/conversation_dialog")
        } else {
            RouterHolder.routeAction("/im/conversation_dialog")
        }
    }

    /**
     * A picked image is turned into a file and uploaded as a live cover; a URI that cannot become
     * a file is ignored, and the upload result reaches modifyCover through the upload observer.
     */
    private fun showCoverSelectPannel() {
        activity?.let { activity ->
            LiveCoverPickComposeDialog(
                activity = activity,
                listener = object : LiveCoverPickComposeDialog.Listener {
                    override fun onSelected(uri: Uri, mimeType: String, extension: String) {
                        val file = uri.ensureToFile() ?: return
                        val list = mutableListOf(UploadFile(file))
                        qiniuViewModel.upload(QiniuViewModel.UploadPurpose.LIVE_COVER, list)
                    }

                    override fun onCancel() {}
                },
                shootScene = PermSceneEnum.LIVE_PUSH_COVER_SHOOT,
                takeScene = PermSceneEnum.LIVE_PUSH_COVER_TAKE,
                cropType = 2
            ).show()
        }
    }

    override fun streamerLevelUp(levelUp: LevelUp) {
        super.streamerLevelUp(levelUp)
    }

    /**
     * pushLayoutBinding is assigned only here, so this must run before initView or bind read it.
     */
    override fun getMainPlayerView(parent: ViewGroup): View {
        pushLayoutBinding = LivePushLayoutBinding.inflate(layoutInflater, parent, false)
        return pushLayoutBinding.root
    }

    /**
     * The link view group is told this room is the streamer's; tapping a member opens their card
     * and the close button asks to kick them.
     */
    override fun getLinkView(parent: ViewGroup): View {
        val viewGroup = LinkStreamViewGroup(parent.context)
        linkStreamViewGroup = viewGroup
        viewGroup.setLiveContext(this)
        linkStreamViewGroup?.setIsLiveStar(true)
        linkStreamViewGroup?.setClickListener { openUserCardDialog(it) }
        linkStreamViewGroup?.setCloseClicklistener { handleCloseLinkClick(it) }
        appendClickViews(viewGroup)
        return viewGroup!!
    }

    /**
     * Resets the live widgets to the pre-live state, requesting the title and cover only when
     * creating. It also stops the broadcast timer so startBroadcastTimer can run again.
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
        if(broadcastDisposable != null) {
            broadcastDisposable!!.dispose()
            curBroadcastDuration = 0
            isBroadcastTimerRun = false
        }
    }

    /**
     * The renderer is given each new room detail after the base handles it.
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
        StreamerDefinitionUtil.resetAfterDoubleCall()
    }

    /**
     * 开始连麦
     */
    override fun doubleVideoCall(roomDetail: RoomDetail) {
        // A blank call stream id does nothing. Otherwise the layout switches to double video and
        // the link starts with the optional callAgora credentials.
        if (roomDetail.callZegoId.isBlank()) {
            return
        }
        LogManager.d(TAG, "doubleVideoCall zegoSid:${roomDetail.callZegoId}")

        showDoubleVideo(tag = "doubleVideoCall")

        //推流
        val linkInfo = LinkInfo()
        linkInfo.streamId = roomDetail.callZegoId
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
        // A publish starts only when no publish info exists or any of room id, push URL, title,
        // uid, channel or token differs, and the room was not closed by the user. For room 123 the
        // stream id is "123_" followed by the user's openid. In every case the link stops and the
        // layout returns to single video.
        val publishInfo = publishInfo
        if (publishInfo == null
            || publishInfo.roomId != roomDetail.room.id
            || publishInfo.pushUrl != roomDetail.pushUrl
            || publishInfo.title != roomDetail.room.title
            || publishInfo.uid != roomDetail.agora?.uid
            || publishInfo.channel != roomDetail.agora?.channel
            || publishInfo.token != roomDetail.agora?.token) {
            if(!closeByUser) {
                showLiveUi()
                startCountDown()
                mRoomID = roomDetail.room.id.toString()
                val userInfo = DataJavaModule.userInfo
                this.publishInfo = PublishInfo().apply {
                    roomId = this@LivePushFragment.roomId
                    streamId = "${this@LivePushFragment.roomId}_${userInfo.openid}"
                    title = roomDetail.room.title
                    pushUrl = roomDetail.pushUrl
                    uid = roomDetail.agora?.uid
                    token = roomDetail.agora?.token
                    channel = roomDetail.agora?.channel
                }
                binding.layoutBroadcastDuration.visibility = View.VISIBLE
                curBroadcastDuration = roomDetail.duration
                mBroadcastDurationView.setBroadcastTimer(curBroadcastDuration)
                beginLivingTimestamp = TimestampUtils.getTimestamp()
                onOfficialRoomInfoUpdate(OfficialChannelManager.roomInfoLiveData.value)
                isLiving = true
            }
        }
        binding.layoutIncome.visibility = View.VISIBLE
        invitingStreamer = null
        //停止连麦
        stopLink()
        showSingleVideo()
    }

    /**
     * Hides the streamer-quit layout and the fans club dialog.
     */
    override fun onLeftRoom(roomStatus: Int) {
        binding.layoutStreamerQuit.visibility = View.GONE
        dismissFansClubDialog()
    }

    /**
     * While publishing, closing only asks the server first and leaves closeByUser unchanged;
     * otherwise the quit is sent with the current id before clearRoom zeroes it.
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

    /**
     * The id is captured first because clearRoom resets roomId to 0.
     */
    override fun onQuitRoom(quitRoomResult: QuitRoomResult) {
        val quitRoomId = roomId
        clearRoom()
        RoomStatusDAO.getInstance(quitRoomId).resetSn("主播端退播")
    }

    /**
     * Only builds a PK record when none exists. A pkType of 0 takes the stored room PK type, and
     * an empty punishment takes the last PK result's punishment. The begin button comes back when
     * no countdown runs or the status is past 1.
     */
    override fun updateAnchorPkWhenNull(pkStatus: PKStatus) {
        if (roomDetail.pk == null) {
            val livePkRecordItem = LivePkRecordItem()
            livePkRecordItem.status = pkStatus.status
            livePkRecordItem.result = pkStatus.result
            livePkRecordItem.pkType = pkStatus.pkType
            if(livePkRecordItem.pkType == 0) {
                val pkType = RoomStatusDAO.getInstance(roomId).pkStatus.pkType
                if(pkType > 0) {
                    livePkRecordItem.pkType = pkType
                }
            }
            livePkRecordItem.thisScore = pkStatus.thisScore
            livePkRecordItem.thatScore = pkStatus.thatScore
            livePkRecordItem.punishment = if (pkStatus.punishment.isNullOrEmpty()) this.pkPunishment else pkStatus.punishment
            livePkRecordItem.punishmentId = pkStatus.punishmentId
            livePkRecordItem.statusExpire = pkStatus.ttl
            roomDetail.pk = livePkRecordItem
            pkStatus.toast?.let {
                if (it.isNotEmpty()) toastLong(it)

            }
            //设置Pk按钮
            binding.llPkBtn.visibility = View.VISIBLE
            if (!isPkTimerRun || pkStatus.status > 1) {
                binding.llBeginPk.visibility = View.VISIBLE
                binding.tvCancelPk.visibility = View.GONE
                LogManager.d(TAG,
                    "updatePkStatus, roomDetail.pk == null,isAnchor,ll_begin_pk.visibility = View.VISIBLE")
            }
        }
    }

    /**
     * Status 1 shows the accept dialog, 2 dismisses it with a cancel toast, 3 and 4 show toasts (4
     * depends on which room asked), and 5 refetches bundles.
     */
    override fun pkStatusChange(pkStatus: PKStatus) {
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
     * 惩罚的道具
     */
    override val pkPunishment: String?
        get() = mPkPunishment

    /**
     * A leaving audience member is dropped from the calling list and red point.
     */
    override fun onAudienceQuit(accountId: String) {
        super.onAudienceQuit(accountId)
        updateAudienceCallPoint(accountId, isAdd = false)
    }

    /**
     * Id 0 is ignored. Built-in ids come from the default list; other ids need a downloaded
     * bundle, and when it is missing, bundles are refetched and a random default effect is used.
     * Applying an effect cancels any AR gift.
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
            this.currentBeautifyId = currentBeautifyId
            cancelArGift()
        }
    }

    /**
     * Removes the effect only when a beautify id is set.
     */
    override fun pkBeautifyCancel() {
        if (currentBeautifyId != 0) {
            FaceUnityDataManager.removePkOrAREffect()
            currentBeautifyId = 0
        }
    }

    /**
     * Same lookup as pkBeautify, but for punishment effects, and it leaves AR gifts in place.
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
     * Removes the effect only when a punishment id is set.
     */
    override fun pkPunishCancel() {
        if (currentPkPunishId != 0) {
            FaceUnityDataManager.removePkOrAREffect()
            currentPkPunishId = 0
        }
    }

    /**
     * Returns false without applying anything when the bundle is not downloaded (a refetch then
     * starts) or has no DAO entity.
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

    override fun clearArGift() {
        FaceUnityDataManager.removePkOrAREffect()
    }

    /**
     * Runs the body only when the tagged dialog is added, but returns true whenever the tag is
     * found; the next two helpers work the same way.
     */
    private fun callingDialogOperation(body: (AudienceCallingDialog) -> Unit): Boolean {
        val fragment = fragmentManager?.findFragmentByTag("s2aAudienceCallingDialog")
        if (fragment != null && (fragment as AudienceCallingDialog).isAdded) {
            body(fragment)
        }
        return fragment != null
    }

    internal fun livePlayDialogOperation(body: (LivePlayDialog) -> Unit): Boolean {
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

    /**
     * The three buttons are sized to 36dp, and the root moves down by half of its height minus
     * 36dp; for example, a 150px root with 108px buttons moves down 21px.
     */
    override fun getBottomView(parent: ViewGroup): View {
        pushBottomBinding = LayoutLivepushBottomBinding.inflate(layoutInflater, parent, false)
        listOf(pushBottomBinding.collapseBtn, pushBottomBinding.connectMicBtn, pushBottomBinding.livePushPlayMessage).forEach {
            it.size(size = 36.strictDp2px())
        }

        val translation = (pushBottomBinding.root.layoutParams.height - 36.strictDp2px())/2f
        pushBottomBinding.root.translationY = translation
        return pushBottomBinding.root
    }

    override fun getRandomCallView(parent: ViewGroup): View {
        return matchingCallView
    }

    /**
     * Status 1 adds the audience member to the calling list, 2 and 3 remove them, and 13 and 14
     * show toasts. Status 13 also stamps the account's timeOut; the calling dialog is refreshed
     * for statuses 1, 2 and 3.
     */
    override fun dealS2AApply(s2AApplyItem: S2AApplyItem) {
        val callAudience = accountDAO.get(s2AApplyItem.audienceId)
        when(s2AApplyItem.status){
            1->{
                callingDialogOperation { it.refreshCallingAudience() }
                updateAudienceCallPoint(s2AApplyItem.audienceId, true)
            }
            14-> { //超时
                toast(getString(R.string.live_call_audience_timeout_on_anchor, callAudience?.nickname))
            }
            13-> { //拒绝
                toast(getString(R.string.live_call_audience_reject_streamer, callAudience?.nickname))
                accountDAO.get(s2AApplyItem.audienceId)?.apply { timeOut = System.currentTimeMillis() }
            }
            2 -> {
                callingDialogOperation { it.refreshCallingAudience() }
                updateAudienceCallPoint(s2AApplyItem.audienceId, false)
            }
            3->{
                updateAudienceCallPoint(s2AApplyItem.audienceId, false)
                callingDialogOperation { it.refreshCallingAudience() }

            }
        }
    }

    /**
     * Each update stamps the account's timeOut. Status 1 pulls the stream and stores the member in
     * slot position - 1, so position 1 uses index 0. Status 2 closes the view and frees the
     * member's slot, 3 shows waiting, 4 clears every link and 10 pulls the audience member.
     */
    override fun dealS2AConnectStatus(s2AConnectStatus: S2AConnectStatus) {
        accountDAO.get(s2AConnectStatus.audience)
            ?.apply { timeOut = System.currentTimeMillis() }
        when(s2AConnectStatus.status){
            3 -> {
                linkStreamViewGroup?.showWaiting(s2AConnectStatus.audience)
            }
            1 -> {
                ensureInflateLinkView()
                linkStreamViewGroup?.pullLinkStream(
                    s2AConnectStatus.audience, s2AConnectStatus.sid,
                    s2AConnectStatus.isAudio
                )
                updateAudienceCallPoint(s2AConnectStatus.audience, false)
                audienceCalledIds[s2AConnectStatus.position - 1] = s2AConnectStatus.audience
                callingDialogOperation {
                    it.refreshCallingAudience()
                    it.refreshCalledAudience(audienceCalledIds)
                }
                livePlayDialogOperation {
                    it.refreshCalledIds(audienceCalledIds)
                    it.refreshCallType(2)
                }
                audienceCallableDialogOperation{
                    if(it.isAdded){
                        it.refreshCalledList()
                    }
                }

            }
            4 -> {
                linkStreamViewGroup?.clearLink()
            }
            2 -> {
                linkStreamViewGroup?.closeLinkView(s2AConnectStatus)
                val index = audienceCalledIds.indexOf(s2AConnectStatus.audience)
                if (index != -1) {
                    audienceCalledIds[index] = ""
                }
                callingDialogOperation {
                    it.refreshCalledAudience(audienceCalledIds)
                }
                livePlayDialogOperation {
                    it.refreshCalledIds(audienceCalledIds)
                    it.refreshCallType(
                        if (isAudienceLink()) 2
                        else 0
                    )
                }
            }
            10 -> {
                linkStreamViewGroup?.pullLinkAudience(s2AConnectStatus)
            }
        }
    }

    /**
     * Stops every audience link view.
     */
    private fun stopAudienceLink() {
        linkStreamViewGroup?.clearLink()
    }

    /**
     * 弹窗确认后踢出连麦观众
     */

    private fun confirmQuitLink(audienceId: String) {
        // An unknown audience id uses an empty account for the name, and confirmed kicks are
        // debounced.
        val context = activity
        context?.let {
            val audience = accountDAO.get(audienceId) ?: AccountItem()
            val content = getString(R.string.confirm_kick_audience, audience.nickname)

            DorbetiaDialog.Builder(
                context,
                null,
                content,
                null,
                getString(R.string.live_base_ok),
                getString(R.string.live_base_cancel),
                rightCallback = object : DorbetiaDialog.SingleButtonCallback {
                    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                        if (ClickHelper.isValidClickV1()) {
                            audienceCallViewModel.kickAudience(audienceId)
                        }
                    }
                }).show()
        }
    }

    /**
     * Nothing opens without a context and view, or with a null id.
     */
    private fun openUserCardDialog(audienceId: String?) {
        if (context == null || view == null) return
        if (audienceId != null) {
            val userCardDialog = UserCardDialog(
                requireContext(),
                audienceId,
                roomDetail = roomDetail,
                isManager = isManager(),
                source = "audience_list",
                isAudienceLink = isAudienceLink()
            )
            userCardDialog.show()
        }
    }

    private fun handleCloseLinkClick(audienceId: String?) {
        audienceId ?: return
        confirmQuitLink(audienceId)
    }

    // 房间清理
    private fun clearRoom() {
        // Resets all room state after a close or failure. The id fields are reset before the
        // context check, so they are cleared even when the view work is skipped, and the old id is
        // kept to reset party data at the end.
        RenderManager.clearRoom()
        //悬浮窗消失
        layoutFloatBanner(false)
        //直播间左上角清空
        hideCloseView()
        //房间号重置
        val roomId = this.roomId
        this.roomId = 0
        myId = ""
        mRoomID = ""
        isLiving = false
        startTimer.cancel()
        //视图相关
        if (context == null) return
        beforeCreateOrJoin(false)
        pushLayoutBinding.countdownTv?.visibility = View.GONE
        pushLayoutBinding.openLive?.isEnabled = true

        isPublishStart = false
        bannerPagerAdapter.setAnchoring(false)
        //连麦相关
        stopPush()
        stopLink()
        pkPunishCancel()
        stopAudienceLink()
        showSingleVideo()

        binding.llBeginPk?.visibility = View.GONE
        binding.frameFloatBanner?.visibility = View.GONE


        messageAdapter?.clearMessage()
        binding.tvNewMessageCount?.visibility = View.GONE

        //榜单相关
        hideLivePendant()

        //banner相关
        pushLayoutBinding.vpHomeGameBanner?.visibility = View.VISIBLE
        homeGameBannerAdapter.carousel()


        incomeDisposable?.dispose()
        isFirst = true


        audienceCallingIds.clear()
        audienceCalledIds.run {
            this[0] = ""
            this[1] = ""
        }
        streamerCalledType = 0
        updateAudienceCallPoint("", false)
        socketListener?.let {
            SocketManager.removeListener(it)
        }
        SocketManager.createRoomUrl = null
        SocketManager.getWebSocketUrl()
        finishOfficialRoom()
        PkRankPendantView.clear()
        matchingCallView.callCancel()
        matchCallStatus = STATUS_NONE

        audienceAdapter.clear()
        streamerCalledType = 0

        cancelArGift()

        //设置房间权益数据
        RoomStatusDAO.getInstance(roomId).liveRoomPartyLiveData.postValue(LiveRoomParty())

        // Switches the main player view back from the live layout.
        changeMainPlayerView(false)
    }

    /**
     * The room id is exposed as the anchor id.
     */
    override val anchorId: Int get() = roomId

    /**
     * A gift refreshes income now and restarts the 30-second poll from this point.
     */
    override fun onGiftUpdate() {
        livePushViewModel.getRealTimeStatus()
        startIncomeTimer()
    }

    /**
     * The other streamer coming online refetches the call status.
     */
    override fun anotherOnline(tag: String) {
        callViewModel.getCallStatus()
    }

    /**
     * A connected call lowers a very high definition to high, and posts the change only when the
     * switch succeeds.
     */
    override fun websocketCallConnect(call: CallMsg) {
        super.websocketCallConnect(call)
        if (call.room != null && DefinitionUtils.getLevel().isVeryHigh()) {
            val level = DefinitionLevel.High
            val pushSetting = StreamerDefinitionUtil.getPushSetting(level)
            if (LivePushHolder.instance?.switchDefinition(pushSetting) == true) {
                EventBus.getDefault().post(DefinitionChangeEvent(level, true))
            }
        }
        matchingCallView.callCancel()
    }

    /**
     * Replaces any earlier poll; Observable.interval first emits after one period, so the first
     * refresh comes 30 seconds later.
     */
    private fun startIncomeTimer() {
        //实时收入30秒刷新一次
        incomeDisposable?.dispose()
        incomeDisposable = Observable.interval(30, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    livePushViewModel.getRealTimeStatus()
                }
    }

    /**
     * Stops the three official timers used in onOfficialRoomInfoUpdate (18 counts to the start, 19
     * to the end, 22 waits until 30 minutes before the start) and leaves the official state.
     */
    private fun finishOfficialRoom() {
        L.info(TAG, "finishOfficialRoom")
        //停止倒计时
        OfficialTimer.stopCountDown(18)
        OfficialTimer.stopCountDown(19)
        OfficialTimer.stopCountDown(22)

        //清除本期结束时间
        curRoomEndTimestamp = 0
        cancelOfficialRoom()
    }

    private fun hideCloseView(){

    }

    /**
     * A cancelled call while matching and not linked starts a new match of the same kind. A callId
     * that differs from the room's while idle is ignored. Otherwise a toast is chosen by status
     * and role, and the match state and called type are reset.
     */
    override fun websocketCancelDoubleCall(call: CallMsg) {
        matchingCallView.callCancel()
        if ((matchCallStatus == STATUS_MATCHING || matchCallStatus == STATUS_MATCHED)
            && mLinkingStreamId.isBlank()) {
            if(streamerCalledType == 4){
                callViewModel.matchBetweenRookieStreamer()
            }else{
                callViewModel.matchBetweenStreamer()
            }
        }

        // callId 与当前房间的不一致且未在匹配中时不处理
        if (roomDetail.callId > 0 && roomDetail.callId != call.callId
            && matchCallStatus == STATUS_NONE) {
            L.debug(
                TAG,
                "ws推送，roomDetail.callId:${roomDetail.callId} callId:${call.callId} callId不相等，不处理"
            )
            SaLog.d(
                "websocketCancelDoubleCall",
                msg = "ws推送，roomDetail.callId:${roomDetail.callId} callId:${call.callId} callId跟当前的不相等，不处理",
                source = "LivePushFragment"
            )
            return
        }
        super.websocketCancelDoubleCall(call)
        if(call.status == CallStatusEnum.CANCELED.status){ // 取消
            callAcceptDialogList[call.callId]?.run {
                if(isAdded){
                    dismissAllowingStateLoss()
                }
            }
            if(matchCallStatus == STATUS_BEMATCH) {
                toast(R.string.live_push_match_call_btmatch_cancel)
            }else{
                toast(R.string.live_push_call_toast_cancel)
            }
        }else if(call.status == CallStatusEnum.REFUSED.status) {
            if(matchCallStatus == STATUS_NONE) {
                toast(R.string.live_push_call_refuse)
            }else{
                toast(R.string.live_connect_mic_refused_tip)
            }
        }else if(call.status == CallStatusEnum.TIMEOUT.status) {
            if(call.callByMe) {
                toast(R.string.live_push_call_by_me_timeout)
            }else{
                toast(R.string.live_push_call_by_others_timeout)
            }
        }else if(call.status == CallStatusEnum.FINISHED.status) {
            toast(R.string.live_push_call_finish)
        }
        matchCallStatus = STATUS_NONE
        streamerCalledType = 0
        livePlayDialogOperation{ it.refreshCallType(streamerCalledType) }
    }

    /**
     * Ignored during a double call. For random calls, an idle callee shows the be-matched view,
     * and a searching streamer shows the matched view with type 4 or 3. Direct calls cancel any
     * running match and open the accept dialog with type 1.
     */
    override fun showCallAcceptDialog(callApply: CallApply, isCaller: Boolean) {
        if(roomDetail.isDoubleCall) return
        this.isMatchCaller = isCaller
        if (callApply.isRandomCall) {
            if(matchCallStatus == STATUS_NONE){
                if(!isMatchCaller) {
                    matchingCallView.showBeMatch(callApply, 3)
                    matchCallStatus = STATUS_BEMATCH
                }
            }else if(matchCallStatus==STATUS_MATCHING){
                val type =
                    if(streamerCalledType == 4) streamerCalledType
                    else 3
                matchingCallView.showMatched(callApply,type, isMatchCaller)
                matchCallStatus = STATUS_MATCHED
            }

        } else {
            if(matchCallStatus == STATUS_MATCHING){
                // 正在匹配时先取消匹配
                callViewModel.cancelMatchCall()
            }
            showCallAcceptDialogReal(callApply, 1)
            matchCallStatus = STATUS_NONE
        }
    }

    /**
     * Party mode blocks the dialog, and ttl seconds become milliseconds. Accepting sets the called
     * type and declines every other pending call with the same acceptCall flag the cancel button
     * uses.
     */
    fun showCallAcceptDialogReal(callApply: CallApply, callType: Int) {
        //聚会中，不能接受连麦广播
        if (RoomStatusDAO.getInstance(roomId).liveRoomParty.isPartying) {
            L.info(TAG, "showCallAcceptDialogReal, isPartying")
            return
        }

        val callId = callApply.callId
        val isRandomCall = callApply.isRandomCall
        val source = if (isRandomCall) {
            getString(com.dorbetia.live.R.string.live_random_call_title)
        } else {
            ""
        }
        val callAcceptDialog = CallAcceptDialog.create(
            callApply.ttl * 1000,
            callApply.room.streamer.icon,
            callApply.callId,
            callApply.room.streamer.nickname,
            isRandomCall,
            source,
            callApply.callTip,
            callApply.room.pkRank
        )
        callAcceptDialog.onAcceptCallback = { id ->
            if (RoomStatusDAO.getInstance(roomId).liveRoomParty.isPartying) {
                debugToast("聚会中，不能接受连麦邀请")
                callAcceptDialog.dismissAllowingStateLoss()
            } else {
                callViewModel.acceptCall(id, false, ".flv")
                streamerCalledType = callType
                if (callType == 3 || callType == 4) {
                    matchCallStatus = STATUS_BEMATCH
                }

                livePlayDialogOperation { it.dismissAllowingStateLoss() }
                callAcceptDialog.dismissAllowingStateLoss()
                //悬挂其他的通话邀请dialog.
                val size = callAcceptDialogList.size()
                (0 until size).forEach {
                    // keyAt is guarded in case the array shrank while iterating, since dismiss
                    // callbacks remove entries.
                    val key: Int
                    try {
                        key = callAcceptDialogList.keyAt(it)
                    } catch (e: Throwable) {
                        return@forEach
                    }
                    if (key == id) {
                        return@forEach
                    }
                    val dialog = callAcceptDialogList.get(key)
                    callViewModel.acceptCall(key, true, ".flv")
                    dialog?.dismissAllowingStateLoss()
                }
            }
        }
        callAcceptDialog.onCancelCallback = { id ->
            callViewModel.acceptCall(id, true, ".flv")
            callAcceptDialog.dismissAllowingStateLoss()
            matchCallStatus = STATUS_NONE
        }
        callAcceptDialog.setOnDismissCallback {
            callAcceptDialogList.remove(it)
        }
        // Stored by callId so a later cancel of the same call can dismiss this dialog.
        callAcceptDialogList.put(callId, callAcceptDialog)
        callAcceptDialog.showAllowingStateLoss(fragmentManager, "callAcceptDialog")
    }

    //结束推流
    fun stopPush() {
        // Stops publishing and sets the status to STOP_PUSH, which also re-enables the open
        // button.
        Log.d(TAG, "stopPush")
        LivePushHolder.stopPublish(false)
        publishInfo = null
        pushLayoutBinding.openLive?.isEnabled = true
        isPublishStart = false
        PushStatusCache.pushStatus = PushStatusEnum.STOP_PUSH
    }

    /**
     * Does nothing when no link stream is running.
     */
    private fun stopLink() {
        if (mLinkingStreamId.isNotEmpty()) {
            LivePushHolder.stopLink(mLinkingStreamId)
            mLinkingStreamId = ""
            invitingStreamer = null
        }
    }

    /**
     * The dismiss listener is added before showing so closing the panel always leaves beauty mode.
     */
    private fun showFaceUnityDialog() {
        LogManager.d(TAG) { "showFaceUnityDialog" }
        activity ?: return
        val dialog = FaceUnityDialog.create()
        dialog.addOnDismissListener {
            setBeautyFaceMode(false)
        }
        dialog.show(this)
        setBeautyFaceMode(true)
    }

    private fun showEffectDialog() {
        LogManager.d(TAG) { "showEffectDialog" }
        activity ?: return
        val dialog = FuEffectDialog.create()
        dialog.addOnDismissListener {
            setBeautyFaceMode(false)
        }
        dialog.show(this)
        setBeautyFaceMode(true)
    }

    /**
     * Dismisses every pending call dialog and clears the array; errors are logged rather than
     * thrown.
     */
    private fun dismissCallAcceptDialog() {
        try {
            LogManager.d(TAG, "dismissCallAcceptDialog, callAcceptDialogList.size=${callAcceptDialogList.size()}")
            val size = callAcceptDialogList.size()
            for (i in 0 until size) {
                callAcceptDialogList.keyAt(i)
                callAcceptDialogList.valueAt(i).dismissAllowingStateLoss()
            }
            callAcceptDialogList.clear()
        } catch (e: Throwable) {
            e.printStackTrace()
            ZPLog.e("live_push", TAG, e.message ?: "")
        }
    }

    /**
     * Replaces any shown accept dialog with one built from the calling room. ttl seconds become
     * milliseconds, and called types 3 and 4 mark it as random.
     */
    override fun waitPkAccept(pkStatus: PKStatus) {
        pkAcceptDialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        pkAcceptDialog = PkAcceptDialog.create(
            (pkStatus.ttl.toInt()) * 1000,
            roomDetail.callingRoom?.streamer?.icon,
            roomDetail.callingRoom?.streamer?.nickname,
            pkStatus.punishment,
            pkStatus.duration,
            streamerCalledType == 3 || streamerCalledType == 4,
            roomDetail.callingRoom?.pkRank
        )
        pkAcceptDialog?.run {
            if (!this.isAdded) {
                this.showAllowingStateLoss(fragmentManager, "pkAcceptDialog")
            }
        }
    }

    /**
     * The same stream id twice is ignored; a different one stops the earlier stream first, so only
     * one link plays.
     */
    private fun startLink(linkInfo: LinkInfo) {
        if (linkInfo.streamId == mLinkingStreamId) {
            //防止收到多余的连麦
            return
        }
        if (mLinkingStreamId.isNotEmpty()) {
            L.info(TAG, "处理重复的连麦，关闭前一个流：$mLinkingStreamId 新的流id:${linkInfo.streamId}")
            LivePushHolder.stopLink(mLinkingStreamId)
        }
        LivePushHolder.startLink(linkInfo, linkView)
        //连麦打开扬声器
        LivePushHolder.enableSpeaker(!roomPlayerAudioVice.isChecked)
        mLinkingStreamId = linkInfo.streamId
    }

    /**
     * Requires a title, then a cover, then a category, in that order, and points at the first one
     * missing. The room status is then queried, and an online room (status 1) is refused;
     * otherwise the real create runs. The button is disabled until a result arrives.
     */
    private fun createRoom() {
        if (pushLayoutBinding.etRoomTitle.text.toString().isBlank()) {
            toast(R.string.live2_push_set_room_title)
            showCategoryPopup(SHADOW_TYPE_TITLE)
            SaLog.d(
                "createRoom",
                "开播标题空",
                tag = "LivePushFragment"
            )

            return
        }
        if (cover.isBlank()) {
            toast(R.string.live_push_set_cover)
            showCategoryPopup(SHADOW_TYPE_COVER)
            SaLog.d("createRoom", "开播封面空", tag = "LivePushFragment")
            return
        }

        if (pushLayoutBinding.tvClassify.text.toString().trim() == getString(R.string.live_push_select_classify)) {
            toast(R.string.live_push_set_classify)
            showCategoryPopup(SHADOW_TYPE_CATEGORY)
            SaLog.d("createRoom", "没选择分类", tag = "LivePushFragment")
            return
        }

        SaLog.d("createRoom", "queryRoomStatus", tag = "LivePushFragment")

        livePushUidelegate.show()
        livePushDispose =
            livePushViewModel.queryRoomStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it != null) {
                        //如果房间是在线，那就不能调用开播接口
                        mRoomStatus = it.status
                        if (mRoomStatus == 1) {
                            pushLayoutBinding.openLive.isEnabled = true
                            toast(R.string.live_push_is_online)
                            SaLog.e(
                                "createRoom",
                                "queryRoomStatus-but ONLINE",
                                "mRoomStatus == Room.RoomStatus.ONLINE",
                                "LivePushFragment"
                            )
                        } else {
                            realCreateRoom()
                        }
                    }
                    livePushUidelegate.cancel()
                }, {
                    toast(R.string.network_error)
                    pushLayoutBinding.openLive.isEnabled = true
                    livePushUidelegate.cancel()
                    SaLog.e(
                        "createRoom",
                        "queryRoomStatus-error", "${it.message}",
                        "LivePushFragment"
                    )
                })
        pushLayoutBinding.openLive.isEnabled = false
    }

    /**
     * Uses the trimmed edit text, then the cached title, then an empty string.
     */
    private fun realCreateRoom() {
        closeByUser = false
        val roomTitle =
            pushLayoutBinding.etRoomTitle.editableText?.trim()?.toString()?.takeIf { it.isNotBlank() }
                ?: title?.takeIf { it.isNotBlank() }
                ?: ""
        SaLog.d("createRoom", "/api/live_room/create/", tag = "LivePushFragment")

        livePushViewModel.create(roomTitle, cover)
    }

    /**
     * The new mirror state is saved before it is applied.
     */
    private fun switchMirror() {
        useMirror = !useMirror
        livePushDao.setMirror(useMirror)
        setMirror()
    }

    private fun setMirror() {
        LivePushHolder.setMirrorMode(useMirror)
    }

    /**
     * The new camera choice is saved before it is applied; the preview is laid out again for the
     * switched camera.
     */
    private fun switchCamera() {
        useFrontCamera = !useFrontCamera
        livePushDao.setFrontCamera(useFrontCamera)
        setCamera()
    }

    private fun setCamera() {
        LivePushHolder.setFrontCam(useFrontCamera)
        preview.requestLayout()
    }

    /**
     * The cover loads center-cropped with 5dp corners; a blank cover keeps the choose label.
     */
    private fun setTileAndCover(title: String, cover: String, offlineCover: String) {
        setTitle(title)
        this.offlineCover = offlineCover
        this.cover = cover
        if (cover.isNotBlank()) {
            //已设置封面
            pushLayoutBinding.tvChooseCover.text =
                getString(R.string.live2_push_change_room_cover)
        }
        pushLayoutBinding.liveCover.loadImage(
            cover,
            arrayListOf(CenterCrop(), RoundedCorners(ConvertUtils.dp2px(5f)))
        )
    }

    /**
     * A blank title leaves the current text unchanged.
     */
    private fun setTitle(title: String) {
        if (title.isBlank()) return
        pushLayoutBinding.etRoomTitle.setText(title)
    }

    fun setMute(muted: Boolean) {
        LivePushHolder.setMute(muted)
    }

    /**
     * Matches the push URL against fixed prefixes and returns 1, 2, or 0 for anything else.
     */
    internal fun getCloudTypeByURL(url: String): Int {
        return when {
            url.startsWith("http://zvod.push.") || url.startsWith("http://zvod-release.push.") -> 1
            url.startsWith("http://kino-push-tx") -> 2
            else -> 0
        }
    }

    /**
     * PRE_PUSH status makes showConnectMicPanel refuse until the publish succeeds.
     */
    private fun startCountDown() {
        startTimer.start()
        pushLayoutBinding.countdownTv.visibility = View.VISIBLE
        pushLayoutBinding.countdownTv.text = (COUNT_DOWN_TIME / 1000).toString() + ""
        PushStatusCache.pushStatus = PushStatusEnum.PRE_PUSH
    }

    private fun showLiveUi() {
        pushLayoutBinding.preLiveLayout.visibility = View.GONE
        binding.cleanGroup.visibility = View.VISIBLE
        binding.groupOnlyPendant.visibility = View.VISIBLE
    }

    /**
     * Stops timers, publish and link before releasing the SDK, then removes location updates;
     * match and render state are reset after the base teardown.
     */
    override fun onDestroyView() {
        broadcastDisposable?.dispose()
        pkDisposable?.dispose()
        stopPush()
        stopLink()
        LivePushHolder.release(initZegoFrom) //销毁
        startTimer.cancel()
        bottomToolsDialog?.dismiss()
        broadcastDisposable?.dispose()
        incomeDisposable?.dispose()
        livePushDispose?.dispose()
        locationManager.removeUpdates(locationListener)   //移除监听。
        stopViewFlipper()
        SaLog.d(
                "onDestroyView", null, "fragment=${this.hashCode()}, activity=${
            activity?.hashCode()
        }", "LivePushFragment"
        )
        super.onDestroyView()
        isLiving = false
        matchCallStatus = STATUS_NONE
        RenderManager.clearRoom()
        //销毁ai模型释放nama模型。
        FaceUnityDataManager.releaseAIProcessor()
    }

    /**
     * Logs out using loginRoomId and detaches the callback registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        LivePushHolder.logoutRoom(loginRoomId, roomHash, "onDestroy")
        LivePushHolder.setCallback(null)
        loginRoomId = 0
    }

    /**
     * Any non-zero login state clears the room.
     */
    override fun onLoginCallback(stateCode: Int) {
        if (stateCode != 0) {
            clearRoom()
            toast("登录房间失败")
        }
    }

    override fun addPublishTargetFailed() {
        clearRoom()
        toast("转推失败")
    }

    /**
     * Code 0 stores the stream id; any other code clears the room and shows the code.
     */
    override fun onPublishStateUpdate(stateCode: Int, streamID: String?, extras: HashMap<String, Any>) {
        Log.d(TAG, "onPublishStateUpdate stateCode=$stateCode, streamID=$streamID")
        isPublishing = stateCode == 0
        if (stateCode == 0) {
            mStreamID = streamID ?: ""
        } else {
            clearRoom()
            toast("推流失败" + stateCode)
        }
    }

    /**
     * Success counts as a started publish only while a room id is set.
     */
    override fun onUpdatePublishTargetState(errCode: Int, streamID: String?) {

        Log.d(TAG, "onUpdatePublishTargetState errCode $errCode stream $streamID")
        if (errCode != 0) {
            clearRoom()
        } else {
            if (roomId != 0) {
                isPublishStart = true
                PushStatusCache.pushStatus = PushStatusEnum.PUSH_SUCCESS
            }
        }
    }

    /**
     * Only a non-blank text from the offline notice editor replaces the offline content.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == MODIFY_OFFLINE_CONTENT && resultCode == Activity.RESULT_OK && data != null) {
            val content = data.getStringExtra("OFFLINE_CONTENT")
            if (!content.isNullOrBlank()) {
                offlineContent = content
            }
        }
    }

    /**
     * Ignored after a user close. Status 0 bans immediately, using the server message when
     * present, and status 2 shows the offline dialog without clearing.
     */
    override fun anchorStatusChange(status: SocketRoomStatus) {
        if (closeByUser) return
        when (status.status) {
            0 -> {
                if (TextUtils.isEmpty(status.msg)) {
                    showOfflineTipDialog("收到socket通知被禁播", banNow = true)
                } else {
                    showOfflineTipDialog("收到socket通知被禁播", status.msg, true)
                }
            }
            2 -> showOfflineTipDialog("收到socket通知主播下线")
        }
    }

    /**
     * True when either audience slot holds an id.
     */
    override fun isAudienceLink(): Boolean {
        return audienceCalledIds.any { it.isNotEmpty() }
    }

    /**
     * 更新观众连麦小红点
     */
    private fun updateAudienceCallPoint(userId: String, isAdd: Boolean) {
        // Skipped in party mode (type 5). Adds or removes the user, shows the red point while the
        // list is non-empty and updates the play dialog count.
        if (streamerCalledType == 5) return
        if (isAdd) {
            this.audienceCallingIds.add(userId)
        } else {
            this.audienceCallingIds.remove(userId)
        }
        pushBottomBinding.pointAudienceCall?.visibility = if (this.audienceCallingIds.size == 0) View.GONE else View.VISIBLE
        livePlayDialogOperation { d ->
            d.refreshCallingNumber(audienceCallingIds.size)
        }
    }

    /**
     * 派对模式下显示邀请中的人数
     */
    private fun updatePartyModeCallPoint(count: Int) {
        // Shows the inviting count only during a party with a positive count; for example, 120
        // shows as "99+".
        val party: LiveRoomParty? = RoomStatusDAO.getInstance(roomId).liveRoomPartyLiveData.value
        val isPartying = party?.isPartying ?: false
        if (isPartying && count > 0) {
            pushBottomBinding.pointAudienceCall.visibility = View.GONE
            pushBottomBinding.tvPartyModeInviting.visibility = View.VISIBLE
            pushBottomBinding.tvPartyModeInviting.text = if (count > 99) "99+" else count.toString()
        } else {
            pushBottomBinding.tvPartyModeInviting.visibility = View.GONE
        }
    }

    /**
     * Only one timer runs at a time; each second adds one to the duration and redraws it.
     */
    fun startBroadcastTimer(duration: Int) {
        if (isBroadcastTimerRun) return
        curBroadcastDuration = duration
        isBroadcastTimerRun = true
        broadcastDisposable = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    ++curBroadcastDuration
                    mBroadcastDurationView.setBroadcastTimer(curBroadcastDuration)
                }
    }

    /**
     * Counts down to 0 and then restores the begin button. A ttl of 3 shows 00:02, 00:01 and
     * 00:00, and the fourth tick disposes the timer.
     */
    fun startPkTimer() {
        if (isPkTimerRun) return
        isPkTimerRun = true
        pkDisposable = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (pkTimerDuration == 0) {
                        pkDisposable?.dispose()
                        binding.tvCancelPk?.visibility = View.GONE
                        binding.llBeginPk.visibility = View.VISIBLE
                        isPkTimerRun = false
                    } else {
                        --pkTimerDuration
                        binding.tvCancelPk?.text = String.format(getString(PushR.string.live_push_pk_cancel), formatTime(pkTimerDuration))
                    }
                }
    }

    /**
     * Minutes are not wrapped into hours, so 125 gives "02:05" and 3600 gives "60:00".
     */
    private fun formatTime(time: Int): String {
        val m = time / 60
        val s = time % 60
        return String.format("%02d:%02d", m, s)
    }

    /**
     * Shares the room with its cover and star account card.
     */
    override fun onShare(context: Context, showLink: Boolean, source: String) {
        ShareBridge.shareRoom(context, roomId, showLink, roomDetail.room.cover, starAccountCard, source)
    }

    override val currrentRoomDetail: RoomDetail? get() {
        return roomDetail
    }

    override fun getAccount(id: String): AccountItem? {
        return accountDAO.get(id)
    }

    /**
     * 检测权限
     */
    private fun checkLocationPermission() {
        // Without fine location the compliance dialog asks; a grant saves the choice and starts
        // locating, and a refusal unchecks the box.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            CompliancePermission(requireActivity())
                    .requirePermission(
                            "PERMISSION_FINE_LOCATION",
                            PermSceneEnum.LIVE_PUSH_LOCATION,
                            1,
                    )
                    .subscribe {
                        if (it.allGranted) {
                            SPUtils.getInstance().put("location", true)
                            startLocation()
                        } else {
                            pushLayoutBinding.cbLocation.isChecked = false
                        }
                    }

        } else {
            SPUtils.getInstance().put("location", true)
            startLocation()
        }
    }

    /**
     * 检测到权限，直接开始定位。
     */
    private fun reqLocationIfPermissionAllow() {
        // Only refreshes location silently when the box is checked and permission is already
        // granted.
        if (pushLayoutBinding.cbLocation.isChecked && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            startLocation()
    }

    /**
     * 权限通过后开始定位信息
     */
    fun startLocation() {
        // With GPS off the settings dialog is shown and the box is unchecked, so nothing is
        // reported or registered.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //GPS定位未开启时，跳转设置进行设置
            showLocationServerDialog()
            pushLayoutBinding.cbLocation.isChecked = false
            return
        }
        // Reports the last GPS fix at once, then re-registers for network and GPS updates every 10
        // seconds or 10 meters.
        val location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)  //通过GPS获取位置
        reportLocation(location, false)

        // 返回String值，把符合条件的可用的provider全部返回
        val providerList = locationManager.getProviders(true)

        // 移除所有更新，防止重复请求
        locationManager.removeUpdates(locationListener)
        // 在使用locationManager.requestLocationUpdates请求监听前，确保此前已经移除了监听

        // 连续请求GPS定位，保证最新的定位
        if (providerList.contains(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 10F, locationListener)
        }

        if (providerList.contains(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 10F, locationListener)
        }
    }

    /**
     * 上报地址
     */
    fun reportLocation(location: Location? = null, close: Boolean = false) {
        // Closing sends 0,0; a null location sends nothing.
        if (close) {
            livePushViewModel.modifyLocation(0f, 0f)
        } else if (location != null) {
            val latitude = location.latitude.toFloat()       //上报地址
            val longitude = location.longitude.toFloat()
            livePushViewModel.modifyLocation(latitude, longitude)
        }
    }

    //endregion

    private fun showLocationServerDialog() {
        // The dialog is built once; its right button opens the system location settings.
        if (locationServerDialog == null) {
            context?.let {
                val title = ""
                val message = getString(R.string.live_push_tip_location_server)
                val leftText = getString(R.string.live_cancel)
                val rightText = getString(R.string.live_push_open_location_server)
                locationServerDialog = DorbetiaDialog.Builder(
                    it,
                    title,
                    message,
                    rightTextId = rightText,
                    leftClick = LocationServerDialogCallback(),
                    leftTextId = leftText,
                    rightClick = object : DorbetiaDialog.SingleButtonCallback {
                        override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                            val intent = Intent()
                            intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                            startActivityForResult(intent, 1315)
                        }
                    }
                ).build()
            }
        }
        locationServerDialog?.let {
            if (!it.isShowing) {
                it.setCanceledOnTouchOutside(false)
                it.show()
            }
        }
    }

    private fun showCategoryPopup(roomCategory: Int) {
        val win = activity?.window ?: return
        // Shows the guide popup only while the activity has a window.
        CreateRoomGuidePopupWin(roomCategory, pushLayoutBinding).show(this)
    }

    /**
     * Runs at priority 2 on the posting thread, where EventBus allows cancelEventDelivery, so
     * lower-priority subscribers never get the event. It logs out, then shows a single re-login
     * dialog on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false, priority = 2)
    fun onRefreshTokenEvent(event: RefreshTokenEvent) {
        L.info(TAG, "onRefreshTokenEvent: url=${event.url}")
        event.resume = true
        AccountManager.logout()
        EventBus.getDefault().cancelEventDelivery(event)
        runOnUiThread {
            context?.let {
                if (checkLoginDialog == null) {
                    checkLoginDialog = DorbetiaDialog.Builder(
                        context = it,
                        title = getString(R.string.live_push_login_timeout),
                        message = getString(R.string.live_push_login_again),
                        leftTextId = getString(R.string.live_cancel),
                        rightTextId = getString(R.string.live_base_ok),
                        rightClick = RefreshTokenLoginCallback(it, this),
                        leftClick = RefreshTokenCancelCallback(it, this)
                    )
                        .build()
                }
                checkLoginDialog?.let {
                    if (!it.isShowing) {
                        checkLoginDialog!!.setCanceledOnTouchOutside(false)
                        checkLoginDialog!!.show()
                    }
                }
            }
        }
    }

    /**
     * 显示 Pk 设置界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onShowPkSettingEvent(event: StartPkEvent) {
        // Ignored without a room. A single call opens the connect panel and a double call opens
        // the PK time dialog.
        if (roomId == 0) return
        if (roomDetail.isSingleCall) {
            showConnectMicPanel()
        } else if (roomDetail.isDoubleCall){
            if (!pkTimeSetDialog.isAdded) {
                pkTimeSetDialog.showAllowingStateLoss(fragmentManager, "pKTimeSetDialog")
            }
        }
    }

    /**
     * Updates the label and sends the new level to the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDefinitionChangeEvent(event: DefinitionChangeEvent) {
        pushLayoutBinding.tvDefinition.text = DefinitionUtils.getLevelText(event.level)
        livePushViewModel.modifyPushSettings(event.level)
    }

    /**
     * A successful bind hides the invite code row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindStarInfoSuccessEvent(event: BindStarInfoSuccessEvent) {
        pushLayoutBinding.llWriteInviteCode.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openSearchCallableDialog(event: OpenSearchCallableEvent) {
        val dialog = SearchCallableDialog()
        dialog.setOnAvatarClickListener(onS2sAvatarClickListener)
        dialog.showAllowingStateLoss(childFragmentManager, "SearchCallableDialog")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openS2sCallableDialog(event: OpenS2sCallableEvent) {
        showS2sCallListDialog(false)
    }

    /**
     * Shows the inviting layout for the invited streamer, enters the inviting state unless a link
     * already runs, and records the invitee for follow actions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallStreamEvent(event: CallStreamEvent) {
        val streamer = event.streamer
        L.info(TAG, "主播发起连麦邀请")
        showDoubleVideo("onCallStreamEvent")
        showMicLinkInvitingLayout()
        setAnotherNameAndAvatar(streamer.nickname, streamer.icon)
        if (mLinkingStreamId.isBlank()) {
            updateMicStatusView(MIC_INVITING)
        }
        super.updateFollowStatusAnother(streamer)
        invitingStreamer = streamer
        invitingStreamer?.let {
            updateFollowStatus(streamer.isFollowed)
        }
    }

    /**
     * Works only when the room is live and info is present; an empty list ends the official state.
     * The loop finds this room's current slot. Ended slots are skipped, and a passed end time ends
     * the show with a tip. Moving past an ended slot that started before the stream began shows
     * the play-again tip.
     */
    override fun onOfficialRoomInfoUpdate(info: OfficialShowListInfo?) {
        super.onOfficialRoomInfoUpdate(info)

        L.info(TAG, "onOfficialRoomInfoUpdate, mRoomId: $mRoomID")
        if (mRoomID.isNotEmpty() && info != null) {
            if (info.items.isEmpty()) {
                L.info(TAG, "onOfficialRoomInfoUpdate, info.items is empty")
                finishOfficialRoom()
                return
            }
            try {
                val curTimestamp = TimestampUtils.getTimestamp()
                val curRoomID = Integer.parseInt(mRoomID)
                var item: OfficialShowItem? = null
                var isClosed = false
                var isPerformanceEnd = false
                var lastItem: OfficialShowItem? = null
                for (i in info.items.indices) {
                    val next = info.items[i]
                    if (next.roomId == curRoomID) {
                        // Two not-started slots for this room in a row stop the scan at the second
                        // one.
                        if (next.isLiveNotStart && isPerformanceEnd) {
                            break
                        }
                        isPerformanceEnd = next.isLiveNotStart

                        if (curRoomEndTimestamp != 0L && TimestampUtils.getTimestamp() >= curRoomEndTimestamp) {
                            isClosed = true
                            curRoomEndTimestamp = 0L
                            showPerformanceEndTips()
                            item = next
                            break
                        }

                        if (curTimestamp >= next.endMillis()) {
                            lastItem = next
                            item = next
                            continue
                        }

                        if (lastItem != null && lastItem.roomId == curRoomID && beginLivingTimestamp < lastItem.endMillis()) {
                            beginLivingTimestamp = lastItem.endMillis() + 1
                            showPerformanceAgainTips()
                        }
                        item = next
                        break
                    }
                    lastItem = next
                }
                // 演出结束
                if (item == null) {
                    finishOfficialRoom()
                    return
                }
                if (curTimestamp >= item.endMillis() || isClosed) {
                    finishOfficialRoom()
                    return
                }
                // Once a slot is in progress or upcoming, the 30-minute wait timer is no longer
                // needed.
                OfficialTimer.stopCountDown(22)
                // 演出中
               if (curTimestamp >= item.startMillis()) {
                   becomeOfficialRoom()
                   officialShowLayout?.showLabel?.showLabel(true)
                   officialShowLayout?.showLabel?.setNoticeBackground(false)
                   // The end countdown is rounded to whole seconds, so 90400ms left becomes (90400
                   // + 500) / 1000 * 1000 = 90000.
                   var millis = (item.endMillis() - curTimestamp + 500) / 1000 * 1000
                   curRoomEndTimestamp = item.endMillis()
                   L.info(
                       TAG,
                       "onOfficialRoomInfoUpdate, end: ${item.endMillis()}, count down: $millis for end"
                   )
                   val desc = getString(R.string.live_push_end_count_down_tips, getTimeString(millis / 1000))
                   officialShowLayout?.showLabel?.setNoticeDesc(desc)
                   OfficialTimer.stopCountDown(18)
                   OfficialTimer.stopCountDown(19)
                   OfficialTimer.startCountDown(19, millis, timeListener)
                } else {
                   curRoomEndTimestamp = 0L
                   val millis = item.startMillis() - curTimestamp
                   // Within 30 minutes the start countdown shows, with the warning background
                   // under 10 seconds left.
                   if (millis < 30 * 60 * 1000) {
                       L.info(
                           TAG,
                           "onOfficialRoomInfoUpdate, start: ${item.startMillis()}, count down: $millis for start"
                       )
                       becomeOfficialRoom()
                       officialShowLayout?.showLabel?.showLabel(true)
                       if (millis < 10 * 1000) {
                           officialShowLayout?.showLabel?.setNoticeBackground(true)
                       } else {
                           officialShowLayout?.showLabel?.setNoticeBackground(false)
                       }
                       OfficialTimer.stopCountDown(19)
                       OfficialTimer.stopCountDown(18)
                       var date = (millis + 500) / 1000 * 1000
                       val desc = getString(R.string.live_push_start_count_down_tips, getTimeString(date / 1000))
                       officialShowLayout?.showLabel?.setNoticeDesc(desc)
                       OfficialTimer.startCountDown(
                           18,
                           date,
                           timeListener
                       )
                   } else {
                       // Further out, timer 22 waits until 30 minutes before the start; a start 45
                       // minutes away gives 2700000 - 1800000 = 900000ms.
                       var date = (millis + 500) / 1000 * 1000 - 30 * 60 * 1000
                       if (date < 0) {
                           date = 0
                       }
                       OfficialTimer.startCountDown(
                           22,
                           date,
                           timeListener
                       )
                   }
               }
            } catch (e: Exception) {
                e.printStackTrace()
                ZPLog.e("live_push", TAG, "onOfficialRoomInfoUpdate, error: ${e.message}")
            }
            return
        }
        L.info(TAG, "onOfficialRoomInfoUpdate, mRoomId is empty or info is null")
        // Losing the info while a show is running shows the end tip before leaving the official
        // state.
        if (mRoomID.isNotEmpty() && curRoomEndTimestamp != 0L) {
            curRoomEndTimestamp = 0L
            showPerformanceEndTips()
        }
        finishOfficialRoom()
    }

    /**
     * Tapping the label during a show shows its end time. Before a show, a start 1 to 1799 seconds
     * away is shown in minutes, or in seconds under 60; for example, 125 seconds shows 2 minutes.
     */
    override fun onBecomeOfficialRoom() {
        super.onBecomeOfficialRoom()
        getOfficialShowLayout()?.showLabel?.apply {
            setOnContentPanelClickListener {
                if (curRoomEndTimestamp > 0){
                    //显示本期结束时间
                    LiveCenterDialog.show(childFragmentManager,
                            getString(com.dorbetia.live.R.string.live_official_tips),
                            getString(R.string.live_streamer_end_time_tips,
                                    OfficialShowItem.formatTimestamp(curRoomEndTimestamp)),
                            getString(com.dorbetia.live.R.string.live_ok)
                    )
                }else{
                    //显示距离开始时间
                    val curTimestamp = TimestampUtils.getTimestamp()
                    (OfficialChannelManager.roomInfoLiveData.value)?.findLiveShow(roomId, curTimestamp)?.apply {
                        val startTimeDelta = (startMillis() - curTimestamp) / 1000
                        L.info(TAG, "OnContentPanelClick, timeDelta: $startTimeDelta")
                        if (startTimeDelta in 1..1799) {
                            val timeString = if (startTimeDelta >= 60) {
                                getString(R.string.live_min, startTimeDelta / 60)
                            } else {
                                getString(R.string.live_second, startTimeDelta)
                            }
                            LiveCenterDialog.show(childFragmentManager,
                                    getString(com.dorbetia.live.R.string.live_official_tips),
                                    getString(R.string.live_streamer_count_down_tips, period, timeString),
                                    getString(com.dorbetia.live.R.string.live_ok)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * A dialog already showing is left as is; otherwise any previous one is dismissed and a new
     * one applies the chosen effect.
     */
    override fun showPkBeautifyDialog(beautifyList: List<FaceBeautifyItem>, duration: Long) {
        if (pkBeautifyDialog?.showing() == true) {
            return
        }
        pkBeautifyDialog?.dismiss()

        pkBeautifyDialog = PkBeautySelectDialog.newInstance(roomId).apply {
            selectBeautifyListener = {
                pkBeautify(it)
            }
            show(childFragmentManager, beautifyList, duration)
        }
    }

    /**
     * Shown once at a time; its OK button shows a deferred play-again tip and refreshes the
     * official channel info.
     */
    private fun showPerformanceEndTips(){
        L.info(TAG, "showPerformanceEndTips, isShowPerformanceEndTips: $isShowPerformanceEndTips")
        if (isShowPerformanceEndTips){
            return
        }
        isShowPerformanceEndTips = true

        LiveCenterDialog.show(childFragmentManager,
            getString(com.dorbetia.live.R.string.live_official_tips),
            getString(R.string.live_official_performance_end_tips),
            getString(com.dorbetia.live.R.string.live_ok),
            {
                isShowPerformanceEndTips = false
                if (readyToShowAgainTips) {
                    showPerformanceAgainTips()
                }
                OfficialChannelManager.getOfficialChannelInfo("end tips")
                it.dismissAllowingStateLoss()
            }
        )
        finishOfficialRoom()
    }

    /**
     * Deferred while the end tip is open; an empty tip text shows nothing.
     */
    private fun showPerformanceAgainTips() {
        if (isShowPerformanceEndTips) {
            readyToShowAgainTips = true
            return
        }
        readyToShowAgainTips = false
        val tips: String = OfficialChannelManager.officialShowAgainTips
        L.info(TAG, "showPerformanceAgainTips, tips: $tips")
        if (tips.isNotEmpty()) {
            LiveCenterDialog.show(childFragmentManager,
                getString(com.dorbetia.live.R.string.live_official_tips),
                tips,
                getString(com.dorbetia.live.R.string.live_ok))
        }
    }

    /**
     * Hours appear only when non-zero, so 3725 gives "01:02:05" and 125 gives "02:05".
     */
    fun getTimeString(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60

        return if (hours > 0) {
            "%02d:%02d:%02d".format(hours, minutes, remainingSeconds)
        } else {
            "%02d:%02d".format(minutes, remainingSeconds)
        }
    }

    /**
     * The push debug button is shown and wired only on debug builds.
     */
    override fun debugCode() {
        super.debugCode()
        if (DevConstants.DEBUG) {
            binding.btnPushDebug.visibility = View.VISIBLE
            binding.btnPushDebug.setOnClickListener {
                pushDebugger.debugCode()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * Always captures the local preview. When the link view is visible it also captures the link
     * surface, which one flavor finds as the first TextureView child of the link group and others
     * find by id.
     */
    override fun getVideoCaptures(): List<VideoCaptureData> {
        val list = arrayListOf<VideoCaptureData>()

        val location = IntArray(2)
        preview.getLocationInWindow(location)
        val bitmap = preview.bitmap
        list += VideoCaptureData(bitmap, location[0], location[1], preview.width, preview.height)

        if (linkView.visibility == View.VISIBLE) {
            val linkLocation = IntArray(2)
            if (BuildConfigUtils.isFlavorQazLive()) {
                val group: ViewGroup =
                    linkView.findViewById(R.id.linkViewGroup)
                val textureView = findTextureView(group)
                if (textureView != null) {
                    textureView.getLocationInWindow(linkLocation)
                    list += VideoCaptureData(textureView.bitmap,
                        linkLocation[0],
                        linkLocation[1],
                        textureView.width,
                        textureView.height)
                }
            } else {
                val linkTextureView: TextureView = linkView.findViewById(R.id.linkView)
                linkTextureView.getLocationInWindow(linkLocation)
                list += VideoCaptureData(linkTextureView.bitmap,
                    linkLocation[0], linkLocation[1], linkTextureView.width, linkTextureView.height)
            }
        }
        return list
    }

    /**
     * Searches direct children only and returns the first TextureView found.
     */
    private fun findTextureView(parent: ViewGroup): TextureView? {
        for (i in 0 until parent.childCount) {
            val v = parent.getChildAt(i)
            if (v is TextureView) {
                return v
            }
        }
        return null
    }

    override fun getPartyManager(): PartyAnchorManager {
        return partyModeManager
    }

    /**
     * Starting a party dismisses every pending call dialog, since calls cannot be accepted during
     * a party.
     */
    override fun onUpdatePartyData(liveRoomParty: LiveRoomParty) {
        super.onUpdatePartyData(liveRoomParty)
        if (liveRoomParty.isPartying()) {
            dismissCallAcceptDialog()
        }
    }

    override fun getNormalRvMessageHeight(): Int {
        return 200
    }

    override fun isAnchor() = true

    override fun getMultiPlayLayout(parent: ViewGroup): View? = null

    override fun getConnectMikeMainView(parent: ViewGroup): View? = null

    override fun getConnectMikeAssistantView(parent: ViewGroup): View? = null

    override fun s2aAllowPush(s2aallowPush: S2aAllowPush) {

    }

    override fun onForeground() {

    }

    override fun onBackground() {

    }

    override fun onPlayStateUpdate(stateCode: Int, streamID: String?) {

    }

    private fun showCloseView(){

    }
}
