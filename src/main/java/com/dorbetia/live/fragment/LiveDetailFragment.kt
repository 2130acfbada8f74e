package com.dorbetia.live.fragment

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.dorbetia.common.diff.NoDiffMultiTypeAdapter
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.dao.AccountDAO
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.databinding.FragmentLiveDetailBinding
import com.dorbetia.live.fansclub.NewFansClubDialog
import com.dorbetia.live.film.widget.FilmConstraintController
import com.dorbetia.live.fragment.adapter.AudienceBinder
import com.dorbetia.live.fragment.adapter.LiveGiftEffectAdapter
import com.dorbetia.live.fragment.adapter.SocketEntryAdapter
import com.dorbetia.live.fragment.lottery.ILottery
import com.dorbetia.live.fragment.room.BgViewController
import com.dorbetia.live.fragment.room.RoomGuestureController
import com.dorbetia.live.fragment.room.RoomGuideLineController
import com.dorbetia.live.gift.pkprop.PkPropDialogFragment
import com.dorbetia.live.pk.PkPunishmentSelectDialog
import com.dorbetia.live.room.IRoomController
import com.dorbetia.live.room.officialRoom.controller.OfficialController
import com.dorbetia.live.socket.RoomSocketListener
import com.dorbetia.live.widget.player.IRoomPlayerView
import kotlinx.coroutines.Job

abstract class LiveDetailFragment : AbsRoomFragment(), ILottery, INetwork {

    /**
     * 进入房间Fragment的参数
     */
    companion object {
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

        /**
         * This lives in the companion, so one value is shared by every instance of this fragment
         * in the process, not kept per room.
         */
        var isLiving = false

        const val EVENT_FROM = "live_detail"
        const val EVENT_FROM_RED_PAPER = "红包"

        /**
         * EVENT_FROM_JOIN_CLUB is declared further down but can still be used here, because const
         * vals are compile-time constants inlined at the use site. If it were made a plain val,
         * this list would capture null for it.
         */
        val EVENT_FROM_LIST = listOf(
            EVENT_FROM, EVENT_FROM_RED_PAPER, EVENT_FROM_JOIN_CLUB
        )

        // 来自于加入粉丝团
        const val EVENT_FROM_JOIN_CLUB = "加入粉丝团"
    }

    /**
     * prevFragment and nextFragment pass the current room id first, then the id of the room to
     * switch to.
     */
    interface Listener {
        fun onClose()
        fun prevFragment(roomId: Int, prevRoomId: Int)
        fun nextFragment(roomId: Int, nextRoomId: Int)
    }

    /**
     * The block adds a new ViewStub to the parent of vLiveGiftEffectStub, sized MATCH_PARENT, and
     * inflates it at once. inflate() swaps the stub for the layout, and the inflated root takes
     * the id R.id.vLiveGiftEffectStub. It needs binding to be set and the fragment to have a
     * context, so it must first be read after the view is created.
     */
    private val giftEffectsView by lazy2 {
        ViewStub(context).apply {
            inflatedId = R.id.vLiveGiftEffectStub
            layoutResource = R.layout.fragment_live_gift_effect_2
            (binding.vLiveGiftEffectStub.parent as ViewGroup).addView(
                this,
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
            )
            inflate()
        }
    }

    private val screenShotListener by lazy2 { ScreenShotListener() }
    /**
     * These view models are scoped to the hosting activity, not the fragment, so every room
     * fragment in that activity sees the same instances. requireActivity() throws if the fragment
     * is detached, so the first read must happen while it is attached.
     */
    private val systemViewModel by lazy2 {
        ViewModelProvider(requireActivity())[SystemViewModel::class.java]
    }
    private val liveViewModel by lazy2 {
        ViewModelProvider(requireActivity())[LiveViewModel::class.java]
    }
    private val giftViewModel by lazy2 {
        ViewModelProvider(requireActivity())[GiftViewModel::class.java]
    }
    private val accountViewModel by lazy2 {
        ViewModelProvider(requireActivity())[AccountViewModel::class.java]
    }
    private val redpacketViewModel by lazy2 {
        ViewModelProvider(requireActivity())[RedpacketViewModel::class.java]
    }
    private val emotionViewModel by lazy2 {
        ViewModelProvider(requireActivity())[EmotionViewModel::class.java]
    }
    private val liveFansViewModel by lazy2 {
        ViewModelProvider(requireActivity())[LiveFansViewModel::class.java]
    }
    private val ktvViewModel by lazy2 {
        ViewModelProvider(requireActivity())[KtvViewModel::class.java]
    }
    private val shareModel by lazy2 {
        ViewModelProvider(requireActivity())[ShareViewModel::class.java]
    }
    private val fansPendantViewModel by lazy2 {
        ViewModelProvider(requireActivity())[FansPendantViewModel::class.java]
    }


    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. The lazy
     * members that touch binding depend on it being set first.
     */
    lateinit var binding: FragmentLiveDetailBinding

    private val liveDAO = LiveDAO()
    lateinit var accountDAO: AccountDAO
    private val audienceAdapter = NoDiffMultiTypeAdapter()

    private val audienceBinder = AudienceBinder()
    lateinit var liveGiftEffectAdapter: LiveGiftEffectAdapter
    lateinit var entryAdapter: SocketEntryAdapter

    private var currentPlayerView: IRoomPlayerView? = null

