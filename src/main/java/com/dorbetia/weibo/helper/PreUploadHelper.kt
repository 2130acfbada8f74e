/*
 * Pre-checks images for a post before it is published. uploadImage queues a batch of URIs and
 * hands the oldest queued batch to the upload channel, which uploads the images and records each
 * one the server rejects in sensitiveImages. URIs already marked sensitive are skipped, so
 * repeated calls do not re-check them. runBlock and close both drop pending batches.
 */
package com.dorbetia.weibo.helper

import android.content.Context
import android.net.Uri

import com.dorbetia.live.base.api.WeiboRetrofit
import com.dorbetia.live.base.concurrent.ConcurrentChannel
import com.dorbetia.weibo.api.WeiboApi

import java.util.Collections
import java.util.LinkedList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * 预先上传**待发布微博**图片(审核图片是否敏感)
 */
class PreUploadHelper(private val context: Context) {
    private val queue = Collections.synchronizedList(LinkedList<List<Uri>>())
    private val uploadChannel: ConcurrentChannel = ConcurrentChannel(1)
    private val weiboApi: WeiboApi by lazy { WeiboRetrofit().proxy(WeiboApi::class.java) }
    val sensitiveImages = Collections.synchronizedSet<Uri>(HashSet())

    fun uploadImage(uris: List<Uri>) {
        queue.add(uris)
        upload()
    }

    private fun upload() {
        // Each call dequeues only the head batch, so batches A then B added by two calls are
        // processed in that order.
        val uris = queue.removeFirstOrNull() ?: return
        uploadChannel.runBlock {
            val filterUris = uris.filter { !sensitiveImages.contains(it) }
            if (filterUris.isEmpty()) {
                return@runBlock
            }
            try {
                val files = UploadImageHelper.getUploadImages(context, filterUris)
                val result = weiboApi.checkImages(files)
                // Taking the smaller size keeps indexing in range if the server returns fewer or
                // more flags than images sent.
                val length = Math.min(result.size, filterUris.size)
                for (i in 0 until length) {
                    // A false flag at index i marks the i-th filtered URI as sensitive.
                    if (!result[i]) {
                        sensitiveImages.add(filterUris[i])
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun close() {
        queue.clear()
        uploadChannel.close()
    }

    fun runBlock(block: suspend CoroutineScope.() -> Unit): Job {
        // Clears batches that have not yet been dispatched before running the caller's block on
        // the same channel.
        queue.clear()
        return uploadChannel.runBlock(block)
    }
}
