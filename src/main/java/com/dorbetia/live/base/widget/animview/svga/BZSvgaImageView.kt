/*
 * Plays SVGA animations in an image view from a remote URL, a local file or path, or an app asset
 * path. A URL whose cache file already exists goes straight to setSvgaFile. Otherwise one shared
 * coroutine collects DownloadUtil.downLoadFlow, matches each result against the latest requested
 * URL and passes a successful file to setSvgaFile. setSvgaFile and setSvgaAssetsPath check the
 * source with SVGAUtils and decode it through the shared parser. On success they set and start an
 * SVGADrawable and install a callback wrapper that forwards to the caller and to the onFinished
 * and onError hooks. cancel stops playback, clears the drawable and drops the download collector,
 * and it also runs on detach.
 */
package com.dorbetia.live.base.widget.animview.svga

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.utils.debugTipLayoutSoftWave
import com.opensource.svgaplayer.ISVGACallback
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGACallbackWrapper
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SimpleParseCompletion
import com.opensource.svgaplayer.SimpleSVGACallback
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileInputStream
import java.util.HashMap
import kotlin.math.max

/**
 * 封装了下载、缓存与播放逻辑的 svga 播放视图
 */
@Deprecated(message = "请使用 ZpSvgaAnimView 或 ZpAnimView")
open class BZSvgaImageView : SVGAImageView {
    companion object {
        private const val TAG = "BZSvgaImageView"
        private const val SA_SOURCE = "BZSvgaImageView"
    }

    /**
     * Set by every setSvgaFile call that gets past the in-progress check, before decoding starts;
     * getFileName reads its name or returns an empty string.
     */
    var currentFile: File? = null
    var onFinished: (() -> Unit)? = null
    var onError: (() -> Unit)? = null
    private var downloadJob: Job? = null
    /**
     * True while a decode of that file is in flight, so a repeated request for the same file is
     * ignored. Every completion, error, failed check or exception sets it back to false.
     */
    private val parsingMap = HashMap<File, Boolean>()
    /**
     * Holds only the most recent URL, so downloads for earlier URLs no longer match in the
     * collector and are dropped. It is cleared on a match and by cancel.
     */
    private var downloadUrl: String = ""
    /**
     * Callback from the latest setSvgaUrl call, read only when the matching download result
     * arrives.
     */
    private var downloadCallback: SimpleSVGACallback? = null

    /**
     * Captured once at construction and used only in log lines to tell instances apart.
     */
    var hashCode = this.hashCode()
    var currentAssetsPath: String = ""

    /**
     * Stays null if creation throws in the constructor; the later !! uses sit inside try blocks,
     * so that case ends in the exception branch.
     */
    var parser: SVGAParser? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        try {
            parser = SVGAParser(context)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    /**
     * An empty URL returns without any callback.
     */
    fun setSvgaUrl(url: String, c: SimpleSVGACallback?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        val cacheKey = SVGACache.buildCacheKey(url)
        val cacheSvgaFile = SVGACache.buildSvgaFile4Live(cacheKey)
        if (cacheSvgaFile.exists()) {
            setSvgaFile(cacheSvgaFile, c)
            return
        }
        // Stored before the collector exists so the first emission can already be matched against
        // it.
        downloadUrl = url
        downloadCallback = c
        // Only one collector is launched per view; later calls just replace downloadUrl and
        // downloadCallback.
        if (downloadJob == null) {
            downloadJob = AppScope.launch {
                DownloadUtil.downLoadFlow.collect { dl ->
                    if (dl.fileInfo.url == downloadUrl) {
                        // Cleared before handling, so a second emission for the same URL is not
                        // played twice.
                        downloadUrl = ""
                        if (dl.isSuccess()) {
                            setSvgaFile(dl.fileInfo.file, downloadCallback)
                        } else {
                            downloadCallback?.onError()
                            onError?.invoke()
                        }
                    }
                }
            }
        }
        // The cache file is passed as the target, and a later call with the same URL takes the
        // cache branch if that file exists.
        DownloadUtil.download(FileInfo(cacheSvgaFile, url))
    }

    /**
     * 设置svga文件
     */
    fun setSvgaPath(path: String, c: SimpleSVGACallback?) {
        setSvgaFile(File(path), c)
    }

    /**
     * 设置svga文件
     */
    fun setSvgaFile(file: File, c: SimpleSVGACallback?) {
        // Defaults to a single, non-looping play.
        setSvgaFile(file,c,false)
    }

    /**
     * 设置svga文件
     */
    fun setSvgaFile(file: File, c: SimpleSVGACallback?, isLoop: Boolean) {
        //正在解析的资源不处理,
        if (parsingMap[file] == true) {
            return
        }
        // cancel also stops any pending URL download and clears downloadUrl.
        if (isAnimating) {
            L.d(TAG) { "isAnimating" }
            cancel()
        }
        L.d(TAG) { "setSvgaFile: ${file.path}" }
        //将资源加入正在解析中
        parsingMap[file] = true
        currentFile = file
        // Fires before any check, so it precedes both success and failure.
        c?.onStart()
        val completion = object : SimpleParseCompletion() {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                super.onComplete(videoItem)
                L.d(TAG) { "onComplete: $hashCode, width=${videoItem.videoSize.width}, height=${videoItem.videoSize.height}, file=${file.path}" }
                val drawable = SVGADrawable(videoItem)
                setImageDrawable(drawable)
                startAnimation()
                parsingMap[file] = false
                // After the wrapper forwards onFinished, a non-looping play is cancelled, which
                // clears the drawable.
                callback = object : SVGACallbackWrapper(c) {
                    override fun onFinished() {
                        super.onFinished()
                        onFinished?.invoke()
                        if(!isLoop) {
                            cancel()
                        }
                    }
                }
            }

            override fun onError() {
                super.onError()
                L.e(TAG) { "onError" }
                parsingMap[file] = false
                c?.onError()
                onError?.invoke()
                cancel()
            }

        }
        // Set before the asynchronous decode. Looping uses 0; otherwise, for example, loops left
        // at 0 by an earlier looping call becomes 1, while 3 stays 3.
        loops = if(isLoop){ 0 }else{ max(loops, 1) }

        try {
            // On a failed check, only SvgaLoadFailEvent and a log report it; neither c.onError nor
            // onError is called.
            if (!SVGAUtils.checkCacheFile(parser!!, file)) {
                parsingMap[file] = false
                EventBus.getDefault().post(SvgaLoadFailEvent(file))
                SaLog.e(
                    "setSvgaFile",
                    "checkCacheFile-fail",
                    "path=${file.path}",
                    SA_SOURCE,
                    false
                )
                return
            }
            // The decode cache key is built from the absolute path, not from the original URL.
            parser!!.decodeFromInputStream(
                FileInputStream(file),
                SVGACache.buildCacheKey(file.absolutePath),
                completion,
                true,
                null,
                true
            )
        } catch (e: Exception) {
            // Also catches a missing file from FileInputStream and a null parser, and reports both
            // through the error callbacks.
            e.printStackTrace()
            parsingMap[file] = false
            SaLog.e(
                "setSvgaFile",
                "decodeFromInputStream-exception",
                "${e.message}, path=${file.path}",
                SA_SOURCE,
                false
            )
            c?.onError()
            onError?.invoke()
        }
    }

