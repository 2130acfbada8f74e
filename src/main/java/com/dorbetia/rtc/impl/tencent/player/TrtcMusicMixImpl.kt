/*
 * Plays a single music track through TXAudioEffectManager and mixes it into the published stream,
 * always using music id 1. The manager arrives through onCloudCreated and is dropped by
 * onCloudDestroy, so start only plays between those two calls. While the manager is absent, start
 * returns early and the other controls do nothing, but resume and pause still report their state.
 * Each start registers a new MusicPlayObserver, which turns SDK callbacks into state events posted
 * to AppScope.mainScope. The observer also sends progress, throttled by progressInterval, on the
 * thread that delivers the callback.
 */
package com.dorbetia.rtc.impl.tencent.player

import android.os.SystemClock
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.rtc.api.IRtcMusicMixPlayer
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.liteav.audio.TXAudioEffectManager.AudioMusicParam
import com.tencent.liteav.audio.TXAudioEffectManager.TXMusicPlayObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 腾讯 TRTC 音乐混音播放器实现
 *
 * 基于 TXAudioEffectManager 实现音乐播放功能
 * musicId 固定为 1
 */
class TrtcMusicMixImpl : IRtcMusicMixPlayer {

    companion object {
        private const val TAG = "TrtcMusicMixImpl"
        /**
         * Every SDK call here passes this id, so the player controls one track at a time.
         */
        private const val MUSIC_ID = 1
        private const val DEFAULT_PROGRESS_INTERVAL = 1000L
    }

    private val scope = CoroutineScope(Dispatchers.Main)

    // 音频效果管理器
    private var effectManager: TXAudioEffectManager? = null

    // 当前媒体总时长
    private var _duration: Long = 0L
    /**
     * Set from getMusicDurationInMS in start, then overwritten by each progress callback with the
     * duration the SDK reports.
     */
    override fun getDuration(): Long = _duration

    // 音轨数量（默认为 1）
    private var _trackCount: Int = 1
    /**
     * Never below 1, because start coerces the SDK value.
     */
    override fun getTrackCount(): Int = _trackCount

    // 进度上报间隔
    private var progressInterval: Long = DEFAULT_PROGRESS_INTERVAL

    // 状态监听
    override var onPlayStateListener: IRtcMusicMixPlayer.OnPlayStateListener? = null
    override var onProgressListener: IRtcMusicMixPlayer.OnProgressListener? = null

    // ========== 生命周期方法 ==========

    /**
     * 云服务创建回调
     * 此时可以获取音频效果管理器
     *
     * @param manager 音频效果管理器
     */
    fun onCloudCreated(manager: TXAudioEffectManager) {
        L.d(TAG) { "onCloudCreated: manager=${manager.hashCode()}" }
        // Must happen before start, or start returns without playing.
        this.effectManager = manager
    }

    /**
     * 云服务销毁回调
     * 此时需要清理音频效果管理器
     */
    fun onCloudDestroy() {
        L.d(TAG) { "onCloudDestroy: 清理音频管理器" }
        // From here on, start returns early and the controls skip their SDK calls.
        this.effectManager = null
    }

    // ========== IRtcMusicMixPlayer 接口实现 ==========

    /**
     * 开始播放音乐
     *
     * @param path 音频文件路径
     * @param startPosition 起始播放位置（毫秒）
     */
    override fun start(path: String, startPosition: Long) {
        // A local copy keeps the null check and all later calls on the same instance.
        val manager = effectManager
        if (manager == null) {
            L.d(TAG) { "start: path=$path, startPosition=$startPosition, effectManager=null" }
            return
        }
        L.d(TAG) { "start: path=$path, startPosition=$startPosition" }
        // 获取音频时长
        _duration = manager.getMusicDurationInMS(path)
        // 创建音频播放参数
        val musicParam = AudioMusicParam(MUSIC_ID, path).apply {
            // Playback starts at this offset in milliseconds, so a resumed session can pick up
            // mid-track.
            this.startTimeMS = startPosition
            // publish=true: 音乐在推流混音中可以被听到
            this.publish = true
            // loopCount=0: 不循环播放
            this.loopCount = 0
            // isShortFile=false: 长文件模式
            this.isShortFile = false
        }
        // 注册播放回调监听器
        manager.setMusicObserver(MUSIC_ID, MusicPlayObserver())
        // 开始播放背景音乐
        manager.startPlayMusic(musicParam)
        // 获取音轨数量
        _trackCount = manager.getMusicTrackCount(MUSIC_ID).coerceAtLeast(1)
    }

    /**
     * 恢复播放
     */
    override fun resume() {
        L.d(TAG) { "resume: musicId=$MUSIC_ID" }
        effectManager?.resumePlayMusic(MUSIC_ID)
        // Sent even when the manager is null, so listeners may see RESUME with no playback.
        notifyPlayState(IRtcMusicMixPlayer.State.RESUME)
    }

    /**
     * 暂停播放
     */
    override fun pause() {
        L.d(TAG) { "pause: musicId=$MUSIC_ID" }
        effectManager?.pausePlayMusic(MUSIC_ID)
        notifyPlayState(IRtcMusicMixPlayer.State.PAUSED)
    }

    /**
     * 停止播放
     */
    override fun stop() {
        L.d(TAG) { "stop: musicId=$MUSIC_ID" }
        effectManager?.stopPlayMusic(MUSIC_ID)
    }

