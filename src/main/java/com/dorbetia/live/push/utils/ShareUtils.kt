/*
 * Builds share intents and URIs for local files, using a FileProvider with authority package name
 * plus .provider on Android 7.0 and later, and a plain file URI before that.
 */
package com.dorbetia.live.push.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider

import java.io.File

object ShareUtils {
    const val RECEIVE_ACTION = "com.dorbetia.live.action.SHARE_RECEIVE"

    /**
     * 广播接收器 AutoTrack
     *
     * 启动其他应用并接收回调时，其他应用广播需要设置 setPackage 以限制发送范围
     */
    @JvmStatic
    fun shareFile(context: Context, file: File, mimeType: String): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = mimeType
        // From Android 7.0 a file URI passed to another app throws FileUriExposedException, so a
        // content URI with a read grant is used.
        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val authority: String = context.packageName + ".provider"
            FileProvider.getUriForFile(context, authority, file).also {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        } else {
            Uri.fromFile(file)
        }

        intent.putExtra(Intent.EXTRA_STREAM, uri)

        val receiveIntent = Intent(RECEIVE_ACTION).apply {
            `package` = context.packageName
        }
        // FLAG_CANCEL_CURRENT with request code 0 cancels any earlier share callback, and ONE_SHOT
        // lets it fire once.
        val receivePi = PendingIntent.getBroadcast(
            context, 0,
            receiveIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        return Intent.createChooser(intent, "Share", receivePi.intentSender)
    }

    @JvmStatic
    fun getShareImgUri(context: Context, file: File): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val authority: String = context.packageName + ".provider"
            FileProvider.getUriForFile(context, authority, file)
        } else {
            Uri.fromFile(file)
        }
    }
}
