/*
 * Deletes SVGAParser cache directories for an asset path or a file by calling the parser's
 * buildCacheKey and buildCacheDir through reflection, so it relies on those method names existing
 * in the linked svgaplayer library.
 */
package com.dorbetia.live.base.widget.animview.svga

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.Utils
import com.opensource.svgaplayer.SVGAParser
import java.io.File

object SVGAUtils {
    const val TAG = "SVGAUtils"

    @JvmStatic
    fun deleteCacheAssetsFile(assetsPath: String): Boolean {
        val svgaParser = SVGAParser(Utils.getApp())
        val key = ReflectUtils.reflect(svgaParser).method("buildCacheKey", "file:///assets/$assetsPath").get<String>()
        val cacheDir = ReflectUtils.reflect(svgaParser).method("buildCacheDir", key).get<File>()
        return FileUtils.delete(cacheDir)
    }

    @JvmStatic
    fun deleteCacheDir(svgaParser: SVGAParser, file: File): Boolean {
        return try {
            // Any exception, including a missing method, is printed and reported as false.
            val cacheDir = ReflectUtils.reflect(svgaParser).method("buildCacheDir", file.absolutePath).get<File>()
            FileUtils.delete(cacheDir)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun checkCacheAssetsFile(svgaParser: SVGAParser, assetsPath: String): Boolean {
        return true
    }

    @JvmStatic
    fun checkCacheFile(svgaParser: SVGAParser, file: File): Boolean {
        return true
    }
}
