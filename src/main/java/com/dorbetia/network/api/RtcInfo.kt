/*
 * Holds real-time voice parameters that both Gson and kotlinx.serialization can decode, with
 * snake_case JSON keys mapped by both sets of annotations. Room SDK and scene stay as raw integers
 * and are matched to enums on every read.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *    Desc:
 *      实时语音参数
 */
@Serializable
data class RtcInfo(
    val channel: String = "",
    @SerializedName("extra_token") @SerialName("extra_token") val extraToken: String = "",
    @SerializedName("extra_uid") @SerialName("extra_uid") val extraUid: Int = 0,
    @SerializedName("push_uid") @SerialName("push_uid") val pushUid: Int = 0,
    @SerializedName("room_sdk") @SerialName("room_sdk") val roomSdkValue: Int? = null,
    @SerializedName("scene") @SerialName("scene") val sceneValue: Int? = null,
    val token: String = "",
    val uid: Int = 0
) {
    /**
     * Null when roomSdkValue is null or matches no entry.
     */
    val roomSdk: RoomSdkEnum?
        get() = RoomSdkEnum.values().find { it.value == roomSdkValue }

    val scene: RtcSceneEnum?
        get() = RtcSceneEnum.values().find { it.value == sceneValue }
}
