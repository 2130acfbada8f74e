/*
 * A base fragment for a live room screen. onCreate reads the room id and entry arguments from the
 * fragment's Bundle into roomId and a RoomArguments value, binds the AccountDAO for that room and
 * registers the UI event module. onCreateView then inflates the view binding and builds the
 * gesture, guide line, film constraint and background controllers from it. Most view models,
 * dialogs and room controllers are exposed by Kotlin delegation to private Lazy holders, so each
 * is created on first read. The room status, status DAO, gift DAO and streamer getters look their
 * values up again by roomId on every read, so they need roomId to have been set in onCreate first.
 */
package com.dorbetia.live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.dorbetia.common.diff.NoDiffMultiTypeAdapter
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.bean.room.RoomJoinSource
import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.base.utils.screenshot.ScreenShotListener
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.bean.propertymap.RoomStatus
import com.dorbetia.live.dao.AccountDAO
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.databinding.FragmentLiveDetailBinding
import com.dorbetia.live.emotion.EmotionViewModel
import com.dorbetia.live.fansclub.NewFansClubDialog
import com.dorbetia.live.film.widget.FilmConstraintController
import com.dorbetia.live.fragment.adapter.AudienceBinder
import com.dorbetia.live.fragment.adapter.LiveGiftEffectAdapter
import com.dorbetia.live.fragment.adapter.SocketEntryAdapter
import com.dorbetia.live.fragment.lottery.ILottery
import com.dorbetia.live.fragment.room.AbsRoomStatusController
import com.dorbetia.live.fragment.room.BgViewController
import com.dorbetia.live.fragment.room.ChatRoomController
import com.dorbetia.live.fragment.room.FilmPlayerController
import com.dorbetia.live.fragment.room.LikeController
import com.dorbetia.live.fragment.room.RoomFloatBannerController
import com.dorbetia.live.fragment.room.RoomGameBoxController
import com.dorbetia.live.fragment.room.RoomGuestureController
import com.dorbetia.live.fragment.room.RoomGuideLineController
import com.dorbetia.live.fragment.room.RoomKtvController
import com.dorbetia.live.fragment.room.RoomSoftKBController
import com.dorbetia.live.fragment.room.RoomTaskPendantController
import com.dorbetia.live.home.manager.OnlineRoomScrollManager
import com.dorbetia.live.music.RoomChorusController
import com.dorbetia.live.pk.PkPunishmentSelectDialog
import com.dorbetia.live.room.IRoomController
import com.dorbetia.live.room.controller.RoomPushHolderController
import com.dorbetia.live.room.module.RoomUIEventModule
import com.dorbetia.live.room.officialRoom.controller.OfficialController
import com.dorbetia.live.room.redpaper.controller.RedPacketLotteryController
import com.dorbetia.live.room.redpaper.viewmodel.RedpacketViewModel
import com.dorbetia.live.room.sa.RoomArguments
import com.dorbetia.live.room.sa.RoomSaUtils
import com.dorbetia.live.socket.RoomSocketListener
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import com.dorbetia.live.viewmodel.FansClubPendantViewModel
import com.dorbetia.live.viewmodel.GiftViewModel
import com.dorbetia.live.viewmodel.KtvViewModel
import com.dorbetia.live.viewmodel.LiveFansViewModel
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.live.viewmodel.ShareModel
import com.dorbetia.live.widget.LandLiveRoomChatDialog
import com.dorbetia.live.widget.anim.GiftEffectsView
import com.dorbetia.live.widget.dialog.LiveOutHotDialog
import com.dorbetia.live.widget.dialog.LiveRoomChatDialog
import com.dorbetia.live.widget.player.IRoomPlayerView
import com.google.gson.reflect.TypeToken

/**
 * Abstract, so only a concrete subclass can be shown; the open properties let subclasses swap in
 * their own controllers.
 */
abstract class LiveDetailFragment : AbsRoomFragment(), ILottery, INetwork {
    var isFullScreen = false

