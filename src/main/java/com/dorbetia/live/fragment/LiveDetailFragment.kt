/*
 * Runs one live room screen: it reads the join arguments, builds the view and its helpers, asks
 * the server to join the room, and keeps the screen in step with room, socket and streamer state
 * until the view is destroyed. onCreate turns the arguments into roomArgs, and onCreateView
 * inflates the binding and builds the controllers that need it. onViewCreated then adds the player
 * and bottom views supplied by subclasses, fills roomControllers, registers the room modules,
 * starts all observers and sends the first requests. Each join result from joinRoomLiveData
 * reaches onJoinRoom, which stores the RoomDetail, does one-time setup on the first join, passes
 * the result to every controller and module, and calls playVideo. Streamer status, orientation
 * changes, gift messages and AR gifts each update shared fields such as roomDetail, isLand and
 * currentArGiftId, and onDestroyView undoes the registrations in a fixed order.
 */
package com.dorbetia.live.fragment

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import com.dorbetia.android.utils.getDp
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.common.diff.NoDiffMultiTypeAdapter
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.R as LiveR
import com.dorbetia.live.VideoCaptureData
import com.dorbetia.live.base.EventBridge
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.NobleMountItem
import com.dorbetia.live.base.bean.follow.FollowAccountResult
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.bean.room.RoomJoinSource
import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.bean.room.toNetworkAccountItem
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.AllFloatDialogDismissEvent
import com.dorbetia.live.base.event.FollowChangeEvent
import com.dorbetia.live.base.event.VolumeChangeEvent
import com.dorbetia.live.base.ext.assertMainThread
import com.dorbetia.live.base.ext.loadBlur
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.BzKeyboardUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.getScreenHeight
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.glide.Blur
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.sa.DeviceUtils
import com.dorbetia.live.base.utils.screenshot.ScreenShotListener
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.bean.LiveRoomOfficialShow
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.WorldGift
import com.dorbetia.live.bean.ambassador.GiftAmbassadorResult
import com.dorbetia.live.bean.fans.FansClubDetail
import com.dorbetia.live.bean.gift.BuyResult
import com.dorbetia.live.bean.gift.GiftAnimType
import com.dorbetia.live.bean.gift.PacketGiftResult
import com.dorbetia.live.bean.live_room.Danmu
import com.dorbetia.live.bean.propertymap.FaceBeautifyItem
import com.dorbetia.live.bean.propertymap.PkPunishment
import com.dorbetia.live.bean.propertymap.PkSelectPunishment
import com.dorbetia.live.bean.propertymap.RoomStatus
import com.dorbetia.live.bean.roomType
import com.dorbetia.live.bean.socket.BaseSocketData
import com.dorbetia.live.bean.socket.CallApply
import com.dorbetia.live.bean.socket.CallMsg
import com.dorbetia.live.bean.socket.Comment
import com.dorbetia.live.bean.socket.GiftMsg
import com.dorbetia.live.bean.socket.LevelUp
import com.dorbetia.live.bean.socket.LiveCallPkInvite
import com.dorbetia.live.bean.socket.LiveCallPkRefuse
import com.dorbetia.live.bean.socket.PkPropAnimation
import com.dorbetia.live.bean.socket.RandomMatchInfo
import com.dorbetia.live.bean.socket.RoleChange
import com.dorbetia.live.bean.socket.RoomBroadcastAnimation
import com.dorbetia.live.dao.AccountDAO
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.dao.GiftDownloadUtils
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.databinding.FragmentLiveDetailBinding
import com.dorbetia.live.emotion.EmotionDAO
import com.dorbetia.live.emotion.EmotionViewModel
import com.dorbetia.live.event.AtMessageEvent
import com.dorbetia.live.event.ShowFansClubDialogEvent
import com.dorbetia.live.event.UserCardEvent
import com.dorbetia.live.event.VipSeatNumEvent
import com.dorbetia.live.extension.remove
import com.dorbetia.live.fansclub.NewFansClubDialog
import com.dorbetia.live.fansclub.dialog.AddFansClubDialog
import com.dorbetia.live.film.widget.FilmConstraintController
import com.dorbetia.live.fragment.adapter.AudienceBinder
import com.dorbetia.live.fragment.adapter.LiveGiftEffectAdapter
import com.dorbetia.live.fragment.adapter.SocketEntryAdapter
import com.dorbetia.live.fragment.gift.GiftDownloadManager
import com.dorbetia.live.fragment.gift.GiftManager
import com.dorbetia.live.fragment.lottery.ILottery
import com.dorbetia.live.fragment.room.AbsRoomBottomViewController
import com.dorbetia.live.fragment.room.AbsRoomController
import com.dorbetia.live.fragment.room.AbsRoomStatusController
import com.dorbetia.live.fragment.room.BgViewController
import com.dorbetia.live.fragment.room.ChatRoomController
import com.dorbetia.live.fragment.room.FilmPlayerController
import com.dorbetia.live.fragment.room.LikeController
import com.dorbetia.live.fragment.room.RoomFloatBannerController
import com.dorbetia.live.fragment.room.RoomGameBoxController
import com.dorbetia.live.fragment.room.RoomGestureFrameLayoutListener
import com.dorbetia.live.fragment.room.RoomGuestureController
import com.dorbetia.live.fragment.room.RoomGuideLineController
import com.dorbetia.live.fragment.room.RoomGuideLineDebugger
import com.dorbetia.live.fragment.room.RoomKtvController
import com.dorbetia.live.fragment.room.RoomSoftKBController
import com.dorbetia.live.fragment.room.RoomTaskPendantController
import com.dorbetia.live.fragment.room.head.LayoutHeaderController
import com.dorbetia.live.gift.GiftDialogFragment
import com.dorbetia.live.gift.GiftUtils
import com.dorbetia.live.gift.effect.GiftEffect
import com.dorbetia.live.gift.pkprop.PkPropDialogFragment
import com.dorbetia.live.helper.FollowHelper
import com.dorbetia.live.home.manager.OnlineRoomScrollManager
import com.dorbetia.live.link.LiveLinkModule
import com.dorbetia.live.link.LiveLinkViewModel
import com.dorbetia.live.link.pk.LivePkModule
import com.dorbetia.live.music.RoomChorusController
import com.dorbetia.live.party.AbsPartyController
import com.dorbetia.live.party.PartyModeModule
import com.dorbetia.live.pk.PkPunishmentSelectDialog
import com.dorbetia.live.pk.PkTypeEnum
import com.dorbetia.live.room.IRoomController
import com.dorbetia.live.room.controller.RoomPushHolderController
import com.dorbetia.live.room.entity.LiveRoomCommentLottery
import com.dorbetia.live.room.module.AbsRoomViewModule
import com.dorbetia.live.room.module.IPageObserver
import com.dorbetia.live.room.module.IRoomModule
import com.dorbetia.live.room.module.RoomCleanScreenModule
import com.dorbetia.live.room.module.RoomMessageEvent
import com.dorbetia.live.room.module.RoomMessageModule
import com.dorbetia.live.room.module.RoomUIEventModule
import com.dorbetia.live.room.module.RoomViewsControlModule
import com.dorbetia.live.official.OfficialChannelShowEvent
import com.dorbetia.live.room.officialRoom.controller.OfficialController
import com.dorbetia.live.room.pendant.PkRankPendantView
import com.dorbetia.live.room.redpaper.controller.RedPacketLotteryController
import com.dorbetia.live.room.redpaper.dialog.RedPacketDialog
import com.dorbetia.live.room.redpaper.viewmodel.RedpacketViewModel
import com.dorbetia.live.room.roomevent.RoomOfflineUIEvent
import com.dorbetia.live.room.sa.RoomArguments
import com.dorbetia.live.room.sa.RoomSaUtils
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.live.share.ImageShareDialog
import com.dorbetia.live.socket.RoomSocketListener
import com.dorbetia.live.status.IRoomStatusDAO
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomBroadcastStreamerStatus
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import com.dorbetia.live.utils.LotteryUtils
import com.dorbetia.live.utils.definition.LowNetworkEvent
import com.dorbetia.live.utils.definition.PullStreamUtils
import com.dorbetia.live.viewmodel.FansClubPendantViewModel
import com.dorbetia.live.viewmodel.GiftViewModel
import com.dorbetia.live.viewmodel.KtvViewModel
import com.dorbetia.live.viewmodel.LiveFansViewModel
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.live.viewmodel.ShareModel
import com.dorbetia.live.web.WebHelper
import com.dorbetia.live.widget.LandLiveRoomChatDialog
import com.dorbetia.live.widget.StreamerQuitView
import com.dorbetia.live.widget.anim.GiftEffectsView
import com.dorbetia.live.widget.dialog.LiveOutHotDialog
import com.dorbetia.live.widget.dialog.LiveRoomChatDialog
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.live.widget.dialog.room.LiveRoomDialog
import com.dorbetia.live.widget.giftdanmu.DanmuAdapter
import com.dorbetia.live.widget.player.IRoomPlayerView
import com.dorbetia.live.widget.player.PlayerTypeUtils
import com.dorbetia.live.widget.room.ChatViewForDialog
import com.dorbetia.live.widget.room.ChatViewForDialogKt
import com.dorbetia.live.widget.room.LiveRoomHorizontalScrollView
import com.dorbetia.network.api.EmoticonItem
import com.dorbetia.network.api.EmoticonTypeEnum
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.getOrientation
import com.dorbetia.sawa.base.extension.orientation
import com.dorbetia.sawa.base.extension.setTopMargin
import com.dorbetia.sawa.base.extension.viewLifecycleScope
import com.dorbetia.teledata.SaUtils
import com.google.gson.reflect.TypeToken
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 直播间 Fragment
 *
 * 负责处理官方房布局变化、arGift播放队列、粉丝团、PK惩罚弹窗、房间module注册、SA错误上报、房间主播状态等业务逻辑
 */
abstract class LiveDetailFragment : AbsRoomFragment(), ILottery, INetwork {

    /**
     * 进入房间Fragment的参数
     */
    companion object {
        /**
         * Bundle keys for the fragment arguments. onCreate reads the same strings as literals
         * ("roomId", "from", "start_from_detail" and so on), so a changed value here must also be
         * changed there.
         */
        const val KEY_ROOM_ID = "roomId"
        const val KEY_FROM = "from"
        const val KEY_ACTIVITY_URL = "activity_url"
        const val KEY_SCENCE = "from_scence"
        const val KEY_PARAMS = "join_params"
        const val KEY_START_FROM_DETAIL = "start_from_detail"
        const val KEY_SOURCE = "key_source"

        // 客户端来源
        const val KEY_CLIENT_SOURCE = "key_client_source"

        // 是否是分类上报
        const val KEY_IS_CATEGORY = "key_is_category"

        // 审核结果提示的本地记录（LivePushFragment）
        const val KEY_SHOW_CAMPAIGN = "key_show_campaign"

        /**
         * Shared by every instance in the process because it lives in the companion object;
         * nothing in this class assigns it.
         */
        var isLiving = false

        /**
         * Origin tag for follow requests started in this room; onFollow passes the same literal,
         * and onFollowStreamerChangeEvent ignores FollowChangeEvents with this origin.
         */
        const val EVENT_FROM = "live_detail"
        const val EVENT_FROM_RED_PAPER = "红包"

        /**
         * A follow result whose from value is in this list is tracked as FollowBtnClick in the
         * followLiveData observer. EVENT_FROM_JOIN_CLUB is declared lower down, but as a const its
         * value is inlined here, so the list never holds an uninitialized entry.
         */
        val EVENT_FROM_LIST = listOf(
            EVENT_FROM, EVENT_FROM_RED_PAPER, EVENT_FROM_JOIN_CLUB
        )

        // 来自于加入粉丝团
        const val EVENT_FROM_JOIN_CLUB = "加入粉团"
    }

    /**
     * Callbacks to the host: onClose runs only when onBackPressed did not consume the close, and
     * prevFragment and nextFragment receive the current and target room ids after the player has
     * been released.
     */
    interface Listener {
        fun onClose()
        fun prevFragment(roomId: Int, prevRoomId: Int)
        fun nextFragment(roomId: Int, nextRoomId: Int)
    }

    /**
     * Reads binding, which is lateinit, so the first access must come after onCreateView or it
     * throws.
     */
    private val giftEffectsViewLazy: Lazy<GiftEffectsView> = lazy { binding.giftEffectsView }
    protected val giftEffectsView: GiftEffectsView by giftEffectsViewLazy

    /**
     * Built on first use with requireActivity(); onResume is the first caller, so the activity is
     * attached by then.
     */
    private val screenShotListenerLazy: Lazy<ScreenShotListener> = lazy { ScreenShotListener(requireActivity()) }
    private val screenShotListener: ScreenShotListener by screenShotListenerLazy

    /**
     * Fragment-scoped; each ts() result it publishes resets timeDiff, which is the basis of
     * curTsTime.
     */
    private val systemViewModelLazy: Lazy<SysViewModel> = viewModels()
    private val systemViewModel: SysViewModel by systemViewModelLazy

    private val liveViewModelLazy: Lazy<LiveViewModel> = viewModels()
    val liveViewModel: LiveViewModel by liveViewModelLazy

    /**
     * Constructed directly rather than taken from a ViewModelProvider, so no store clears it;
     * onDestroyView calls its onCleared itself, together with liveViewModel's.
     */
    private val giftViewModelLazy: Lazy<GiftViewModel> = lazy { GiftViewModel().with(this, UiDelegateImpl(requireContext())) }
    val giftViewModel: GiftViewModel by giftViewModelLazy

    private val accountViewModelLazy: Lazy<AccountViewModel> = viewModels()
    val accountViewModel: AccountViewModel by accountViewModelLazy

    private val redpacketViewModelLazy: Lazy<RedpacketViewModel> = viewModels()
    val redpacketViewModel: RedpacketViewModel by redpacketViewModelLazy

    private val emotionViewModelLazy: Lazy<EmotionViewModel> = viewModels()
    val emotionViewModel: EmotionViewModel by emotionViewModelLazy

    private val liveFansViewModelLazy: Lazy<LiveFansViewModel> = viewModels()
    val liveFansViewModel: LiveFansViewModel by liveFansViewModelLazy

    private val ktvViewModelLazy: Lazy<KtvViewModel> = viewModels()
    val ktvViewModel: KtvViewModel by ktvViewModelLazy

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance; used
     * here only to post the screenshot event.
     */
    private val shareModelLazy: Lazy<ShareModel> = activityViewModels()
    private val shareModel: ShareModel by shareModelLazy

    /**
     * Also activity-scoped, through ViewModelProvider(requireActivity()); onJoinRoom calls
     * initRoom on it once, at the first join.
     */
    private val fansPendantViewModelLazy: Lazy<FansClubPendantViewModel> = lazy { ViewModelProvider(requireActivity()).get(FansClubPendantViewModel::class.java) }
    private val fansPendantViewModel: FansClubPendantViewModel by fansPendantViewModelLazy

    /**
     * Assigned in onCreateView; every view access in this class goes through it.
     */
    lateinit var binding: FragmentLiveDetailBinding

    /**
     * Owned by this fragment: it caches the streamer card (accountViewModel observer) and is read
     * for the room detail when party state changes.
     */
    val liveDAO: LiveDAO = LiveDAO()

    /**
     * Per-room account cache from AccountDAO.getInstance(roomId), set in onCreate after roomId is
     * parsed; the observers and updateAccount read it.
     */
    lateinit var accountDAO: AccountDAO

