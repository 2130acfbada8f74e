/*
 * Finds, checks and deletes 3D car model files under the app's external download directory. A
 * model's downloaded file is named from its id and the last segment of its URL. Its extracted
 * content lives in a folder named by the id, where one subfolder must hold an .info file, a
 * .vertex file and a tex entry. checkModelUnZipSuccess joins that search with DownloadUtil's check
 * on the downloaded file, and deleteUnZipFile clears both.
 */
package com.dorbetia.utils

import android.util.SparseArray
import com.dorbetia.live.base.widget.animview.svga.DownloadUtil
import com.dorbetia.million.bean.Car3DModelConfig
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import java.io.File
import java.net.URL

object ModelDownLoadUtil {
    private const val TAG = "ModelDownLoadUtil"

    private fun getDownloadDir(): String {
        return PathUtils.getExternalAppDownloadPath()
    }

    fun getModelDir(): File {
        return File(getDownloadDir(), "/model/")
    }

    /**
     * Returns null for an empty URL, while a malformed non-empty URL makes URL() throw. For
     * example, id 7 with a URL ending in /a/car.zip gives 7_car.zip.
     */
    fun getModelDownLoadFile(model: Car3DModelConfig): File? {
        if (model.modelUrl.isEmpty()) {
            return null
        }
        val fileName = getUrlFileName(model.modelUrl)
        return File(getModelDir(), "${model.id}_${fileName}")
    }

    /**
     * Keys are 0 for .info, 1 for .vertex and 2 for tex, and a later match of the same kind
     * replaces an earlier one. Returns null when dir is not a listable directory, and an empty
     * array when nothing matches.
     */
    fun findModelFilePaths(dir: File): SparseArray<File>? {
        val fileList = dir.listFiles() ?: return null
        val rst = SparseArray<File>()
        fileList.forEach {
            when {
                it.name.endsWith(".vertex") -> {
                    //存放模型数据
                    rst.put(1, it)
                }
                it.name.endsWith(".info") -> {
                    //模型信息
                    rst.put(0, it)
                }
                it.name == "tex" -> {
                    //模型纹理图片
                    rst.put(2, it)
                }
            }
        }
        return rst
    }

    /**
     * Scans the children of model/<id> and returns the first child whose lookup holds all three
     * keys. Returns null when none does or the folder is missing.
     */
    fun getModelFilePaths(model: Car3DModelConfig): SparseArray<File>? {
        val modelDir = File(getModelDir(), "${model.id}")
        if (modelDir.exists()) {
            val fileList = modelDir.listFiles() ?: return null
            fileList.forEach { file ->
                val result = findModelFilePaths(file)
                if (result?.size() == 3) {
                    return result
                }
            }
        }
        return null
    }

    /**
     * 模型文件是否存在
     * @param filePaths 包含所有文件路径对象集合 key为文件类型 0:info 1:vertex 2:tex
     * @return 文件都存在时 return true
     */
    private fun checkModelFileExits(model: Car3DModelConfig, filePaths: SparseArray<File>?): Boolean {
        val paths = getModelFilePaths(model)
        if (paths == null || paths.size() < 3) {
            return false
        }
        // Copies the found files into the caller's array, when one is given, so a successful check
        // also hands back the paths.
        filePaths?.put(0, paths[0])
        filePaths?.put(1, paths[1])
        filePaths?.put(2, paths[2])
        return true
    }

    fun checkModelUnZipSuccess(model: Car3DModelConfig, filePaths: SparseArray<File>? = null): Boolean {
        val modelFileOk = checkModelFileExits(model, filePaths)
        if (!modelFileOk) {
            return false
        }
        val downloadModelFile: File = getModelDownLoadFile(model) ?: return false
        val unZipOk = DownloadUtil.checkUnZipSuccess(downloadModelFile)
        return modelFileOk && unZipOk
    }

    fun deleteUnZipFile(model: Car3DModelConfig) {
        // With an empty URL this returns before the id folder is deleted.
        val downloadModelFile: File = getModelDownLoadFile(model) ?: return
        DownloadUtil.deleteUnZipOkFile(downloadModelFile)
        val modelDir = File(getModelDir(), "${model.id}")
        if (modelDir.exists()) {
            FileUtils.delete(modelDir)
        }
    }

    private fun getUrlFileName(urlString: String): String {
        val url = URL(urlString)
        val path = url.path // 返回路径部分
        val pathSegments = path.split("/")
        return pathSegments.last()
    }
}
