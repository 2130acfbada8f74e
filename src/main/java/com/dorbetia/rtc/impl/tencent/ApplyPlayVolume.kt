/*
 * Sets one remote user's playback volume. When the connection names a channel other than the
 * configured one, the volume goes to a separate cloud fetched or created for that other room. A
 * null connection or the configured channel uses the main cloud.
 */
package com.dorbetia.rtc.impl.tencent

import com.dorbetia.rtc.api.data.RtcConnection
import com.dorbetia.rtc.api.data.RtcID
import com.dorbetia.rtc.impl.tencent.bean.TRTCCloudType

/**
 * 设置另一个channel的音量 ，需要单独准备一个Cloud实例去setRemoteAudioVolume
 */
internal fun TrtcRtcEngine.applyPlayVolume(connection: RtcConnection?, id: RtcID, volume: Int) {
    val cloud = if (connection != null && connection.channel != config?.channel) {
        getOrCreateInfo(connection, TRTCCloudType.OtherRoom, true)
            .cloud
    } else {
        getTrtcCloud()
    }
    cloud.setRemoteAudioVolume(id.uid.toString(), volume)
}
