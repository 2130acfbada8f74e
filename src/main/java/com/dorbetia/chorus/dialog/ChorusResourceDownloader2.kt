/*
 * Downloads chorus song audio through one shared resource downloader and fetches lyrics through
 * the music service, passing audio progress, failure and success to a ZpDownloader.Listener. The
 * downloader is created lazily on first use, and every task it creates writes into one
 * external-files folder. downloadMusicSync registers an observer on the audio task's state and
 * starts it, then requests the lyrics without waiting for the audio. checkIsMusicDownloaded looks
 * up a stored file by an id derived from the URL, and deleteDownloadDir removes the folder. When
 * reporting is enabled, each state message is also sent as a "ktv_report_log" tracking event.
 */
package com.dorbetia.chorus.dialog

import android.content.Context
import com.dorbetia.android.GlobalContext
import com.dorbetia.android.utils.ZpFileUtils
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.common.network.provider.NetClientType
import com.dorbetia.common.network.provider.OkHttpClientProviders
import com.dorbetia.library.log.L
import com.dorbetia.live.base.download.KvCacheFactoryImpl
import com.dorbetia.live.base.download.ZpDownloader
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.music.IMusicService
import com.dorbetia.sawa.zpdownload.CallbackStrategy
import com.dorbetia.sawa.zpdownload.DownloadState
import com.dorbetia.sawa.zpdownload.DownloadTaskInterface
import com.dorbetia.sawa.zpdownload.ResourceDownloader
import com.dorbetia.sawa.zpdownload.ResourceRequest
import com.dorbetia.sawa.zpdownload.impl.DownloadTask
import com.dorbetia.sawa.zpdownload.impl.OkHttpDownloadRequest
import com.dorbetia.sawa.zpdownload.impl.ResourceRecorder
import com.dorbetia.sawa.zpdownload.impl.TaskDispatcher
import com.dorbetia.teledata.SaUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import org.json.JSONObject

/**
 * 合唱资源下载器
 */
object ChorusResourceDownloader2 {
    private const val TAG = "ChorusResDownloader2"

    /**
     * getExternalFilesDir may return null; createDownloadTask then passes an empty directory path,
     * and deleteDownloadDir logs a null path.
     */
    private val downloadDir = GlobalContext.get().getExternalFilesDir("chorus_resource_downloader")

    /**
     * Built on the first call that needs it, including checkIsMusicDownloaded, so lookups and
     * downloads share one recorder and dispatcher.
     */
    private val resourceDownloader by lazy {
        ResourceDownloader.Builder(GlobalContext.get(), "chorus_resource_downloader")
            .setRecorder(ResourceRecorder.CustomKvCacheFactory(KvCacheFactoryImpl()))
            .setRequestService(OkHttpDownloadRequest(OkHttpClientProviders.getClient(NetClientType.CDN)))
            .setDispatcher(TaskDispatcher(MainScope(), Dispatchers.IO, 3))
            .setTaskFactory(DownloadTask.TaskFactory)
            .build()
    }

    /**
     * Each call makes a new task for the URL, with a FixedTimeInterval callback strategy of 1000L.
     */
    private fun createDownloadTask(context: Context, url: String): DownloadTaskInterface {
        return resourceDownloader.newTask(
            ResourceRequest
                .newBuild(context, url)
                .downloadDir(downloadDir?.absolutePath ?: "")
                .callbackStrategy(CallbackStrategy.FixedTimeInterval(interval = 1000L))
                .build()
        )
    }

