/*
 * Handles the anchor's music player events for one chorus order. It keeps the shared chorus status
 * and progress flows in step and broadcasts playback as side info. When play starts, it stores the
 * duration, applies the track choice and volume from info, and then publishes the player as a
 * music stream. Progress and pause events build ChorusSEIData for sendMediaSideInfo, and a pause
 * reuses the last progress that onProgress stored. A load failure, a play failure and a normal end
 * all release the music with a server report.
 */
package com.dorbetia.live.ktv

import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.chorus.dialog.PlayMusicCallback
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.ChorusMusicInfo
import com.dorbetia.live.bean.ChorusSEIData
import com.dorbetia.live.ktv.KTVChorusStatusManager.NTP
import com.dorbetia.live.ktv.KTVChorusStatusManager._chorusStatusFlow
import com.dorbetia.live.ktv.KTVChorusStatusManager._progressFlow
import com.dorbetia.live.ktv.KTVChorusStatusManager.debugLog
import com.dorbetia.live.ktv.KTVChorusStatusManager.isKtvSKIPEnabled
import com.dorbetia.live.ktv.KTVChorusStatusManager.lastMusicStreamId
import com.dorbetia.live.ktv.KTVChorusStatusManager.mediaPlayerId
import com.dorbetia.live.ktv.KTVChorusStatusManager.musicStreamIdPrefix
import com.dorbetia.live.ktv.KTVChorusStatusManager.musicToken
import com.dorbetia.live.ktv.KTVChorusStatusManager.musicUid
import com.dorbetia.live.ktv.KTVChorusStatusManager.pauseMusic
import com.dorbetia.live.ktv.KTVChorusStatusManager.releaseMusic
import com.dorbetia.live.ktv.KTVChorusStatusManager.sendMediaSideInfo
import com.dorbetia.live.ktv.KTVChorusStatusManager.setMusicVolume
import com.dorbetia.live.ktv.KTVChorusStatusManager.switchAudioSteam
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.resource.R
import com.dorbetia.rtc.api.data.RtcID
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.getStringGlobal

class AnchorPushMusicCallback(private val info: ChorusMusicInfo) : PlayMusicCallback {
    /**
     * 开始准备音乐
     */
    override fun onLoadSuccess() {
        debugLog("startPushMusic: 开始播放音乐成功")
    }

    override fun onLoadError(e: String) {
        debugLog("updateMuserInfo: 开始播放音乐失败，切歌")
        // The prompt needs an activity on top; if there is none, it is skipped, but the music is
        // still released below.
        ZpActivityUtils.getTopActivity()?.also { ctx ->
            DorbetiaDialog.Builder(
                ctx,
                content = getString2(R.string.live2_order_download_error, "{歌曲名称}" to  info.musicName),
                positiveText = getStringGlobal(R.string.live2_confirm),
                onPositive = OnLoadErrorDismissCallback()
            ).show()
        }
        releaseMusic(reportToServer = true, reportLog = false)
    }

    /**
     * 开始播放
     */
    override fun onMusicPlayStart(duration: Long, audioStreamCount: Int) {
        // copy keeps every other status field and replaces only playerDuration.
        _chorusStatusFlow.value = _chorusStatusFlow.value.copy(playerDuration = duration)
        switchAudioSteam(info.isOriginAudio)
        setMusicVolume(info.musicVolume)

        // The stream id is the prefix, an underscore and the order id, so order 42 ends in _42; it
        // is stored in the shared lastMusicStreamId.
        lastMusicStreamId = "${musicStreamIdPrefix}_${info.orderId}"
        LiveRoomRtcManager.startPublishingMusicStream(
            id = RtcID(musicUid, lastMusicStreamId),
            token = musicToken,
            mediaPlayerId = mediaPlayerId
        )

        // Publishing starts first; if the shared status says music should not be playing, the
        // player is paused right after, and the stream stays published.
        if (!_chorusStatusFlow.value.isMusicPlaying) {
            pauseMusic(pause = true)
        }
    }

    /**
     * 本次演唱正常结束
     */
    override fun onMusicPlayEnd() {
        releaseMusic(reportToServer = true, reportLog = false)
    }

    /**
     * 播放中暂停
     */
    override fun onMusicPlayPause() {
        // A pause sends no new position: it repeats the progress last saved by onProgress, flagged
        // as paused.
        sendMediaSideInfo(ChorusSEIData(
            orderId = info.orderId,
            progress = _progressFlow.value.progress, // 取最后播放位置
            isEnd = false,
            isPause = true,
            ntp = NTP
        ))
    }

    /**
     * 播放中继续
     */
    override fun onMusicPlayResume() {
        // do nothing
    }

    /**
     * 播放中移动了进度
     */
    override fun onProgress(progress: Long) {
        ChorusSEIData(
            orderId = info.orderId,
            progress = progress,
            isEnd = false,
            isPause = false,
            ntp = NTP
        ).also {
            sendMediaSideInfo(it)
            // Storing the sent packet lets onMusicPlayPause report the same position.
            _progressFlow.value = it
        }

        // Debug-only skip mode: once progress reaches 8000 or more, the song is ended early
        // through the normal end path.
        if (DevConstants.DEBUG && isKtvSKIPEnabled && progress >= 8000L) {
            debugLog("onProgress: KTV跳过模式，直接结束当前歌曲播放")
            onMusicPlayEnd()
        }
    }

    /**
     * 播放错误
     */
    override fun onMusicError(e: String) {
        // 播放错误，切歌
        releaseMusic(reportToServer = true, reportLog = false)
    }
}
