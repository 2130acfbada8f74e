/*
 * Adds attach and detach, both taking a TRTCCloud, to the media player API.
 */
package com.dorbetia.rtc.impl.tencent.player

import com.dorbetia.rtc.api.IRtcMediaPlayer
import com.tencent.trtc.TRTCCloud

interface ITrtcMediaPlayer : IRtcMediaPlayer {
    fun attach(cloud: TRTCCloud)
    fun detach()
}
