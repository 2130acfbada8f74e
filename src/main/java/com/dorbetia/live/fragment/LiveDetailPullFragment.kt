/*
 * Runs the audience side of a live room. It builds the pull-stream player and the bottom button
 * bar, picks the player view for the room type (single, movie or film), and keeps those views in
 * step with join results, room status, network changes and global bus events. Data comes in three
 * ways: the parent fragment's join and status callbacks, LiveData and flows observed in observe,
 * bind and observeRoomStatus, and the EventBus subscribers. Each path ends by updating player
 * views, the bottom controller or the gift manager. bottomViewController and mainPlayerBinding are
 * lateinit and set only in getBottomView and getMainPlayerView, so anything that reads them fails
 * if it runs before those calls.
 */
package com.dorbetia.live.fragment

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.live.animation.AnimatorHelper
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.honour.noble.event.BuyNobleEvent
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.LiveContext
import com.dorbetia.live.activity.LiveDetailActivityHelper
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.bean.room.RoomJoinSource
import com.dorbetia.live.base.bean.room.RoomType
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.CoinTaskRedPointEvent
import com.dorbetia.live.base.event.ForceToPortraitEvent
import com.dorbetia.live.base.event.LoginCancelEvent
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.event.WebEvent
import com.dorbetia.live.base.helper.AppsFlyerHelper
import com.dorbetia.live.base.policy.ChatRedDotManager
import com.dorbetia.live.base.policy.ImRedPointPolicy
import com.dorbetia.live.base.sa.RangersAppLogUtils
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.payNoticeDialog.SocketDialogInfo
import com.dorbetia.live.bean.roomType
import com.dorbetia.live.bean.socket.KickoffAudience
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.databinding.LayoutPullMainPlayerBinding
import com.dorbetia.live.databinding.ViewAudiencePushInfoBinding
import com.dorbetia.live.event.GotoLiveEvent
import com.dorbetia.live.event.definition.DefinitionChangeEvent
import com.dorbetia.live.fragment.gift.AudienceGiftManager
import com.dorbetia.live.fragment.room.head.LayoutHeaderController
import com.dorbetia.live.fragment.room.pull.PullRoomKtvController
import com.dorbetia.live.fragment.room.pull.PullRoomStatusController
import com.dorbetia.live.fragment.room.pull.RoomPullBottomViewController
import com.dorbetia.live.home.manager.OnlineRoomScrollManager
import com.dorbetia.live.ktv.KTVChorusStatusManager
import com.dorbetia.live.living.LivingManager
import com.dorbetia.live.music.PullRoomChorusController
import com.dorbetia.live.party.AbsPartyController
import com.dorbetia.live.party.PartyAudienceController
import com.dorbetia.live.push.PushNetworkLogger
import com.dorbetia.live.push.base.DefinitionLevel
import com.dorbetia.live.room.LiveDataBase
import com.dorbetia.live.room.controller.PullPushHolderController
import com.dorbetia.live.room.entity.LiveFollowGuideCount
import com.dorbetia.live.room.entity.LiveWatchRecord
import com.dorbetia.live.room.officialRoom.OfficialChannelManager
import com.dorbetia.live.room.officialRoom.controller.PullOfficialController
import com.dorbetia.live.status.bean.film.FilmPlayStatusEnum
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.utils.LiveHook
import com.dorbetia.live.utils.definition.DefinitionSwitchEvent
import com.dorbetia.live.utils.definition.DefinitionUtils
import com.dorbetia.live.utils.definition.LiveRoomQualityChange
import com.dorbetia.live.utils.definition.LowNetworkEvent
import com.dorbetia.live.utils.definition.NetworkRecoverEvent
import com.dorbetia.live.utils.definition.NiceNetworkEvent
import com.dorbetia.live.utils.definition.UserDefinitionUtil
import com.dorbetia.live.widget.dialog.LiveRoomGuideDialog
import com.dorbetia.live.widget.dialog.room.GuideRoomFollowStreamerPopupWin
import com.dorbetia.live.widget.dialog.LiveRoomGuideDialogListenerImpl
import com.dorbetia.live.widget.player.IBaseRoomPlayerView
import com.dorbetia.live.widget.player.RoomPlayerView
import com.dorbetia.live.widget.room.BaseMovieFilmLayout
import com.dorbetia.live.widget.room.RoomPullBottomButtonsView
import com.dorbetia.resource.R
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.getOrientation
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.viewLifecycleScope
import com.blankj.utilcode.util.ThreadUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime

/**
 * Audience fragment that also acts as the LiveContext, exposing the current room detail and
 * account lookup to the controllers it creates with itself as owner.
 */
