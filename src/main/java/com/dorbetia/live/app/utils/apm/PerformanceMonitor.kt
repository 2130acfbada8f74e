/*
 * Samples device CPU, memory, battery and core count on an RxJava timer and keeps the latest
 * sample in apmInfo for other code to read. start builds the timer only when none is running,
 * using the configured interval. stop disposes the timer and clears the handle, so a later start
 * builds a fresh one. Both are synchronized on the object, so concurrent start and stop calls
 * don't race on disposable. Each sample is stamped when it is built and reports itself expired
 * after one minute.
 */
package com.dorbetia.live.app.utils.apm

import com.dorbetia.library.log.L
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.config.bean.ApmConfig
import com.dorbetia.live.base.utils.PerformanceUtils
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object PerformanceMonitor {
    private const val TAG = "PerformanceMonitor"
    data class ApmInfo(
        val cpu: Int,
        val cpuCores: Int,
        val memory: Int,
        val availableMemory: Int,
        val batteryStatus: PerformanceUtils.BatteryStatus?,
    ) {
        /**
         * Stamped when the instance is built, which is when the sample is taken; it is a body
         * property, so copy() would stamp a new time.
         */
        val time = System.currentTimeMillis()

        fun isExpired(): Boolean {
            // Example: a sample taken at t=0 is still valid at t=60000 ms and expired from 60001
            // ms on, because the comparison is strict.
            return System.currentTimeMillis() - time > AVAILABLE_DURATION
        }

        companion object {
            const val AVAILABLE_DURATION = 60 * 1000L
        }
    }


    private var disposable: Disposable? = null

    /**
     * Read from config on every access, so start uses the current value when it builds a new
     * timer; a running timer keeps the interval it started with.
     */
    private val interval: Long
        get() {
            return (SysProperties.apmConfig.get() as ApmConfig).interval
        }

    var apmInfo: ApmInfo? = null

    @Synchronized
    fun start() {
        var exec = false
        if (disposable == null || disposable?.isDisposed == true) {
            exec = true
            // The first tick comes after 100 ms, then one every interval ms; sampling runs on the
            // io scheduler rather than on the thread that emits the ticks.
            disposable = Flowable.interval(100, interval, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribe({
                    val c = PerformanceUtils.getCpuValue()
                    val m = PerformanceUtils.getMemory()
                    val am = PerformanceUtils.getAppAvailableMemory()
                    val b = PerformanceUtils.getBatteryInfo()
                    val cpuCores = Runtime.getRuntime().availableProcessors()
                    L.d(TAG) { "apm: cpu=$c%, cpuCores=$cpuCores, memory=$m, availableMemory=$am, 电量=${b?.batteryPercent}, ${if (b?.isCharging == true) { "在充电" } else {""}}, ${b?.getChargePluggedName()}" }
                    // Replaces the previous sample; no history is kept.
                    apmInfo = ApmInfo(c, cpuCores, m, am, b)
                }, {})

        }
        L.d(TAG) { "start: exec=$exec, interval=$interval, disposable=$disposable, isDisposed=${disposable?.isDisposed}" }
    }

    @Synchronized
    fun stop() {
        L.d(TAG) { "stop: " }
        disposable?.dispose()
        disposable = null
    }
}
