/*
 * Red packet rain countdown and texts, read-only once built, with page_text and room_text mapped
 * to camelCase properties.
 */
package com.dorbetia.live.bean.socket

import com.google.gson.annotations.SerializedName

data class RedpaperRain(
    /**
     * 红包雨 - 直播间角标位置倒计时
     */
    val countdown: Int,
    /**
     * 红包雨 - 直播间标题
    * */
    @SerializedName("page_text")
    val pageText: String,
    /**
     * 红包雨 - 直播间公屏
    * */
    @SerializedName("room_text")
    val roomText: String,
)
