/*
 * Sizes, fills and scrolls the live room's chat message list. onViewCreated first installs a
 * stack-from-end layout manager and the message adapter, then adds scroll, touch, global-layout
 * and soft-keyboard listeners, and then subscribes to font size, room status and UI events. Each
 * incoming message is appended. The list then jumps to the newest item, or, while the adapter
 * reports the user is staying on older messages, shows a new-message counter. Width follows screen
 * width and the party flag. Height is recomputed from room mode, play mode, orientation and the
 * positions of several guideline views whenever status, orientation, the KTV delta or the link
 * container change.
 */
package com.dorbetia.live.room.module

import android.live.animation.AnimatorHelper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.dp
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.library.log.L
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.utils.CrashUtils
import com.dorbetia.live.base.utils.screenHeight
import com.dorbetia.live.base.utils.screenWidth
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.socket.BaseSocketData
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.fragment.adapter.SocketAdapterDecoration
import com.dorbetia.live.fragment.adapter.SocketMessageAdapterKt
import com.dorbetia.live.fragment.listener.OnMessageScrollTouchListener
import com.dorbetia.live.fragment.room.ChatRoomLayoutManager
import com.dorbetia.live.helper.PushMoreSettingHelper
import com.dorbetia.live.party.ui.PartySeatLayout
import com.dorbetia.live.party.ui.layout.Party3SeatsLayout
import com.dorbetia.live.party.ui.layout.Party9SeatsLayout
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.status.bean.room.RoomPlayMode
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import com.dorbetia.live.widget.GradientTransparentRecycleView
import com.dorbetia.live.widget.anim.FliterItemAnimator
import com.dorbetia.live.widget.layoutmanager.ScrollSpeedLinearLayoutManager
import com.dorbetia.network.api.LiveCallModeEnum
import com.dorbetia.network.api.LiveRoomPartyLayoutEnum
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.extension.globalVisibleRect
import com.dorbetia.sawa.base.extension.getOrientation
import com.dorbetia.sawa.base.extension.orientation
import com.blankj.utilcode.util.KeyboardUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.abs
import kotlin.math.max

/**
 * Every view is handed in by the owning fragment, and the module only resizes, translates or fills
 * them. The fragment also supplies room status, orientation and the chat dialog, which the
 * listeners read at the moment they run.
 */