class LiveDetailPullFragment : LiveDetailFragment(), ILiveDetailPullFragment, LiveContext {
    /**
     * The two request codes are not read anywhere in this class; SA_SOURCE tags the official
     * channel request made in onCreate.
     */
    companion object {
        const val REQUEST_PERMISSION_CAMERA_CODE = 101
        const val REQUEST_PERMISSION_AUDIO_CODE = 102
        const val SA_SOURCE = "LiveDetailPullFragment"
        @JvmStatic
        fun newInstance(
            roomId: Int,
            from: String,
            isCategory: Boolean = false,
            clientSource: JoinRoomClientSource,
            source: RoomJoinSource? = null,
            startFromDetail: String = "",
            activityUrl: String = "",
            fromScence:String="",
            params:String = "",
        ): LiveDetailPullFragment {
            // Each argument goes under its own bundle key, and these keys must match whatever the
            // parent fragment reads back.
            return LiveDetailPullFragment().apply {
                arguments = Bundle().apply {
                    putInt("roomId", roomId)
                    putString("from", from)
                    putString("start_from_detail", startFromDetail)
                    putBoolean("key_is_category", isCategory)
                    putString("activity_url",activityUrl)
                    putString("from_scence",fromScence)
                    putString("join_params",params)
                    // key_source is written only when a source is given, so readers must treat a
                    // missing key as no source.
                    source?.let {
                        putSerializable("key_source", it)
                    }
                    // The cast to Any lets the type check compile even though clientSource is not
                    // statically an Observable; such a value is rejected with an exception before
                    // Gson tries to turn it into JSON.
                    if ((clientSource as Any) is Observable<*>) {
                        throw RuntimeException("io.reactivex.Observable can not to json")
                    }
                    val json = disableHtmlGson.toJson(clientSource)
                    putString("key_client_source", json)
                }
            }
        }
    }

    /**
     * Set to true on every onJoinRoom and never cleared in this class.
     */
    var joined = false
    /**
     * Assigned in getMainPlayerView; singleRoomPlayerView reads through it, so it is usable only
     * after the parent has asked for the main player view.
     */
    internal lateinit var mainPlayerBinding: LayoutPullMainPlayerBinding
    /** 关注引导计数 */
    private var mFollowGuideCount = 0
    /**
     * Pending follow-guide timer; disposed before a new one starts and again in onDestroyView, so
     * at most one timer is pending at a time.
     */
    private var followGuideDisposable: Disposable? = null
    /**
     * Blocks a second follow popup; set when the popup is shown and reset on each join to whether
     * the streamer is already followed.
     */
    private var isFollowGuideShowed = false
    /**
     * Epoch milliseconds of the last disconnect, or 0 while connected; onNetworkConnect uses it to
     * measure how long the outage lasted.
     */
    private var networkDisconnectTime = 0L
    /**
     * A ViewStub inflates only once, so the binding from the first inflate is kept here for later
     * updates.
     */
    private var lastAudiencePushInfoBinding: ViewAudiencePushInfoBinding? = null

    val isFilmPlay: Boolean
        get() = isFilmPlayInternal

    /**
     * The controllers are created lazily on first access, each with this fragment as its context.
     */
    override val headerController: LayoutHeaderController by lazy {
        LayoutHeaderController(this)
    }
    override val officialController: PullOfficialController by lazy {
        PullOfficialController(this, officialCallBack)
    }
    override val partyController: PartyAudienceController by lazy {
        PartyAudienceController(this)
    }
    override val chorusController: PullRoomChorusController by lazy {
        PullRoomChorusController(this)
    }
    override val ktvController: PullRoomKtvController by lazy {
        PullRoomKtvController(this)
    }
    override val roomStatusController: PullRoomStatusController by lazy {
        PullRoomStatusController(this)
    }
    override val pushHolderController: PullPushHolderController by lazy {
        PullPushHolderController(this)
    }
    /**
     * Created eagerly with the fragment; getBottomView later gives it the bottom layout.
     */
    override val giftManager: AudienceGiftManager = AudienceGiftManager(this)
    override lateinit var bottomViewController: RoomPullBottomViewController
    /**
     * True from a film PLAY status until the next OVER status, as set in observeRoomStatus.
     */
    private var isFilmPlayInternal = false
    private val liveRoomGuideDialogListener = LiveRoomGuideDialogListenerImpl(this)
    private val movieLayoutCallback by lazy {
        LiveDetailPullMovieLayoutCallback(this)
    }

    /**
     * Passing true makes showBufferingView show the loader on a buffering player and always hide
     * the refresh layout.
     */
    var onRefreshClick: View.OnClickListener = View.OnClickListener {
        showBufferingView(true)
    }

    private val pullOfficialController: PullOfficialController
        get() = officialController

    val singleRoomPlayerView: RoomPlayerView
        get() = mainPlayerBinding.roomPlayerView

    val moviePlayerView: RoomPlayerView?
        get() = binding.movieLayout.movieRoomPlayView

    val filmPlayerView: RoomPlayerView?
        get() = binding.filmLayout.getFilmRoomPlayView()

    // 仅在对应布局已初始化时返回
    private val movieFilmLayout: BaseMovieFilmLayout?
        get() = when (roomDetail.roomType) {
            // Other room types give null, so cancelMainPlayer then releases only the single
            // player.
            RoomType.MOVIE -> binding.movieLayout.takeIf { it.isInit }
            RoomType.FILM -> binding.filmLayout.takeIf { it.isInit() }
            else -> null
        }

