/*
 * Watches publish-stream quality callbacks for stalls where capture and encode fps both drop to
 * zero, and reports each stall episode and its recovery as events. onFps runs every callback on
 * one single-thread executor and queues stalled samples in errorRecords. The first stalled sample
 * starts a one-second ticker whose ticks are observed on that same executor. Each tick sends the
 * queued samples as one fps_error event once the oldest has waited long enough, then clears the
 * queue. The next healthy sample posts fps_recover and stops the ticker, whose dispose hook resets
 * the reporting state for the next episode.
 */
package com.dorbetia.push

import com.dorbetia.live.push.base.LivePushBaseHook
import com.dorbetia.live.push.base.PushLogger
import com.dorbetia.live.push.base.bean.AddEvent
import com.dorbetia.live.push.base.bean.PushSaPage
import com.dorbetia.live.push.base.bean.PushStreamConfig
import com.dorbetia.live.push.base.utils.PushSysProperties
import com.dorbetia.push.bean.ZegoPublishStreamQualityRecord
import com.zego.zegoavkit2.entities.ZegoPublishStreamQuality

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray

/**
 * 推流FPS检测
 */
class PushFpsChecker {
    /**
     * Read from PushSysProperties on every access, so each tick uses the current thresholds.
     */
    private val pushConfig: PushStreamConfig
        get() = PushSysProperties.pushStreamConfig.get()
    private val logger: PushLogger
        get() = LivePushBaseHook.getPushLogger()

    /**
     * Non-null and not disposed while a stall episode is being watched; onFps and onFpsError use
     * that state to tell a new episode from an ongoing one.
     */
    internal var disposable: Disposable? = null //帧率异常检测及上报
    /**
     * Selects fpsErrorAddEventFirstInterval until the first report of an episode, then
     * fpsErrorAddEventInterval; the ticker's dispose hook sets it back to false.
     */
    private var fpsReported = false //掉帧上报过，用来区分有帧率异常事件
    internal val errorRecords = mutableListOf<ZegoPublishStreamQualityRecord>()
    /**
     * Time of the last SA report, compared against fpsErrorSaInterval; set to 0 when an episode
     * starts, so the first report's saTimeDiff equals the current epoch millis.
     */
    private var saTime = System.currentTimeMillis() //记录上次新增事件时间
    /**
     * Single thread that serializes onFps and ticker work on errorRecords, fpsReported and saTime.
     */
    private val executor = Executors.newSingleThreadExecutor()

    fun onFps(streamQuality: ZegoPublishStreamQuality) {
        exec {
            val vcapFps = streamQuality.vcapFps.toInt()
            val vencFps = streamQuality.vencFps.toInt()
            val vnetFps = streamQuality.vnetFps
            // A sample counts as stalled only when both capture and encode fps are at most zero;
            // one positive value makes it healthy.
            if (vcapFps <= 0 && vencFps <= 0) {
                //vcapFps和vencFps都为0，表示异常
                errorRecords.add(ZegoPublishStreamQualityRecord(streamQuality))
                onFpsError()
            } else {
                // Recovery is posted when stalled samples are still queued or the ticker is still
                // running, so an episode whose samples were already reported and cleared still
                // gets one fps_recover.
                if (errorRecords.isEmpty().not() || (this.disposable != null && this.disposable?.isDisposed == false)) {
                    onFpsRecover()
                    errorRecords.clear()
                }
                // Every healthy sample stops the ticker; when no ticker is running this only sets
                // disposable to null.
                dispose()
            }
        }
    }

    fun start() {
        logger.debug(TAG, "start")
        // Both start and stop only end a running ticker; queued records stay until the next
        // healthy sample clears them.
        dispose()
    }

    fun stop() {
        logger.debug(TAG, "stop")
        dispose()
    }

    internal fun dispose() {
        disposable?.dispose()
        disposable = null
    }

