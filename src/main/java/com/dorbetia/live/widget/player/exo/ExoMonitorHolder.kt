/*
 * Runs buffering tracking, frame-rate logging and stuck detection for one exo room stream view,
 * reading its name and player view from that view on each access. Assigning type refreshes the fps
 * logger and creates a PullStreamUtils only for single and connect-mic-main rooms, so stuck
 * handling is inert for other types. setPlayerStateListener ties the frame monitor to each player
 * the view creates and unties it when that player is released. On a stuck report,
 * FpsMonitorCallback feeds bandwidth to PullStreamUtils and may reload the source. onDestroyView
 * drops the listeners and the monitor.
 */
package com.dorbetia.live.widget.player.exo

import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.utils.definition.PullStreamUtils
import com.dorbetia.live.widget.exoplayer.NewExoPlayerView
import com.dorbetia.live.widget.exoplayer.listener.BZVideoEventListener
import com.dorbetia.live.widget.exoplayer.listener.BzBandwidthMeter
import com.dorbetia.live.widget.exoplayer.listener.BzVideoFpsMonitor
import com.dorbetia.live.widget.exoplayer.listener.PullVideoFpsLogger
import com.dorbetia.live.widget.exoplayer.listener.RoomBufferListener
import com.dorbetia.live.widget.player.IBaseRoomPlayerView
import com.dorbetia.player.api.PlayListener
import com.dorbetia.player.api.SimplePlayListener
import com.dorbetia.player.api.callback.IPullVideoFpsLogger
import com.dorbetia.player.api.callback.OnFpsCallback
import com.dorbetia.player.api.callback.OnStuckCallback
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * Exo播放器的缓冲、帧率和卡顿检测均放在此类中
 */
@Suppress("LeakingThis")
class ExoMonitorHolder(val roomPlayStreamView: AbstractRoomExoPlayStreamView) {
    private val name: String
        get() = roomPlayStreamView.name
    private val exoPlayerView: NewExoPlayerView
        get() = roomPlayStreamView.exoPlayerView

    var roomDetail = RoomDetail()
    /**
     * A property initializer does not invoke the setter, so pullStreamUtils stays null until type
     * is assigned explicitly.
     */
    var type: IBaseRoomPlayerView.Type = roomPlayStreamView.type
        set(value) {
            field = value

            pullVideoFpsLogger.also {
                it.type = "exo-$name"
                // Uses whichever roomDetail is current. onJoinRoom writes the room id again for
                // each new room.
                it.roomId = roomDetail.room.id
            }
            onCreatePullStreamUtils()
            bufferListener?.name = name
        }
    /**
     * Forwards player events into bufferListener. Once that listener is nulled, every callback
     * does nothing.
     */
    var playListener: PlayListener? = BufferPlayListener()

    // 播放缓冲监听
    private var bufferListener: RoomBufferListener? = RoomBufferListener(name)

    // 拉流帧率统计
    private var pullVideoFpsLogger: IPullVideoFpsLogger = PullVideoFpsLogger()

    // 拉流Utils
    private var pullStreamUtils: PullStreamUtils? = null

    /**
     * The supplier reads exoPlayerView.player on each call, so the monitor follows whichever
     * player instance is current.
     */
    private var videoFpsMonitor: BzVideoFpsMonitor? = BzVideoFpsMonitor(FpsCallback()) {
        exoPlayerView.player
    }

    fun onJoinRoom(roomDetail: RoomDetail, tag: String) {
        this.roomDetail = roomDetail

        pullVideoFpsLogger.also {
            it.roomId = roomDetail.room.id
            it.type = "exo-$name"
        }
        // Restarts stuck timing for the newly joined room. It does nothing for types without
        // PullStreamUtils.
        pullStreamUtils?.resetTime()
    }

    fun setPlayerStateListener() {
        exoPlayerView.setOnPlayerStateListener { player, released ->
            if (!released) {
                player.setVideoFrameMetadataListener(videoFpsMonitor!!)
                videoFpsMonitor?.onStart(fpsListener)
            } else {
                videoFpsMonitor?.onStop()
                videoFpsMonitor?.also {
                    player.clearVideoFrameMetadataListener(it)
                }
            }
        }
    }

    fun release() {
        videoFpsMonitor?.onStop()
        pullStreamUtils?.resetTime()
    }

