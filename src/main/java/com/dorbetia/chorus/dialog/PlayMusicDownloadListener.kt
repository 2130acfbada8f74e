/*
 * Handles the outcome of downloading a chorus track. On success, it starts playback and reports
 * load success only if the manager's current song still has the same orderId. On error, it logs
 * the failure and passes a message to onLoadError. Progress is written to the debug log as a whole
 * percentage.
 */
package com.dorbetia.chorus.dialog

import com.dorbetia.library.log.L
import com.dorbetia.live.base.download.ZpDownloader
import com.dorbetia.live.bean.ChorusMusicInfo

import java.io.File

// 音乐下载监听器
class PlayMusicDownloadListener(
    val start: Long,
    val logTag: String,
    val info: ChorusMusicInfo,
    val manager: AbstractChorusStatusManager,
    val reportLog: Boolean,
    val isAux: Boolean,
    val processInterval: Long,
    val callback: PlayMusicCallback
) : ZpDownloader.Listener {

    override fun onSuccess(url: String, resource: File, remote: Boolean) {
        // The elapsed time is only meaningful if start is a System.currentTimeMillis value taken
        // when the download began.
        val duration = System.currentTimeMillis() - start
        L.i(logTag) {
            "downloadMusicResource onSuccess, 下载音乐时长=$duration"
        }
        // If another song became current during the download, the file is ignored and neither
        // callback method is called.
        if (info.orderId != manager._chorusStatusFlow.value.musicInfo.orderId) {
            manager.debugLog("playMusic: 下载完成，已经不是这首歌曲，不执行任何操作")
            if (reportLog) {
                manager.reportLog("playMusic: 下载完成，已经不是这首歌曲，不执行任何操作")
            }
        } else {
            manager.debugLog("playMusic: musicFile 下载完成，开始播放")
            if (reportLog) {
                manager.reportLog("playMusic: musicFile 下载完成，开始播放")
            }
            manager.startPlayMusic(info, resource, isAux, processInterval, reportLog, callback)
            // Load success is reported after startPlayMusic returns.
            callback.onLoadSuccess()
        }
    }

    override fun onError(url: String, e: Exception?, result: ZpDownloader.ErrorResult) {
        L.e(logTag) {
            "downloadMusicResource onError, url=$url, e=$e, result=$result"
        }
        if (reportLog) {
            manager.reportLog("playMusic: 下载音乐资源失败 $e")
        }
        callback.onLoadError("playMusic: 下载音乐资源失败 $e")
    }

    override fun onProgress(url: String, progress: Float) {
        super.onProgress(url, progress)
        // The fraction is truncated, so a progress of 0.456 is logged as 45.
        manager.debugLog("playMusic: 下载音乐资源进度: ${(progress * 100).toInt()}")
    }
}