    var isManager: IsManager? = null
    var streamerCard: AccountCard? = null
    protected var pkPunishmentSelectDialog: PkPunishmentSelectDialog? = null

    /**
     * Room switch callbacks pass the current roomId together with the target room id; listener is
     * nullable, so a fragment can run with no host attached.
     */
    interface Listener {
        fun nextFragment(roomId: Int, nextRoomId: Int)
        fun onClose()
        fun prevFragment(roomId: Int, prevRoomId: Int)
    }

    var listener: Listener? = null

    lateinit var binding: FragmentLiveDetailBinding

    var rootView: View? = null

    var socketListener: RoomSocketListener? = null

    var currentPlayerView: IRoomPlayerView? = null

    lateinit var entryAdapter: SocketEntryAdapter

    lateinit var liveGiftEffectAdapter: LiveGiftEffectAdapter

    /**
     * Keeping the Lazy holder apart from the delegated property lets isInitialized() be checked
     * without creating the view.
     */
    private val giftEffectsViewLazy: Lazy<GiftEffectsView>
    protected val giftEffectsView: GiftEffectsView by giftEffectsViewLazy

    private val screenShotListenerLazy: Lazy<ScreenShotListener>
    private val screenShotListener: ScreenShotListener by screenShotListenerLazy

    /**
     * Built fresh on every read from the current binding; listOfNotNull drops any null entry, so
     * the list holds at most two views.
     */
    protected val youthGroup: List<View>
        get() = listOfNotNull(
            binding.clLotteryContainer,
            binding.layoutBottomStart.ivClear
        )

    private val systemViewModelLazy: Lazy<SysViewModel>
    private val systemViewModel: SysViewModel by systemViewModelLazy

    private val liveViewModelLazy: Lazy<LiveViewModel>
    val liveViewModel: LiveViewModel by liveViewModelLazy

    private val giftViewModelLazy: Lazy<GiftViewModel>
    val giftViewModel: GiftViewModel by giftViewModelLazy

    private val accountViewModelLazy: Lazy<AccountViewModel>
    val accountViewModel: AccountViewModel by accountViewModelLazy

    private val redpacketViewModelLazy: Lazy<RedpacketViewModel>
    val redpacketViewModel: RedpacketViewModel by redpacketViewModelLazy

    private val emotionViewModelLazy: Lazy<EmotionViewModel>
    val emotionViewModel: EmotionViewModel by emotionViewModelLazy

    private val liveFansViewModelLazy: Lazy<LiveFansViewModel>
    val liveFansViewModel: LiveFansViewModel by liveFansViewModelLazy

    private val ktvViewModelLazy: Lazy<KtvViewModel>
    val ktvViewModel: KtvViewModel by ktvViewModelLazy

    private val shareModelLazy: Lazy<ShareModel>
    private val shareModel: ShareModel by shareModelLazy

    private val fansPendantViewModelLazy: Lazy<FansClubPendantViewModel>
    private val fansPendantViewModel: FansClubPendantViewModel by fansPendantViewModelLazy

    val liveDAO: LiveDAO

    val audienceAdapter: NoDiffMultiTypeAdapter

    val audienceBinder: AudienceBinder

