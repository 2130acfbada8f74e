/*
 * Plays a room's live stream in an ExoPlayer-backed view and switches between a blurred cover
 * image and the video, based on room status and player state. onJoinRoom stores the RoomDetail,
 * shows the cover and starts playback from the pull URL. It also starts a 5-second poll that
 * reloads when too much is buffered, and on first use registers network and lifecycle listeners.
 * Player callbacks arrive in the inner VideoEventListener, which records a status, forwards
 * buffering and progress to bufferListener, and feeds room status codes into updateRoomStatus to
 * pick the online, away or quit presentation. cleanUpResources installs a log-only listener, so
 * later player callbacks stop changing the UI until reloadSource reinstalls a VideoEventListener.
 */
package com.dorbetia.live.widget.room

import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.live.lifecycle.DefaultLifecycleObserver
import com.dorbetia.live.R
import com.dorbetia.live.VideoCaptureData
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.design.widget.LiveLoadingView
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.CrashUtils
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.getLifecycle
import com.dorbetia.sawa.base.extension.getMarginLayoutParams
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.utils.glide.Blur
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.getDefinitionPullUrl
import com.dorbetia.live.databinding.ViewRoomPlayerViewBinding
import com.dorbetia.live.dialog.LiveDefinitionSwitchDialog
import com.dorbetia.live.utils.definition.PullStreamUtils
import com.dorbetia.live.widget.exoplayer.BZExoplayerView
import com.dorbetia.live.widget.exoplayer.listener.BZVideoEventListener
import com.dorbetia.live.widget.exoplayer.ExoPlayerBufferListener
import com.dorbetia.live.widget.exoplayer.IRoomPlayerView
import com.dorbetia.live.widget.exoplayer.listener.BzVideoFpsMonitor
import com.dorbetia.live.widget.exoplayer.listener.PullVideoFpsLogger
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 直播间视频播放器
 */
class RoomPlayerView : FrameLayout, IRoomPlayerView {

    /**
     * Status values are stored in VideoEventListener.status; getStatusName returns "NULL" for any
     * other int, so getStatusName(7) gives "NULL".
     */
    companion object {
        //空状态
        const val NONE = 0
        //播放准备就绪
        const val READY = 1

        //异常状态
        const val ERROR = 2
        //播放结束
        const val END = 3
        //缓冲状态
        const val BUFFERING = 4

        private val statusNameMap = mapOf(
            NONE to "NONE",
            READY to "READY",
            ERROR to "ERROR",
            END to "END",
            BUFFERING to "BUFFERING",
        )

        fun getStatusName(status: Int): String {
            return statusNameMap[status] ?: "NULL"
        }
    }

    /**
     * Only CONNECT_MIC_CALLING_ROOM makes isMain() false, so the default type 0 counts as a main
     * player.
     */
    object Type {
        const val SINGLE = 1
        const val CONNECT_MIC_MAIN = 2
        const val CONNECT_MIC_CALLING_ROOM = 3
    }

    //是否是主直播间
    fun isMain(): Boolean = type != Type.CONNECT_MIC_CALLING_ROOM

    //播放器类型，见 Type
    var type: Int = 0
        set(value) {
            field = value
            if (BuildConfigUtils.isMaiJingxing()) {
                binding.tvDebugName.text = name
                binding.tvDebugName.visibility = View.VISIBLE
            }
            // A new logger is built on every assignment and shared by PullStreamUtils and the fps
            // monitor, so both report under the same name and room id.
            val fpsLogger = PullVideoFpsLogger().apply { type = name }
            // Only SINGLE and CONNECT_MIC_MAIN get a PullStreamUtils; for other types it is null,
            // so bandwidth samples and resetTime calls are skipped.
            pullStreamUtils = when (value) {
                Type.SINGLE, Type.CONNECT_MIC_MAIN -> {
                    PullStreamUtils(fpsLogger)
                }
                else -> null
            }
            // The monitor reads the player through a lambda, so it sees whichever player the exo
            // view holds when it samples, not the one present at assignment.
            videoFpsMonitor = BzVideoFpsMonitor(fpsLogger) { this@RoomPlayerView.player }
            // Uses the room id known now; onJoinRoom overwrites it with the joined room's id.
            fpsLogger.roomId = roomDetail.room.id
            pullVideoFpsLogger = fpsLogger
        }

