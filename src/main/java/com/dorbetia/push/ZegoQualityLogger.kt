/*
 * Buffers Zego publish-quality samples and reports them as analytics events through the push
 * logger. onFps appends each sample and prunes expired ones, and once the oldest sample is older
 * than the configured interval it schedules an interval report. onStuck and onPushRecover send the
 * same kind of report on demand. Every public entry point hands its work to exec, so all reads and
 * writes of the sample list happen in tasks on one single-thread executor, in submission order.
 * Each report clears the list, so the next report starts from an empty buffer.
 */
package com.dorbetia.push

import com.dorbetia.live.push.base.LivePushBaseHook
import com.dorbetia.live.push.base.PushLogger
import com.dorbetia.live.push.base.bean.PushSaPage
import com.dorbetia.live.push.base.bean.sa.SaCol
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.push.base.utils.PushSysProperties
import com.dorbetia.push.utils.putInt
import com.dorbetia.push.utils.putString
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Executors
import org.json.JSONObject

/**
 * 直播质量记录器
 * 1. 30s间隔上报
 * 2. 卡顿触发立即上报
 *
 * 线程安全
 */
class ZegoQualityLogger {
    /**
     * Only touched inside exec tasks, so it is confined to the executor thread.
     */
    private val qualities = mutableListOf<QualityLog>()

    private val pushLogger: PushLogger = LivePushBaseHook.getPushLogger.invoke()

    /**
     * Read once, at construction; saConfig re-reads its sa field on each access.
     */
    private val config = PushSysProperties.pushStreamConfig.get()
    private val saConfig get() = config.sa
    private val executor = Executors.newSingleThreadExecutor()

    fun onFps(name: String, streamQuality: ZegoPublishStreamQuality, status: String) {
        exec {
            qualities.add(
                QualityLog(
                    name,
                    streamQuality,
                    System.currentTimeMillis() + saConfig.qualityCacheExpire,
                    status
                )
            )
            // The list cannot be empty here because a sample was just added; l is the age of the
            // oldest sample.
            val l = System.currentTimeMillis() - qualities[0].time
            if (l > saConfig.qualityCacheExpire) {
                qualities.removeAll { it.isExpire }
                LogManager.d(TAG) { "onFps: expire" }
            }
            // Interval reporting only runs when the interval is at least 30 s. For example, with
            // an interval of 30_000, the oldest sample at t=0 and a new one at t=31 s, l=31_000
            // triggers a report. With an interval of 20_000, no interval report is ever sent.
            if (30_000L <= saConfig.qualityLogInterval && saConfig.qualityLogInterval < l) {
                // This queues a separate task, so the report runs after the current onFps task
                // finishes, not inside it.
                onInterval()
            }
        }
    }

    fun onStuck(hasCallback: Boolean, msg: String = "") {
        exec {
            val data = JSONObject()
            // The action value tells whether the stall came with a callback.
            val action = if (hasCallback) "onStuck" else "onStuck-未执行"
            data.put(SaCol.ACTION.colName, action)
            data.put(SaCol.MESSAGE.colName, msg)
            data.put(SaCol.SOURCE.colName, SOURCE)
            // The row text holds only unexpired samples, while the bitrate figures are computed
            // from the whole list.
            val params = qualities.filter { !it.isExpire }.toParam()
            data.put(SaCol.NAME.colName, params.columnNames)
            data.put(SaCol.PARAM_0.colName, params.content)
            data.putInt(
                SaCol.INT_PARAM_0,
                averageVkbps(qualities).toInt()
            )
            data.putInt(
                SaCol.INT_PARAM_1,
                minVkbps(qualities).toInt()
            )
            putApmInfo(data)
            // Clearing before the send means a failure in saDebug still discards the samples.
            qualities.clear()
            pushLogger.saDebug(PushSaPage.PushQuality, data)
        }
    }

