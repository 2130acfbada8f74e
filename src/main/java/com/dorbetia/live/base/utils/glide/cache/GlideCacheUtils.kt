/*
 * Builds a path under the app's image_manager_disk_cache folder for a URL, naming the file from
 * the SHA-256 hex of Glide key parts plus a ".0" suffix.
 */
package com.dorbetia.live.base.utils.glide.cache

import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.signature.EmptySignature
import com.bumptech.glide.util.Util

import java.security.MessageDigest

object GlideCacheUtils {

    private val dir =
        "/data/data/${AppUtils.getAppInfo()!!.packageName}/cache/image_manager_disk_cache/"

    fun getDir() = dir

    fun getCacheFile(url: String?): String? {
        return try {
            // The empty signature goes into the digest before the URL, so both parts and their
            // order decide the name; any exception yields null instead of a path.
            val messageDigest = MessageDigest.getInstance("SHA-256")
            val evtySig = EmptySignature.obtain()
            evtySig.updateDiskCacheKey(messageDigest)
            val glideUrl = GlideUrl(url)
            glideUrl.updateDiskCacheKey(messageDigest)
            val fileName: String = Util.sha256BytesToHex(messageDigest.digest())
            dir + fileName + ".0"
        } catch (e: Exception) {
            null
        }
    }

}
