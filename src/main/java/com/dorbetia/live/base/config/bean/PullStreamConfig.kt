/*
 * Holds the pull-stream settings that Gson reads from JSON. The top-level fields are thresholds
 * for low frame rate, stalls, bandwidth, low-network spacing and recovery. Nested groups cover
 * definition levels, the player choice, log reporting and socket monitoring. Each @SerializedName
 * maps a snake_case key onto its property, and an unannotated property uses its own name as the
 * key. Because the class is built through its no-argument constructor, any key missing from the
 * JSON keeps its declared default. The nested groups start filled in; only networkQuality starts
 * as null.
 */
package com.dorbetia.live.base.config.bean

import com.google.gson.annotations.SerializedName

class PullStreamConfig {

    /**
     * One entry of pull_settings, pairing a name with a level number and a height. Unlike the
     * other nested groups, it declares no defaults.
     */
    data class DefinitionLevelSetting(
        val name: String,
        val level: Int,
        val height: Int
    )

    /**
     * When player_type_v2 is absent, playerType falls back to ZEGO_PLAYER (1). version has no
     * annotation, so it is read from the key "version".
     */
    data class PlayerConfig(
        /**
         * 0:ExoPlayer 1:Zego
         */
        @SerializedName("player_type_v2")
        val playerType: Int = ZEGO_PLAYER,
        /**
         * 最新Zego播放器 [zego_last_hash_v4]
         */
        @SerializedName("zego_last_hash_v4")
        val zegoLastHash: List<String> = emptyList(),

        /**
         * 最新Zego播放器白名单 [zego_white_list]
         */
        @SerializedName("zego_white_list")
        val zegoWhiteList: List<String> = emptyList(),

        val version: String = "",
    ){
        companion object {
            const val EXO_PLAYER = 0
            const val ZEGO_PLAYER = 1

            /**
             * Turns a player type code into a short label: 0 gives "exo", 1 gives "zego", and any
             * other value gives an empty string.
             */
            fun getPlayerTypeName(playerType: Int): String {
                return when(playerType){
                    EXO_PLAYER -> "exo"
                    ZEGO_PLAYER -> "zego"
                    else -> ""
                }
            }
        }
    }

    /**
     * Socket monitoring is off unless the JSON sets enable to true.
     */
    data class Socket(
        /**
         * 开关
         */
        val enable: Boolean = false,

        /**
         * 监听间隔
         */
        @SerializedName("monitor_interval")
        val monitorInterval: Long = 113,

        /**
         * 消息超时时间
         */
        @SerializedName("msg_timeout")
        val msgTimeout: Long = 30,

        @SerializedName("sa_last_not_replay")
        val saLastNotReplay: Boolean = true
    )

    /**
     * Both log timings default to 60_000, and denominator defaults to 1; denominator has no
     * annotation, so it is read from the key "denominator".
     */
    data class Sa(
        @SerializedName("log_cache_expire")
        val logCacheExpire: Long = 60_000,

        @SerializedName("log_interval")
        val logInterval: Long = 60_000,

        val denominator: Int = 1
    )


    var remote: Boolean = false

    /**
     * 当前帧率低于 [min_fps] 且时长大于 [monitor_count_down] 判定为拉流中断
     */
    @SerializedName("min_fps")
    var minFps: Int = 5

    /**
     * 当前帧率低于 [min_fps] 且时长大于 [monitor_count_down] 判定为拉流中断
     */
    @SerializedName("monitor_count_down")
    var monitorCountDown: Int = 10


    @SerializedName("stuck_count_threshold")
    var stuckCountThreshold: Int = 5

    /**
     * 带宽错误值，超过该值，认为网络异常【params : cur_bandwidth, bandwidth_error】
     */
    @SerializedName("bandwidth_error")
    var bandwidthError: Int = 100

    /**
     * 当前低网络连带次数之间的间隔，每次进入低网络，更新最后进入低网络时间，当大于该间隔时，认为本次的进入低网络为一次新的进入【params : last_block_timestamp, low_network_interval】
     */
    @SerializedName("low_network_interval")
    var lowNetworkInterval: Int = 120

    /**
     * 网络评分
     */
    @SerializedName("network_quality")
    var networkQuality: NetworkQuality? = null

    /**
     * 恢复拉流最小帧率
     */
    @SerializedName("recover_min_fps")
    var recoverMinFps: Int = 10

    /**
     * 恢复拉流最小时间
     */
    @SerializedName("recover_min_time")
    var recoverMinTime: Int = 5

    /**
     * 恢复拉流最大时间
     */
    @SerializedName("recover_max_time")
    var recoverMaxTime: Int = 10

    /**
     * 日志发送配置
     */
    @SerializedName("pull_analytics_config")
    val pullAnalyticsConfig: PullAnalyticsConfig = PullAnalyticsConfig()


    /**
     * Stays an empty list when pull_settings is not sent.
     */
    @SerializedName("pull_settings")
    val pullSettings: List<DefinitionLevelSetting> = emptyList()

    @SerializedName("flv_config")
    val flvConfig: FlvConfig = FlvConfig()

    /**
     * Preset to a default PlayerConfig, so Zego is the player when player_config is absent.
     */
    @SerializedName("player_config")
    val playerConfig: PlayerConfig = PlayerConfig()

    /**
     * 日志上报配置
     */
    val sa: Sa = Sa()

    /**
     * socket配置
     */
    val socket: Socket = Socket()
}
