package com.dorbetia.rtc.api.data

/**
 * user id identifier
 *
 * integer [uid] identifies users in rtc,
 * string [streamID] identifies users in the business layer
 *
 * use empty string("") for [streamID] if unknown
 *
 */
data class RtcID(
    /**
     * unique user identifier in rtc
     */
    val uid: Int,

    /**
     * user identifier in the business layer
     */
    val streamID: String,
) {
    companion object {
        /**
         * The empty streamID makes this unequal to an RtcID with the same uid but a known
         * streamID.
         */
        fun fromUid(uid: Int): RtcID {
            return RtcID(uid = uid, streamID = "")
        }
    }
}