    /**
     * An unknown type yields an empty name, which also makes TAG just "RoomPlayerView_".
     */
    val name: String
        get() = when (type) {
            Type.SINGLE -> "单播"
            Type.CONNECT_MIC_MAIN -> "连麦"
            Type.CONNECT_MIC_CALLING_ROOM -> "连麦对方"
            else -> ""
        }

    private val TAG
        get() = "RoomPlayerView_" + name

    private var pullVideoFpsLogger: PullVideoFpsLogger? = null
    private var videoFpsMonitor: BzVideoFpsMonitor? = null
    var roomDetail: RoomDetail = RoomDetail()
    var bufferListener: RoomBufferListener? = null

    private var isDoubleVideoCall = false

    fun isDoubleVideoCall() = isDoubleVideoCall

    fun setDoubleVideoCall(isDoubleVideoCall: Boolean) {
        this.isDoubleVideoCall = isDoubleVideoCall
    }

    /**
     * Set true by initVideo and cleared by cleanUpResources; it gates the reloads on reconnect,
     * resume, error and oversized buffer at ready.
     */
    private var isLoadedVideo: Boolean = false

    fun isLoadedVideo() = isLoadedVideo

    fun setLoadedVideo(loaded: Boolean) {
        isLoadedVideo = loaded
    }

    private var onLoadingEndListener: (() -> Unit)? = null

    internal val binding: ViewRoomPlayerViewBinding by lazy(RoomPlayerViewBindingInflater(this))

    /**
     * Both this getter and ivLoading pick a binding copy on each call, so show and hide act on
     * whichever copy matches isDoubleVideoCall at that moment.
     */
    val layoutStreamerAfk: LinearLayout get() = if (isDoubleVideoCall) binding.layoutStreamerAfk1 else binding.layoutStreamerAfk0

    val ivLoading: LiveLoadingView get() = if (isDoubleVideoCall) binding.ivLoading1 else binding.ivLoading0

    /**
     * The main player reads room, the other reads callingRoom; a null callingRoom yields a new
     * Room() each call, so status written into it is not kept.
     */
    fun getRoom() = (if (isMain()) {
        roomDetail.room
    } else {
        roomDetail.callingRoom
    }) ?: Room()

    val statusName
        get() = getRoom().getStatusName()