    /**
     * The binder wraps this adapter; updateAccount refreshes one row, onAudienceQuit removes one,
     * and the first onJoinRoom gives the binder the room data.
     */
    val audienceAdapter: NoDiffMultiTypeAdapter = NoDiffMultiTypeAdapter()

    val audienceBinder: AudienceBinder = AudienceBinder(audienceAdapter)

    lateinit var liveGiftEffectAdapter: LiveGiftEffectAdapter

    /**
     * 进房消息
     */
    lateinit var entryAdapter: SocketEntryAdapter

    /**
     * Nullable player view. updateRoomStatusView and getVideoCaptures skip it when null, and
     * FilmPlayerController reads it through a lambda, so it always sees the current value instead
     * of one captured at construction.
     */
    var currentPlayerView: IRoomPlayerView? = null

    /**
     * Latest IsManager from isManagerLiveData; updateRole changes its role in place and posts the
     * same object again so observers run once more.
     */
    var isManager: IsManager? = null

    /**
     * 主播卡片
     */
    var streamerCard: AccountCard? = null

    /**
     * RTC 房间登录结果，由 LiveRoomRtcManager.loginResultEvent 更新
     */
    var isRtcLogin = false
        /**
         * Written only through setRtcLoged, which the loginResultEvent collector started on the
         * first join calls.
         */
        private set

    /**
     * Only writer of isRtcLogin; called with every value LiveRoomRtcManager.loginResultEvent emits
     * while the view lifecycle scope is active.
     */
    private fun setRtcLoged(isLogin: Boolean) {
        isRtcLogin = isLogin
    }

    /*主播房间状态监听*/
    private var streamerStatusObserver: StreamerStatusObserver? = null

    /**
     * Created on first access; the click and gesture callbacks and initRoomControllers reach it.
     */
    private val likeControllerLazy: Lazy<LikeController> = lazy { LikeController(this) }
    val likeController: LikeController by likeControllerLazy

    /**
     * Needs filmConstraintController, which onCreateView assigns, so the first access must come
     * after onCreateView; the lambda hands the controller currentPlayerView as it is at each call.
     */
    private val filmPlayerControllerLazy: Lazy<FilmPlayerController> = lazy {
        FilmPlayerController(this, filmConstraintController) {
            currentPlayerView
        }
    }
    val filmPlayerController: FilmPlayerController by filmPlayerControllerLazy

    /**
     * Open so subclasses can supply their own chorus controller; initRoomControllers adds whatever
     * this returns.
     */
    private val chorusControllerLazy: Lazy<RoomChorusController> = lazy { RoomChorusController(this) }
    open val chorusController: RoomChorusController by chorusControllerLazy

    /**
     * Decided once, at first access: null unless LiveBridge.isSoftKeyboard() is true, and
     * initRoomControllers adds it only when it is not null.
     */
    private val softKBControllerLazy: Lazy<RoomSoftKBController?> = lazy { if (LiveBridge.isSoftKeyboard()) RoomSoftKBController(this) else null }
    val softKBController:RoomSoftKBController? by softKBControllerLazy

    /**
     * The room dialogs are built on first access and capture isAnchor() and roomId at that moment.
     * A later change to either is not seen by a dialog that already exists.
     *
     * 聊天对话框
     */
    private val chatDialogLazy: Lazy<LiveRoomChatDialog> = lazy { LiveRoomChatDialog(requireContext(), isAnchor(), roomId) }
    val chatDialog: LiveRoomChatDialog by chatDialogLazy

    /**
     * 横屏聊天对话框
     */
    private val landChatDialogLazy: Lazy<LandLiveRoomChatDialog> = lazy { LandLiveRoomChatDialog(requireContext(), isAnchor(), roomId) }
    val landChatDialog: LandLiveRoomChatDialog by landChatDialogLazy

    /**
     * 点击频道外面的热门播主打开的对话框
     */
    private val liveOutHotDialogLazy: Lazy<LiveOutHotDialog> = lazy { LiveOutHotDialog(requireContext(), roomId) }
    /**
     * Built once on first showHotList call and captures roomId then; later calls show the same
     * instance.
     */
    private val liveOutHotDialog: LiveOutHotDialog by liveOutHotDialogLazy

    /**
     * Per-fragment gift table; lookups take a gift id and a room id, and playPkPropAnimation looks
     * props up under room 0.
     */
    val giftDAO = GiftDAO()

    /**
     * 是否横屏
     */
    private var isLand = false

    /**
     * Set in onViewCreated from the hosting AppCompatBaseActivity; when true, updateHeight gets
     * the full screen height with no action bar height subtracted.
     */
    var isFullScreen = false

    /**
     * Set in onCreateView together with guideLineController and filmConstraintController; any use
     * before that throws.
     */
    lateinit var guestureController: RoomGuestureController

    lateinit var bgViewController: BgViewController

    lateinit var guideLineController: RoomGuideLineController

    /**
     * Built on first access; onDestroy calls its onDestroy, so it should not be created for the
     * first time after that.
     */
    private val roomSaUtilsLazy: Lazy<RoomSaUtils> = lazy { RoomSaUtils(this) }
    val roomSaUtils: RoomSaUtils by roomSaUtilsLazy

    /**
     * Work queued by setScreenPortraitWithTask; onConfigurationChanged runs each entry once, after
     * the portrait layout is applied, then clears the list.
     */
    private val portraitTasks = mutableListOf<() -> Unit>()

    /**
     * Set by the host; null means close and room swipes have no receiver.
     */
    var listener: Listener? = null

    /**
     * Socket监听
     */
    var socketListener: RoomSocketListener? = null

    /**
     * 当前时间戳的修正值: getCurTsTime() = 本地时间 + timeDiff
     */
    private var timeDiff = 0L

    /**
     * Copy of layoutRoomPath's constraint params taken in landLayout before its bottom margin is
     * changed. portraitLayout puts it back; it stays null until the first landscape layout, and
     * portrait then leaves the params as they are.
     */
    private var roomPathLps: ConstraintLayout.LayoutParams? = null

    //endregion
    //region PkSelect Punish
    protected var pkPunishmentSelectDialog: PkPunishmentSelectDialog? = null

    /** 房间上下游状态控制器 */
    private val roomStatusControllerLazy: Lazy<AbsRoomStatusController> = lazy { AbsRoomStatusController(this) }
    /**
     * Open like the other controller fields, so a subclass may replace it; initRoomControllers
     * adds whichever instance this returns.
     */
    open val roomStatusController: AbsRoomStatusController by roomStatusControllerLazy

    /** 房间推流控制器 */
    private val pushHolderControllerLazy: Lazy<RoomPushHolderController> = lazy { RoomPushHolderController(this) }
    open val pushHolderController: RoomPushHolderController by pushHolderControllerLazy

    /** 红包雨 */
    private val redPacketLotteryControllerLazy: Lazy<RedPacketLotteryController> = lazy { RedPacketLotteryController(this) }
    val redPacketLotteryController: RedPacketLotteryController by redPacketLotteryControllerLazy

    /** 公屏活动 */
    private val floatBannerControllerLazy: Lazy<RoomFloatBannerController> = lazy { RoomFloatBannerController(this) }
    open val floatBannerController: RoomFloatBannerController by floatBannerControllerLazy

    /** 游戏盒子 */
    private val gameBoxControllerLazy: Lazy<RoomGameBoxController> = lazy { RoomGameBoxController(this) }
    val gameBoxController: RoomGameBoxController by gameBoxControllerLazy

    /** 任务面板 */
    private val taskControllerLazy: Lazy<RoomTaskPendantController> = lazy { RoomTaskPendantController(this) }
    protected open val taskController: RoomTaskPendantController by taskControllerLazy

    /** Ktv */
    private val ktvControllerLazy: Lazy<RoomKtvController> = lazy { RoomKtvController(this) }
    open val ktvController: RoomKtvController by ktvControllerLazy

    /** 聊天 */
    private val chatRoomControllerLazy: Lazy<ChatRoomController> = lazy { ChatRoomController(this) }
    open val chatRoomController: ChatRoomController by chatRoomControllerLazy

    /**
     * 房间控制器列表
     */
    protected val roomControllers: MutableList<IRoomController> = mutableListOf()

    /**
     * pk道具弹窗
     */
    private var pkPropDialog: PkPropDialogFragment? = null

    //region Fans Club
    protected var fansClubDialog: NewFansClubDialog? = null

    /**
     * Id of the AR gift that is playing, 0 when none; together with currentArGiftPriority and
     * cancelArGiftJob it forms the AR gift state that cancelArGift resets as a whole.
     */
    private var currentArGiftId: Int = 0

    /**
     * Price of the playing AR gift, used as its priority; showGiftAnimation drops face gifts
     * priced below it, and executeArGift accepts only gifts priced at least this much.
     */
    private var currentArGiftPriority: Int = 0

    /**
     * Coroutine that calls cancelArGift once the current AR gift's duration has passed; replaced
     * on each accepted gift and cancelled in onDestroyView.
     */
    private var cancelArGiftJob: Job? = null

    /**
     * Routes the official controller's callbacks to the two protected hooks, which subclasses may
     * override.
     */
    protected val officialCallBack: OfficialController.Callback = object : OfficialController.Callback {
        override fun onBecomeOfficialRoom() {
            this@LiveDetailFragment.onBecomeOfficialRoom()
        }

        override fun onEndOfficialRoom() {
            this@LiveDetailFragment.onEndOfficialRoom()
        }
    }

    /**
     * Given to LivePkModule in onRegisterRoomViewModules; it copies the punishment list with
     * toMutableList because the dialog method takes a MutableList.
     */
    private val pkAudienceListener = object : LivePkModule.IPkAudienceListener{
        override fun showPkPunishmentSelectDialog(punishSelectBean: PkSelectPunishment, punishmentList: List<PkPunishment>, duration: Long, onlyShow: Boolean) {
            this@LiveDetailFragment.showPkPunishmentSelectDialog(punishSelectBean, punishmentList.toMutableList(), duration, onlyShow)
        }

    }

    /**
     * Gives the main player container and the bottom line's top margin the same value, so the line
     * sits at the player's bottom edge. Example: screen height 2400, action bar 168, not full
     * screen gives 2232 for both. rootView is null before onViewCreated, and then no layout is
     * requested.
     */
    val updateHeight: (Int) -> Unit = { adjustHeight: Int ->
        binding.mainPlayerContainer.layoutParams.height = adjustHeight
        (binding.viewBottomLine.layoutParams as ViewGroup.MarginLayoutParams).topMargin = adjustHeight
        rootView?.requestLayout()
        Unit
    }

