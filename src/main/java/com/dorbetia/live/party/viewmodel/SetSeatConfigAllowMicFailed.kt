/*
 * Reports a failed seat mic-permission change as a microphone button click, with "on" or "off",
 * the source and "failed".
 */
package com.dorbetia.live.party.viewmodel

import com.dorbetia.live.party.PartyTrackUtils

/**
 * 设置麦位是否允许开麦失败时上报
 */
internal fun trackSetSeatConfigAllowMicFailed(
    isAllowMic: Boolean,
    from: String,
) {
    PartyTrackUtils.trackMicrophoneBtnClick(
        if (isAllowMic) {
            "on"
        } else {
            "off"
        },
        from,
        "failed"
    )
}
