/*
 * Defines a stream player that starts on an RtcID and URL and renders into an optional
 * TextureView. It reports side info, sound levels and play events as shared flows.
 */
package com.dorbetia.rtc.api

import android.view.TextureView
import com.dorbetia.rtc.api.data.RtcID
import com.dorbetia.rtc.api.data.RtcMediaSideInfo
import com.dorbetia.rtc.api.data.RtcPlayStreamEvent
import com.dorbetia.rtc.api.data.RtcSoundLevelEvent
import kotlinx.coroutines.flow.SharedFlow

interface IRtcLivePlayer {
    fun start(id: RtcID, url: String)
    fun stop()
    fun release()

    fun setView(view: TextureView?, fill: Boolean = false)
    fun setVolume(volume: Int)

    val isPlaying: Boolean

    val mediaSideInfoEvent: SharedFlow<RtcMediaSideInfo>
    val soundLevelEvent: SharedFlow<RtcSoundLevelEvent>
    val playStreamEvent: SharedFlow<RtcPlayStreamEvent>
}
