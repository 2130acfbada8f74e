/*
 * Listener for lyric loading and the music playback lifecycle, from start and progress through
 * pause, resume, end or failure, with errors arriving as strings.
 */
package com.dorbetia.chorus.dialog

interface PlayMusicCallback {
    /**下载歌词成功*/
    fun onLoadSuccess()

    /**加载歌词出错*/
    fun onLoadError(e: String)

    /**开始播放*/
    fun onMusicPlayStart(duration: Long, audioStreamCount: Int)

    /**播放进度回调*/
    fun onProgress(progress: Long)

    /**播放暂停*/
    fun onMusicPlayPause()

    /**播放结束*/
    fun onMusicPlayEnd()

    /**播放发生错误*/
    fun onMusicError(e: String)

    /**播放恢复*/
    fun onMusicPlayResume()
}
