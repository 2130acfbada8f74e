/*
 * Decides how playback should react to a frame-rate stall by comparing the last reported bandwidth
 * with the expected bitrate of the current definition level. Callers feed bandwidth through
 * updateBandwidth, then call onFpsStuck, which returns NONE, SWITCH or RELOAD and reports the
 * decision to the stuck callback. Expected bitrates come from pull settings when set, otherwise
 * from fixed defaults. The switch timestamp and the settings map live in the companion, so all
 * instances share them.
 */
package com.dorbetia.live.utils.definition

import android.os.SystemClock
import com.dorbetia.library.log.L
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.push.base.DefinitionLevel
import com.dorbetia.live.status.bean.room.LivePullSettingItem
import com.dorbetia.player.api.callback.OnStuckCallback
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.ConcurrentHashMap

class PullStreamUtils(
    var onStuckCallback: OnStuckCallback?
) {
    /**
     * Holds the last value passed to updateBandwidth and stays 0 until then; it is compared
     * against the expected bitrate scaled by 1024.
     */
    private var bandwidth = 0L
    fun updateBandwidth(bandwidth: Long) {
        this.bandwidth = bandwidth
    }

    fun onFpsStuck(stuckCount: Int, bufferCount: Long?): Result {
        val currentDefinition = DefinitionUtils.getLevel()
        if (currentDefinition == DefinitionLevel.Normal) {
            onStuckCallback?.onStuck(false, stuckCount, currentDefinition.name, bandwidth, null, bufferCount, Result.NONE.name, "level==DefinitionLevel.Normal")
            return Result.NONE
        }

        // The setting or default is scaled by 1024 before it is compared with bandwidth; for
        // example, High with no pull setting gives 1200 * 1024 = 1228800.
        val bitrate = getVideoBitrate(currentDefinition) * 1024
        val config = SysProperties.pullStreamConfig.get()
        val result = if (bandwidth < bitrate - config.bandwidthError) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // The gap is counted in whole seconds by integer division. With lowNetworkInterval 5,
            // a 5999 ms gap gives 5 and stays NONE, while 6000 ms gives 6 and switches. While the
            // timestamp is still 0, the gap is the time since boot.
            val result = if ((elapsedRealtime - lastFpsStuckTime) / 1000 > config.lowNetworkInterval) {
                EventBus.getDefault().post(LowNetworkEvent(false))
                lastFpsStuckTime = elapsedRealtime
                Result.SWITCH
            } else {
                Result.NONE
            }
            onStuckCallback?.onStuck(false, stuckCount, currentDefinition.name, bandwidth, bitrate, bufferCount, result.name, "bandwidth < bitrate - config.bandwidthError 即${bitrate - config.bandwidthError}")
            result
        } else {
            onStuckCallback?.onStuck(true, stuckCount, currentDefinition.name, bandwidth, bitrate, bufferCount, Result.RELOAD.name, "")
            Result.RELOAD
        }
        return result
    }

    /**
     * This also clears the shared switch timestamp, so the next low-bandwidth stall from any
     * instance can switch at once.
     */
    fun resetTime() {
        bandwidth = 0
        lastFpsStuckTime = 0
    }

    fun onFpsRecover() {
        L.i(TAG) { "send NetworkRecoverEvent" }
        EventBus.getDefault().post(NetworkRecoverEvent(false))
    }

    enum class Result {
        NONE, SWITCH, RELOAD
    }

    companion object {
        private const val TAG = "PullStreamUtils"

        /**
         * Shared by every instance, so switches are rate-limited across the process rather than
         * per player.
         */
        private var lastFpsStuckTime: Long = 0
        private val pullSettingMap = ConcurrentHashMap<String, Int>()

        fun setPullSettings(items: List<LivePullSettingItem>) {
            items.forEach {
                // minBitrate is used unless it is 0. A repeated name overwrites the earlier entry,
                // and entries are never removed.
                pullSettingMap[it.name] = (if (it.minBitrate != 0) it.minBitrate else it.bitrate)
            }
        }

        private fun getVideoBitrate(definition: DefinitionLevel): Long {
            val bitrate = pullSettingMap[definition.pullName]
            if (bitrate != null) {
                return bitrate.toLong()
            }
            // Reached only when no pull setting exists for this level's pullName.
            return when (definition) {
                DefinitionLevel.Normal -> 600
                DefinitionLevel.High -> 1200
                DefinitionLevel.VeryHigh -> 1500
            }.toLong()
        }
    }
}
