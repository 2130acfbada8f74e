/*
 * Handles player callbacks when a listener who has taken a seat starts the chorus song locally,
 * aligning playback with the room timeline carried in SEI data. When playback starts, it seeks to
 * where the song should be now, applies the audio track and volumes from the music info, and
 * pauses if the room's music is paused. A load failure shows a confirm dialog and releases the
 * music, and so does the end of playback. Progress callbacks record the position together with the
 * NTP time at which it was seen.
 */
package com.dorbetia.live.ktv

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.chorus.dialog.PlayMusicCallback
import com.dorbetia.library.log.L
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.ChorusMusicInfo
import com.dorbetia.live.bean.ChorusSEIData
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.getStringGlobal

class SeatPlayMusicCallback(
    private val info: ChorusMusicInfo,
    private val data: ChorusSEIData
) : PlayMusicCallback {
    override fun onLoadSuccess() {
        KTVChorusStatusManager.debugLog("startPushMusic: 开始播放音乐成功")
    }

    override fun onLoadError(e: String) {
        L.e("KTV_LOG") { "playMusic onLoadError, e=${e}" }
        ZpActivityUtils.getTopActivity()?.let {
            DorbetiaDialog.Builder(
                it,
                content = getString2(R.string.live2_order_download_error, "{歌曲名称}" to info.musicName),
                positiveText = getStringGlobal(R.string.live2_confirm),
                onPositive = object : DorbetiaDialog.SingleButtonCallback {
                    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                        dialog.dismiss()
                    }
                }
            ).show()
        }
        // The release stays local: nothing is reported to the server and no log entry is written.
        KTVChorusStatusManager.releaseMusic(reportToServer = false, reportLog = false)
    }

    override fun onMusicPlayStart(duration: Long, audioStreamCount: Int) {
        // The seat may have been left while the song loaded; in that case the music that just
        // started is released rather than synced.
        if (!KTVChorusStatusManager.isOnSeat) {
            KTVChorusStatusManager.debugLog("观众上麦开始播放音乐，已不在麦上，关闭音乐")
            KTVChorusStatusManager.releaseMusic(reportToServer = false, reportLog = false)
            return
        }
        // This adds the time elapsed since the SEI snapshot to its progress. For example, NTP
        // 50000, data.ntp 48000 and progress 30000 give a seek to 32000.
        val at = KTVChorusStatusManager.NTP - data.ntp + data.progress
        KTVChorusStatusManager.debugLog("观众上麦开始播放音乐，seekTo = $at")
        KTVChorusStatusManager.playerSeekTo(at)
        KTVChorusStatusManager.switchAudioSteam(info.isOriginAudio)
        KTVChorusStatusManager.setMusicVolume(info.musicVolume)
        // The song owner gets voiceVolume, and every other singer gets chorusVolume.
        if (KTVChorusStatusManager.accountId == info.ownerUid) {
            KTVChorusStatusManager.setChorusVoiceVolume(info.voiceVolume)
        } else {
            KTVChorusStatusManager.setChorusVoiceVolume(info.chorusVolume)
        }
        // Playback has already started, so it is paused here to match a room whose music is
        // paused.
        if (!KTVChorusStatusManager._chorusStatusFlow.value.isMusicPlaying) {
            KTVChorusStatusManager.pauseMusic(pause = true)
        }
    }

    override fun onMusicPlayPause() {

    }

    override fun onMusicPlayResume() {

    }

    override fun onMusicPlayEnd() {
        KTVChorusStatusManager.releaseMusic(reportToServer = false, reportLog = false)
    }

    override fun onMusicError(e: String) {
        L.e("KTV_LOG") { "playMusic onMusicError, e=${e}" }
    }

    override fun onProgress(progress: Long) {
        // Storing the progress with the NTP time of its receipt gives the position at a known
        // moment.
        KTVChorusStatusManager.onSeatMusicProgress = progress
        KTVChorusStatusManager.onSeatMusicProgressNTP = KTVChorusStatusManager.NTP
    }

}