    private var isManager: IsManager? = null

    /*主播房间角标信息*/
    private var streamerCard: AccountCard? = null

    /*主播房间状态监听*/
    private var streamerStatusObserver: StreamerStatusObserver? = null

    private val likeController by lazy2 {
        LikeController()
    }

    private val filmPlayerController by lazy2 {
        FilmPlayerController()
    }
    private val chorusController by lazy2 {
        ChorusController()
    }

    private val softKBController by lazy2 {
        // Both chatDialog and landChatDialog take this same controller instance, so the portrait
        // and landscape inputs share its state. The vhvSoftKb view from binding is passed to
        // exclusion(), so the first read also needs binding to be set.
        SoftKBController().exclusion(binding.live2Bottom.vhvSoftKb)
    }

    private val chatDialog by lazy2 {
        LiveChatInputDialog(
            emotionViewModel,
            shareModel,
            liveViewModel,
            accountViewModel,
            redpacketViewModel,
            giftViewModel = giftViewModel,
            activity = requireActivity(),
            controller = softKBController,
        )
    }

    private val landChatDialog by lazy2 {
        LandLiveChatDialog(
            emotionViewModel,
            shareModel,
            liveViewModel,
            accountViewModel,
            redpacketViewModel,
            controller = softKBController,
            sendClickReport = {
                sendClickDotsReport(Dots.straightScreen_input)
            }
        )
    }

    private val liveOutHotDialog by lazy2 {
        LiveOutHotDialog()
    }
    private val giftDAO = GiftDAO()

    private var isLand = false
    private var isFullScreen = false
    lateinit var guestureController: RoomGuestureController
    lateinit var bgViewController: BgViewController
    lateinit var guideLineController: RoomGuideLineController

    private val roomSaUtils by lazy2 {
        //统计
        RoomSAUtils(this, this.itemViewGroup)
    }

    private val portraitTasks = mutableListOf<() -> Unit>()

    private var listener: Listener? = null
    private var socketListener: RoomSocketListener? = null
    private var timeDiff = 0L
    private var roomPathLps: ConstraintLayout.LayoutParams? = null
    private var pkPunishmentSelectDialog: PkPunishmentSelectDialog? = null
    private val roomStatusController by lazy2 { RoomStatusController(currentFragment = this) }
    private val pushHolderController by lazy2 {
        PushHolderController(this@LiveDetailFragment, currentFragment = this)
    }

    //开宝箱，领取物品动画操作
    private val redPacketLotteryController by lazy2 {
        RedPacketLotteryController(
            this@LiveDetailFragment,
            currentFragment = this,
            bindRedPacketObserver = false
        )
    }
    private val floatBannerController by lazy2 {
        FloatBannerController(this@LiveDetailFragment, currentFragment = this)
    }
    private val gameBoxController by lazy2 {
        GameBoxController(this@LiveDetailFragment, currentFragment = this)
    }
    private val taskController by lazy2 {
        TaskController(this@LiveDetailFragment, currentFragment = this)
    }
    private val ktvController by lazy2 {
        KtvController(this@LiveDetailFragment, currentFragment = this)
    }
    private val chatRoomController by lazy2 {
        ChatRoomController(this)
    }
    private val roomControllers = mutableListOf<IRoomController>()

    private var pkPropDialog: PkPropDialogFragment? = null
    private var fansClubDialog: NewFansClubDialog? = null

    private var currentArGiftId: Int = 0
    private var currentArGiftPriority: Int = 0
    private var cancelArGiftJob: Job? = null

    /**
     * In a lucky room, closing goes through requestFinishLuckyRoomActivity() and onRoomClose() is
     * not called here. Any other room calls onRoomClose() directly.
     */
    private val officialCallBack: OfficialController.Callback = object : OfficialController.Callback {
        override fun onCloseRoom() {
            if (LuckyRoomController.isLucky()) {
                LuckyGiftApi.INSTANCE.requestFinishLuckyRoomActivity()
            } else {
                onRoomClose()
            }
        }
    }

    /**
     * These callbacks copy the PK state into the gift panel. pkEnable follows whether a PK is
     * running, and pkingCtrl follows onPkingCtrlChange.
     */
    private val pkAudienceListener = object : PkAudienceListener() {
        override fun onPkingChange(isPking: Boolean) {
            binding.live2GiftBoxRoot.live2Gift.pkEnable = isPking
        }

        override fun onPkingCtrlChange(isPkingCtrl: Boolean) {
            binding.live2GiftBoxRoot.live2Gift.pkingCtrl = isPkingCtrl
        }
    }

    private val updateHeight: (tempHeight: Int) -> Unit = { tempHeight -> }
    private val pkPropListener = object : PkPropListener {}

    protected lateinit var itemViewGroup: ConstraintLayout
    lateinit var filmConstraintController: FilmConstraintController

    private val eventModule by lazy2 {
        EventModule(this)
    }

    private var loadCoverPath: String? = null
    private val debuger by lazy2 {
        RoomDebuger(this)
    }
    private var needAddEntry = false

    private var rootView: View? = null
    private val mNetworkListener = object : NetworkListener {}
    private val userCardDialogListener = object : UserCardDialogListener {}
    private val nobleEntryListener = object : NobleEntryListener {}
    private val fansClubListener = object : FansClubListener {}
}