    fun onDestroyView() {
        bufferListener = null
        pullStreamUtils?.onStuckCallback = null
        pullStreamUtils = null

        // 移除帧数监听
        videoFpsMonitor?.onStop()
        videoFpsMonitor?.fpsCallback = null
        // Once these are null, the fps and stuck callbacks no longer reach the logger through this
        // holder.
        videoFpsMonitor = null
        exoPlayerView.setOnPlayerStateListener(null)
    }

    private fun onCreatePullStreamUtils() {
        pullStreamUtils = when (type) {
            // For example, SINGLE gets a PullStreamUtils. A MOVICE room gets null, so onFpsStuck
            // returns false and never reloads.
            IBaseRoomPlayerView.Type.SINGLE, IBaseRoomPlayerView.Type.CONNECT_MIC_MAIN -> PullStreamUtils(StuckCallback())
            else -> null
        }
    }

    /**
     * Declared after the other fields. It is read only inside the player-state lambda, which runs
     * after construction has finished.
     */
    private val fpsListener = FpsMonitorCallback()

    /**
     * 帧率流复检测
     */
    private inner class FpsMonitorCallback: BzVideoFpsMonitor.Listener {
        override fun onFpsStuck(stuckCount: Int): Boolean {
            val view = exoPlayerView
            val bandwidthMeter: BzBandwidthMeter = exoPlayerView.bandwidthMeter
            // Recalculates the estimate before it is read, so the bandwidth passed on is current.
            bandwidthMeter.onBandwidthCalculate()
            val bitrateEstimate: Long = bandwidthMeter.bitrateEstimate
            // 更新带宽
            pullStreamUtils?.updateBandwidth(bitrateEstimate)
            // result is null when no PullStreamUtils exists. Buffered duration is null when there
            // is no player.
            val result = pullStreamUtils?.onFpsStuck(stuckCount, view.player?.totalBufferedDuration)
            // A RELOAD verdict reloads only if video was loaded and the room status equals 1.
            // Otherwise the verdict is ignored.
            if (result == PullStreamUtils.Result.RELOAD && roomPlayStreamView.isLoadedVideo &&
                    roomDetail.room.status == 1) {
                exoPlayerView.reloadSource()
            }
            // Only SWITCH reports true to the monitor. RELOAD returns false even after reloading.
            return result == PullStreamUtils.Result.SWITCH
        }

        override fun onFpsRecover() {
            pullStreamUtils?.onFpsRecover()
        }
    }

    private inner class FpsCallback : OnFpsCallback {
        override fun onFps(fps: Int, bufferCount: Long?, status: String) {
            pullVideoFpsLogger.onFps(fps, bufferCount, status)
        }

        override fun onStuckRecover(averageFps: Int) {
            pullVideoFpsLogger.onStuckRecover(averageFps)
        }
    }

    /**
     * 卡顿回调，数据上报
     */
    private inner class StuckCallback : OnStuckCallback {
        override fun onStuck(
            isCallback: Boolean, stuckCount: Int, levelName: String,
            bandwidth: Long, bitrate: Long?, bufferCount: Long?, result: String, status: String
        ) {
            pullVideoFpsLogger.onStuck(isCallback, stuckCount, levelName, bandwidth, bitrate, bufferCount, result, status)
        }
    }

    private inner class BufferPlayListener : SimplePlayListener() {
        override fun ready() {
            bufferListener?.also {
                // bufferCount is buffered minus played position. For example, 8000 ms buffered at
                // 5000 ms played gives 3000. It is null with no player.
                it.reset(BZVideoEventListener.VideoEventStatus.READY, bufferCount)
            }
        }

        override fun error(errorMessage: String, throwable: Throwable?) {
            bufferListener?.also {
                // Error and end reset the tracker with no buffer amount.
                it.reset(BZVideoEventListener.VideoEventStatus.ERROR, null)
            }
        }

        override fun end() {
            bufferListener?.apply {
                reset(BZVideoEventListener.VideoEventStatus.END, null)
            }
        }

        override fun buffering(b: Boolean) {
            super.buffering(b)
            // Calls the base handler first, then passes the buffering state on to the tracker.
            bufferListener?.buffering(b)
        }

        override fun bufferCountChanged(bufferCount: Long) {
            bufferListener?.progressChanged(bufferCount)
        }

        private val bufferCount: Long?
            get() {
                val exoPlayer: SimpleExoPlayer? = exoPlayerView.player
                return exoPlayer?.let {
                    it.bufferedPosition - it.currentPosition
                }
            }
    }
}
