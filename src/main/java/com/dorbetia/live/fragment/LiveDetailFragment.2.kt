/*
 * Defines the shared base for live-room screens: an abstract fragment that wires up a room's view
 * models, DAOs, per-feature controllers and dialogs. It routes callbacks from dialogs, the PK
 * module, the official-room controller and the network monitor back into its own methods. Most
 * members are lazy, so each controller or dialog is built on first use and then reused for the
 * fragment's life. Those that touch requireContext, requireActivity or binding must first be read
 * while the fragment is attached and, for binding, while its view exists. Subclasses reach the
 * protected view models and controllers, and every instance shares one companion flag.
 */
package com.dorbetia.live.fragment

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dorbetia.common.diff.NoDiffMultiTypeAdapter
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.bean.NobleMountItem
import com.dorbetia.live.base.utils.screenshot.ScreenShotListener
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.bean.gift.BuyResult
import com.dorbetia.live.bean.gift.PacketGiftResult
import com.dorbetia.live.bean.propertymap.PkPunishment
import com.dorbetia.live.bean.propertymap.PkSelectPunishment
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.emotion.EmotionViewModel
import com.dorbetia.live.fansclub.NewFansClubDialog
import com.dorbetia.live.fragment.adapter.AudienceBinder
import com.dorbetia.live.fragment.adapter.SocketEntryAdapter
import com.dorbetia.live.fragment.lottery.ILottery
import com.dorbetia.live.fragment.room.AbsRoomStatusController
import com.dorbetia.live.fragment.room.ChatRoomController
import com.dorbetia.live.fragment.room.FilmPlayerController
import com.dorbetia.live.fragment.room.LikeController
import com.dorbetia.live.fragment.room.RoomFloatBannerController
import com.dorbetia.live.fragment.room.RoomGameBoxController
import com.dorbetia.live.fragment.room.RoomKtvController
import com.dorbetia.live.fragment.room.RoomSoftKBController
import com.dorbetia.live.fragment.room.RoomTaskPendantController
import com.dorbetia.live.gift.pkprop.PkPropDialogFragment
import com.dorbetia.live.link.pk.LivePkModule
import com.dorbetia.live.music.RoomChorusController
import com.dorbetia.live.room.IRoomController
import com.dorbetia.live.room.controller.RoomPushHolderController
import com.dorbetia.live.room.module.RoomUIEventModule
import com.dorbetia.live.room.officialRoom.controller.OfficialController
import com.dorbetia.live.room.redpaper.controller.RedPacketLotteryController
import com.dorbetia.live.room.redpaper.viewmodel.RedpacketViewModel
import com.dorbetia.live.room.sa.RoomSaUtils
import com.dorbetia.live.viewmodel.FansClubPendantViewModel
import com.dorbetia.live.viewmodel.GiftViewModel
import com.dorbetia.live.viewmodel.KtvViewModel
import com.dorbetia.live.viewmodel.LiveFansViewModel
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.live.viewmodel.ShareModel
import com.dorbetia.live.widget.LandLiveRoomChatDialog
import com.dorbetia.live.widget.dialog.LiveOutHotDialog
import com.dorbetia.live.widget.dialog.LiveRoomChatDialog
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.live.widget.player.IRoomPlayerView
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.orientation
import com.blankj.utilcode.util.NetworkUtils

abstract class LiveDetailFragment : AbsRoomFragment(), ILottery, INetwork {

    companion object {
        /**
         * Held in the companion object, so one value is shared by all instances in the process and
         * outlives any single fragment; it changes only through setLiving.
         */
        private var isLiving = false
        fun isLiving() = isLiving
        fun setLiving(isLiving: Boolean) {
            this.isLiving = isLiving
        }

        /**
         * Fixed list of seven Event.From sources, kept in the companion so every instance reads
         * the same list.
         */
        val EVENT_FROM_LIST = listOf(
                Event.From.EVENT_FROM_MESSAGE,
                Event.From.EVENT_FROM_LEFT,
                Event.From.EVENT_FROM_DOUBLE,
                Event.From.EVENT_FROM_FANSLIST,
                Event.From.EVENT_FROM_NOBLE,
                Event.From.EVENT_FROM_TEAM,
                Event.From.EVENT_FROM_GIFTLIST,
        )
    }

