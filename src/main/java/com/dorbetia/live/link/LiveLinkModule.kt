/*
 * Drives the multi-anchor link panel of a live room. It collects the room's compact status flow
 * and the streamer mic flow. While a live call is active it opens or refreshes the link container
 * and hides and releases the main player; otherwise it closes the panel and restores the player or
 * local preview. Seat taps go through seatListener to mute, gift, follow, user card and invite
 * actions, and linkListener forwards clean-screen view lists to the event module. onViewCreated
 * must run before anything else, and the isOpen flag makes onLinkStateChanged fire only when the
 * panel actually changes state.
 */
package com.dorbetia.live.link

import android.graphics.Rect
import android.view.TextureView
import android.view.View
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams

import com.dorbetia.android.GlobalContext
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.event.login.LoginSuccessEvent
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.call.LiveCallState
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.helper.FollowHelper
import com.dorbetia.live.link.bean.LinkSeatData
import com.dorbetia.live.link.helper.LinkFollowHelper
import com.dorbetia.live.link.layout.seat.ILinkSeat
import com.dorbetia.live.pk.LivePkStatus
import com.dorbetia.live.rank.present.PresentRankDialog
import com.dorbetia.live.room.module.AbsRoomViewModule
import com.dorbetia.live.room.module.RoomCleanScreenEvent
import com.dorbetia.live.room.module.RoomUIEventModule
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.live.widget.player.RoomPlayerView
import com.dorbetia.network.api.LiveCallModeEnum
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.globalVisibleRect

import java.lang.ref.WeakReference

import kotlin.Lazy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The host owns the playback, invite, link-state and gift callbacks; this module only decides when
 * to invoke them.
 */
