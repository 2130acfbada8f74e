package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 查询伴奏音量接口 返回数据
 * */
@Serializable
data class AudioQueryVolumeRspMsg(
    @SerializedName("accompaniment_volume")
    @SerialName("accompaniment_volume")
    val accompanimentVolume: Int = 0,

    @SerializedName("chorus_volume")
    @SerialName("chorus_volume")
    val chorusVolume: Int = 0,

    //是否开启原唱效果
    @SerializedName("enable_vocal_track")
    @SerialName("enable_vocal_track")
    val enableVocalTrack: Boolean = false,

    @SerializedName("vocal_volume")
    @SerialName("vocal_volume")
    val vocalVolume: Int = 0
)
