/*
 * Wraps a player view with a waiting mask and loading indicator, loads a stream URL into it, and
 * reloads that stream when the network reconnects or the owning lifecycle resumes. loadVideo sets
 * the source and raises the isLoadedVideo flag, which the network listener and lifecycle observer
 * check before reloading. Both are registered on attach. The inner event listener hides the
 * overlay when the player is ready and shows it again on error or end. Detaching calls release,
 * which unregisters both, releases the player and clears the flag, so after reattaching no reload
 * happens until loadVideo runs again.
 */
package com.dorbetia.live.official.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.live.lifecycle.DefaultLifecycleObserver
import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.getLifecycle
import com.dorbetia.live.databinding.ViewVideoPlayBinding
import com.dorbetia.live.widget.exoplayer.bean.PlayerPlace
import com.dorbetia.live.widget.exoplayer.listener.BZVideoEventListener
import com.blankj.utilcode.util.NetworkUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class VideoPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {
    private val binding: ViewVideoPlayBinding = ViewVideoPlayBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * Gates the reload in both the network and lifecycle callbacks; only loadVideo sets it and
     * only reset clears it.
     */
    private var isLoadedVideo = false
    private var videoEventListener: BZVideoEventListener? = null
    /**
     * Starts true, so a view loaded without any setMute call plays silently; loadVideo reapplies
     * it to every new source.
     */
    private var isMute = true
    var onClickListener: (() -> Unit)? = null

    init {
        initViews()
    }

    private fun initViews() {
        // The click callback runs before the analytics tracking call, and it fires only for taps
        // on clickView.
        binding.clickView.setOnClickListener {
            onClickListener?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun showOnlineTips() {
        binding.layoutOnlineTips.visibility = View.VISIBLE
    }

    fun hideOnlineTips() {
        binding.layoutOnlineTips.visibility = View.GONE
    }

    fun hideRoundCorner() {
        binding.root.radius = 0f
    }

    /**
     * The drawable shown behind the waiting state until the player is ready.
     */
    fun updateWaitingBackground(resId: Int) {
        binding.waitingMask.setBackgroundResource(resId)
    }

    fun setMute(isMute: Boolean) {
        this.isMute = isMute
        binding.exoPlayerView.setMutedModifier(isMute)
    }

    fun loadVideo(url: String) {
        L.info(TAG, "loadVideo, url: $url")
        if (!url.contains(":")) {
            return
        }
        val uri = Uri.parse(url)
        binding.exoPlayerView.apply {
            // Created once and reused, so every later load and reload attaches the same listener
            // instance.
            if (videoEventListener == null) {
                videoEventListener = VideoEventListener()
            }
            setEventListener(videoEventListener)
            val isReady = setSrc(
                uri,
                "flv",
                HashMap(),
                PlayerPlace.Unknow,
                0,
                "official-VideoPlayView"
            )
            setPlayInBackground(false)
            setRepeatModifier(false)
            setPausedModifier(false)
            setResizeModeModifier(4)
            setMutedModifier(isMute)
            isLoadedVideo = true
            // The overlay is shown on each load and stays until the listener's ready callback
            // hides it.
            showWaiting()
            // When setSrc reports not ready or no player exists yet, a reload is forced at once
            // instead of waiting for a reconnect or resume.
            if (!isReady || player == null) {
                reloadSource()
            }
        }
    }

    /**
     * On disconnect the player is released and the overlay shown, so the next onConnected rebuilds
     * playback through reloadSource.
     */
    private val networkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onConnected(networkType: NetworkUtils.NetworkType) {
            LogManager.d(TAG, "onConnected, isLoadedVideo=$isLoadedVideo")
            if (isLoadedVideo) {
                reloadSource()
            }
        }

        override fun onDisconnected() {
            LogManager.d(TAG, "onDisconnected, isLoadedVideo=$isLoadedVideo")
            // reset() 会清除 isLoadedVideo，保留原值以便重连后重新加载
            val isVideoLoaded = isLoadedVideo
            reset()
            isLoadedVideo = isVideoLoaded
            showWaiting()
        }
    }

    /**
     * Only resume is handled, and it reloads only a view that has a loaded source.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            L.info(TAG, "lifecycle, onResume, isLoadedVideo: $isLoadedVideo")
            if (isLoadedVideo) {
                reloadSource()
            }
        }
    }

    /**
     * The listener is attached again before reloading because reset removes it; player exceptions
     * are logged and swallowed so that a network or lifecycle callback does not throw.
     */
    private fun reloadSource() {
        L.info(TAG, "reloadSource")
        try {
            binding.exoPlayerView.apply {
                setEventListener(videoEventListener)
                reloadSource()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            L.error(TAG, "error: ${e.message}")
        }
    }

    private fun hideWaiting() {
        binding.ivLoading.visibility = View.GONE
        binding.waitingMask.visibility = View.GONE
    }

    private fun showWaiting() {
        binding.ivLoading.visibility = View.VISIBLE
        binding.waitingMask.visibility = View.VISIBLE
    }

    /**
     * The flag is cleared last, which is why onDisconnected saves it before this call and restores
     * it afterwards.
     */
    private fun reset() {
        L.info(TAG, "reset")
        binding.exoPlayerView.setEventListener(null)
        binding.exoPlayerView.release("VideoPlayView.reset")
        isLoadedVideo = false
    }

    /**
     * Undoes the attach-time registrations, then resets and frees the player; an exception is
     * printed and swallowed, so a failure in one step skips the steps after it.
     */
    fun release() {
        L.info(TAG, "release")
        try {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
            getLifecycle(this)?.removeObserver(lifecycleObserver)
            reset()
            binding.exoPlayerView.releasePlayer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        NetworkUtils.registerNetworkStatusChangedListener(networkListener)
        getLifecycle(this)?.addObserver(lifecycleObserver)
    }

    /**
     * Runs release on every detach, so a view moved to another parent needs loadVideo again before
     * it plays.
     */
    override fun onDetachedFromWindow() {
        release()
        super.onDetachedFromWindow()
    }

    /**
     * Maps player events onto the overlay only: an error or an end shows the waiting state but
     * starts no retry itself.
     */
    private inner class VideoEventListener : BZVideoEventListener() {
        override fun ready() {
            super.ready()
            L.info(TAG, "VideoEventListener, ready")
            hideWaiting()
        }

        override fun error(errorString: String, ex: Exception?) {
            super.error(errorString, ex)
            L.error(TAG, "VideoEventListener, error: $errorString, ex: ${ex?.message}")
            showWaiting()
        }

        override fun end() {
            super.end()
            L.info(TAG, "VideoEventListener, end")
            showWaiting()
        }
    }

    companion object {
        private const val TAG = "OfficialReplayView"
    }
}
