/*
 * Launches a crop screen for an image URI and turns its activity result into an RxJava Observable
 * that emits the cropped, resized file. Each instance owns a folder under the app's external
 * pictures directory. A crop call writes to a new timestamp-named file in that folder and records
 * it in outputFile. It then starts CropImageActivity through RxOnActivtyResult and, on success,
 * passes the file to Compression.resize. Cancellation and failures end the stream with a
 * RuntimeException carrying a localized message. The folder is removed when the hosting
 * lifecycle-aware activity is destroyed, unless clearOnDestroy is false.
 */
package com.dorbetia.live.base.utils.rx

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dorbetia.live.base.activity.CropImageActivity
import com.dorbetia.live.base.utils.imagepicker.Compression
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.soundcloud.android.crop.Crop
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.UUID

/**
 * Crop image
 */
class CropImage(context: Context, clearOnDestroy: Boolean = true) {

    private val dir: File
    private val rxOnActivtyResult: RxOnActivtyResult
    private val compression = Compression()

    private var outputFile: File? = null

    init {
        // The random UUID suffix gives each instance its own folder, so the onDestroy
        // cleanup below deletes only this instance's crops.
        dir = File(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/crop_${UUID.randomUUID()}/")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        rxOnActivtyResult = RxOnActivtyResult(context)
        val activity = ActivityUtils.getActivityByContext(context)
        // Cleanup is registered only when the context resolves to a LifecycleOwner activity and
        // clearOnDestroy is true; otherwise the folder and its files stay on disk.
        if (activity is LifecycleOwner && clearOnDestroy) {
            // 页面销毁时删除临时裁剪目录
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // Deletes the folder itself together with its contents, unlike clearTempDir,
                    // which leaves the folder in place.
                    FileUtils.delete(dir)
                }
            })
        }
    }

    /**
     * 裁剪图片并压缩输出到临时文件
     */
    fun crop(sourceUri: Uri, width: Int = 720, height: Int = 720, quality: Int = 100, asSquare: Boolean = true, aspectX: Int = 0, aspectY: Int = 0, mode: Int = 0): Observable<File> {
        // Each call writes to a fresh timestamp-named file inside this instance's folder.
        return crop(sourceUri, getTempFile(), width, height, quality, asSquare, aspectX, aspectY, mode)
    }

    /**
     * 裁剪图片并压缩输出到指定文件
     */
    private fun crop(
        sourceUri: Uri,
        outputFile: File,
        width: Int,
        height: Int,
        quality: Int,
        asSquare: Boolean,
        aspectX: Int,
        aspectY: Int,
        mode: Int = 0
    ): Observable<File> {
        // The file is kept in a field because the result mapping below reads it back once the crop
        // screen returns.
        this.outputFile = outputFile
        val output = Uri.fromFile(outputFile)

        val crop: Crop = Crop.of(sourceUri, output)
        if (asSquare || aspectX <= 0 || aspectY <= 0) {
            crop.asSquare()
        } else {
            crop.withAspect(aspectX, aspectY)
        }

        // The crop screen receives the output path and writes the cropped image there; mode is
        // passed through unchanged.
        val intent = CropImageActivity.getIntent(rxOnActivtyResult.mActivity, sourceUri, outputFile.absolutePath, mode)
        val start = rxOnActivtyResult.start(
            intent,
            Crop.REQUEST_CROP
        ).observeOn(AndroidSchedulers.mainThread())
        // Only RESULT_OK with an existing output file emits a value: the file from
        // Compression.resize at the requested width, height and quality. Cancel and every other
        // result code throw, so subscribers receive them in onError.
        return start.map {
            when (it.resultCode) {
                Activity.RESULT_OK -> {
                    val path = this@CropImage.outputFile?.path
                    if (!File(path).exists()) {
                        throw RuntimeException(
                            getStringGlobal(
                                R.string.crop_img_error
                            )
                        )
                    } else {
                        compression.resize(this@CropImage.outputFile!!.path, width, height, quality)
                    }
                }
                Activity.RESULT_CANCELED -> throw RuntimeException(
                    getStringGlobal(
                        R.string.cancel_img
                    )
                )
                else -> throw RuntimeException(
                    getStringGlobal(
                        R.string.crop_img_error
                    )
                )
            }
        }
    }

    private fun getTempFile(): File {
        // The name is the current millisecond with no extension, so two calls within the same
        // millisecond get the same file.
        return File(dir, "${System.currentTimeMillis()}")
    }

    fun clearTempDir() {
        // Empties the folder but keeps it, so this instance can still crop afterwards.
        FileUtils.deleteFilesInDir(dir)
    }

}
