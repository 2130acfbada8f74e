// Stand-in for SVGAPlayer (com.opensource.svgaplayer): names of the SVGA cache files and folders.
package com.opensource.svgaplayer

import android.content.Context
import java.io.File
import java.security.MessageDigest

object SVGACache {
    /** Set by the first SVGAParser that gets a context. */
    private lateinit var cacheRoot: File

    internal fun onCreate(context: Context) {
        if (!::cacheRoot.isInitialized) {
            cacheRoot = File(context.cacheDir, "svga")
        }
    }

    /** The MD5 of str, in hex. */
    fun buildCacheKey(str: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(str.toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }

    /** Folder of an unpacked (1.x) movie. */
    fun buildCacheDirV1(cacheKey: String): File = File(cacheRoot, cacheKey)

    /** Where a movie downloaded for the live rooms is kept; the folder is made if missing. */
    fun buildSvgaFile4Live(cacheKey: String): File {
        val dir = File(cacheRoot, "live")
        dir.mkdirs()
        return File(dir, "$cacheKey.svga")
    }
}
