/*
 * Estimates download bitrate from network transfers by acting both as an ExoPlayer BandwidthMeter
 * and as the TransferListener it hands out. Synchronized transfer callbacks open a sample when the
 * first concurrent network stream starts, add up its bytes, and close the sample whenever a stream
 * ends. Each closed sample feeds a weighted sliding percentile, and the median becomes the
 * published estimate once enough total time or bytes have built up. Every closed sample is also
 * sent to the registered listeners through the event dispatcher.
 */
package com.dorbetia.live.widget.exoplayer.listener

import android.os.Handler
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.SlidingPercentile
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Clock
import kotlin.math.sqrt

/***
 * 监听用户前拉流下载速度，目前使用ExoPlayer的能力 {@link:DefaultBandwidthMeter}
 */
class BzBandwidthMeter: BandwidthMeter, TransferListener {
    private val eventDispatcher = BandwidthMeter.EventListener.EventDispatcher()
    private val slidingPercentile: SlidingPercentile?
    private val clock: Clock

    /**
     * Volatile because getBitrateEstimate reads it without the lock held by the transfer
     * callbacks; it stays 0 until the estimate thresholds are first met.
     */
    @Volatile
    private var bitrateEstimate: Long = 0

    private var sampleStartTimeMs: Long = 0

    private var sampleBytesTransferred: Long = 0

    private var totalElapsedTimeMs: Long = 0

    private var totalBytesTransferred: Long = 0

    /**
     * Count of network transfers open now; a sample runs while at least one is open.
     */
    private var streamCount: Int = 0

    override fun getBitrateEstimate(): Long{
        return bitrateEstimate
    }

    override fun getTransferListener(): TransferListener? {
        return this
    }

    override fun addEventListener(
        eventHandler: Handler,
        eventListener: BandwidthMeter.EventListener
    ) {
        eventDispatcher.addListener(eventHandler, eventListener)
    }

    override fun removeEventListener(eventListener: BandwidthMeter.EventListener) {
        eventDispatcher.removeListener(eventListener)
    }

    @Synchronized
    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        if (!isNetwork) {
            return
        }
        // Only the first concurrent stream opens a sample; later ones join the sample already
        // running.
        if (streamCount == 0) {
            sampleStartTimeMs = clock.elapsedRealtime()
        }
        streamCount++
    }

    @Synchronized
    override fun onBytesTransferred(
        source: DataSource,
        dataSpec: DataSpec,
        isNetwork: Boolean,
        bytesTransferred: Int
    ) {
        if (!isNetwork) {
            return
        }
        sampleBytesTransferred += bytesTransferred.toLong()
    }

    @Synchronized
    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        if (!isNetwork) {
            return
        }
        // Throws if a network end arrives without a matching network start.
        Assertions.checkState(streamCount > 0)
        val nowMs = clock.elapsedRealtime()
        onBandwidthCalculate()
        streamCount--
        if (streamCount > 0) {
            sampleStartTimeMs = nowMs
        }
    }

    @Synchronized
    fun onBandwidthCalculate() {
        val nowMs = clock.elapsedRealtime()
        val sampleElapsedTimeMs = (nowMs - sampleStartTimeMs).toInt()
        totalElapsedTimeMs += sampleElapsedTimeMs.toLong()
        totalBytesTransferred += sampleBytesTransferred.toLong()
        // Zero-length samples still add to the totals and are still sent to listeners, but add no
        // point to the percentile, so there is no division by zero.
        if (sampleElapsedTimeMs > 0) {
            // Bytes times 8000 over milliseconds gives bits per second, e.g. 250000 bytes in 1000
            // ms gives 2000000 bps.
            val bitsPerSecond = sampleBytesTransferred * 8000 / sampleElapsedTimeMs.toLong()
            val bitsPerSecondFloat = bitsPerSecond.toFloat()
            // The weight is the square root of the sample's bytes, so 250000 bytes weigh 500 and
            // bigger samples count more in the window.
            slidingPercentile!!.addSample(
                sqrt(sampleBytesTransferred.toDouble()).toInt(),
                bitsPerSecondFloat
            )
            // Until 2000 ms or 524288 bytes have been seen in total, samples are stored but the
            // estimate keeps its old value.
            if (totalElapsedTimeMs >= ELAPSED_MILLIS_FOR_ESTIMATE || totalBytesTransferred >= BYTES_TRANSFERRED_FOR_ESTIMATE) {
                val bitrateEstimateFloat = slidingPercentile.getPercentile(0.5f)
                bitrateEstimate = bitrateEstimateFloat.toLong()
            }
        }
        notifyBandwidthSample(sampleElapsedTimeMs, sampleBytesTransferred, bitrateEstimate)
        // Starting the next sample here means a call from outside the transfer callbacks splits
        // the running sample.
        sampleStartTimeMs = nowMs
        sampleBytesTransferred = 0
    }

    private fun notifyBandwidthSample(
        elapsedMs: Int,
        bytes: Long,
        bitrate: Long
    ) {
        eventDispatcher.bandwidthSample(elapsedMs, bytes, bitrate)
    }

    companion object {
        /**
         * The default maximum weight for the sliding window.
         */
        private const val DEFAULT_SLIDING_WINDOW_MAX_WEIGHT: Int = 2000
        private const val TAG = "BzBandwidthMeter"
        private const val ELAPSED_MILLIS_FOR_ESTIMATE = 2000
        private const val BYTES_TRANSFERRED_FOR_ESTIMATE = 512 * 1024
    }

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {

    }

    /**
     * Uses the system clock and a percentile window capped at the default max weight.
     */
    init{
        clock = Clock.DEFAULT
        slidingPercentile = SlidingPercentile(DEFAULT_SLIDING_WINDOW_MAX_WEIGHT)
    }
}
