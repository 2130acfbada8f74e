/*
 * Holds extra live-room video data that both kotlinx.serialization and Gson can read, using the
 * same JSON keys for each, with defaults for missing fields.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 直播间额外信息
 */
@Serializable
data class LiveRoomExtraItem(
    /**
     * 是否视频推流
     */
    @SerialName("is_video_push")
    @SerializedName("is_video_push")
    val isVideoPush: Boolean = false,

    /**
     * 视频横竖屏
     */
    @SerialName("orientation")
    @SerializedName("orientation")
    val orientationValue: Int? = null,

    /**
     * 当前视频目标参数
     */
    val resolution: Resolution? = null,

    /**
     * 视频分辨率
     */
    val resolutions: List<Resolution> = emptyList(),

    /**
     * 视频ID
     */
    @SerialName("video_id")
    @SerializedName("video_id")
    val videoId: Int = 0,

    /**
     * 视频状态
     */
    @SerialName("video_status")
    @SerializedName("video_status")
    val videoStatus: Int = 0
) {
    /**
     * Computed on each read and has no backing field, so it is not serialized.
     */
    val orientation: OrientationEnum?
        get() {
            // Scans every entry and gives null when none matches orientationValue.
            return OrientationEnum.values().find { it.value == orientationValue }
        }
}
