/*
 * Downloads an SVGA animation by URL through GiftDownloadManager, decodes the file with the shared
 * SVGAParser and passes the entity to a callback. The public loadSvga also sets the entity on an
 * SVGAImageView and starts playback before calling back. Download, file-open and parse failures
 * all report null. deleteCacheDir deletes the parser cache directory built from a file's absolute
 * path.
 */
package com.dorbetia.anim.utils

import com.dorbetia.android.utils.ZpFileUtils
import com.dorbetia.anim.GiftDownloadManager
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

object SvgaUtils {
    @JvmStatic
    fun loadSvga(url: String?, svgaView: SVGAImageView, callback: ((SVGAVideoEntity?) -> Unit)? = null) {
        // A null or empty url returns at once, and the callback is never invoked.
        if (url.isNullOrEmpty()) return
        loadSvga(url) { videoItem ->
            videoItem?.let {
                svgaView.setVideoItem(it)
                svgaView.startAnimation()
            }
            callback?.invoke(videoItem)
        }
    }

    @JvmStatic
    fun deleteCacheDir(svgaParser: SVGAParser, file: File): Boolean {
        try {
            val cacheKey = file.absolutePath
            val cacheDir = SVGACache.buildCacheDirV1(cacheKey)
            return ZpFileUtils.delete(cacheDir)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun loadSvga(url: String, callback: (SVGAVideoEntity?) -> Unit) {
        GiftDownloadManager.download(url, object : GiftDownloadManager.Listener {
            override fun onSuccess(url: String, resource: File, remote: Boolean) {
                try {
                    // The parser cache key is the url's hashCode as a string, so repeated loads of
                    // one url share a key.
                    SVGAParser.shareParser().decodeFromInputStream(FileInputStream(resource), url.hashCode().toString(), object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            callback(videoItem)
                        }

                        override fun onError() {
                            callback(null)
                        }
                    }, true)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    callback(null)
                }
            }

            override fun onError(url: String, e: Exception?) {
                callback(null)
            }
        })
    }
}
