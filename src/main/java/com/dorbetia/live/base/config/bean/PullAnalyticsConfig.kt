/*
 * Holds pull-stream analytics settings that Gson fills from JSON, mapping snake_case keys through
 * SerializedName. Property initializers and data-class defaults give the values used when a key is
 * absent. Nested configs cover reload, quality change and dropped video frames. The dropped-frame
 * config keeps raw lists private and exposes them as ranges.
 */
package com.dorbetia.live.base.config.bean

import com.google.gson.annotations.SerializedName

class PullAnalyticsConfig {
    /**
     * The private setter means callers read this only, through isEnable() or the property.
     */
    var enable: Boolean = false
        private set
    @SerializedName("sa_report")
    var saReport: Boolean = false
        private set
    @SerializedName("green_screen_dropped_video_frames")
    val greenScreenDroppedVideoFramesConfig = OnDroppedVideoFramesConfig()
    @SerializedName("quality_change_config")
    val qualityChangeConfig = QualityChangeConfig()
    @SerializedName("report_player_types")
    val reportPlayerTypes: List<String> = emptyList()
    @SerializedName("reload_config")
    val reloadConfig = ReloadConfig()
    @SerializedName("report_actions")
    val reportActions: List<String> = listOf(
        "onPlayerStateChanged",
        "onTimelineChanged",
        "onPositionDiscontinuity",
        "onPlaybackParametersChanged",
        "onRepeatModeChanged",
        "onRepeatModeChanged",
        "onPlayerError",
        "onLoadStarted",
        "onLoadCompleted",
        "onLoadCanceled",
        "onLoadError",
        "onDownstreamFormatChanged",
        "onUpstreamDiscarded",
        "onDecoderInputFormatChanged",
        "onDecoderDisabled",
        "onDroppedVideoFrames",
        "onVideoSizeChanged",
        "onRenderedFirstFrame",
        "checkVideoFormat",
        "reloadSource",
    )

    fun isEnable(): Boolean = enable

    /**
     * Defaults are timeGap 3000 and reportDuration 0 when the keys are missing.
     */
    data class ReloadConfig(
        @SerializedName("time_gap") val timeGap: Long = 3000L,
        @SerializedName("report_duration") val reportDuration: Long = 0,
    )

    /**
     * playerTypes defaults to empty, and mediaCodec defaults to true.
     */
    data class QualityChangeConfig(
        val timeout: Long = 5000L,
        val timeout2: Long = 0,
        @SerializedName("media_codec") val mediaCodec: Boolean = true,
        val reload: Boolean = false,
        @SerializedName("report_duration") val reportDuration: Long = 0,
        @SerializedName("player_types") val playerTypes: List<String> = emptyList(),
    )

    data class OnDroppedVideoFramesConfig(
        // Range bounds are [start, end]; missing entries fall back to the range getters' defaults
        @SerializedName("report_dropped_frames") private val reportDroppedFrames: List<Int> = listOf(
            50,
            Int.MAX_VALUE
        ),
        @SerializedName("dropped_frames") private val droppedFrames: List<Int> = listOf(50, Int.MAX_VALUE),
        @SerializedName("elapsed_ms") private val elapsedMs: List<Long> = emptyList(),
        val reload: Boolean = false,
        @SerializedName("report_duration") val reportDuration: Long = 0,
    ) {
        /**
         * Worked cases: [50, MAX] gives 50..Int.MAX_VALUE. [80] gives 80..-1, which is empty. []
         * gives -1..-1, which holds only -1.
         */
        val reportDroppedFramesRange
            get() = IntRange(
                reportDroppedFrames.getOrNull(0) ?: -1,
                reportDroppedFrames.getOrNull(1) ?: -1
            )
        /**
         * Built the same way as reportDroppedFramesRange, from droppedFrames.
         */
        val droppedFramesRange
            get() = IntRange(
                droppedFrames.getOrNull(0) ?: -1,
                droppedFrames.getOrNull(1) ?: -1
            )
        /**
         * With the default empty list this spans -Long.MAX_VALUE..Long.MAX_VALUE, which leaves out
         * only Long.MIN_VALUE.
         */
        val elapsedMsRange
            get() = LongRange(
                elapsedMs.getOrNull(0) ?: -Long.MAX_VALUE,
                elapsedMs.getOrNull(1) ?: Long.MAX_VALUE
            )
    }
}
