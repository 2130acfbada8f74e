/*
 * Plays one remote live stream, either through a separately created player when a CDN URL is given
 * or through the shared room RTC manager otherwise, and reports its state and sound level to
 * listeners. start records the config, picks the path, applies the stored volume, then launches
 * two collectors on the given scope that filter the manager's shared event flows by the config's
 * uid. stop cancels those collectors, stops whichever path is active and clears the config.
 * release also frees the CDN player, drops listeners, resets volume to 100 and resets the socket
 * manager's retry count.
 */
package com.dorbetia.live.rtc.player

import android.view.TextureView
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.rtc.api.IRtcLivePlayer
import com.dorbetia.rtc.api.data.RtcConnection
import com.dorbetia.rtc.api.data.RtcID
import com.dorbetia.rtc.api.data.RtcPlayStreamEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 互动直播拉流工具，支持RTC和CDN两种底层实现
 */
class LiveStreamPlayer(
    private val scope: CoroutineScope,
) {
    companion object {
        private const val TAG = "LiveStreamPlayer"
    }

    enum class State {
        PLAYING, ERROR, END, LOADING
    }

    fun interface OnPlayStateListener {
        fun onStateChanged(state: State)
    }
    fun interface OnSoundLevelListener {
        fun onVolumeChanged(volume: Int)
    }

    data class Config(
        val uid: Int,
        val streamID: String,
        /**
         * 如果非空，使用CDN方式拉流
         *
         */
        val cdnUrl: String? = null,
        val textureView: TextureView? = null,
        val connection: RtcConnection? = null,
    ) {
        /**
         * Compares uid, stream ID, CDN URL and connection channel only; the texture view is
         * ignored, so a view change alone does not restart playback. Two null connections count as
         * the same channel.
         */
        fun isSameConfig(config: Config): Boolean {
            return this.uid == config.uid &&
                    this.streamID == config.streamID &&
                    this.cdnUrl == config.cdnUrl &&
                    this.connection?.channel == config.connection?.channel
        }
    }

    /**
     * Non-null only between start and stop; the collectors, setView and setVolume read it to
     * filter events and route calls.
     */
    private var config: Config? = null

    /**
     * Returns 0 when nothing has been started or after stop.
     */
    val uid: Int get() = config?.uid ?: 0

    private var observePlayStreamJob: Job? = null
    private var observeSoundJob: Job? = null
    private var cdnPlayer: IRtcLivePlayer? = null

    var onPlayStateListener: OnPlayStateListener? = null
    var onSoundLevelListener: OnSoundLevelListener? = null

    /**
     * Kept across stop so the next start reapplies the last value; only release resets it to 100.
     */
    private var volume: Int = 100

    /**
     * Cancels any earlier collectors first, so repeated starts never leave two pairs delivering
     * duplicate callbacks.
     */
    private fun observe() {
        cancelObserve()
        observeSoundJob = scope.launch {
            LiveRoomRtcManager.soundLevelEvent.collect {
                // Events that arrive after stop has cleared the config are dropped.
                val config = config ?: return@collect
                if (it.uid == config.uid) {
                    onSoundLevelListener?.onVolumeChanged(it.soundLevel.toInt())
                }
            }
        }
        observePlayStreamJob = scope.launch {
            LiveRoomRtcManager.playStreamEvent.collect {
                val config = config ?: return@collect
                if (it.uid == config.uid) {
                    // Start and Success both report PLAYING, so a listener may see PLAYING twice
                    // for one stream.
                    when (it) {
                        is RtcPlayStreamEvent.Start -> State.PLAYING
                        is RtcPlayStreamEvent.Success -> State.PLAYING
                        is RtcPlayStreamEvent.Failure -> State.ERROR
                        is RtcPlayStreamEvent.End -> State.END
                        is RtcPlayStreamEvent.Loading -> State.LOADING
                    }.also { state ->
                        onPlayStateListener?.onStateChanged(state)
                    }
                }
            }
        }
    }

    private fun cancelObserve() {
        observeSoundJob?.cancel()
        observeSoundJob = null
        observePlayStreamJob?.cancel()
        observePlayStreamJob = null
    }

    fun start(config: Config) {
        log { "start, config=$config, current config: ${this.config}" }
        // Restart is skipped only when the config matches and either the RTC path is in use or the
        // CDN player is still playing; a stopped CDN player with the same config is restarted.
        if (this.config?.isSameConfig(config) == true &&
            (cdnPlayer == null || cdnPlayer?.isPlaying == true)) {
            // 配置无变化，仅需设置view
            if (this.config?.textureView != config.textureView) {
                this.config = config
                setView(config.textureView)
            }
            return
        }
        // stop clears the config, so it must run before the new config is stored.
        stop()
        this.config = config
        val cdnUrl = config.cdnUrl ?: ""
        val rtcID = RtcID(config.uid, config.streamID)
        if (cdnUrl.isNotEmpty()) {
            // An existing CDN player is reused across starts; a new one is created by the manager
            // only when none exists.
            val player = cdnPlayer ?: LiveRoomRtcManager.createLivePlayer().also {
                cdnPlayer = it
            }
            player.setView(config.textureView, true)
            player.setVolume(volume)
            player.start(rtcID, cdnUrl)
        } else {
            // Switching to RTC frees any CDN player, so a later stop takes the RTC branch.
            releaseCdnPlayer()
            LiveRoomRtcManager.startPlayingStream(rtcID, config.textureView, config.connection)
            LiveRoomRtcManager.setPlayVolume(rtcID, volume, config.connection)
        }
        observe()
    }

    /**
     * Routes the view to whichever path the current config selected; does nothing before start.
     */
    private fun setView(textureView: TextureView?) {
        log { "setView, textureView=$textureView" }
        val config = config ?: return
        val cdnUrl = config.cdnUrl ?: ""
        if (cdnUrl.isNotEmpty()) {
            cdnPlayer?.setView(textureView, true)
        } else {
            val rtcID = RtcID(config.uid, config.streamID)
            LiveRoomRtcManager.setPlayStreamView(rtcID, textureView, config.connection)
        }
    }

    fun stop() {
        log { "stop, streamID=${config?.streamID}" }
        cancelObserve()
        // The branch depends on whether a CDN player exists, not on the config's URL; the player
        // is stopped but kept for reuse.
        if (cdnPlayer != null) {
            cdnPlayer?.stop()
        } else {
            config?.also {
                val rtcID = RtcID(it.uid, it.streamID)
                LiveRoomRtcManager.stopPlayingStream(rtcID, config?.connection)
            }

        }
        config = null
    }

    fun setVolume(volume: Int) {
        log { "setVolume, volume=$volume" }
        this@LiveStreamPlayer.volume = volume
        val config = this.config ?: return
        // Applied to both paths regardless of which one is active.
        cdnPlayer?.setVolume(volume) // 无论设置与否均设置
        val rtcID = RtcID(config.uid, config.streamID)
        LiveRoomRtcManager.setPlayVolume(rtcID, volume, config.connection)
    }

    fun release() {
        log { "release" }
        stop()
        releaseCdnPlayer()
        onPlayStateListener = null
        onSoundLevelListener = null
        volume = 100
        // Changes a global counter that other code shares.
        SocketManager.retryCount = 0
    }

    private fun releaseCdnPlayer() {
        cdnPlayer?.release()
        cdnPlayer = null
    }

    private fun log(message: () -> String) {
        L.d(TAG, message)
    }
}
