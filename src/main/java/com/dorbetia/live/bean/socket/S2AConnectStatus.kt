package com.dorbetia.live.bean.socket

import com.google.gson.annotations.SerializedName

/**
 * Audience connect status
 * @param roomId: room id
 * @param position: position in list
 * @param audience: audience userid
 * @param status: connect status
 * @param sid: sid
 * @param pullUrl: pull url
 * @param isAudio: is audio
 */
data class S2AConnectStatus(
    @SerializedName("room_id") var roomId: Int,
    var audience: String,
    var status: Int,
    var sid: String,
    @SerializedName("pull_url") var pullUrl: String,
    @SerializedName("is_audio") var isAudio: Boolean? = null,
    var position: Int
) {
    /**
     * Status values 5 to 9 are unused here; PullInfo is 10.
     */
    companion object {
        const val S2AConnStatus_Connect = 1
        const val S2AConnStatus_Offline = 2
        const val S2AConnStatus_Afk = 3
        const val S2AConnStatus_Finish = 4
        const val S2AConnStatus_PullInfo = 10
    }

    /**
     * Maps status to a readable label; any unrecognized code yields an empty string rather than
     * failing.
     */
    fun getStatusName(): String {
        return when (status) {
            S2AConnStatus_Connect -> "Connect"
            S2AConnStatus_Offline -> "Offline"
            S2AConnStatus_Afk -> "Afk"
            S2AConnStatus_Finish -> "Finish"
            S2AConnStatus_PullInfo -> "PullInfo"
            else -> ""
        }
    }
}
