/*
 * Carries offline_time; Gson and kotlinx.serialization annotations map the same JSON key.
 */
package com.dorbetia.live.bean

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveRoomOfficialShow(@SerializedName("offline_time") @SerialName("offline_time") var offlineTime: Int)
