package com.lorrelix.share.weibo

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import com.lorrelix.share.base.ZpShare
import com.lorrelix.share.base.ZpShareCallback
import com.lorrelix.share.base.ZpShareResult
import java.io.File
import java.io.FileOutputStream

/**
 * Shares text, or text with an image, to the Weibo app. An image is written to the cache and
 * passed through the app's file provider ("<package>.provider").
 */
class WeiboShareStrategy : ZpShare {
    private val activity: Activity
    private val text: String
    private val bitmap: Bitmap?
    private val callback: ZpShareCallback?

    constructor(activity: Activity, text: String, bitmap: Bitmap, callback: ZpShareCallback? = null) {
        this.activity = activity
        this.text = text
        this.bitmap = bitmap
        this.callback = callback
    }

    constructor(activity: Activity, text: String, callback: ZpShareCallback? = null) {
        this.activity = activity
        this.text = text
        this.bitmap = null
        this.callback = callback
    }

    override fun permissionAllGranted() = true

    override fun share() {
        val installed = try {
            activity.packageManager.getPackageInfo(WEIBO_PACKAGE, 0)
            true
        } catch (e: Exception) {
            false
        }
        if (!installed) {
            callback?.onShareResult(ZpShareResult(ZpShareResult.RESULT_APP_UN_INSTALL, "应用未安装", ZpShareResult.RESULT_APP_NAME_SINA))
            return
        }
        val intent = Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        if (bitmap != null) {
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, imageUri(bitmap))
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            intent.type = "text/plain"
        }
        try {
            activity.startActivity(intent)
            callback?.onShareResult(ZpShareResult(ZpShareResult.RESULT_CODE_SUCCESS, "", ZpShareResult.RESULT_APP_NAME_SINA))
        } catch (e: ActivityNotFoundException) {
            callback?.onShareResult(ZpShareResult(ZpShareResult.RESULT_CODE_UN_KNOW, e.message ?: "", ZpShareResult.RESULT_APP_NAME_SINA))
        }
    }

    private fun imageUri(bitmap: Bitmap): Uri {
        val dir = File(activity.cacheDir, "share").apply { mkdirs() }
        val file = File(dir, "weibo_share.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        // The Weibo app is started for no result; nothing comes back here.
        return
    }

    companion object {
        private const val WEIBO_PACKAGE = "com.sina.weibo"

        /**
         * The app key the Weibo share was set up with.
         */
        var appKey: String = ""
            private set

        @JvmStatic
        fun initSdk(application: Application, appKey: String) {
            this.appKey = appKey
        }
    }
}
