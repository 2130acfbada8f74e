/*
 * Abstract live-room fragment that wires up the room's views and rebuilds parts of the layout when
 * the device turns between portrait and landscape. bind() attaches click handlers, chat dialog
 * listeners, clean-screen callbacks and a gesture listener for swiping to the next or previous
 * room. A swipe releases the player before the Listener is told about the switch.
 * onConfigurationChanged() runs landLayout() or portraitLayout() only when the orientation really
 * flips, then tells room controllers and IPageObserver modules. landLayout() saves the room path
 * layout params, and portraitLayout() later restores them.
 */
package com.dorbetia.live.fragment

import android.content.res.Configuration
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorbetia.android.utils.getDp
import com.dorbetia.library.log.L
import com.dorbetia.live.base.EventBridge
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.getScreenHeight
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.fragment.lottery.ILottery
import com.dorbetia.live.fragment.room.RoomGestureFrameLayoutListener
import com.dorbetia.live.home.manager.OnlineRoomScrollManager
import com.dorbetia.live.link.pk.LivePkModule
import com.dorbetia.live.room.IRoomController
import com.dorbetia.live.room.module.IPageObserver
import com.dorbetia.live.room.module.RoomMessageEvent
import com.dorbetia.live.widget.StreamerQuitView
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.live.widget.room.LiveRoomHorizontalScrollView
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.orientation
import com.dorbetia.sawa.base.extension.setTopMargin
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import kotlin.math.max
import kotlin.math.min