class LiveLinkModule(
    val eventModule: RoomUIEventModule,
    private val lifecycleScope: CoroutineScope,
    private val liveLinkContainer: LiveLinkContainer,
    liveLinkViewModelLazy: Lazy<LiveLinkViewModel>,
    private val liveViewModel: LiveViewModel,
    private val isAnchor: Boolean, // 自己是否为主播
    private val mainPlayerView: View,
    private val guideLineVideoLinkCall: View,
    private val playVideo: () -> Unit,// 播放视频回调
    private val showAnchorLinkDialog: () -> Unit,// 主播连麦回调
    private val onLinkStateChanged: (Boolean) -> Unit, // 连麦状态变化
    private val showGiftDialog: (roomId: Int, targetAccount: AccountItem) -> Unit // 显示礼物面板
) : AbsRoomViewModule() {
    /**
     * Resolved on first access, which happens in onViewCreated when the follow helper is built.
     */
    private val liveLinkViewModel: LiveLinkViewModel by liveLinkViewModelLazy

    /**
     * Stays 0 until onViewCreated. seatListener and onSendPresent compare seat room ids against it
     * to tell this room's anchor from remote anchors.
     */
    internal var roomId: Int = 0
    /**
     * True from the first openLiveLink until closeLiveLink. Every live-call emission calls
     * openLiveLink again, so without this flag onLinkStateChanged(true) would fire on each
     * refresh.
     */
    private var isOpen: Boolean = false
    /**
     * Holds the TextureView last handed to startVideoPreview, so the same view is not started
     * twice; weak so a detached view can be collected.
     */
    private var previewViewRef: WeakReference<TextureView>? = null

    /**
     * Created in onViewCreated and nulled in onViewDestroy; every use is null-safe, so calls after
     * destroy do nothing.
     */
    private var linkFollowHelper: LinkFollowHelper? = null

    // 主播端连麦操作回调
    private var onLinkAnchorListener: OnLinkAnchorListener? = null

    fun setOnLinkAnchorListener(onLinkAnchorListener: OnLinkAnchorListener) {
        this.onLinkAnchorListener = onLinkAnchorListener
    }

    /**
     * Seeded from the current streamer status in observe and then kept in step by its collector;
     * reset to false on destroy.
     */
    internal var thisRoomMute = false // 本房间主播是否关麦

    /**
     * roomId must be stored before the follow helper and observe are set up, because both read it.
     */
    override fun onViewCreated(roomId: Int) {
        super.onViewCreated(roomId)
        EventBus.getDefault().register(this)
        this.roomId = roomId

        // The callback redraws the panel with the current status whenever follow data changes, but
        // only while a live call is active.
        this.linkFollowHelper = LinkFollowHelper(roomId, lifecycleScope, liveLinkViewModel, {
            // 关注状态信息变化，刷新连麦面板
            val roomStatusCompactState = RoomStatusAny.of(roomId).roomStatusCompactStateFlow
            if (roomStatusCompactState.value.isLiveCall) {
                openLiveLink(
                    roomId,
                    roomStatusCompactState.value.liveCallState,
                    roomStatusCompactState.value.pkStatus,
                )
            }
        }).apply {
            init()
        }
        // The container is configured before observe starts, so the first open already draws with
        // the anchor flag, follow helper and listener in place.
        liveLinkContainer.isAnchor = isAnchor
        liveLinkContainer.linkFollowHelper = linkFollowHelper
        liveLinkContainer.listener = linkListener
        setCallback()
        observe()
    }

    /**
     * Initialized at construction, so it already exists when onViewCreated hands it to the
     * container.
     */
    private val linkListener = object : LiveLinkContainer.Listener {
        // 点击关闭连麦
        override fun onCloseLink() {
            showCloseLinkDialog()
        }

        override fun addCleanScreenViews(views: List<View>) {
            // Emission runs in a coroutine launched on lifecycleScope, so the container's call
            // returns at once.
            lifecycleScope.launch {
                eventModule.emit(RoomCleanScreenEvent.AddViews(views))
            }
        }

        override fun removeCleanScreenViews(views: List<View>) {
            lifecycleScope.launch {
                eventModule.emit(RoomCleanScreenEvent.RemoveViews(views))
            }

        }
    }

    private fun observe() {
        val roomStatusCompactState = RoomStatusAny.of(roomId).roomStatusCompactStateFlow
        lifecycleScope.launch {
            // Each emission either opens or refreshes the panel with the latest call and PK state,
            // or closes it, so openLiveLink must tolerate being called repeatedly.
            roomStatusCompactState.collect { state ->
                // 处于连麦状态时显示连麦面板，否则关闭连麦
                if (state.isLiveCall) {
                    openLiveLink(
                        roomId,
                        state.liveCallState,
                        state.pkStatus,
                    )
                } else {
                    closeLiveLink()
                }
            }
        }

        val roomStreamerStatusState = RoomStatusDAO.getInstance(roomId).roomStreamerStatusFlow
        // Read synchronously so thisRoomMute is correct before the first collected value arrives.
        thisRoomMute = roomStreamerStatusState.value.closeMic
        lifecycleScope.launch {
            // 主播禁麦状态变化，连麦中时刷新连麦面板
            roomStreamerStatusState.collect {
                thisRoomMute = it.closeMic
                val state = roomStatusCompactState.value
                if (state.isLiveCall) {
                    openLiveLink(
                        roomId,
                        state.liveCallState,
                        state.pkStatus,
                    )
                }
            }
        }
    }

    /**
     * Unregisters from EventBus so onLoginSuccessEvent stops arriving, then drops the follow
     * helper.
     */
    override fun onViewDestroy() {
        super.onViewDestroy()
        EventBus.getDefault().unregister(this)
        thisRoomMute = false
        linkFollowHelper?.clear()
        linkFollowHelper = null
    }

    // 自己上麦时开启本地视频预览
    private fun setCallback() {
        // The container calls this with the local seat's TextureView. Null, or the view already in
        // previewViewRef, is ignored; for example, a second call with the same view does not
        // restart the preview.
        liveLinkContainer.selfOnSeatCallback = { textureView ->
            if (textureView != null && textureView != previewViewRef?.get()) {
                LiveRoomRtcManager.startVideoPreview(
                    textureView,
                    source = "LiveLinkModule-setCallback"
                )
                previewViewRef = WeakReference(textureView)
            }
        }
    }

    /**
     * Safe to call on every emission: the state callback, the player release and the hiding only
     * happen the first time, while follow data, top margin and seats are refreshed each time.
     */
    internal fun openLiveLink(roomId: Int, liveCallState: LiveCallState, pkStatus: LivePkStatus) {
        if (!isOpen) {
            onLinkStateChanged(true)
        }
        isOpen = true
        linkFollowHelper?.updateFollowMap(liveCallState) // 更新关注数据
        // 关闭主视频
        if (mainPlayerView.visibility == View.VISIBLE) {
            if (mainPlayerView is RoomPlayerView) {
                (mainPlayerView as RoomPlayerView).release(tag = "LiveLinkModule-openLiveLink")
            }
            mainPlayerView.visibility = View.INVISIBLE
        }
        // The container's top margin is taken from the guide line's global rect, so it sits below
        // any notch offset.
        val rect: Rect = guideLineVideoLinkCall.globalVisibleRect
        liveLinkContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = rect.top // 可能有刘海
        }
        liveLinkContainer.updateLiveCallState(roomId, liveCallState, pkStatus, seatListener)
    }

    /**
     * The container is cleared unconditionally; the state callback and player restore only run if
     * the panel was open.
     */
    internal fun closeLiveLink() {
        liveLinkContainer.clear()
        if (isOpen) {
            isOpen = false
            onLinkStateChanged(false)
            // A RoomPlayerView resumes through playVideo. Any other main view is treated as the
            // push layout: its tagged preview view is sent through selfOnSeatCallback, which skips
            // it if it is already the stored preview view.
            if (mainPlayerView.visibility != View.VISIBLE) {
                mainPlayerView.visibility = View.VISIBLE
                if (mainPlayerView is RoomPlayerView) {
                    playVideo()
                } else {
                    val previewViewRef = mainPlayerView.findViewWithTag<View>("push_view_layout-previewView")
                    previewViewRef?.let {
                        liveLinkContainer.selfOnSeatCallback?.invoke(it as TextureView)
                    }
                }
            }
        }
    }

    /**
     * Receives seat actions from the container; each seat passes its own roomId or accountId.
     */
    private val seatListener = object : ILinkSeat.Listener {
        // 连麦主播关闭麦按钮
        override fun onClickVoice(roomId: Int, toMute: Boolean) {
            // Muting this room's anchor goes to the host listener; remote anchors are muted
            // through the view model.
            if (roomId == this@LiveLinkModule.roomId) {
                // 本房间主播
                onLinkAnchorListener?.onClickStreamerMute(toMute)
            } else {
                liveLinkViewModel.muteStreamer(roomId, toMute)
            }
        }

        // 点击连麦礼物值
        override fun onClickGiftValue(accountId: String, targetRoomId: Int) {
            ZpActivityUtils.getTopActivity()?.let {
                // The rank dialog type follows the room's current PK flag.
                val type = if (RoomStatusAny.of(roomId).roomStatusCompact.isPk) {
                    PresentRankDialog.Type.PK
                } else {
                    PresentRankDialog.Type.AnchorLink
                }
                PresentRankDialog.show(it, type, roomId, 0, targetRoomId)
            }
        }

        // 连麦关注按钮
        override fun onClickFollow(accountId: String, toFollow: Boolean) {
            onHandleFollow(accountId, toFollow)
        }

        // 连麦展示用户信息
        override fun onClickAccountInfo(accountId: String) {
            showUserCardDialog(accountId, roomId)
        }

        override fun onClickInvite() {
            showAnchorLinkDialog()
        }

        override fun onSendPresent(data: LinkSeatData) {
            // For this room's anchor, the streamer account id from room details replaces the
            // seat's id when it is present; otherwise the seat's id is kept.
            var accountId = data.accountId
            if (data.roomId == roomId) {
                // 本房间主播，使用房间信息中的主播 account id
                val roomDetailEntity = LiveDAO.instance.getRoomDetail(roomId)
                (roomDetailEntity?.let {
                    it.room?.streamer
                })?.accountId?.let {
                    accountId = it
                }
            }
            val targetAccount = AccountItem().apply {
                this.accountId = accountId
                this.nickname = data.nickname
                this.icon = data.icon
            }
            showGiftDialog(data.roomId, targetAccount)
        }
    }

    private fun showUserCardDialog(accountId: String, roomId: Int) {
        UserCardDialog(liveLinkContainer.context, accountId, roomId = roomId, from = "video_call_broadcaster").show()
    }

    // 关注/取关某主播
    private fun onHandleFollow(accountId: String, toFollow: Boolean) {
        // Following first requires a successful login check; unfollowing asks for confirmation and
        // then calls liveViewModel.follow.
        if (toFollow) {
            if (LiveCheckLoginUtils.checkLogin(GlobalContext.get(), "直播间#关注")) {
                FollowHelper.follow(accountId, roomId, "多人连线", liveViewModel)
            }
        } else {
            val context = liveLinkContainer.context
            DorbetiaDialog.Builder(
                context = context,
                title = context.getString(R.string.live_tips_un_follow_title),
                content = context.getString(R.string.live_tips_un_follow_content),
                positiveText = context.getString(R.string.live_common_yes),
                negativeText = context.getString(R.string.live_common_no),
                onPositive = { _, _ ->
                    liveViewModel.follow(
                        accountId,
                        true,
                        "live_detail"
                    )
                }).show()
        }
    }

    /**
     * Exit wording is used when another room applied for the call and the mode is not MODE_TWO;
     * otherwise end wording is used. For example, applyRoomId 200 in room 100 with another mode
     * gives the exit texts. On confirm, the host is notified, the view model exits the link, and
     * then the caller's lambda runs.
     */
    fun showCloseLinkDialog(exitLink: () -> Unit = {}) {
        val liveCallState = RoomStatusAny.of(roomId).roomStatusCompact.liveCallState
        val (title, content) = if (liveCallState.applyRoomId != roomId && liveCallState.modeEnum != LiveCallModeEnum.MODE_TWO) {
            R.string.live_link_exit_title to R.string.live_link_exit_content
        } else {
            R.string.live_link_end_title to R.string.live_link_end_content
        }
        val context = liveLinkContainer.context
        DorbetiaDialog.Builder(
            context = context,
            title = context.getString(title),
            content = context.getString(content),
            positiveText = context.getString(R.string.live_base_ok),
            negativeText = context.getString(R.string.live_base_cancel),
            onPositive = { _, _ ->
                onLinkAnchorListener?.onCloseLink()
                liveLinkViewModel.exitLink()
                exitLink()
            },
            positiveStyle = 1
        ).show()
    }

    /**
     * 登录成功，更新连麦关注状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // Only while the panel is open: the cached follow data is cleared and rebuilt from the
        // current call state, so the follow buttons reflect the new login.
        if (isOpen) {
            linkFollowHelper?.clearCache()
            val liveCallState = RoomStatusAny.of(roomId).roomStatusCompact.liveCallState
            linkFollowHelper?.updateFollowMap(liveCallState)
        }
    }

    /**
     * Implemented by the anchor-side host, which handles this room's own mute and close.
     */
    interface OnLinkAnchorListener {
        // onClickStreamerMute 主播关闭连麦麦
        fun onClickStreamerMute(toMute: Boolean)
        fun onCloseLink()
    }
}
