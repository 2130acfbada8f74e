/*
 * Resumable file downloads keyed by URL, run on a four-thread scheduled pool. download first asks
 * getRemoteFileInfo for the remote size and optional hash. It then uses checkFile to decide
 * whether the local file is complete, broken or partial, requests only the missing bytes with a
 * Range header, and hands the streamed body to Write2File, checking the file again when writing
 * ends. futureMap keeps each task's TaskInfo until it finishes or is cancelled, and downloadingMap
 * marks URLs whose request is in flight. A network listener registered at init resubmits every
 * task still in futureMap when connectivity returns.
 */
package com.dorbetia.live.base.utils.download

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.api.QiniuApi
import com.dorbetia.live.base.bean.qiniu.Hash

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.NetworkUtils
import java.io.File
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadPoolExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit

/**
 * 断点续传下载文件
 */
object BZDownloadManager {
    const val TAG = "BZDownloadManager"
    val _1MB: Int = Write2File._1MB
    val _1KB: Int = Write2File._1KB
    /**
     * Read buffer size handed to Write2File, and the default progress step in bytes.
     */
    val BUFFER_SIZE = Write2File._1MB

    private object CheckCode{
        const val FINISH = 1 // 下载完成
        const val NOT_FINISH = 0 // 下载未完成
        const val FILE_ERROR = -1 // 文件错误/校验失败
    }

    /**
     * Arguments of one download call, kept as the Future result so onConnected can resubmit the
     * same call.
     */
    class TaskInfo(
        val url: String,
        val file: File,
        val callbackProgressPerSize: Long = BUFFER_SIZE.toLong(),
        val listener: DownloadListener? = null
    )

    /**
     * Limited to HTTP/1.1 and shared by every request made through downloadApi.
     */
    private val okhttpClient = OkHttpClient.Builder()
        .protocols(listOf(Protocol.HTTP_1_1))
        .build()

    internal val qiniuApi: QiniuApi by lazy { QiniuApi }
    private val downloadApi by lazy {
        Retrofit.Builder()
            .baseUrl("https://assets.download.example")
            .client(okhttpClient)
            .build()
            .create(DownloadApi::class.java)
    }

    /**
     * URL to submitted task; entries leave only through onFinish or cancel, so a failed task stays
     * here and is retried on reconnect.
     */
    private val futureMap: ConcurrentHashMap<String, Future<TaskInfo>> = ConcurrentHashMap()
    /**
     * URLs whose HTTP request is running; set just before the call and cleared in finally,
     * onFinish and cancel.
     */
    private val downloadingMap: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()
    private val executor: ScheduledExecutorService = Executors.newScheduledThreadPool(4)

    init {
        // The network listener is registered only when DevConstants.isMacOrWindows() returns
        // false.
        if(!DevConstants.isMacOrWindows()){
            NetworkUtils.registerNetworkStatusChangedListener(object :NetworkUtils.OnNetworkStatusChangedListener{
                override fun onConnected(networkType: NetworkUtils.NetworkType) {
                    // Runs on a new thread because Future.get blocks until each task has ended.
                    Thread {
                        val list = futureMap.values.map { it.get() }
                        L.d(TAG){
                            "onConnected: $networkType, threadCount=$threadCount, tasks: ${list.map { it.url }}"
                        }
                        list.forEach {
                            download(it.url, it.file, it.callbackProgressPerSize, it.listener)
                        }
                    }.start()
                }
                override fun onDisconnected() {
                    L.d(TAG){
                        "onDisconnected: threadCount=$threadCount"
                    }
                }
            })
        }
    }

