/*
 * Plays a recorded replay from the URL passed in the arguments in the fragment's video view, with
 * a seek bar, play/pause, refresh and offline overlays, and a blurred cover that stays until the
 * player reports ready. onCreate reads the arguments; onViewCreated then records network state,
 * registers the network listener, sets up views and the player, wires clicks, observes
 * LiveViewModel and finally asks to join roomId. Each join result (RoomDetail) attaches the
 * official show layout, may add a small floating VideoPlayView preview, and reloads the cover.
 * Player events arrive through stateChangeListener, which updates the time text, seek bar and
 * overlays. isTrackingTouch is shared with the seek bar listener so that a drag is not overwritten
 * by progress updates.
 */
package com.dorbetia.live.official.replay

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.bean.follow.FollowAccountResult
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.glide.Blur
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.getDefinitionPullUrl
import com.dorbetia.live.helper.FollowHelper
import com.dorbetia.live.official.R
import com.dorbetia.live.official.databinding.FragmentLiveReplayBinding
import com.dorbetia.live.official.view.VideoPlayView
import com.dorbetia.live.room.officialRoom.widget.OfficialShowLayout
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.live.widget.exoplayer.bean.PlayerPlace
import com.dorbetia.live.widget.exoplayer.listener.BZVideoEventListener
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.google.android.exoplayer2.Player
import java.util.Locale

class LiveReplayFragment : BaseFragment() {

