/*
 * Downloads remote files into an app-specific directory and keeps a size-bounded disk LRU cache
 * keyed by URL, so a repeated request can skip the network. download() asks getFileFromCache()
 * first; on a miss it builds a request for downloadDir, starts a task on the shared
 * ResourceDownloader and forwards progress, success, failure and cancel to the Listener. A
 * finished download is put into the disk cache before the listener hears of it. The cache, the
 * downloader and both directories are created lazily on first use.
 */
package com.dorbetia.live.base.download

import android.content.Context
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dorbetia.android.GlobalContext
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.cache.CacheFactory
import com.dorbetia.cache.ICache
import com.dorbetia.cache.disk.ZpDiskLruCache
import com.dorbetia.common.network.provider.NetClientType
import com.dorbetia.common.network.provider.OkHttpClientProviders
import com.dorbetia.sawa.base.extension.findActivity
import com.dorbetia.sawa.zpdownload.DownloadResourceListener
import com.dorbetia.sawa.zpdownload.DownloadTaskInterface
import com.dorbetia.sawa.zpdownload.ResourceDownloader
import com.dorbetia.sawa.zpdownload.ResourceRequest
import com.dorbetia.sawa.zpdownload.impl.DownloadTask
import com.dorbetia.sawa.zpdownload.impl.OkHttpDownloadRequest
import com.dorbetia.sawa.zpdownload.impl.ResourceRecorder
import com.dorbetia.sawa.zpdownload.impl.TaskDispatcher
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ZpDownloader(
    private val context: Context,
    private val downloadDirName: String,
    private val cacheDirName: String,
    private val cacheSize: Long,
) {
    /**
     * Lets listeners tell a canceled task apart from a failed one.
     */
    enum class ErrorResult { CANCELED, ERROR }
    interface Listener {
        /**
         * Default no-op so listeners may ignore progress; the value is downloaded bytes over total
         * bytes.
         */
        fun onProgress(url: String, progress: Float) {}
        fun onSuccess(url: String, resource: File, remote: Boolean)
        fun onError(url: String, e: Exception?, result: ErrorResult)
    }

    private val cacheFactory: CacheFactory = object : CacheFactory {
        override fun createCache(): ICache {
            // Makes the directory first so it exists before the LRU cache is opened inside it.
            cacheDir.mkdirs()
            @Suppress("SpellCheckingInspection")
            return ZpDiskLruCache(cacheDir, cacheSize)
        }
    }

    val cacheDir: File by lazy { File(getCacheDir(context), cacheDirName) }
    val downloadDir: File by lazy { File(getDownloadDir(context), downloadDirName).apply { mkdirs() } }

    private val downloader: ResourceDownloader by lazy {
        ResourceDownloader.Builder(GlobalContext.get(), "zp_downloader")
            .setRecorder(ResourceRecorder.CustomKvCacheFactory(KvCacheFactoryImpl()))
            .setRequestService(OkHttpDownloadRequest(OkHttpClientProviders.getClient(NetClientType.CDN)))
            .setDispatcher(TaskDispatcher(MainScope(), Dispatchers.IO, 3))
            .setTaskFactory(DownloadTask.TaskFactory)
            .build()
    }

    /**
     * Built on the first cache lookup or store, which is when the cache directory gets created.
     */
    private val diskCache: DiskCacheWrapper by lazy { DiskCacheWrapper(cacheFactory.createCache()) }

    init {
        // Each check throws IllegalArgumentException at construction, before any lazy cache or
        // directory is touched.
        if (downloadDirName.isEmpty()) {
            throw IllegalArgumentException("Download directory name cannot be empty")
        }
        if (cacheDirName.isEmpty()) {
            throw IllegalArgumentException("Cache directory name cannot be empty")
        }
        if (cacheSize <= 0) {
            throw IllegalArgumentException("Cache size must be greater than zero")
        }
    }

    /**
     * 下载文件
     * @param url 下载地址
     * @param listener 下载监听器
     * @return DownloadTask 若文件来自缓存，则返回 null
     */
    fun download(url: String, listener: Listener? = null): DownloadTaskInterface? {
        // 优先使用缓存文件
        val cacheFile = getFileFromCache(url)
        // On a hit the callback is launched in the activity's lifecycleScope when the context
        // resolves to a FragmentActivity, else in AppScope.mainScope, and null is returned because
        // no task runs.
        if (cacheFile != null && cacheFile.exists()) {
            val scope: CoroutineScope = (context.findActivity() as? FragmentActivity)?.lifecycleScope ?: AppScope.mainScope
            scope.launch {
                listener?.onSuccess(url, cacheFile, false)
            }
            return null
        }
        val request = ResourceRequest.newBuild(context, url)
            .downloadDir(downloadDir.absolutePath)
            .requireCallbackOnMainThread(true)
            .build()
        val task = downloader.newTask(request)
        task.addStateListener(object : DownloadResourceListener {
            override fun onPending(task: DownloadTaskInterface) {}
            override fun onStarting(task: DownloadTaskInterface) {}
            override fun onDownloading(task: DownloadTaskInterface, downloadedBytes: Long, totalBytes: Long) {
                // Progress is a ratio, e.g. 512 of 2048 bytes gives 0.25; a total of zero or less
                // reports 0f.
                listener?.onProgress(
                    url = url,
                    progress = if (totalBytes > 0) downloadedBytes.toFloat() / totalBytes else 0f
                )
            }

            override fun onSuccessful(task: DownloadTaskInterface, file: File, md5: String) {
                // Storing under the URL first means a later download(url) returns this file
                // without a network call.
                diskCache.put(url, file)
                listener?.onSuccess(url, file, remote = true)
            }

            override fun onFailed(task: DownloadTaskInterface, errorCode: Int, ex: Throwable?) {
                // A Throwable that is not an Exception, such as an Error, is passed on as null.
                listener?.onError(url, ex as? Exception, ErrorResult.ERROR)
            }

            override fun onCanceled(task: DownloadTaskInterface) {
                listener?.onError(url, null, ErrorResult.CANCELED)
            }

        })
        // The listener is attached before start() so no early state change is missed.
        task.start()
        return task
    }

    /**
     * 从缓存中获取文件
     * @param url 下载地址
     * @return 缓存文件
     */
    fun getFileFromCache(url: String): File? = diskCache.get(url)?.takeIf { it.exists() }

    /**
     * Uses the external cache directory, falling back to internal cache when external storage is
     * unavailable.
     */
    private fun getCacheDir(context: Context): File = context.externalCacheDir ?: context.cacheDir

    /**
     * Same fallback for downloads: the Downloads folder under internal files when the external one
     * is null.
     */
    private fun getDownloadDir(context: Context): File = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, Environment.DIRECTORY_DOWNLOADS)
}
