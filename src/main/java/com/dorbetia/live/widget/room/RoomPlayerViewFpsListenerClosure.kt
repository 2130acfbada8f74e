/*
 * Handles frame-rate stalls reported by BzVideoFpsMonitor for a RoomPlayerView. Each stall first
 * feeds the current bandwidth estimate to pullStreamUtils, which then decides between reloading
 * and switching. Recovery is passed straight through.
 */
package com.dorbetia.live.widget.room

import com.dorbetia.live.utils.definition.PullStreamUtils
import com.dorbetia.live.widget.exoplayer.listener.BzVideoFpsMonitor

class RoomPlayerViewFpsListenerClosure(private val roomPlayerView: RoomPlayerView)
    : BzVideoFpsMonitor.Listener {
    /**
     * Returns true only for SWITCH, leaving the switch to the caller; RELOAD, null utils or any
     * other result return false.
     */
    override fun onFpsStuck(stuckCount: Int): Boolean {
        val player = roomPlayerView.binding.exoPlayerView.player
        roomPlayerView.binding.exoPlayerView.bandwidthMeter.apply {
            // Recomputed before reading, so pullStreamUtils gets a fresh estimate before judging
            // the stall.
            onBandwidthCalculate()
            val bitrateEstimate = bitrateEstimate
            roomPlayerView.pullStreamUtils?.updateBandwidth(bitrateEstimate)
        }
        when (roomPlayerView.pullStreamUtils?.onFpsStuck(
            stuckCount,
            player?.totalBufferedDuration
        )) {
            PullStreamUtils.Result.RELOAD -> {
                // Reloads only when a video is loaded and the room status is 1.
                if (roomPlayerView.isLoadedVideo() && roomPlayerView.roomDetail.room.status == 1
                ) {
                    roomPlayerView.reloadSource()
                }
            }
            PullStreamUtils.Result.SWITCH -> {
                return true
            }
            else -> Unit
        }
        return false
    }

    override fun onFpsRecover() {
        roomPlayerView.pullStreamUtils?.onFpsRecover()
    }
}
