/*
 * Runs the broadcaster side of a film-watching live room on top of AbsLivePushFragment. View
 * creation marks the user as anchor, keeps the screen on and starts timers and room queries, and
 * the first onJoinRoom sets up the mic. Each film status update from roomStatusDAO replays video,
 * adjusts the layout and closes the room when a film that was playing reaches OVER.
 * singleVideoCall picks either the film layout's player or the standalone RoomPlayerView as
 * currentPlayerView and releases the previous one. Search dialog requests arrive through EventBus
 * on the main thread.
 */
package com.dorbetia.live.push.fragment

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.film.playlist.SearchVideoDialog
import com.dorbetia.live.base.bean.room.RoomType
import com.dorbetia.live.base.helper.AppsFlyerHelper
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.roomType
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.databinding.LayoutPullMainPlayerBinding
import com.dorbetia.live.party.viewmodel.PartyModeViewModel
import com.dorbetia.live.push.event.ShowSearchVideoDialogEvent
import com.dorbetia.live.room.controller.head.AbsPushLayoutHeaderController
import com.dorbetia.live.room.officialRoom.controller.OfficialController
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.live.status.bean.film.FilmPlayStatusEnum
import com.dorbetia.live.status.bean.room.OrientationEnum
import com.dorbetia.live.widget.player.IBaseRoomPlayerView
import com.dorbetia.live.widget.player.RoomPlayerView
import com.dorbetia.live.widget.room.BaseMovieFilmLayout
import com.dorbetia.resource.R
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.getOrientation
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 看电影主播端
 */
class FilmLivePushFragment : AbsLivePushFragment() {

    /**
     * Assigned only in getMainPlayerView, and singleRoomPlayerView reads it, so touching that
     * property before the main player view is inflated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mainPlayerBinding: LayoutPullMainPlayerBinding
    private val partyViewModel by viewModels<PartyModeViewModel>()

    override val headerController: AbsPushLayoutHeaderController by lazy { AbsPushLayoutHeaderController(this) }
    override val officialController: OfficialController by lazy { OfficialController(this, officialCallBack) }

    override fun getMainPlayerView(parent: ViewGroup): View {
        mainPlayerBinding = LayoutPullMainPlayerBinding.inflate(layoutInflater, parent, false)
        mainPlayerBinding.roomPlayerView.playingStreamView.type = IBaseRoomPlayerView.Type.SINGLE
        // debug按钮
        if(DevConstants.isMaiJingxing){
            // When the DevConstants flag is set, the player view is added as an extra click target
            // for the gesture controller.
            guestureController.appendClickViews(mainPlayerBinding.roomPlayerView)
        }
        return mainPlayerBinding.root
    }

    private val singleRoomPlayerView: RoomPlayerView get() = mainPlayerBinding.roomPlayerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared again in onDestroyView, so the keep-screen-on flag lasts only as long as this
        // view.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        LiveDAO.instance.setIsAnchor(true)
        startIncomeTimer()
        resetScreen()
        initAdapterData()
        redpacketViewModel.queryRedpacketAtRoom(roomDetail.room.id)
        liveViewModel.banner(3, true)
        liveViewModel.amIManager(roomId)
        pkBundleModel.fetchBundles()

        setStreamerRole()
        AppsFlyerHelper.onBroadcast()
    }

    override fun beforeCreateOrJoin(isCreate: Boolean) {
        super.beforeCreateOrJoin(isCreate)
        // The push side always calls the join API before creating or joining, tagged with its call
        // site.
        callJoinRoomApi("push-beforeCreateOrJoin", true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    /**
     * Holds whether the previous film status was PLAY, so that OVER closes the room only after a
     * film has actually been playing.
     */
    private var isFilmPlay = false
    override fun onJoinRoom(it: RoomDetail, tag: String) {
        super.onJoinRoom(it, tag)
        // Mic setup runs only on the first onJoinRoom, and setting isJoinRoom here lets the film
        // observer start its close and notification logic.
        if (isFirstJoin) {
            isFirstJoin = false
            isJoinRoom = true
            // 初始化一下静音状态
            if (muteMicStateFlow.value) {
                // Muted means the RTC recording signal is disabled, and the server gets the
                // inverse, e.g. muted true sends setStreamerMic(false).
                LiveRoomRtcManager.enableRecordingSignal(false)
            }
            liveViewModel.setStreamerMic(!muteMicStateFlow.value)
        }
    }

