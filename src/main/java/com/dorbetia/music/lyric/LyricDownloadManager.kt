/*
 * Downloads lyric files by URL into an app-specific folder and finds finished files again by an id
 * made from the URL. One ResourceDownloader and one target directory are each built lazily on
 * first use and then shared by every call. A download builds a request aimed at that directory,
 * attaches the optional listener, then starts the task, so the listener is in place before any
 * state change. Lookups and cache clearing reuse the same downloader and directory.
 */
package com.dorbetia.music.lyric

import android.content.Context
import android.os.Environment
import com.dorbetia.android.GlobalContext
import com.dorbetia.android.utils.ZpFileUtils
import com.dorbetia.live.base.download.KvCacheFactoryImpl
import com.dorbetia.sawa.zpdownload.DownloadResourceListener
import com.dorbetia.sawa.zpdownload.ResourceDownloader
import com.dorbetia.sawa.zpdownload.ResourceRequest
import com.dorbetia.sawa.zpdownload.impl.DownloadTask
import com.dorbetia.sawa.zpdownload.impl.OkHttpDownloadRequest
import com.dorbetia.sawa.zpdownload.impl.ResourceRecorder
import com.dorbetia.sawa.zpdownload.impl.TaskDispatcher
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import okhttp3.OkHttpClient

object LyricDownloadManager {
    /**
     * Built on the first download or lookup; the recorder uses a key-value cache, and the
     * downloader is registered under the name "lyric_download".
     */
    private val downloader: ResourceDownloader by lazy {
        val okHttpClient = OkHttpClient.Builder().build()
        val downloadTaskFactory = DownloadTask.TaskFactory
        val downloadService = OkHttpDownloadRequest(okHttpClient)
        val downloadTaskDispatcher = TaskDispatcher(
            MainScope(), Dispatchers.IO, 5
        )
        val kvCacheFactory = KvCacheFactoryImpl()
        val downloaderRecorderFactory = ResourceRecorder.CustomKvCacheFactory(kvCacheFactory)
        ResourceDownloader.Builder(GlobalContext.get(), "lyric_download")
            .setTaskFactory(downloadTaskFactory)
            .setDispatcher(downloadTaskDispatcher)
            .setRecorder(downloaderRecorderFactory)
            .setRequestService(downloadService)
            .build()
    }
    /**
     * Resolved once and cached, so the mkdirs call here runs only on first access; mkdirs returns
     * false when the folder already exists, which is harmless.
     */
    private val downloadDir: File by lazy {
        val dir = File(getDownloadDir(GlobalContext.get()), "lyric_download")
        dir.mkdirs()
        dir
    }

    fun preload(url: String) {
        download(url, null)
    }

    fun preload(url: String, downloadListener: DownloadResourceListener) {
        download(url, downloadListener)
    }

    fun download(
        url: String,
        downloadListener: DownloadResourceListener? = null
    ) {
        val request = ResourceRequest.newBuild(GlobalContext.get(), url)
            .downloadDir(downloadDir.absolutePath)
            .build()

        val task = downloader.newTask(request)
        // Added before start so the listener receives the task's states from the beginning.
        downloadListener?.let { task.addStateListener(it) }
        task.start()
    }

    fun getFileFromCache(url: String): File? {
        // Returns null when the downloader has no file for this id.
        val id = ResourceDownloader.makeResourceIdByUrl(url)
        return downloader.queryFile(id)
    }

    private fun getDownloadDir(context: Context): File {
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files folder is used instead.
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(
            context.filesDir,
            Environment.DIRECTORY_DOWNLOADS
        )
    }

    /**
     * 清缓存
     */
    fun deleteDownloadDir() {
        // downloadDir stays cached afterwards, so this object does not call mkdirs on it again.
        ZpFileUtils.delete(downloadDir)
    }
}