    /**
     * @param callbackProgressPerSize 每下载多少触发一次回调，比如文件10M，这里设置1M，每下载1M触发一次进度回调
     */
    fun download(
        url: String,
        file: File,
        callbackProgressPerSize: Long = BUFFER_SIZE.toLong(),
        listener: DownloadListener? = null
    ) {
        // Early check on the caller's thread; the atomic putIfAbsent inside the task is what
        // settles a race between two submissions.
        if (downloadingMap.containsKey(url)) {
            L.d(TAG) { "downloading: $url 下载中" }
            return
        }

        val runnable = Runnable {
            val write2File = Write2File(BUFFER_SIZE, callbackProgressPerSize)

            val remoteFileInfo = getRemoteFileInfo(url)
            if (remoteFileInfo == null) {
                listener?.onError(RuntimeException("get $url content-length: body==null"))
                return@Runnable
            }

            // NOT_FINISH falls through, and the download continues from the current local length.
            when(checkFile(file, remoteFileInfo)){
                CheckCode.FINISH -> {
                    // 如果文件已经下载好了，直接回调下载成功
                    onFinish(url, file, listener)
                    return@Runnable
                }
                // The deleted file then has length 0, so the request below fetches the whole file.
                CheckCode.FILE_ERROR -> {
                    // 删除文件，重试
                    file.delete()
                }
            }

            val totalLength = remoteFileInfo.fsize

            // With fsize 1000 and 400 bytes on disk the header is bytes=400-1000; an empty file
            // sends no Range header and gets the whole body.
            val range = if (file.length() > 0) {
                "bytes=${file.length()}-$totalLength"
            } else {
                null
            }
            // putIfAbsent returns the previous value, so non-null means another task claimed this
            // URL first.
            if (downloadingMap.putIfAbsent(url, true) != null) {
                L.d(TAG) { "downloading: $url 下载中" }
                return@Runnable
            }
            try {
                val response = downloadApi.downloadFileByUrl(url, range).execute()
                L.d(TAG){
                    "download: headers: ${response.headers()}"
                }
                if (response.isSuccessful) {
                    L.d(TAG) { "onResponse: Got the body for the file: ${file.path}, contentLen = ${response.body()?.contentLength()}, totalLength=$totalLength" }

                    write2File.writeFile2Disk(
                        response,
                        file,
                        totalLength,
                        object : DownloadListener(listener) {
                            override fun onFinish(file: File) {
                                L.d(TAG) { "onFinish: $file" }
                                // Any result other than FINISH is reported as an error; only
                                // FILE_ERROR also deletes the file, so the next attempt starts
                                // from zero.
                                when (checkFile(file, remoteFileInfo)) {
                                    CheckCode.FINISH -> {
                                        // 校验成功
                                        this@BZDownloadManager.onFinish(url, file, listener)
                                    }
                                    CheckCode.FILE_ERROR -> {
                                        // 文件错先删除
                                        file.delete()
                                        listener?.onError(RuntimeException("$file 文件错误"))
                                    }
                                    else -> {
                                        // 未下载完成
                                        listener?.onError(RuntimeException("$file 文件错误"))
                                    }
                                }
                            }
                        }
                    )
                } else {
                    val errorMessage = "onResponse: Connection failed ${response.errorBody()!!.string()}"
                    L.d(TAG) { errorMessage }
                    listener?.onError(RuntimeException(errorMessage))
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                listener?.onError(t)
            } finally {
                L.d(TAG) { "download finally: networkType=${NetworkUtils.getNetworkType()}" }
                // Cleared in every case so the URL can be requested again, while futureMap still
                // holds a failed task for the reconnect retry.
                downloadingMap.remove(url)
            }
        }

        // submit returns a Future whose result is this TaskInfo; a later call for the same URL
        // replaces the entry.
        futureMap[url] = executor.submit(runnable, TaskInfo(url, file, callbackProgressPerSize, listener))
    }

    /**
     * Removes the URL from both maps before notifying, so the listener can start a new download of
     * the same URL.
     */
    fun onFinish(url: String, file: File, listener: DownloadListener?) {
        futureMap.remove(url)
        downloadingMap.remove(url)
        listener?.onFinish(file)
    }

    /**
     * 校验下载文件
     */
    internal fun checkFile(
        file: File,
        hash: Hash
    ): Int {
        // A file shorter than fsize is partial and resumable; at or past fsize it is judged by MD5
        // when a hash is known, otherwise by exact size.
        if (file.length() >= hash.fsize) {
            if (hash.hash.isNotEmpty()) {
                // 有 hash, 检查文件 MD5
                val md5 = FileUtils.getFileMD5ToString(file)
                return if (
                    md5.lowercase(Locale.ROOT) == hash.hash.lowercase(Locale.ROOT)
                ) {
                    // 下载完成
                    L.d(TAG) { "$file 下载完成." }
                    CheckCode.FINISH
                } else {
                    L.e(TAG) { "$file mp5=$md5, hash.hash=${hash.hash}" }
                    // md5 校验失败
                    CheckCode.FILE_ERROR
                }
            } else {
                if (file.length() > hash.fsize) {
                    // 大小不一致也是出错的
                    L.e(TAG) { "$file size(${file.length()}) > Content-Length(${hash.fsize})，一定有问题，删除" }
                    return CheckCode.FILE_ERROR
                }
                // 非七牛或七牛hash请求失败
                L.d(TAG) { "$file 可能下载完成. 非七牛或七牛hash请求失败，无法判断md5." }
                // An empty hash comes from the fallback in getRemoteFileInfo; here an exactly
                // equal length counts as complete.
                return CheckCode.FINISH
            }
        } else {
            return CheckCode.NOT_FINISH
        }
    }

    fun isDownloading(url: String): Boolean {
        return downloadingMap.containsKey(url)
    }

    fun cancel(url: String){
        val future = futureMap[url] ?: return
        // Passing true interrupts the worker thread if the task is already running.
        future.cancel(true)
        futureMap.remove(url)
        downloadingMap.remove(url)
    }

    /**
     * The cast holds because a scheduled thread pool is a ThreadPoolExecutor subclass; activeCount
     * is the number of threads currently running tasks.
     */
    val threadCount get () = (executor as ThreadPoolExecutor).activeCount

    private fun getRemoteFileInfo(url: String): Hash? {
        return try {
            // Blocks the worker thread until the suspending hash call returns on the IO
            // dispatcher.
            runBlocking(Dispatchers.IO) {
                qiniuApi.hash(url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                // 获取七牛 hash 失败，直接请求文件获取大小
                val response = downloadApi.downloadFileByUrl(url).execute()
                if (response.isSuccessful) {
                    val body = response.body() ?: return null
                    // use closes the body after only its Content-Length has been read, so no
                    // content is downloaded here.
                    val fsize = body.use { it.contentLength() }
                    // A negative length means the server gave no size, so null is returned and
                    // download reports an error.
                    if (fsize < 0) return null
                    return Hash(
                        hash = "",
                        fsize = fsize
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            null
        }
    }
}
