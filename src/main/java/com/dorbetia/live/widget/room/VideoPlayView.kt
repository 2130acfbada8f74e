/*
 * Shows one room's live FLV stream inside a frame, switching between a blurred cover image and the
 * player surface according to room status and player events. onJoinRoom stores the RoomDetail,
 * shows the cover, points the wrapped exoPlayerView at the pull URL and starts network and
 * lifecycle watching once. The player's VideoEventListener feeds ready, error, end and buffering
 * back into updateRoomStatus and the loading spinner, while socket pushes arrive through
 * onSocketRoomStatus. isMain selects whether the main room or the calling room supplies status,
 * cover and URL, and isLoadedVideo is the shared flag that reconnects and resumes check before
 * reloading.
 */
package com.dorbetia.live.widget.room

import android.animation.ObjectAnimator
import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.live.lifecycle.DefaultLifecycleObserver
import com.dorbetia.live.R
import com.dorbetia.live.VideoCaptureData
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.CrashUtils
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.getString
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.live.base.utils.lifecycle
import com.dorbetia.live.base.utils.glide.Blur
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.getDefinitionPullUrl
import com.dorbetia.live.databinding.VideoRoomPayerviewBinding
import com.dorbetia.live.dialog.LiveDefinitionSwitchDialog
import com.dorbetia.live.widget.exoplayer.listener.BZVideoEventListener
import com.dorbetia.live.widget.exoplayer.IRoomPlayerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.google.android.exoplayer2.SimpleExoPlayer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class VideoPlayView : FrameLayout, IRoomPlayerView {

    /**
     * Values held in VideoEventListener.status; only READY is compared elsewhere, to decide
     * whether the cover may be hidden.
     */
    companion object {
        val NONE = 0
        val READY = 1
        val ERROR = 2
        val END = 3
    }

    /**
     * The listener runs only when the 15-second buffering timer in setLoadingVisibility expires
     * while the definition dialog is not showing.
     */
    fun setOnLoadingEndListener(listener: (() -> Unit)?) {
        onLoadingEndListener = listener
    }

    /**
     * Spins ivLoading from 0 to 720 degrees every 4000 ms at constant speed, i.e. 180 degrees per
     * second, for 100 repeats.
     */
    private fun initLoadingAnim(): ObjectAnimator {
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 0f, 720f)
        animator.duration = 4000
        animator.repeatCount = 100
        animator.interpolator = LinearInterpolator()
        return animator
    }

    /**
     * The name is part of the tag so that logs from the main and calling views can be told apart.
     */
    private fun getTAG(): String {
        return "RoomPlayerView_$name"
    }

    var listener: Listener? = null
    /**
     * Set true once initVideo reaches setSrc and false in cleanUpResources; onResume and
     * onConnected reload the stream only while it is true.
     */
    var isLoadedVideo: Boolean = false
    /**
     * Guards listenNetwork so the network listener and lifecycle observer are added at most once
     * per view.
     */
    var listenNetwork = false
    private val layout_streamer_afk: LinearLayout get() = binding.layoutStreamerAfk0

    var roomDetail: RoomDetail = RoomDetail()
    /**
     * Replaced whenever the player carries a different listener, and set to null on lifecycle
     * destroy, after which every status == READY check is false.
     */
    private var eventListener: VideoEventListener? = VideoEventListener()

    val room: Room get() {
        return if (isMain) {
            roomDetail.room
        } else {
            roomDetail.callingRoom ?: Room()
        }
    }

    val statusName get() = room.getStatusName()

    var isMain: Boolean = true

    /**
     * The debug TextView is written only when BuildConfigUtils.isMaiJingxing() returns true; the
     * value always feeds the log tag.
     */
    var name: String = ""
        set(value) {
            if (BuildConfigUtils.isMaiJingxing()) {
                findViewById<TextView>(R.id.tv_debug_name).text = value
            }
            field = value
        }

    /**
     * Pending 15-second spinner timeout; disposed before each setLoadingVisibility call and on
     * detach so only the latest one can fire.
     */
    private var bufferingDisposable: Disposable? = null

    var checkPositionTask: Disposable? = null

    /**
     * Cover last loaded into iv_cover, compared with room.cover to skip reloads; quit stores a
     * drawable id here, which differs from any cover URL, so the next showCover loads the room
     * cover again.
     */
    var lastCover: String = ""

    private var onLoadingEndListener: (()->Unit)? = null

    /**
     * Inflated and attached to this view during construction; the accessors below read the binding
     * on each access.
     */
    private val binding = VideoRoomPayerviewBinding.inflate(layoutInflater, this, true)
    private val exoPlayerView get() = binding.exoPlayerView
    private val iv_cover get() = binding.ivCover
    private val iv_cover_mask get() = binding.ivCoverMask
    private val tv_room_status get() = binding.tvRoomStatus

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Stops both timers and releases the player before the view leaves the window, so no callback
     * touches a detached view.
     */
    override fun onDetachedFromWindow() {
        checkPositionTask?.dispose()
        bufferingDisposable?.dispose()
        listener = null
        exoPlayerView.releasePlayer()
        super.onDetachedFromWindow()
    }

    /**
     * roomDetail must be assigned first because showCover and initVideo read the room and pull URL
     * from it.
     */
    override fun onJoinRoom(it: RoomDetail, tag: String) {
        log("onJoinRoom")
        roomDetail = it
        showCover()
        initVideo()
        listenNetwork()
    }

    override fun setMute(isMute: Boolean) {
        exoPlayerView.setMutedModifier(isMute)
    }

    /**
     * Only a TextureView can hand back a bitmap, so a SurfaceView surface yields null; position
     * comes from this view while width and height come from exoPlayerView.
     */
    override fun getVideoCapture(): List<VideoCaptureData>? {
        val view = exoPlayerView.videoSurfaceView
        return if (view is TextureView) {
            val dataList = mutableListOf<VideoCaptureData>()
            val location = IntArray(2)
            getLocationInWindow(location)
            dataList.add(
                VideoCaptureData(
                    view.bitmap,
                    location[0],
                    location[1],
                    exoPlayerView.width,
                    exoPlayerView.height
                )
            )
            dataList
        } else {
            null
        }
    }

    /**
     * The main view asks for the URL of the chosen definition and the other view for the calling
     * room's URL; the string arguments are passed as they stand.
     */
    private fun getPullUrl(): String {
        return if (isMain) {
            roomDetail.getDefinitionPullUrl("拉流地址2")
        } else {
            roomDetail.getCallingUrl("拉流地址2 call")
        }
    }

    /**
     * A URL without ":" returns early, leaving isLoadedVideo as it was; a failed setSrc or missing
     * player falls through to reloadSource.
     */
    private fun initVideo() {
        val pullUrl = getPullUrl()
        if (!pullUrl.contains(":")) {
            return
        }
        val uri = Uri.parse(pullUrl)
        // After cleanUpResources the player holds an OnlyLogListener, so a fresh
        // VideoEventListener is attached to let events drive the UI again.
        if (exoPlayerView.getBZVideoEventListener() != eventListener) {
            eventListener = VideoEventListener()
            exoPlayerView.setEventListener(eventListener)
        }
        val result = exoPlayerView.setSrc(uri, "flv", HashMap())
        exoPlayerView.setPlayInBackground(true)
        exoPlayerView.setRepeatModifier(false)
        exoPlayerView.setPausedModifier(false)
        exoPlayerView.setResizeModeModifier(4)
        LogManager.d(getTAG(), "initVideo, pullUrl=$pullUrl")
        isLoadedVideo = true
        if (!result || exoPlayerView.player == null) {
            reloadSource()
        }
    }

    /**
     * The isMain argument is not consulted; the status is applied to this view either way.
     */
    override fun updateRoomStatus(roomStatus: Int, isMain: Boolean) {
        updateRoomStatus(roomStatus)
    }

    /**
     * The AFK layout is hidden first so that only status 3 shows it; any status other than 1, 2 or
     * 3 just hides it, and isLoading is only logged.
     */
    fun updateRoomStatus(@Room.RoomStatusDef roomStatus: Int) {
        val isLoading = eventListener?.status == READY
        LogManager.d(getTAG(), "updateRoomStatus, roomStatus=$statusName, isLoading=${isLoading}")
        layout_streamer_afk.visibility = View.GONE
        when (roomStatus) {
            1 -> { //显示视频
                online()
            }
            2 -> {
                quit()
            }
            3 -> {
               showStreamerAfk()
            }
        }
    }

    /**
     * Before ready() the cover stays up; ready() then calls updateRoomStatus(1) again, which
     * reaches this branch with READY and reveals the player.
     */
    private fun online() {
        if (eventListener?.status == READY) { //直播中才隐藏封面
            hideCover()
        } else {
            showCover()
        }
        tv_room_status.text = ""
    }

    private fun showStreamerAfk() {
        showCover()
        layout_streamer_afk.visibility = View.VISIBLE
        binding.tvRoomStatus.text = getString(R.string.live_room_streamer_akf)
    }

    /**
     * showCover may start loading room.cover, and the not-living drawable is then loaded into the
     * same ImageView on top of it.
     */
    private fun quit() {
        showCover()
        val cover = R.drawable.bg_live_not_living_ezgif
        ImageUtils.loadImage(iv_cover, cover)
        lastCover = cover.toString()
        tv_room_status.text = getString(R.string.live2_room_streamer_not_in_room)
    }

    private fun showCover() {
        iv_cover?.visibility = View.VISIBLE
        iv_cover_mask?.visibility = View.VISIBLE
        exoPlayerView?.visibility = View.GONE
        if (lastCover != room.cover) { //主播封面改了才重新加载
            loadCover(room.cover)
        }
    }

    private fun hideCover() {
        iv_cover?.visibility = View.GONE
        iv_cover_mask?.visibility = View.GONE
        exoPlayerView?.visibility = View.VISIBLE
    }

    /**
     * Same visibility switch as hideCover, exposed for callers outside this view.
     */
    fun showPlayerView() {
        iv_cover?.visibility = View.GONE
        iv_cover_mask?.visibility = View.GONE
        exoPlayerView?.visibility = View.VISIBLE
    }

    private fun loadCover(cover: String) {
        // Total memory in bytes divided by 1000 three times gives decimal gigabytes, e.g.
        // 3,000,000,000 bytes gives 3.0.
        fun getTotalMemory(): Float {
            val am: ActivityManager = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val info = ActivityManager.MemoryInfo()
            am.getMemoryInfo(info)
            return info.totalMem / 1000F / 1000 / 1000
        }

        // Devices above Lollipop MR1 with more than 2 GB blur a webp copy locally; others, such as
        // a 1.8 GB device, load an already blurred image URL instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && getTotalMemory() > 2) {
            ImageUtils.loadImage(
                iv_cover,
                QiniuUtils.getVersionUrl(cover, "?imageView2/0/format/webp"),
                listOf(Blur(0.1f, 5f))
            )
        } else {
            ImageUtils.loadImage(iv_cover, QiniuUtils.blur(cover, 10, 10))
        }
        // Records room.cover rather than the cover argument; current callers pass room.cover, so
        // both are equal.
        lastCover = room.cover
    }

    /**
     * Lets a caller that manages both views reload only the main or only the calling one.
     */
    override fun reloadSource(isMain: Boolean) {
        if (this.isMain == isMain) {
            reloadSource()
        }
    }

    /**
     * Restores a VideoEventListener if cleanup swapped in the logging one; exceptions from
     * reloading are printed and swallowed.
     */
    override fun reloadSource() {
        LogManager.d(getTAG(), "reloadSource, videoEventListener=${exoPlayerView.getBZVideoEventListener()?.javaClass?.simpleName}")
        try {
            if (exoPlayerView.getBZVideoEventListener() !is VideoEventListener) {
                eventListener = VideoEventListener()
                exoPlayerView.setEventListener(eventListener)
            }
            exoPlayerView.reloadSource()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The logging listener goes in before teardown so events fired during cleanup cannot change
     * the cover or status; status END makes a later online() keep the cover up.
     */
    override fun cleanUpResources() {
        exoPlayerView.setEventListener(OnlyLogListener())
        exoPlayerView.cleanUpResources()
        isLoadedVideo = false
        eventListener?.status = END
        checkPositionTask?.dispose()
    }

    override fun hasPlayer(): Boolean {
        return exoPlayerView?.player != null
    }

    fun setPlayInBackground(playInBackground: Boolean) {
        exoPlayerView.setPlayInBackground(playInBackground)
    }

    /**
     * Status 1 only reloads, leaving the UI change to ready(); statuses 2 and 3 update the UI at
     * once.
     */
    fun onSocketRoomStatus(status: Int) {
        room.status = status
        when (status) {
            1 -> {
                reloadSource()
            }
            3, 2 -> {
                updateRoomStatus(status)
            }
        }
    }

    fun joinRoom(tag: String = "") {
        if (listener != null) {
            listener!!.joinRoom(tag)
        }
    }

    fun getVideoPlayView(): View {
        return exoPlayerView.videoSurfaceView
    }

    /**
     * False whenever the context's activity is not a LifecycleOwner.
     */
    private fun atLeastStarted(): Boolean {
        val activity = ActivityUtils.getActivityByContext(context)
        return activity is LifecycleOwner && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    /**
     * The network listener is registered in the lifecycle's onCreate and unregistered in
     * onDestroy; if lifecycle is null nothing is registered, yet the guard flag stays set.
     */
    private fun listenNetwork() {
        if (listenNetwork) return
        listenNetwork = true
        val networkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onDisconnected() {
                LogManager.d(getTAG(), "onDisconnected, isLoadedVideo=${isLoadedVideo}")
                // 清理资源后保留加载状态，网络恢复时据此重新加载
                val orgLoadedVideo = isLoadedVideo
                cleanUpResources()
                isLoadedVideo = orgLoadedVideo
            }
            override fun onConnected(networkType: NetworkUtils.NetworkType?) {
                LogManager.d(getTAG(), "onConnected, isLoadedVideo=${isLoadedVideo}")
                if (isLoadedVideo) {
                    reloadSource()
                }
            }
        }
        lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                LogManager.d(getTAG(), "registerNetworkStatusChangedListener")
                NetworkUtils.registerNetworkStatusChangedListener(networkListener)
            }

            // Every resume reloads the stream while isLoadedVideo is true, even if it was already
            // playing.
            override fun onResume(owner: LifecycleOwner) {
                LogManager.d(getTAG(), "onResume, isLoadedVideo=${isLoadedVideo}")
                if (isLoadedVideo) {
                    reloadSource()
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                LogManager.d(getTAG(), "unregisterNetworkStatusChangedListener")
                NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
                eventListener = null
            }
        })
    }

    fun getPlayer(): SimpleExoPlayer? {
        return exoPlayerView?.player
    }

    /**
     * 已缓冲的内容超出当前播放位置 10 秒以上
     */
    fun isBufferTooMuch(): Boolean {
        val player = getPlayer() ?: return false
        // Example: bufferedPosition 25000 ms and currentPosition 12000 ms give 13000 ms, above
        // 10000, so true.
        val isTooMuch = player.bufferedPosition - player.currentPosition > 10 * 1000
        if (isTooMuch) {
            LogManager.d(getTAG(), "bufferedPosition=${player.bufferedPosition}, currentPosition=${player.currentPosition}")
        }
        return isTooMuch
    }

    private inner class VideoEventListener: BZVideoEventListener() {

        /**
         * Stays NONE until the first player event.
         */
        var status = NONE
        var lastReadyTime = 0L
        val TAG: String get() = "${this@VideoPlayView.getTAG()}_VideoEvent,"

        /**
         * Status must be READY before updateRoomStatus(1) so online() hides the cover instead of
         * showing it.
         */
        override fun ready() {
            status = READY
            LogManager.d(TAG, "ready, roomStatus=$statusName")
            updateRoomStatus(1)
            lastReadyTime = System.currentTimeMillis()
            setLoadingVisibility(false)
        }

        override fun error(errorString: String, ex: Exception?) {
            status = ERROR
            ex?.printStackTrace()
            LogManager.e(TAG, "error, roomStatus=$statusName, $errorString")
            if (ex != null) {
                try {
                    // Only this one decoder failure message is forwarded to crash reporting; other
                    // errors are just logged.
                    if (ex.message != null && ex.message!!.contains("Unable to instantiate decoder OMX.qcom.video.decoder.avc")) {
                        CrashUtils.reportCrash(ex)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            // For an online room the AFK look is shown and the stream reloaded only while the
            // activity is at least started and a video was loaded, so background errors do not
            // reload.
            when (room.status) {
                1 -> {
                    updateRoomStatus(3)
                    if (atLeastStarted() && isLoadedVideo) {
                        reloadSource()
                    }
                    LogManager.e(TAG, "重连, status=$statusName")
                }
                3 -> {
                    updateRoomStatus(3)
                }
                2 -> {
                    updateRoomStatus(2)
                }
            }
            setLoadingVisibility(false)
        }

        override fun end() {
            status = END
            LogManager.d(TAG, "end, roomStatus=$statusName")
            // An online room whose stream ends shows the AFK look and asks the listener to rejoin,
            // tagged by whether this is the main view.
            if (room.status == 1) {
                updateRoomStatus(3)
                joinRoom(if (isMain) "main_end" else "another_end")
                setLoadingVisibility(false)
            } else if (System.currentTimeMillis() - lastReadyTime < 1000) {
                updateRoomStatus(room.status)
                setLoadingVisibility(false)
            } else {
                setLoadingVisibility(false)
            }
        }

        override fun buffering(b: Boolean) {
            // The spinner shows only while buffering in an online room; every other case hides it.
            if (b && room.isOnline()) {
                LogManager.d(TAG, "buffering, roomStatus=${statusName}")
                setLoadingVisibility(true)
            } else {
                setLoadingVisibility(false)
                LogManager.d(TAG, "buffering but other, roomStatus=${statusName}")
            }
        }
    }

    /**
     * While isNetworkError is set the spinner's visibility is left alone, but the timer below
     * still runs; the definition dialog also keeps the spinner hidden.
     */
    fun setLoadingVisibility(buffering: Boolean) {
        if (!isNetworkError) {
            binding.ivLoading.visibility =
                if (buffering && LiveDefinitionSwitchDialog.notShowingDialog()) View.VISIBLE else View.GONE
        }
        bufferingDisposable?.dispose()
        if (buffering) {
            // Example: buffering(true) at 0 s with no further call hides the spinner at 15 s and
            // fires onLoadingEndListener; any later setLoadingVisibility call cancels it first.
            bufferingDisposable = Observable.timer(15, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        hideLoading()
                        if (LiveDefinitionSwitchDialog.notShowingDialog()) {
                            onLoadingEndListener?.invoke()
                        }
                    }
        }
    }

    fun hideLoading() {
        binding.ivLoading.visibility = View.GONE
    }
    private fun log(msg: String) {
        LogManager.d(getTAG(), msg)
    }

    /**
     * Reports playWhenReady, not whether frames are flowing; a missing player gives false.
     */
    fun isPlaying(): Boolean {
        return getPlayer()?.playWhenReady ?: false
    }

    /**
     * Implemented by the host to rejoin the room after a stream ends.
     */
    interface Listener {
        fun joinRoom(tag: String = "")
    }

    /**
     * Set by the host; read only by setLoadingVisibility.
     */
    private var isNetworkError = false
    fun setNetWorkError(isNetworkError: Boolean) {
        this.isNetworkError = isNetworkError
    }

    /**
     * Installed by cleanUpResources so teardown events are logged without touching the UI;
     * progress updates are ignored.
     */
    private inner class OnlyLogListener: BZVideoEventListener() {
        val TAG: String get() = "${this@VideoPlayView.getTAG()}_LogVideoEvent"

        override fun ready() {
            LogManager.d(TAG, "ready, roomStatus=${statusName}")
        }

        override fun error(errorString: String, ex: Exception?) {
            ex?.printStackTrace()
            LogManager.e(TAG, "error, roomStatus=${statusName}")
        }

        override fun end() {
            LogManager.d(TAG, "end, roomStatus=${statusName}")
        }

        override fun buffering(b: Boolean) {
            LogManager.d(TAG, "buffering($b)")
        }

        override fun progressChanged(pos: Long, bufferedDuration: Long, duration: Long) {}
    }
}
