/*
 * Buffers per-frame-rate samples for a pulled live stream and reports them, together with device
 * load figures, as analytics events. onFps appends a timestamped record to a shared list, prunes
 * expired records and may trigger a periodic report. onStuck and onStuckRecover also report, each
 * time sending the unexpired records and then clearing the list. Every job runs on one background
 * thread, and only on devices that pass a sampling check.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.bean.getPullUrlLevel
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.push.base.DefinitionLevel
import com.dorbetia.live.push.base.LivePushBaseHook
import com.dorbetia.player.api.callback.IPullVideoFpsLogger
import com.dorbetia.teledata.SaUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs

class PullVideoFpsLogger : IPullVideoFpsLogger {

    companion object {
        private const val TAG = "PullVideoFpsLogger"
        private const val SOURCE = "PullVideoFpsLogger"
    }

    /**
     * One frame-rate sample. expireTime is the creation time plus the configured cache lifetime,
     * so isExpire turns true once the sample is older than that lifetime.
     */
    data class FpsLog(
        val roomId: Int,
        val fps: Int,
        val status: String,
        val bufferCount: Long?,
        val pullLevel: String,
        val pushLevel: String,
        @Transient val expireTime: Long
    ) {
        companion object {
            private var format = SimpleDateFormat("HH:mm:ss")
        }
        @Transient
        val time: Long = System.currentTimeMillis()
        /**
         * Formatted once when the record is built, so it shows when the sample was taken and not
         * when it is reported.
         */
        val dateString: String = format.format(Date(time))
        fun isExpire(): Boolean {
            return System.currentTimeMillis() > expireTime
        }
    }

    override var roomId: Int = -1
    override var type: String = "unknow"
    private val fpsLogs = mutableListOf<FpsLog>()

    private val saConfig = SysProperties.pullStreamConfig.get().sa
    /**
     * Device sampling: debug builds always log; otherwise a non-positive denominator turns logging
     * off. For example, with denominator 10, a code of -40 gives abs(0) == 0 and logs, while a
     * code of 37 gives 7 and does not.
     */
    private val canLog: Boolean
        get() = DevConstants.DEBUG || (saConfig.denominator > 0 && abs(code % saConfig.denominator) == 0)
    private val code = LiveBridge.constants.getAndroidID("1").hashCode()
    val liveDAO = LiveDAO()
    /**
     * A single worker runs all queued jobs one after another, so fpsLogs, a plain list, is only
     * touched from that thread.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    override fun onFps(fps: Int, bufferCount: Long?, status: String) {
        exec {
            val roomDetail = liveDAO.getRoomDetail(roomId)
            // valueOf throws for a name that is not a DefinitionLevel constant; exec catches it
            // and this sample is dropped. Without room details both levels become empty strings.
            val pushLevel = roomDetail?.let { DefinitionLevel.valueOf(it.pushLevel) }
            val pullLevel = roomDetail?.let { DefinitionLevel.valueOf(roomDetail.getPullUrlLevel(SOURCE)) }
            val log = FpsLog(roomId, fps, status, bufferCount, pullLevel?.pullName ?: "", pushLevel?.pushName ?: "", System.currentTimeMillis() + saConfig.logCacheExpire)
            fpsLogs.add(log)
            L.d(TAG) {
                "onFps: ${log.toJson()}"
            }

            // The list cannot be empty here because a record was just added. The interval is
            // measured from the oldest buffered record.
            val interval = System.currentTimeMillis() - fpsLogs.first().time
            if (interval > saConfig.logCacheExpire) {
                fpsLogs.removeAll { it.isExpire() }
                L.d(TAG) {
                    "onFps: expire, interval=$interval"
                }
            }
            // Reports only when logInterval is at least 30000 and the buffer spans more than
            // logInterval ms. For example, with 60000 and a span of 70000 it reports; with 20000
            // it never does. The report is queued behind any jobs already waiting.
            if (saConfig.logInterval in 30000 until interval) {
                onInterval()
            }
        }
    }

    private fun onInterval() {
        exec {
            val data = SaData()
            data.putString(SaCol.ACTION, "interval")
            data.putString(SaCol.SOURCE, SOURCE)
            // Expired records are left out of the report, and the whole list is cleared
            // afterwards, so the next report starts from an empty buffer.
            val fpsLogs = fpsLogs.filter { !it.isExpire() }
            val param = toParam(fpsLogs)
            data.putString(SaCol.NAME, param.columnNames)
            data.putString(SaCol.TYPE, type)
            data.putString(SaCol.PARAM_0, param.content)
            putApmInfo(data)
            this.fpsLogs.clear()
            SaUtils.track(SaPage.PullFps, data)
        }
    }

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
        exec {
            val data = SaData()
            data.putString(SaCol.ACTION, "onStuck")
            data.putString(SaCol.SOURCE, SOURCE)
            data.putString(SaCol.STATUS_STRING, status)
            data.putString(SaCol.RESULT, result)
            val fpsLogs = fpsLogs.filter { !it.isExpire() }
            val param = toParam(fpsLogs)
            data.putString(SaCol.NAME, param.columnNames)
            data.putString(SaCol.PARAM_0, param.content)
            // 是否为异常回调，否则为预判
            data.putString(SaCol.PARAM_1, "isCallback=$isCallback")
            data.putString(SaCol.LEVEL, levelName)
            data.putString(SaCol.MESSAGE, "bandwidth=$bandwidth, bitrate=$bitrate, stuckCount=$stuckCount, bufferCount=$bufferCount")
            putApmInfo(data)
            this.fpsLogs.clear()
            SaUtils.track(SaPage.PullFps, data)
        }
    }

    override fun onStuckRecover(averageFps: Int) {
        exec {
            val data = SaData()
            data.putString(SaCol.ACTION, "onPullRecover")
            data.putString(SaCol.SOURCE, SOURCE)
            val fpsLogs = fpsLogs.filter { !it.isExpire() }
            val param = toParam(fpsLogs)
            data.putString(SaCol.NAME, param.columnNames)
            data.putString(SaCol.PARAM_0, param.content)
            data.putString(SaCol.PARAM_1, "averageFps=$averageFps")
            putApmInfo(data)
            this.fpsLogs.clear()
            SaUtils.track(SaPage.PullFps, data)
        }
    }

    /**
     * Adds the CPU, memory and battery fields only when performance info is available; otherwise
     * the event has none of them.
     */
    private fun putApmInfo(data: SaData) {
        LivePushBaseHook.Performance.getApmInfo()?.let {
            data.putString(SaCol.TIME_POINT, it.dateString)
            data.putInt(SaCol.CPU_RATE, it.cpu)
            data.putInt(SaCol.DEVICE_CPU_CORE, it.cpuCores)
            data.putInt(SaCol.MEMORY_RATE, it.memory)
            data.putString(SaCol.PARAM_2, it.availableMemory.toString())
            data.putString(SaCol.PARAM_3, it.batteryPercent.toString())
            data.putString(SaCol.PARAM_4, it.chargePlugged)
        }
    }

    /**
     * Nothing is queued when sampling rejects the device. A throwable from the job is printed and
     * does not stop the worker.
     */
    private fun exec(jobBody: () -> Unit) {
        if (canLog) {
            executor.execute {
                try {
                    jobBody()
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }
    }

    private val columnNames = arrayOf("时间", "roomId", "fps", "bufferCount", "pullLevel", "pushLevel", "status")
    /**
     * Builds a header joined with ", " and a body from List.toString. For example, one record
     * (12:00:01, room 5, fps 24, null buffer, empty levels and status) gives [["12:00:01", 5, 24,
     * null, "", ""]].
     */
    private fun toParam(list: List<FpsLog>): QualityParams {
        return QualityParams(
            columnNames.joinToString(),
            list.map {
                // An empty status is left out entirely, so such rows have six entries instead of
                // seven.
                val status = if (it.status.isNotEmpty()) ", \"${it.status}\"" else ""
                "[\"${it.dateString}\", ${it.roomId}, ${it.fps}, ${it.bufferCount}, \"${it.pullLevel}\", \"${it.pushLevel}\"$status]"
            }.toString()
        )
    }

    private data class QualityParams(val columnNames: String, val content: String)
}
