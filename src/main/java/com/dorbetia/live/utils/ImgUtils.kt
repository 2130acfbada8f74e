/*
 * Writes bitmaps as PNG files named by timestamp, in a folder under the app's external-first files
 * path. It returns a Uri together with the file's absolute path. saveImageToGallery also inserts a
 * copy into the MediaStore and broadcasts a scan request, while saveImage only writes the file. On
 * Android N and later, Uris come from a FileProvider whose authority is the package name plus
 * ".provider". If that fails, or on older versions, a file Uri is used instead. getUriByPath
 * applies the same rule to an existing path.
 */
package com.dorbetia.live.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.dorbetia.android.utils.Toasty
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import java.io.IOException

object ImgUtils {
    fun saveImageToGallery(
        context: Context,
        bmp: Bitmap,
        dirName: String
    ): Pair<Uri, String>? { // 首先保存图片
        val storePath: String =
            PathUtils.getFilesPathExternalFirst() + File.separator + dirName
        val appDir = File(storePath)
        // A failed mkdir only shows a toast; the save is still attempted.
        val created = appDir.exists() || appDir.mkdir()
        if (!created) {
            Toasty.showShort("mkdir failed")
        }
        // The name is the current time in milliseconds. Two saves to the same folder in the same
        // millisecond therefore target the same file.
        val fileName: String = System.currentTimeMillis().toString().toString() + ".png"
        val file = File(appDir, fileName)
        var success = false
        var uri: Uri
        try {
            val isSuccess: Boolean = ImageUtils.save(bmp, file, Bitmap.CompressFormat.PNG)
            success = isSuccess
            if (isSuccess) {
                // The gallery copy is written only after the file save succeeds. Its IOExceptions
                // are caught inside, so they do not change the returned result.
                saveImageToGalleryOnly(context, bmp)
            }
            // From N onward, a FileProvider Uri is needed to share a file outside the app. Any
            // exception, such as a path outside the provider's configured roots, falls back to a
            // file Uri.
            uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    val providerName: String = AppUtils.getAppPackageName() + ".provider"
                    FileProvider.getUriForFile(Utils.getApp(), providerName, file)
                } catch (e: java.lang.Exception) {
                    Uri.fromFile(file)
                }
            } else {
                Uri.fromFile(file)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        // A false save result returns null even though a Uri was built.
        if (!success) return null
        return uri to file.absolutePath
    }

    private fun saveImageToGalleryOnly(context: Context, bmp: Bitmap) {
        // 首先保存图片
        val values: ContentValues = ContentValues().apply {
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis())
            put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            put(
                MediaStore.Images.Media.DESCRIPTION,
                ""
            )
        }
        try {
            // A null insert result ends the method with nothing written.
            val uri: Uri = context.getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return

            //通过io流的方式来压缩保存图片
            val os = context.contentResolver.openOutputStream(uri)
            os?.use {
                // Quality 100 is ignored for PNG, which is lossless.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, it)
            }

            //保存图片后发送广播通知更新数据库
            val updateIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
            // The scan broadcast carries the MediaStore Uri so that gallery apps refresh.
            context.sendBroadcast(updateIntent)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun saveImage(
        bmp: Bitmap?,
        dirName: String
    ): Pair<Uri, String>? {
        // A null bitmap returns null before any folder is created.
        if (bmp == null) return null
        // 首先保存图片
        val storePath: String =
            PathUtils.getFilesPathExternalFirst() + File.separator + dirName
        val appDir = File(storePath)
        val created = appDir.exists() || appDir.mkdir()
        if (!created) {
            Toasty.showShort("mkdir failed")
        }
        val fileName: String = System.currentTimeMillis().toString().toString() + ".png"
        val file = File(appDir, fileName)
        var success = false
        var uri: Uri
        try {
            val isSuccess: Boolean = ImageUtils.save(bmp, file, Bitmap.CompressFormat.PNG)
            success = isSuccess
            uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    val providerName: String = AppUtils.getAppPackageName() + ".provider"
                    FileProvider.getUriForFile(Utils.getApp(), providerName, file)
                } catch (e: java.lang.Exception) {
                    Uri.fromFile(file)
                }
            } else {
                Uri.fromFile(file)
            }

        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        if (!success) return null
        return uri to file.absolutePath
    }

    fun getUriByPath(path: String): Uri {
        val file = File(path)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                val providerName: String = AppUtils.getAppPackageName() + ".provider"
                FileProvider.getUriForFile(Utils.getApp(), providerName, file)
            } catch (e: java.lang.Exception) {
                Uri.fromFile(file)
            }
        } else {
            Uri.fromFile(file)
        }
    }
}
