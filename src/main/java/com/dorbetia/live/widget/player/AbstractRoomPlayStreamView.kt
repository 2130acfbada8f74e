/*
 * Shows a live room's video stream with a cover, loading and status overlay that follow the room's
 * status. Player callbacks in BasePlayListener become updateRoomStatus calls. That method switches
 * between the player view and a blurred cover with status text, and can ask for a rejoin through
 * joinRoomLiveData. roomDetail is shared state: onJoinRoom must set it first, since room, stream
 * ids and pullUrl are read from it on each access, and onJoinRoom also starts the network
 * listener. isLoadedVideo links release, network loss, reconnect and activity resume, so a source
 * that was playing is reloaded after an interruption.
 */
package com.dorbetia.live.widget.player

import android.app.ActivityManager
import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.dorbetia.android.utils.dpf
import com.dorbetia.library.log.L
import com.dorbetia.live.VideoCaptureData
import com.dorbetia.live.api.R
import com.dorbetia.live.base.LivePushPage
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.utils.CrashUtils
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.getActivity
import com.dorbetia.live.base.utils.getLifecycle
import com.dorbetia.live.base.utils.glide.Blur
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.getDefinitionPullUrl
import com.dorbetia.live.databinding.IncludeMovieFilmActionBinding
import com.dorbetia.live.dialog.LiveDefinitionSwitchDialog
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.property.film.FilmStatus
import com.dorbetia.player.api.SimplePlayListener
import com.dorbetia.sawa.base.extension.getString
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class AbstractRoomPlayStreamView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ISingleRoomPlayerView {
    /**
     * Built on each read from the runtime subclass's simple name plus name, so every subclass
     * instance logs under its own tag.
     */
    protected val TAG: String
        get() = "${this::class.simpleName}_$name"
    /**
     * Only gets a tag posted by joinRoom; an observer does the actual rejoin, and several posts
     * before dispatch collapse to the latest one.
     */
    val joinRoomLiveData = MutableLiveData<String>()
    /**
     * Views provided by the subclass
     */
    abstract val playerView: View
    protected abstract val ivLoading: View
    protected abstract val ivCover: ImageView
    protected abstract val ivCoverMask: View
    protected abstract val tvRoomStatus: TextView
    protected abstract val layoutAfk: View
    open val actionBinding: IncludeMovieFilmActionBinding? = null

    /**
     * Posted when the 15 s buffering timeout fires while the player is ready and the definition
     * dialog is not showing.
     */
    var onLoadingEndLiveData = MutableLiveData<Unit>()
    /**
     * An empty RoomDetail until onJoinRoom replaces it.
     */
    var roomDetail: RoomDetail = RoomDetail()

    /**
     * The cover last loaded into ivCover, compared with room.cover so the same image is not loaded
     * twice.
     */
    private var lastCover: String = ""
    /**
     * Cleared by release and set only by subclasses; a true value makes a reconnect or an activity
     * resume reload the source.
     */
    var isLoadedVideo = false
        protected set
    var isDoubleVideoCall = false
    private var bufferingJob: Job? = null
    open fun isFilmPlayerView(): Boolean = false
    open inner class BasePlayListener : SimplePlayListener() {
        /**
         * Fixed once per listener instance; the random letter and digit (for example "_K7") tell
         * apart several listeners of the same view in logs.
         */
        protected open val TAG: String =
                "${this@AbstractRoomPlayStreamView.javaClass.simpleName}_${javaClass.simpleName}_${('A'..'Z').random()}${
                    (0..9).random()
                }"

        private var lastReadyTime = 0L
        override fun ready() {
            L.d("player", TAG) {
                "ready: [$name] roomStatus=$statusName, isReady=${isReady()}"
            }
            // An AFK room stays AFK on ready; any other status is pushed to ONLINE, which hides
            // the cover only if isReady() is true.
            if (room.status != Room.RoomStatus.AFK) {
                updateRoomStatus(Room.RoomStatus.ONLINE, "$TAG.ready")
            }
            lastReadyTime = System.currentTimeMillis()
            setLoadingVisibility(false)
        }

        override fun buffering(buffering: Boolean) {
            // Loading is shown only while the room is online; any other case hides it and resets
            // the 15 s timer.
            if (buffering && room.isOnline()) {
                L.d("player", TAG) { "[$name] buffering, online, roomStatus=$statusName, isReady=${isReady()}" }
                setLoadingVisibility(true)
            } else {
                setLoadingVisibility(false)
                L.d("player", TAG) { "[$name] buffering=$buffering, roomStatus=$statusName, isReady=${isReady()}" }
            }
        }

        override fun end() {
            L.e("player", TAG) {
                "end, [$name] roomStatus=${statusName}, isReady=${isReady()}"
            }
            when {
                // The stream ended while online, so the view switches to AFK and asks for a rejoin
                // tagged by whether this is the main view.
                room.status == Room.RoomStatus.ONLINE -> {
                    updateRoomStatus(Room.RoomStatus.AFK, "$TAG.end - ONLINE")
                    joinRoom(if (isMain) "main_end" else "another_end")
                }
                else -> {
                    // An end within 1 s of ready (ready at 1000 ms, end at 1500 ms gives 500 <
                    // 1000) re-applies the current status, so the overlay is redrawn without
                    // changing state.
                    if (System.currentTimeMillis() - lastReadyTime < 1000) {
                        updateRoomStatus(room.status, "$TAG.end - 时间间距<1000ms")
                    }
                }
            }
            setLoadingVisibility(false)
        }

        override fun error(errorString: String, e: Throwable?) {
            e?.printStackTrace()
            L.e("player", TAG) {
                "error, [$name] roomStatus=$statusName, isReady=${isReady()}, $errorString"
            }
            try {
                // Only this one decoder failure is reported; an exception thrown while reporting
                // is swallowed so the status handling below still runs.
                if (e?.message?.contains("Unable to instantiate decoder OMX.qcom.video.decoder.avc") == true) {
                    CrashUtils.reportCrash(e)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // Only the ONLINE case can reload, and only when the activity is at least STARTED and
            // a source had been loaded; AFK and OFFLINE re-apply their own status, and other
            // values just hide loading.
            when (room.status) {
                Room.RoomStatus.ONLINE -> {
                    updateRoomStatus(Room.RoomStatus.AFK, "$TAG.error - ONLINE")
                    if (atLeastStarted() && isLoadedVideo) {
                        reloadSource()
                    }
                    L.e("player", TAG) { "重连, status=${statusName}" }
                }
                Room.RoomStatus.AFK -> {
                    updateRoomStatus(Room.RoomStatus.AFK, "$TAG.error - AFK")
                }
                Room.RoomStatus.OFFLINE -> {
                    updateRoomStatus(Room.RoomStatus.OFFLINE, "$TAG.error - OFFLINE")
                }
            }
            setLoadingVisibility(false)
        }
    }

    private var networkListener: NetworkUtils.OnNetworkStatusChangedListener? = null
    private fun getLifecycleOwner(): LifecycleOwner? {
        // Null when the context has no activity that is a LifecycleOwner; postDelayed then
        // schedules nothing.
        return getActivity(context) as? LifecycleOwner
    }

    protected val room: Room
        get() = roomDetail.room

    protected val originStreamId: String
        get() = roomDetail.zegoSid

    protected val streamUid: Int
        get() = roomDetail.rtcInfo?.pushUid ?: 0

    protected val statusName: String
        get() = room.getStatusName()

    override fun onDetachedFromWindow() {
        // Stops a pending buffering timeout so it does not touch the views after detach.
        bufferingJob?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDestroyView() {
        bufferingJob?.cancel()
        release("${javaClass.simpleName}.onDestroyView")
    }

    override fun onLoginSuccess() {
    }

    override fun onJoinRoom(roomDetail: RoomDetail, tag: String) {
        L.d(TAG) { "onJoinRoom: [$name] [$tag] [${hashCode()}] isReady=${isReady()}" }
        this.roomDetail = roomDetail
        // Rooms that support landscape keep the AFK layout in place; others lift it by 60 dp, the
        // same offsets toogleParty uses.
        if (RoomStatusAny.of(roomDetail.room.id).roomStatusCompact.isSupportLand) {
            layoutAfk.translationY = 0f
        } else {
            layoutAfk.translationY = (-60).dpf
        }
        listenNetwork()
    }

    override fun setLoadingVisibility(isBuffering: Boolean) {
        // While disconnected the loading view keeps its state, but the timeout below is still
        // reset.
        if (isNetworkConnected) {
            ivLoading.isVisible = isBuffering && LiveDefinitionSwitchDialog.notShowingDialog()
        }
        // hide the loading view if buffering lasts 15s
        bufferingJob?.cancel()
        // Each call cancels the previous timeout; only true starts a new 15 s one, and false just
        // cancels.
        if (isBuffering) {
            bufferingJob = postDelayed(15000) {
                hideLoading()
                if (LiveDefinitionSwitchDialog.notShowingDialog() && isReady()) {
                    L.d(TAG) {
                        "bufferingJob回调: [$name] isReady=${isReady()}, isPlayerBuffering=${isPlayerBuffering()}, " +
                                "onLoadingEndLiveData.postValue"
                    }
                    onLoadingEndLiveData.postValue(Unit)
                } else {
                    L.d(TAG) {
                        "bufferingJob回调: [$name] 不处理, notShowingDialog=${LiveDefinitionSwitchDialog.notShowingDialog()}, isReady=${isReady()}"
                    }
                }
                bufferingJob = null
            }
        }
    }

    open fun showPotrait() {
    }

    open fun showLand() {
    }

    override fun toogleParty(isPartying: Boolean, marginEnd: Float) {
        layoutAfk.translationY = if (isPartying) 0f else -60.dpf
    }

    protected fun atLeastStarted(): Boolean {
        val activity = ActivityUtils.getActivityByContext(context) ?: return false
        return (activity as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED)
                ?: false
    }

    override fun release(tag: String) {
        isLoadedVideo = false
        L.d(TAG) { "release: [$name][$tag]" }
    }

    protected var isNetworkConnected = true
    /**
     * Waits on the IO dispatcher, then runs block on Main; lifecycleScope cancels it when the
     * owner is destroyed, and null is returned when there is no owner.
     */
    protected fun postDelayed(duration: Long, block: () -> Unit): Job? {
        return getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            delay(duration)
            withContext(Dispatchers.Main) {
                block()
            }
        }
    }

    /**
     * Only the UI follows roomStatus; room.status itself is not changed here. The AFK layout is
     * hidden first and only the AFK branch shows it again, so any other value just hides it.
     */
    override fun updateRoomStatus(roomStatus: Int, tag: String) {
        val ready = isReady()
        L.d(TAG) {
            "updateRoomStatus: [$name] [$tag] roomStatus=$statusName, isReady=$ready"
        }
        layoutAfk.isVisible = false
        when (roomStatus) {
            Room.RoomStatus.ONLINE -> {
                online()
            }
            Room.RoomStatus.OFFLINE -> {
                quit()
            }
            Room.RoomStatus.AFK -> {
                akf()
            }
        }
    }

    protected open val pullUrl: String
        get() = roomDetail.getDefinitionPullUrl("拉流地址 - main")


    protected fun joinRoom(tag: String = "") {
        joinRoomLiveData.postValue(tag)
    }

    /**
     * Memory is derived from totalMem in decimal gigabytes (3,000,000,000 bytes gives 3.0). Above
     * 2, a webp image is blurred on the device; otherwise a blurred URL built with parameters 10
     * and 10 is loaded.
     */
    private fun loadCover(cover: String) {
        val activityManager =
            Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        val availMem = memoryInfo.totalMem / 1000f / 1000f / 1000f
        if (availMem > 2) {
            ImageUtils.loadImage(
                ivCover,
                QiniuUtils.getVersionUrl(cover, "?imageView2/0/format/webp"),
                listOf(Blur(0.1f, 5f))
            )
        } else {
            val url = QiniuUtils.blur(
                cover,
                10,
                10
            )
            ImageUtils.loadImage(ivCover, url)
        }
        // Records room.cover rather than the argument; the two are the same when called from
        // showCover.
        lastCover = room.cover
    }

    private fun showCover() {
        ivCover.isVisible = true
        ivCoverMask.isVisible = true
        playerView.isVisible = false
        // Lets subclasses pause playback while the cover hides the player.
        onPause()
        L.d(TAG) { "showCover: [$name], playerView.isVisible=${playerView.isVisible}" }
        if (lastCover != room.cover) {
            loadCover(room.cover)
        }
    }

    open fun onPause() {}
    open fun onResume() {}
    private fun hideCover() {
        ivCover.isVisible = false
        ivCoverMask.isVisible = false
        playerView.isVisible = true
        onResume()
        L.d(TAG) { "hideCover: [$name], playerView.isVisible=${playerView.isVisible}" }
    }

    override fun hideLoading() {
        ivLoading.isVisible = false
    }

    /**
     * Returns one entry: the texture's current bitmap at this view's window position, not the
     * texture view's own position.
     */
    protected fun getVideoCapture(textureView: TextureView): List<VideoCaptureData> {
        val list: MutableList<VideoCaptureData> = ArrayList()
        val location = IntArray(2)
        getLocationInWindow(location)
        list.add(
            VideoCaptureData(
                textureView.bitmap, location[0], location[1], textureView.width, textureView.height
            )
        )
        return list
    }

    protected fun online() {
        // The cover stays up until the player is ready; a later ready callback calls online again
        // and hides it.
        if (isReady()) {
            hideCover()
        } else {
            showCover()
        }
        tvRoomStatus.text = ""
    }

    protected fun quit() {
        // A film player inside a LivePushPage leaves its UI unchanged when the room goes offline;
        // akf has the same guard.
        if (isFilmPlayerView()) {
            if (context?.let { getActivity(it) } is LivePushPage) {
                return
            }
        }
        showCover()
        ImageUtils.loadImage(ivCover, R.drawable.bg_live_not_living_ezgif)
        // Stores the drawable id as a string so it never equals a real cover, and the next
        // showCover loads the room cover again.
        lastCover = R.drawable.bg_live_not_living_ezgif.toString()
        tvRoomStatus.text = getString(com.dorbetia.resource.R.string.live2_room_streamer_not_in_room)
    }

    private fun akf() {
        if (isFilmPlayerView()) {
            if (context?.let { getActivity(it) } is LivePushPage) {
                return
            }
        }
        showCover()
        layoutAfk.isVisible = true
        tvRoomStatus.text = getString(com.dorbetia.resource.R.string.live_room_streamer_akf)
    }

    private fun listenNetwork() {
        // Set up once per instance; onDestroy clears it so a later onJoinRoom can register again.
        if (networkListener != null) return
        networkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onConnected(networkType: NetworkUtils.NetworkType) {
                L.d(TAG) { "onConnected, isLoadedVideo=${isLoadedVideo}" }
                isNetworkConnected = true
                if (isLoadedVideo) {//说明网络中断前在播放
                    reloadSource()
                }
            }

            override fun onDisconnected() {
                L.d(TAG) { "onDisconnected, isLoadedVideo=${isLoadedVideo}" }
                isNetworkConnected = false
                // release clears isLoadedVideo, so the earlier value is put back to let
                // onConnected know a source was playing before the drop.
                val wasLoadedVideo = isLoadedVideo
                release("${this@AbstractRoomPlayStreamView.javaClass.simpleName}.onDisconnected")
                isLoadedVideo = wasLoadedVideo
            }
        }

        // Lifecycle registration sends catch-up events to an observer added late, so onCreate
        // registers the listener at once if the owner is already created, and onResume may reload
        // immediately.
        getLifecycle(this)?.let { lifecycle ->
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    L.d(TAG) { "registerNetworkStatusChangedListener" }
                    NetworkUtils.registerNetworkStatusChangedListener(networkListener)
                }

                override fun onResume(owner: LifecycleOwner) {
                    L.d(TAG) { "onResume, isLoadedVideo=${isLoadedVideo}" }
                    if (isLoadedVideo) {
                        reloadSource()
                    }
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    L.d(TAG) { "unregisterNetworkStatusChangedListener" }
                    // Unregisters the same listener instance that onCreate registered, before it
                    // is cleared.
                    NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
                    networkListener = null
                }
            })
        }
    }

    /**
     * Empty hooks for subclasses; the film status hook is suspend so overrides can wait on
     * coroutines.
     */
    open suspend fun onFilmStatusChanged(status: FilmStatus) {}
    open fun onRollbackUI() {}
    open fun onCleanUI() {}
}
