/*
 * Applies a chorus progress sample to the lyric view, but only when a song is loaded and the
 * sample's orderId matches. It moves the lyrics to the progress and schedules calibration within
 * one second before the first line. It then updates the progress fraction, marks the first
 * progress callback on orderStateFlow and tries the countdown. Lyric and fold-button visibility is
 * refreshed for every sample.
 */
package com.dorbetia.music.room

import android.util.Range
import com.dorbetia.library.log.L
import com.dorbetia.live.bean.ChorusSEIData

internal fun AbsLyricViewController.handleChorusProgress(data: ChorusSEIData) {
    val progress = data.progress
    val chorusInfo = chorusInfo
    if (chorusInfo.musicId > 0L && data.orderId == chorusInfo.orderId) {
        //拿歌曲总时长
        val duration = chorusStatus.duration.let {
            when {
                // When the status has no duration, musicTime is scaled by 1000, e.g. 240 gives
                // 240000.
                it <= 0L -> 1000L * chorusInfo.musicTime
                else -> it
            }
        }
        val orderState = orderStateFlow.value

        binding.lyricView.setCurrentTimeMillis(progress)

        // 手动校准歌词
        val firstStartMs = orderState.lyricInfo?.firstStartMs ?: -1L
        // Range includes both ends and its lower bound is clamped at 0, so a first line at 5000
        // accepts progress 4000 through 5000.
        if (firstStartMs >= 0 && Range((firstStartMs - 1000).coerceAtLeast(0), firstStartMs).contains(progress)) {
            L.d("LyricView") {
                "chorusProgressFlow: 第一句歌词时间=$firstStartMs, $progress in Range(${firstStartMs - 1000}, $firstStartMs)"
            }
            launchTask("校准歌词") {
                calibrateLyric(firstStartMs, progress)
            }
        }

        //更新进度
        updateProgress(if (duration == 0L) 0f else progress.toFloat() / duration)
        binding.tvDebugProgress.text = progress.toString() //debug
        //主动进度回调
        if (progress > 0 && orderState.lyricInfo != null && !orderState.progressCallbacked){
            L.d(TAG, "chorusProgressFlow: 该歌曲[${orderState.musicId}]第一次进度回调")
            orderStateFlow.value = orderStateFlow.value.copy(progressCallbacked = true)
        }

        //处理倒计时
        tryCountDown(progress)
    }
    updateLyricVisible()
    updateFoldButtonVisible()
}