    /**
     * Runs before any view exists, so these calls only prepare definition state, official channel
     * info and party images and do not touch the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UserDefinitionUtil.onCreate()
        // 加载官方房配置信息
        OfficialChannelManager.getOfficialChannelInfo(SA_SOURCE)
        AbsPartyController.copyImage()
    }

    override fun getMainPlayerView(parent: ViewGroup): View {
        // Inflated without attaching to parent, so the caller adds the returned root itself; the
        // player is marked as the SINGLE type.
        mainPlayerBinding = LayoutPullMainPlayerBinding
            .inflate(layoutInflater, parent, false)
            .apply {
                this.roomPlayerView.type = IBaseRoomPlayerView.Type.SINGLE
            }
        if (DevConstants.isMaiJingxing()) {
            // Only when DevConstants.isMaiJingxing() is true does the player view register with
            // the gesture controller's click views.
            guestureController.appendClickViews(mainPlayerBinding.roomPlayerView)
        }
        return mainPlayerBinding.root
    }

    override fun initRoomControllers() {
        // Adds the bottom controller after the parent's controllers; it reads the lateinit field,
        // so getBottomView must already have run.
        super.initRoomControllers()
        roomControllers.addAll(
            listOf(
                bottomViewController,
            )
        )
    }

    override fun getBottomView(parent: ViewGroup): View {
        // The same view is shared with the gift manager and wrapped by the bottom controller, and
        // this is the only place bottomViewController is assigned.
        val view = RoomPullBottomButtonsView(context = parent.context, roomId = roomId)
        giftManager.bottomLayout = view
        bottomViewController = RoomPullBottomViewController(this, view)
        return view
    }

    override fun beforeCreateOrJoin(isCreate: Boolean) {
        super.beforeCreateOrJoin(isCreate)
        // The join is requested first; if the fragment has no context, the bottom bar and soft
        // keyboard preparation below are skipped, but the join still goes ahead.
        joinRoom("onViewCreated")
        if (context == null) return
        bottomViewController.beforeCreateOrJoin()
        if (LiveBridge.isSoftKeyboard()) {
            softKBController?.beforeCreateOrJoin(isCreate)
        }
    }

    /**
     * Picks the player view for the room type, releases the previous one only when it differs, so
     * a repeated call on the same view keeps its stream, then shows the chosen view and joins it
     * in single mode.
     */
    override fun singleVideoCall(roomDetail: RoomDetail) {
        val room = roomDetail.room
        val roomType = roomDetail.roomType
        L.d(TAG) { "singleVideoCall: roomType=$roomType" }

        val container = listOf(
            singleRoomPlayerView,
        )
        // 电影房
        filmConstraintController.singleVideoCall(roomDetail, movieLayoutCallback)

        var single = true
        val playerViews: List<View>
        when (roomType) {
            RoomType.MOVIE -> {
                val movieLayout = binding.movieLayout
                if (currentPlayerView != movieLayout.movieRoomPlayView) {
                    currentPlayerView?.release("singleVideoCall - $roomType")
                }
                playerViews = emptyList()
                currentPlayerView = movieLayout.movieRoomPlayView
            }
            RoomType.FILM -> {
                val filmLayout = binding.filmLayout
                val filmMicLayout = binding.filmMicLayout
                if (currentPlayerView != filmLayout.getFilmRoomPlayView()) {
                    currentPlayerView?.release("singleVideoCall - $roomType")
                }
                playerViews = emptyList()
                currentPlayerView = filmLayout.getFilmRoomPlayView()
            }
            else -> {
                if (currentPlayerView != singleRoomPlayerView) {
                    currentPlayerView?.release("singleVideoCall - $roomType")
                }
                // In party or live-call mode single becomes false, so the single view stays hidden
                // and is not joined here, though it still becomes currentPlayerView.
                single = (roomStatusCompact.isParty || roomStatusCompact.isLiveCall).not()
                playerViews = if (single) listOf(singleRoomPlayerView) else emptyList()
                currentPlayerView = singleRoomPlayerView
            }
        }

        (container - playerViews.toSet()).forEach {
            it.isVisible = false
        }
        playerViews.forEach {
            it.isVisible = true
        }

        // 派对或连麦模式下不在此处进房
        if (single) {
            currentPlayerView?.onJoinRoom(roomDetail, "singleVideoCall[${roomDetail.tag}]")
        }
        rvRoomPathHeight("singleVideoCall")
    }