    /**
     * 释放资源
     */
    override fun release() {
        L.d(TAG) { "release: 释放播放器资源" }
        // Stops the track first, then detaches the observer so no further callbacks arrive, then
        // cancels the scope.
        stop()
        effectManager?.setMusicObserver(MUSIC_ID, null)
        scope.cancel()
    }

    /**
     * 设置播放音量
     *
     * 音量限制在 0-150 之间
     * 此方法同时设置本地播放音量和对端听到的音量
     *
     * @param volume 音量值（0-150）
     */
    override fun setVolume(volume: Int) {
        // 音量限制在 0-150
        val clampedVolume = volume.coerceIn(0, 150)
        // For example, 200 becomes 150 and -5 becomes 0.
        L.d(TAG) { "setVolume: volume=$volume, clampedVolume=$clampedVolume" }
        // 设置本地播放音量
        effectManager?.setMusicPlayoutVolume(MUSIC_ID, clampedVolume)
        // 设置对端听到的音量
        effectManager?.setMusicPublishVolume(MUSIC_ID, clampedVolume)
    }

    /**
     * 跳转到指定位置
     *
     * @param millisecond 目标位置（毫秒）
     */
    override fun seekTo(millisecond: Long) {
        // Narrowed to Int because the SDK seek takes an int.
        val pts = millisecond.toInt()
        L.d(TAG) { "seekTo: millisecond=$millisecond, pts=$pts" }
        effectManager?.seekMusicToPosInMS(MUSIC_ID, pts)
    }

    /**
     * 切换音轨
     *
     * @param index 音轨索引
     */
    override fun selectTrackIndex(index: Int) {
        L.d(TAG) { "selectTrackIndex: index=$index" }
        // The index is passed on unchecked; getTrackCount gives the count that start read.
        effectManager?.setMusicTrack(MUSIC_ID, index)
    }

    /**
     * 设置进度上报间隔
     *
     * @param progressInterval 进度上报间隔（毫秒）
     */
    override fun setProgressInterval(progressInterval: Long) {
        // 最小间隔为 50ms
        val appliedInterval = progressInterval.coerceAtLeast(50)
        // For example, 20 becomes 50, while 2000 stays 2000.
        L.d(TAG) { "setProgressInterval: progressInterval=$progressInterval, appliedInterval=$appliedInterval" }
        this.progressInterval = appliedInterval
    }

    // ========== 内部工具方法 ==========

    /**
     * 通知播放状态变化
     * 使用 AppScope.mainScope 在主线程执行
     */
    private fun notifyPlayState(state: IRtcMusicMixPlayer.State) {
        // State events are posted to the main thread, unlike progress, which is sent directly.
        AppScope.mainScope.launch {
            onPlayStateListener?.onStateChanged(state)
        }
    }

    /**
     * 音乐播放监听实现
     * 处理 TRTC 音频效果管理器的播放回调
     */
    private inner class MusicPlayObserver : TXMusicPlayObserver {
        // 是否已渲染过第一帧
        private var isFirstFrameRendered = false
        // 上次上报进度的时间
        private var lastProgressReportMs = 0L

        /**
         * 音乐开始播放回调
         *
         * @param id 音乐 ID
         * @param errCode 错误码，0 表示成功
         */
        override fun onStart(id: Int, errCode: Int) {
            L.d(TAG) { "onStart: id=$id, errCode=$errCode" }
            // After a successful start, FIRST_FRAME is sent once before START until onComplete
            // clears the flag. Any nonzero code sends only ERROR.
            if (errCode == 0) {
                if (!isFirstFrameRendered) {
                    notifyPlayState(IRtcMusicMixPlayer.State.FIRST_FRAME)
                    isFirstFrameRendered = true
                }
                notifyPlayState(IRtcMusicMixPlayer.State.START)
            } else {
                notifyPlayState(IRtcMusicMixPlayer.State.ERROR)
            }
        }

        /**
         * 音乐播放进度回调
         *
         * @param id 音乐 ID
         * @param curPtsMS 当前播放进度（毫秒）
         * @param durationMS 音频总时长（毫秒）
         */
        override fun onPlayProgress(id: Int, curPtsMS: Long, durationMS: Long) {
            L.d(TAG) { "onPlayProgress: id=$id, curPtsMS=$curPtsMS, durationMS=$durationMS" }
            // 更新总时长
            _duration = durationMS
            // Duration is updated above even when this report is skipped. With an interval of
            // 1000, a callback at 5000 after a report at 4300 differs by 700 and is dropped. The
            // first callback passes because the last report time starts at 0.
            val now = SystemClock.elapsedRealtime()
            if (now - lastProgressReportMs < progressInterval) return
            lastProgressReportMs = now
            // 上报进度
            onProgressListener?.onProgressChanged(curPtsMS, durationMS)
        }

        /**
         * 音乐播放结束回调
         *
         * @param id 音乐 ID
         * @param errCode 错误码
         */
        override fun onComplete(id: Int, errCode: Int) {
            L.d(TAG) { "onComplete: id=$id, errCode=$errCode" }
            notifyPlayState(if (errCode == 0) IRtcMusicMixPlayer.State.END else IRtcMusicMixPlayer.State.ERROR)
            // Cleared so that a later onStart on this observer sends FIRST_FRAME again.
            isFirstFrameRendered = false
        }
    }
}