    /**
     * 当FPS产生错误时，比如回调的vcapFps和vencFps为0
     */
    internal fun onFpsError() {
        // A running ticker means this sample joins the current episode, so it is only logged.
        if (disposable != null && disposable?.isDisposed == false) {
            logger.debug(TAG, "onFpsError: ")
        } else {
            logger.saDebug(
                PushSaPage.PushFpsCheck,
                "onFpsError",
                msg = "isDisposed=${disposable?.isDisposed}, 启动监听",
                source = TAG
            )
            saTime = 0L
            // The first tick comes one second after subscription and then one every second; the
            // tick value counts ticks from zero.
            disposable = Observable.interval(1, TimeUnit.SECONDS)
                .doOnDispose {
                    // Runs when dispose() stops the ticker, so the next episode starts again with
                    // the first-report interval and saTime at 0.
                    fpsReported = false
                    saTime = 0L
                }
                .observeOn(Schedulers.from(executor))
                .subscribe {
                    // This tick is delivered on the executor, the same thread as onFps, so it does
                    // not read errorRecords while onFps is changing it.
                    if (errorRecords.isNotEmpty()) {
                        // record.time is subtracted from System.currentTimeMillis(), so it must be
                        // epoch milliseconds.
                        val earliest = errorRecords.minByOrNull { it.time }?.time
                        if (earliest == null) return@subscribe
                        val timeDiff = System.currentTimeMillis() - earliest

                        //间隔检测
                        val interval = if (fpsReported) {
                            pushConfig.fpsCheck.fpsErrorAddEventInterval
                        } else {
                            //第一次掉帧的触发间隔不同
                            pushConfig.fpsCheck.fpsErrorAddEventFirstInterval
                        }

                        // For example, with the oldest sample at 10000 and an interval of 3000, a
                        // tick at 12500 sends nothing and a tick at 13100 sends every queued
                        // sample.
                        if (timeDiff >= interval) {
                            val titles = JSONArray().apply {
                                put("time")
                                put("vcapFps")
                                put("vencFps")
                                put("vnetFps")
                            }
                            // One row per queued sample, in the same column order as titles.
                            val records = JSONArray().apply {
                                errorRecords.forEach { record ->
                                    put(JSONArray().apply {
                                        put(record.time)
                                        put(record.streamQuality.vcapFps.toInt())
                                        put(record.streamQuality.vencFps.toInt())
                                        put(record.streamQuality.vnetFps.toInt())
                                    })
                                }
                            }

                            //SA埋点检测
                            val saTimeDiff = System.currentTimeMillis() - saTime
                            val saInterval = pushConfig.fpsCheck.fpsErrorSaInterval
                            val strParam1 =
                                "timeDiff=$timeDiff, saTimeDiff=$saTimeDiff, interval=$interval, saInterval=$saInterval"

                            val strParam2 = "strParam1 = $titles, strParam2 = $records"
                            // At most one SA report per saInterval; reports in between go to the
                            // info log, while the fps_error event below is posted either way.
                            if (saTimeDiff >= saInterval) {
                                //超过SA检测间隔，埋点上报
                                logger.saDebug(
                                    PushSaPage.PushFpsCheck,
                                    "onFpsError-addEvent",
                                    status = strParam1,
                                    msg = strParam2,
                                    source = TAG
                                )
                                saTime = System.currentTimeMillis()
                            } else {
                                logger.info(
                                    TAG,
                                    "onFpsError-addEvent: $strParam1, $strParam2, fpsReported=$fpsReported, 从error开始第${it}秒"
                                )
                            }
                            fpsReported = true

                            //事件上报
                            EventBus.getDefault().post(
                                AddEvent(
                                    "fps_error",
                                    titles.toString(),
                                    records.toString()
                                )
                            )

                            // Clearing makes the next timeDiff count from the next stalled sample;
                            // the ticker keeps running until a healthy sample arrives.
                            errorRecords.clear()
                        }
                    }
                }
        }
    }

    internal fun onFpsRecover() {
        logger.saDebug(PushSaPage.PushFpsCheck, "onFpsRecover", source = TAG)
        EventBus.getDefault().post(AddEvent("fps_recover"))
    }

    /**
     * Catches any Throwable so a failing task is only printed and does not propagate onto the
     * executor thread.
     */
    private fun exec(task: () -> Unit) {
        executor.execute {
            try {
                task()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        private const val TAG = "PushFpsChecker"
    }
}
