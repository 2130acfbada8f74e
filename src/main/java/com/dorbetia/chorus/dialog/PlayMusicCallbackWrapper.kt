/*
 * Wraps a playback callback so that a start event reaches the caller only while this song's order
 * is still current. Every event goes to the debug log, and every event except progress is also
 * reported when reportLog is set. If the orderId no longer matches the manager's current status,
 * the start is not forwarded and the music is released instead.
 */
package com.dorbetia.chorus.dialog

import com.dorbetia.live.bean.ChorusMusicInfo
import com.dorbetia.live.bean.ChorusMusicStatus
import com.dorbetia.live.push.base.MusicPlayCallBack

/**
 * 播放点歌音乐回调做一次校验
 */
class PlayMusicCallbackWrapper(
        private val manager: AbstractChorusStatusManager,
        private val info: ChorusMusicInfo,
        private val reportLog: Boolean,
        private val callback: PlayMusicCallback
) : MusicPlayCallBack {
    override fun onMusicPlayStart(duration: Long, audioStreamCount: Int) {
        manager.debugLog("onMusicPlayStart duration=$duration, audioStreamCount=$audioStreamCount")
        // The status can move on to another order between starting playback and the first frame,
        // so a start for an order that is no longer current must not reach the caller.
        if (info.orderId != manager._chorusStatusFlow.value.musicInfo.orderId){
            manager.debugLog("startPushMusic: ${info.orderId} playMusic 音乐开始，${manager._chorusStatusFlow.value.musicInfo.orderId}已经不是这首歌曲 ，不执行任何操作")
            if (reportLog){
                manager.reportLog("startPlayMusic: onMusicPlayStart 已经不是这首歌曲 ，不执行任何操作")
            }
            // Only the start event checks orderId. End, pause, resume, progress and error are
            // forwarded whatever the current order is.
            manager.releaseMusic(false, reportLog)
        }else{
            if (reportLog){
                manager.reportLog("startPlayMusic: onMusicPlayStart success")
            }
            callback.onMusicPlayStart(duration, audioStreamCount)
        }
    }

    override fun onMusicPlayEnd() {
        manager.debugLog("onMusicPlayEnd")
        if (reportLog){
            manager.reportLog("startPlayMusic: onMusicPlayEnd")
        }
        callback.onMusicPlayEnd()
    }

    override fun onMusicPlayPause() {
        manager.debugLog("onMusicPlayPause")
        if (reportLog){
            manager.reportLog("startPlayMusic: onMusicPlayPause")
        }
        callback.onMusicPlayPause()
    }

    override fun onMusicPlayResume() {
        manager.debugLog("onMusicPlayResume")
        if (reportLog){
            manager.reportLog("startPlayMusic: onMusicPlayResume")
        }
        callback.onMusicPlayResume()
    }

    /**
     * Progress is never sent to reportLog, only to the debug log.
     */
    override fun onProgress(progress: Long) {
        manager.debugLog("onProgress: $progress")
        callback.onProgress(progress)
    }

    override fun onMusicError(error: String) {
        manager.debugLog("onMusicError: $error")
        if (reportLog){
            manager.reportLog("startPlayMusic: onMusicError")
        }
        // The error text reaches the callback with the prefix "onMusicError: ".
        callback.onMusicError("onMusicError: $error")
    }
}
