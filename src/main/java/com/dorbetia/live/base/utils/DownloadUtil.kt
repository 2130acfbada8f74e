/*
 * Downloads a URL to a file through the CDN OkHttp client and reports progress, completion,
 * failure or cancellation to a listener kept for that URL. download registers the call and
 * listener under the URL in callMap and listenerMap, refuses a URL already in flight, then
 * enqueues the call. The async callback streams the body to disk and removes both entries when it
 * finishes. cancel takes the entries out itself before cancelling the call. Every access to either
 * map shown here locks on callMap.
 */
package com.dorbetia.live.base.utils

import com.dorbetia.common.network.provider.NetClientType
import com.dorbetia.common.network.provider.OkHttpClientProviders
import com.dorbetia.library.log.L
import com.dorbetia.live.base.widget.animview.svga.DownloadUtil as SvgaDownloadUtil

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object DownloadUtil {
    private const val TAG = "DownloadUtil"
    /**
     * Resolved on first use and then shared by every download.
     */
    private val okHttpClient: OkHttpClient by lazy { OkHttpClientProviders.getClient(NetClientType.CDN) }
    /**
     * An entry means a download for that URL is in flight, which is what makes download return
     * false for a duplicate.
     */
    internal val callMap = hashMapOf<String, Call>()
    private val listenerMap = hashMapOf<String, OnDownloadListener>()
    /**
     * @param url 下载连接
     * @param destFileDir 下载的文件存储目录
     * @param listener 下载监听
     */
    fun download(url: String, destFileDir: String?, destFileName: String?, listener: OnDownloadListener): Boolean {
        L.d(TAG) {
            "文件下载开始 url = $url , destFileDir = $destFileDir , destFileName = $destFileName"
        }
        val request: Request = Request.Builder().url(url).build()
        // The call is built before the lock is taken but enqueued only after it is registered, so
        // for a duplicate URL the new Call is never executed.
        val newCall = okHttpClient.newCall(request)
        synchronized(callMap) {
            if (callMap[url] != null) {
                L.d(TAG) { "文件已在下载中 url = $url" }
                return false
            }
            listenerMap[url] = listener
            callMap[url] = newCall
        }
        newCall.enqueue(object : Callback {
            // Also reached when cancel has cancelled the call; if cancel already took the entries,
            // the removal here finds nothing.
            override fun onFailure(call: Call, e: IOException) {
                listener.onDownloadFailed(e) //下载失败
                synchronized(callMap) {
                    callMap.remove(url)
                    listenerMap.remove(url)
                }
            }
            override fun onResponse(call: Call, response: Response) {
                var input: InputStream? = null
                val buf = ByteArray(2048)
                var len: Int?
                var fos: FileOutputStream? = null
                // 储存下载文件的目录
                val dir = File(destFileDir)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val file = File(dir, destFileName)
                try {
                    // A non-2xx status becomes an IOException so that it reaches onDownloadFailed
                    // through the same catch as stream errors.
                    if (!response.isSuccessful) {
                        response.close()
                        throw IOException("HTTP ${response.code}")
                    }
                    input = response.body?.byteStream()
                    val total = response.body?.contentLength() ?: 0L
                    fos = FileOutputStream(file)
                    var sum: Long = 0
                    // Copies in 2048-byte chunks until read returns -1. Progress is sent only when
                    // the length is positive, e.g. 512 of 2048 bytes gives 25.
                    while (input?.read(buf).also { len = it } != -1) {
                        fos.write(buf, 0, len ?: 0)
                        sum += len ?: 0
                        if (total > 0) {
                            val progress = (sum * 1.0f / total * 100).toInt()
                            // 下载中
                            listener.onDownloading(progress)
                        }
                    }
                    fos.flush()
                    // Runs only after the stream is flushed. The headers go to the MD5 check and
                    // then, with its result, to onDownloadCompleted.
                    response.headers.toMultimap().also {
                        val md5Check = SvgaDownloadUtil.checkFileMd5ByHeader(url, file, it)
                        //下载完成
                        listener.onDownloadCompleted(file, it, md5Check)
                    }
                } catch (e: Exception) {
                    listener.onDownloadFailed(e)
                } finally {
                    // Entries are removed before the streams are closed, and any IOException from
                    // closing is ignored.
                    try {
                        synchronized(callMap) {
                            callMap.remove(url)
                            listenerMap.remove(url)
                        }
                        input?.close()
                        fos?.close()
                    } catch (e: IOException) {
                    }
                }
            }
        })
        return true
    }

    fun cancel(url: String) {
        // Both entries are taken under one lock, so onCancel fires only if the URL was still
        // registered.
        val (call, cancelListener) = synchronized(callMap) { callMap.remove(url) to listenerMap.remove(url) }
        call?.cancel()
        cancelListener?.onCancel()
    }

    /**
     * Returns false for a missing path, and also for an existing directory, because
     * deleteSingleFile deletes only regular files.
     */
    fun delete(file: File): Boolean {
        if (!file.exists()) {
            L.d(TAG) {
                "删除文件失败:" + file.absolutePath + "不存在！"
            }
            return false
        }
        return deleteSingleFile(file)
    }

    fun deleteSingleFile(file: File): Boolean {
        if (file.exists() && file.isFile) {
            if (file.delete()) {
                L.i(TAG) {
                    "删除文件 ${file.absolutePath} 成功！"
                }
                return true
            } else {
                L.d(TAG) {
                    "删除文件 ${file.absolutePath} 失败！"
                }
                return false
            }
        } else {
            L.d(TAG) {
                "删除文件失败: ${file.absolutePath} 不存在！"
            }
            return false
        }
    }

    /**
     * Progress, completion and failure are delivered on OkHttp's callback thread; onCancel runs on
     * the thread that called cancel.
     */
    interface OnDownloadListener {
        /**
         * 下载成功
         */
        fun onDownloadCompleted(file: File, headers: Map<String, List<String>>, md5Check: SvgaDownloadUtil.Md5Check)

        /**
         * @param progress 下载进度
         */
        fun onDownloading(progress: Int)

        /**
         * 下载失败
         */
        fun onDownloadFailed(e: Exception)

        /**
         * 取消下载，非失败
         */
        fun onCancel()
    }
}
