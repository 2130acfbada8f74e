/*
 * Pairs the ID of the pushed stream with its optional publish configuration.
 */
package com.dorbetia.rtc.impl.tencent.bean

import com.dorbetia.rtc.api.data.RtcID
import com.dorbetia.rtc.config.RtcPublishStreamConfig

data class TRTCRtcPublishStreamInfo(
    val rtcId: RtcID,
    val config: RtcPublishStreamConfig? = null
)