abstract class LiveDetailFragment :
    AbsRoomFragment(),
    ILottery,
    INetwork {

    /**
     * Reads the orientation extension directly, so it can differ from isLand, which only changes
     * in onConfigurationChanged.
     */
    fun isLandScreen(): Boolean = orientation == Orientation.LANDSCAPE
    val updateHeight: (Int) -> Unit = { height: Int -> }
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
     * Callbacks to the fragment's host: swipe navigation passes the current room id together with
     * the target room id, and onClose is the close callback.
     */
    interface Listener {
        fun nextFragment(roomId: Int, nextRoomId: Int)
        fun prevFragment(roomId: Int, prevRoomId: Int)
        fun onClose()
    }

    /**
     * Every roomControllers entry is bound before any view listener is attached.
     */
    override fun bind() {
        roomControllers.forEach { it.bind() }
        binding.layoutClose.setOnClickListener {
            onClose(it)
        }
        binding.ivClose1.setOnClickListener {
            onClose(it)
        }
        // Each dialog gets its own ChatListener instance, so the portrait and landscape chat
        // dialogs share no listener state.
        chatDialog.setChatListener(ChatListener())
        landChatDialog.setChatListener(ChatListener())
        // When the portrait chat dialog closes, a translation of 0 is emitted to undo any shift
        // made while it was open, and the room path height is recalculated with a tag naming the
        // caller.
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
        // Gestures on the root view are passed to RoomGestureFrameLayoutListener, which calls back
        // here for cover loading, taps and swipes to neighbouring rooms.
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

            // The current player is released before the host switches rooms. The offset call
            // passes true for next and false for previous, and nothing is reported if listener is
            // null.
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

        binding.layoutStreamerQuit.setCallback(object : StreamerQuitView.Callback {
            override fun onFollow(v: View) = this@LiveDetailFragment.onFollow(v)
        })

        // Action clicks are ignored for the anchor, so only other users are routed.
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
        binding.clNoble.setOnClickListener {
            // The empty callback means the screen only returns to portrait if needed, and nothing
            // extra runs afterwards.
            setScreenPortraitIfNeed { }
            val saData = SaData()
            SaUtils.track(SaPage.VipSeatClick,saData)

            showLiveRoomDialog(0)
        }
        binding.clMillionCar.setOnClickListener {
            getLiveCarList()
            // The streamer nickname is sent with the event, or an empty string if any part of the
            // chain is null.
            EventBridge.send(context, "lottery_room_click",roomDetail?.room?.streamer?.nickname?:"")

        }
        binding.clMillionCar.visibility = View.GONE

        // The bottom view and film player controllers are both cleaned and both rolled back, so
        // the two always change together.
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
     * 是否横屏
     */
    private var isLand = false
    /**
     * When false, both layouts subtract the action bar height from the height they pass to
     * updateHeight.
     */
    private var isFullScreen = false
    /**
     * Copy of the room path params taken before landLayout changes the bottom margin. It stays
     * null until landscape has been entered once.
     */
    private var roomPathLps: ConstraintLayout.LayoutParams? = null

    /**
     * Set to true by portraitLayout and to false by landLayout.
     */
    private var needAddEntry = false

    /**
     * Work waiting for the next landscape-to-portrait switch. onConfigurationChanged runs each
     * task once and then clears the list.
     */
    private val portraitTasks = mutableListOf<() -> Unit>()

    /**
     * Puts the portrait values back: several channels, a larger top margin for the gift banner,
     * three danmu channels, scrolling on, and gift effects at full size.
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
        // The smaller side is always used as the width, whatever the current rotation. For
        // example, 2340×1080 gives a width of 1080 and a height of 2340.
        val portraitWidth = min(screenWidth, screenHeight)
        val portraitHeight = max(screenHeight, screenWidth)
        binding.hvCleanScreen.layoutParams.width = portraitWidth
        binding.layoutRoomPath.let {
            // On a first portrait layout with no saved copy, the current params are left as they
            // are.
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
     * Mirror of portraitLayout for landscape: a single gift channel, one danmu channel, scrolling
     * off, and a narrower gift effects view.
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
        // The wider side becomes the width, so 1080×2340 gives 2340×1080.
        val landHeight = min(screenWidth, screenHeight)
        binding.hvCleanScreen.layoutParams.width = landWidth
        binding.layoutRoomPath.let {
            val layoutParams = it.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                // The copy is taken before the margin is changed, so portraitLayout can restore
                // the earlier values.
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
        // The width is the short side scaled by the short/long ratio. For example, 1080 ×
        // (1080/2340) ≈ 498.46, which truncates to 498 px.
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

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // After the super call, no layout work is done for a fragment that is already detached.
        if (isDetached) return
        updateCleanScreenViews()
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // isLand starts false, so a first portrait event does nothing and a first
                // landscape event builds the landscape layout. Repeated events with the same
                // orientation are skipped.
                if (!isLand) {
                    L.d(TAG, "onConfigurationChanged_ORIENTATION_LANDSCAPE isLand=$isLand")
                    // Each controller receives the new orientation first and the old one second.
                    roomControllers.forEach { it.onConfigurationChanged(Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT) }
                    landLayout()
                    roomModuleSet.filterIsInstance<IPageObserver>().forEach { it.onLandscapeLayout() }
                    // The gift dialog is refreshed with the streamer after each layout switch.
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

                    // Queued tasks run only after the portrait layout and observers have been
                    // updated. Clearing the list keeps them from running again on a later switch.
                    portraitTasks.forEach { it() }
                    portraitTasks.clear()
                }
                isLand = false
            }
        }
    }

    /**
     * The screen is returned to portrait if needed before the streamer's user card is shown, with
     * isManager and an event tag naming the avatar source.
     */
    fun onAvatarClick(it: View) {
        setScreenPortraitIfNeed { }
        val userCardDialog = UserCardDialog(
            it.context,
            streamer.accountId,
            roomDetail = roomDetail,
            isManager = isManager,
            imUserCardEvent = "broadcaster_head"

        )
        userCardDialog.setListener(userCardDialogListener)
        userCardDialog.show()
    }

    private val userCardDialogListener = object : UserCardDialog.Listener {}

    private var isManager: IsManager? = null


    private val roomControllers = listOf<IRoomController>()

    var listener: Listener? = null
}
