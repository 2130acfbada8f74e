/*
 * Contract for a chorus music player. Its state flows publish the status, the progress, the seat
 * list and download events. Its methods check for, load, pause and switch the music and change the
 * volumes.
 */
package com.dorbetia.live

import com.dorbetia.live.bean.ChorusMusicStatus
import com.dorbetia.live.bean.ChorusSEIData
import com.dorbetia.live.bean.LiveRoomAudioKtvSeat

import java.io.File

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface IChorusStatusManager {
    val chorusStatusFlow: StateFlow<ChorusMusicStatus>
    val chorusProgressFlow: StateFlow<ChorusSEIData>
    val chorusSeatFlow: StateFlow<List<LiveRoomAudioKtvSeat>?>
    val downloadMusicFlow: SharedFlow<MusicDownloadStatus>

    fun checkMusicResource(musicUrl: String): File?
    fun loadMusicLRC(lrcUrl: String, listener: ResourceListener)
    fun loadMusicResource(musicId: Int, musicUrl: String, lrcUrl: String)
    fun pauseMusic(pause: Boolean)
    fun switchAudioSteam(isOriginAudio: Boolean)
    fun setMusicVolume(volume: Int)
    /**
     * updateLocal is false by default.
     */
    fun setChorusVoiceVolume(volume: Int, updateLocal: Boolean = false)
}
