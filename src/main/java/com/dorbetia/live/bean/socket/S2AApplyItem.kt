package com.dorbetia.live.bean.socket

import com.google.gson.annotations.SerializedName

/**
 * @param roomId: streamer's room id
 * @param audienceId: audience's id
 * @param status: connect status
 * @param timeout: cancel apply's timeout
 */
data class S2AApplyItem(
    @SerializedName("room_id") var roomId: Int,
    @SerializedName("audience") var audienceId: String,
    var status: Int,
    var timeout: Int
) {
    /**
     * Codes 1-3 cover audience-side requests and 11-14 streamer-side ones; a status outside these
     * ranges matches no constant.
     */
    companion object {
        // audience apply
        const val S2AApplyStatus_Audience_Apply = 1
        const val S2AApplyStatus_Audience_Cancel = 2
        const val S2AApplyStatus_Refuce_Audience = 3
        // streamer apply
        const val S2AApplyStatus_Streamer_Apply = 11
        const val S2AApplyStatus_Streamer_Cancel = 12
        const val S2AApplyStatus_Refuce_Streamer = 13
        /**
         * Only the streamer side has a timeout code; no timeout constant exists for audience
         * applies.
         */
        const val S2AApplyStatus_Streamer_Timeout = 14
    }
}