class RoomMessageModule(
    private val fragment: LiveDetailFragment,
    private val eventModule: RoomUIEventModule,
    private val rvMessage: GradientTransparentRecycleView,
    private val tvNewMessageCount: TextView,
    private val hvCleanScreen: View,
    private val layoutMessage: ViewGroup,
    private val startScrollSpace: View,
    private val endScrollSpace: View,
    private val messageTopLine: Guideline,
    private val guideLineVideoPlayTop: View,
    private val guideLineVideoLinkBottom: View,
    private val guideLineVideoBottom: View,
    private val partySeatLayout: PartySeatLayout,
    private val chatRoomMainContainer: ViewGroup,
    private val guideLineHeadBottom: View,
    private val filmMicLayout: View,
) : AbsRoomViewModule(), IPageObserver {

    /**
     * Controls the new-message counter: addMessage shows it while the user is staying, and
     * scrollToLastMsg hides it before any scroll.
     */
    private val tvMessageAnimator = AnimatorHelper(tvNewMessageCount, 400)
    /**
     * The audience-link flag is passed as a lambda, so the adapter reads the current link state
     * each time it calls it instead of a value fixed when the module is built.
     */
    private val messageAdapter = SocketMessageAdapterKt(
        rvMessage,
        fragment.requireContext(),
        fragment.roomId,
        0,
        fragment.isAnchor(),
        isAudienceLink = { fragment.isAudienceLink() }
    )
    /**
     * Assigned in initAdapter, which runs before the global-layout listener is registered. Any
     * read before onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * KTV 模式下消息列表高度的减少量
     */
    private var ktvMessageHeightDelta: Int = 0

    /**
     * Order matters: initRecyclerView creates layoutManager and sets rvMessage's width before bind
     * and observe use them. updateScrollRange runs last because its RTL branch copies
     * rvMessage.layoutParams.width, which updateMessageWidth has just set.
     */
    override fun onViewCreated(roomId: Int) {
        super.onViewCreated(roomId)
        // Resets the delta so a recreated view does not inherit the KTV shrink from the previous
        // one.
        ktvMessageHeightDelta = 0
        initRecyclerView()
        bind()
        observe()
        updateScrollRange()
    }

    private fun initRecyclerView() {
        rvMessage.let {
            val recycleViewPool = it.recycledViewPool
            // Lets the shared pool keep up to 100 spare holders each for view types 2, 4 and 6, so
            // bursts of those items are rebound rather than inflated again.
            recycleViewPool.setMaxRecycledViews(
                2,
                100
            )
            recycleViewPool.setMaxRecycledViews(
                4,
                100
            )
            recycleViewPool.setMaxRecycledViews(
                6,
                100
            )
            // Content changes in the adapter no longer resize the RecyclerView itself. Its height
            // still changes through the layoutParams writes in updateMessageHeight.
            it.setHasFixedSize(true)
        }
        initAdapter()
        rvMessage.addItemDecoration(SocketAdapterDecoration())
        // One listener object handles both scroll and touch events, and it drives the same counter
        // animator as addMessage.
        val listener = OnMessageScrollTouchListener(rvMessage, tvMessageAnimator)
        rvMessage.addOnScrollListener(listener)
        rvMessage.setOnTouchListener(listener)
        // The same property instance is removed in onViewDestroy, so it must not be replaced by a
        // new lambda.
        rvMessage.viewTreeObserver.addOnGlobalLayoutListener(rvMessageGlobalLayoutListener)
        KeyboardUtils.registerSoftInputChangedListener(
            fragment.requireActivity().window,
            softInputChangedListener
        )
        // Sizes the list from the current status at once, before the status flow collector in
        // observe emits.
        updateMessageWidth(fragment.roomStatusAny.roomStatusCompact)
        updateMessageHeight(fragment.roomStatusAny.roomStatusCompact, "initRecyclerView")
    }

    private fun initAdapter() {
        // After every layout pass the list snaps to the newest message, unless the adapter says
        // the user is staying or scrolling. Any Exception thrown during layout is printed and
        // reported through CrashUtils instead of propagating.
        layoutManager = object : ScrollSpeedLinearLayoutManager(rvMessage.context) {
            override fun onLayoutChildren(
                recycler: RecyclerView.Recycler?,
                state: RecyclerView.State?
            ) {
                try {
                    super.onLayoutChildren(recycler, state)
                    if (!messageAdapter.isStaying && !messageAdapter.isScrolling) {
                        scrollToLastMsg()
                    }
                } catch (tr: Exception) {
                    tr.printStackTrace()
                    CrashUtils.reportCrash(tr)
                }
            }
        }.apply {
            // Starting from the end keeps a short history pinned to the bottom. The global-layout
            // listener clears this once the content outgrows the list, and nothing here sets it
            // back for this layout manager.
            stackFromEnd = true
        }
        rvMessage.layoutManager = layoutManager
        rvMessage.adapter = messageAdapter
    }

    private fun bind() {
        // Tapping the counter clears the staying state and jumps to the end without animation.
        // scrollToLastMsg also hides the counter.
        tvNewMessageCount.setOnClickListener {
            messageAdapter.cleanStaying()
            scrollToLastMsg(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        // The avatar tap only asks the fragment to return to portrait if needed; the callback
        // passed to it does nothing.
        messageAdapter.onAvatarClickListener = {
            fragment.setScreenPortraitIfNeed {
            }
        }
        messageAdapter.onShowRedpaperListener = {
            fragment.redPacketLotteryController.onShowRedpacketClick(it)
        }
        // The fans-club dialog opens only for non-anchors; an anchor's tap is ignored.
        messageAdapter.onShowFansClubDialogListener = {
            if (!LiveRoomManager.isAnchor()) {
                fragment.showFansClubDialog()
            }

        }
        // In a link the chat runs from guideLineVideoLinkBottom, the link container's bottom, which moves only
        // when the container lays out its seats, after the status that starts the link: measure again then.
        guideLineVideoLinkBottom.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            val roomStatus = fragment.roomStatusAny.roomStatusCompact
            if (bottom != oldBottom && roomStatus.playMode == RoomPlayMode.LIVE_CALL) {
                // Posting runs the measurement after the current layout pass, so the new guideline
                // bottom is read. The roomStatus used is the one captured when the layout change
                // fired.
                rvMessage.post { updateMessageHeight(roomStatus, "guideLineVideoLinkBottom") }
            }
        }
    }

    private fun observe() {
        // 观察消息字体变化
        fragment.viewLifecycleOwner.apply {
            // A font size change only requests layout, so items are measured again with the new
            // size. The observation ends with the view lifecycle.
            PushMoreSettingHelper.fontSizeLiveData.observe(this) {
                rvMessage.requestLayout()
            }
        }

        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Each emitted status resizes width, then height. collectLatest drops an unfinished
            // block when a newer status arrives, and the collector stops with the view lifecycle
            // scope.
            fragment.roomStatusAny.roomStatusCompactStateFlow.collectLatest { roomStatus ->
                updateMessageWidth(roomStatus)
                updateMessageHeight(roomStatus, "observeRoomStatusCompact")
            }
        }
        // Routes UI events to the list. Each branch acts directly on the adapter or on rvMessage.
        eventModule.collectInView { event ->
            when (event) {
                is RoomMessageEvent.AddMessage -> {
                    addMessage(event.data)
                }
                is RoomMessageEvent.UpdateTranslationY -> {
                    // The soft-keyboard listener also writes translationY, so whichever of the two
                    // runs last decides the offset.
                    rvMessage.translationY = event.translationY
                }
                is RoomMessageEvent.UpdateAccounts -> {
                    messageAdapter.updateAccounts(event.accountIds)
                }
                is RoomMessageEvent.UpdateFansClubName -> {
                    messageAdapter.updateFansClubName(event.name)
                }
                is RoomMessageEvent.UpdateMessageHeightForKtv -> {
                    // A repeated delta is ignored, so only an actual change triggers a KTV height
                    // recompute.
                    if (ktvMessageHeightDelta != event.delta) {
                        ktvMessageHeightDelta = event.delta
                        updateMessageHeight(fragment.roomStatusAny.roomStatusCompact, "observeUpdateMessageHeightForKtv")
                    }
                }
            }
        }
    }

    /**
     * The message is added first, then the adapter's count is read. That count is shown only while
     * the user is staying and it is above zero. For example, staying with a count of 3 shows the
     * counter with "3" formatted into live_detail_new_message_count.
     */
    private fun addMessage(data: BaseSocketData) {
        messageAdapter.add(data)
        val newMessageCount = messageAdapter.addAndGetMessageCount()
        val isStaying = messageAdapter.isStaying
        // A new FliterItemAnimator instance is installed on each added message.
        rvMessage.itemAnimator = FliterItemAnimator()
        if (isStaying) {
            if (newMessageCount > 0) {
                tvMessageAnimator.show()
                tvNewMessageCount.text =
                    String.format(getStringGlobal(R.string.live_detail_new_message_count), newMessageCount.toString())
            }
        } else {
            scrollToLastMsg()
        }
    }

    /**
     * Undoes what onViewCreated set up: resets the KTV delta, releases the adapter, and removes
     * the global-layout and soft-input listeners registered in initRecyclerView.
     */
    override fun onViewDestroy() {
        super.onViewDestroy()
        ktvMessageHeightDelta = 0
        messageAdapter.onDestroy()
        rvMessage.viewTreeObserver.removeOnGlobalLayoutListener(rvMessageGlobalLayoutListener)
        KeyboardUtils.unregisterSoftInputChangedListener(fragment.requireActivity().window)
    }

    /**
     * Room data and tips go to the adapter only on the first join. Later joins with isFirst false
     * leave the adapter's room data as it was.
     */
    override fun onJoinRoom(isFirst: Boolean, roomDetail: RoomDetail, tag: String) {
        super.onJoinRoom(isFirst, roomDetail, tag)
        if (isFirst) {
            messageAdapter.setRoomData(roomDetail, roomDetail.tips)
        }
        if (isFirst && fragment.isAnchor()) {
            // The film check is posted, so it reads the room status when the message queue reaches
            // it, not at join time. The tip is added only for an anchor in a film room.
            rvMessage.post {
                if (fragment.roomStatusAny.roomStatusCompact.isFilm) {
                    messageAdapter.addFilmStartTip()
                }
            }
        }
    }

    /**
     * A one-shot listener removes itself at rvMessage's next layout change. It then recomputes
     * height and scroll range from the portrait dimensions that layout produced.
     */
    override fun onPortraitLayout() {
        rvMessage.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                updateMessageHeight(fragment.roomStatusAny.roomStatusCompact, "onPortraitLayout")
                updateScrollRange()
            }
        })
    }

    /**
     * Same one-shot pattern as onPortraitLayout, so height and spacer widths are measured after
     * the landscape layout has happened.
     */
    override fun onLandscapeLayout() {
        rvMessage.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                updateMessageHeight(fragment.roomStatusAny.roomStatusCompact, "onLandscapeLayout")
                updateScrollRange()
            }
        })
    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    /**
     * Clears all messages and hides the counter directly, without the animator, so the next room
     * starts with an empty list.
     */
    override fun onQuitRoom(roomId: Int) {
        super.onQuitRoom(roomId)
        messageAdapter.clearMessage()
        tvNewMessageCount.visibility = View.GONE
    }

    /**
     * Runs on every global layout of the view tree. It keeps messageTopLine aligned first, then
     * sums the heights of attached children and compares them with the list height. Example: a
     * list of 600 px with children totalling 850 px gives 600 < 650, so stacking from the end
     * stops. At 750 px, 600 < 550 is false, so stacking stays on.
     */
    private val rvMessageGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        updateMessageTopLine()
        if (!layoutManager.stackFromEnd) {
            return@OnGlobalLayoutListener
        }
        val msgHeight = rvMessage.height
        var totalHeight = 0
        val childCount = rvMessage.childCount
        for (i in 0 until childCount) {
            val childView = rvMessage.getChildAt(i)
            totalHeight += childView?.height ?: 0
        }
        // 消息内容高于列表时，取消从底部堆叠
        if (msgHeight < totalHeight - 200) {
            layoutManager.stackFromEnd = false
        }
    }

    /**
     * Moves the list with the keyboard. When the keyboard closes, the list lifts by the expression
     * panel's height if that panel is visible, otherwise to 0. When it opens, the list lifts by
     * the keyboard height. In every case the fragment is then told through rvRoomPathHeight with
     * the tag "SoftInputChanged".
     */
    private val softInputChangedListener =
        KeyboardUtils.OnSoftInputChangedListener { height: Int ->
            // 软键盘收起
            if (height == 0) {
                rvMessage.translationY = 0f
                val chatDialog = fragment.chatDialog
                // 有高级表情面板时，消息栏上移
                if (chatDialog.chatView.isLayoutExpressionVisible()) {
                    rvMessage.translationY = -chatDialog.chatView
                            .getLayoutExpressionHeight().toFloat()
                } else {
                    rvMessage.translationY = 0f
                }
            } else {
                // 软键盘打开
                rvMessage.translationY = -height.toFloat()
            }
            fragment.rvRoomPathHeight("SoftInputChanged")
        }

    /**
     * In landscape the local width is the larger screen dimension; for example, 1080 by 2340 gives
     * 2340. layoutMessage takes that width. In LTR the start spacer also gets it. In RTL the end
     * spacer takes rvMessage's layout width instead, and only one of the two spacers is visible.
     */
    private fun updateScrollRange() {
        val screenWidth =
            if (fragment.getOrientation() == Orientation.LANDSCAPE) {
                //横屏情况下把滑动范围扩展到屏幕宽度
                max(screenWidth, screenHeight)
            } else {
                screenWidth
            }

        layoutMessage.let {
            val layoutParams = it.layoutParams
            layoutParams.width = screenWidth
            it.layoutParams = layoutParams
        }
        if (GlobalDirectionUtil.isRtl()) {
            startScrollSpace.visibility = View.GONE
            endScrollSpace.visibility = View.VISIBLE
            endScrollSpace.layoutParams.let {
                it.width = rvMessage.layoutParams.width
                endScrollSpace.layoutParams = it
            }
        } else {
            startScrollSpace.visibility = View.VISIBLE
            endScrollSpace.visibility = View.GONE
            startScrollSpace.layoutParams.let {
                it.width = screenWidth
                startScrollSpace.layoutParams = it
            }
        }
    }

    /**
     * Always hides the counter. It scrolls only when the adapter has items and either the last
     * item is not fully visible or item 0 is fully visible. Example with 20 items: if items 12 to
     * 18 are fully visible, 18 is not 19, so it scrolls. If items 0 to 19 are all fully visible,
     * firstItem is 0, so it still scrolls. With no items, last is -1 and nothing moves.
     */
    private fun scrollToLastMsg(smooth: Boolean = true) {
        val firstItem = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastItem = layoutManager.findLastCompletelyVisibleItemPosition()
        tvMessageAnimator.hide()
        val last = messageAdapter.itemCount - 1
        if (last >= 0) {
            if (lastItem != last || firstItem == 0) {
                if (smooth) {
                    rvMessage.smoothScrollToPosition(last)
                } else {
                    // 滑动到底部
                    layoutManager.scrollToPositionWithOffset(last, 0)
                }
            }
        }
    }

    /**
     * Width scales a 360-unit design width by the screen: party rooms use 253 + 11 = 264 and
     * others 256 + 11 = 267. On a 1080 px screen, 1080 / 360 = 3, giving 792 px or 801 px,
     * truncated by toInt.
     */
    internal fun updateMessageWidth(roomStatus: RoomStatusCompact) {
        val easeRoomWidthDp = if (roomStatus.isParty) 253 else 256
        val partyMessageWidthDp = 11
        val livingMessageWidth = screenWidth / 360f * (easeRoomWidthDp + partyMessageWidthDp)
        rvMessage.let {
            val layoutParams = it.layoutParams
            layoutParams.width = livingMessageWidth.toInt()
            it.layoutParams = layoutParams
        }
    }

    /**
     * Sets rvMessage's height from the distance between hvCleanScreen's bottom (inputY) and an
     * anchor view chosen by room mode and play mode, minus a mode-specific gap. abs keeps the
     * distance positive whichever view sits lower.
     */
    internal fun updateMessageHeight(roomStatus: RoomStatusCompact, tag: String) {
        val inputY = hvCleanScreen.bottom
        (rvMessage.layoutParams as ViewGroup.MarginLayoutParams).let {
            // Clears any earlier bottom margin, so only the non-portrait FILM branch leaves one
            // set.
            it.bottomMargin = 0
            rvMessage.layoutParams = it
        }
        val roomMode = roomStatus.roomMode
        val playMode = roomStatus.playMode
        L.d(TAG) {
            "updateMessageHeight: [$tag], roomMode=$roomMode, playMode=$playMode"
        }
        when (roomMode) {
            RoomMode.CHAT_ROOM -> {
                // 消息高度等于 RoomVoice 到底部的距离，横竖屏一致
                if (!chatRoomMainContainer.isLaidOut || chatRoomMainContainer.isLayoutRequested) {
                    chatRoomMainContainer.addOnLayoutChangeListener(object :
                        View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            v.removeOnLayoutChangeListener(this)
                            val inputY = hvCleanScreen.bottom
                            val chatRoomMainContainerBottomY = chatRoomMainContainer.top +
                                    ChatRoomLayoutManager.chatRoomMainContainerHeight(roomStatus.liveRoomVoice.layout).toInt()
                            val height = abs(inputY - chatRoomMainContainerBottomY)
                            rvMessage.post {
                                rvMessage.layoutParams.let {
                                    it.height = height
                                    rvMessage.layoutParams = it
                                }
                            }
                        }
                    })
                } else {
                    // Example: inputY 2000, container top 300 and computed container height 900
                    // put the bottom at 1200, so the height is 800 px. The height is written in a
                    // post, after the current pass.
                    val chatRoomMainContainerBottomY = chatRoomMainContainer.top +
                            ChatRoomLayoutManager.chatRoomMainContainerHeight(roomStatus.liveRoomVoice.layout).toInt()
                    val height = abs(inputY - chatRoomMainContainerBottomY)
                    rvMessage.post {
                        rvMessage.layoutParams.let {
                            it.height = height
                            rvMessage.layoutParams = it
                        }
                    }
                }
            }
            RoomMode.FILM -> {
                when (fragment.getOrientation()) {
                    Orientation.PORTRAIT -> {
                        // A film room that supports landscape measures up to filmMicLayout's
                        // bottom less 6dp. Any other case measures up to guideLineVideoBottom less
                        // 56dp for film or 10dp otherwise.
                        if (roomStatus.isFilm && roomStatus.isSupportLand) {
                            val translateYDp = 6.dp
                            val tempHeight = abs(inputY - filmMicLayout.bottom) - translateYDp
                            rvMessage.layoutParams.let {
                                it.height = tempHeight
                                rvMessage.layoutParams = it
                            }
                        } else {
                            // 公屏向上平移距离
                            val translateYDp = if (roomStatus.isFilm) 56.dp else 10.dp
                            val tempHeight = abs(inputY - guideLineVideoBottom.bottom) - translateYDp
                            rvMessage.layoutParams.let {
                                it.height = tempHeight
                                rvMessage.layoutParams = it
                            }
                        }
                    }
                    else -> {
                        // Outside portrait, a film room subtracts 23dp + 34dp = 57dp plus another
                        // 10dp. A distance of 300dp to guideLineHeadBottom then gives 233dp. The
                        // 23dp bottom margin is set in this branch whether or not the room is a
                        // film.
                        val filmMsgBottom = 10.dp
                        val filmMsgTransY = 23.dp
                        val filmMsgMargin = 34.dp
                        val marginBottom = if (roomStatus.isFilm) filmMsgTransY + filmMsgMargin else 0
                        val tempHeight = abs(inputY - guideLineHeadBottom.bottom) - marginBottom - filmMsgBottom
                        rvMessage.layoutParams.let {
                            it.height = tempHeight
                            (it as ViewGroup.MarginLayoutParams).bottomMargin = filmMsgTransY
                            rvMessage.layoutParams = it
                        }
                    }
                }
            }
            RoomMode.VIDEO -> {
                when (playMode) {
                    RoomPlayMode.LIVE_CALL -> {
                        // A PK in LIVE_CALL mode MODE_TWO leaves a 52dp gap below the link
                        // container; every other link leaves 20dp.
                        val translateYDp = if (roomStatus.isPk &&
                                roomStatus.liveCallState.modeEnum == LiveCallModeEnum.MODE_TWO) {
                            52.dp
                        } else 20.dp
                        val tempHeight = abs(inputY - guideLineVideoLinkBottom.bottom) - translateYDp
                        rvMessage.layoutParams.let {
                            it.height = tempHeight
                            rvMessage.layoutParams = it
                        }
                    }
                    RoomPlayMode.PARTY -> {
                        when (roomStatus.liveRoomParty.layout) {
                            LiveRoomPartyLayoutEnum.LAYOUT_1 -> {
                                // A fixed share of screen height: a 1920 px screen gives (1920 ×
                                // 0.3125).toInt() = 600 px.
                                val constraintHeight = (screenHeight * 0.3125F).toInt()
                                rvMessage.layoutParams.let {
                                    it.height = constraintHeight
                                    rvMessage.layoutParams = it
                                }
                            }
                            LiveRoomPartyLayoutEnum.LAYOUT_2,
                            LiveRoomPartyLayoutEnum.LAYOUT_3 -> {
                                // LAYOUT_2 adds the 9-seat height and LAYOUT_3 the 3-seat height
                                // to guideLineVideoPlayTop's bottom, then leaves 10dp. Example: a
                                // guideline bottom of 200 and a seat height of 700 give a bottom
                                // of 900. An inputY of 1800 then gives 900 minus 10dp.
                                val partyLayout =
                                    if (roomStatus.liveRoomParty.layout == LiveRoomPartyLayoutEnum.LAYOUT_2) {
                                        Party9SeatsLayout.layoutHeight
                                    } else {
                                        Party3SeatsLayout.getLayoutHeight()
                                    }
                                val bottom = guideLineVideoPlayTop.bottom + partyLayout
                                val tempHeight = abs(inputY - bottom) - 10.dp
                                L.d(TAG) {
                                    "updateMessageHeight: partyLayout={height=$partyLayout, bottom=$bottom}, hParams=$tempHeight"
                                }
                                rvMessage.layoutParams.let {
                                    it.height = tempHeight
                                    rvMessage.layoutParams = it
                                }
                            }
                        }
                    }
                    RoomPlayMode.SINGLE -> {
                        // Single-host video uses the same fixed 0.3125 screen-height share as
                        // party LAYOUT_1.
                        val constraintHeight = (screenHeight * 0.3125F).toInt()
                        rvMessage.layoutParams.let {
                            it.height = constraintHeight
                            rvMessage.layoutParams = it
                        }
                    }
                }
            }
            RoomMode.KTV -> {
                // KTV starts from the same share and subtracts the latest event delta: 1920 px
                // gives 600, and a delta of 120 leaves 480.
                val maxSize = (screenHeight * 0.3125F).toInt()
                val constraintHeight = maxSize - ktvMessageHeightDelta
                rvMessage.layoutParams.let {
                    it.height = constraintHeight
                    rvMessage.layoutParams = it
                }
            }
        }
    }

    /**
     * Moves messageTopLine to the top of rvMessage's globalVisibleRect. Skipping equal values
     * stops each global layout pass from setting the guideline and requesting yet another layout.
     */
    private fun updateMessageTopLine() {
        val rect = rvMessage.globalVisibleRect
        val params = messageTopLine.layoutParams as ConstraintLayout.LayoutParams
        if (params.guideBegin != rect.top) {
            messageTopLine.setGuidelineBegin(rect.top)
        }
    }

    companion object {
        /**
         * Log tag for the L.d calls in updateMessageHeight, which add the caller's tag string to
         * tell the triggers apart.
         */
        private const val TAG = "RoomMessageModule"
    }
}