    private val fpsListener = RoomPlayerViewFpsListenerClosure(this)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // First access to binding inflates the layout here, before any setter can touch it.
        addView(binding.root)
    }

    /**
     * Starts unattached; initVideo and reloadSource install their own instance on the exo view
     * when its listener differs.
     */
    private var eventListener: VideoEventListener? = VideoEventListener()

    internal var pullStreamUtils: PullStreamUtils? = null

    private var bufferingDisposable: Disposable? = null

    fun setOnLoadingEndListener(listener: (() -> Unit)?) {
        onLoadingEndListener = listener
    }

    var lastCover = ""
    var listener: Listener? = null
        set(value) {
            field = value
        }

    var checkPositionTask: Disposable? = null
    var listenNetwork = false

    /**
     * Stops the buffer poll and the loading timeout, drops the join listener and releases the
     * player when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        checkPositionTask?.dispose()
        bufferingDisposable?.dispose()
        listener = null
        binding.exoPlayerView.releasePlayer()
        super.onDetachedFromWindow()
    }

    override fun onJoinRoom(it: RoomDetail, tag: String) {
        logMessage(message = "onJoinRoom")
        this.roomDetail = it
        pullVideoFpsLogger?.roomId = it.room.id
        pullStreamUtils?.resetTime()
        showCover()
        initVideo()
        //每隔5s 检查缓冲是否过多，过多则重新加载
        checkPositionTask?.dispose()
        // The first tick comes 5 s after subscribing; the check runs on the main thread and
        // reloads only while the activity is at least STARTED.
        checkPositionTask = Observable.interval(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (isBufferTooMuch() && atLeastStarted()) {
                    LogManager.d(TAG, "checkTask, isBufferTooMuch, reload")
                    reloadSource()
                }
            }
        // The listenNetwork flag makes this register only on the first join.
        listenNetwork()
    }

    override fun setMute(isMute: Boolean) {
        binding.exoPlayerView.setMutedModifier(isMute)
    }

    /**
     * Only a TextureView can hand back a bitmap, so a SurfaceView output returns null; the
     * position is this view's window location, while the size comes from the exo view.
     */
    override fun getVideoCapture(): List<VideoCaptureData>? {
        val view = binding.exoPlayerView.videoSurfaceView
        if (view is TextureView) {
            val location = IntArray(2)
            getLocationInWindow(location)
            return arrayListOf(
                VideoCaptureData(
                    view.bitmap,
                    location[0],
                    location[1],
                    binding.exoPlayerView.width,
                    binding.exoPlayerView.height
                )
            )
        }
        return null
    }

    /**
     * The main player uses the definition-specific pull URL and the other player uses the calling
     * room's URL, whether or not the room is a double call.
     */
    private fun getPullUrl(): String {
        return if (roomDetail.isDoubleCall()) {
            if (isMain()) {
                roomDetail.getDefinitionPullUrl("拉流地址")
            } else {
                roomDetail.getCallingUrl("拉流地址 call")
            }
        } else {
            if (isMain()) {
                roomDetail.getDefinitionPullUrl("拉流地址")
            } else {
                roomDetail.getCallingUrl("拉流地址 call")
            }
        }
    }

    private fun initVideo() {
        val pullUrl = getPullUrl()
        // A URL with no colon has no scheme, so it returns before touching the player and
        // isLoadedVideo is left unchanged.
        if (!pullUrl.contains(":")) return
        val videoUri: Uri = Uri.parse(pullUrl)
        val exoplayerView: BZExoplayerView = binding.exoPlayerView
        // Reattaches a new VideoEventListener when the exo view holds a different one, such as the
        // OnlyLogListener left by cleanUpResources.
        if (exoplayerView.getBZVideoEventListener() != eventListener) {
            exoplayerView.setEventListener(VideoEventListener().also { eventListener = it })
        }
        setPlayerStateListener()
        // The format is always given as flv; setSrc's result is checked only after the remaining
        // modifiers are applied.
        val result = exoplayerView.setSrc(videoUri, "flv", HashMap())
        exoplayerView.setPlayInBackground(true)
        exoplayerView.setRepeatModifier(false)
        exoplayerView.setPausedModifier(false)
        exoplayerView.setResizeModeModifier(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
        LogManager.d(TAG, "initVideo, pullUrl=$pullUrl")
        // Set before the check below, so the reload and later network or resume handlers treat
        // this source as loaded.
        isLoadedVideo = true
        if (!result || exoplayerView.player == null) {
            reloadSource()
        }
    }

    /**
     * Only the main player wires the fps monitor: it is attached to a new player on init and
     * stopped and detached on deinit.
     */
    private fun setPlayerStateListener() {
        if (isMain()) {
            binding.exoPlayerView.setOnPlayerStateListener { player, deinit ->
                if (!deinit) {
                    videoFpsMonitor?.let { player.setVideoFrameMetadataListener(it) }
                    videoFpsMonitor?.onStart(fpsListener)
                } else {
                    videoFpsMonitor?.onStop()
                    videoFpsMonitor?.let { player.clearVideoFrameMetadataListener(it) }
                }
            }
        }
    }

    /**
     * This override ignores isMain and applies the status to this player.
     */
    override fun updateRoomStatus(roomStatus: Int, isMain: Boolean) {
        updateRoomStatus(roomStatus = roomStatus)
    }

    fun updateRoomStatus(@Room.RoomStatusDef roomStatus: Int) {
        val eventListener = this.eventListener
        // isLoading is only written to the log; it is true when the listener last reported READY.
        val isLoading = (eventListener != null && eventListener.status == READY)
        LogManager.d(
            TAG,
            "updateRoomStatus, roomStatus=${getRoom().getStatusName()}, isLoading=$isLoading"
        )
        // The away layout is hidden first so that only status 3 shows it again; other codes leave
        // cover and video unchanged.
        layoutStreamerAfk.visibility = View.GONE
        when (roomStatus) {
            1 -> {
                online()
            }
            3 -> {
                showStreamerAfk()
            }
            2 -> {
                quit()
            }
            else -> {
            }
        }
    }

    /**
     * Video shows only when the player last reported READY; while buffering, after an error or
     * end, or with no listener, the cover stays up.
     */
    private fun online() {
        eventListener?.run {
            if (status == READY) {
                hideCover()
            } else {
                showCover()
            }
        } ?: showCover()
        binding.tvRoomStatus.text = ""
    }

    private fun showStreamerAfk() {
        showCover()
        layoutStreamerAfk.visibility = View.VISIBLE
        binding.tvRoomStatus.text = getString(R.string.live_room_streamer_akf)
    }

    private fun quit() {
        showCover()
        // lastCover records the drawable id as text, so the next showCover reloads the room cover
        // whenever that text differs from it.
        binding.ivCover.loadImage(R.drawable.bg_live_not_living_ezgif)
        lastCover = R.drawable.bg_live_not_living_ezgif.toString()
        binding.tvRoomStatus.text = getString(R.string.live2_room_streamer_not_in_room)
    }

    private fun showCover() {
        binding.ivCover.visibility = View.VISIBLE
        binding.ivCoverMask.visibility = View.VISIBLE
        binding.exoPlayerView.visibility = View.GONE
        // Skips a new image request when the same cover was already loaded.
        if (lastCover != getRoom().cover) {
            loadCover(getRoom().cover)
        }
    }

    private fun hideCover() {
        binding.ivCover.visibility = View.GONE
        binding.ivCoverMask.visibility = View.GONE
        binding.exoPlayerView.visibility = View.VISIBLE
    }

    fun showPlayerView() {
        binding.ivCover.visibility = View.GONE
        binding.ivCoverMask.visibility = View.GONE
        binding.exoPlayerView.visibility = View.VISIBLE
    }

    /**
     * totalMem is in bytes and is divided by 1000 three times: 3,000,000,000 bytes gives 3.0 GB,
     * above 2, so on API 23+ the cover is blurred locally; otherwise a blurred URL from
     * QiniuUtils.blur is loaded.
     */
    private fun loadCover(cover: String) {
        val defMemory = 2f
        val am = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val outInfo = ActivityManager.MemoryInfo().apply {
            am.getMemoryInfo(this)
        }
        val memoryGB = outInfo.totalMem / 1000f / 1000f / 1000f
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && memoryGB > defMemory) {
            ImageUtils.loadImage(
                binding.ivCover,
                QiniuUtils.getVersionUrl(cover, "?imageView2/0/format/webp"),
                listOf(Blur(0.1f, 5f))
            )
        } else {
            val url = QiniuUtils.blur(cover, 10, 10)
            binding.ivCover.loadImage(url)
        }
        // Records the current room cover rather than the argument, and does so right after
        // starting the request, not after it finishes.
        lastCover = getRoom().cover
    }

    /**
     * Reloads only when the requested role matches this player's role.
     */
    override fun reloadSource(isMain: Boolean) {
        if (isMain() == isMain) {
            reloadSource()
        }
    }

    /**
     * 重新加载视频源
     */
    override fun reloadSource() {
        val exoPlayerView = binding.exoPlayerView
        LogManager.d(
            TAG,
            "reloadSource, videoEventListener=" + exoPlayerView.getBZVideoEventListener()?.javaClass?.simpleName
        )
        try {
            // Reinstalls a VideoEventListener when the exo view holds another listener type, so UI
            // updates resume after cleanUpResources; any exception from the reload is printed and
            // swallowed.
            if (exoPlayerView.getBZVideoEventListener() !is VideoEventListener) {
                exoPlayerView.setEventListener(VideoEventListener().also { eventListener = it })
            }
            exoPlayerView.reloadSource()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 释放资源
     */
    override fun cleanUpResources() {
        // The log-only listener goes in before cleanup, so callbacks fired during teardown do not
        // change the cover or status.
        binding.exoPlayerView.setEventListener(OnlyLogListener())
        binding.exoPlayerView.cleanUpResources()
        isLoadedVideo = false
        // END makes a later online() show the cover and isPlayerBuffering() return false until the
        // next ready.
        eventListener?.status = END
        checkPositionTask?.dispose()
        pullStreamUtils?.resetTime()
    }

    fun onDestroyView() {
        cleanUpResources()
        bufferListener = null
        onLoadingEndListener = null
    }

    /**
     * 直播间是否有播放器
     */
    override fun hasPlayer(): Boolean {
        return player != null
    }

    fun setPlayInBackground(playInBackground: Boolean) {
        binding.exoPlayerView.setPlayInBackground(playInBackground)

    }

    /**
     * The status is written into the room first, so the player callbacks that follow read the new
     * value.
     */
    fun onSocketRoomStatus(status: Int) {
        getRoom().status = status
        when (status) {
            // Status 1 only reloads; the video appears when ready() later calls
            // updateRoomStatus(1). Codes other than 1, 2 and 3 are ignored.
            1 -> {
                //状态变化为正常，尝试拉流
                reloadSource()
            }
            2,
            3 -> {
                updateRoomStatus(status)
            }
        }
    }

    /**
     * Does nothing once listener is null, which happens after detaching from the window.
     */
    fun joinRoom(tag: String = "") {
        listener?.joinRoom(tag)
    }

    interface Listener {
        fun joinRoom(tag: String = "")
    }

    fun getVideoPlayView(): View {
        return binding.exoPlayerView.videoSurfaceView
    }

    private fun listenNetwork() {
        if (listenNetwork) return
        listenNetwork = true
        val networkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onConnected(networkType: NetworkUtils.NetworkType) {
                LogManager.d(TAG, "onConnected, isLoadedVideo=$isLoadedVideo")
                if (isLoadedVideo) {
                    reloadSource()
                }
            }

            override fun onDisconnected() {
                LogManager.d(TAG, "onDisconnected, isLoadedVideo=$isLoadedVideo")
                // cleanUpResources clears isLoadedVideo, so it is saved and restored to let
                // onConnected or onResume reload later.
                val hasLoadedVideo = isLoadedVideo
                cleanUpResources()
                isLoadedVideo = hasLoadedVideo
            }
        }
        this.getLifecycle()?.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                LogManager.d(TAG, "registerNetworkStatusChangedListener")
                NetworkUtils.registerNetworkStatusChangedListener(networkListener)
            }

            override fun onResume(owner: LifecycleOwner) {
                LogManager.d(TAG, "onResume, isLoadedVideo=$isLoadedVideo")
                if (isLoadedVideo) {
                    reloadSource()
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                LogManager.d(TAG, "unregisterNetworkStatusChangedListener")
                NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
                // With no event listener, online() always shows the cover and isPlayerBuffering()
                // returns false.
                eventListener = null
            }
        })
    }

    /**
     * The positions are in milliseconds: buffered 25,000 and current 14,000 leave 11,000 ahead,
     * over 10,000, so it returns true.
     */
    fun isBufferTooMuch(): Boolean {
        val player = player ?: return false
        val result = player.bufferedPosition - player.currentPosition > 10000
        if (result) {
            LogManager.d(
                TAG,
                "bufferedPosition=${player.bufferedPosition}, currentPosition=${player.currentPosition}"
            )
        }
        return result
    }

    /**
     * Returns false when the context's activity is not a LifecycleOwner, which blocks the reloads
     * that depend on it.
     */
    private fun atLeastStarted() : Boolean {
        val activity = ActivityUtils.getActivityByContext(context)
        return (activity is LifecycleOwner) && ((activity as LifecycleOwner).lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
    }

    /**
     * A non-null listener removes the exo view's own click handler so that taps reach this view;
     * passing null leaves that handler in place.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        if (listener != null) {
            binding.exoPlayerView.removePlayerViewOnClickListener()
        }
    }

    val player: SimpleExoPlayer?
        get() = binding.exoPlayerView.player

    private fun logMessage(message: String) {
        LogManager.d(TAG, message)
    }

    /**
     * While a network error is flagged, visibility is left alone, but the 15 s timeout is still
     * reset; any call cancels the previous timeout, so false also cancels it.
     */
    fun setLoadingVisibility(isLoading: Boolean) {
        if (!isNetworkError) {
            ivLoading.visibility = if (isLoading && LiveDefinitionSwitchDialog.notShowingDialog()) View.VISIBLE else View.GONE
        }
        bufferingDisposable?.dispose()
        if (isLoading) {
            bufferingDisposable = Observable.timer(15, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // After 15 s of loading the spinner is hidden, and the end callback fires only
                    // while the definition dialog is not showing.
                    hideLoading()
                    if (LiveDefinitionSwitchDialog.notShowingDialog()) {
                        onLoadingEndListener?.invoke()
                    }
                }
        }
    }

    fun hideLoading() {
        ivLoading.visibility = View.GONE
    }

    /**
     * 切换直播/聊天
     */
    fun toogleParty(isPartying: Boolean, margin: Float) {
        // Only the first away layout moves: it sits 60 dp higher when not partying and at 0 when
        // partying.
        binding.layoutStreamerAfk0.translationY = if (isPartying) 0f else dp2px(-60).toFloat()
        binding.layoutMarginable.getMarginLayoutParams().marginEnd = margin.toInt()
        // Reassigning the same params makes the view apply the new end margin.
        binding.layoutMarginable.layoutParams = binding.layoutMarginable.getMarginLayoutParams()
    }

    /**
     * Reports playWhenReady, which can be true while the player is buffering or idle.
     */
    fun isPlaying(): Boolean {
        return player?.playWhenReady == true
    }

    fun isPlayerBuffering(): Boolean {
        return eventListener?.status == BUFFERING
    }

    //是否加载网络异常
    private var isNetworkError: Boolean = false

    fun setNetWorkError(isNetworkError: Boolean) {
        this.isNetworkError = isNetworkError
    }

    private inner class VideoEventListener : BZVideoEventListener() {
        //当前的播放状态
        var status = NONE

        /**
         * ready() resets the progress baseline and shows the video unless the room is in status 3.
         * It records lastReadyTime for end(), reloads if the buffer is already over 10 s ahead,
         * and then hides the spinner.
         */
        override fun ready() {
            status = READY
            firstPosition = -1
            positionOffset = -1
            LogManager.d(
                "player",
                TAG,
                "ready, roomStatus=${getRoom().getStatusName()}"
            )
            bufferListener?.reset(status, getBufferCount())
            if (getRoom().status != 3) {
                updateRoomStatus(1)
            }
            lastReadyTime = System.currentTimeMillis()
            if (isBufferTooMuch() && isLoadedVideo) {
                LogManager.d(TAG, "isBufferTooMuch, reload")
                reloadSource()
            }
            setLoadingVisibility(false)
        }

        /**
         * Errors with room status 1 are shown as the streamer being away and reload when the
         * activity is started and a source was loaded; status 2 shows the quit state and status 3
         * the away state.
         */
        override fun error(errorString: String, ex: Exception?) {
            //发生错误，启动重连机制
            status = ERROR
            firstPosition = -1
            positionOffset = -1
            bufferListener?.reset(status, null)
            ex?.printStackTrace()
            LogManager.e(
                "player",
                TAG,
                "error, roomStatus=${getRoom().getStatusName()}, $errorString"
            )
            // Only this one decoder-instantiation message is reported as a crash; other errors are
            // only logged.
            if (ex != null && ex.message?.contains("Unable to instantiate decoder OMX.qcom.video.decoder.avc") == true){
                CrashUtils.reportCrash(ex)
            }
            when (getRoom().status) {
                1 -> {
                    //播放错误，视为主播断开连接
                    updateRoomStatus(3)
                    if (atLeastStarted() && isLoadedVideo) {
                        reloadSource()
                    }
                    LogManager.e(
                        "player",
                        TAG,
                        "重连, status=${getRoom().getStatusName()}"
                    )
                }
                2 -> {
                    updateRoomStatus(2)
                }
                3 -> {
                    updateRoomStatus(3)
                }
            }
            setLoadingVisibility(false)
        }

        val TAG
            get() = this@RoomPlayerView.TAG + "_VideoEvent,"

        var lastReadyTime: Long = 0

        /**
         * While the room is at status 1, an end shows the away state and asks the listener to
         * rejoin, tagged by role; otherwise an end within 1 s of ready reapplies the room status,
         * for example ready at 10,000 ms and end at 10,400 ms.
         */
        override fun end() {
            status = END
            firstPosition = -1
            positionOffset = -1
            LogManager.d(
                "player",
                TAG,
                "end, roomStatus=${getRoom().getStatusName()}"
            )
            bufferListener?.reset(status, null)
            if (getRoom().status == 1) {
                updateRoomStatus(3)
                joinRoom(if (isMain()) "main_end" else "another_end")
            } else if (System.currentTimeMillis() - lastReadyTime < 1000) {
                updateRoomStatus(getRoom().status)
            }
            setLoadingVisibility(false)
        }

        /**
         * BUFFERING is recorded and the spinner shown only while the room is online; when
         * buffering stops, status keeps its old value until the next ready, error or end.
         */
        override fun buffering(start: Boolean) {
            if (start && getRoom().isOnline()) {
                this.status = BUFFERING
                LogManager.d(
                    "player",
                    TAG,
                    "buffering $start, roomStatus=${getRoom().getStatusName()}"
                )
                setLoadingVisibility(true)
            } else {
                setLoadingVisibility(false)
                LogManager.d(
                    "player",
                    TAG,
                    "buffering $start, roomStatus=${getRoom().getStatusName()}"
                )
            }
            bufferListener?.buffering(start)
        }

        var firstPosition = -1L
        var positionOffset = -1L

        override fun progressChanged(
            currentPosition: Long,
            contentBufferedPosition: Long,
            duration: Long
        ) {
            // The first progress after a reset becomes the baseline: first 120,000 and then
            // 125,000 give an offset of 5,000.
            if(firstPosition < 0) {
                firstPosition = currentPosition
            }
            positionOffset = currentPosition - firstPosition
            val bufferCount = getBufferCount()
            if (isMain()) {
                if(BuildConfigUtils.isMaiJingxing()) {
                }
            }
            bufferListener?.progressChanged(currentPosition, positionOffset, bufferCount)
        }

        /**
         * Returns null when no player exists, so bufferListener receives null rather than 0.
         */
        private fun getBufferCount(): Long? {
            val player = player ?: return null
            return player.bufferedPosition - player.currentPosition
        }

        override fun onBandwidthSample(
            elapsedMs: Int,
            bytesTransferred: Long,
            bitrateEstimate: Long
        ) {
            // The bitrate estimate is kept only by players that have a PullStreamUtils.
            pullStreamUtils?.updateBandwidth(bitrateEstimate)
        }

    }

    /**
     * 仅仅打印log用的
     */
    private inner class OnlyLogListener : BZVideoEventListener() {
        /**
         * Only ready, error and end are overridden here, so buffering, progress and bandwidth
         * callbacks fall through to the base listener and do not touch this view.
         */
        val TAG
            get() = this@RoomPlayerView.TAG + "_LogVideoEvent"

        override fun ready() {
            LogManager.d(TAG, "ready, roomStatus=${getRoom().getStatusName()}")
        }

        override fun error(errorString: String, ex: Exception?) {
            ex?.printStackTrace()
            LogManager.e(TAG, "error, roomStatus=${getRoom().getStatusName()}")
        }

        override fun end() {
            LogManager.d(TAG, "end, roomStatus=${getRoom().getStatusName()}")
        }
    }
}