    /**
     * Shows the streamer-quit layout and stops the main player, then shows a player in status 2:
     * the movie player for landscape-capable rooms, forcing portrait first if currently landscape,
     * otherwise the single player.
     */
    override fun onLeftRoom(roomStatus: Int) {
        binding.layoutStreamerQuit.isVisible = true
        cancelMainPlayer()
        if (isSupportLand()) {
            moviePlayerView?.isVisible = true
            moviePlayerView?.updateRoomStatus(2, "LiveDetailPullFragment.onLeftRoom - isLandLive")
            if (getOrientation() == Orientation.LANDSCAPE) {
                activity?.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } else {
            singleRoomPlayerView.isVisible = true
            singleRoomPlayerView.updateRoomStatus(2, "LiveDetailPullFragment.onLeftRoom")
        }
        DataJavaModule.onRoomStatuChange(roomStatus)
        // The dialog dismissals are grouped so that a failure is logged and reported through
        // saException instead of ending the call.
        try {
            giftManager.hideGiftDialog()
            landChatDialog.dismiss()
            chatDialog.dismiss()
            dismissFansClubDialog()
        } catch (e: Exception) {
            e.printStackTrace()
            saException(action = "onLeftRoom", throwable = e)
        }
    }

    /**
     * 关注引导计数
     * 1. 关注引导弹窗统一为10次
     */
    private fun countFollowGuideIfNeed() {
        // Reads today's stored count, keyed by the name and the local midnight from getCurDay, so
        // the limit of 10 starts over each day; a database error counts as 0.
        mFollowGuideCount = try {
            LiveDataBase.instance.liveFollowGuideCountDao.getCount("live_follow_count", getCurDay())
        } catch (e: Throwable) {
            0
        }
        // No timer starts if the streamer is followed, today's count has reached 10, a popup was
        // already shown, or the room is official.
        if ((streamer.isFollowed) || mFollowGuideCount >= 10 || isFollowGuideShowed || officialController.isOfficialRoom) return
        followGuideDisposable?.dispose()
        followGuideDisposable = Observable
            .timer(if (DevConstants.DEBUG) 5L else 300L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // 关注主播或关闭页面不再展示
                if (streamer.isFollowed || roomDetail.room.status != 1 || isFollowGuideShowed || isDetached ) return@subscribe
                showFollowGuidePop()
                mFollowGuideCount++
                LiveDataBase.instance.liveFollowGuideCountDao
                    .insert(LiveFollowGuideCount("live_follow_count", getCurDay(), mFollowGuideCount))
            }
    }

    /**
     * Returns the local midnight of the current day in milliseconds, so every moment of one
     * calendar day maps to the same key.
     */
    private fun getCurDay(): Long {
        val calendar = Calendar.getInstance().apply {
            time = Date()
        }
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    private fun showFollowGuidePop() {
        // Youth mode suppresses the popup and leaves the shown flag untouched.
        if (AccountServiceWrapper.get().isYouthMode()) {
            return
        }
        // The flag is set before showing, so a later timer run returns early; the OK action
        // follows the streamer.
        isFollowGuideShowed = true
        GuideRoomFollowStreamerPopupWin().apply {
            avatar(streamer.icon)
            onOk = { onFollow(it, streamer) }
        }.show(childFragmentManager)
    }


    override fun onFansClubShow() {
        super.onFansClubShow()
        showFansClubDialog()
    }

    override fun observe() {
        super.observe()
        if (LiveBridge.isLive()) {
            // Join errors are handled only when LiveBridge.isLive() is true; only ServerException
            // codes get dialogs, toasts or the close path, while other errors are only reported.
            liveViewModel.joinRoomLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver { e ->
                L.e("other", "进房") { "join失败:${e.message}" }
                if (e is ServerException) {
                    when (e.code) {
                        // For 6093 the dialog closes the room on dismiss and the observer returns
                        // at once, so this path skips the navigation below and the
                        // enterLiveRoomError report.
                        6093 -> {
                            DorbetiaDialog.Builder(
                                requireContext(),
                                content = getString(R.string.live2_cancel_account_already_cancel_room),
                                positiveText = getString(R.string.live_base_ok),
                                // The positive button also ends in a dismiss, so every way out
                                // closes the room once.
                                onDismiss = {
                                    listener?.onClose()
                                },
                            ).show()
                            return@DefaultObserver
                        }
                        14023 -> {
                            Toasty.showShort(e.msg)
                        }
                        6088 -> {
                            Toasty.showShort(e.msg)
                        }
                    }
                    // Every other ServerException closes the room once a home screen exists,
                    // retrying every 200 ms, and starts home when none exists so that loop can
                    // end.
                    postUntilHomeExist({ listener?.onClose() }, 200L)
                    if (!LiveBaseHook.homeExist()) {
                        LiveDetailActivityHelper.startHome(roomId, roomArgs.saFrom, "home")
                    }
                }
                roomSaUtils.enterLiveRoomError(e)
            })
        }
        // Four sources feed the IM badge, and each one recomputes the badge from all of them
        // through updateMessageCount.
        ChatRedDotManager.createLiveData(UserType.LIVE).observe(this) {
            updateMessageCount()
        }
        LiveBaseHook.SocialHook.IMHook.getUnreadLiveData("").observe(this) {
            updateMessageCount()
        }
        ImRedPointPolicy.getOfficialMessageStatusLiveData().observe(this) { updateMessageCount() }
        ImRedPointPolicy.getForceImRedDotLiveData().observe(this, DefaultObserver {
            L.d(TAG) { "ImRedPointPolicy.forceImRedDotLiveData observe:$it" }
            updateMessageCount() })
        if (DevConstants.isDevBuild()) {
            // 显示观众到推清晰度宽高
            LiveHook
                .onAudienceAVConfigLiveData
                .observe(viewLifecycleOwner,
                    DefaultObserver { audioConfig: List<Int?>? ->
                        try {
                            binding.stubAudiencePushInfo.inflatedId
                            val audiencePushInfoBinding =
                                if (binding.stubAudiencePushInfo.parent != null) {
                                    ViewAudiencePushInfoBinding.bind(binding.stubAudiencePushInfo.inflate())
                                        .also { lastAudiencePushInfoBinding = it }
                                } else {
                                    lastAudiencePushInfoBinding ?: return@DefaultObserver
                                }
                            audiencePushInfoBinding.tvDefinitionFlag.visibility = View.VISIBLE
                            // Shows the first four values as two width-by-height pairs, e.g. [720,
                            // 1280, 360, 640] gives "cw720 x ch1280" and "ew360 x eh640"; any
                            // throwable hides the stub.
                            audiencePushInfoBinding.tvDefinitionFlag.text = "cw${audioConfig?.get(0)} x ch${audioConfig?.get(1)}\n" +
                                "ew${audioConfig?.get(2)} x eh${audioConfig?.get(3)}"
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            binding.stubAudiencePushInfo.visibility = View.GONE
                        }
                    })
        }
    }

    /**
     * On success the current player, the party controller and the link container are told the
     * login finished; a failure only reaches the parent.
     */
    override fun onJoinRtcRoomResult(success: Boolean) {
        super.onJoinRtcRoomResult(success)
        if (success) {
            currentPlayerView?.onLoginSuccess()
            partyController.onLoginSuccess()
            binding.liveLinkContainer.onLoginSuccess()
        }
    }

    override fun observeRoomStatus() {
        super.observeRoomStatus()
        roomStatusDAO.filmLiveData
            .observe(viewLifecycleOwner, DefaultObserver { filmStatus ->
                playVideo(roomDetail, roomDetail, "LiveDetailPullFragment-roomStatusDAO.filmLiveData")
                filmPlayerController.onFilmStatusChanged(filmStatus)
                headerController.updateConstraintWhenStatusChange("pull-filmLiveData.changed")
                when {
                    // OVER counts only while a film is playing: status becomes 2 and the view
                    // updates before the flag clears. PLAY sets status 1 and the flag first. An
                    // OVER without a prior PLAY changes nothing.
                    isFilmPlayInternal && filmStatus.playStatus == FilmPlayStatusEnum.OVER -> {
                        roomDetail.room.status = 2
                        updateRoomStatusView(true, "film-over")
                        isFilmPlayInternal = false
                    }
                    filmStatus.playStatus == FilmPlayStatusEnum.PLAY -> {
                        roomDetail.room.status = 1
                        isFilmPlayInternal = true
                        updateRoomStatusView(true, "film-play")
                    }
                }
            })
        observeRoomStreamerStatus()
        viewLifecycleScope.launch {
            // collectLatest cancels a running handler when a newer value arrives, so only the
            // newest CDN switch or room status finishes; both collectors stop with the view
            // lifecycle.
            KTVChorusStatusManager.switchCDNFlow.collectLatest { onSwitchCdnFlow(it) }
        }
        viewLifecycleScope.launch {
            roomStatusAny.roomStatusCompactStateFlow.collectLatest { onRoomStatus(it) }
        }
    }

    private fun updateMessageCount() {
        // The badge shows when any message exists or the force flag is true; a force flag with no
        // value counts as false.
        val imUnreadCount = ChatRedDotManager.isAnyMessage(lifecycleScope)
        val forceShow = ImRedPointPolicy.getForceImRedDotLiveData().value ?: false
        L.d(TAG) { "updateMessageCount: imUnreadCount=$imUnreadCount,forceShow=$forceShow" }
        showImRedPoint(forceShow || imUnreadCount)
    }

    override fun onResume() {
        super.onResume()
    }

    private fun showImRedPoint(show: Boolean) {
        bottomViewController.showImRedPoint(show)
    }

    override fun bind() {
        super.bind()
        setBufferingLoadingEndListener()
        binding.ivRefresh.setOnClickListener(onRefreshClick)

        // Only player views that exist are included. Each emission from a stream view's
        // joinRoomLiveData starts joinRoom with the emitted value.
        listOfNotNull(singleRoomPlayerView, moviePlayerView, filmPlayerView)
            .map { it.playingStreamView }
            .forEach {
                it.joinRoomLiveData.observe(this) {
                    joinRoom(it)
                }
            }
    }

    override fun onJoinRoom(it: RoomDetail, tag: String) {
        joined = true
        // isFirst is read before super.onJoinRoom, so the first-join branches below all use the
        // value it had on entry.
        val isFirst = this.isFirst
        if (isFirst) {
            countFollowGuideIfNeed()
            if (it.isBanRecord) {
                // FLAG_SECURE keeps the window out of screenshots and screen recordings when the
                // room forbids recording.
                requireActivity().apply { window.addFlags(WindowManager.LayoutParams.FLAG_SECURE) }
            }
            // Status 2 is passed to the scroll manager as a playback room.
            val isPlayback = it.room.status == 2
            //房间信息
            OnlineRoomScrollManager.joinRoom(it.room.id, it.room.cover, isPlayback, TAG)
            //appsFlyer
            AppsFlyerHelper.onJoinRoom()
        }
        try {
            // A watch record is written on every join, not only the first, and a database failure
            // is only logged.
            LiveDataBase.instance.liveWatchRecordDao
                .insert(LiveWatchRecord(it.room.id, it.room.cover, it.room.title, it.room.streamer.nickname, it.room.streamer.accountId, Date().time))
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        super.onJoinRoom(it, tag)

        // After the parent has updated roomDetail, the popup is counted as already shown when the
        // streamer is followed.
        isFollowGuideShowed = roomDetail.room.streamer.isFollowed
        giftManager.onJoinRoom(isFirst)

        if (AccountServiceWrapper.get().isLogin()) {
            liveViewModel.amIManager(roomId)
        }

        // The guide dialog is offered on the first join only for status 1 or 3; onBackPressed
        // offers it for later joins.
        if (isFirst && listOf(1, 3).contains(roomDetail.room.status)) {
            val liveRoomGuideDialog = LiveRoomGuideDialog(requireContext(), liveRoomGuideDialogListener)
            liveRoomGuideDialog.showIfNeed(true)
        }

        pullOfficialController.updateOfficialRoom(
            isFirst,
            OfficialChannelManager.showListInfoLiveData.value?.livingShow?.roomId ?: -1
        )

        if (isFirst){
            RangersAppLogUtils.onEvent("live_stream")
        }
        val roomMode = roomStatusCompact.roomMode
        updateBottomLinkIcon()
        // KTV 已加入合唱时取消主画面播放
        when (roomMode) {
            RoomMode.KTV -> {
                if (KTVChorusStatusManager.isJoined) {
                    L.d(TAG, "onJoinRoom: [$tag] KTVChorusStatusManager.isJoined -> cancelMainPlayer")
                    cancelMainPlayer()
                }
            }
            else -> Unit
        }
    }

    override fun updateRoomStatusView(isMain: Boolean, tag: String) {
        // The parent update is skipped only for the main view of an official room in status 2.
        // Example: official room, status 2, isMain true, so only the stream view and LivingManager
        // are updated.
        if (!isMain || roomDetail.room.status != 2 || !officialController.isOfficialRoom) {
            super.updateRoomStatusView(isMain, "$tag - updateRoomStatusView")
        }
        if (isMain) {
            updatePlayStreamView()
            LivingManager.sendRoomStatus(roomDetail.room.status)
        }
    }

    private fun updatePlayStreamView() {
        // Statuses 2 and 3 hide the loader; status 3 also posts NiceNetworkEvent. Other statuses
        // only reach the official controller.
        when (roomDetail.room.status) {
            2 -> showBufferingView(false)
            3 -> {
                showBufferingView(false)
                EventBus.getDefault().post(NiceNetworkEvent())
            }
        }
        pullOfficialController.updatePlayStreamView()
    }

    override fun showGiftDialog(roomId: Int, account: AccountItem) {
        // The parameter is the target room, while the gift is charged in this fragment's own room;
        // -1 means no preselected gift.
        giftManager.showGiftDialog(this.roomId, account, selectGiftId = -1, targetRoomId = roomId)
    }

    override fun onDestroyView() {
        // Player views and the follow timer are torn down and the status sequence is reset before
        // super.onDestroyView; the room detail clearing and the film flag reset follow it.
        listOfNotNull(singleRoomPlayerView, moviePlayerView, filmPlayerView).forEach {
            it.onDestroyView()
        }
        followGuideDisposable?.dispose()
        dismissFansClubDialog()
        roomStatusDAO.resetSn("观众端退出直播间")
        super.onDestroyView()
        LivingManager.maybeClearRoomDetail(roomId)
        isFilmPlayInternal = false
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onBackPressed(): Boolean {
        // Back is consumed in this order: by the parent, by leaving landscape, then by the guide
        // dialog on a later join in status 1 or 3 when showIfNeed returns true.
        if (super.onBackPressed()) return true
        if (getOrientation() == Orientation.LANDSCAPE) {
            activity?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return true
        }
        if (this.isFirst.not() && listOf(
                1,
                3
            ).contains(roomDetail.room.status)
        ) {
            val liveRoomGuideDialog = LiveRoomGuideDialog(requireContext(), liveRoomGuideDialogListener)
            if (liveRoomGuideDialog.showIfNeed()) {
                return true
            }
        }

        // 软键盘收起
        if (LiveBridge.isSoftKeyboard()) {
            // Collapsing the soft keyboard does not consume the back press; the method still
            // returns false.
            softKBController?.onBackPressed()
        }

        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 预登录IM
        LiveBaseHook.SocialHook.IMHook.loginIM(UserType.LIVE, false)

        if (AccountServiceWrapper.get().isYouthMode()) {
            youthGroup.forEach { view ->
                view.visibility = View.GONE
            }
        }
    }

    fun cancelMainPlayer() {
        // Hides and releases the single player, and also the movie or film player when that layout
        // is initialised.
        singleRoomPlayerView.isVisible = false
        singleRoomPlayerView.release("${javaClass.simpleName}.cancelMainPlayer")
        movieFilmLayout?.cancelMainPlayer()
    }

    override fun onNetworkConnect() {
        super.onNetworkConnect()
        // The room state is fetched again only after an outage longer than 10 seconds. Example:
        // reconnect 12000 ms after a disconnect fetches it, reconnect after 4000 ms does not, and
        // a connect with no disconnect recorded skips it.
        if (networkDisconnectTime > 0 && System.currentTimeMillis() - networkDisconnectTime > 10_000) {
            RoomStatusDAO.getInstance(roomId).requestRoomState()
        }
        networkDisconnectTime = 0
    }

    override fun onNetworkDisconnect() {
        super.onNetworkDisconnect()
        networkDisconnectTime = System.currentTimeMillis()
        // Passing false hides the loader on a buffering player and leaves the refresh layout as it
        // is.
        showBufferingView(false)
    }

    private fun showBufferingView(isBuffering: Boolean) {
        // The loader changes only while the player reports buffering, and the same check cancels a
        // showing uiDelegate.
        listOf(singleRoomPlayerView).forEach { playerView ->
            if (playerView.isPlayerBuffering()) {
                playerView.setLoadingVisibility(isBuffering)
                if (liveViewModel.uiDelegate.isShowing()) {
                    liveViewModel.uiDelegate.cancel()
                }
            }
        }
        if (isBuffering) {
            binding.layoutPullRefresh.isVisible = false
        }
    }

    private fun setBufferingLoadingEndListener() {
        listOf(singleRoomPlayerView).map {
            it.playingStreamView
        }.forEach {
            it.onLoadingEndLiveData.observe(viewLifecycleOwner) {
                // When loading ends but the single player is still buffering and status is not 3,
                // the refresh layout is shown; the movie player's handler shows it without that
                // check.
                if (singleRoomPlayerView.isPlayerBuffering() && roomDetail.room.status != 3) {
                    binding.layoutPullRefresh.isVisible = true
                    PushNetworkLogger.log("layoutPullRefresh visible 2.")
                }
            }
        }
        moviePlayerView?.playingStreamView?.onLoadingEndLiveData?.observe(viewLifecycleOwner) {
            binding.layoutPullRefresh.isVisible = true
            PushNetworkLogger.log("layoutPullRefresh visible 3")
        }
    }

    override fun releasePlayer() {
        // Releases every player view that exists, whatever the room type.
        listOfNotNull(singleRoomPlayerView, moviePlayerView, filmPlayerView).forEach { playerView ->
            playerView.release("${javaClass.simpleName}.releasePlayer")
        }
    }

    override fun showNotificationTipDialog() {
        countFollowGuideIfNeed()
    }

    /**
     * Re-posts itself on the main thread every delay until homeExist returns true, then runs block
     * once.
     */
    private fun postUntilHomeExist(block: () -> Unit, delay: Long) {
        L.d(TAG) { "postUntilHomeExist: " }
        ThreadUtils.getMainHandler().postDelayed({
            if (LiveBaseHook.homeExist()) {
                block()
            } else {
                postUntilHomeExist(block, delay)
            }
        }, delay)
    }

    // region EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        // Only a change of login state rejoins the room; other user info updates are ignored here.
        if (event.isLoginChange) {
            L.i(TAG) { "UserInfoUpdateEvent: isLoginChange=$${event.isLoginChange}, isLogin=${AccountServiceWrapper.get().isLogin()}" }
            refreshJoin("login")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginCancelEvent(event: LoginCancelEvent) {
        val lastTokenExpireTime = DataJavaModule.getLastTokenExpireTime()
        // The threshold is in seconds. Example: now 1,000,000 s gives 999,400, so an expiry at
        // 999,700 triggers a rejoin, one at 999,000 does not.
        val _10minAgo = DateTime.now().minusMinutes(10).millis / 1000
        L.i(TAG) { "LoginCancelEvent: lastTokenExpireTime=$lastTokenExpireTime, _10minAgo=$_10minAgo" }
        if (lastTokenExpireTime > _10minAgo) {
            refreshJoin("token过期 - LoginCancel")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeDefinitionEvent(event: DefinitionChangeEvent) {
        // Definition changes made by a streamer are ignored; the audience replays with the same
        // room detail, resizes the video, saves the level and updates the bottom bar.
        if (event.isStreamer) return
        if (roomDetail != null) {
            playVideo(roomDetail, roomDetail, "onChangeDefinitionEvent")
            filmConstraintController.resizeVideoView()
        }
        liveViewModel.modifyPullSettings(event.level, roomId)
        bottomViewController.onChangeDefinitionEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomQualityChange(event: LiveRoomQualityChange) {
        // Quality changes for other rooms are dropped; the push level is stored before the bottom
        // bar reads the event.
        if (event.roomId != roomId) return
        UserDefinitionUtil.livingPushLevel = event.pushLevel
        bottomViewController.onLiveRoomQualityChange(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDefinitionSwitchEvent(event: DefinitionSwitchEvent) {
        // A definition switch hides the refresh layout and the single player's loader at once.
        binding.layoutPullRefresh.toGone()
        listOf(singleRoomPlayerView).forEach {
            it.hideLoading()
        }
        PushNetworkLogger.log("layoutPullRefresh gone")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLowNetWorkEvent(event: LowNetworkEvent) {
        // The parent sees every low-network event; the tip dialog appears only for audience events
        // when the current level is not Normal.
        super.onLowNetworkEvent(event)
        if (event.isStreamer) return
        if (DefinitionUtils.getLevel() == DefinitionLevel.Normal) return
        val definition = DefinitionUtils.getLowNetwork()
        UserDefinitionUtil.showBadNetworkQualityTipDialog(requireContext(), definition)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkRecoverEvent(event: NetworkRecoverEvent) {
        // A recovery is passed on as a NiceNetworkEvent, the same event updatePlayStreamView posts
        // for status 3.
        EventBus.getDefault().post(NiceNetworkEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGotoLiveEvent(event: GotoLiveEvent) {
        L.d(TAG, "onGotoLiveEvent: 开播，退房")
        // Starting one's own live stream closes this audience room.
        onClose()
    }

    private fun refreshJoin(tag: String) {
        // The room is always rejoined; gifts and the fan club are refreshed only when logged in.
        joinRoom(tag)
        if (AccountServiceWrapper.get().isLogin()) {
            giftManager.refreshJoin(tag)
            liveFansViewModel.getClub(roomId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebEvent(event: WebEvent) {
        // Event types not listed are ignored; open_treasure_box also refreshes the account before
        // the packet and free gifts are fetched.
        when (event.type) {
            "update_user_info", "update_diamond" -> {
                accountViewModel.accountLogin(from = "LiveDetailPullFragment UpdateUserInfo")
                giftManager.updateDiamonds()
            }
            "update_packet_gift" -> {
                giftViewModel.getPacketGifts()
                giftViewModel.fetchFreeGift(roomDetail.room, "onWebEvent: type: UPDATE_PACKET_GIFT")
            }
            "open_treasure_box", "first-buy" -> {
                if (event.type == "open_treasure_box") {
                    accountViewModel.accountLogin(from = "LiveDetailPullFragment.onWebEvent")
                }
                giftViewModel.getPacketGifts()
                giftViewModel.fetchFreeGift(roomDetail.room, "onWebEvent: type: ${event.type}")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForceToPortraitEvent(event: ForceToPortraitEvent) {
        L.i(TAG) { "ForceToPortraitEvent, from=${event.from}" }
        // The portrait switch runs with an empty completion callback.
        setScreenPortraitIfNeed { }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCoinTaskRedPointEvent(event: CoinTaskRedPointEvent) {
        bottomViewController.onCoinTaskRedPointEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyNobleEvent(event: BuyNobleEvent) {
        // Only a status 1 purchase for this room refreshes the gift list.
        if (event.roomId == roomId && event.status == 1) {
            giftManager.updateGifts()
        }
    }


    fun showRoomAdvert() {
        // 竖屏展示广告，横屏隐藏
        val banner = liveViewModel.softKeyboardAdvertLiveData.value?.firstOrNull() ?: return
        binding.roomAdvertView.apply {
            when (this@LiveDetailPullFragment.getOrientation()) {
                Orientation.PORTRAIT -> {
                    AnimatorHelper(this, 500).show(true)
                    setRoomAdvert(banner, roomId)
                    rvRoomPathHeight("showRoomAdvert-PORTRAIT")
                }
                else -> {
                    val isGone = this.visibility == View.GONE
                    this.visibility = View.GONE
                    if (!isGone) {
                        rvRoomPathHeight("showRoomAdvert-LANDSCAPE-isChange")
                    }
                }
            }
        }
    }

    // endregion
    override val currrentRoomDetail: RoomDetail get() = roomDetail

    override fun getAccount(id: String): AccountItem? = accountDAO[id]

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Each rotation re-evaluates the advert and the teenager views for the new orientation.
        super.onConfigurationChanged(newConfig)
        showRoomAdvert()
        toggleTeenager()
    }

    fun setPayNoticeData(data: SocketDialogInfo) {
        bottomViewController.setPayNoticeData(data, roomDetail.room.streamer)
    }

    override fun updateBottomLinkIcon() {
        bottomViewController.updateLinkIcon(roomDetail)
    }

    public override fun playVideo(lastRoomDetail: RoomDetail, it: RoomDetail, tag: String) {
        // The parent plays first, then the room detail that was played is passed to LivingManager.
        super.playVideo(lastRoomDetail, it, tag)
        LivingManager.sendRoomDetail(it)
    }

    fun kickOutRoom(item: KickoffAudience) {
        // Shows the kick message when there is one, then takes the same close path as a failed
        // join: close once home exists, starting home if needed.
        if (item.msg.isNotNullOrEmpty()) {
            Toasty.showShort(item.msg)
        }
        postUntilHomeExist({ listener?.onClose() }, 200L)
        if (!LiveBaseHook.homeExist()) {
            LiveDetailActivityHelper.startHome(roomId, roomArgs.saFrom, "home")
        }
    }

    fun openGiftDialogForGarage() {
        // In status 2 a toast is shown instead of the gift dialog.
        if (roomDetail.room.status == 2) {
            Toasty.showShort(R.string.million_car_garage_offline_tip)
            return
        }
        showGiftDialog(roomId, streamer)
    }
}
