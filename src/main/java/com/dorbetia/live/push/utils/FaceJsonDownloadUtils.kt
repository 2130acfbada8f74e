/*
 * Resolves face JSON files in a faceJson folder beside the bundle folder, reusing the bundle
 * naming of id, underscore and URL file name, and reports whether one exists; an empty URL means
 * no file.
 */
package com.dorbetia.live.push.utils

import com.dorbetia.live.base.widget.animview.svga.DownloadUtil
import com.blankj.utilcode.util.PathUtils

import java.io.File

object FaceJsonDownloadUtils {
    private fun getDownloadDir() = PathUtils.getExternalAppDownloadPath()

    private fun getFaceJsonDir() = File(getDownloadDir(), "/faceJson/")

    fun checkJsonIsExist(id: Int, url: String): Boolean {
        val jsonFile = getJsonFile(id, url) ?: return false
        return DownloadUtil.checkFileExist(jsonFile)
    }

    fun getJsonFile(id: Int, url: String): File? {
        if (url.isEmpty()) {
            return null
        }
        return File(getFaceJsonDir(), "${id}_${FaceBundleDownloadUtils.getUrlFileName(url)}")
    }
}
