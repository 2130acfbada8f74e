/*
 * Uploads local images given as Uris and returns one result string per image, keeping successful
 * results in memory keyed by the Uri's string form. getUploadImages passes only Uris with no
 * stored result to uploadImages. That method turns each Uri into a file, redraws GIF and WebP
 * images to PNG through Glide, and compresses the batch. It then asks SysApi for tokens for the
 * whole batch and puts each file through the Qiniu UploadManager one after another. PNG copies go
 * under weibo_cache in the app cache directory, which clear() deletes.
 */
package com.dorbetia.weibo.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Size
import androidx.collection.ArrayMap
import com.dorbetia.android.utils.ZpThreadUtils
import com.dorbetia.library.log.L
import com.dorbetia.live.base.api.WeiboRetrofit
import com.dorbetia.live.base.bean.upload.UploadFile
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.ext.ensureToFileQuickly
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.viewmodel.QiniuViewModel
import com.dorbetia.weibo.api.SysApi
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.qiniu.android.storage.UploadManager
import java.io.File
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import top.zibin.luban.Luban
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object UploadImageHelper {
    private val sysApi: SysApi by lazy {
        WeiboRetrofit().proxy(SysApi::class.java)
    }
    private val uploadManager: UploadManager by lazy {
        UploadManager()
    }

    /**
     * Entries stay for the life of the object: clear() deletes cached files but never empties this
     * map, so a Uri uploaded once is not uploaded again.
     */
    private val uploadImageMap = ArrayMap<String, String>()

    suspend fun getUploadImages(context: Context, imageUris: List<Uri>): List<String> {
        // The set removes duplicate Uris as well as already uploaded ones: for [a, b, a] with a
        // stored, only b is uploaded.
        val uris = HashSet<Uri>().apply {
            imageUris.forEach {
                val uploadUrl = uploadImageMap[it.toString()]
                if (uploadUrl.isNullOrEmpty()) {
                    add(it)
                }
            }
        }

        uris.toList().let { imageUris ->
            if (imageUris.isNotEmpty()) {
                uploadImages(context, imageUris).let {
                    // An empty upload result ends the call with an empty list, even when some of
                    // the requested Uris already had stored results.
                    if (it.isEmpty()) {
                        L.e("other", "UploadImage") { "upload failed." }
                        return emptyList()
                    }
                    // Results are paired with the deduplicated Uris by position, so they are stored
                    // only when every Uri produced one.
                    if (it.size == imageUris.size) for (index in imageUris.indices) {
                        uploadImageMap[imageUris[index].toString()] = it[index]
                    }
                }
            }
        }

        // The output follows the caller's order and repeats duplicates, so [a, b, a] gives [urlA,
        // urlB, urlA]. Uris with no stored result are left out.
        return ArrayList<String>().apply {
            for (image in imageUris) {
                val uploadUrl = uploadImageMap[image.toString()]
                if (!uploadUrl.isNullOrEmpty()) {
                    add(uploadUrl)
                }
            }
        }
    }

    private suspend fun uploadImages(context: Context, imageUris: List<Uri>): List<String> {
        val fileList = ArrayList<File>()
        imageUris.forEach {
            // Uris that cannot be resolved to a file are skipped. Then fileList is shorter than
            // the Uri list, results cannot match the size check in getUploadImages, and nothing
            // from this batch is stored.
            val file = it.ensureToFileQuickly() ?: return@forEach
            if (file.isGifOrWebp()) {
                fileList.add(file.saveBitmapFile() ?: return@forEach)
            } else {
                fileList.add(file)
            }
        }
        if (fileList.isEmpty()) return emptyList()

        // compressFiles returns a list as long as its input, so positions still match fileList.
        val compressedFiles = compressFiles(context, fileList)
        if (compressedFiles.isEmpty()) return emptyList()

        val uploadFileList = ArrayList<UploadFile>()
        compressedFiles.forEach { compressedFile ->
            uploadFileList.add(UploadFile(compressedFile))
        }
        // One request covers the whole batch, and the returned list is read by position against
        // uploadFileList. The Android ID falls back to an empty string when no constants are
        // available.
        val token = sysApi.getUploadToken(
            LiveBaseHook.constants?.getAndroidID("") ?: "",
            QiniuViewModel.UploadPurpose.WEIBO,
            uploadFileList
        )
        if (token.isEmpty()) return emptyList()
        // Only as many files as both lists cover are uploaded: 3 files and 2 tokens give 2
        // uploads.
        val minSize = uploadFileList.size.coerceAtMost(token.size)

        val result = ArrayList<String>()
        coroutineScope {
            repeat(minSize) {
                // Cancellation is checked before each upload, and the results gathered so far are
                // returned.
                if (!this.isActive) return@coroutineScope
                val uploadFile = uploadFileList[it]
                val uploadToken = token[it].body
                // syncPut blocks the calling thread until each put finishes. A null token body or
                // a failed put drops that file from the result, which then no longer lines up with
                // the input by position.
                if (uploadToken != null &&
                    uploadManager.syncPut(uploadFile.file, uploadToken.key, uploadToken.token, null).isOK
                ) {
                    // The stored value is the result field from the token response, not anything
                    // from the Qiniu reply.
                    result.add(token[it].result)
                }
            }
        }
        return result
    }

    /**
     * Returns either one compressed file per input or the original files, never a partial mix.
     * Luban is tried first, then sample-size scaling.
     */
    private fun compressFiles(context: Context, files: List<File>): List<File> {
        val config = SysProperties.imageCompressConfig.get()
        if (config.disable) {
            return files
        }

        val result = ArrayList<File>()
        try {
            // A threshold of zero or less falls back to 100, which Luban uses as its ignoreBy
            // size.
            val threshold = config.threshold.takeIf { it > 0 } ?: 100
            files.forEach { file ->
                if (file.isGif()) {
                    result.add(file)
                } else {
                    Luban.with(context)
                        .load(file)
                        .ignoreBy(threshold)
                        .get()
                        ?.takeIf { it.isNotEmpty() }?.let { result.addAll(it) }
                }
            }
        } catch (e: Exception) {
            // An exception leaves result short, which sends the batch to the fallback below.
            e.printStackTrace()
        }

        if (result.size == files.size) {
            return result
        }

        // Fallback output goes straight into cacheDir under a random UUID name, outside
        // weibo_cache, so clear() does not remove it.
        result.clear()
        val scWidth = ScreenUtils.getScreenWidth()
        files.forEach {
            val out = File(context.cacheDir, UUID.randomUUID().toString())
            if (ImageUtils.compressBySampleSize(it, out, scWidth)) {
                result.add(out)
            }
        }

        // If even one file fails the fallback, every original is returned uncompressed.
        return if (result.size == files.size) {
            result
        } else {
            files
        }
    }

    /**
     * Only the header is read because of inJustDecodeBounds. A file that cannot be decoded has no
     * MIME type and counts as not a GIF.
     */
    private fun File.isGif(): Boolean {
        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(absolutePath, options)
            return options.outMimeType == "image/gif"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun File.getMimeType(): String {
        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(absolutePath, options)
            return options.outMimeType
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    private fun File.isGifOrWebp(): Boolean {
        val mimeType = getMimeType()
        return mimeType.equals("image/gif", true) || mimeType.equals("image/webp", true)
    }

    private fun File.getImageSize(): Size? {
        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(absolutePath, options)
            return Size(options.outWidth, options.outHeight)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private suspend fun File.saveBitmapFile(): File? {
        return suspendCoroutine {
            // Int.MIN_VALUE matches Glide's Target.SIZE_ORIGINAL
            val imageSize = this.getImageSize()?.let { size ->
                val scWidth = ScreenUtils.getScreenWidth()
                val scHeight = ScreenUtils.getScreenHeight()
                // An image larger than the screen in either dimension is requested at screen size:
                // 4000x3000 on a 1080x2340 screen gives submit(1080, 2340).
                size.takeIf {
                    size.width <= scWidth && size.height <= scHeight
                } ?: Size(scWidth, scHeight)
            } ?: Size(Int.MIN_VALUE, Int.MIN_VALUE)

            // Each listener path resumes the continuation once. On a failed load it resumes with
            // the original file, so that file is uploaded unchanged.
            Glide.with(Utils.getApp())
                .asBitmap()
                .load(absoluteFile)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                        it.resume(this@saveBitmapFile)
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        if (resource == null) {
                            it.resume(this@saveBitmapFile)
                        } else {
                            val cacheDir = getBitmapCacheDir()
                            if (!cacheDir.exists()) {
                                cacheDir.mkdirs()
                            }
                            // The name comes from the current time in milliseconds. PNG is
                            // lossless, so the quality argument of 100 has no effect.
                            val bitmapFile = File(cacheDir, "${Date().time}.png")
                            bitmapFile.outputStream().use { out ->
                                resource.compress(Bitmap.CompressFormat.PNG, 100, out)
                            }
                            it.resume(bitmapFile)
                        }
                        // The target is cleared on the main thread only after the bitmap has been
                        // written and the coroutine resumed.
                        ZpThreadUtils.postOnMainThread { Glide.with(Utils.getApp()).clear(target) }
                        return false
                    }

                }).submit(imageSize.width, imageSize.height)
        }
    }

    private fun getBitmapCacheDir(): File {
        return File(Utils.getApp().cacheDir, "weibo_cache")
    }

    /**
     * Deletes only the PNG copies under weibo_cache. The map of stored results and the fallback
     * files in cacheDir are left in place.
     */
    fun clear() {
        val bitmapCacheDir = getBitmapCacheDir()
        if (bitmapCacheDir.exists()) {
            FileUtils.delete(bitmapCacheDir)
        }
    }
}