    /**
     * 下载歌曲
     *
     * @param musicUrl 歌曲地址
     * @param lrcUrl 歌词地址
     * @param listener 监听
     */
    fun downloadMusicSync(
        reportLog: Boolean,
        musicUrl: String,
        lrcUrl: String,
        listener: ZpDownloader.Listener,
    ) {
        // Returning here also skips the lyrics request, so an empty musicUrl fetches nothing.
        if (musicUrl.isEmpty()) {
            listener.onError(musicUrl, IllegalArgumentException("the musicUrl is Empty."), ZpDownloader.ErrorResult.ERROR)
            if (reportLog) reportLog("downloadMusicSync: 资源下载失败: $musicUrl, 错误: the musicUrl is Empty.")
            return
        }

        val dti = createDownloadTask(GlobalContext.get(), musicUrl)
        // Pending, Starting and Canceled are only logged or reported; the listener gets only
        // progress, failure and success, so a canceled download never reaches it.
        dti.stateLiveData.observeForever {
            when (it) {
                is DownloadState.Pending -> {
                    "downloadMusicSync: 资源下载等待中: $musicUrl".debugLog()
                    if (reportLog) reportLog("downloadMusicSync: 资源下载等待中: $musicUrl")
                }
                is DownloadState.Starting -> {
                    "downloadMusicSync: 资源下载开始: $musicUrl".debugLog()
                    if (reportLog) reportLog("downloadMusicSync: 资源下载开始: $musicUrl")
                }
                is DownloadState.Downloading -> {
                    // Fraction of bytes received, for example 250 of 1000 gives 0.25; with a total
                    // of 0, float division gives NaN or Infinity.
                    val process = it.progress.toFloat() / it.total.toFloat()
                    "downloadMusicSync: 资源下载中: ${it.progress}/${it.total}, 进度: $process".debugLog()
                    listener.onProgress(musicUrl, process)
                }
                is DownloadState.Canceled -> {
                    "downloadMusicSync: 资源下载取消: $musicUrl".debugLog()
                    if (reportLog) reportLog("downloadMusicSync: 资源下载取消: $musicUrl")
                }
                is DownloadState.Failed -> {
                    // The message joins the error code and the cause's message, for example code 5
                    // with no cause gives "5,null".
                    val ex = Exception("${it.errorCode},${it.e?.message}")
                    "downloadMusicSync: 资源下载失败: $musicUrl, 错误: $ex".debugLog()
                    listener.onError(musicUrl, ex, ZpDownloader.ErrorResult.ERROR)
                    if (reportLog) reportLog("downloadMusicSync: 资源下载失败: $musicUrl, 错误: $ex")
                }
                is DownloadState.Successful -> {
                    "downloadMusicSync: 资源下载成功: $musicUrl, 文件路径: ${it.file.absolutePath}".debugLog()
                    // The remote flag is always true here, even when the downloader may have
                    // served a stored file.
                    listener.onSuccess(musicUrl, it.file, true)
                    if (reportLog) reportLog("downloadMusicSync: 资源下载成功: $musicUrl, 文件路径: ${it.file.absolutePath}")
                }
            }
        }
        // Started after the observer is attached, so the observer is in place before the task
        // posts its first state.
        dti.start()

        // Lyrics load alongside the audio; their result is only logged and never reaches the
        // caller's listener.
        downLoadLrcSync(lrcUrl, object : ZpDownloader.Listener {
            override fun onSuccess(url: String, resource: File, remote: Boolean) {
                "downloadMusicSync: 歌词下载成功: $url, 文件路径: ${resource.absolutePath}".debugLog()
            }

            override fun onError(
                url: String,
                e: Exception?,
                result: ZpDownloader.ErrorResult,
            ) {
                "downloadMusicSync: 歌词下载失败: $url, 错误: ${e?.message}, 结果: $result".debugLog()
            }

        })

    }


    /**
     * 同步下载歌词
     *
     * @param lrcUrl 歌词地址
     * @param listener 监听
     */
    fun downLoadLrcSync(
        lrcUrl: String,
        listener: ZpDownloader.Listener
    ) {
        // The service is looked up on every call; if none is registered, the listener gets an
        // error and nothing is loaded.
        val musicService = ServiceProviders.getService(IMusicService::class.java)
        if (musicService == null) {
            listener.onError(lrcUrl, Exception("音乐服务未初始化"), ZpDownloader.ErrorResult.ERROR)
            return
        }
        musicService.loadMusicLrc(lrcUrl, listener)
    }

    /**
     * 判断文件是否已经下载并返回文件路径
     */
    fun checkIsMusicDownloaded(musicUrl: String): File? {
        // Uses the same URL-to-id mapping as the downloader, so only a file downloaded from
        // exactly this URL is found; otherwise the result is null.
        val key = ResourceDownloader.makeResourceIdByUrl(musicUrl)
        return resourceDownloader.queryFile(key)
    }

    /**
     * 清除下载目录
     */
    fun deleteDownloadDir() {
        // Only the folder is deleted; the downloader's recorder is not called here.
        ZpFileUtils.delete(downloadDir)
        L.i(TAG) { "deleteDownloadDir: ${downloadDir?.path}" }
    }

    private fun String.debugLog() {
        L.d(TAG) { this }
    }

    /**
     * 上报日志
     */
    private fun reportLog(msg: String) {
        // The whole message goes in the single MESSAGE column of the event.
        val data = JSONObject()
        data.put(SaCol.MESSAGE.colName, msg)
        SaUtils.track(
            "ktv_report_log", SaData(
                data

            )
        )
    }
}