    /**
     * Being lateinit, reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var itemViewGroup: ConstraintLayout

    /**
     * These four are assigned in onCreateView, so reading them before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var guestureController: RoomGuestureController
    lateinit var guideLineController: RoomGuideLineController
    lateinit var filmConstraintController: FilmConstraintController
    lateinit var bgViewController: BgViewController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 配置变更时保留Fragment实例
        retainInstance = true
        (arguments ?: Bundle()).apply {
            // With no arguments an empty Bundle is used, so every read below takes its default:
            // roomId becomes 0, parentFrom "unknown", isCategory false.
            roomId = getInt("roomId", 0)
            // The elvis repeats the default because the platform getter is typed nullable in
            // Kotlin.
            val parentFrom = getString("from", "unknown") ?: "unknown"
            val from = getString("start_from_detail", "") ?: ""
            val isCategory = getBoolean("key_is_category", false)
            // The nullable cast turns a missing key into a null source, but a value of another
            // type would throw ClassCastException.
            val source = getSerializable("key_source") as RoomJoinSource?
            val clientSource =
                getParcelable<JoinRoomClientSource>("key_client_source") ?: getString("key_client_source")?.let {
                    // The anonymous TypeToken subclass carries the target type to gson; a null
                    // parse result (for example from empty input) falls through to the default
                    // JoinRoomClientSource.
                    gson.fromJson<JoinRoomClientSource>(it, object : TypeToken<JoinRoomClientSource>() {}.type)
                } ?: JoinRoomClientSource()
            val activityUrl = getString("activity_url", "") ?: ""
            val fromScene = getString("from_scence", "") ?: ""
            val joinParams = getString("join_params", "") ?: ""

            // Inside apply, this is the Bundle, so the label is needed to take the fragment's own
            // hash. That string tells apart fragment instances opened for the same roomId.
            roomArgs = RoomArguments(
                parentFrom = parentFrom,
                from = from,
                source = source,
                isCategory = isCategory,
                activityUrl = activityUrl,
                fromScene = fromScene,
                joinParams = joinParams,
                clientSource = clientSource,
                hashCode = this@LiveDetailFragment.hashCode().toString(),
            )
            L.d(
                TAG,
                "onCreate: roomId=$roomId, $roomArgs"
            )
        }

        // Must come after the Bundle is read, since getInstance is keyed by the roomId parsed
        // above.
        accountDAO = AccountDAO.getInstance(roomId)
        //不存在RoomCategory
        if (!roomArgs.isCategory) {
            // isCategory defaults to false, so an entry that does not set the flag also clears the
            // category info.
            OnlineRoomScrollManager.clearCategoryInfo()
        }
        //初始化房间监听模块
        registerRoomModule(eventModule)
    }

    /**
     * Assigned in onCreate; any use before onCreate throws.
     */
    lateinit var accountDAO: AccountDAO

