/*
 * Holds a live-room audience response for Gson or kotlinx.serialization: online and offline
 * account lists plus a list of offline strings.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both libraries read offlineDatas from the "offline_datas" key, while the other fields use their
 * property names; kotlinx gives absent lists empty defaults.
 */
@Serializable
data class LiveRoomAudiencesRspMsg(
    @SerializedName("offline_datas")
    @SerialName("offline_datas")
    val offlineDatas: List<AccountItem> = emptyList(),
    val offlines: List<String> = emptyList(),
    val onlines: List<AccountItem> = emptyList(),
)
