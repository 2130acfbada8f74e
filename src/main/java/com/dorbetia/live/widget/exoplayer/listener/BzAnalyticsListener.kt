/*
 * Listens to ExoPlayer analytics callbacks for one player, logs them, and sends selected ones as
 * SA records through SaUtils. It also watches for two playback faults that lead to a source
 * reload. Most callbacks report only while a time window opened by enableSa is open, and only
 * onDroppedVideoFrames and reloadSource open it, so ordinary events are reported just after a
 * suspected green screen or a reload. Video size changes are held in onVideoSizeChangedData and
 * sent later, with a dropped-frame report or with a height mismatch found by checkVideoFormat.
 * Quality changes from LiveRoomQualityChange schedule delayed height checks against the pull
 * settings, and a mismatch or a green-screen guess posts a ReloadEvent on reloadLiveData, at most
 * once per reloadConfig.timeGap.
 */
package com.dorbetia.live.widget.exoplayer.listener

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.library.log.L
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.config.bean.PullAnalyticsConfig
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.debugToast
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.push.base.DefinitionLevel
import com.dorbetia.live.utils.definition.LiveRoomQualityChange
import com.dorbetia.live.widget.exoplayer.bean.PlayerPlace
import com.dorbetia.teledata.SaUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayerHelper
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.IOException
import java.text.SimpleDateFormat
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

/**
 * getPlayer is called again at each check rather than stored, so a check sees whatever player the
 * supplier returns at that moment, and a null result skips the check. A null lifecycleOwner turns
 * off quality-change observation and the delayed checks entirely.
 */