    /**
     * Not cached: each read goes through roomDetail, so it reflects whatever room detail is
     * current.
     */
    val streamer: Streamer
        get() = roomDetail.room.streamer

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentLiveDetailBinding.inflate(layoutInflater, container, false)
        // The item root is tied to the view lifecycle scope, not the fragment scope. Its
        // coroutines are cancelled when the view is destroyed, which matters because
        // retainInstance keeps the fragment alive across view recreation.
        arrayOf(
            binding.itemRoot,
        ).forEach {
            it.setLifecycleCoroutineScope(viewLifecycleOwner.lifecycleScope)
        }
        //房间控制器
        guestureController = RoomGuestureController(roomId, binding)
        // These controllers are rebuilt each time the view is created, so after recreation they
        // hold the new binding. The gesture controller above gets roomId, which onCreate has
        // already set.
        guideLineController = RoomGuideLineController(this, binding)
        filmConstraintController = FilmConstraintController(this)
        bgViewController = BgViewController(this)
        return binding.root
    }

    /** 获取房间状态数据管理  */
    fun getRoomStatusDAO(): RoomStatusDAO {
        // Looked up again on every call rather than stored, so callers always get the DAO matching
        // the current roomId.
        return RoomStatusDAO.getInstance(roomId)
    }

    /** 获取房间状态数据类  */
    val roomStatusAny: RoomStatusAny
        get() = RoomStatusAny.of(roomId)

    /**
     * Resolves through roomStatusAny, which itself calls RoomStatusAny.of(roomId) on each read.
     */
    val roomStatusCompact: RoomStatusCompact
        get() = roomStatusAny.roomStatusCompact

    /** 获取房间状态数据  */
    val roomStatus: RoomStatus
        get() = getRoomStatusDAO().roomStatus

    private val likeControllerLazy: Lazy<LikeController>
    val likeController: LikeController by likeControllerLazy

    private val filmPlayerControllerLazy: Lazy<FilmPlayerController>
    val filmPlayerController: FilmPlayerController by filmPlayerControllerLazy

    private val chorusControllerLazy: Lazy<RoomChorusController>
    /**
     * Being open, a subclass override replaces this getter, so the Lazy is never created unless
     * the override reads super.
     */
    open val chorusController: RoomChorusController by chorusControllerLazy

    private val softKBControllerLazy: Lazy<RoomSoftKBController>
    val softKBController:RoomSoftKBController by softKBControllerLazy

    /**
     * 聊天对话框
     */
    private val chatDialogLazy: Lazy<LiveRoomChatDialog>
    val chatDialog: LiveRoomChatDialog by chatDialogLazy

    /**
     * 横屏聊天对话框
     */
    private val landChatDialogLazy: Lazy<LandLiveRoomChatDialog>
    val landChatDialog: LandLiveRoomChatDialog by landChatDialogLazy

    /**
     * 点击频道外面的热门播主打开的对话框
     */
    private val liveOutHotDialogLazy: Lazy<LiveOutHotDialog>
    private val liveOutHotDialog: LiveOutHotDialog by liveOutHotDialogLazy

    /**
     * The type is inferred from GiftDAO.getInstance, and the lookup is repeated on each read.
     */
    val giftDAO
        get() = GiftDAO.getInstance(roomId)

    private val roomSaUtilsLazy: Lazy<RoomSaUtils>
    val roomSaUtils: RoomSaUtils by roomSaUtilsLazy

    protected var fansClubDialog: NewFansClubDialog? = null

    val updateHeight: (Int) -> Unit

    /** 房间上下游状态控制器 */
    private val roomStatusControllerLazy: Lazy<AbsRoomStatusController>
    /**
     * An override in a subclass bypasses roomStatusControllerLazy entirely; the same holds for the
     * other open controller properties below.
     */
    open val roomStatusController: AbsRoomStatusController by roomStatusControllerLazy

    /** 房间推流控制器 */
    private val pushHolderControllerLazy: Lazy<RoomPushHolderController>
    open val pushHolderController: RoomPushHolderController by pushHolderControllerLazy

    /** 红包雨 */
    private val redPacketLotteryControllerLazy: Lazy<RedPacketLotteryController>
    val redPacketLotteryController: RedPacketLotteryController by redPacketLotteryControllerLazy

    /** 公屏活动 */
    private val floatBannerControllerLazy: Lazy<RoomFloatBannerController>
    open val floatBannerController: RoomFloatBannerController by floatBannerControllerLazy

    /** 游戏盒子 */
    private val gameBoxControllerLazy: Lazy<RoomGameBoxController>
    val gameBoxController: RoomGameBoxController by gameBoxControllerLazy

    /** 任务面板 */
    private val taskControllerLazy: Lazy<RoomTaskPendantController>
    protected open val taskController: RoomTaskPendantController by taskControllerLazy

    /** Ktv */
    private val ktvControllerLazy: Lazy<RoomKtvController>
    open val ktvController: RoomKtvController by ktvControllerLazy

    /** 聊天 */
    private val chatRoomControllerLazy: Lazy<ChatRoomController>
    open val chatRoomController: ChatRoomController by chatRoomControllerLazy

    /**
     * Typed as a read-only List, though the instance behind it is a MutableList.
     */
    protected val roomControllers: List<IRoomController> = mutableListOf()

    private val eventModuleLazy: Lazy<RoomUIEventModule>
    /**
     * First read happens in onCreate through registerRoomModule, so the module exists from
     * onCreate onward.
     */
    val eventModule: RoomUIEventModule by eventModuleLazy

    protected val officialCallBack: OfficialController.Callback


}