    fun onPushRecover() {
        exec {
            val data = JSONObject()
            data.put(SaCol.ACTION.colName, "onPushRecover")
            data.put(SaCol.SOURCE.colName, SOURCE)
            val params = qualities.filter { !it.isExpire }.toParam()
            data.put(SaCol.NAME.colName, params.columnNames)
            data.put(SaCol.PARAM_0.colName, params.content)
            data.putInt(
                SaCol.INT_PARAM_0,
                averageVkbps(qualities).toInt()
            )
            data.putInt(
                SaCol.INT_PARAM_1,
                minVkbps(qualities).toInt()
            )
            putApmInfo(data)
            qualities.clear()
            pushLogger.saDebug(PushSaPage.PushQuality, data)
        }
    }

    /**
     * Also called from inside an onFps task; exec queues it behind that task.
     */
    private fun onInterval() {
        exec {
            val data = JSONObject()
            data.putString(SaCol.ACTION, "interval")
            data.putString(SaCol.SOURCE, SOURCE)
            val params = qualities.filter { !it.isExpire }.toParam()
            data.putString(SaCol.NAME, params.columnNames)
            data.putString(SaCol.PARAM_0, params.content)
            data.putInt(
                SaCol.INT_PARAM_0,
                averageVkbps(qualities).toInt()
            )
            data.putInt(
                SaCol.INT_PARAM_1,
                minVkbps(qualities).toInt()
            )
            putApmInfo(data)
            qualities.clear()
            pushLogger.saDebug(PushSaPage.PushQuality, data)
        }
    }

    /**
     * If no APM info is available, none of these columns are written.
     */
    private fun putApmInfo(data: JSONObject) {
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

    private data class QualityParams(val columnNames: String, val content: String)

    /**
     * Tasks are dropped when fitCondition is false. Throwables are caught so that one failing task
     * does not reach the executor.
     */
    private fun exec(task: () -> Unit) {
        if (saConfig.fitCondition()) {
            executor.execute {
                try {
                    task()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Each sample becomes a bracketed text row, and the list's toString joins the rows as "[row,
     * row]". The status field is appended only when it is non-empty, so a row may have one field
     * fewer than columnNames.
     */
    private fun List<QualityLog>.toParam(): QualityParams {
        val items = this.map {
            val quality = it.streamQuality
            "[\"${it.dateString}\", \"${it.name}\", ${quality.vcapFps.toInt()}, ${quality.vencFps.toInt()}, ${quality.vnetFps.toInt()}" +
                    ", ${quality.vkbps}, ${quality.rtt}, ${quality.pktLostRate}, ${quality.quality}${if (it.status.isNotEmpty()) ", \"${it.status}\"" else ""}]"
        }
        return QualityParams(columnNames.joinToString(), items.toString())
    }

    private val columnNames = arrayOf(
        "时间", "清晰度", "采集fps", "编码fps", "发送fps", "视频码率", "延迟", "丢包率", "网络质量", "status"
    )

    /**
     * expireTime is an absolute timestamp, passed in as creation time plus qualityCacheExpire.
     */
    data class QualityLog(
        val name: String,
        val streamQuality: ZegoPublishStreamQuality,
        val expireTime: Long,
        val status: String
    ) {
        val time = System.currentTimeMillis()
        val dateString = format.format(Date(time))
        val isExpire get() = System.currentTimeMillis() > expireTime

        companion object {
            private var format = SimpleDateFormat("HH:mm:ss")
        }
    }

    /**
     * When the list is empty, average() gives NaN, and the caller's toInt() turns that into 0.
     */
    private fun averageVkbps(logs: List<QualityLog>): Double {
        return qualities.map { it.streamQuality.vkbps }.average()
    }

    /**
     * Returns -1.0 when no samples are present.
     */
    private fun minVkbps(logs: List<QualityLog>): Double {
        return qualities.minOfOrNull { it.streamQuality.vkbps } ?: -1.0
    }

    companion object {
        const val TAG = "ZegoQualityLogger"
        const val SOURCE = TAG
    }
}
