/*
 * Holds timing and visibility settings for the recommendation dialog, parsed by Gson with defaults
 * used when a key is absent. `fitOldUser` lengthens the three idle delays in place for old users.
 */
package com.dorbetia.live.home.bean.recommend

import com.google.gson.annotations.SerializedName

data class RecommendDialogConfig(
    /**
     * 老用户时间缩放
     */
    @SerializedName("old_user_time_scale")
    var oldUserScale: Float = 1.5f,

    /**
     * 配置空闲时长
     */
    @SerializedName("idle_delay")
    var idleDelay: Long = 10_000L,

    /**
     * 在滚动后的空闲时长
     */
    @SerializedName("idle_delay_after_scroll")
    var idleDelayAfterScroll: Long = 5_000L,

    /**
     * 首次进入视频页或每次切换TAB后, 在此时间内没有任何操作则显示推荐对话
     */
    @SerializedName("total_idle_delay")
    var totaldleDelay: Long = 20_000L,

    /**
     * 间隔时长, 秒
     */
    @SerializedName("interval_seconds")
    var interval: Long = 86400L,

    /**
     * 老用户是否显示
     */
    @SerializedName("old_user_show")
    var oldUserShow: Boolean = false,
    /**
     * 新用户是否显示
     */
    @SerializedName("new_user_show")
    var newUserShow: Boolean = false
) {
    /**
     * Multiplies each idle delay by `oldUserScale` and truncates, so 10_000 becomes 15_000 at 1.5.
     * `interval` is left alone, and each extra call scales the delays again.
     */
    fun fitOldUser() {
        idleDelay = (idleDelay * oldUserScale).toLong()
        idleDelayAfterScroll = (idleDelayAfterScroll * oldUserScale).toLong()
        totaldleDelay = (totaldleDelay * oldUserScale).toLong()
    }
}
