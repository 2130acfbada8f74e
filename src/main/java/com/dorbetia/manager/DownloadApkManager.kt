/*
 * Downloads an APK into an app-private folder, publishes task state through three RxLiveData
 * streams, and starts installation when the download finishes. downloadApk picks the folder and
 * clears it unless the target file already exists. It then marks the task as started and passes
 * the single shared listener to BZDownloadManager. That listener drives the streams: progress is
 * reset to 0 on start and set to 1 on finish, and both finish and error set the end flag and clear
 * the start flag.
 */
package com.dorbetia.manager

import android.os.Environment
import com.dorbetia.android.utils.Toasty
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.MathUtils
import com.dorbetia.live.base.utils.download.BZDownloadManager
import com.dorbetia.live.base.utils.download.DownloadListener
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.resource.R
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import java.io.File

object DownloadApkManager {

    private const val TAG = "DownloadApkManager"

    val taskStartLiveData = RxLiveData<Boolean>() // 是否有升级任务
    val taskEndLiveData = RxLiveData<Boolean>() // 是否升级任务结束
    val taskProgressLiveData = RxLiveData<Float?>() // 升级进度

    fun downloadApk(url: String, filename: String) {
        val dir = getDownloadDir()
        L.i(TAG) { "downloadApk, url: $url, filename: $filename, dir: $dir" }
        val file = File(dir, filename)
        // When the named file is missing, the whole apk folder is deleted rather than only that
        // file, so downloads saved under other names are removed; an existing file is kept.
        if(!file.exists()) {
            FileUtils.delete(dir)
        }
        taskEndLiveData.postValue(false)
        taskStartLiveData.postValue(true)
        BZDownloadManager.download(url, file, 200L * BZDownloadManager._1KB, listener)
    }

    private fun getDownloadDir(): String {
        val dir = Utils.getApp()
            .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath //外部私有目录
            ?: File(Utils.getApp().filesDir, "download").absolutePath //内部私有目录
        return File(dir, "apk").absolutePath //子目录
    }

    private val listener = object : DownloadListener() {
        override fun onStart() {
            L.i(TAG) { "taskStart" }
            taskProgressLiveData.postValue(0f)
        }

        override fun onFinish(file: File) {
            L.i(TAG) { "onFinish: $file" }
            taskEndLiveData.postValue(true)
            taskStartLiveData.postValue(false)
            val filePath = file.absolutePath
            taskProgressLiveData.postValue(1f)
            if (filePath.isNotEmpty()) {
                AppUtils.installApp(filePath)
            }
        }

        override fun onError(e: Throwable) {
            taskEndLiveData.postValue(true)
            taskStartLiveData.postValue(false)
            Toasty.showShort(R.string.live_download_error)
        }

        override fun onProgress(progress: Int) {
            // The percent is divided by 100.0 to give a fraction with two decimals; for example,
            // progress 57 gives 0.57.
            taskProgressLiveData.postValue(MathUtils.getScale(2, (progress / 100.0)).toFloat())
        }
    }
}
