/*
 * Ties stuck detection together for one room player view. The fps monitor reports quality samples
 * to FpsCallback and stalls to fpsListener, which asks PullStreamUtils whether to reload the
 * stream or switch bitrate. PullStreamUtils reports stuck events through StuckCallback, and both
 * callbacks forward to the pull-fps logger. onJoinRoom supplies the room and logger fields used
 * later, release stops monitoring so the holder can be reused, and onDestroyView drops every
 * collaborator for good.
 */
package com.dorbetia.zego.monitor

import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.utils.LiveHook
import com.dorbetia.live.utils.definition.PullStreamUtils
import com.dorbetia.live.widget.player.IRoomPlayerView
import com.dorbetia.player.api.callback.IPullVideoFpsLogger
import com.dorbetia.player.api.callback.OnFpsCallback
import com.dorbetia.player.api.callback.OnStuckCallback
import com.dorbetia.zego.widget.player.AbstractRoomZegoPlayStreamView

/**
 * 直播间播放器相关检测
 */
class ZegoMonitorHolder(
    val roomPlayStreamView: AbstractRoomZegoPlayStreamView
) {
    private val type get() = roomPlayStreamView.type
    private val name get() = roomPlayStreamView.name

    private var roomDetail: RoomDetail = RoomDetail()

    private var videoFpsMonitor: ZegoVideoFpsMonitor? =
        ZegoVideoFpsMonitor(FpsCallback())
    private var pullStreamUtils: PullStreamUtils? =
        PullStreamUtils(StuckCallback())
    private var pullFpsLogger: IPullVideoFpsLogger? =
        LiveHook.Zego.newPullVideoFpsLogger()

    fun onJoinRoom(roomDetail: RoomDetail, tag: String) {
        this.roomDetail = roomDetail
        pullFpsLogger?.type = "zego-$name"
        pullFpsLogger?.roomId = roomDetail.room.id
        pullStreamUtils?.resetTime()
    }

    /**
     * Only the single-stream and main connect-mic views start fps monitoring, so other view types
     * never receive stall callbacks from this holder.
     */
    fun reloadSource(streamId: String) {
        if (type == IRoomPlayerView.Type.SINGLE
            || type == IRoomPlayerView.Type.CONNECT_MIC_MAIN
        ) {
            videoFpsMonitor?.onStart(streamId, fpsListener)
        }
    }

    private val fpsListener = object : ZegoVideoFpsMonitor.Listener {
        override fun onFpsStuck(stuckCount: Int, vKbps: Double): Boolean {
            // The latest video kbps from the monitor is pushed as bandwidth before PullStreamUtils
            // gives its verdict.
            pullStreamUtils?.updateBandwidth(vKbps.toLong())
            val result = pullStreamUtils?.onFpsStuck(stuckCount, 0L)
            if (result == PullStreamUtils.Result.RELOAD) {
                // A RELOAD verdict is acted on only when video has loaded and the room status
                // equals 1; otherwise it is dropped.
                if (roomPlayStreamView.isLoadedVideo && roomDetail.room.status == 1) {
                    roomPlayStreamView.reloadSource()
                }
            }
            // Returning true makes the monitor enter its STUCK state and wait for recovery, while
            // RELOAD or a null result returns false, so stall detection keeps running.
            return result == PullStreamUtils.Result.SWITCH //是否切换视频码率
        }

        override fun onFpsRecover() {
            pullStreamUtils?.onFpsRecover()
        }
    }

    fun release() {
        videoFpsMonitor?.onStop()
        pullStreamUtils?.resetTime()
    }

    /**
     * After this every nullable collaborator is null, so later calls are no-ops, and the callback
     * references are cleared first so the utilities stop calling back into this holder.
     */
    fun onDestroyView() {
        pullStreamUtils?.onStuckCallback = null
        pullStreamUtils = null

        videoFpsMonitor?.onStop()
        videoFpsMonitor?.fpsCallback = null
        videoFpsMonitor = null

        pullFpsLogger = null
    }

    private inner class FpsCallback : OnFpsCallback {
        override fun onFps(fps: Int, bufferCount: Long?, status: String) {
            pullFpsLogger?.onFps(fps, bufferCount, status)
        }

        override fun onStuckRecover(averageFps: Int) {
            pullFpsLogger?.onStuckRecover(averageFps)
        }
    }

    private inner class StuckCallback : OnStuckCallback {
        override fun onStuck(
            isCallback: Boolean,
            stuckCount: Int,
            levelName: String,
            bandwidth: Long,
            bitrate: Long?,
            bufferCount: Long?,
            result: String,
            status: String
        ) {
            pullFpsLogger?.onStuck(
                isCallback, stuckCount, levelName, bandwidth,
                bitrate, bufferCount, result, status
            )
        }
    }
}