    /**
     * Callbacks for the hosting component; the paging methods pass the current room id together
     * with the id of the room to move to.
     */
    interface Listener {
        fun onClose()
        fun prevFragment(roomId: Int, prevRoomId: Int)
        fun nextFragment(roomId: Int, nextRoomId: Int)
    }

    private var rootView: View? = null
    private var currentPlayerView: IRoomPlayerView? = null
    private val giftEffectsView by lazy { binding.giftEffectsView }
    private val screenShotListener by lazy { ScreenShotListener(requireActivity()) }
    /**
     * Scoped to this fragment by viewModels(), unlike shareModel and the fans-pendant model, which
     * are scoped to the activity and so are shared with other fragments of the same activity.
     */
    private val systemViewModel: SysViewModel by viewModels()
    protected val liveViewModel: LiveViewModel by viewModels()
    /**
     * Built directly on first access instead of being fetched from a ViewModelProvider, with a UI
     * delegate over the context current at that moment.
     */
    private val giftViewModel by lazy { GiftViewModel().with(this, UiDelegateImpl(requireContext())) }
    private val accountViewModel: AccountViewModel by viewModels()
    private val redpacketViewModel: RedpacketViewModel by viewModels()
    private val emotionViewModel: EmotionViewModel by viewModels()
    private val liveFansViewModel: LiveFansViewModel by viewModels()
    protected val ktvViewModel: KtvViewModel by viewModels()
    private val shareModel: ShareModel by activityViewModels()
    private val fansPendantViewModel by lazy { ViewModelProvider(requireActivity()).get(FansClubPendantViewModel::class.java) }

    private val liveDAO = LiveDAO()
    private val audienceAdapter = NoDiffMultiTypeAdapter()
    private val audienceBinder = AudienceBinder(audienceAdapter)
    private val likeController by lazy { LikeController(this) }
    /**
     * The lambda is read each time the controller asks, so it sees whichever player view
     * currentPlayerView holds then, not the one present when the controller was made.
     */
    protected val filmPlayerController by lazy {
        FilmPlayerController(this, filmConstraintController) {
            currentPlayerView
        }
    }

    protected val chorusController by lazy { RoomChorusController(this) }
    /**
     * Decided once on first access: if LiveBridge.isSoftKeyboard() is false it stays null for the
     * fragment's life, so callers must handle null.
     */
    private val softKBController by lazy { if (LiveBridge.isSoftKeyboard()) RoomSoftKBController(this) else null }

    /**
     * isAnchor() and roomId are read once, when a dialog is first used; the same dialog instance
     * is reused afterwards.
     */
    private val chatDialog by lazy { LiveRoomChatDialog(requireContext(), isAnchor(), roomId) }
    private val landChatDialog by lazy { LandLiveRoomChatDialog(requireContext(), isAnchor(), roomId) }
    private val liveOutHotDialog by lazy { LiveOutHotDialog(requireContext(), roomId) }
    protected var fansClubDialog: NewFansClubDialog? = null
    private val giftDAO = GiftDAO()
    private val roomSaUtils by lazy { RoomSaUtils(this) }
    private val portraitTasks = mutableListOf<() -> Unit>()