class BzAnalyticsListener(
    val lifecycleOwner: LifecycleOwner?,
    var getPlayer : () -> SimpleExoPlayer?
) : AnalyticsListener {

    /**
     * Set only by onRelease and never cleared; qualityObserver reads it so that a quality change
     * delivered after release is ignored.
     */
    var isReleased = false
        private set

    internal var uri: Uri? = null
    private var playerPlace: PlayerPlace? = null
    /**
     * Assigning name rebuilds TAG, which tells log lines from different players apart; the initial
     * empty value is stored directly without the setter, which is why TAG starts without a suffix.
     */
    private var name: String = ""
        set(value) {
            TAG = "BzAnalyticsListener-$value"
            field = value
        }
    private var TAG: String = "BzAnalyticsListener"

    /**
     * Turns epoch milliseconds into TIME_POINT text in onVideoSizeChanged and reloadSource; inside
     * onDecoderInputFormatChanged the parameter named format hides this field.
     */
    private val format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * Re-read from SysProperties on every access, so config changes apply at once; the !! throws
     * when the pull stream config is absent, which the surrounding try blocks absorb where there
     * is one.
     */
    private val config: PullAnalyticsConfig
        get() = SysProperties.pullStreamConfig.get()!!.pullAnalyticsConfig

    /**
     * Minimum milliseconds between reloads, compared with getReloadTimeDiff before both the
     * green-screen reload and the height-mismatch reload.
     */
    private val reloadTimeGap: Long
        get() = config.reloadConfig.timeGap

    /**
     * Like most callbacks here, it always logs but builds and sends an SA record only while
     * isSaEnabled is true, that is within the last window opened by enableSa; playWhenReady is
     * sent as 1 or 0.
     */
    override fun onPlayerStateChanged(
        eventTime: AnalyticsListener.EventTime,
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        L.d(TAG) {
            "onPlayerStateChanged: playWhenReady=$playWhenReady" +
                    ", playbackState=$playbackState" +
                    ", eventTime=${eventTime.toJsonOrThrow()}"
        }
        if (isSaEnabled()) {
            track(
                getSaData("onPlayerStateChanged")
                    .putInt(SaCol.STATUS, playbackState)
                    .putInt(SaCol.INT_PARAM_0, if (playWhenReady) 1 else 0)
                    .putString(SaCol.STATUS_STRING) { eventTime.toJsonOrThrow() })
        }
    }

    /**
     * The reason code goes to STATUS, the same column onPlayerStateChanged uses for the playback
     * state, so only ACTION tells the two records apart.
     */
    override fun onTimelineChanged(
        eventTime: AnalyticsListener.EventTime,
        reason: Int
    ) {
        L.d(TAG) { "onTimelineChanged: reason=$reason" }
        if (isSaEnabled()) {
            track(
                getSaData("onTimelineChanged")
                    .putInt(SaCol.STATUS, reason)
                    .putString(SaCol.STATUS_STRING) { eventTime.toJsonOrThrow() })
        }
    }

    override fun onPositionDiscontinuity(
        eventTime: AnalyticsListener.EventTime,
        reason: Int
    ) {
        L.d(TAG) { "onPositionDiscontinuity: reason=$reason" }
        if (isSaEnabled()) {
            track(
                getSaData("onPositionDiscontinuity")
                    .putInt(SaCol.STATUS, reason)
                    .putString(SaCol.STATUS_STRING) { eventTime.toJsonOrThrow() })
        }
    }

    /**
     * The whole PlaybackParameters object is serialized with Gson into PARAM_0.
     */
    override fun onPlaybackParametersChanged(
        eventTime: AnalyticsListener.EventTime,
        playbackParameters: PlaybackParameters
    ) {
        L.d(TAG) { "onPlaybackParametersChanged: playbackParameters=$playbackParameters" }
        if (isSaEnabled()) {
            track(
                getSaData("onPlaybackParametersChanged")
                    .putString(SaCol.PARAM_0) { playbackParameters.toJsonOrThrow() }
                    .putString(SaCol.STATUS_STRING) { eventTime.toJsonOrThrow() })
        }
    }

    override fun onRepeatModeChanged(
        eventTime: AnalyticsListener.EventTime,
        repeatMode: Int
    ) {
        L.d(TAG) { "onRepeatModeChanged: repeatMode=$repeatMode" }
        if (isSaEnabled()) {
            track(
                getSaData("onRepeatModeChanged")
                    .putInt(SaCol.INT_PARAM_0, repeatMode)
                    .putString(SaCol.STATUS_STRING) { eventTime.toJsonOrThrow() })
        }
    }

    /**
     * Repeat mode and the shuffle flag both use INT_PARAM_0; the ACTION column distinguishes them.
     */
    override fun onShuffleModeChanged(
        eventTime: AnalyticsListener.EventTime,
        shuffleModeEnabled: Boolean
    ) {
        L.d(TAG) { "onShuffleModeChanged: shuffleModeEnabled=$shuffleModeEnabled" }
        if (isSaEnabled()) {
            track(
                getSaData("onShuffleModeChanged")
                    .putInt(SaCol.INT_PARAM_0, if (shuffleModeEnabled) 1 else 0)
                    .putString(SaCol.STATUS_STRING) { eventTime.toJsonOrThrow() })
        }
    }

    /**
     * A null error.message becomes the text "null" through toString rather than leaving
     * ERROR_MESSAGE unset.
     */
    override fun onPlayerError(
        eventTime: AnalyticsListener.EventTime,
        error: PlaybackException
    ) {
        L.d(TAG) { "onPlayerError: error=$error, eventTime=${eventTime.toJsonOrThrow()}" }
        if (isSaEnabled()) {
            track(
                getSaData("onPlayerError")
                    .putString(SaCol.ERROR_MESSAGE) { error.message.toString() }
                    .putString(SaCol.PARAM_0) { error.toString() }
                    .putString(SaCol.STATUS_STRING) { eventTime.toJsonOrThrow() })
        }
    }

    /**
     * Only logged, never reported.
     */
    override fun onTracksChanged(
        eventTime: AnalyticsListener.EventTime,
        tracks: Tracks
    ) {
        L.d(TAG) {
            "onTracksChanged: trackGroups=$tracks"
        }
    }

    /**
     * Load start, completion, cancellation and error share one layout: load info in PARAM_0 and
     * media load data in PARAM_1.
     */
    override fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        L.d(TAG) {
            "onLoadStarted: loadEventInfo=$loadEventInfo, mediaLoadData=$mediaLoadData"
        }
        if (isSaEnabled()) {
            track(
                getSaData("onLoadStarted")
                    .putString(SaCol.PARAM_0) { loadEventInfo.toJsonOrThrow() }
                    .putString(SaCol.PARAM_1) { mediaLoadData.toJsonOrThrow() }
                    .putString(SaCol.STATUS_STRING) { eventTime.toJsonOrThrow() })
        }
    }

    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        L.d(TAG) {
            "onLoadCompleted: loadEventInfo=$loadEventInfo, mediaLoadData=$mediaLoadData"
        }
        if (isSaEnabled()) {
            track(
                getSaData("onLoadCompleted")
                    .putString(SaCol.PARAM_0) { loadEventInfo.toJsonOrThrow() }
                    .putString(SaCol.PARAM_1) { mediaLoadData.toJsonOrThrow() }
                    .putString(SaCol.STATUS_STRING) { eventTime.toJsonOrThrow() })
        }
    }

    /**
     * Unlike onLoadStarted and onLoadCompleted, the log line here serializes both arguments with
     * Gson instead of using their toString.
     */
    override fun onLoadCanceled(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        L.d(TAG) {
            "onLoadCanceled: loadEventInfo=${loadEventInfo.toJsonOrThrow()}" +
                    ", mediaLoadData=${mediaLoadData.toJsonOrThrow()}"
        }
        if (isSaEnabled()) {
            track(
                getSaData("onLoadCanceled")
                    .putString(SaCol.PARAM_0) { loadEventInfo.toJsonOrThrow() }
                    .putString(SaCol.PARAM_1) { mediaLoadData.toJsonOrThrow() }
                    .putString(SaCol.STATUS_STRING) { eventTime.toJsonOrThrow() })
        }
    }

    /**
     * wasCanceled is sent as text in PARAM_2 rather than as an int column.
     */
    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        L.d(TAG) {
            "onLoadError: loadEventInfo=$loadEventInfo" +
                    ", mediaLoadData=$mediaLoadData" +
                    ", error=$error" +
                    ", wasCanceled=$wasCanceled" +
                    ", eventTime=${eventTime.toJsonOrThrow()}"
        }
        if (isSaEnabled()) {
            track(
                getSaData("onLoadError")
                    .putString(SaCol.PARAM_0) { loadEventInfo.toJsonOrThrow() }
                    .putString(SaCol.PARAM_1) { mediaLoadData.toJsonOrThrow() }
                    .putString(SaCol.PARAM_2, "wasCanceled=$wasCanceled")
                    .putString(SaCol.ERROR_MESSAGE) { error.message.toString() }
                    .putString(SaCol.STATUS_STRING) { eventTime.toJsonOrThrow() })
        }
    }

    /**
     * Media load data goes to PARAM_1 here, the same column the load callbacks use, and PARAM_0
     * stays empty.
     */
    override fun onDownstreamFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        mediaLoadData: MediaLoadData
    ) {
        L.d(TAG) {
            "onDownstreamFormatChanged: mediaLoadData=$mediaLoadData"
        }
        if (isSaEnabled()) {
            track(
                getSaData("onDownstreamFormatChanged")
                    .putString(SaCol.PARAM_1) { mediaLoadData.toJsonOrThrow() }
                    .putString(SaCol.STATUS_STRING) { eventTime.toJsonOrThrow() })
        }
    }

    override fun onUpstreamDiscarded(
        eventTime: AnalyticsListener.EventTime,
        mediaLoadData: MediaLoadData
    ) {
        L.d(TAG) {
            "onUpstreamDiscarded: mediaLoadData=$mediaLoadData"
        }
        if (isSaEnabled()) {
            track(
                getSaData("onUpstreamDiscarded")
                    .putString(SaCol.PARAM_1) { mediaLoadData.toJsonOrThrow() }
                    .putString(SaCol.STATUS_STRING) { eventTime.toJsonOrThrow() })
        }
    }

    /**
     * Only logged; this surface size is separate from the decoded video size tracked in
     * onVideoSizeChanged.
     */
    override fun onSurfaceSizeChanged(
        eventTime: AnalyticsListener.EventTime,
        width: Int,
        height: Int
    ) {
        L.d(TAG) { "onSurfaceSizeChanged: width=$width, height=$height" }
    }

    /**
     * Video and audio input format changes share one handler, told apart by the C.TRACK_TYPE_*
     * value written to INT_PARAM_0.
     */
    override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) = onDecoderInputFormatChanged(eventTime, C.TRACK_TYPE_VIDEO, format)
    override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) = onDecoderInputFormatChanged(eventTime, C.TRACK_TYPE_AUDIO, format)

    private fun onDecoderInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        trackType: Int,
        format: Format
    ) {
        L.d(TAG) { "onDecoderInputFormatChanged: trackType=$trackType, format=$format" }
        if (isSaEnabled()) {
            track(
                getSaData("onDecoderInputFormatChanged")
                    .putInt(SaCol.INT_PARAM_0, trackType)
                    .putString(SaCol.PARAM_0, "format=$format")
                    .putString(SaCol.STATUS_STRING) { eventTime.toJsonOrThrow() })
        }
    }

    /**
     * Both decoder-disable callbacks share onDecoderDisabled the same way, with the decoder
     * counters serialized into PARAM_0.
     */
    override fun onVideoDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) = onDecoderDisabled(eventTime, C.TRACK_TYPE_VIDEO, decoderCounters)
    override fun onAudioDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) = onDecoderDisabled(eventTime, C.TRACK_TYPE_AUDIO, decoderCounters)

    private fun onDecoderDisabled(
        eventTime: AnalyticsListener.EventTime,
        trackType: Int,
        decoderCounters: DecoderCounters
    ) {
        L.d(TAG) {
            "onDecoderDisabled: trackType=$trackType, decoderCounters=${decoderCounters.toJsonOrThrow()}"
        }
        if (isSaEnabled()) {
            track(
                getSaData("onDecoderDisabled")
                    .putInt(SaCol.INT_PARAM_0, trackType)
                    .putString(SaCol.PARAM_0) { decoderCounters.toJsonOrThrow() }
                    .putString(SaCol.STATUS_STRING) { eventTime.toJsonOrThrow() })
        }
    }

    /**
     * Decides whether a dropped-frame event is worth reporting and whether it looks like a green
     * screen; unlike the other callbacks it ignores isSaEnabled and is one of the two places that
     * open the SA window. The try keeps a config or Gson failure from escaping into the player's
     * callback.
     */
    override fun onDroppedVideoFrames(
        eventTime: AnalyticsListener.EventTime,
        droppedFrames: Int,
        elapsedMs: Long
    ) {
        try {
            val onVideoSizeChangedTime = onVideoSizeChangedData?.first ?: 0L
            val onVideoSizeChangedSaData = onVideoSizeChangedData?.second
            val greenScreenDroppedVideoFrames = config.greenScreenDroppedVideoFramesConfig
            // mayBeGreen needs both the dropped count and the elapsed time inside their configured
            // ranges, while reportData checks only the count against its own range, so an event
            // can be reported without being treated as a green screen.
            val mayBeGreen = greenScreenDroppedVideoFrames.droppedFramesRange.contains(droppedFrames)
                    && greenScreenDroppedVideoFrames.elapsedMsRange.contains(elapsedMs)
            val reportData = greenScreenDroppedVideoFrames.reportDroppedFramesRange.contains(droppedFrames)
            val reloadTimeDiff = getReloadTimeDiff()
            L.d(TAG) {
                "onDroppedVideoFrames: droppedFrames=$droppedFrames" +
                        ", elapsedMs=$elapsedMs" +
                        ", mayBeGreen=$mayBeGreen" +
                        ", reloadTimeDiff=$reloadTimeDiff" +
                        ", System.currentTimeMillis()-onVideoSizeChangedTime=${System.currentTimeMillis() - onVideoSizeChangedTime}"
            }
            // A third trigger is a held size change recorded less than 30 000 ms ago: a size
            // change at t and drops at t + 12 s qualify (12 000 < 30 000) even when the counts
            // fall outside both ranges. A reportDuration of 0 or less turns all reporting here
            // off.
            if ((mayBeGreen
                        || reportData
                        || (onVideoSizeChangedSaData != null
                            && onVideoSizeChangedTime > 0
                            && System.currentTimeMillis() - onVideoSizeChangedTime < 30 * 1000)
                        ) && greenScreenDroppedVideoFrames.reportDuration > 0L) {
                // The held size change is sent before the drop record and then cleared whether or
                // not it existed, so it is reported at most once.
                if (onVideoSizeChangedSaData != null) {
                    // 发送 onVideoSizeChanged 的上报数据
                    track(onVideoSizeChangedSaData)
                }
                this.onVideoSizeChangedData = null

                // 发送 onDroppedVideoFrames 的上报数据
                track(
                    getSaData("onDroppedVideoFrames")
                        .putInt(SaCol.INT_PARAM_0, droppedFrames)
                        .putInt(SaCol.INT_PARAM_1, elapsedMs.toInt())
                        .putString(SaCol.PARAM_0, "onVideoSizeChanged=${onVideoSizeChangedSaData != null}")
                        .putString(SaCol.STATUS_STRING) { eventTime.toJsonOrThrow() }
                        .putString(SaCol.CONFIG) { greenScreenDroppedVideoFrames.toJsonOrThrow() }
                        .putString(SaCol.ERROR_MESSAGE) { if (mayBeGreen) "可能绿屏" else null }
                )
                // The window opens only after both records have gone through track, so these two
                // records do not depend on it.
                enableSa(greenScreenDroppedVideoFrames.reportDuration)
            }

            // Reloading needs the green-screen guess, the config's reload flag and more than
            // reloadTimeGap since the last ReloadEvent; reloadSource posts a new event, and its
            // time is what later gap checks measure from.
            if (mayBeGreen && greenScreenDroppedVideoFrames.reload) {
                if (reloadTimeDiff > reloadTimeGap) {
                    debugToast("检测到可能绿屏")
                    reloadSource(ReloadEvent("绿屏", System.currentTimeMillis()))
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onVideoSizeChanged(
        eventTime: AnalyticsListener.EventTime,
        width: Int,
        height: Int,
        unappliedRotationDegrees: Int,
        pixelWidthHeightRatio: Float
    ) {
        L.d(TAG) {
            "onVideoSizeChanged: width=$width, height=$height" +
                    ", unappliedRotationDegrees=$unappliedRotationDegrees" +
                    ", pixelWidthHeightRatio=$pixelWidthHeightRatio" +
                    ", ${Thread.currentThread()}"
        }
        // Only a width or height different from the previous callback records a new held entry,
        // replacing any earlier one; after reset the stored 0×0 means the first non-zero size is
        // recorded. The entry is sent later by onDroppedVideoFrames or checkVideoFormat, not here.
        if (width != lastWidth || height != lastHeight) {
            L.d(TAG) { "onVideoSizeChanged: 记录" }
            onVideoSizeChangedData = System.currentTimeMillis() to getSaData("onVideoSizeChanged")
                .putString(SaCol.PARAM_0, "pixelWidthHeightRatio=$pixelWidthHeightRatio")
                .putInt(SaCol.INT_PARAM_0, width)
                .putInt(SaCol.INT_PARAM_1, height)
                .putInt(SaCol.INT_PARAM_2, unappliedRotationDegrees)
                .putString(SaCol.TIME_POINT, format.format(System.currentTimeMillis()))
                .putString(SaCol.STATUS_STRING) { eventTime.toJsonOrThrow() }
        }
        // Updated on every call, even when nothing was recorded, so the comparison is always with
        // the immediately previous size.
        lastWidth = width
        lastHeight = height
    }

    override fun onRenderedFirstFrame(
        eventTime: AnalyticsListener.EventTime,
        output: Any,
        renderTimeMs: Long
    ) {
        L.d(TAG) {
            "onRenderedFirstFrame: surface=$output"
        }
        if (isSaEnabled()) {
            track(
                getSaData("onRenderedFirstFrame")
                    .putString(SaCol.STATUS_STRING) { eventTime.toJsonOrThrow() }
            )
        }
    }

    /**
     * checkVideoFormat 的执行 Job
     */
    private var qualityChangeJob: Job? = null

    /**
     * 上次 [onVideoSizeChanged] 的时间与数据, 丢帧或者宽高不一致时会发送上报数据
     */
    private var onVideoSizeChangedData: Pair<Long, SaData>? = null

    /**
     * 上次的 width
     */
    private var lastWidth: Int = 0

    /**
     * 上次的 height
     */
    private var lastHeight: Int = 0

    /**
     * 目标拉流档位
     */
    private var pullLevel: Int = 0

    /**
     * SA上报过期时间戳, 毫秒
     */
    private var logExpireTime = 0L

    /**
     * 重新拉流事件: 原因与时间
     */
    data class ReloadEvent(val event: String, val time: Long)

    /**
     * 最后一次重新拉流的原因与时间, 用于计算距上次重新拉流的间隔
     */
    val reloadLiveData = BaseLiveData<ReloadEvent>()

    /**
     * The flag stops a quality change already on its way to qualityObserver, removing the observer
     * stops new ones, and reset cancels any pending check job; reloadLiveData keeps its last
     * event.
     */
    fun onRelease() {
        L.d(TAG) { "onRelease: [${hashCode()}]" }
        isReleased = true
        LiveRoomQualityChange.liveData.removeObserver(qualityObserver)
        reset()
    }

    /**
     * Supplies the context every record carries: name and uri become NAME and SOURCE in getSaData,
     * playerPlace decides whether onQualityChange and track act, and pullLevel is the requested
     * level that checkVideoFormat clamps. Until this runs playerPlace is null and onQualityChange
     * returns at once.
     */
    fun setInfo(
        name: String,
        uri: Uri?,
        pullLevel: Int,
        playerPlace: PlayerPlace
    ) {
        this.name = name
        this.uri = uri
        this.playerPlace = playerPlace
        this.pullLevel = pullLevel
    }

    /**
     * Must stay above the init block: Kotlin runs property initializers and init blocks top to
     * bottom, so this observer is already built when init registers it. The !! assumes the live
     * data never delivers null.
     */
    private val qualityObserver = DefaultObserver<LiveRoomQualityChange> { qualityChange ->
        if (isReleased) return@DefaultObserver
        onQualityChange(qualityChange!!)
    }

    init {
        // Quality changes are observed only when a lifecycleOwner is given; onRelease removes the
        // observer.
        lifecycleOwner?.let {
            LiveRoomQualityChange.liveData.observe(it, qualityObserver)
        }
    }

    /**
     * Filters by player type, matched ignoring case against qualityChangeConfig.playerTypes, then
     * replaces any pending check so that only the latest quality change is verified.
     */
    private fun onQualityChange(qualityChange: LiveRoomQualityChange) {

        try {
            val playerPlace = playerPlace ?: return

            if (!config.qualityChangeConfig.playerTypes.any { it.equals(playerPlace.typeName, true)}) {
                return
            }
            L.d(TAG) {
                "onQualityChange: [${hashCode()}]" +
                        " qualityChange=${qualityChange.toJsonOrThrow()}" +
                        ", playerType=$playerPlace" +
                        ", name=$name" +
                        ", isReleased=$isReleased" +
                        ", uri=$uri"
            }

            // Cancelling first means a burst of quality changes yields checks only for the last
            // one, timed from its arrival.
            qualityChangeJob?.cancel()

            // Runs on the main thread. It checks once after timeout, and once more at timeout2 if that is
            // later. For example, timeout 3000 and timeout2 8000 check at 3000 ms and again 5000
            // ms later. If timeout2 <= timeout, only one check runs. The second check runs
            // whatever the first one returned. With no lifecycleOwner, no job starts and nothing
            // is checked.
            qualityChangeJob = lifecycleOwner?.lifecycleScope?.launch(Dispatchers.Main) {
                val qualityChangeConfig = config.qualityChangeConfig
                delay(qualityChangeConfig.timeout)
                checkVideoFormat(qualityChange)
                val leftTime = qualityChangeConfig.timeout2 - qualityChangeConfig.timeout
                if (leftTime > 0L) {
                    delay(leftTime)
                    checkVideoFormat(qualityChange)
                }
                // Clears the reference once both checks are done; a cancelled job stops at its
                // delay and never reaches this line.
                qualityChangeJob = null
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }



    /**
     * 检查当前拉流视频信息和目标拉流档位信息是否一致
     */
    private fun checkVideoFormat(qualityChangeEvent: LiveRoomQualityChange): Boolean {
        try{
            val player = getPlayer() ?: return false

            with(SimpleExoPlayerHelper(player)) {
                // The requested level is raised to at least Normal and then capped at the pushed
                // level; for example pullLevel 4 with pushLevel 3, and Normal at or below 3, gives
                // 3. If pushLevel is below Normal, the cap wins and the result is pushLevel.
                val targetPullLevel = pullLevel.coerceAtLeast(DefinitionLevel.Normal.value)
                    .coerceAtMost(qualityChangeEvent.pushLevel)
                // The first pull setting whose level equals the clamped level supplies the
                // expected height; with no such setting the check ends with false.
                val setting = SysProperties.pullStreamConfig.get()!!.pullSettings
                    .firstOrNull { it.level == targetPullLevel }
                    ?: return false
                val reloadTimeDiff = getReloadTimeDiff()

                val qualityChangeConfig = config.qualityChangeConfig
                // The return inside apply leaves checkVideoFormat itself because apply is inline,
                // so the !! that follows never sees null.
                val mediaInfo = getMediaInfo(qualityChangeConfig.mediaCodec)
                    .apply {
                        if (this == null) return false
                    }!!

                // Only height is compared, so a width difference alone counts as a match.
                val heightMatch = mediaInfo.height == setting.height

                L.d(TAG) {
                    "checkVideoFormat: n秒后" +
                            ". timeout=${qualityChangeConfig.timeout}" +
                            ", reload=${qualityChangeConfig.reload}" +
                            ", targetPullLevel=$targetPullLevel" +
                            ", pushLevel=${qualityChangeEvent.pushLevel}" +
                            ", uri=$uri"
                }
                L.d(TAG) {
                    "checkVideoFormat: [${mediaInfo.type}].height=${mediaInfo.height}" +
                            ", pullSetting(lv$targetPullLevel).height=${setting.height}" +
                            ", 是否一致=${heightMatch}" +
                            "; reloadTimeDiff=$reloadTimeDiff"
                }
                // Compares the media info with the player's own videoFormat purely for logging; it
                // does not change the outcome.
                if (player.videoFormat == null || mediaInfo.height != player.videoFormat!!.height) {
                    L.e(TAG) {
                        "checkVideoFormat: [${mediaInfo.type}].height=${mediaInfo.height}" +
                                ", videoFormat.height=${player.videoFormat?.height}"
                    }
                }

                // 视频高度不一致
                if (!heightMatch && reloadTimeDiff > reloadTimeGap) {
                    L.d(TAG) { "checkVideoFormat: 视频宽高不一致" }
                    // Reporting here depends on qualityChangeConfig.reportDuration being positive
                    // but, unlike onDroppedVideoFrames, does not open the SA window; the held size
                    // change is sent and cleared first, as there.
                    if (qualityChangeConfig.reportDuration > 0L) {
                        val onVideoSizeChangedSaData = onVideoSizeChangedData?.second
                        onVideoSizeChangedSaData?.let {
                            track(it)
                        }
                        L.d(TAG) {
                            onVideoSizeChangedSaData?.let {
                                "onQualityChange: n秒后. postValue, ${it.json()}"
                            } ?: "onQualityChange: n秒后. postValue"
                        }
                        onVideoSizeChangedData = null
                        track(
                            getSaData("checkVideoFormat")
                                .putString(SaCol.CONFIG) { qualityChangeConfig.toJsonOrThrow() }
                                .putString(SaCol.PARAM_0, setting.toString())
                                .putString(SaCol.PARAM_1, mediaInfo.toString())
                                .putInt(SaCol.INT_PARAM_0, if (heightMatch) 1 else -1)
                                .putInt(SaCol.INT_PARAM_1, reloadTimeDiff.toInt())
                                .putString(SaCol.ERROR_MESSAGE) {
                                    "[${mediaInfo.type}].height(${mediaInfo.height}) == pullSetting.height(${setting.height})"
                                }
                                .apply {
                                    // PARAM_2 is added only when the player's videoFormat height
                                    // also disagrees with the media info.
                                    player.videoFormat?.let {
                                        if (mediaInfo.height != it.height) {
                                            putString(
                                                SaCol.PARAM_2
                                            ) { "[${mediaInfo.type}]=${mediaInfo.height}, videoFormat.height=${it.height}" }
                                        }
                                    }
                                }
                        )
                    }
                    // The reload follows the reload flag on its own, so it still happens when
                    // reportDuration is 0 and nothing is reported.
                    if (qualityChangeConfig.reload) {
                        reloadSource(ReloadEvent("onQualityChangeDelay", System.currentTimeMillis()))
                    }
                    return true
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 重播并发送SA
     */
    private fun reloadSource(event: ReloadEvent) {
        // The event is posted whether or not reporting is on, and its time is what
        // getReloadTimeDiff measures from.
        config.reloadConfig.apply {
            if (reportDuration > 0L) {
                track(
                    getSaData("reloadSource")
                        .putString(SaCol.STATUS_STRING, event.event)
                        .putString(SaCol.TIME_POINT, format.format(event.time))
                        .putString(SaCol.MESSAGE, event.toString())
                )
                // Callbacks after a reload are reported for reloadConfig.reportDuration
                // milliseconds from now.
                enableSa(config.reloadConfig.reportDuration)
            }
            reloadLiveData.postValue(event)
        }
    }

    /**
     * Returns the listener to its starting state, except for isReleased and reloadLiveData, which
     * keeps the last reload time.
     */
    private fun reset() {
        logExpireTime = 0
        onVideoSizeChangedData = null
        lastWidth = 0
        lastHeight = 0
        qualityChangeJob?.cancel()
        qualityChangeJob = null
    }

    /**
     * With no reload yet, the fallback 0 makes the result the full current epoch milliseconds, so
     * the first reload is never held back by the gap; after a reload posted 4000 ms ago it returns
     * about 4000.
     */
    private fun getReloadTimeDiff() = System.currentTimeMillis() - (reloadLiveData.value?.time ?: 0L)

    /**
     * logExpireTime starts at 0, so reporting gated by this check stays off until enableSa runs.
     */
    private fun isSaEnabled() = System.currentTimeMillis() < logExpireTime

    /**
     * Replaces the expiry rather than extending it: a 60 000 ms window opened 10 000 ms ago,
     * followed by enableSa(20000), ends 20 000 ms from now, not 50 000.
     */
    private fun enableSa(duration: Long) {
        logExpireTime = System.currentTimeMillis() + duration
    }

    /**
     * Every record starts with ACTION, NAME and, when uri is set, SOURCE; track later filters on
     * ACTION.
     */
    private fun getSaData(action: String) = SaData().apply {
        putString(SaCol.ACTION, action)
        putString(SaCol.NAME, name)
        uri?.let {
            putString(SaCol.SOURCE, it.toString())
        }
    }

    /**
     * Three config gates apply in order: the global saReport switch, the player type matched
     * ignoring case, and ACTION being listed in reportActions. A failed gate or a thrown
     * exception, including a config read error, drops the record without propagating.
     */
    private fun track(data: SaData) {
        try {
            if (!config.saReport) {
                L.e(TAG) { "track: config.saReport=false, data=${data.json()}" }
                return
            }
            if (!config.reportPlayerTypes.any { it.equals(playerPlace?.typeName, true) }) {
                L.d(TAG) { "track: reportPlayerTypes not contains ${playerPlace?.typeName}" }
                return
            }
            val action = data.opt(SaCol.ACTION)
            if (!config.reportActions.contains(action)) {
                L.e(TAG) { "track: config.reportActions not contains [${action}]" }
                return
            }
            SaUtils.track(SaPage.BzAnalyticsListener, data)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * An RxJava Observable is refused with a RuntimeException; any other receiver is serialized
     * with disableHtmlGson.
     */
    private fun Any.toJsonOrThrow(): String {
        if (this is Observable<*>) {
            throw (RuntimeException("io.reactivex.Observable can not to json"))
        }
        return disableHtmlGson.toJson(this)
    }
}
