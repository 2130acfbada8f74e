/*
 * Holds push-stream tuning values that Gson deserializes, with each field read from its snake_case
 * key via @SerializedName. A field keeps its initializer here when its key is absent. Stuck and
 * frame-rate monitoring thresholds, countdowns and cycle lengths sit at the top level. Frame-rate
 * error checks, per-name frame-rate targets and quality reporting settings are grouped in nested
 * data classes. getMinFps and getGoodFps resolve frame-rate targets by name from fpsSettings.
 */
package com.dorbetia.live.push.base.bean

import com.google.gson.annotations.SerializedName

/**
 * 推流配置
 */
class PushStreamConfig {
    /**
     * Stays null when the key is absent, unlike the non-null fields below.
     */
    @SerializedName("zego_traffic_control_properties")
    var zegoTrafficControlProperties: List<Int>? = null

    /**
     * Looked up by name in getMinFps and getGoodFps; when it is empty, both return their
     * fallbacks.
     */
    @SerializedName("fps_settings")
    var fpsSettings: List<FpsSetting> = ArrayList()

    // 卡顿监测倒计时，单位：ms
    @SerializedName("stuck_monitor_countdown_ms")
    var stuckMonitorCountDownMs = 10_000L

    // 帧率正常监测倒计时，单位：ms
    @SerializedName("good_fps_monitor_countdown_ms")
    var goodFpsMonitorCountDownMs = 10_000L

    // 多少毫秒无流更新算卡住很久了（无画面）
    @SerializedName("stuck_much_delay_threshold")
    var stuckMuchDelayThreshold = 6_000L

    // 多少毫秒无流更新算卡住了
    @SerializedName("stuck_delay_threshold")
    var stuckDelayThreshold = 3_000L

    /**
     * Int, unlike the Long stuck thresholds above.
     */
    @SerializedName("good_delay_threshold")
    var goodDelayThreshold = 200

    // 连续检测多少次算卡顿
    @SerializedName("stuck_count_threshold")
    var stuckCountThreshold = 3

    // 连续检测多少次算帧率正常
    @SerializedName("good_fps_count_threshold")
    var goodFpsCountThreshold = 3

    // 流质量监测周期，单位：ms
    @SerializedName("publish_quality_monitor_cycle")
    var publishQualityMonitorCycleMs = 3_000L

    // 网络环境不佳时，弱网提示频率
    @SerializedName("low_network_interval")
    var lowNetworkInterval = 60_000L

    // 开启串流后，对fps进行检测
    @SerializedName("fps_check")
    var fpsCheck: FpsCheck = FpsCheck()

    data class FpsCheck(
        // 第一次检查帧率与最小设定帧率的差值是否一致的间隔
        @SerializedName("fps_error_add_event_first_interval")
        var fpsErrorAddEventFirstInterval: Long = 10_000L,
        // 之后检查帧率与最小设定帧率的差值是否一致的间隔
        @SerializedName("fps_error_add_event_interval")
        var fpsErrorAddEventInterval: Long = 30_000L,
        // 帧率上报的sa埋点的间隔
        @SerializedName("fps_error_sa_interval")
        var fpsErrorSaInterval: Long = 120_000L
    )

    /**
     * The defaults here match the fallbacks used when no entry matches a name.
     */
    data class FpsSetting(
        val name: String = "",
        // 最小期望帧率
        @SerializedName("min_fps")
        val minFps: Int = 10,
        // 正常帧率的值
        @SerializedName("good_fps")
        val goodFps: Int = 12
    )

    /**
     * Matches names ignoring case and takes the first hit, so with entries "Camera" (min 15) and
     * "camera" (min 20), getMinFps("CAMERA") gives 15; an unknown name gives 10.
     */
    fun getMinFps(name: String): Int {
        return fpsSettings.firstOrNull { it.name.equals(name, true) }?.minFps ?: 10
    }

    /**
     * Same lookup as getMinFps; an unknown name gives 12.
     */
    fun getGoodFps(name: String): Int {
        return fpsSettings.firstOrNull { it.name.equals(name, true) }?.goodFps ?: 12
    }

    var sa : Sa = Sa()

    data class Sa(
        /**
         * 缓存过期的时间, 单位: ms
         */
        @SerializedName("quality_cache_expire")
        val qualityCacheExpire: Long = 60_000L,
        /**
         * 多久打印一次质量, 单位: ms
         */
        @SerializedName("quality_log_interval")
        val qualityLogInterval: Long = 60_000L,
        @SerializedName("fu_renderer_tracker")
        var fURendererTrackerConfig: FURendererTrackerConfig = FURendererTrackerConfig()
    ) {
        // Returns true unconditionally, whatever the configured values.
        fun fitCondition(): Boolean {
            return true
        }

        // Tracking is off by default; saPreviewTypes starts as the toString() of every PublishType
        // value.
        data class FURendererTrackerConfig(
            @SerializedName("enable")
            val enable: Boolean = false,
            /**
             * FURenderer多久没UI线程没更新一帧上报一次事件
             */
            @SerializedName("on_draw_frame_period")
            val onDrawFramePeriod: Long = 30_000L,
            /**
             * UI线程错误检测生效的SA类型
             */
            @SerializedName("sa_preview_types")
            val saPreviewTypes: List<String> = PublishType.values().map { it.toString() }
        )
    }
}
