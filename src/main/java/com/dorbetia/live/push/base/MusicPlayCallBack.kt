package com.dorbetia.live.push.base

/**
 * Receives music playback events; errors arrive as a message string, not a code.
 */
interface MusicPlayCallBack {
    /**
     * 音乐播放错误
     */
    fun onMusicError(error: String)

    /**
     * 音乐播放开始
     * @param duration 音乐总时长
     * @param audioStreamCount 音频流数量
     */
    fun onMusicPlayStart(duration: Long, audioStreamCount: Int)

    /**
     * 音乐播放结束
     */
    fun onMusicPlayEnd()

    /**
     * 播放暂停回调
     */
    fun onMusicPlayPause()

    /**
     * 播放状态恢复回调
     */
    fun onMusicPlayResume()

    /**
     * 播放进度回调
     * @param progress 播放进度
     */
    fun onProgress(progress: Long)
}