    companion object {
        private const val TAG = "LiveReplayFragment"
        private const val KEY_ROOM_ID = "key_room_id"
        private const val KEY_REPLAY_URL = "key_replay_url"
        private const val KEY_FROM_ROOM_ID = "key_from_room_id"
        /**
         * The values are stored in the arguments Bundle and read back in onCreate; a fromRoomId of
         * 0 means closing the page opens no room.
         */
        fun newInstance(roomId: Int, replayUrl: String, fromRoomId: Int): LiveReplayFragment {
            val fragment = LiveReplayFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_ROOM_ID, roomId)
            bundle.putString(KEY_REPLAY_URL, replayUrl)
            bundle.putInt(KEY_FROM_ROOM_ID, fromRoomId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Floating preview of the room; null while not shown, which also makes initOfficialReplayView
     * return early once one exists.
     */
    private var videoPlayView: VideoPlayView? = null

    private val liveViewModel: LiveViewModel by lazy {
        ViewModelProvider(this)[LiveViewModel::class.java]
    }
    /**
     * A roomId of 0 skips the join request in request().
     */
    private var roomId = 0
    private var replayUrl = ""
    private var fromRoomId = 0
    /**
     * URL of the last cover handed to the image loader, so loadCover skips repeats; reset to empty
     * when the placeholder drawable is shown.
     */
    private var lastCover = ""
    private var roomCover = ""
    /**
     * Set in onViewCreated and updated by networkListener; error() uses it to choose between the
     * refresh and the offline overlay.
     */
    private var isNetworkConnect = true
    private var roomDetail = RoomDetail()
    private val viewBinding: FragmentLiveReplayBinding by viewBinding()
    /**
     * Built once per fragment instance with the roomId read in onCreate, so it can outlive a
     * recreated view and still be attached to the old container.
     */
    private val officialShowLayout: OfficialShowLayout by lazy {
        val content = viewBinding.officialContainer.context
        OfficialShowLayout(content, null, 0, this, false, roomId)
    }

    private fun initOfficialShowLayout() {
        // The room detail can arrive more than once, and the layout must be added to the current
        // view's container only once.
        if (officialShowLayout.parent === viewBinding.officialContainer) {
            return
        }
        (officialShowLayout.parent as? ViewGroup)?.removeView(officialShowLayout)
        viewBinding.officialContainer.addView(officialShowLayout)
        officialShowLayout.visibility = View.VISIBLE
        (officialShowLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        }
        officialShowLayout.requestLayout()
        officialShowLayout.setDirection(GlobalDirectionUtil.queryLayoutDirection())
        officialShowLayout.autoShow()
    }

    /**
     * Runs on each join result but adds at most one preview; a room status of 2 shows no preview,
     * and any other status adds one and loads the room's definition pull URL into it.
     */
    private fun initOfficialReplayView() {
        if (videoPlayView != null) {
            return
        }
        if (roomDetail.room.status == 2) {
            removeOfficialReplayView()
        } else {
            addOfficialReplayView()
            videoPlayView?.loadVideo(
                roomDetail.getDefinitionPullUrl("initOfficialReplayView")
            )
        }
    }

    /**
     * Receives player events from videoView after setupVideo registers it, and keeps overlays,
     * time text and seek bar in step with playback.
     */
    private val stateChangeListener = object : BZVideoEventListener() {
        override fun progressChanged(position: Long, bufferedDuration: Long, duration: Long) {
            super.progressChanged(position, bufferedDuration, duration)
            post {
                viewBinding.tvTime.text =
                    "${generateTime(position)}/${generateTime(duration)}"
                if (!isTrackingTouch) {
                    // Progress is a percentage of duration, for example 30000 ms of 120000 ms
                    // gives 25, which matches the 0..100 seek bar scale; while the duration is not
                    // yet known (0) the progress stays at 0.
                    val pro = if (duration > 0) (position * 100 / duration).toInt() else 0
                    viewBinding.seekPlayer.progress = pro
                }
            }
        }

        // The overlay depends on the last known network state: offline shows the disconnect
        // layout, otherwise the refresh button; both show the cover again.
        override fun error(error: String, exception: Exception?) {
            super.error(error, exception)
            hideLoading()
            if (isNetworkConnect) {
                showRefresh()
            } else {
                showNetworkDisconnect()
            }
            resetUI()
        }

        override fun buffering(isStart: Boolean) {
            super.buffering(isStart)
            if (isStart) {
                showLoading()
            }
        }

        // Ready hides every overlay and the cover, and the icon follows playWhenReady so a paused
        // but ready player shows the play icon.
        override fun ready() {
            super.ready()
            hideLoading()
            hideRefresh()
            hideNetworkDisconnect()
            hideCover()
            if (viewBinding.videoView.playWhenReady) {
                viewBinding.ivPlayPause.setImageResource(R.drawable.icon_stop_48)
            } else {
                viewBinding.ivPlayPause.setImageResource(R.drawable.icon_play_48)
            }
        }

        override fun idle() {
            super.idle()
            hideLoading()
            resetUI()
        }

        // Recomputes the final time and progress from the player itself; for example duration
        // 60000 and position 60000 give "01:00/01:00" and progress 100.
        override fun end() {
            super.end()
            hideLoading()
            resetUI()
            // run yields null when there is no player, so nothing is updated.
            val position = viewBinding.videoView.player?.run {
                Pair(this.duration, this.currentPosition)
            }
            // duration must be positive to avoid dividing by zero.
            if (position != null && position.first > 0 && position.second >= 0) {
                viewBinding.tvTime.text =
                    "${generateTime(position.second)}/${generateTime(position.first)}"
                if (!isTrackingTouch) {
                    val pro = (position.second * 100 / position.first).toInt()
                    viewBinding.seekPlayer.progress = pro
                }
            }
        }
    }

    /**
     * Reconnecting clears the offline overlay and resumes playback; disconnecting only clears the
     * flag, and the overlay appears when the player reports an error.
     */
    private val networkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onConnected(networkType: NetworkUtils.NetworkType?) {
            L.d(TAG) { "onConnected" }
            isNetworkConnect = true
            hideNetworkDisconnect()
            playVideo()
        }

        override fun onDisconnected() {
            L.d(TAG) { "onDisconnected" }
            isNetworkConnect = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            roomId = it.getInt(KEY_ROOM_ID)
            // Missing keys keep the field defaults: an empty URL and a fromRoomId of 0.
            replayUrl = it.getString(KEY_REPLAY_URL, replayUrl)
            fromRoomId = it.getInt(KEY_FROM_ROOM_ID, fromRoomId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    /**
     * Network state is read before setupVideo so that its log and any early error see the current
     * value; the listener is unregistered in onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isNetworkConnect = isNetworkConnected()
        NetworkUtils.registerNetworkStatusChangedListener(networkListener)
        initViews()
        bind()
        observe()
        request()
    }

    private fun initViews() {
        (viewBinding.ivClose.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = BarUtils.getStatusBarHeight()
        }
        viewBinding.ivClose.requestLayout()
        if (roomCover.isEmpty()) {
            ImageUtils.loadImage(viewBinding.ivCover, com.dorbetia.live.api.R.drawable.bg_live_not_living_ezgif)
            lastCover = ""
        } else {
            loadCover(roomCover)
        }
        // The cover stays visible until the player's ready() hides it.
        showCover()
        setupVideo(replayUrl)
    }

    private fun bind() {
        viewBinding.ivClose.setOnClickListener {
            // The activity is finished first, and the previous room is reopened only when one was
            // passed in.
            activity?.finish()
            if (fromRoomId != 0) {
                LiveBridge.toLiveRoom(fromRoomId, "官方频道回放页面-close", joinRoomSource = JoinRoomClientSource(JoinRoomClientSource.Page.LiveReplay))
            }
        }
        viewBinding.ivRefresh.setOnClickListener {
            playVideo()
        }
        viewBinding.ivPlay.setOnClickListener {
            playVideo()
        }
        viewBinding.ivPlayPause.setOnClickListener {
            playOrPauseVideo()
        }
        viewBinding.seekPlayer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // -1 means the user has not moved the thumb during this touch, so a plain tap and
            // release does not seek.
            var lastTrackingProcess = -1
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    lastTrackingProcess = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isTrackingTouch = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isTrackingTouch = false
                if (lastTrackingProcess != -1) {
                    // Maps the 0..100 progress back to milliseconds, for example duration 120000
                    // and progress 25 seek to 30000; the value is reset so the next release starts
                    // clean.
                    val pos = viewBinding.videoView.duration * lastTrackingProcess / 100
                    viewBinding.videoView.seekTo(pos)
                    lastTrackingProcess = -1
                }
            }
        })
    }

    private fun observe() {
        // Can fire more than once; the layout and preview methods each guard against adding their
        // views twice.
        liveViewModel.joinRoomLiveData.observe(viewLifecycleOwner, DefaultObserver<RoomDetail> { value ->
            roomDetail = value
            initOfficialShowLayout()
            initOfficialReplayView()
            if (value.room.cover.isNotNullOrEmpty()) {
                loadCover(value.room.cover)
            }
        })
        liveViewModel.followLiveData.observe(viewLifecycleOwner, DefaultObserver<FollowAccountResult> { value ->
            roomDetail.room.streamer.isFollowed = value.isFollowed
            if (value.isFollowed && value.isInBlack) {
                Toasty.showShort(com.dorbetia.resource.R.string.live_remove_black_list_tips_2)
            }
        })
    }

    private fun request() {
        // Any exception from the join call is printed and dropped, so the replay still plays
        // without room details.
        try {
            if (roomId != 0) {
                liveViewModel.join(roomId, TAG, "replay-request", JoinRoomClientSource(JoinRoomClientSource.Page.LiveReplay), null, "{}", false, "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onAvatarClick(it: View) {
        val accountId = roomDetail.room.streamer.accountId
        UserCardDialog(it.context, accountId, from = TAG).show()
    }

    private fun onFollow(it: View) {
        // Returns without following when the login check fails.
        if (!LiveCheckLoginUtils.checkLogin(context, "官方频道回放页面#关注")) {
            return
        }
        val accountId = roomDetail.room.streamer.accountId
        FollowHelper.follow(accountId, roomId, TAG, liveViewModel)
    }

    private fun setupVideo(url: String) {
        L.i(TAG) { "loadVideo, url: $url, isNetworkConnect: $isNetworkConnect" }
        showLoading()
        // The listener is set before setSrc so events raised while the source is prepared are not
        // lost.
        viewBinding.videoView.setEventListener(stateChangeListener)
        val result = viewBinding.videoView.setSrc(
            Uri.parse(url),
            null,
            HashMap(),
            PlayerPlace.Main,
            0,
            LiveReplayFragment.TAG,
        )
        viewBinding.videoView.setResizeModeModifier(4)
        viewBinding.videoView.setRepeatModifier(false)
        viewBinding.videoView.setPlayInBackground(false)
        viewBinding.videoView.setPausedModifier(false)
        // If setSrc reports failure or no player was created, the source is reloaded once.
        if (!result || viewBinding.videoView.player == null) {
            viewBinding.videoView.reloadSource()
        }
    }

    private fun showCover() {
        viewBinding.ivCover.isVisible = true
        viewBinding.ivCoverMask.isVisible = true
    }

    /**
     * The refresh and offline overlays each hide the other, so at most one of them is visible.
     */
    private fun showRefresh() {
        showCover()
        hideNetworkDisconnect()
        viewBinding.layoutRefresh.isVisible = true
    }

    private fun hideRefresh() {
        viewBinding.layoutRefresh.isVisible = false
    }

    private fun hideCover() {
        viewBinding.ivCover.isVisible = false
        viewBinding.ivCoverMask.isVisible = false
    }

    private fun loadCover(cover: String) {
        // Empty URLs and the URL already loaded are skipped, so repeated join results do not
        // reload the same image.
        if (cover.isEmpty() || lastCover == cover) {
            return
        }
        lastCover = cover

        val activityManager = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // totalMem is in bytes; dividing by 1024 three times gives GiB, for example 4294967296
        // bytes gives 4.0, and exactly 2.0 takes the else branch.
        val g: Float = memoryInfo.totalMem / 1024.0f / 1024.0f / 1024.0f
        if (g > 2) {
            // > 2G 内存的手机 使用glide加载
            ImageUtils.loadImage(
                view = viewBinding.ivCover,
                url = QiniuUtils.getVersionUrl(cover, "?imageView2/0/format/webp"),
                transforms = listOf(Blur(0.1f, 5f))
            )
        } else {
            // <= 2G 内存的手机 使用七牛云模糊
            val blur = QiniuUtils.blur(cover, 10, 10)
            ImageUtils.loadImage(viewBinding.ivCover, blur)
        }
    }

    private fun showLoading() {
        viewBinding.ivLoading.isVisible = true
    }

    private fun hideLoading() {
        viewBinding.ivLoading.isVisible = false
    }

    private fun showNetworkDisconnect() {
        showCover()
        hideRefresh()
        viewBinding.layoutNetworkDisconnect.isVisible = true
    }

    private fun hideNetworkDisconnect() {
        viewBinding.layoutNetworkDisconnect.isVisible = false
    }

    override fun onDestroyView() {
        // Unregistering stops network callbacks from touching the binding after the view is gone,
        // and the preview is released and removed with it.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
        isInitVideo = false
        removeOfficialReplayView()
        super.onDestroyView()
    }

    /**
     * Does nothing when the fragment is detached; a second call with a preview present only
     * releases it.
     */
    private fun addOfficialReplayView() {
        val context = this.context
        L.i(TAG) { "addOfficialReplayView, context: $context" }
        if (context == null) return
        if (videoPlayView == null) {
            val videoPlayView = VideoPlayView(context)
            // The width is 75/360 of the screen width and the height is 100/75 of that, for
            // example a 1080 px screen gives 225 by 300.
            val videoWidth = (getScreenWidth() * 75f / 360f).toInt()
            val layoutParams = FrameLayout.LayoutParams(
                /* width = */ videoWidth,
                /* height = */ (videoWidth * 100f / 75f).toInt()
            ).apply {
                gravity = Gravity.END
                topMargin = BarUtils.getStatusBarHeight() + 50.dp
                marginEnd = 11.dp
            }
            viewBinding.flRoot.addView(videoPlayView, layoutParams)
            // Tapping the preview opens the room itself and closes this page.
            videoPlayView.setOnClickListener {
                LiveBridge.toLiveRoom(roomId, TAG, joinRoomSource = JoinRoomClientSource(JoinRoomClientSource.Page.LiveReplay))
                activity?.finish()
            }
            this.videoPlayView = videoPlayView
        } else {
            videoPlayView?.release()
        }
    }

    private fun removeOfficialReplayView() {
        L.i(TAG) { "removeOfficialReplayView, officialReplayView: $videoPlayView" }
        videoPlayView?.also {
            it.release()
            viewBinding.flRoot.removeView(it)
        }
        videoPlayView = null
    }

    private fun isNetworkConnected(): Boolean {
        val mConnectivityManager = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val mNetworkInfo = mConnectivityManager?.activeNetworkInfo
        // True only when there is an active network that reports itself available; a missing
        // service or no active network gives false.
        return mNetworkInfo?.isAvailable == true
    }

    private var isInitVideo = false
    /**
     * Shows loading and the play state at once; a finished video restarts through replay(),
     * otherwise playback is unpaused.
     */
    private fun playVideo() {
        hideRefresh()
        showLoading()
        showPlayUI()
        if (viewBinding.videoView.currentState == Player.STATE_ENDED) {
            viewBinding.videoView.replay()
        } else {
            viewBinding.videoView.setPausedModifier(false)
        }
    }

    private fun playOrPauseVideo() {
        // Pauses only while playing and ready; in any other state (buffering, ended, idle, paused)
        // the tap starts playback.
        if (viewBinding.videoView.playWhenReady && viewBinding.videoView.currentState == Player.STATE_READY) {
            showPauseUI()
            viewBinding.videoView.setPausedModifier(true)
        } else {
            playVideo()
        }
    }

    private fun showPauseUI() {
        viewBinding.flPlayBg.isVisible = true
        viewBinding.ivPlayPause.setImageResource(R.drawable.icon_play_48)
    }

    private fun showPlayUI() {
        viewBinding.flPlayBg.isVisible = false
        viewBinding.ivPlayPause.setImageResource(R.drawable.icon_stop_48)
    }

    /**
     * Shared by the error, idle and end callbacks to show the play icon and hide the paused
     * background.
     */
    private fun resetUI() {
        viewBinding.flPlayBg.isVisible = false
        viewBinding.ivPlayPause.setImageResource(R.drawable.icon_play_48)
    }

    /**
     * True while the user drags the seek bar; progress callbacks then leave the bar alone so it
     * does not jump under the finger.
     */
    internal var isTrackingTouch = false
    /**
     * Integer division drops the milliseconds and minutes wrap at 60, for example 3725000 ms gives
     * 1 h 2 min 5 s, shown as "01:02:05" only with mustShowHour and as "02:05" otherwise, so the
     * hours are dropped in the default format.
     */
    internal fun generateTime(position: Long, mustShowHour: Boolean = false): String {
        val totalSeconds = (position / 1000).toInt()
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        return if (mustShowHour && hours > 0) {
            String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }
}