    private fun reuseDrawableAndStart(
        file: File,
        callback: ISVGACallback,
    ) {
        L.d(TAG) { "两次使用同一个svga文件: ${file.path}" }
        reuseDrawableAndStart(callback)
    }

    private fun reuseAssetsDrawableAndStart(
        assestPath: String,
        callback: ISVGACallback,
    ) {
        L.d(TAG) { "两次使用同一个svga文件: $assestPath" }
        reuseDrawableAndStart(callback)
    }

    /**
     * The old callback is told onCancel and then detached, so stopAnimation cannot fire it. The
     * current drawable is set again and restarted.
     */
    private fun reuseDrawableAndStart(c: ISVGACallback?) {
        (this.callback as? ISVGACallback)?.onCancel()
        callback = null
        stopAnimation(false)
        setImageDrawable(drawable)
        startAnimation()
        // Always cancels at finish, whatever loops is.
        callback = object : SVGACallbackWrapper(c) {
            override fun onFinished() {
                super.onFinished()
                onFinished?.invoke()
                cancel()
            }
        }
        // Unlike setSvgaFile, onStart fires after playback restarts.
        c?.onStart()
    }

    /*
    * 设置svga文件
    * */
    fun setSvgaAssetsPath(
        assetsPath: String,
        c: SimpleSVGACallback,
        isLoop: Boolean,
    ) {
        if (isAnimating) {
            L.d(TAG) { "isAnimating" }
            // Reuse happens only while the same asset is still animating with a drawable; loops is
            // left unchanged on that path.
            if (assetsPath == currentAssetsPath && drawable != null) {
                reuseAssetsDrawableAndStart(assetsPath, c)
                return
            }
            cancel()
        }
        L.d(TAG) { "svgaAssetsPath: $assetsPath" }
        // Asset paths have no in-progress map, so repeated calls during decoding each start their
        // own decode.
        currentAssetsPath = assetsPath
        c.onStart()
        val completion = object : SimpleParseCompletion() {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                super.onComplete(videoItem)
                L.d(TAG) { "onComplete: $hashCode, width=${videoItem.videoSize.width}, height=${videoItem.videoSize.height}, svgaAssetsPath: $assetsPath" }
                val drawable = SVGADrawable(videoItem)
                setImageDrawable(drawable)
                startAnimation()
                callback = object : SVGACallbackWrapper(c) {
                    override fun onFinished() {
                        super.onFinished()
                        onFinished?.invoke()
                        if(!isLoop) {
                            cancel()
                        }
                    }
                }
            }

            override fun onError() {
                super.onError()
                L.e(TAG) { "onError" }
                c.onError()
                onError?.invoke()
                cancel()
            }
        }
        loops = if(isLoop){ 0 }else{ max(loops, 1) }
        try {
            // A failed check returns after onStart without any error callback or event.
            if (!SVGAUtils.checkCacheAssetsFile(parser!!, assetsPath)) {
                SaLog.e(
                    "setSvgaAssetsPath",
                    "checkCacheAssetsFile-fail",
                    "path=${assetsPath}",
                    SA_SOURCE,
                    false
                )
                return
            }
            parser!!.decodeFromAssets(assetsPath, completion)
        } catch (e: Exception) {
            e.printStackTrace()
            SaLog.e(
                "setSvgaAssetsPath",
                "decodeFromAssets-exception",
                "${e.message}, path=${assetsPath}",
                SA_SOURCE,
                false
            )
            c.onError()
            onError?.invoke()
        }
    }

    /**
     * Safe to call when idle; every step handles a null job or drawable.
     */
    fun cancel() {
        stopAnimation()
        setImageDrawable(null)
        downloadJob?.cancel()
        downloadJob = null
        downloadUrl = ""
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The debug tip is skipped in layout preview.
        if(!isInEditMode){
            debugTipLayoutSoftWave()
        }
    }

    override fun onDetachedFromWindow() {
        // Runs before super so the drawable and the download collector are released while the view
        // is detaching.
        cancel()
        super.onDetachedFromWindow()
    }

    fun getFileName(): String {
        return currentFile?.name ?: ""
    }
}
