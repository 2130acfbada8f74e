/*
 * Coordinates music downloads by keeping a database row per item in step with tasks run by a
 * shared ResourceDownloader. The public download entry points launch IO work that ends in the
 * private downloadSync. That method decides whether to reuse the existing row, reset it, or start
 * a new task. A started task is stored in downloadTaskMap under the item id. Its listener
 * callbacks remove that entry, rewrite the row through update() and post the result to the two
 * LiveData streams, which are filled with postValue because the work runs off the main thread.
 */
package com.dorbetia.music.download

import com.dorbetia.android.GlobalContext
import com.dorbetia.android.lifecycle.NoStickyLiveData
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.live.base.download.KvCacheFactoryImpl
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.music.download.db.DownloadDao
import com.dorbetia.music.download.db.DownloadDataBase
import com.dorbetia.music.lyric.LyricDownloadManager
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.resource.R
import com.dorbetia.sawa.zpdownload.DownloadResourceListener
import com.dorbetia.sawa.zpdownload.DownloadState
import com.dorbetia.sawa.zpdownload.DownloadTaskInterface
import com.dorbetia.sawa.zpdownload.ResourceDownloader
import com.dorbetia.sawa.zpdownload.ResourceRequest
import com.dorbetia.sawa.zpdownload.impl.DownloadTask
import com.dorbetia.sawa.zpdownload.impl.OkHttpDownloadRequest
import com.dorbetia.sawa.zpdownload.impl.ResourceRecorder
import com.dorbetia.sawa.zpdownload.impl.TaskDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * 下载管理
 */
object MusicDownloadMgr {

    /**
     * Receives whole row snapshots after each change, including every progress step, while
     * downloadStateLiveData only receives transitions: STARTED, IDLE or ERROR.
     */
    val downloadUpdateLiveData by lazy { NoStickyLiveData<DownloadCacheItem>() }
    val downloadStateLiveData by lazy { NoStickyLiveData<DownloadStateData>() }

    /**
     * Built lazily on first use, so GlobalContext must be available by then; every task in this
     * object goes through this single instance.
     */
    private val downloader: ResourceDownloader by lazy {
        ResourceDownloader.Builder(
            GlobalContext.get(),
            "music_download"
        )
            .setTaskFactory(DownloadTask.TaskFactory)
            .setDispatcher(TaskDispatcher(MainScope(), Dispatchers.IO, 5))
            .setRecorder(ResourceRecorder.CustomKvCacheFactory(KvCacheFactoryImpl()))
            .setRequestService(OkHttpDownloadRequest(OkHttpClient.Builder().build()))
            .build()
    }

    internal val dbDao: DownloadDao by lazy {
        DownloadDataBase.db.downloadDao
    }

    /**
     * Maps a DownloadCacheItem id to its running task. downloadSync adds entries; pause, clear and
     * the success and error callbacks remove them; isDownloading only reads them. A concurrent map
     * is used because IO coroutines and listener callbacks touch it from different threads.
     */
    internal val downloadTaskMap = ConcurrentHashMap<Int, DownloadTaskInterface>()

    //是否下载结束
    fun DownloadState.isFinish(): Boolean {
        // Successful, Failed and Canceled are terminal; any other state counts as still running,
        // which downloadSync uses to avoid starting a second task for the same URL.
        return when (this) {
            is DownloadState.Successful -> true
            is DownloadState.Failed -> true
            is DownloadState.Canceled -> true
            else -> {
                false
            }
        }
    }

    //下载
    fun download(item: AudioBaseItem) {
        AppScope.launchIO {
            // The returned row is dropped; callers learn the outcome only through the LiveData
            // streams.
            downloadSync(item)
        }
    }

    //下载
    fun download(item: DownloadCacheItem) {
        AppScope.launchIO {
            downloadSync(item)
        }
    }

    //下载
    fun downloadSync(item: AudioBaseItem): DownloadCacheItem? {
        // Unlike download(), this performs the database work on the calling thread.
        return downloadSync(item.toDownloadItem())
    }

    //检测下载状态
    suspend fun checkDownload(item: AudioBaseItem): Boolean {
        return checkDownload(item.toDownloadItem())
    }

    //检测下载状态
    suspend fun checkDownload(item: DownloadCacheItem): Boolean = withContext(Dispatchers.IO) {
        val dbItem = dbDao.get(item.id)
        // A stored row only counts if its URL still matches, so an id whose resource changed
        // reports false even if an old file exists.
        if (dbItem != null && item.url == dbItem.url) {
            dbItem.hasDownloadOk()
        } else {
            false
        }
    }

    //暂停下载
    fun pauseDownload(item: DownloadCacheItem) {
        val id = item.id
        downloadTaskMap.remove(id)?.cancel(false)
        // IDLE is posted right away, whether or not a task was found in the map.
        downloadStateLiveData.postValue(DownloadStateData(id, item, MusicDownloadState.IDLE))
    }

    //清除
    suspend fun clear(item: DownloadCacheItem) {
        // The map entry is dropped before the row and file are deleted, so isDownloading turns
        // false first.
        downloadTaskMap.remove(item.id)?.cancel(true)
        withContext(Dispatchers.IO) {
            dbDao.delete(item)
            if (item.musicFile.isNotNullOrEmpty()) {
                File(item.musicFile!!).delete()
            }
            downloadStateLiveData.postValue(DownloadStateData(item.id, item, MusicDownloadState.IDLE))
        }
    }

    fun isDownloading(itemId: Int): Boolean {
        return downloadTaskMap[itemId] != null
    }