    /**
     * Passes prop purchases and packet gifts to giftManager. When diamonds run out in landscape,
     * it requests portrait, dismisses the prop dialog and opens the diamond dialog 300 ms later;
     * in portrait it opens it at once.
     */
    private val pkPropListener = object : PkPropDialogFragment.Listener {
        override fun onBuyProp(ret: BuyResult) {
            giftManager.onBuyPropHandle(ret)
        }

        override fun givePackProp(ret: PacketGiftResult) {
            giftManager.onGivePacketGiftHandle(ret)
        }

        override fun onDiamondNoEnough() {
            if (getOrientation() == Orientation.LANDSCAPE) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                pkPropDialog?.dismissAllowingStateLoss()
                postDelayed({ this@LiveDetailFragment.onDiamonNoEnough() }, 300L)
            } else {
                onDiamonNoEnough()
            }
        }
    }

    /**
     * Assigned from binding.itemView in onViewCreated; getContentView returns it.
     */
    protected lateinit var itemViewGroup: ConstraintLayout

    /**
     * Assigned in onCreateView; filmPlayerController's lazy initializer and initRoomControllers
     * both need it.
     */
    lateinit var filmConstraintController: FilmConstraintController

    /**
     * Shared event bus between the room modules. onCreate registers it before any view exists, and
     * the message, clean screen and live link modules receive it.
     */
    private val eventModuleLazy: Lazy<RoomUIEventModule> = lazy { RoomUIEventModule(this) }
    val eventModule: RoomUIEventModule by eventModuleLazy

    /**
     * Last cover URL loaded into ivNextRoom; loadCover skips the reload when the next room's cover
     * is the same.
     */
    private var loadCoverPath: String? = null

    /**
     * Fragment调试器
     */
    private val debuger: LiveDetailFragmentDebugger by lazy {
        // Built only when the dev-build debug button is first tapped.
        LiveDetailFragmentDebugger(this)
    }

    /**
     * True after onResume and after the portrait layout, false after onStop and after the
     * landscape layout.
     */
    var needAddEntry = false // onResume执行时, 需要执行的事项

    /**
     * Assigned in onViewCreated; updateHeight calls requestLayout on it when it is not null.
     */
    var rootView: View? = null

    /**
     * Registered in initNetWorkLayout and unregistered in onDestroyView; it forwards the changes
     * to the INetwork callbacks.
     */
    private val mNetworkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onConnected(networkType: NetworkUtils.NetworkType) {
            onNetworkConnect()
        }

        override fun onDisconnected() {
            onNetworkDisconnect()
        }
    }

    /**
     * The fans group entrance on a user card opens the fans club dialog only when this instance is
     * a LiveDetailPullFragment; otherwise the tap does nothing.
     */
    private val userCardDialogListener = object : UserCardDialog.Listener {
        override fun onClickFansGroupEntrance() {
            if (this@LiveDetailFragment is LiveDetailPullFragment) {
                showFansClubDialog()
            }
        }
    }

    /**
     * Plays the mount animation when a noble enters; leaving needs no handling.
     */
    private val nobleEntryListener = object : SocketEntryAdapter.OnNobleEntryListener{
        override fun onEnter(mount: NobleMountItem) {
            showNobleMountSvga(mount.svga)
        }

        override fun onLeft() {

        }

    }

    /**
     * onDismiss clears the dialog reference so showFansClubDialog builds a new one next time.
     * onJoinFansSuccess plays the gift with isBuy true, so it shows even when other users' gift
     * effects are turned off.
     */
    private val fansClubListener = object : NewFansClubDialog.Listener {
        override fun onRankItemClick(id: String) {
            UserCardDialog(requireContext(), id, roomDetail = roomDetail, from = "audience_list").show()
        }

        override fun onDiamondNoEnough() {
            onDiamonNoEnough()
        }

        override fun onJoinFansSuccess(ret: BuyResult) {
            //粉丝团见面礼动画
            showGiftSVGA(ret.giftId, true)
        }

        override fun onDismiss() {
            fansClubDialog?.listener = null
            fansClubDialog = null
        }

    }

    /**
     * Views that toggleTeenager hides in youth mode; listOfNotNull drops any entry the binding
     * gives as null.
     */
    protected val youthGroup: List<View>
        get() = listOfNotNull(
            binding.clLotteryContainer,
            binding.layoutBottomStart.ivClear
        )

    /**
     * Runs before the view exists: it parses the arguments into roomArgs, looks up the per-room
     * account cache and registers eventModule. retainInstance keeps the instance across
     * configuration changes, so these fields survive a rotation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 配置变更时保留Fragment实例
        retainInstance = true
        (arguments ?: Bundle()).apply {
            // Without arguments the empty Bundle gives roomId 0; callJoinRoomApi then returns at
            // once and observeRoomStatus does nothing.
            roomId = getInt("roomId", 0)
            val parentFrom = getString("from", "unknown") ?: "unknown"
            val from = getString("start_from_detail", "") ?: ""
            val isCategory = getBoolean("key_is_category", false)
            val source = getSerializable("key_source") as RoomJoinSource?
            val clientSource =
                getParcelable<JoinRoomClientSource>("key_client_source") ?: getString("key_client_source")?.let {
                    // The client source may arrive as a Parcelable or as a JSON string; if neither
                    // is present, a default JoinRoomClientSource is used.
                    gson.fromJson<JoinRoomClientSource>(it, object : TypeToken<JoinRoomClientSource>() {}.type)
                } ?: JoinRoomClientSource()
            val activityUrl = getString("activity_url", "") ?: ""
            val fromScene = getString("from_scence", "") ?: ""
            val joinParams = getString("join_params", "") ?: ""

            // roomHash is this instance's hashCode, so two fragments for the same roomId send
            // different hashes with join and quit.
            roomArgs = RoomArguments(
                saFrom = parentFrom,
                startFromDetail = from,
                roomJoinSource = source,
                isCategory = isCategory,
                activityUrl = activityUrl,
                fromScence = fromScene,
                joinParams = joinParams,
                joinRoomSource = clientSource,
                roomHash = this@LiveDetailFragment.hashCode().toString(),
            )
            L.d(
                TAG,
                "onCreate: roomId=$roomId, $roomArgs"
            )
        }

        // Must be set here, before onViewCreated, because the observers registered there read it.
        accountDAO = AccountDAO.getInstance(roomId)
        //不存在RoomCategory
        if (!roomArgs.isCategory) {
            // Category info is cleared whenever the room was not entered through a category.
            OnlineRoomScrollManager.clearCategoryInfo()
        }
        //初始化房间监听模块
        registerRoomModule(eventModule)
    }

    val streamer: Streamer
        get() = roomDetail.room.streamer

    /**
     * Controllers that take the binding are built here instead of in field initializers, because
     * the binding exists only from this point.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLiveDetailBinding.inflate(layoutInflater, container, false)
        // Ties the root layout's coroutines to the view lifecycle, so they are cancelled with the
        // view, not with the retained fragment.
        arrayOf(
            binding.itemRoot,
        ).forEach {
            it.lifecycleCoroutineScope = viewLifecycleOwner.lifecycleScope
        }
        //房间控制器
        guestureController = RoomGuestureController(roomId, binding)
        guideLineController = RoomGuideLineController(this, binding)
        filmConstraintController = FilmConstraintController(this)
        bgViewController = BgViewController(this)
        return binding.root
    }

    /** 获取房间状态数据管理  */
    val roomStatusDAO: RoomStatusDAO
        get() = RoomStatusDAO.getInstance(roomId)

    /** 获取房间状态数据类  */
    val roomStatusAny: RoomStatusAny
        get() = RoomStatusAny.of(roomId)

    /**
     * Each access resolves RoomStatusAny for the current roomId again; nothing is cached in this
     * fragment, and the same holds for roomStatusDAO and roomStatus.
     */
    val roomStatusCompact: RoomStatusCompact
        get() = roomStatusAny.roomStatusCompact

    /** 获取房间状态数据  */
    val roomStatus: RoomStatus
        get() = roomStatusDAO.roomStatus

    /**
     * Order matters here: the views are inserted first, then the controllers and modules that look
     * them up, then the observers and bindings, and only after that the first requests.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //切换音频设备模式
        LiveRoomRtcManager.setAudioDeviceMode(false)
        //初始化父布局
        binding.apply {
            // Player, bottom and random call views come from subclass hooks; a null result leaves
            // the container empty.
            itemViewGroup = itemView
            //获取将要在主窗口组件显示的View,由子Fragment实现
            val mainPlayerView = getMainPlayerView(mainPlayerContainer)
            //判断view不为空就将其插入到相应的ViewGroup中.
            if (mainPlayerView != null) {
                mainPlayerContainer.addView(mainPlayerView)
            }
            //底部输入框及礼物栏View
            val bottomView = getBottomView(bottomContainer)
            if (bottomView != null) {
                bottomContainer.addView(bottomView)
            }
            val randomCallView = getRandomCallView(randomCallContainer)
            if (randomCallView != null) {
                // addView throws for a child that already has a parent, so the random call view
                // goes through remove() before it is added.
                randomCallView.remove()
                randomCallContainer.addView(randomCallView)
            }
        }

        //注册EventBus
        EventBus.getDefault().register(this)
        // Shows the debug button only in dev builds.
        debugCode()
        //屏幕宽高
        getScreenWidth()
        DeviceUtils.getScreenHeight()

        // Guide lines are set for the portrait status bar before any controller is created.
        guideLineController.setStatusBarPortraitTopMargin()
        guideLineController.onViewCreated()
        //初始化所有的Controller
        roomControllers.clear()
        // Cleared first because the retained fragment can get a new view, and rebuilding the list
        // without this would add every controller twice.
        initRoomControllers()
        //通知所有Controller视图已创建
        roomControllers.forEach { it.onViewCreated() }

        //注册RoomModule
        onRegisterRoomViewModules()
        // Each view module in the set is given the room id once the subclass has registered its
        // modules.
        roomModuleSet.filterIsInstance<AbsRoomViewModule>().forEach {
            it.register(roomId)
        }

        //判断是否全屏
        val activity = activity
        // activity can be null once the fragment is detached; isFullScreen then keeps its last
        // value.
        if (activity != null) {
            isFullScreen = activity is AppCompatBaseActivity &&
                    activity.isFullScreen
        }
        rootView = view
        //初始化所有View相关组件高度
        initHeight(view, isFullScreen)
        // Only the audience side creates the entry adapter and socket listener here; on the
        // streamer side entryAdapter can stay uninitialized, which is why onDestroyView checks
        // isInitialized.
        if (!isAnchor()) {
            initAdapterData()
        }

        // Reversed vertical layout places the newest gift effect row at the bottom; turning off
        // change animations stops DefaultItemAnimator from cross-fading a row when its content
        // changes.
        liveGiftEffectAdapter = LiveGiftEffectAdapter(roomId)
        binding.rvGiftEffect.setHasFixedSize(true)
        binding.rvGiftEffect.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        binding.rvGiftEffect.adapter = liveGiftEffectAdapter
        (binding.rvGiftEffect.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        // Called again from onConfigurationChanged on every orientation change.
        updateCleanScreenViews()

        //手势控制器需额外处理点击的View
        val ignoreViews = setOf(
            binding.liveLinkContainer, binding.layoutBelowHeaderInclude.root, binding.partySeatLayout,
            binding.filmMicLayout, binding.clLotteryContainer, binding.layoutHead, binding.rvAudience,
            binding.layoutClose, binding.clNoble as View, binding.flMillionCar, binding.layoutFilmListEntry,
            binding.ktvMainContainer, binding.chatRoomMainContainer, binding.musicEntranceContainer
        )

        // Tap targets for the gesture layer: the general list gets the shared views plus the room
        // path, message list and unread counter, while the room path list gets only the shared
        // set.
        guestureController.onViewCreated()
        guestureController.appendClickViews(
            *ignoreViews
                    .plus(binding.layoutRoomPath)
                    .plus(binding.rvMessage)
                    .plus(binding.tvNewMessageCount)
                    .toTypedArray()
        )
        guestureController.appendRoomPathClickViews(
            *ignoreViews
                    .toTypedArray()
        )
        //监听数据变化
        observe()
        // Observers and bindings are in place before requestOnce sends the first requests, so
        // every response finds its handler.
        beforeCreateOrJoin(true)
        bind()
        //请求初始化信息
        requestOnce()
        toastVolumeInfo()

        // Danmu adapter is set on every view creation; gift danmu feeding follows below.
        binding.layoutDanmu.setAdapter(DanmuAdapter(requireContext()))

        // In youth mode the gift-to-danmu callback is never installed, so gift effects produce no
        // danmu.
        if (!AccountServiceWrapper.get().isYouthMode()) {
            liveGiftEffectAdapter.onGiftDanmuShow = {
                //弹幕添加礼物信息
                if (it.audience.accountId == roomDetail.myId) {
                    // The second argument marks gifts sent by the current user, identified by
                    // comparing with roomDetail.myId.
                    binding.layoutDanmu.addDanmu(it, true)
                } else {
                    binding.layoutDanmu.addDanmu(it)
                }
            }
        }

        // Shows the disconnected banner from an async check, then registers for later changes.
        initNetWorkLayout()
        // One build flavor gives the noble seat block a fixed 45dp height and lifts it by 8dp.
        if (DevConstants.FLAVOR == Flavor.Sahna) {
            binding.clNoble.apply {
                layoutParams.height = 45.dp
                translationY = -8f.dpf
            }
        }

        // The streamer-quit view draws its blurred background into these two views.
        binding.layoutStreamerQuit.setBlurBgView(binding.layoutBlurBg, binding.ivBlur)

        binding.tvIdDesc.setText(
            when (DevConstants.FLAVOR) {
                Flavor.Sahna -> R.string.live2_id
                else -> R.string.live2_id
            }
        )

        //弹出Activity/Web页面
        roomArgs.activityUrl.let { url ->
            if (url.isNotEmpty()) {
                // A URL that starts with http (which covers https) opens in a web dialog; anything
                // else goes to the router.
                if (url.startsWith("http")) {
                    WebHelper.openWebDialogFragment(context, path = url)
                } else {
                    RouterHolder.route(url)
                }
            }
        }
    }

    /**
     * List order is the order in which every lifecycle, observe and onJoinRoom call reaches the
     * controllers; abstract entries such as headerController and partyController come from the
     * subclass. The soft keyboard controller joins only when it exists.
     */
    protected open fun initRoomControllers() {
        roomControllers += listOf<AbsRoomController>(
            headerController,
            bottomViewController,
            likeController,
            officialController,
            redPacketLotteryController,
            roomStatusController,
            pushHolderController,
            chorusController,
            floatBannerController,
            gameBoxController,
            taskController,
            partyController,
            ktvController,
            filmConstraintController,
            chatRoomController,
        )
        val softKBController = softKBController
        if (softKBController != null) {
            roomControllers.add(softKBController)
        }
    }

    /**
     * Both video modules take binding.mainPlayerContainer.getChildAt(0), so they depend on
     * onViewCreated having added the player view first; with no player view they receive null.
     */
    protected open fun onRegisterRoomViewModules() {
        registerRoomModule(
            RoomViewsControlModule(
                listOf(
                    binding.bottomContainer, binding.likeLayoutContainer, binding.hvCleanScreen,
                    binding.layoutRoomPath, binding.musicEntranceContainer,
                    binding.clLotteryContainer
                )
            )
        )
        // clean screen group
        registerRoomModule(
            RoomCleanScreenModule(
                eventModule,
                binding.hvCleanScreen,
                mutableListOf<View>(
                    binding.clNoble,
                    binding.flMillionCar,
                    binding.rvAudience,
                    binding.layoutBelowHeaderInclude.root,
                    binding.frameFloatBanner,
                    binding.layoutTask,
                    binding.layoutMoreLive,
                    binding.vpGameBoxContainer,
                    binding.roomAdvertViewContainer
                ).apply {
                    // The clean screen set also takes whatever views the bottom controller
                    // declares, so clean screen hides them too.
                    addAll(bottomViewController.cleanScreenViews)
                },
                { saData },
                { rvRoomPathHeight("cleanGroup -> View.VISIBLE") }
            )
        )
        // chat group
        registerRoomModule(
            RoomMessageModule(
                fragment = this,
                eventModule = eventModule,
                rvMessage = binding.rvMessage,
                tvNewMessageCount = binding.tvNewMessageCount,
                hvCleanScreen = binding.hvCleanScreen,
                layoutMessage = binding.layoutMessage,
                startScrollSpace = binding.startScrollSpace,
                endScrollSpace = binding.endScrollSpace,
                messageTopLine = binding.messageTopLine,
                guideLineVideoPlayTop = binding.guideLineVideoPlayTop,
                guideLineVideoLinkBottom = binding.guideLineVideoLinkBottom,
                guideLineVideoBottom = binding.guideLineVideoBottom,
                partySeatLayout = binding.partySeatLayout,
                chatRoomMainContainer = binding.chatRoomMainContainer,
                guideLineHeadBottom = binding.guideLineHeadBottom,
                filmMicLayout = binding.filmMicLayout
            )
        )
        // party module
        registerRoomModule(
            PartyModeModule(
                lifecycleScope = viewLifecycleOwner.lifecycleScope,
                partySeatLayout = binding.partySeatLayout,
                mainPlayerView = binding.mainPlayerContainer.getChildAt(0),
                guideLineVideoPlayTop = binding.guideLineVideoPlayTop,
                guideLineBottom = binding.guideLineBottom,
                playVideo = { playVideo(roomDetail, roomDetail, "close party mode") },
                onPartyStateUpdate = { party ->
                    val roomMode = roomStatusCompact.roomMode
                    val isPartying = if (roomMode == RoomMode.VIDEO) {
                        // A party counts as running only in RoomMode.VIDEO; in any other mode
                        // isPartying is false even if the party reports it is active.
                        party.isPartying()
                    } else {
                        false
                    }
                    partyController.onPartyStateUpdate()
                    roomDetail.isPartyLiving = isPartying
                    liveDAO.getRoomDetail(roomId)?.let {
                        // The cached RoomDetail in liveDAO gets the same flag, so both copies
                        // agree.
                        it.isPartyLiving = roomDetail.isPartyLiving
                    }
                    L.d(
                        TAG,
                        "onRegisterRoomViewModules.onPartyStateUpdate: roomMode=$roomMode, isPartying=$isPartying"
                    )
                    onUpdatePartyState(isPartying)

                    post {
                        // Posted to the view queue so the layout changes run after the current
                        // pass; the film and header constraints are restored only when the party
                        // has ended.
                        binding.likeLayout.isGone = isPartying
                        if (!isPartying) {
                            filmConstraintController.updateConstraintWhenStatusChange("changeMainPlayerView")
                            headerController.updateConstraintWhenStatusChange("changeMainPlayerView")
                        }
                        updateBottomLinkIcon()
                    }
                })
        )

        // live link module
        registerRoomModule(
            LiveLinkModule(
                eventModule = eventModule,
                lifecycleScope = viewLifecycleOwner.lifecycleScope,
                liveLinkContainer = binding.liveLinkContainer,
                liveLinkViewModelLazy = viewModels<LiveLinkViewModel>(),
                liveViewModel = liveViewModel,
                isAnchor = isAnchor(),
                mainPlayerView = binding.mainPlayerContainer.getChildAt(0),
                guideLineVideoLinkCall = binding.guideLineVideoLinkCall,
                playVideo = { playVideo(roomDetail, roomDetail, "close live call") },
                showAnchorLinkDialog = this::showAnchorLinkDialog,
                onLinkStateChanged = { isLiveCall ->
                    updateBottomLinkIcon()
                    rvRoomPathHeight("liveCallChanged")
                    updateLayoutGiftWorld(isLiveCall)
                },
                showGiftDialog = this::showGiftDialog
            )
        )

        // live pk module
        registerRoomModule(
            LivePkModule(
                context = requireContext(),
                lifecycleOwner = this.viewLifecycleOwner,
                pkLayout = binding.liveLinkContainer,
                pkEndAnimBinding = binding.pkEndAnimLayout,
                liveLinkViewModelLazy = viewModels<LiveLinkViewModel>(),
                isAnchor = isAnchor(),
                showPkPropDialog = this::showPkPropDialog,
                onPkStateChanged = {
                    pkPropDialog?.dismissAllowingStateLoss()
                    rvRoomPathHeight("PkChanged")
                }
            ).apply {
                // Both the link and the PK module get viewModels<LiveLinkViewModel>(), which
                // resolves to the same fragment-scoped instance, so they share state.
                setPkAudienceListener(this@LiveDetailFragment.pkAudienceListener)
            }
        )
    }

    /**
     * During a live call the world gift banner hangs 20dp below the video top guide line;
     * otherwise it sits 90dp from the parent top, and any translationY it had is reset.
     */
    private fun updateLayoutGiftWorld(isLiveCall: Boolean) {
        if (isLiveCall) {
            binding.layoutGiftWorld.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToTop = LiveR.id.guideLineVideoPlayTop
                topMargin = 20.dp
            }
        } else {
            binding.layoutGiftWorld.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = 90.dp
            }
            binding.layoutGiftWorld.translationY = 0f
        }
    }

    /**
     * Returns the first module in the set that is an instance of clazz, or null; if several match,
     * the set's iteration order decides.
     */
    fun <T : IRoomModule> getRoomModuleOfType(clazz: Class<T>): T? {
        return roomModuleSet.find { clazz.isInstance(it) }?.let { clazz.cast(it) }
    }

    protected fun updateCleanScreenViews(): FragmentLiveDetailBinding {
        return binding.apply {
            val maxWidth = when (getOrientation()) {
                Orientation.LANDSCAPE -> max(getScreenWidth(), getScreenHeight())
                else -> getScreenWidth()
            }
        }
    }

    fun isLandScreen(): Boolean = getOrientation() == Orientation.LANDSCAPE

    /**
     * Starts from the screen height minus the action bar, then follows layout changes. Heights
     * under 80% of the screen are ignored: with a 2400 px screen the limit is 1920, so a 1500 px
     * content area (for example with the keyboard open) keeps the old height, while 2300 is
     * applied.
     */
    private fun initHeight(view: View, isFullScreen: Boolean) {
        updateHeight(getScreenHeight() - (if (isFullScreen) 0 else BarUtils.getActionBarHeight()))

        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                val contentHeight = bottom - top

                if (contentHeight < getScreenHeight() * 0.8F) {
                    L.d(TAG, "return")
                    return
                }
                updateHeight(contentHeight)
            }
        })
    }

    /**
     * Wires clicks, chat, gestures and clean screen; controllers bind first, so they can rely on
     * their views before the fragment's own listeners are set.
     */
    protected open fun bind() {
        roomControllers.forEach { it.bind() }
        binding.layoutClose.setOnClickListener {
            onClose(it)
        }
        binding.ivClose1.setOnClickListener {
            onClose(it)
        }
        // Send goes through the shared ChatListener, but expressions from the portrait dialog go
        // straight to emotionViewModel as room comments.
        chatDialog.chatListener = ChatListener().let { listener ->
            // The portrait dialog's chat view only reports expression panel changes made by a tap.
            object : ChatViewForDialogKt.ChatListener {
                override fun onExpressionShow(show: Boolean) = listener.onExpressionShow(show, true)

                override fun onSend(view: View, charSequence: CharSequence, atIndexString: String) =
                    listener.onSend(view, charSequence, atIndexString)

                override fun onSendExpression(view: View, item: com.dorbetia.network.api.EmoticonItem) =
                    emotionViewModel.sendEmotionOnRoom(roomId, item.id, EmoticonTypeEnum.COMMENT)
            }
        }
        // The landscape dialog uses ChatListener unchanged, so its expression panel reports pass
        // the isClick value the dialog gives.
        landChatDialog.chatListener = ChatListener()
        // Closing the portrait dialog moves the message area back to its resting position and
        // recomputes the room path constraint.
        chatDialog.setOnDismissListener {
            eventModule.emit(RoomMessageEvent.UpdateTranslationY(0F))
            rvRoomPathHeight("chatDialog.onDismiss")
        }
        binding.itemRoot.addCanScrollViews(
            binding.rvMessage,
        )

        binding.itemRoot.addCoverView(
            binding.rvMessage,
            binding.liveLinkContainer,
            binding.frameFloatBanner,
            binding.layoutStreamerQuit,
            binding.layoutTask,
            binding.vpGameBox,
            binding.partySeatLayout,
            binding.clLotteryContainer,
        )
        // Before switching rooms by swipe, the player is released and the scroll manager's offset
        // moves forward (true) or back (false); the host then swaps fragments.
        binding.itemRoot.setListener(RoomGestureFrameLayoutListener(this, object : RoomGestureFrameLayoutListener.Callback {
            override fun loadCover(room: Room) {
                this@LiveDetailFragment.loadCover(room)
            }

            override fun onDown() {
                getRoomModuleOfType(LivePkModule::class.java)?.hidePropEntryTip()
            }

            override fun onSingleTapUp(e: MotionEvent) {
                likeController.onSingleTapUp(e)
            }

            override fun nextFragment(room: Room) {
                releasePlayer()
                OnlineRoomScrollManager.changeRoomOffset(room.id, true)
                listener?.nextFragment(roomId, room.id)
            }

            override fun prevFragment(room: Room) {
                releasePlayer()
                OnlineRoomScrollManager.changeRoomOffset(room.id, false)
                listener?.prevFragment(roomId, room.id)
            }
        }))

        binding.layoutStreamerQuit.callback = object : StreamerQuitView.Callback {
            override fun onFollow(v: View) = this@LiveDetailFragment.onFollow(v)
        }

        // The streamer cannot follow a world gift banner's action; audiences are routed to it.
        binding.layoutGiftWorld.setOnActionClickListener {
            if (isAnchor()) {
                return@setOnActionClickListener
            }
            RouterHolder.route(it)
        }
        binding.layoutMoreLiveChild.setOnClickListener {
            SaUtils.track(SaPage.MoreLiveRoomClick, saData)
            showHotList()
        }
        // Rotates to portrait if needed and opens the room dialog on page 0.
        binding.clNoble.setOnClickListener {
            setScreenPortraitIfNeed { }
            val saData = SaData()
            SaUtils.track(SaPage.VipSeatClick,saData)

            showLiveRoomDialog(0)
        }
        binding.clMillionCar.setOnClickListener {
            getLiveCarList()
            // Sends the streamer's nickname, or an empty string when any part of the chain is
            // null.
            EventBridge.send(context, "lottery_room_click",roomDetail?.room?.streamer?.nickname?:"")

        }
        // Hidden until liveCarListLiveData reports a non-empty list with the entry switch on.
        binding.clMillionCar.visibility = View.GONE

        // Clean screen and roll back are passed to the bottom view and the film player, in that
        // order.
        binding.hvCleanScreen.addClearListener(object : LiveRoomHorizontalScrollView.CleanListener {
            override fun onClean() {
                bottomViewController.onCleanUI()
                filmPlayerController.onCleanUI()
            }

            override fun onRollBack() {
                bottomViewController.onRollbackUI()
                filmPlayerController.onRollbackUI()
            }
        })
    }

    /**
     * Uses min and max of the app screen size, so the result is correct even when the size is read
     * in the middle of a rotation. Example: 2400×1080 or 1080×2400 both give a portrait width of
     * 1080 and a height of 2400.
     */
    private fun portraitLayout() {
        needAddEntry = true
        binding.layoutGiftWorld.isSingleChannel = false
        binding.layoutGiftWorld.layoutParams =
            (binding.layoutGiftWorld.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = getDp(90)
            }
        binding.layoutDanmu.setChannelSize(3)
        binding.ivNobleMount.visibility = View.VISIBLE
        guideLineController.setStatusBarPortraitTopMargin()
        //竖屏的一些View宽高
        val screenWidth = ScreenUtils.getAppScreenWidth()
        val screenHeight = ScreenUtils.getAppScreenHeight()
        val portraitWidth = min(screenWidth, screenHeight)
        val portraitHeight = max(screenHeight, screenWidth)
        binding.hvCleanScreen.layoutParams.width = portraitWidth
        binding.layoutRoomPath.let {
            // Restores the room path params saved by landLayout; without a saved copy the let
            // block returns and the params stay as they are.
            it.layoutParams = roomPathLps ?: return@let
        }
        binding.rvVipIn?.visibility = View.VISIBLE
        binding.rvGiftEffect.let {
            val layoutParams = it.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.bottomMargin = getDp(56)
            }
        }
        binding.hvCleanScreen.enableScroll()
        binding.layoutRoomPath.setNotConsume(false)
        // In portrait the action bar height is subtracted unless the activity is full screen.
        updateHeight(portraitHeight - (if (!isFullScreen) BarUtils.getActionBarHeight() else 0))
        binding.ivClose1.setTopMargin(BarUtils.getStatusBarHeight() + getDp(12.5f))
        binding.ivClose1.requestLayout()
        binding.giftEffectsView.layoutParams?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.giftEffectsView.layoutParams = it
        }
        filmConstraintController.showPortraitPlayerView()
        headerController.showPortraitPlayerView("LiveDetailFragment.portraitLayout")
    }

    /**
     * Mirror of portraitLayout: width is the longer side, height the shorter, the world gift
     * banner uses one channel, and danmu drops from 3 channels to 1.
     */
    private fun landLayout() {
        needAddEntry = false
        binding.layoutGiftWorld.isSingleChannel = true
        binding.layoutGiftWorld.layoutParams =
            (binding.layoutGiftWorld.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = getDp(25)
            }
        binding.layoutDanmu.setChannelSize(1)
        guideLineController.setStatusBarLandTopMargin()
        binding.ivNobleMount.visibility = View.INVISIBLE
        //横屏的一些View宽高
        val screenWidth = ScreenUtils.getAppScreenWidth()
        val screenHeight = ScreenUtils.getAppScreenHeight()
        //横屏时，宽高要翻转
        val landWidth = max(screenWidth, screenHeight)
        val landHeight = min(screenWidth, screenHeight)
        binding.hvCleanScreen.layoutParams.width = landWidth
        binding.layoutRoomPath.let {
            val layoutParams = it.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                // A copy of the params is saved before the bottom margin changes, so
                // portraitLayout can restore the original values.
                roomPathLps = ConstraintLayout.LayoutParams(layoutParams)
                layoutParams.bottomMargin = getDp(96)
                it.layoutParams = layoutParams
            }
        }
        binding.rvVipIn?.visibility = View.GONE
        binding.rvGiftEffect.let {
            val layoutParams = it.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.bottomMargin = 0
            }
        }
        binding.hvCleanScreen.disableScroll()
        binding.layoutRoomPath.setNotConsume(true)
        updateHeight(landHeight - (if (isFullScreen) 0 else BarUtils.getActionBarHeight()))
        binding.ivClose1.setTopMargin(getDp(12.5F))
        binding.ivClose1.requestLayout()
        // Gift effect width scales the short side by the short/long ratio. Example: 1080×2400
        // gives 1080 × 0.45 = 486 px, with the height matching the parent.
        binding.giftEffectsView.layoutParams?.let {
            //按照比例算
            it.width =
                (min(getScreenWidth(), getScreenHeight()) * (min(
                    getScreenWidth(),
                    getScreenHeight()
                ).toFloat() / max(getScreenWidth(), getScreenHeight()))).toInt()
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.giftEffectsView.layoutParams = it
        }

        filmConstraintController.showLandPlayView()
        headerController.showLandPlayView()
    }

    /**
     * isLand makes each switch run once: repeated configuration changes with the same orientation
     * skip the relayout. Controllers receive (new, old) orientation before the layout changes, and
     * page observers after it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isDetached) return
        updateCleanScreenViews()
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                if (!isLand) {
                    L.d(TAG, "onConfigurationChanged_ORIENTATION_LANDSCAPE isLand=$isLand")
                    roomControllers.forEach { it.onConfigurationChanged(Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT) }
                    landLayout()
                    roomModuleSet.filterIsInstance<IPageObserver>().forEach { it.onLandscapeLayout() }
                    updateGiftDialogStreamer(roomDetail.room.streamer)
                }
                isLand = true
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                if (isLand) {
                    L.d(TAG, "onConfigurationChanged_ORIENTATION_PORTRAIT isLand=$isLand")
                    roomControllers.forEach { it.onConfigurationChanged(Configuration.ORIENTATION_PORTRAIT, Configuration.ORIENTATION_LANDSCAPE) }
                    portraitLayout()

                    roomModuleSet.filterIsInstance<IPageObserver>().forEach{ it.onPortraitLayout() }

                    updateGiftDialogStreamer(roomDetail.room.streamer)

                    // Queued portrait tasks run only after the portrait layout and the gift dialog
                    // update, and are cleared so each runs once.
                    portraitTasks.forEach { it() }
                    portraitTasks.clear()
                }
                isLand = false
            }
        }
    }

    /**
     * Rotates to portrait first if needed, then opens the streamer's card with the manager state
     * and a listener that can open the fans club.
     */
    fun onAvatarClick(it: View) {
        setScreenPortraitIfNeed { }
        val userCardDialog = UserCardDialog(
            it.context,
            streamer.accountId,
            roomDetail = roomDetail,
            isManager = isManager,
            from = "broadcaster_head"

        )
        userCardDialog.listener = userCardDialogListener
        userCardDialog.show()
    }

    /**
     * A new dialog is built on every call; its fans club callback goes to onFansClubShow.
     */
    fun showLiveRoomDialog(index: Int, rankIndex: Int = 0) {
        val dialog = LiveRoomDialog.newInstance(index, roomId, rankIndex)
        dialog.listener = object : LiveRoomDialog.Listener {
            override fun showFansClub(roomId: Int) {
                onFansClubShow()
            }
        }
        dialog.show(childFragmentManager, "LiveRoomDialog")
    }

    /**
     * Uses the room cover, or the streamer icon when the cover is empty, and clears the image when
     * both are empty. Devices with more than 2 in decimal GB of total memory blur a webp version
     * locally; for example, 3,000,000,000 bytes gives 3.0 and takes that path, while 2 GB or less
     * loads a pre-blurred image. The preview container is shown in every case.
     */
    private fun loadCover(room: Room) = binding.apply {
        val coverUrl =
            room.cover.ifEmpty {
                room.streamer.icon
            }
        if (loadCoverPath != coverUrl) {
            loadCoverPath = coverUrl
            if (coverUrl.isEmpty()) {
                ivNextRoom.clear()
                ivNextRoom.setImageBitmap(null)
                return@apply
            }
            val memoryInfo = ActivityManager.MemoryInfo()
            val activityManager = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.getMemoryInfo(memoryInfo)
            val rom = memoryInfo.totalMem / 1000.0f / 1000.0f / 1000.0f
            if (rom > 2) {
                ImageUtils.loadImage(ivNextRoom, QiniuUtils.getVersionUrl(coverUrl, "?imageView2/0/format/webp"), listOf(Blur(0.1f, 5f)))
            } else {
                ivNextRoom.loadImage(QiniuUtils.blur(coverUrl, 10, 10))
            }
        }
        if (flNextRoom.visibility != View.VISIBLE) {
            flNextRoom.isVisible = true
        }
    }

    /**
     * On the streamer side only two tags act: "pk" re-runs onJoinRoom with the current detail and
     * "realTime" calls the join API, while any other tag, such as the streamer status tags, is
     * ignored. The audience side always calls the API.
     */
    fun joinRoom(tag: String) {
        if (isAnchor()) {
            if (tag == "pk") {
                roomDetail.tag = tag
                onJoinRoom(roomDetail, "joinRoom")
            }
            if (tag == "realTime") {
                callJoinRoomApi(tag)
            }
        } else {
            callJoinRoomApi(tag)
        }
    }

    /**
     * Ignored for roomId 0 or below. The saFrom source is sent only with the "onViewCreated" tag;
     * other joins send null.
     */
    protected fun callJoinRoomApi(tag: String, isStreamer: Boolean = false) {
        if (roomId <= 0) return
        L.d(TAG) { "callJoinRoomApi: [$tag], isStreamer=$isStreamer" }
        val joinRoomSource = roomArgs.joinRoomSource
        liveViewModel.join(
            roomId = roomId,
            from = if (tag == "onViewCreated") roomArgs.saFrom else null,
            tag = tag,
            joinRoomSource = joinRoomSource,
            source = roomArgs.roomJoinSource,
            params = roomArgs.joinParams,
            isStreamer = isStreamer,
            roomHash = roomArgs.roomHash
        )
    }

    /**
     * Position 1 is requested for everyone, with room id 0 on the streamer side; position 3 only
     * for audiences. Both use the current category id, or 0 when there is none.
     */
    fun requestBanner(showLoading: Boolean) {
        runOnUiThread {
            val isAnchor = isAnchor()
            liveViewModel.banner(
                position = 1,
                isAnchor = isAnchor,
                roomId = if (isAnchor) 0 else roomId,
                categoryId = OnlineRoomScrollManager.categoryItem?.id ?: 0,
                showLoading = showLoading,
            )
            if (!isAnchor) {
                liveViewModel.banner(
                    position = 3,
                    roomId = roomId,
                    categoryId = OnlineRoomScrollManager.categoryItem?.id ?: 0,
                    showLoading = showLoading,
                )
            }
        }
    }

    /**
     * Server time is requested here only on the streamer side; on the audience side it follows
     * each join result.
     */
    private fun requestOnce() {
        if (isAnchor()) {
            systemViewModel.ts()
        }
        requestBanner(true)
        if (EmotionDAO.needRequest()) {
            emotionViewModel.getEmotionList()
        }
        giftViewModel.preloadFiles("直播间")
    }

    /**
     * 更新点赞区域
     */
    fun updateLikeRegion(tag: String) {
        likeController.updateLikeRegion(tag)
    }

    /**
     * Registers all view-lifecycle observers, so each stops with the view; controllers observe
     * after the fragment's own observers.
     */
    protected open fun observe() {
        systemViewModel.tsResultLiveData.observe(viewLifecycleOwner, DefaultObserver {
            // Offset between server and local time in ms. Example: server ts 100 s and local clock
            // 95,000 ms give 5000, which curTsTime then adds. The value is also saved under
            // "timeDiff"; on the audience side it triggers a red packet query.
            timeDiff = it.ts * 1000L - System.currentTimeMillis()
            SPUtils.getInstance().put("timeDiff", timeDiff)
            if (roomId > 0 && !isAnchor()) {
                redpacketViewModel.queryRedpacketAtRoom(roomId, 0, 100)
            }
        })
        // Each join result asks for server time again before onJoinRoom runs, so the offset is
        // current after a rejoin.
        liveViewModel.joinRoomLiveData.observe(viewLifecycleOwner, DefaultObserver { roomDetail ->
            systemViewModel.ts()
            onJoinRoom(roomDetail, "joinRoomLiveData")
            PullStreamUtils.setPullSettings(roomDetail.pullSettings)
        })
        liveViewModel.joinRoomLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver<Throwable> {
            // The punish check may finish the activity through the callback.
            AuditPunishUtil.joinRoom(it) { activity?.finish() }
        })
        liveViewModel.liveCarListLiveData.observe(viewLifecycleOwner, DefaultObserver {
            // The counter shows the list size; the entry appears only when the list is non-empty
            // and the system switch allows it.
            binding.tvMillionNumber.text = (it?.size ?: 0).toString()
            if (it.isNotEmpty() && SysProperties.millionCarShowEntry.get()) {
                binding.clMillionCar.visibility = View.VISIBLE
            } else {
                binding.clMillionCar.visibility = View.GONE
            }
        })
        liveViewModel.liveCarListLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver<Throwable> {
            binding.tvMillionNumber.text = "0"
            binding.clMillionCar.visibility = View.GONE
        })
        // Copies the role onto the current user's cached account and refreshes that row.
        liveViewModel.isManagerLiveData.observe(viewLifecycleOwner, DefaultObserver<IsManager> {
            isManager = it
            val account = accountDAO.get(roomDetail.myId)
            account?.run { role = it.role }
            binding.layoutStreamerQuit.isManager = it
            account?.run { updateAccount(account.accountId) }
        })
        // Results for anyone but this room's streamer are skipped. Follower count moves by one and
        // cannot go below zero: 0 followers and an unfollow give -1, clamped to 0. Tracking
        // happens only when the result's from value is in EVENT_FROM_LIST.
        liveViewModel.followLiveData.observe(viewLifecycleOwner, DefaultObserver<FollowAccountResult> {
            if (it.accountId != roomDetail.streamerId) {
                return@DefaultObserver
            }
            streamer.isFollowed = it.isFollowed
            showNotificationTipDialog()
            // 更新粉丝数
            if (streamer.isFollowed) {
                streamer.followerCount = streamer.followerCount + 1
                if (it.isInBlack) {
                    Toasty.showShort(R.string.live_remove_black_list_tips_2)
                }
            } else {
                streamer.followerCount = streamer.followerCount - 1
                streamer.followerCount = max(0, streamer.followerCount)
            }
            // 更新关注按钮状态
            val data = saData
            data.putString(SaCol.RESULT, if (it.isFollowed) "follow" else "unfollow")
            updateRoomStatus()
            updateFollowStatus(streamer.isFollowed)

            data.putString(SaCol.FROM, "live_room")
            if (!it.isFollowed && !it.isInBlack) {
                Toasty.showShort(R.string.live_detail_un_followed)
            }
            if (it.from in EVENT_FROM_LIST) {
                SaUtils.track(SaPage.FollowBtnClick, data)
            }
        })
        giftViewModel.giftAmbassadorLiveData.observe(viewLifecycleOwner, DefaultObserver<GiftAmbassadorResult> {

        })
        liveViewModel.commentLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver<Throwable> {
            AuditPunishUtil.liveRoomComment(it)
        })
        // Both error text observers get each failure: the portrait dialog always, the landscape
        // dialog only while the screen is in landscape.
        liveViewModel.commentLiveData.errorTextLiveData.observe(viewLifecycleOwner, DefaultObserver<String> {
            chatDialog?.onSendFail(it)
        })
        liveViewModel.commentLiveData.errorTextLiveData.observe(viewLifecycleOwner, DefaultObserver<String> {
            if (getOrientation() == Orientation.LANDSCAPE) {
                landChatDialog?.onSendFail(it)
            }
        })

        // Stores the club level on the current user's cached account and sends the club name to
        // the message module, then refreshes the follow and fans buttons.
        liveFansViewModel.fansClubLiveData.observe(viewLifecycleOwner, DefaultObserver<FansClubDetail> {
            it.clubInfo.apply {
                val account = accountDAO.get(roomDetail.myId)
                if (account != null) {
                    account.fansLevel = level
                    updateAccount(roomDetail.myId)
                }
                eventModule.emit(RoomMessageEvent.UpdateFansClubName(fansName))
            }
            updateFollowStatus(streamer.isFollowed)
        })
        // A second follow observer; it updates an open red packet dialog for any account's follow
        // result.
        liveViewModel.followLiveData.observe(viewLifecycleOwner, DefaultObserver<FollowAccountResult> {
            val dialog = RedPacketDialog.find(childFragmentManager)
            dialog?.run { setIsFollowStreamer(it.isFollowed) }
        })

        // Cards for another room are ignored; a matching card is kept and cached in liveDAO.
        accountViewModel.accountCardLiveData.observe(viewLifecycleOwner, DefaultObserver<AccountCard> {
            if (it.roomId == roomId) {
                streamerCard = it
                liveDAO.put(roomId, it)
            }
        })

        emotionViewModel.emotionLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver<Throwable> {
            AuditPunishUtil.liveRoomComment(it)
            hideChat()
        })
        // Flow collectors run in the view lifecycle scope and are cancelled with the view.
        observeRoomStatus()
        giftManager.observe()
        roomControllers.forEach { it.observe() }
        viewLifecycleOwner.lifecycleScope.launch {
            GiftDownloadManager.showEffectFlow.collect(GiftEffectCollector(this@LiveDetailFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            GiftDownloadManager.showRoomAnimationFlow.collect(RoomAnimationCollector(this@LiveDetailFragment))
        }
        bgViewController.observe()
    }

    /**
     * Only logs here, and does nothing for roomId 0; subclasses override it.
     */
    protected open fun observeRoomStatus() {
        if (roomId == 0) {
            return
        }
        L.d(TAG, "observeRoomStatus: roomId=$roomId")
    }

    /**
     * The previous observer is only marked invalid, not removed from the LiveData, so it stays
     * attached but ignores changes; each call adds one more observer.
     */
    protected fun observeRoomStreamerStatus() {
        streamerStatusObserver?.markInvalid()
        val observer = StreamerStatusObserver()
        roomStatusDAO.roomStreamerStatusLiveData.observe(viewLifecycleOwner, observer)
        streamerStatusObserver = observer
    }

    override fun getLiveCarList() {
        liveViewModel.getLiveCarList(roomId)
    }

    /**
     * Must run on the main thread; assertMainThread checks this before the danmu layout is
     * touched.
     */
    fun addCommentDanmu(comment: Comment) {
        assertMainThread()
        binding.layoutDanmu.addDanmu(comment, roomId)
    }

    fun addDanmu(danmu: Danmu) {
        assertMainThread()
        binding.layoutDanmu.addDanmu(danmu)
    }

    /**
     * Orientation is read at open time; the listener is set right after show, and the reference is
     * kept so a PK state change can dismiss it.
     */
    fun showPkPropDialog() {
        val isPortrait: Boolean = getOrientation() == Orientation.PORTRAIT
        val dialog = PkPropDialogFragment.newInstance(roomId, isPortrait)
        dialog.show(childFragmentManager, isAnchor())
        dialog.listener = pkPropListener
        pkPropDialog = dialog
        roomSaUtils.pkPropsEntranceClick()
    }

    fun showHotList() {
        liveOutHotDialog.show()
    }

    /**
     * Moves the more-live button to the second container; the child index check makes repeated
     * calls do nothing.
     */
    fun showMoreLiveButton() {
        //更多直播按钮
        if (binding.layoutMoreLive.indexOfChild(binding.layoutMoreLiveChild) >= 0) {
            binding.layoutMoreLive.removeView(binding.layoutMoreLiveChild)
            binding.layoutMoreLiveAnother.addView(binding.layoutMoreLiveChild)
            binding.layoutMoreLiveAnother.visibility = View.VISIBLE
        }
    }

    fun resetMoreLiveButton() {
        if (binding.layoutMoreLiveAnother.indexOfChild(binding.layoutMoreLiveChild) >= 0) {//更多直播按钮
            binding.layoutMoreLiveAnother.visibility = View.GONE
            binding.layoutMoreLiveAnother.removeView(binding.layoutMoreLiveChild)
            binding.layoutMoreLive.addView(binding.layoutMoreLiveChild)
        }
    }

    /**
     * Handles every join result: the first call does one-time setup (status, socket, gifts, fans
     * club, RTC), later calls only check whether the socket must reconnect. Every call then
     * updates the status flags, notifies controllers and modules, plays video and queues comment
     * lotteries.
     */
    open fun onJoinRoom(it: RoomDetail, tag: String) {
        val type = it.roomType
        L.d(TAG, "onJoinRoom: [$tag][${it.tag}] roomType=${type}, orientation=${it.room.extra?.orientation}")

        L.d(TAG) {
            "onJoinRoom: roomId=${roomId}, " +
                    "onJoinRoom: [$tag][${it.tag}] roomType=${type}, " +
                    "pullUrl=${it.pullUrl}"
        }
        // Previous detail is kept for the re-login check and for playVideo.
        val oldRoomDetail = roomDetail
        roomDetail = it
        binding.tvNumber.text = roomDetail.vipSeatNum.toString()
        // The streamer card is requested only while none is held; the observer fills it.
        if (streamerCard == null) {
            //获取主播卡片
            accountViewModel.getAccountCard(roomDetail.room.streamer.accountId, roomId)
        }
        // first is read before isFirst is cleared, so controllers and modules still learn that
        // this was the first join.
        val first = isFirst
        // 是否显示了更多直播按钮
        var showMoreLive = false
        //代表是第一次进入直播间
        if (isFirst) {
            isFirst = false
            GiftDownloadManager.onJoinRoom() // 下载完直播间数据自动下载礼物
            if (!isAnchor()) {
                // Entry tracking is posted to the view queue and sent only by audiences.
                view?.post {
                    //上报
                    roomSaUtils.enterLiveRoom(it)
                }
            }

            L.d(TAG, "playerType=${PlayerTypeUtils.getPlayerTypeName(PlayerTypeUtils.getPlayerType())}")
            audienceBinder.setRoomData(roomDetail)

            // 初始化房间状态
            roomDetail.roomStatus?.let {
                roomStatusDAO.initRoomStatus(it)
            }

            //保存本地账户信息
            accountDAO.put(streamer)

            // Streamer side: sets the create URL, adds its socket listener if one exists and opens
            // the socket. Audience side: reopens a cancelled socket while live, then switches to
            // this room's URL.
            if (roomDetail.msgUrl.isNotEmpty()) {
                //设置socket地址
                if (isAnchor()) {
                    SocketManager.createRoomUrl = roomDetail.msgUrl
                    socketListener?.let { listener ->
                        SocketManager.addListener(listener)
                    }
                    SocketManager.getWebSocketUrl()
                } else {
                    if (SocketManager.isCancel() && LiveBridge.isLive()) {
                        SocketManager.getWebSocketUrl()
                    }
                    SocketManager.changeSocketUrl(roomDetail.msgUrl)
                }
            }
            //请求礼物
            giftManager.updateGifts()
            liveViewModel.olAudiences(roomId, false, limit = 20)
            //获取俱乐部列表
            if (AccountServiceWrapper.get().isLogin()) {
                liveFansViewModel.getClub(roomId)
            }
            // When not broadcasting and the room is not live (status 1), the hot list opens;
            // status 2 also moves the more-live button into view.
            if (!LiveBridge.isLive() && roomDetail.room.status != 1) {
                if (roomDetail.room.status == 2) {
                    showMoreLiveButton()
                    showMoreLive = true
                }
                showHotList()
            }

            //设置关闭按钮在statusbarheight下面
            binding.ivClose1.setTopMargin(BarUtils.getStatusBarHeight() + 12.5f.dp)
            binding.ivClose1.requestLayout()
            //加载封面
            binding.ivRefreshBlurBg.loadBlur(it.room.cover)
            fansPendantViewModel.initRoom(roomId, streamer.accountId)

            //监听rtc登录结果
            viewLifecycleScope.launch {
                // Started once per view, on the first join, and collects until the view lifecycle
                // scope ends.
                LiveRoomRtcManager.loginResultEvent.collect { isLogin ->
                    L.d(TAG, "LiveRoomRtcManager 在${roomId}房间登录结果：isLogin=${isLogin}")
                    setRtcLoged(isLogin)
                }
            }
        } else {
            // 重新登录，ws cancel()，connect()连
            if (TextUtils.isEmpty(oldRoomDetail.myId) && !TextUtils.isEmpty(roomDetail.myId)
                || SocketManager.isCancel()) {
                L.d(TAG, "重新登录，ws cancel()，connect()连")
                SocketManager.getWebSocketUrl()
            }
        }
        RoomStatusAny.of(roomId).updateByRoomDetail(
            isKtv = it.isAudioKtv,
            isChatRoom = it.isChatRoom,
            isSupportLand = it.room.isSupportLand(),
        )

        // Controllers are notified before modules, both with the first flag and the tag.
        roomControllers.filterIsInstance<AbsRoomController>().forEach { controller ->
            controller.onJoinRoom(first, it, tag)
        }

        roomModuleSet.forEach { module ->
            module.onJoinRoom(first, it, tag)
        }

        // A join that did not show the more-live button this time returns it to its normal
        // container.
        if (!showMoreLive) {
            resetMoreLiveButton()
        }
        //播放视频
        playVideo(oldRoomDetail, it, "onJoinRoom")
        // Fetches the current user's audience entry when the cache lacks it.
        if (!accountDAO.has(it.myId)) {
            liveViewModel.audiences(roomId, listOf(it.myId), true)
        }
        updateGiftDialogStreamer(streamer)
        updateView("LiveDetailFragment.onJoinRoom")

        // Null lotteries are skipped; each other one is queued and handed to the red packet
        // controller, and the entry popup event is sent only when the system switch allows it.
        it.commentLottery?.let {
            for (l in it) {
                if (l == null) {
                    continue
                }
                //入队
                LotteryUtils.addEnqueue(roomId, l)
                //进入直播间弹屏
                if (SysProperties.millionCarShowEntry.get()) {
                    EventBridge.send(context, "launch_lottery_surprised", l)
                }
                onLotteryEnqueue(l)
            }
        }
        // Clears the tag so a later pass over the same detail is not taken for a "pk" rejoin.
        it.tag = ""
    }

    override fun onLotteryEnqueue(item: LiveRoomCommentLottery) {
        redPacketLotteryController.onLotteryEnqueue(item)
    }

    override fun onLotteryEnd(id: String) {
        redPacketLotteryController.onLotteryEnd(id)
    }

    /**
     * Only starts the single video call and removes the PK rank pendant; subclasses add the real
     * playback.
     */
    protected open fun playVideo(lastRoomDetail: RoomDetail/*上一次roomDetail*/, it: RoomDetail, tag: String) {
        L.d(TAG) { "playVideo: [C]" }
        singleVideoCall(it)
        taskController.removePkRankPendant()
    }

    /**
     * A new SaData on every access. Room status is added only after the first join, while isFirst
     * is false.
     */
    val saData: SaData
        get() {
            val data = SaData()
            data.putString(SaCol.FROM, roomArgs.saFrom)
            data.putInt(SaCol.ROOM_ID, roomId)
            if (!isFirst) {
                data.putString(SaCol.ROOM_STATUS, Room.RoomStatus.getSaName(roomDetail.room.status))
            }
            return data
        }

    /**
     * Dev builds only: shows the debug button and may attach the guide line debugger.
     */
    protected open fun debugCode() {
        if (DevConstants.isDevBuild()) {
            binding.btnDebug.visibility = View.VISIBLE
            binding.btnDebug.setOnClickListener {
                debuger.debugCode()
            }
            if (DevConstants.isMaiJingxing()) {
                RoomGuideLineDebugger(this, binding).apply {
                    onViewCreate(requireView())
                }
            }
        }
    }

    /**
     * Plays a fixed PK end animation if a PK module is registered; otherwise does nothing.
     */
    fun testPkEndAnim() {
        val video = "mp4/pk/pk_end_model_2_fail.mp4"
        val pkModule = getRoomModuleOfType(LivePkModule::class.java)
        pkModule?.showPkEndAnim(video)
    }

    /**
     * In an official room the watermark, category and id texts are left to officialController;
     * otherwise the first category's name is shown, or an empty text when there is none.
     */
    fun updateView(tag: String) {
        val room = roomDetail.room
        updateFollowStatus(room.streamer.isFollowed)
        if (!officialController.isOfficialRoom) {
            //是否显示水印
            binding.layoutWatermark.visibility = if (isAnchor()) View.GONE else View.VISIBLE
            binding.tvLiveName.text = if ((room.categories?.size ?: 0) > 0) room.categories?.get(0)?.name.toString() else ""
            binding.tvLiveId.text = room.streamer.buid
        }
        officialController.updateView(tag)
        headerController.updateView(tag)

        updateCert(false)
        updateRoomStatus()
        updateRoomStatusView(true, "$tag - updateView")
    }

    private fun updateCert(isShowStroke: Boolean) {
        headerController.updateCert(isShowStroke)
    }

    /**
     * Hot value, audience count and ranking all come from roomDetail.room at call time.
     */
    fun updateRoomStatus() {
        val room = roomDetail.room
        updateHot()
        updateAudienceCount(room.audienceCount)
        updateRanking(room.ranking)
    }

    fun updateHot() {
        val room = roomDetail.room
        headerController.updateHot(room.hot)
    }

    fun updateAudienceCount(count: Int) {
        headerController.updateAudienceCount(count)
    }

    private fun updateRanking(ranking: Int) {
        headerController.updateRanking(ranking)
    }

    /**
     * The changed account's row is always refreshed. For the current user with a role change, role
     * 1 sets iAmRoomManager, the IsManager is posted again, and the audience list is reloaded only
     * if it had been loaded before.
     */
    fun updateRole(roleChange: RoleChange) {

        updateAccount(roleChange.accountId)

        if (roleChange.accountId == roomDetail.myId) { // 自己身份发生改变
            val isManager = isManager
            if (isManager != null) {
                if (isManager.role != roleChange.role) {
                    val manager = roleChange.role == 1
                    roomDetail.iAmRoomManager = manager
                    isManager.role = roleChange.role
                    liveViewModel.isManagerLiveData.postValue(isManager)

                    // +++ 更新在线列表
                    val audiences = liveViewModel.audiencesLiveData.value
                    if (audiences != null) {
                        val accountIds =
                            accountDAO.getAll().map { accountItem -> accountItem.accountId }
                        liveViewModel.audiences(roomId, accountIds, true)
                    }
                    // --- 更新在线列表
                }
            }
        }
    }

    /**
     * Must run on the main thread. The audience row changes only when the account is cached, but
     * the message module is always told to refresh that id.
     */
    fun updateAccount(id: String) {
        assertMainThread()
        val accountItem = accountDAO[id]?.toNetworkAccountItem()
        if (accountItem != null) {
            audienceBinder.update(accountItem)
        }

        eventModule.emit(RoomMessageEvent.UpdateAccounts(listOf(id)))
    }

    /**
     * Must run on the main thread; in youth mode world gifts are dropped.
     */
    fun addWorldGift(worldGift: WorldGift, accountId: String) { // 爆屏消息
        assertMainThread()
        if (AccountServiceWrapper.get().isYouthMode()) { // 不支持青少年模式
            return
        }
        binding.layoutGiftWorld.addWorld2Queue(worldGift, accountId)
    }

    /**
     * Only the current user's level changes count. Level 1 means the user just joined the club:
     * the welcome dialog shows, and an unfollowed streamer is followed with the join-club origin,
     * which is in EVENT_FROM_LIST and so gets tracked.
     */
    fun fansLevelUp(levelUp: LevelUp) {
        if (levelUp.accountId == roomDetail.myId) {
            // 刷新粉团级别
            liveFansViewModel.getClub(roomId)
            val newFansLevel = levelUp.newLevel
            if (newFansLevel == 1) {
                AddFansClubDialog.show(
                    childFragmentManager,
                    streamer.icon,
                    streamer.nickname,
                    liveFansViewModel.fansClubLiveData.value?.fansCount ?: 0
                )
                val isFollowed: Boolean = streamer.isFollowed
                if (!isFollowed) {
                    liveViewModel.follow(streamer.accountId, false, from = "加入粉团")
                }
            }
        }
    }

    /**
     * 更新粉团状态和关注状态
     *
     * @param isFollow 是否关注
     */
    protected fun updateFollowStatus(isFollow: Boolean) {
        // Header and quit view both get the follow flag; the header also gets the current fans
        // club detail, which may be null.
        headerController.updateFollowStatus(
            isFollow = isFollow,
            fansClubDetail = liveFansViewModel.fansClubLiveData.value
        )
        binding.layoutStreamerQuit.updateFollowStatus(isFollow)
    }

    /**
     * 更新房间状态
     * @param isMain 是否为主播间
     * @param tag debug 使用
     */
    open fun updateRoomStatusView(isMain: Boolean, tag: String) {
        // Only the main room is handled; any other call returns at once.
        if (!isMain) {
            return
        }
        val room: Room = roomDetail.room
        var roomStatus: Int = room.status
        if (isAnchor() && roomStatus == 2) { // 主播在线, 房间状态显示为“房间已关闭” 强制显示“房间暂停中”
            roomStatus = 1
        }
        L.i(TAG) {
            "updateRoomStatusView, isMain=$isMain, roomStatus=$roomStatus, tag=$tag"
        }

        // Both views are hidden first; only status 2 shows them again, so other status values
        // leave them hidden.
        binding.layoutStreamerQuit.visibility = View.GONE
        binding.gestureView.visibility = View.GONE

        currentPlayerView?.updateRoomStatus(roomStatus, isMain, "LiveDetailFragment.updateRoomStatusView")

        roomModuleSet.forEach {module ->
            module.onUpdateRoomStatus(roomStatus, isMain, "LiveDetailFragment.updateRoomStatusView")
        }

        // 更新房间状态缓存
        binding.layoutStreamerQuit.recordRoomStatus(roomStatus)
        officialController.updateRoomStatusView(roomStatus, "LiveDetailFragment.updateRoomStatusView")

        // Status 1 keeps the screen on. Status 2 clears that flag, closes floating dialogs, shows
        // the offline view and runs onLeftRoom; other values only get the common updates above.
        when (roomStatus) {
            1 -> {
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            2 -> {
                eventModule.emit(RoomOfflineUIEvent(roomId))
                EventBus.getDefault().post(AllFloatDialogDismissEvent())
                binding.gestureView.visibility = View.VISIBLE
                binding.layoutStreamerQuit.setRoomInfo(
                    owner = this,
                    data = roomDetail,
                    isCategory = roomArgs.isCategory,
                    from = roomArgs.saFrom,
                )
                // 主播离开或退出房间执行
                // 处理红包
                redPacketLotteryController.offline()
                onLeftRoom(roomStatus) // 有些特殊处理在在`onLeftRoom`里实现
                binding.layoutWatermark.visibility = View.GONE
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
        // In youth mode this runs after every status update, so views shown again by the status
        // branch are hidden once more.
        if (AccountServiceWrapper.get().isYouthMode()) {
            // 青少年模式下隐藏相关视图
            toggleTeenager(true)
        }
    }

    /**
     * 开启青少年模式
     */
    protected fun toggleTeenager(open: Boolean = AccountServiceWrapper.get().isYouthMode()) {
        // Only hides; passing false leaves the views as they are.
        if (open) {
            youthGroup.forEach {
                it.visibility = View.GONE
            }
        }
    }

    override fun isSupportLand(): Boolean {
        return roomDetail.room.isSupportLand()
    }

    /**
     * 显示房间动画
     */
    fun showRoomAnimation(roomAnimation: RoomBroadcastAnimation) {
        // Returns when there are no items or when checkRoomAnimation returns false. Items with an
        // empty animation name or a missing or empty file are dropped, a .mp4 path plays as MP4
        // and any other as SVGA, and all effects share the broadcast's priority, id and seqId.
        if (roomAnimation.items.isEmpty()) {
            L.i(TAG) { "showRoomAnimation, items is empty." }
            return
        }
        L.i(TAG) { "showRoomAnimation, priority: ${roomAnimation.priority}, items: ${roomAnimation.items.map { it.bigAnim }}" }
        val notDownloadList = GiftDownloadManager.checkRoomAnimation(roomAnimation)
        if (!notDownloadList) {
            return
        }

        // 过滤无效礼物
        val effects = roomAnimation.items.mapNotNull { item ->
            if (item.bigAnim.isEmpty()) {
                return@mapNotNull null
            }

            val file =
                GiftDownloadUtils.getPreloadEffectFile(GiftDownloadUtils.effectDir, item.bigAnim)
            L.i(TAG) { "showRoomAnimation, file: $file" }
            if (file == null || !file.exists() || file.length() <= 0) { // 文件不存在或无效
                return@mapNotNull null
            }
            val type = if (file.absolutePath.endsWith(".mp4")) {
                GiftAnimType.MP4
            } else {
                GiftAnimType.SVGA
            }
            GiftEffect(
                file = file,
                priority = roomAnimation.priority,
                animType = type,
                isLevelEffect = true,
                id = roomAnimation.id,
                seqId = roomAnimation.seqId,
            )
        }
        L.i(TAG) { "showRoomAnimation, effects: $effects" }
        if (effects.isNotEmpty()) {
            showLevelGiftEffect(roomAnimation.id, effects)
        }
    }

    /**
     * 显示ar礼物
     */
    open fun showGiftAr(giftArId: Int, priority: Int, duration: Int) {
        // AR gifts are blocked only while a face PK is at status 7 or above. Example: status 8
        // with a face PK is skipped; status 8 with another PK type, or status 3 with a face PK,
        // plays.
        if (DevConstants.DEBUG) {
            L.d(
                "ArGift",
                "showGiftArInner giftArId:$giftArId priority: $priority"
            )
        }
        val pkStatus = roomStatusDAO.roomStatus.pkStatus.pkStatusValue
        val isFacePk = roomStatusDAO.roomStatus.pkStatus.pkTypeEnum == PkTypeEnum.FACE
        if (pkStatus < 7 || !isFacePk) { // 面部PK进行中(状态>=7)不执行ar礼物
            executeArGift(giftArId, priority, duration)
        }

    }

    open fun showGiftAnimation(giftMsg: GiftMsg) {
        // Gifts missing from the gift table are ignored entirely.
        val gift = giftDAO.get(giftMsg.giftId, roomId) ?: return
        val faceId = giftMsg.faceId
        if (faceId > 0) {
            // While an AR gift plays, a face gift priced below it returns before any effect.
            // Example: current priority 500 and a 100-priced gift show nothing; an 800-priced gift
            // goes to showGiftAr and then to the SVGA below.
            if (currentArGiftId > 0 && gift.price < currentArGiftPriority) {
                // 如果收到的是低保礼物(价值小于ARGiftValue), 判断当前是否在播放ARGift, 如果是, 则不显示
                return
            } else {
                showGiftAr(faceId, gift.price, giftMsg.lastDuration)
            }
        }
        showGiftSVGA(giftMsg.giftId, false, giftMsg.extraData)

    }

    /**
     * 显示svga
     * @param isBuy 是否代表观众购买，代表购买动画则始终需要显示动画
     */
    fun showGiftSVGA(giftId: Int, isBuy: Boolean, extraData: GiftMsg.ExtraData? = null) {
        // onGiftUpdate runs even when the effect is skipped. Effects are skipped when other users'
        // effects are off (unless bought, or on the streamer side), when the gift says not to
        // show, or when its file is missing. Screenshot data is attached only on the streamer side
        // with a positive millisecond value.
        onGiftUpdate()
        if (!DataJavaModule.getUserInfo().isOtherGiftShow && !isBuy && !isAnchor()) {
            // 关闭礼物特效且非购买动画则do nothing
            return
        }
        val gift = giftDAO.get(giftId, roomId) ?: return
        if (!gift.isShowSVGA(isBuy, isAnchor())) {
            return
        }
        val file = GiftDownloadManager.getGiftAnimFileForPlay(gift)
        if (file == null || !file.exists()) {
            L.d(TAG) { "showGiftSVGA: $file not exists" }
            return
        }

        var screenGift: GiftEffect.ScreenShotGift? = null
        val activityMapPk = extraData?.activityMapPk
        if (activityMapPk != null &&
            activityMapPk.millisecond > 0 &&
            isAnchor()
        ) {
            L.i("live_push", "activity_map_pk_screen_shot"){
                "主播添加礼物截图信息，time = ${activityMapPk.millisecond},recordId = ${activityMapPk.recordId}"
            }
            screenGift = GiftEffect.ScreenShotGift(
                time = activityMapPk.millisecond,
                recordId = activityMapPk.recordId
            )
        }

        binding.giftEffectsView.showEffect(
            GiftEffect(
                file = file,
                priority = gift.price,
                animType = gift.animType,
                screenShotGift = screenGift,
            )
        )
    }

    /**
     * 显示等级礼物
     * @param effects 播放效果动画列表
     */
    protected fun showLevelGiftEffect(id: String, effects: List<GiftEffect>) {
        // id is compared with the current user, so the viewer's own level effects show even when
        // other users' effects are off.
        val isMe = id == roomDetail.myId
        if (!DataJavaModule.getUserInfo().isOtherGiftShow && !isAnchor() && !isMe) {
            // 不显示其他人礼物
            return
        }
        binding.giftEffectsView?.showLevelEffect(effects)
    }

    /**
     * 添加消息
     */
    override fun addMessage(data: BaseSocketData) {
        // Must run on the main thread; the message module adds the item through eventModule.
        assertMainThread()
        eventModule.emit(RoomMessageEvent.AddMessage(data))
    }

    /**
     * 成员退出房间
     */
    open fun onAudienceQuit(accountId: String) {
        // Only the audience list row is removed; the account cache is left as it is.
        audienceBinder.remove(accountId)
    }

    /**
     * 恢复到未清屏的状态
     */
    protected fun resetScreen() {
        // Puts the clean screen scroller back so all views show again.
        binding.hvCleanScreen.resetScreen()
    }

    /**
     * 根据连麦状态调整rvVipIn的底部约束
     */
    fun rvRoomPathHeight(tag: String) {
        // Skipped while the screen is cleaned. Otherwise rvVipIn's bottom goes to the link guide
        // line's bottom during a live call, or to the message top line's top.
        if (binding.hvCleanScreen.isClean) { // 是否清屏中
            L.d(TAG, "rvRoomPathHeight, 清屏中")
        } else {
            L.d(TAG, "rvRoomPathHeight")
            val isAdvertView = binding.roomAdvertView.visibility == View.VISIBLE
            guideLineController.rvRoomPathHeight (isAdvertView){
                val roomStatus = RoomStatusAny.of(roomId).roomStatusCompact
                if (roomStatus.isLiveCall) { // 在连麦
                    it.connect(binding.rvVipIn.id, ConstraintSet.BOTTOM, binding.guideLineVideoLinkBottom.id, ConstraintSet.BOTTOM, 0)
                } else {
                    it.connect(binding.rvVipIn.id, ConstraintSet.BOTTOM, binding.messageTopLine.id, ConstraintSet.TOP, 0)
                }
            }
        }
    }

    open fun websocketLiveLinkEnd(call: CallMsg) {
        // Status 6 resets the room's live call state.
        if (call.status == 6) { // 连麦结束
            IRoomStatusDAO.of(roomId).resetLiveCall()
        }
    }

    /**
     * Does nothing if no IAppUiService is available.
     */
    fun onDiamonNoEnough() {
        ServiceProviders.getService(IAppUiService::class.java)?.showDiamondNotEnoughDialog(childFragmentManager)
    }

    /**
     * The screenshot listener is replaced on every resume; a share dialog opens only on the
     * streamer side or for a logged-in user.
     */
    override fun onResume() {
        super.onResume()
        needAddEntry = true
        SocketManager.retryConnect()
        screenShotListener?.setListener(object : ScreenShotListener.OnScreenShotListener {
            override fun onScreenShot(picPath: String, width: Int, height: Int) {
                if (isAnchor() || AccountServiceWrapper.get().isLogin()) {
                    shareModel.postScreenShotEvent()
                    ImageShareDialog.create(
                        roomId,
                        imageUrl = picPath,
                        width = width,
                        height = height,
                        startAccountCard = streamerCard,
                        type = 1,
                        source = "其他",
                    ).show(childFragmentManager, "ImageShareDialog")
                }
            }
        })
        screenShotListener?.startListener()
        roomControllers.forEach {
            it.onResume()
        }
        filmPlayerController?.onResume()
    }

    /**
     * Closes chat before pausing so no dialog stays over a paused room, and stops screenshot
     * watching.
     */
    override fun onPause() {
        super.onPause()
        hideChat()
        screenShotListener.stopListener()
        roomControllers.forEach { it.onPause() }
        filmPlayerController.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Resume sets it back to true.
        needAddEntry = false
    }

    protected fun notifyQuitRoom() {
        // Each module is told about the quit with the current roomId.
        roomModuleSet.forEach {
            it.onQuitRoom(roomId)
        }
    }

    /**
     * EventBus is unregistered first so no event reaches a view being torn down. Then the room is
     * quit, modules, view models, listeners, caches and the AR timer are cleaned, and controllers
     * are destroyed last, before super.
     */
    override fun onDestroyView() {
        L.d(TAG) { "onDestroyView: roomId=${roomId}" }
        EventBus.getDefault().unregister(this)
        liveViewModel.quit(roomId, roomArgs.roomHash)
        notifyQuitRoom()
        GiftDownloadManager.onExitRoom()

        arrayListOf<RxViewModel>(
            liveViewModel,
            giftViewModel
        ).forEach { it.onCleared() }

        SaUtils.track(SaPage.ExitLiveRoom, saData)

        if (::entryAdapter.isInitialized) {
            entryAdapter.onNobleEntryListener = null
        }
        unregisterNetWorkListener()
        // Removed only if initAdapterData registered it. That method adds the listener when none
        // is held and keeps it in socketListener.
        socketListener?.let { SocketManager.removeListener(socketListener!!) }
        socketListener = null
        PkRankPendantView.clear()
        GiftDialogFragment.clearCache()

        cancelArGiftJob?.cancel()
        cancelArGiftJob = null
        LotteryUtils.clear(roomId)

        roomControllers.forEach { it.onDestroyView() }

        super.onDestroyView()
    }

    /**
     * Controllers get onDestroy after onDestroyView; the gift dialog cache is cleared once more
     * after super.
     */
    override fun onDestroy() {
        roomSaUtils.onDestroy()
        roomControllers.forEach { it.onDestroy() }
        super.onDestroy()
        GiftDialogFragment.clearCache()
    }

    /**
     * Stops at the first step that handles back: closing a chat dialog, then rotating from
     * landscape to portrait, and only then super. The soft keyboard build also closes and releases
     * the socket before super.
     */
    override fun onBackPressed(): Boolean {
        if (hideChat()) {
            return true
        }
        if (getOrientation() == Orientation.LANDSCAPE) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return true
        }

        if (LiveBridge.isSoftKeyboard(Utils.getApp().packageName)) {
            SocketManager.isClose = true
            SocketManager.onRelease()
        }
        return super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every controller receives every result and must check requestCode itself.
        roomControllers.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOfficialChannelShowEvent(event: OfficialChannelShowEvent) {
        // Only the shorter banner form reaches the float banner controller.
        if (event.less) {
            floatBannerController.onOfficialChannelShowEvent(event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAtMessage(event: AtMessageEvent) {
        // An @ request is acted on only while the room is live (status 1) and the fragment is
        // attached.
        if (!isDetached && roomDetail.room.status == 1) {
            onAt(event)
        }
    }

    /**
     * 音量变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVolumeChangeEvent(event: VolumeChangeEvent) {
        // A toast appears only at minimum or maximum volume.
        toastVolumeInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipSeatCountChange(event: VipSeatNumEvent){
        // Stores the new count, then updateVipSeatNum shows it unless it is negative.
        roomDetail.vipSeatNum = event.num
        updateVipSeatNum()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStreamerChangeEvent(event: FollowChangeEvent) {
        // Follow changes made elsewhere for this streamer are posted into followLiveData; events
        // with this room's own origin are skipped because the room's own request already delivered
        // them.
        if (event.accountId == roomDetail.streamerId && event.from != "live_detail") {
            liveViewModel.followLiveData.postValue(event.result)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangeEvent(event: FollowChangeEvent) {
        // A second subscriber for the same event; it refreshes the buttons only on success and for
        // this room's streamer.
        if (event.isSuccess() && event.accountId == streamer.accountId) {
            updateFollowStatus(event.isFollowed())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openUserCard(event: UserCardEvent) {
        // With no account id in the event, the streamer's card opens.
        val accountId = event.accountId ?: roomDetail.room.streamer.accountId
        context?.let {
            UserCardDialog(it, accountId, roomDetail = roomDetail, isManager = isManager, from = event.from).show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showFansClubDialog(event: ShowFansClubDialogEvent) {
        // Rotates to portrait first when needed, then opens the dialog.
        setScreenPortraitIfNeed {}
        showFansClubDialog(event.locateFansTask)
    }

    private fun toastVolumeInfo() {
        // No volume helper means no toast.
        LiveBridge.volume?.getVolumeInfo()?.let {
            when {
                it.isMin -> Toasty.showShort(com.dorbetia.resource.R.string.live_base_volume_off)
                it.isMax -> Toasty.showShort(com.dorbetia.resource.R.string.live_base_volume_max)
            }
        }
    }

    fun accountLogin(from: String) {
        accountViewModel.accountLogin(from = from)
    }

    /**
     * On the audience side a logged-out user is tracked as un_login and stopped; otherwise the
     * click goes to the three-argument onFollow.
     */
    fun onFollow(v: View, openFansClub: Boolean = false) {
        val streamer = streamer
        val saData = saData
        saData.putString(SaCol.FROM, "live_room")
        if (!isAnchor() && !LiveCheckLoginUtils.checkLogin(context, "直播间#关注用户")) {
            saData.putString(SaCol.RESULT, "un_login")
            SaUtils.track(SaPage.FollowBtnClick, saData)
            return
        }
        onFollow(v, streamer, openFansClub)
    }

    protected fun onFollow(it: View, streamer: Streamer, openFansClub: Boolean = false) {
        // Viewers looking at themselves only get the fans club when asked. A followed streamer
        // opens the fans club or asks before unfollowing; an unfollowed one needs login and then a
        // follow.
        if (streamer.accountId == roomDetail.myId && !isAnchor()) {
            if (openFansClub) {
                setScreenPortraitIfNeed {}
                showFansClubDialog()
            }
            return
        }
        if (streamer.isFollowed) {
            if (openFansClub) {
                setScreenPortraitIfNeed {}
                showFansClubDialog()
            } else {
                DorbetiaDialog.Builder(
                    context = it.context,
                    title = getString(com.dorbetia.resource.R.string.live_tips_un_follow_title),
                    content = getString(com.dorbetia.resource.R.string.live_tips_un_follow_content),
                    positiveText = getString(com.dorbetia.resource.R.string.live_common_yes),
                    negativeText = getString(com.dorbetia.resource.R.string.live_common_no),
                    onPositive = { _, _ ->
                        liveViewModel.follow(streamer.accountId, true, "live_detail")
                    }
                ).show()
            }
        } else {
            if (!LiveCheckLoginUtils.checkLogin(context, "直播间#关注")) {
                return
            }
            FollowHelper.follow(
                streamer.accountId,
                roomId,
                "live_detail",
                liveViewModel
            )
        }
    }

    private fun onClose(view: View) {
        onClose()
    }

    /**
     * The host's onClose runs only when onBackPressed did not consume the click, so a close tap in
     * landscape just rotates.
     */
    open fun onClose() {
        SaUtils.track(SaPage.CloseLiveRoomClick, saData)
        if (!onBackPressed()) {
            listener?.onClose()
        }
    }

    fun updateVipSeatNum() {
        assertMainThread()
        // Negative counts are ignored and the old text stays.
        if (roomDetail.vipSeatNum >= 0) {
            binding.tvNumber.text = "${roomDetail.vipSeatNum}"
        }
    }

    /**
     * Audiences must be logged in, and landscape ignores @ requests; otherwise the @ text fills
     * the portrait chat dialog.
     */
    private fun onAt(atMessage: AtMessageEvent) {
        SaUtils.track(SaPage.ChatBtnClick, saData)
        if (!isAnchor() && !LiveCheckLoginUtils.checkLogin(context, "直播间#@TA")) {
            return
        }
        if (getOrientation() == Orientation.LANDSCAPE) {
            return
        }
        chatDialog.setAtContent(atMessage)
        chatDialog.show()
    }

    /**
     * Returns true only when it closed a chat dialog; otherwise it hides the soft keyboard and
     * returns false so back handling continues.
     */
    fun hideChat(): Boolean {
        return when {
            chatDialog.isShowing -> {
                eventModule.emit(RoomMessageEvent.UpdateTranslationY(0f))
                chatDialog.dismiss()
                true
            }
            landChatDialog.isShowing -> {
                landChatDialog.dismiss()
                true
            }
            else -> {
                activity?.let { BzKeyboardUtils.hideSoftInput(it) }
                false
            }
        }
    }

    open fun streamerLevelUp(levelUp: LevelUp) {
        // The level is always updated when a streamer level exists; icon, name and description
        // change only when a new division is present.
        streamer.streamerLevel?.let {
            it.level = levelUp.newLevel
            val newDivision = levelUp.newDivision ?: return
            it.icon = newDivision.icon
            it.name = newDivision.name
            it.desc = newDivision.desc
        }
    }

    /**
     * 如果是横屏则切换竖屏,并接收任务
     */
    fun setScreenPortraitWithTask(task: () -> Unit) = setScreenPortraitIfNeed {
        // The task is queued only in landscape and runs after the portrait layout; in portrait
        // nothing is queued and the task does not run.
        portraitTasks.add(task)
    }

    /**
     * 如果是横屏则切换竖屏, 并执行任务
     */
    fun setScreenPortraitIfNeed(block: () -> Unit): Boolean {
        // block runs right after portrait is requested, before the configuration change arrives;
        // the result tells callers whether a rotation was requested.
        if (getOrientation() == Orientation.LANDSCAPE) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            block()
            return true
        }
        return false
    }

    fun playPkPropAnimation(pkPropAnimation: PkPropAnimation) {
        // Looks the prop up under room 0 and plays it by id, as a normal gift effect.
        val gift = giftDAO.get(pkPropAnimation.id, 0) ?: return
        val fakeGift = GiftUtils.fakePropGift(gift = gift)
        fakeGift.price = pkPropAnimation.price
        showGiftSVGA(fakeGift.id, false)
    }

    /*
    Noble
     */

    protected open fun showNobleMountSvga(svga: String) {
        // Loads the mount animation at the 720 width setting.
        binding.ivNobleMount.load(
            svga,
            false,
            QiniuUtils.WIDTH_720,
            false
        )
    }

    open fun onPkRefuse(pkRefuse: LiveCallPkRefuse) {
        // Does nothing when no PK module is registered.
        getRoomModuleOfType(LivePkModule::class.java)?.onPkRefuse(pkRefuse)
    }

    protected open fun onFansClubShow() {
        // Only rotates to portrait here; subclasses add the rest.
        setScreenPortraitIfNeed {}
    }

    private fun initNetWorkLayout() {
        // Availability is checked off the main thread; the banner is switched on the UI thread
        // afterwards.
        NetworkUtils.isAvailableAsync {
            runOnUiThread {
                if (it) {
                    binding.layoutNetworkDisconnect.visibility = View.GONE
                } else {
                    binding.layoutNetworkDisconnect.visibility = View.VISIBLE
                }
            }
        }
        registerNetWorkListener()
    }

    private fun registerNetWorkListener() {
        NetworkUtils.registerNetworkStatusChangedListener(mNetworkListener)
    }

    private fun unregisterNetWorkListener() {
        NetworkUtils.unregisterNetworkStatusChangedListener(mNetworkListener)
    }

    override fun onNetworkConnect() {
        binding.layoutNetworkDisconnect.visibility = View.GONE
    }

    override fun onNetworkDisconnect() {
        // Disconnecting also hides the pull loading and refresh views, so only the disconnect
        // banner shows.
        binding.layoutNetworkDisconnect.visibility = View.VISIBLE
        binding.layoutPullLoading.visibility = View.GONE
        binding.layoutPullRefresh.visibility = View.GONE
    }

    /**
     * Local clock plus the server offset from the last ts result; until that arrives timeDiff is 0
     * and this equals local time.
     */
    override val curTsTime: Long get() = System.currentTimeMillis() + timeDiff

    /**
     * 初始化进房消息列表数据
     */
    protected fun initAdapterData() {
        // Creates the entry list and, only if none exists yet, the socket listener, which is added
        // to SocketManager; onDestroyView removes it.
        entryAdapter = SocketEntryAdapter(requireContext(), roomId)
        entryAdapter.onNobleEntryListener = nobleEntryListener
        binding.rvVipIn.adapter = entryAdapter
        //开始接受房间消息时候才监听socket
        if (socketListener == null) {
            socketListener = RoomSocketListener(this)
            socketListener?.let { SocketManager.addListener(it) }
        }
    }

    /**
     * Audience default; the streamer-side subclass returns true, which changes join, banner and
     * gift rules above.
     */
    override fun isAnchor(): Boolean = false

    open fun getRandomCallView(parent: ViewGroup): View? = null

    /** Whether audiences are linked to the streamer; only the push side calls audiences in. */
    open fun isAudienceLink(): Boolean = false

    /**
     * 官方房方式时执行, 做一些 UI 的基础调整
     */
    protected open fun onBecomeOfficialRoom() {
        // Noble block moves to the official guide line with a 4dp margin. On the streamer side the
        // task, banner and red packet tips are pushed down by 32dp.
        L.i(TAG) { "onInitOfficialRoom" }
        val clNoble = binding.clNoble
        val params = clNoble.layoutParams as ConstraintLayout.LayoutParams
        params.startToEnd = R.id.officialLeftGuideLine
        params.marginStart = 4.dp
        clNoble.requestLayout()
        headerController.becomeOfficialRoom()
        if (isAnchor()) {
            val tipViewTopPadding = 32.dpf
            taskController.onBecomeOfficialRoom(tipViewTopPadding)
            floatBannerController.onBecomeOfficialRoom(tipViewTopPadding)
            redPacketLotteryController.onBecomeOfficialRoom(tipViewTopPadding)
        }
        updateView("LiveDetailFragment.initOfficialRoom")
    }

    protected fun onEndOfficialRoom() {
        // Undoes onBecomeOfficialRoom: controllers first, then the noble block goes back after the
        // head view with a 5dp margin, and the view and follow state are refreshed.
        L.i(TAG) { "onEndOfficialRoom" }
        headerController.endOfficialRoom()
        floatBannerController.onEndOfficialRoom()
        taskController.onEndOfficialRoom()
        redPacketLotteryController.onEndOfficialRoom()
        val clNoble = binding.clNoble
        val params = clNoble.layoutParams as ConstraintLayout.LayoutParams
        params.startToEnd = binding.layoutHead.id
        params.marginStart = 5.dp
        clNoble.requestLayout()
        updateView("LiveDetailFragment.endOfficialRoom")
        updateFollowStatus(streamer.isFollowed)
    }

    abstract fun singleVideoCall(roomDetail: RoomDetail)

    protected open fun updateGiftDialogStreamer(streamer: Streamer) {}

    open fun showGiftDialog(roomId: Int, account: AccountItem) {}

    abstract fun getMainPlayerView(parent: ViewGroup): View?

    open fun releasePlayer() {}

    protected open fun onGiftUpdate() {

    }

    open fun updateFansGifts() {

    }

    private fun executeArGift(currentArGiftId: Int, priority: Int, duration: Int) {
        // A gift is accepted when its priority is at least the current one and its duration is
        // positive. The same id is replayed without asking effectArGift; a new id needs
        // effectArGift to return true. Example: current 500, a 500-priced gift with duration 10
        // replaces it and is cancelled after 10,000 ms, while a 499-priced one is ignored.
        L.i(TAG, "ArGift") {
            "executeArGift id:$currentArGiftId priority: $priority currentArGiftPriority: $currentArGiftPriority entity.lastDuration：$duration"
        }
        if (priority >= currentArGiftPriority && duration > 0) {
            if (currentArGiftId == this.currentArGiftId || effectArGift(currentArGiftId)) {
                cancelArGiftJob?.cancel()
                cancelArGiftJob = null
                this.currentArGiftId = currentArGiftId
                currentArGiftPriority = priority
                // 播放时长结束后取消当前 arGift
                cancelArGiftJob =
                    viewLifecycleScope.launch {
                        delay(duration * 1000L)
                        cancelArGift()
                    }
            }
        }
    }

    open fun clearArGift() {

    }

    open fun effectArGift(giftId: Int): Boolean {
        // Default accepts every AR gift; subclasses decide whether it can really start.
        return true
    }

    internal fun cancelArGift() {
        // Does nothing when no AR gift is set; otherwise it stops the timer, lets the subclass
        // clear the effect and resets id and priority to 0.
        if (currentArGiftId != 0) {
            L.i(TAG, "ArGift") {
                "cancelArGift currentArGiftPriority:$currentArGiftPriority currentArGiftId:$currentArGiftId"
            }
            cancelArGiftJob?.cancel()
            cancelArGiftJob = null
            clearArGift()
            currentArGiftPriority = 0
            currentArGiftId = 0
        }
    }

    open fun showNotificationTipDialog() {}

    open fun showAnchorLinkDialog() {}

    fun saException(name: String = "", action: String, throwable: Throwable) {
        // Reports to analytics; in dev builds the exception is then rethrown.
        roomSaUtils.saException(name, action, throwable)
        if (DevConstants.isDevBuild()) {
            throw throwable
        }
    }

    /**
     * 麦位表情的互动回调
     * @param accountId 发送者 accountId
     * @param emoji 表情 id
     */
    fun onSeatEmojiPlay(accountId: String, emoji: String) {
        // All three seat controllers receive the emoji on the UI thread.
        runOnUiThread {
            ktvController.onSeatEmojiPlay(accountId, emoji)
            partyController.onSeatEmojiPlay(accountId, emoji)
            chatRoomController.onSeatEmojiPlay(accountId, emoji)
        }
    }

    fun showFansClubDialog(locateFansTask: Boolean = false) {
        // A visible dialog is kept; otherwise a new one is shown with the club listener.
        if (fansClubDialog?.isVisible == true) return
        fansClubDialog = NewFansClubDialog.show(
            childFragmentManager,
            roomId, streamer.accountId,
            streamer.nickname,
            streamer.icon,
            isAnchor(),
            roomDetail.myId,
            fansClubListener,
            locateFansTask
        )
    }

    fun dismissFansClubDialog() {
        // The listener is cleared before dismissing so the dismiss callback does not run on a
        // dialog that is being dropped.
        fansClubDialog?.run {
            listener = null
            dismissAllowingStateLoss()
            fansClubDialog = null
        }
    }

    fun showPkPunishmentSelectDialog(
        punishSelectBean: PkSelectPunishment,
        punishmentList: MutableList<PkPunishment>,
        duration: Long,
        onlyShow: Boolean,
    ) {
        // An open punishment dialog stays; a closed but still held one is dismissed before a new
        // one is built with the current orientation.
        if (pkPunishmentSelectDialog?.showing() == true) return
        pkPunishmentSelectDialog?.dismiss()
        val dialog = PkPunishmentSelectDialog.newInstance(
            roomId,
            getOrientation() == Orientation.PORTRAIT,
            isAnchor()
        )
        dialog.show(
            childFragmentManager,
            punishSelectBean,
            punishmentList,
            duration,
            onlyShow
        )
        pkPunishmentSelectDialog = dialog
    }

    //endregion

    open fun showPKInviteDialog(pkInvite: LiveCallPkInvite) {}

    open fun showSocketDialog(content: String) {

    }

    open fun showCallAcceptDialog(callApply: CallApply, isCaller: Boolean) {

    }

    protected fun registerRoomModule(module: IRoomModule) {
        // Adding the same module twice is ignored, so register(roomId) runs once per module.
        if (!roomModuleSet.contains(module)) {
            roomModuleSet.add(module)
            module.register(roomId)
        }
    }

    protected fun unregisterRoomModule(module: IRoomModule) {
        // Modules not in the set are ignored; unregister runs before removal.
        if (roomModuleSet.contains(module)) {
            module.unregister()
            roomModuleSet.remove(module)
        }
    }

    open fun beforeCreateOrJoin(isCreate: Boolean) {}

    protected open fun onUpdatePartyState(isPartying: Boolean) {}

    open fun onJoinRtcRoomResult(success: Boolean) {
        // Only logs; subclasses handle the result.
        L.d("LiveRoomRtcManager", "onJoinRtcRoomResult: success=$success")
    }

    fun getBgView(): View {
        return binding.bgView
    }

    fun getContentView(): View {
        return itemViewGroup
    }

    abstract val officialController: OfficialController

    abstract val partyController: AbsPartyController

    /**
     * Null when no player view is set.
     */
    open fun getVideoCaptures(): List<VideoCaptureData>? = currentPlayerView?.getVideoCapture()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLowNetworkEvent(event: LowNetworkEvent) {

    }

    open fun websocketLiveLinkStart(call: CallMsg) {

    }

    open fun updateRandomMatchInfo(info: RandomMatchInfo) {

    }

    open fun updateRandomMatchLimit(timestamp: Long) {

    }

    open val anchorId: Int
        get() = 0

    /**
     * 绑定底部View
     */
    abstract fun getBottomView(parent: ViewGroup): View

    abstract val bottomViewController: AbsRoomBottomViewController

    /** RoomDetail Header 管理 */
    abstract val headerController: LayoutHeaderController

    abstract val giftManager: GiftManager

    open fun updateBottomLinkIcon() {}

    /**
     * Sending closes both chat dialogs, posts the comment and tracks it with the current socket
     * connection state.
     */
    private inner class ChatListener : ChatViewForDialog.ChatListener {
        override fun onSend(view: View, charSequence: CharSequence, mentions: String) {
            chatDialog.cancel()
            landChatDialog.cancel()
            liveViewModel.comment(roomId, charSequence.toString(), mentions, isAnchor())
            val saData = saData.apply {
                putString(SaCol.RESULT, "success")
                putBoolean(SaCol.LIVE_ROOM_SOCKET_CONNECTED, SocketManager.checkConnection())
            }
            SaUtils.track(SaPage.ChatSendClick, saData)
        }

        override fun onSendExpression(view: View?, item: EmoticonItem?) {
            // A null item is ignored.
            item ?: return
            emotionViewModel.sendEmotionOnRoom(roomId, item.id, EmoticonTypeEnum.COMMENT)
        }

        override fun onExpressionShow(show: Boolean, isClick: Boolean) {
            // Opening the panel raises the message area by the portrait chat view's panel height,
            // even when the landscape dialog reported it; closing does nothing here because
            // dismissing the dialog resets the offset.
            if (show) {
                // 显示表情，提升输入框
                eventModule.emit(
                    RoomMessageEvent.UpdateTranslationY(
                        chatDialog.chatView.getLayoutExpressionHeight().toFloat()
                    )
                )
                rvRoomPathHeight("onExpressionShow")
                if (isClick) {
                    val data = SaData().apply {
                        putString(SaCol.SOURCE, "1")
                    }
                    SaUtils.track(SaPage.expression_function_click, data)
                }
            }
        }
    }

    /**
     * One instance per observeRoomStreamerStatus call; markInvalid silences older ones without
     * detaching them.
     */
    private inner class StreamerStatusObserver : DefaultObserver<RoomBroadcastStreamerStatus> {
        private var isInvalid = false

        fun markInvalid() {
            isInvalid = true
        }

        override fun onChange(it: RoomBroadcastStreamerStatus) {
            if (isInvalid) return

            // A running film counts as online (1). onRoomStatusChanged sees the status before 0 is
            // mapped to 2. Example: status 0 without a film reaches the hook as 0, then becomes 2
            // and shows the offline view.
            var roomStreamerPlayStatus = it.status
            val filmStatus = roomStatusDAO.filmLiveData.value
            if (filmStatus?.isFilm() == true) {
                // 放映电影时按在线处理
                roomStreamerPlayStatus = 1
            }
            onRoomStatusChanged(roomStreamerPlayStatus, it.msg)
            if (roomStreamerPlayStatus == 0) {
                roomStreamerPlayStatus = 2
            }
            val room: Room = roomDetail.room
            L.d(TAG) {
                "observeRoomStreamerStatus: status: ${room.status} -> $roomStreamerPlayStatus. $it"
            }
            when (roomStreamerPlayStatus) {
                // Coming online from any other status rejoins. An online pull fragment rejoins
                // again only when the pull URL is forced and a film is playing.
                1 -> {
                    val oldStatus = room.status
                    room.status = roomStreamerPlayStatus
                    if (oldStatus != 1) {
                        joinRoom("streamer_status: ${oldStatus} -> ONLINE")
                    } else if (this@LiveDetailFragment is LiveDetailPullFragment
                        && (roomDetail.forcePullUrl && isFilmPlay)
                    ) {
                        joinRoom("streamer_status: ${oldStatus} -> ONLINE, forcePullUrl=true, isFilmPlay=true")
                    }
                }
                2,
                3 -> {
                    // Offline (2) and away (3) both store the status, make sure an official show
                    // entry exists for the expiry time, and refresh the status view.
                    room.status = roomStreamerPlayStatus
                    if (roomDetail.officialShow == null) {
                        roomDetail.officialShow = LiveRoomOfficialShow(0)
                    }
                    roomDetail.officialShow?.offlineTime = it.officialShowExpire
                    updateRoomStatusView(true, "socket - 10016 - OFFLINE/AFK")
                }
            }
        }
    }

    open fun onActivityFinish() {

    }

    open fun showPkBeautifyDialog(
        beautifyList: List<FaceBeautifyItem>,
        duration: Long
    ) {

    }

    /**
     * Called from updateRoomStatusView when the room goes offline (status 2).
     */
    abstract fun onLeftRoom(roomStatus: Int)

    /**
     * Receives the raw streamer status and message before mapping; empty by default.
     */
    open fun onRoomStatusChanged(status: Int, msg: String) {}
}
