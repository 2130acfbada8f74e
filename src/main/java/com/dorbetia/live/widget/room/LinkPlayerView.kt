/*
 * Shows one live stream in a tile: an ExoPlayer-backed view plays the pull URL as flv, while
 * overlays show a loading, playing or waiting state with the host's avatar and nickname.
 * loadVideoStream stores the URL and shows loading. It then has initVideo set the source, starts a
 * 5-second buffer-lag check and, once per view, hooks network and lifecycle callbacks that reload
 * or tear down the stream. Player callbacks reach VideoEventListener, which switches the overlays;
 * cleanUpResources swaps in OnlyLogListener so later callbacks leave the overlays alone.
 * isLoadedVideo is shared by all these paths and decides whether a reconnect, resume or login
 * triggers a reload.
 */
package com.dorbetia.live.widget.room

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.live.lifecycle.DefaultLifecycleObserver
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.CrashUtils
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.getLifecycle
import com.dorbetia.live.base.widget.BZAvatarView
import com.dorbetia.live.widget.exoplayer.BZExoplayerView
import com.dorbetia.live.widget.exoplayer.listener.BZVideoEventListener
import com.dorbetia.live.widget.exoplayer.IExoPlayerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.TimeUnit

class LinkPlayerView : FrameLayout, IExoPlayerView {
    /**
     * Called by dispatchTouchEvent on a short tap; while unset, taps are ignored rather than
     * throwing.
     */
    lateinit var clickListener: (View) -> Unit
    var listener: RoomPlayerView.Listener?= null
    /**
     * Subscription of the 5-second buffer check; replaced on each load and disposed on cleanup and
     * on detach.
     */
    var checkPositionTask: Disposable?= null
    lateinit var onBufferingStatusListener: (isBuffering: Boolean) -> Unit
    /**
     * Set once the network and lifecycle observers are added, so repeated loads add them only
     * once.
     */
    var listenNetwork = false
    /**
     * Each of these getters runs findViewById on every access instead of caching the view.
     */
    private val exoPlayerView get() = findViewById<BZExoplayerView>(R.id.exoPlayerView)
    private val nick_name_tv get() = findViewById<TextView>(R.id.nick_name_tv)
    private val bziv_avatar get() = findViewById<BZAvatarView>(R.id.bziv_avatar)
    private val status_img get() = findViewById<ImageView>(R.id.status_img)
    private val mask get() = findViewById<View>(R.id.mask)
    private val waiting_img get() = findViewById<ImageView>(R.id.waiting_img)
    private val waiting_mask get() = findViewById<View>(R.id.waiting_mask)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.view_link_player_view, this)
        // A TextView must be selected for marquee ellipsizing to scroll, when the layout uses it.
        findViewById<TextView>(R.id.nick_name_tv).isSelected = true
        // Spins the waiting icon one full turn every 1600 ms, forever; showWaiting starts it and
        // showLoading and showPlaying cancel it.
        waitingAnimator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.waiting_img), "rotation", 0f, 360f)
            .setDuration(1600).apply {
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                // Holds still at both ends of each turn and rotates linearly in between
                interpolator = Interpolator { t ->
                    val minValue = 6f
                    // With minValue 6 and stopLeft 96 the edges are 0.0625 and 0.9375, so the
                    // first and last 100 ms of each 1600 ms turn stay at 0 and 360 degrees;
                    // between them t is rescaled over 0.875, so t = 0.5 gives 0.4375 / 0.875 =
                    // 0.5.
                    val stopLeft = 2 * 8 * 6f
                    if (t < minValue / stopLeft) {
                        0f
                    } else if (t >= minValue / stopLeft && t < (stopLeft - minValue) / stopLeft) {
                        (t - minValue / stopLeft) / ((stopLeft - 2 * minValue) / stopLeft)
                    } else {
                        1f
                    }
                }
            }
    }
    override fun onDetachedFromWindow() {
        // Stops the periodic check so it no longer fires for a view that has left the window.
        checkPositionTask?.dispose()
        super.onDetachedFromWindow()
    }

    private fun getTAG(): String {
        // For example, name "left" gives the tag LinkPlayerView_left.
        return  "LinkPlayerView_$name"
    }
    override fun reloadSource() {
        LogManager.d(getTAG(), "reloadSource, videoEventListener=${exoPlayerView.bzVideoEventListener?.javaClass?.simpleName}")
        try {
            // After cleanUpResources the view holds OnlyLogListener, so a fresh VideoEventListener
            // is put back to let the overlays react again.
            if (exoPlayerView.bzVideoEventListener !is VideoEventListener) {
                eventListener = VideoEventListener()
                exoPlayerView.setEventListener(eventListener)
            }
            exoPlayerView.reloadSource()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun cleanUpResources() {
        // Swapped in before teardown, so callbacks raised while the player is released reach only
        // the logging listener.
        exoPlayerView.setEventListener(OnlyLogListener())
        exoPlayerView.cleanUpResources()
        // Cleared so network, resume and login callbacks no longer reload this view.
        isLoadedVideo = false
        // end
        eventListener.status = 3
        // Without this the timer could call reloadSource, which would restore VideoEventListener
        // on a cleaned-up view.
        checkPositionTask?.dispose()
        pullUrl = ""
    }

    override fun hasPlayer(): Boolean {
        return player != null
    }

    private var eventListener: VideoEventListener = VideoEventListener()
    var isLoadedVideo = false
    private var isAudio = false
    var name = ""
    var pullUrl = ""
    fun isBufferTooMuch(): Boolean {
        val player = player ?: return false
        // Lag limit is 40 s for audio and 10 s for video: buffered 25000 and current 12000 give
        // 13000 ms, too much for video but not for audio.
        val isBufferTooMuch = player.bufferedPosition - player.currentPosition > (if (isAudio) 40 else 10) * 1000
        LogManager.d(getTAG(), "bufferedPosition=${player.bufferedPosition}, currentPosition=${player.currentPosition}, substract=${player.bufferedPosition - player.currentPosition}")
        return isBufferTooMuch
    }
    /**
     * Id of the stream shown here, kept with the URL for the link groups.
     */
    var streamId: String? = null

    fun loadVideoStream(pullUrl: String, isAudio: Boolean?, icon: String?, nickName: String?, nobleIcon: String?, streamId: String?) {
        // Stored before delegating, because the five-argument overload never sets streamId.
        this.streamId = streamId
        loadVideoStream(pullUrl, isAudio, icon, nickName, nobleIcon)
    }

    /**
     * Frees the player; tag names the caller for the log.
     */
    fun release(tag: String) {
        LogManager.d(getTAG(), "release: [$tag]")
        cleanUpResources()
        // Cleared after cleanup so the tile no longer reports the stream it showed.
        streamId = null
    }

    /**
     * A stream loaded before login is pulled again now that the login is done.
     */
    fun onLoginSuccess() {
        LogManager.d(getTAG(), "onLoginSuccess: isLoadedVideo=$isLoadedVideo")
        // Only a stream that initVideo accepted is pulled again; otherwise nothing happens.
        if (isLoadedVideo) {
            reloadSource()
        }
    }

    fun loadVideoStream(pullUrl: String, isAudio: Boolean?, icon: String?, nickName: String?, nobleIcon: String?) {
        // A null isAudio keeps the mode from the previous load.
        isAudio?.let {
            this.isAudio = it
        }
        this.pullUrl = pullUrl
        nick_name_tv.text = nickName
        bziv_avatar.load(icon?: "" ,nobleIcon,null)
        // The loading overlay is set before initVideo, so player callbacks fired during setup
        // replace it rather than being overwritten.
        showLoading()
        initVideo()
        // Any earlier check is disposed, so at most one interval runs per view.
        checkPositionTask?.dispose()
        // The first tick comes 5 s after loading; a reload needs both a lag past the
        // isBufferTooMuch limit and the hosting activity at least STARTED, so a screen in the
        // background is not reloaded.
        checkPositionTask = Observable.interval(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (isBufferTooMuch() && atLeastStarted()) {
                    LogManager.d(getTAG(), "checkTask, isBufferTooMuch, reload")
                    reloadSource()
                }
            }
        listenNetwork()
    }

    private fun initVideo() {
        // A URL without a colon has no scheme; the player is left as is and isLoadedVideo keeps
        // its old value.
        if (!pullUrl.contains(":")) {
            return
        }
        val uri = Uri.parse(pullUrl)
        // Any listener other than the current eventListener, such as OnlyLogListener after
        // cleanup, is replaced with a new VideoEventListener.
        if (exoPlayerView.bzVideoEventListener != eventListener) {
            eventListener = VideoEventListener()
            exoPlayerView.setEventListener(eventListener)
        }
        val isCacheUsed = exoPlayerView.setSrc(uri, "flv", HashMap())
        exoPlayerView.setPlayInBackground(true)
        exoPlayerView.setRepeatModifier(false)
        exoPlayerView.setPausedModifier(false)
        exoPlayerView.setResizeModeModifier(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
        LogManager.d(getTAG(),"initVideo")
        isLoadedVideo = true
        // A reload is forced when setSrc returns false or no player exists yet, so the stream
        // starts in both cases.
        if (!isCacheUsed || exoPlayerView.player == null) {
            reloadSource()
        }
    }

    val player: SimpleExoPlayer?
        get() = findViewById<BZExoplayerView?>(R.id.exoPlayerView)?.player

    private lateinit var waitingAnimator: Animator

    private fun showLoading() {
        status_img.visibility = View.VISIBLE
        mask.visibility = View.VISIBLE
        bziv_avatar.visibility = View.INVISIBLE
        nick_name_tv.visibility = View.INVISIBLE
        // Audio streams get the voice icon, video streams the loading icon.
        status_img.setImageResource(if (isAudio) R.drawable.voice else R.drawable.video_loading)
        waiting_img.visibility = View.GONE
        waiting_mask.visibility = View.GONE
        waitingAnimator.cancel()
    }

    private fun showPlaying() {
        // Audio keeps the mask and avatar over the empty video area, while video uncovers the
        // picture.
        if (isAudio) {
            status_img.visibility = View.GONE
            mask.visibility = View.VISIBLE
            bziv_avatar.visibility = View.VISIBLE
        }else {
            status_img.visibility = View.GONE
            mask.visibility = View.GONE
            bziv_avatar.visibility = View.GONE
        }
        waiting_img.visibility = View.GONE
        waiting_mask.visibility = View.GONE
        waitingAnimator.cancel()
        // Set in a posted runnable, so the nickname turns visible on a later message-loop pass,
        // after the other changes.
        nick_name_tv.post {
            nick_name_tv.visibility = View.VISIBLE
        }
    }

    fun showWaiting() {
        status_img.visibility = View.GONE
        mask.visibility = View.VISIBLE
        bziv_avatar.visibility = View.VISIBLE
        waiting_img.visibility = View.VISIBLE
        waiting_mask.visibility = View.VISIBLE
        // Loops until showLoading or showPlaying cancels it.
        waitingAnimator.start()
    }

    private fun setBufferingStatusListener(isBuffering: Boolean) {
        // The check lets this run before a caller assigns the lateinit listener without throwing.
        if (::onBufferingStatusListener.isInitialized) {
            onBufferingStatusListener(isBuffering)
        }
    }

    private fun atLeastStarted(): Boolean {
        // Resolves the activity behind the view's context; a context whose activity is not a
        // LifecycleOwner counts as not started, which blocks the periodic reload.
        return ActivityUtils.getActivityByContext(context).let {
            if (it is LifecycleOwner) {
                val currentState = it.lifecycle.currentState
                currentState.isAtLeast(Lifecycle.State.STARTED)
            } else {
                false
            }
        }
    }

    private var downClickTime = 0L
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when(ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Measures uptime in milliseconds. A tap counts as a click
                // when less than 500 ms passes between down and up, and the event is still passed
                // on to the children.
                downClickTime = SystemClock.uptimeMillis()
            }
            MotionEvent.ACTION_UP -> {
                // Only elapsed time is compared: down at 1000 and up at 1400 give 400 and a click,
                // and pointer travel is not checked.
                if (SystemClock.uptimeMillis() - downClickTime < 500) {
                    if (::clickListener.isInitialized) {
                        clickListener(this)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun setMute(muted: Boolean) {
        exoPlayerView.setMutedModifier(muted)
    }

    private fun listenNetwork() {
        // A second load returns here, so observers are never added twice for one view.
        if (listenNetwork) return
        listenNetwork = true
        val onNetworkStatusChangedListener = object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onConnected(networkType: NetworkUtils.NetworkType?) {
                LogManager.d(getTAG(), "onConnected, isLoadedVideo=${isLoadedVideo}")
                if (isLoadedVideo) {
                    reloadSource()
                }
            }

            override fun onDisconnected() {
                LogManager.d(getTAG(), "onDisconnected, isLoadedVideo=${isLoadedVideo}")
                // cleanUpResources clears isLoadedVideo; restoring it lets onConnected and
                // onResume reload the stream later, while showWaiting covers the tile in the
                // meantime.
                val loadedVideo = isLoadedVideo
                cleanUpResources()
                this@LinkPlayerView.isLoadedVideo = loadedVideo
                showWaiting()
            }
        }
        getLifecycle(this)?.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                LogManager.d(getTAG(), "registerNetworkStatusChangedListener")
                // Registered on create and unregistered on destroy, so the network listener lives
                // as long as the owning lifecycle.
                NetworkUtils.registerNetworkStatusChangedListener(onNetworkStatusChangedListener)
            }

            override fun onResume(owner: LifecycleOwner) {
                LogManager.d(getTAG(), "onResume, isLoadedVideo=${isLoadedVideo}")
                // Coming back to the foreground pulls a loaded stream again.
                if (isLoadedVideo) {
                    reloadSource()
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                LogManager.d(getTAG(), "unregisterNetworkStatusChangedListener")
                NetworkUtils.unregisterNetworkStatusChangedListener(onNetworkStatusChangedListener)
            }
        })
    }
    private inner class VideoEventListener : BZVideoEventListener() {
        override fun ready() {
            // ready
            status = 1
            showPlaying()
            lastReadyTime = System.currentTimeMillis()
            // A player that became ready already lagging behind its buffer is reloaded at once,
            // unless cleanup has cleared isLoadedVideo.
            if (isBufferTooMuch() && isLoadedVideo) {
                LogManager.d(getTAG(), "isBufferTooMuch, reload")
                reloadSource()
            }
            setBufferingStatusListener(false)
        }
        override fun end() {
            // end
            status = 3
            showWaiting()
            setBufferingStatusListener(false)
        }
        override fun error(errorString: String, ex: Exception?) {
            // error
            status = 2
            ex?.printStackTrace()
            try {
                // Only a message about failing to create that decoder is reported; the try keeps a
                // failure in reporting from skipping showWaiting.
                ex?.message?.let { msg ->
                    if (msg.contains("Unable to instantiate decoder OMX.qcom.video.decoder.avc")) {
                       CrashUtils.reportCrash(ex)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            showWaiting()
            setBufferingStatusListener(false)
        }

        override fun buffering(buffering: Boolean) {
            setBufferingStatusListener(true)
            // buffering(false) changes no overlay; only the start of buffering brings back the
            // loading state.
            if (buffering) {
                showLoading()
            }
        }

        var lastReadyTime = 0L
        /**
         * Codes used here: 0 before any event, 1 ready, 2 error, 3 end or cleaned up.
         */
        var status = 0

        fun getTAG(): String {
            // Nested under the view's tag, for example LinkPlayerView_left_VideoEvent,.
            return  "${this@LinkPlayerView.getTAG()}_VideoEvent,"
        }
    }
    /**
     * Installed by cleanUpResources; it does not touch the overlays or the buffering callback, and
     * only buffering logs and error prints the stack trace.
     */
    private inner class OnlyLogListener() : BZVideoEventListener() {
        override fun ready() {
        }
        override fun end() {
        }
        override fun progressChanged(pos: Long, bufferedDuration: Long, duration: Long) {
        }
        override fun error(errorString: String, ex: Exception?) {
            ex?.printStackTrace()
        }

        override fun buffering(buffering: Boolean) {
           LogManager.d(getTAG(), "buffering($buffering)")
        }
        fun getTAG(): String {
            return  "${this@LinkPlayerView.getTAG()}_LogVideoEvent"
        }
    }
}
