/*
 * Rewrites image URLs by appending processing parameters for the cloud that serves them, and
 * scales a size against screen width. handleFormat takes the first cloud whose checkHost accepts
 * the URL, builds a suffix for the request type, and joins it with '?' unless the suffix already
 * starts with one. Empty URLs, URLs with a query, hosts no cloud accepts, and Request.none return
 * the URL unchanged.
 */
package com.dorbetia.image

import android.content.res.Resources
import com.dorbetia.image.cloud.AliImageCloud
import com.dorbetia.image.cloud.ImageCloud
import com.dorbetia.image.cloud.QiniuImageCloud
import com.dorbetia.image.request.BlurRequest
import com.dorbetia.image.request.Request
import com.dorbetia.image.request.SizeRequest
import com.dorbetia.image.request.WebpRequest

object ImageManager {

    /**
     * Read once, on first use by percent, and then cached.
     */
    private val widthPixels: Int by lazy {
        Resources.getSystem().displayMetrics.widthPixels
    }

    /**
     * getImageCloud returns the first match, so Qiniu is checked before Ali.
     */
    private val cloudList = listOf(QiniuImageCloud(), AliImageCloud())

    fun handleFormat(url: String, request: Request): String {
        if (url.isEmpty() || request == Request.none) {
            return url
        }

        // 包含参数，不处理
        if (url.contains("?")) {
            return url
        }

        val imageCloud = getImageCloud(url) ?: return url

        val append: String = when (request) {
            is SizeRequest -> {
                if (request.isSquare) {
                    imageCloud.resizeSquare(url, request.width)
                } else {
                    imageCloud.resizeWidth(url, request.width)
                }
            }
            is BlurRequest -> {
                val sizeRequest = request.request
                // With a size, blur is combined with a thumbnail or resize; the Qiniu suffix built
                // here already starts with '?'.
                if (sizeRequest != null) {
                    when (imageCloud) {
                        is QiniuImageCloud -> {
                            val size = sizeRequest.width
                            if (sizeRequest.isSquare) {
                                "?imageMogr2/thumbnail/${size}x${size}"
                            } else {
                                "?imageMogr2/thumbnail/${size}x"
                            } + "/blur/${request.radius}x${request.sigma}"
                        }
                        is AliImageCloud -> {
                            val size = sizeRequest.width
                            if (sizeRequest.isSquare) {
                                imageCloud.resizeSquare(url, size)
                            } else {
                                imageCloud.resizeWidth(url, size)
                            } + "/blur,r_${request.radius},s_${request.sigma}"
                        }
                        else -> ""
                    }
                } else {
                    // Without a size, Ali is given a 2160 square resize, and the
                    // '/resize,h_2160,w_2160/' text is then cut out, leaving the blur step.
                    when (imageCloud) {
                        is QiniuImageCloud -> "?imageMogr2/blur/${request.radius}x${request.sigma}"
                        // 这里简单都当做是大图模糊
                        is AliImageCloud -> imageCloud.resizeSquare(url, 2160).replace("/resize,h_2160,w_2160/", "/") + "/blur,r_${request.radius},s_${request.sigma}"
                        else -> ""
                    }
                }
            }
            is WebpRequest -> {
                imageCloud.webpFormat()
            }
            else -> throw IllegalStateException("the format is not correct.")
        }

        // Example: '?imageMogr2/blur/10x5' is appended as is, while a suffix without '?' gets one
        // inserted between URL and suffix.
        return if (append.startsWith("?")) {
            url + append
        } else {
            "$url?$append"
        }
    }

    private fun getImageCloud(url: String): ImageCloud? {
        for (cloud in cloudList) {
            if (cloud.checkHost(url)) {
                return cloud
            }
        }
        return null
    }

    /**
     * 宽度百分比
     */
    fun percent(dpSize: Int): Int {
        // On a 1080-pixel-wide screen, percent(90) = 90 / 360 * 1080 = 270; fractions are
        // truncated.
        return (dpSize * 1f / 360 * widthPixels).toInt()
    }
}
