/*
 * Maps face-bundle download URLs to files in a faceBundle folder under the app's external download
 * directory and checks whether they exist. Each local name joins the entry id and the last URL
 * path segment, so lookups only find files saved with that scheme. A stored bundle record becomes
 * a PropBean only when its file is present.
 */
package com.dorbetia.live.push.utils

import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.widget.animview.svga.DownloadUtil
import com.dorbetia.live.bean.pkbundle.PkBundleEntity
import com.dorbetia.live.faceunity.ui.entity.PropBean
import com.dorbetia.live.push.dao.PkBundleDAO
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils

import java.io.File
import java.net.URL

object FaceBundleDownloadUtils {
    private val pkBundleDao by lazy {
        PkBundleDAO()
    }

    private fun getDownloadDir() = PathUtils.getExternalAppDownloadPath()

    fun getFaceBundleDir() = File(getDownloadDir(), "/faceBundle/")

    fun checkIsExist(url: String, id: Int): Boolean {
        val file = getFile(id, url) ?: return false
        return DownloadUtil.checkFileExist(file)
    }

    fun getFile(id: Int, url: String): File? {
        if (url.isEmpty()) {
            return null
        }
        return File(getFaceBundleDir(), "${id}_${getUrlFileName(url)}")
    }

    fun getAchieveBundlePropBean(id: Int) : PropBean? {
        val pkBundleEntity = pkBundleDao.getBundleEntity(id) ?: return null
        val file = getFile(pkBundleEntity.id, pkBundleEntity.url) ?: return null
        return if (checkIsExist(pkBundleEntity.url, pkBundleEntity.id)) {
            PropBean(0, "", file.absolutePath)
        } else {
            null
        }
    }

    /**
     * 获取bundle包资源文件夹
     */
    @JvmStatic
    fun getBundleRootPath(): String = getFaceBundleDir().absolutePath

    /**
     * 根据url获取文件名
     */
    fun getUrlFileName(urlString: String): String {
        // Throws MalformedURLException without a valid protocol; a path ending in a slash yields
        // an empty name.
        val url = URL(urlString)
        val path = url.path  // 获取URL的路径部分
        val pathParts = path.split("/")  // 按"/"分割路径
        return pathParts.last()  // 返回分割后的最后一个部分,文件名
    }

    fun remove() {
        if (FileUtils.delete(getFaceBundleDir())) {
            Toasty.showLong("文件夹已删除")
        }
    }
}