    private var isJoinRoom = false
    private var isFirstJoin = true
    override fun observeRoomStatus() {
        super.observeRoomStatus()
        // Playback, filmPlayerController and header constraints update on every status change,
        // even before joining; the early return below only gates closing, isFilmPlay tracking and
        // the notification dialog.
        roomStatusDAO.filmLiveData.observe(viewLifecycleOwner, DefaultObserver {
            playVideo(
                roomDetail,
                roomDetail,
                "FilmLivePushFragment-roomStatusDAO.filmLiveData"
            )
            filmPlayerController.onFilmStatusChanged(it)
            headerController.updateConstraintWhenStatusChange("push-filmLiveData.changed")
            if (!isJoinRoom) return@DefaultObserver
            // 电影已关闭，退出房间
            if (it.playStatus == FilmPlayStatusEnum.OVER
                && isFilmPlay) {
                performCloseRoom()
            }
            // Updated after the OVER check, so that check always sees the previous status.
            isFilmPlay = it.playStatus == FilmPlayStatusEnum.PLAY
            filmConstraintController.showNotificationDialog(
                childFragmentManager,
                AccountServiceWrapper.get().getAccountInfo().nickname,
                streamer.nickname
            )
        })
        observeRoomStreamerStatus()
    }

    override fun singleVideoCall(roomDetail: RoomDetail) {
        val roomType = roomDetail.roomType
        headerController.singleVideoCall(roomDetail)
        startBroadcastTimer(roomDetail.duration)
        val allPlayerView = listOf(singleRoomPlayerView)
        val needShowPlayer: List<View>
        filmConstraintController.singleVideoCall(roomDetail, movieLayoutCallback)
        when (roomType) {
            RoomType.FILM -> {
                val filmLayout = binding.filmLayout
                val filmMicLayout = binding.filmMicLayout
                // The old player is released only when the target differs, so repeated calls keep
                // the same player's stream.
                if(currentPlayerView != filmLayout.getFilmRoomPlayView()){
                    currentPlayerView?.release("singleVideoCall - $roomType")
                }
                // In FILM rooms the film layout embeds its own player, so the standalone player is
                // hidden.
                needShowPlayer = emptyList()
                currentPlayerView = filmLayout.getFilmRoomPlayView()
                filmConstraintController.resizeVideoView()
            }
            else -> {
                if(currentPlayerView != singleRoomPlayerView){
                    currentPlayerView?.release("singleVideoCall - $roomType")
                }
                needShowPlayer = listOf(singleRoomPlayerView)
                currentPlayerView = singleRoomPlayerView
            }
        }
        (allPlayerView - needShowPlayer.toSet()).forEach { it.visibility = View.GONE }
        (needShowPlayer).forEach { it.visibility = View.VISIBLE }

        currentPlayerView?.onJoinRoom(roomDetail, "singleVideoCall[${roomDetail.tag}]")

        rvRoomPathHeight("film.singleVideoCall")
    }

    override fun onCloseRoom() {
        super.onCloseRoom()
        // The base close logic runs first, then the active player's resources are released.
        currentPlayerView?.release("onCloseRoom")
    }

    override fun onClose() {
        // A nonzero roomId means a live room exists, so closing goes through preEnsureCloseRoom;
        // closeByUser is set in both branches.
        if (roomId != 0) {
            preEnsureCloseRoom()
        } else {
            super.onClose()
        }
        closeByUser = true
    }

    override fun showConnectMicPanel() {
        super.showConnectMicPanel()
        showPartyManagerDialog()
    }

    override fun onClickMute(mute: Boolean) {
        // Order: local flow, then RTC signal, then toast, then server, so a later first join reads
        // the current mute state.
        muteMicStateFlow.value = mute
        LiveRoomRtcManager.enableRecordingSignal(!mute)
        Toasty.showShort(
            getString(if (mute) R.string.set_mute_accomplish else R.string.unset_mute_accomplish)
        )
        liveViewModel.setStreamerMic(!mute)
    }

    override fun performCloseRoom() {
        //关播时恢复到竖屏模式
        if (getOrientation() == Orientation.LANDSCAPE) {
            // Forces portrait before the base close so the room is left in portrait mode.
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.performCloseRoom()
    }

    /**
     * 电影布局事件
     */
    private val movieLayoutCallback: BaseMovieFilmLayout.Callback by lazy {
        // Passed to filmConstraintController.singleVideoCall; orientation requests map to
        // switchOrientation and joinRoom goes back to the fragment's own joinRoom.
        object : BaseMovieFilmLayout.Callback {
            override fun gotoPortraitLayout() {
                filmConstraintController.switchOrientation(Orientation.PORTRAIT)
            }

            override fun gotoLandLayout() {
                filmConstraintController.switchOrientation(Orientation.LANDSCAPE)
            }

            override fun joinRoom(tag: String) {
                this@FilmLivePushFragment.joinRoom(tag)
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowSearchVideoDialogEvent(event: ShowSearchVideoDialogEvent) {
        // Nothing happens until a film status exists; its orientation value is passed to the
        // dialog, the isShowing check prevents a second copy, and showAllowingStateLoss lets it
        // show even after state is saved.
        val filmStatus = roomStatusDAO.filmLiveData.value ?: return
        val orientation = OrientationEnum.fromValue(filmStatus.orientationValue)
        if (!SearchVideoDialog.isShowing()) {
            SearchVideoDialog.newInstance(roomId, orientation)
                .showAllowingStateLoss(childFragmentManager, "searchDialog")
        }
    }

}
