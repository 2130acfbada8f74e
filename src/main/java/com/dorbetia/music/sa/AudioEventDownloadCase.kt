/*
 * Reports audio download status to the server through AudioApi and can also send a tracking event.
 * The first access to the object runs init, which subscribes to the download manager's state
 * LiveData. A COMPLETE state reports FINISHED without tracking. An ERROR state only sends an error
 * tracking event and never calls the API. download moves the work to an IO coroutine, where
 * downloadInner checks the local cache and may turn START or CONTINUE into FINISHED before
 * reporting.
 */
package com.dorbetia.music.sa

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.ext.saFailReason
import com.dorbetia.music.download.DownloadCacheItem
import com.dorbetia.music.download.MusicDownloadMgr
import com.dorbetia.music.download.MusicDownloadState
import com.dorbetia.network.Network
import com.dorbetia.network.api.AudioApi
import com.dorbetia.network.api.AudioDownloadStatusEnum
import kotlinx.coroutines.launch

object AudioEventDownloadCase {
    private const val TAG = "AudioEventDownloadCase"

    private val audioApi: AudioApi by lazy {
        Network.proxy(AudioApi::class.java)
    }

    init {
        // Launched on the main scope because LiveData observers must be added on the main thread;
        // observeForever is never removed, so the observer stays for the object's lifetime.
        AppScope.mainScope.launch {
            MusicDownloadMgr.downloadStateLiveData.observeForever {
                val item = it.item
                when (it.state) {
                    MusicDownloadState.COMPLETE -> {
                        download(
                            item,
                            AudioDownloadStatusEnum.FINISHED,
                            source = "",
                            isTrack = false
                        )
                    }
                    MusicDownloadState.ERROR -> {
                        val error = it.error
                        // When the error is null, or gives no reason, the fixed fallback text is
                        // reported as the fail reason.
                        MusicSaUtils.audioDownloadError(
                            audioId = item.id,
                            url = item.url,
                            source = "",
                            failReason = (error?.saFailReason() ?: "下载异常")
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

    fun download(
        cacheItem: DownloadCacheItem,
        status: AudioDownloadStatusEnum,
        source: String,
        isTrack: Boolean = true,
    ) {
        AppScope.launchIO {
            downloadInner(cacheItem, status, source, isTrack)
        }
    }

    /**
     * Runs on the IO scope from download; the cache check and the API call happen in order inside
     * one coroutine.
     */
    private suspend fun downloadInner(
        cacheItem: DownloadCacheItem,
        status: AudioDownloadStatusEnum,
        source: String,
        isTrack: Boolean = true,
    ) {
        val id = cacheItem.id
        val url = cacheItem.url
        val isDownloaded = MusicDownloadMgr.checkDownload(cacheItem)
        try {
            var statusReal = status
            // Example: if a cached item is asked to report START, the server gets FINISHED; any
            // other status, such as FINISHED from the observer, passes through unchanged.
            if (isDownloaded && (status == AudioDownloadStatusEnum.START || status == AudioDownloadStatusEnum.CONTINUE)) {
                //如果歌曲在缓存中已下载或已存在，上报finished
                statusReal = AudioDownloadStatusEnum.FINISHED
            }
            L.d(TAG, "download: audioId=${cacheItem.id}, ts=${cacheItem.ts}, status=$status -> $statusReal")
            // ts is divided by 1000 with integer division, so 1700000123456 becomes 1700000123.
            audioApi.audioUpdateDownloadStatus(id, cacheItem.ts / 1000L, statusReal)
        } catch (e: Throwable) {
            // Any API failure is only printed, so the tracking step below still runs.
            e.printStackTrace()
        }
        if (isTrack) {
            // Tracking gets the requested status, not the rewritten one, along with the cache
            // flag.
            MusicSaUtils.audioDownload(
                audioId = id,
                url = url,
                status = status,
                isDownloaded = isDownloaded,
                source = source
            )
        }
    }
}
