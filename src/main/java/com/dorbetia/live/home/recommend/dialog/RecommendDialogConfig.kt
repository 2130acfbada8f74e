package com.dorbetia.live.home.recommend.dialog

import com.google.gson.annotations.SerializedName

/**
 * 推荐弹窗配置
 * @property idleDelay 点击主播超时时间
 * @property idleDelayAfterScroll 滑动房间后超时时间
 * @property totaldleDelay 总超时时间
 * @property interval 弹窗显示间隔（秒）
 * @property oldUserShow 老用户开关
 * @property newUserShow 新用户开关
 * @property oldUserScale 老用户配置扩大倍数
 */
data class RecommendDialogConfig(
    @SerializedName("old_user_time_scale")
    var oldUserScale: Float = 1.5f,

    @SerializedName("idle_delay")
    var idleDelay: Long = 10 * 1000,

    @SerializedName("idle_delay_after_scroll")
    var idleDelayAfterScroll: Long = 5 * 1000,

    @SerializedName("total_idle_delay")
    var totaldleDelay: Long = 20 * 1000,

    @SerializedName("interval_seconds")
    var interval: Long = 24 * 60 * 60,

    @SerializedName("old_user_show")
    var oldUserShow: Boolean = false,

    @SerializedName("new_user_show")
    var newUserShow: Boolean = false,
) {
    /**
     * 应用老用户配置放大倍数
     */
    fun fitOldUser() {
        // Scales the current values, so each call multiplies again; with the default 1.5, 10000 ms
        // becomes 15000, and a second call gives 22500.
        idleDelay = (idleDelay * oldUserScale).toLong()
        idleDelayAfterScroll = (idleDelayAfterScroll * oldUserScale).toLong()
        // toLong truncates toward zero, so a fractional scale product loses its fraction; a
        // negative scale gives negative delays.
        totaldleDelay = (totaldleDelay * oldUserScale).toLong()
    }
}
