/*
 * Stores a room's raw orientation int and optional stream resolution; the typed orientation and
 * the landscape check are recomputed from that int on every read.
 */
package com.dorbetia.live.status.bean.room

import com.dorbetia.network.api.Resolution
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 直播间屏幕方向、流清晰度信息
 */
@Serializable
data class LiveRoomExtraItem(

    /**
     * 屏幕方向
     */
    @SerializedName("orientation")
    @SerialName("orientation")
    var orientationValue: Int = OrientationEnum.PORTRAIT.value,

    var resolution: Resolution? = null
) {

    /**
     * Unmatched values fall back to PORTRAIT, e.g. 7 gives PORTRAIT, so isSupportLand then returns
     * false.
     */
    val orientation: OrientationEnum get() = OrientationEnum.entries.firstOrNull { it.value == orientationValue } ?: OrientationEnum.PORTRAIT

    /**
     * 判断是否支持横屏
     */
    fun isSupportLand(): Boolean {
        return orientation == OrientationEnum.LANDSPACE || orientation == OrientationEnum.ALL
    }
}