    /**
     * The caller's item is first reset to musicFile null, state 0 and progress 0. With no stored
     * row, it is inserted. If the URL changed, the row is overwritten. If the URL is the same and
     * hasDownloadOk() holds, or a live task exists, a toast is shown and the stored row is
     * returned without starting anything. Otherwise the row's file and state are cleared and a new
     * task starts.
     */
    private fun downloadSync(initialItem: DownloadCacheItem): DownloadCacheItem? {
        val item = initialItem.copy(
            musicFile = null,
            state = 0,
            progress = 0F,
        )
        val dbItem = dbDao.get(item.id)
        if (dbItem == null) {
            dbDao.insert(item)
        } else {
            if (item.url != dbItem.url) {
                //资源id对应的资源变了，修改
                dbDao.update(item)
            } else {
                //资源没变，检查是否已经下载
                if (dbItem.hasDownloadOk()) {
                    //下载完毕
                    Toasty.showShort(R.string.live2_music_already_down)
                    return dbItem
                } else {
                    //查询当前下载状态
                    val downloadResourceId = ResourceDownloader.makeResourceIdByUrl(item.url)
                    val downloadTaskInterface = downloader.queryTask(downloadResourceId)
                    val state = downloadTaskInterface?.currentState
                    if (state != null && !state.isFinish()) {
                        //已经在下载了
                        Toasty.showShort(R.string.live2_music_already_down)
                        return dbItem
                    } else {
                        //重置下载状态，重新开始下载任务
                        val item = dbItem.copy(
                            musicFile = null,
                            state = 0
                        )
                        dbDao.update(item)
                    }
                }
            }
        }
        val resourceRequest = ResourceRequest.newBuild(GlobalContext.get(), item.url)
            .build()
        val downloadTask = downloader.newTask(resourceRequest)
        // Every callback passes initialItem, the caller's original item, rather than the reset
        // copy; update() only needs its id.
        downloadTask.addStateListener(object : DownloadResourceListener {
            override fun onCanceled(task: DownloadTaskInterface) {
                onDownloadError(initialItem, null, true)
            }

            override fun onFailed(
                task: DownloadTaskInterface,
                errorCode: Int,
                e: Throwable?
            ) {
                onDownloadError(initialItem, e as? Exception, false)
            }

            override fun onPending(task: DownloadTaskInterface) {
            }

            override fun onSuccessful(
                task: DownloadTaskInterface,
                file: File,
                md5: String
            ) {
                //下载成功
                onDownloadSuccess(initialItem, file)
            }

            override fun onStarting(task: DownloadTaskInterface) {
            }

            // Converts bytes to a fraction, for example 512 of 2048 gives 0.25. A total of zero or
            // less yields 0 so nothing is divided by zero.
            override fun onDownloading(
                task: DownloadTaskInterface,
                progress: Long,
                total: Long
            ) {
                //下载中
                MusicDownloadMgr.onDownloading(initialItem, if (total > 0) { progress.toFloat() / total } else { 0F })
            }
        })
        downloadTask.start()
        // The task is registered only after start(); later callbacks remove this entry again.
        downloadTaskMap[item.id] = downloadTask

        //预下载歌词
        LyricDownloadManager.preload(item.songLyricUrl)

        //*** 数据驱动 ***
        return dbDao.get(item.id)?.also {
            // Returns the row as re-read after the insert or update. If that read gives null,
            // nothing is posted.
            downloadUpdateLiveData.postValue(it)
            downloadStateLiveData.postValue(
                DownloadStateData(it.id, initialItem, MusicDownloadState.STARTED)
            )
        }
    }

    /**
     * 下载成功回调
     */
    internal fun onDownloadSuccess(item: DownloadCacheItem, resource: File) {
        // The map entry is cleared at once, while the database write by DownloadSuccessUpdate
        // happens later on IO.
        downloadTaskMap.remove(item.id)
        AppScope.launchIO {
            DownloadSuccessUpdate(item, resource).run()
        }
    }

    /**
     * 下载失败回调
     */
    internal fun onDownloadError(item: DownloadCacheItem, e: Exception?, cancel: Boolean) {
        downloadTaskMap.remove(item.id)
        AppScope.launchIO {
            // A cancel resets the state to 0 and posts IDLE; a failure stores -1 and posts ERROR.
            // A Throwable that is not an Exception is passed on as null because of the as? cast.
            update(item.id) {
                it.copy(
                    musicFile = null,
                    state = if (cancel) {
                        0
                    } else {
                        -1
                    }
                ).also { update ->
                    downloadUpdateLiveData.postValue(update)
                    downloadStateLiveData.postValue(
                        if (cancel) {
                            DownloadStateData(update.id, update, MusicDownloadState.IDLE)
                        } else {
                            DownloadStateData(update.id, update, MusicDownloadState.ERROR, e)
                        }
                    )
                }
            }
        }
    }

    /**
     * 下载中
     */
    internal fun onDownloading(item: DownloadCacheItem, progress: Float) {
        // Each progress report starts its own IO coroutine that reads, copies and writes the row.
        AppScope.launchIO {
            update(item.id) {
                it.copy(progress = progress).also { update ->
                    downloadUpdateLiveData.postValue(update)
                }
            }
        }
    }

    /**
     * Read-modify-write helper. If the row is missing, block never runs, so the updates that
     * callers post from inside block are skipped too.
     */
    fun update(itemId: Int, block: (DownloadCacheItem) -> DownloadCacheItem) {
        val dbItem = dbDao.get(itemId)
        if (dbItem != null) {
            val item = block(dbItem)
            dbDao.update(item)
        }
    }
}