    private val pkPropListener = object : PkPropDialogFragment.Listener {
        override fun onBuyProp(ret: BuyResult) {
            getGiftManager().onBuyPropHandle(ret)
        }

        override fun givePackProp(ret: PacketGiftResult) {
            getGiftManager().onGivePacketGiftHandle(ret)
        }

        // In landscape the screen is forced to portrait and the prop dialog is closed first, then
        // the shortage handler runs 300 ms later to give the rotation time to finish; in portrait
        // it runs at once.
        override fun onDiamondNoEnough() {
            if (orientation == Orientation.LANDSCAPE) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                pkPropDialog?.dismissAllowingStateLoss()
                postDelayed({ this@LiveDetailFragment.onDiamonNoEnough() }, 300L)
            } else {
                onDiamonNoEnough()
            }
        }
    }
    private var pkPropDialog: PkPropDialogFragment? = null
    /**
     * Sets the player container height and the bottom line's top margin to the same value, so the
     * line sits directly below the player; with 600, both become 600 px. The layout params are
     * changed in place, so requestLayout is needed, and it is skipped while rootView is null. The
     * trailing Unit makes the lambda type (Int) -> Unit.
     */
    private val updateHeight = { adjustHeight: Int ->
        binding.mainPlayerContainer.layoutParams.height = adjustHeight
        (binding.viewBottomLine.layoutParams as ViewGroup.MarginLayoutParams).topMargin = adjustHeight
        rootView?.requestLayout()
        Unit
    }

    /**
     * Each room controller is created on first access and receives this fragment as its owner.
     */
    private val roomStatusController by lazy { AbsRoomStatusController(this) }
    private val pushHolderController by lazy { RoomPushHolderController(this) }
    private val redPacketLotteryController by lazy { RedPacketLotteryController(this) }
    private val floatBannerController by lazy { RoomFloatBannerController(this) }
    private val gameBoxController by lazy { RoomGameBoxController(this) }
    private val taskController by lazy { RoomTaskPendantController(this) }
    private val ktvController by lazy { RoomKtvController(this) }
    private val chatRoomController by lazy { ChatRoomController(this) }
    private val roomControllers = mutableListOf<IRoomController>()
    protected val eventModule by lazy { RoomUIEventModule(this) }
    private val officialCallBack = object : OfficialController.Callback {
        // The label is needed: an unqualified call here would resolve to this object's own
        // override and call itself without end.
        override fun onBecomeOfficialRoom() {
            this@LiveDetailFragment.onBecomeOfficialRoom()
        }

        override fun onEndOfficialRoom() {
            this@LiveDetailFragment.onEndOfficialRoom()
        }
    }

    private val pkAudienceListener = object : LivePkModule.IPkAudienceListener{
        // Passes the PK punishment choice straight to the fragment, qualified for the same reason
        // so the call does not recurse into this override.
        override fun showPkPunishmentSelectDialog(punishSelectBean: PkSelectPunishment, punishmentList: List<PkPunishment>, duration: Long, onlyShow: Boolean) {
            this@LiveDetailFragment.showPkPunishmentSelectDialog(punishSelectBean, punishmentList, duration, onlyShow)
        }

    }


    private var loadCoverPath: String = ""

    private val debuger by lazy { LiveDetailFragmentDebugger(this) }

    var needAddEntry = true

    private var isManager : IsManager? = null

    /**
     * Both branches forward to the fragment's handlers; the network type given on connect is not
     * passed on.
     */
    private val mNetworkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onConnected(networkType: NetworkUtils.NetworkType) {
            onNetworkConnect()
        }

        override fun onDisconnected() {
            onNetworkDisconnect()
        }
    }

    private val userCardDialogListener = object : UserCardDialog.Listener {
        override fun onClickFansGroupEntrance() {
            // Only the pull subclass opens the fans-club dialog; for any other subclass the click
            // does nothing.
            if (this@LiveDetailFragment is LiveDetailPullFragment) {
                showFansClubDialog()
            }
        }
    }

    private val nobleEntryListener = object : SocketEntryAdapter.OnNobleEntryListener{
        // Plays the mount's SVGA animation when a noble entry arrives.
        override fun onEnter(mount: NobleMountItem) {
            showNobleMountSvga(mount.svga)
        }

        override fun onLeft() {

        }

    }


    private val fansClubListener = object : NewFansClubDialog.Listener {
        override fun onRankItemClick(id: String) {
            // Opens a user card for the clicked rank entry, tagged with the audience_list source
            // and carrying roomDetail as host and the fragment's current manager state.
            UserCardDialog(requireContext(), id,hostId =  roomDetail,isManager = isManager(),from = "audience_list").show()
        }

        override fun onDiamondNoEnough() {
            onDiamonNoEnough()
        }

        override fun onJoinFansSuccess(ret: BuyResult) {
            //粉丝团见面礼动画
            showGiftSVGA(ret.giftId, true)
        }

        // Clears the listener and the field, so the dismissed dialog keeps no link back to this
        // fragment and the next request builds a new dialog.
        override fun onDismiss() {
            fansClubDialog?.listener = null
            fansClubDialog = null
        }

    }
}
