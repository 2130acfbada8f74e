/*
 * Holds seat error-code constants; getToast asks PartyErrorCode first, then VoiceErrorCode, and
 * returns null when neither has a message.
 */
package com.dorbetia.live.seat.bean.result

import com.dorbetia.live.chatroom.bean.result.VoiceErrorCode
import com.dorbetia.live.party.bean.result.PartyErrorCode

object SeatErrorCode {
    const val COMMON_DATA_ILLEGAL = 1007
    const val COMMON_PERMISSION_DENIED = 1014
    const val COMMON_MOBILE_NOT_BIND = 1023

    fun getToast(code: Int): String? {
        return PartyErrorCode.getToast(code)
            ?: VoiceErrorCode.getToast(code)
    }
}
