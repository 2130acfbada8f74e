/*
 * Describes one played stream: its ID, its optional connection and the view it renders into.
 */
package com.dorbetia.rtc.impl.tencent.bean

import com.dorbetia.rtc.api.data.RtcConnection
import com.dorbetia.rtc.api.data.RtcID
import com.tencent.rtmp.ui.TXCloudVideoView

data class TRTCRtcStreamInfo(
    val rtcId: RtcID,
    val connection: RtcConnection? = null,
    // 每个流的view
    val txCloudVideoView: TXCloudVideoView? = null,
)
